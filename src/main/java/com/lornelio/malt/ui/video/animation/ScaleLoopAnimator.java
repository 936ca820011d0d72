/*
 * Makes an ImageView swell and shrink between full size and 80% scale without end. startAnimation
 * builds a scale-down pair and a scale-up pair and plays all four animators together in one
 * AnimatorSet, with a 300 ms cycle and SineBounceInterpolator. The set is kept in animatorSet so
 * that stopAnimation can cancel it.
 */
package com.lornelio.malt.ui.video.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.lornelio.malt.utils.SineBounceInterpolator;

/**
 * 无线缩放循环动画 工具类
 */
public class ScaleLoopAnimator {
    /**
     * Set by each startAnimation call, which replaces the previous set; stopAnimation cancels only
     * this one.
     */
    private AnimatorSet animatorSet;
    /**
     * 从大到小 无线循环缩放动画
     *
     * @param view View
     */
    public void startAnimation(ImageView view) {
        if (view == null) {
            return;
        }

        ObjectAnimator objxDefaultAnim1 =
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f);
        ObjectAnimator objyDefaultAnim1 =
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f);
        // The repeat count is ValueAnimator.INFINITE, so the set never ends by itself and only
        // stopAnimation() stops it.
        objxDefaultAnim1.setRepeatCount(ValueAnimator.INFINITE);
        objyDefaultAnim1.setRepeatCount(ValueAnimator.INFINITE);

        // This reverse pair drives the same scaleX and scaleY properties as the pair above and
        // plays at the same time as it.
        ObjectAnimator objxDefaultAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f);
        ObjectAnimator objyDefaultAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f);
        objxDefaultAnim.setRepeatCount(ValueAnimator.INFINITE);
        objyDefaultAnim.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objxDefaultAnim1, objyDefaultAnim1, objxDefaultAnim, objyDefaultAnim);
        // The duration set on the AnimatorSet applies to every child, so each repeat of each
        // animator lasts 300 ms.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new SineBounceInterpolator());
        animatorSet.start();
    }


    /**
     * Does nothing before startAnimation has run; cancel leaves the view at its current scale
     * instead of resetting it to 1.
     */
    public void stopAnimation() {
        if (animatorSet != null) animatorSet.cancel();
    }

}
