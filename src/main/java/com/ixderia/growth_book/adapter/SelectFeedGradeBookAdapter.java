/*
 * Lists SelectGradeGrowthMo rows with name, school and avatar, and forwards a tapped item to the
 * FeedGradeItemClickListener if one is set. Added grades get the same trailing tag as the baby
 * list. addTagToTextView draws the tag into a bitmap span, and a posted task places it over the
 * last three characters after layout, trimming an ellipsized name first. A stale task is found by
 * comparing the title's current text with the text this bind set.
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
import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.view.BottomAlignedImageSpan;

import java.util.List;

public class SelectFeedGradeBookAdapter extends BaseSimpleAdapter<SelectGradeGrowthMo, BaseViewHolder> {
    private Context context;
    private FeedGradeItemClickListener mOnItemClick;

    public void setOnItemClick(FeedGradeItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public SelectFeedGradeBookAdapter(Context context, int layoutResId, @Nullable List<SelectGradeGrowthMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, SelectGradeGrowthMo item) {
        TextView txtTitle = helper.getView(R.id.tv_title);
        if (item.isAdded()) {
            BottomAlignedImageSpan imageSpan = addTagToTextView("已加入");
            // Held in an array so the posted task can reassign the text it trims and spans.
            final String[] tv = {item.getName() + "已加入"};
            txtTitle.setText(tv[0]);
            final TextView finalTxtTitle = txtTitle;
            txtTitle.post(new Runnable() {
                @Override
                public void run() {
                    // Skip if the row was rebound to another item before this ran
                    if (!tv[0].equals(finalTxtTitle.getText().toString())) {
                        return;
                    }
                    // When the title is ellipsized, cut the name and keep the tag text at the end
                    int ellipsisCount = finalTxtTitle.getLayout().getEllipsisCount(finalTxtTitle.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        // This is the same cut as in the baby list. A 12-character name plus the
                        // tag makes 15 characters; with 6 ellipsized, 15 - 6 - 5 = 4 stay, giving
                        // 4 + 3 + 3 = 10. Math.max keeps the end index from going negative.
                        tv[0]=  tv[0].substring(0, Math.max(0, tv[0].length() - ellipsisCount - 5)) + "..." + "已加入";
                    }
                    SpannableString spannableString = new SpannableString(tv[0]);
                    // The last three characters are the tag text that the image span is drawn
                    // over.
                    spannableString.setSpan(imageSpan, spannableString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    finalTxtTitle.setText(spannableString);
                }
            });
        } else {
            // A plain title set here makes an earlier pending task for this view return, unless it
            // happens to equal that task's text.
            txtTitle.setText(item.getName());
        }
        helper.setText(R.id.tv_school, item.getSchool());
        ImageView imgAvatar = helper.getView(R.id.iv_avatar);
        // The avatar is loaded with loadImageSafely here, not as a circle as in the cloud list.
        GlideUtils.loadImageSafely(imgAvatar, item.getPreAvatar());
        View rlRoot = helper.getView(R.id.cl);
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
     * Draws the tag off screen into a bitmap: a 10sp orange TextView with 4dp side padding, sized
     * 38dp by 15dp with a 4dp left margin, measured unspecified and laid out 44dp wide.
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
        // The bitmap is taken before the drawing cache is destroyed.
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.destroyDrawingCache();
        return new BottomAlignedImageSpan(context, bitmap);
    }

    public interface FeedGradeItemClickListener {
        void onItemClick(SelectGradeGrowthMo item);
    }
}
