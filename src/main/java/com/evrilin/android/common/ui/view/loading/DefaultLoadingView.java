/*
 * Shows a loading indicator: an image that spins nonstop and a line of text, inflated from
 * default_loading_layout into this RelativeLayout. The constructor finds the image, the text and
 * two inner layouts, and builds one rotation animation that the view reuses for its whole life.
 * Setting the view VISIBLE starts the spin; any other visibility, or detaching from the window,
 * stops it. The text, image and spin duration can be changed after construction, and the two inner
 * layouts are exposed so subclasses can attach listeners.
 */
package com.evrilin.android.common.ui.view.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.android.common.ui.R;

/**
 * 描述：通用loading框
 */
public class DefaultLoadingView extends RelativeLayout {

    /**
     * One interpolator instance is shared by every loading view, and a linear curve keeps the spin
     * at a constant speed.
     */
    static final Interpolator linearInterpolator = new LinearInterpolator();

    /**
     * Read only when the animation is built in the constructor, so a later change must go through
     * setDefaultRotationDuration, which also updates the existing animation.
     */
    private int rotationDuration = 1200;//旋转动画时长

    private TextView processingText;
    private ImageView processingImage;
    private Animation rotateAnimation;

    private FrameLayout parentLayout;
    private RelativeLayout loadingLayout;


    public DefaultLoadingView(Context context) {
        this(context, null);
    }


    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.default_loading_layout, this);

        processingText = findViewById(R.id.progress_txt);
        processingImage = findViewById(R.id.progress_img);
        rotateAnimation = createRotateAnimation();

        parentLayout = findViewById(R.id.parent_layout);
        loadingLayout = findViewById(R.id.loading_layout);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Starting the animation again makes it begin from 0 degrees each time the view
            // becomes visible.
            processingImage.startAnimation(rotateAnimation);
        } else {
            processingImage.clearAnimation();
        }
    }


    public void setProcessingTextSize(int size) {
        // The size is taken in raw pixels, not sp, so callers must convert scaled sizes
        // themselves.
        processingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setProcessingTextColor(int color) {
        processingText.setTextColor(color);
    }

    public void setProcessingTxt(String text) {
        processingText.setText(text);
    }

    public void setProcessingTxt(int resId) {
        processingText.setText(resId);
    }

    public void setProcessingImage(int resId) {
        processingImage.setImageResource(resId);
    }

    public void setProcessingImage(Drawable drawable) {
        processingImage.setImageDrawable(drawable);
    }


    /**
     * 获取父布局
     */
    public FrameLayout getParentLayout() {
        return parentLayout;
    }

    /**
     * 获取载图布局，该布局包含loading图片和文字
     */
    public RelativeLayout getLoadingLayout() {
        return loadingLayout;
    }


    public void setDefaultRotationDuration(int duration) {
        this.rotationDuration = duration;
        rotateAnimation.setDuration(duration);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the spin while off-screen. Nothing restarts it on reattach, so spinning resumes
        // only after another setVisibility(VISIBLE).
        processingImage.clearAnimation();
    }


    private Animation createRotateAnimation() {
        // Turns 720 degrees around the image centre in each cycle. Because 720 is a whole number
        // of turns, each restart shows no jump, and at the default 1200 ms the image turns 600
        // degrees per second.
        RotateAnimation rotate = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(linearInterpolator);
        rotate.setDuration(rotationDuration);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        return rotate;
    }
}
