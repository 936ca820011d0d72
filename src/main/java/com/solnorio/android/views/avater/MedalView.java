/*
 * Shows a user's medal as a label with an icon, in one of two styles chosen from the medal data: a
 * large pill with a gradient fill, or a small outlined badge. Construction inflates the layout and
 * reads optional size attributes. bindMedal then fills the text, icon, background and click
 * handler from an IdentityBeautificationBean. A tap passes the medal's schema to openUri, which
 * starts a matching activity or shows a short toast on failure.
 */
package com.solnorio.android.views.avater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lornelio.malt.api.model.AvaterDetailMO;
import com.lornelio.malt.api.model.RequstMO;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.utils.LibAppUtil;

public class MedalView extends RelativeLayout {

    private Context context;
    private RelativeLayout root;
    private LinearLayout contentLayout;
    private TextView levelText;
    private ImageView leftIcon;

    private boolean showBigLogo;
    private float medalHeight;
    private float medalWidth;
    private float totalHeight;

    private float textSize;

    public MedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.medal_user_level, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MedalView);
        showBigLogo = typedArray.getBoolean(R.styleable.MedalView_showBigLog, false);

        // A zero default marks each size as unset; bindMedal applies a size only when it is
        // greater than zero.
        medalHeight = typedArray.getDimension(R.styleable.MedalView_medalHeight, 0);
        medalWidth = typedArray.getDimension(R.styleable.MedalView_medalWidth, 0);
        totalHeight = typedArray.getDimension(R.styleable.MedalView_totalHeight, 0);
        textSize = typedArray.getDimension(R.styleable.MedalView_txtSize, 0);
        typedArray.recycle();

        root = rootView.findViewById(R.id.rl_level);

        contentLayout = rootView.findViewById(R.id.ll_level_cotent);

        levelText = rootView.findViewById(R.id.tv_level_text);

        leftIcon = rootView.findViewById(R.id.iv_level_left_icon);
    }


    /**
     * A null medal hides the whole badge. Otherwise the plain text is set first, and a matching
     * style branch may overwrite it; when neither branch matches, only that text changes.
     */
    public void bindMedal(final AvaterDetailMO.IdentityBeautificationBean medal, Context context, final RequstMO requstMO) {
        if (!(context instanceof Activity)) {
            this.context = CommonUtils.getActivity(context);
        } else {
            this.context = context;
        }

        if (medal != null) {
            root.setVisibility(View.VISIBLE);
            levelText.setText(TextUtils.isEmpty(medal.getMedalText()) ? "" : medal.getMedalText());

            // The large style needs both gradient colour strings and showBigLogo; Color.parseColor
            // throws IllegalArgumentException if either string is not a valid colour.
            if (!TextUtils.isEmpty(medal.getMedalTextCvStart()) && !TextUtils.isEmpty(medal.getMedalTextCvEnd()) && showBigLogo) {
                ImageLoadUtils.loadImageIntoView(leftIcon, medal.getMedalLevelIcon());

                // RIGHT_LEFT puts the first array colour at the right edge, so the end colour sits
                // on the right and the start colour on the left; the 48dp corner radius rounds the
                // short ends into a pill.
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{Color.parseColor(medal.getMedalTextCvEnd()), Color.parseColor(medal.getMedalTextCvStart())});
                gd.setCornerRadius(DensityUtils.dpToPx(getContext(), 48));

                contentLayout.setBackground(gd);

                levelText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                // The concatenation sits inside the ternary, so an empty medal text stays empty
                // and only a non-empty text gets the fixed suffix.
                levelText.setText(TextUtils.isEmpty(medal.getMedalText()) ? "" : medal.getMedalText() + "勋章");
                levelText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                if (textSize > 0) {
                    // textSize comes from getDimension already in pixels, which is why
                    // COMPLEX_UNIT_PX is used instead of sp.
                    levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                if (totalHeight > 0) {
                    // This requires rl_level to sit inside a LinearLayout. The left padding equals
                    // medalWidth so the text starts past the icon, and the content is 5dp shorter
                    // than the total: totalHeight 60px at density 2 gives a 50px content height.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
                    params.height = (int) totalHeight;
                    contentLayout.setPadding((int) medalWidth, 0, DensityUtils.dpToPx(getContext(), 4), 0);
                    root.setLayoutParams(params);

                    RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    contentParams.height = (int) totalHeight - DensityUtils.dpToPx(getContext(), 5);
                    contentLayout.setLayoutParams(contentParams);
                }

                if (medalHeight > 0 && medalWidth > 0) {
                    LayoutParams params = (LayoutParams) leftIcon.getLayoutParams();

                    params.width = (int) medalWidth;
                    params.height = (int) medalHeight;

                    leftIcon.setLayoutParams(params);
                }
            } else if (!TextUtils.isEmpty(medal.getMedalFrameCv())) {

                // The small style is used when the big-style conditions fail but a frame colour is
                // given, and it loads the little level icon instead of the big one.
                ImageLoadUtils.loadImageIntoView(leftIcon, medal.getMedalLittleLevelIcon());

                // bg_medal must be a shape drawable, because the background is cast to
                // GradientDrawable to give it a 0.5dp stroke in the frame colour, which must also
                // parse as a colour.
                contentLayout.setBackgroundResource(R.drawable.bg_medal);

                GradientDrawable myGrad = (GradientDrawable) contentLayout.getBackground();
                myGrad.setStroke(DensityUtils.dpToPx(getContext(), 0.5f), Color.parseColor(medal.getMedalFrameCv()));

                levelText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffbd29));
                levelText.setText(TextUtils.isEmpty(medal.getMedalText()) ? "" : medal.getMedalText());
                levelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The handler is replaced on every bind and captures this medal. A null requstMO
            // leaves the badge clickable, a false medal-click flag ignores taps, and an empty
            // schema does nothing.
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (requstMO != null && !requstMO.getMedalClick()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(medal.getMedalSchema())) {

                        // The URI prefix depends on which app build LibAppUtil.isMalt4C() reports;
                        // the schema is appended unchanged.
                        if (LibAppUtil.isMalt4C()) {
                            openUri(getContext(), "maltbabyc://ixderia_c/" + medal.getMedalSchema());
                        } else {
                            openUri(getContext(), "maltbabyb://ixderia_b/" + medal.getMedalSchema());
                        }
                    }
                }
            });
        } else {
            root.setVisibility(View.GONE);
        }
    }


    private void openUri(Context mContext, String scheme)

    {
        // An empty scheme returns without showing a toast.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        if (!TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(scheme));
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context. CLEAR_TOP
            // closes any activities above an existing instance of the target in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                // A failed resolve and an ActivityNotFoundException both end in the same short
                // toast, so a missing handler does not throw out of the click.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
