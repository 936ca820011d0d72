/*
 * Lists BabyMO rows with an avatar and a title, and hands a tapped baby to the
 * BabyItemClickListener if one is set. For a baby already added, the title ends in a small orange
 * tag. addTagToTextView draws that tag into a bitmap span, and a task posted to the title view
 * swaps the last three characters for the span once the view has been laid out. If the line is
 * ellipsized, the task first trims the name.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.view.BottomAlignedImageSpan;

import java.util.List;

public class SelectBabyBookAdapter extends BaseSimpleAdapter<BabyMO, BaseViewHolder> {
    private Context context;
    private BabyItemClickListener mOnItemClick;

    public void setOnItemClick(BabyItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public SelectBabyBookAdapter(Context context, int layoutResId, @Nullable List<BabyMO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyMO item) {
        TextView txtTitle = helper.getView(R.id.tv_title);
        // Marks the current bind so a title task posted for an earlier bind of this row is skipped.
        final Object bindToken = new Object();
        txtTitle.setTag(R.id.tv_title, bindToken);
        if (item.added) {
            BottomAlignedImageSpan imageSpan = addTagToTextView("已加入");
            // The one-element array lets the posted task replace the text it works on, because a
            // local captured by an inner class must be final.
            final String[] tv = {item.getDisplayNameByNick() + "已加入"};
            txtTitle.setText(tv[0]);
            final TextView finalTxtTitle = txtTitle;
            txtTitle.post(new Runnable() {
                @Override
                public void run() {
                    if (finalTxtTitle.getTag(R.id.tv_title) != bindToken) {
                        return;
                    }
                    // When the title is ellipsized, cut the name and keep the tag text at the end
                    int ellipsisCount = finalTxtTitle.getLayout().getEllipsisCount(finalTxtTitle.getLineCount() - 1);
                    // The cut drops the ellipsized count plus five more characters, then appends
                    // "..." and the tag. A 10-character name gives 13 characters; with 4
                    // ellipsized it keeps 13 - 4 - 5 = 4 and ends as 4 + 3 + 3 = 10. Math.max
                    // stops a negative end index.
                    if (ellipsisCount > 0) {
                        tv[0] = tv[0].substring(0, Math.max(0, tv[0].length() - ellipsisCount - 5)) + "..." + "已加入";
                    }
                    SpannableString spannableString = new SpannableString(tv[0]);
                    // The span covers the last three characters, which are the tag text, so the
                    // image is drawn in their place.
                    spannableString.setSpan(imageSpan, spannableString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    finalTxtTitle.setText(spannableString);
                }
            });
        } else {
            // Rows that are not added get plain text; the new bind token still makes any earlier
            // pending task for this view return early.
            txtTitle.setText(item.getDisplayNameByNick());
        }
        ImageView imgAvatar = helper.getView(R.id.iv_avatar);
        GlideUtils.loadCircleImage(context, item.avatar, imgAvatar);
        View rlRoot = helper.getView(R.id.rl_root);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(item);
                }
            }
        });
    }

    /**
     * Builds the tag off screen: a padded, 10sp orange TextView sized 38dp by 15dp with a 4dp left
     * margin, inside a LinearLayout that is measured unspecified and laid out 44dp wide at the
     * text's measured height.
     */
    private BottomAlignedImageSpan addTagToTextView(String tag) {
        LinearLayout layout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(tag);
        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_ff9600_radius_2));
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#FDA413"));
        textView.setIncludeFontPadding(false);
        textView.setPadding(ScreenUtils2.dp2px(context, 4), 0, ScreenUtils2.dp2px(context, 4), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils2.dp2px(context, 38), ScreenUtils2.dp2px(context, 15));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        layoutParams.leftMargin = ScreenUtils2.dp2px(context, 4);
        textView.setLayoutParams(layoutParams);
        layout.addView(textView);
        layout.setDrawingCacheEnabled(true);
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, ScreenUtils2.dp2px(context, 44), textView.getMeasuredHeight());
        // The bitmap is taken from the drawing cache before the cache is destroyed, then wrapped
        // in a BottomAlignedImageSpan.
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.destroyDrawingCache();
        return new BottomAlignedImageSpan(context, bitmap);
    }

    public interface BabyItemClickListener {
        void onItemClick(BabyMO item);
    }
}
