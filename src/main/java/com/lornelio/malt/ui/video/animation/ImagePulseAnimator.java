/*
 * Runs an endless scale pulse on an ImageView after swapping in one of two fixed images, chosen by
 * which start method is called. Both start methods build the same four scale animators and group
 * them in one AnimatorSet with a 2000 ms duration and SineBounceInterpolator. They store that set
 * in the shared field, so stopAnimation can cancel it.
 */
package com.lornelio.malt.ui.video.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.lornelio.malt.R;
import com.lornelio.malt.utils.SineBounceInterpolator;

public class ImagePulseAnimator {
    /**
     * Holds only the set created by the most recent start call, because each start replaces it;
     * stopAnimation cancels that set.
     */
    private AnimatorSet animatorSet;


    public void startAnimation(ImageView view) {
        if (view == null) {
            return;
        }
        // The image is swapped before the pulse begins, so the view shows this image even when the
        // animation is later cancelled.
        view.setImageResource(R.mipmap.weixin_logo);
        ObjectAnimator objxDefaultAnim1 =
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f);
        ObjectAnimator objyDefaultAnim1 =
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f);
        // The loop runs until stopAnimation() is called.
        objxDefaultAnim1.setRepeatCount(ValueAnimator.INFINITE);
        objyDefaultAnim1.setRepeatCount(ValueAnimator.INFINITE);

        // This second pair drives the same scaleX and scaleY properties as the first pair, but
        // starts from 0.9 instead of 1, and both pairs play at the same time.
        ObjectAnimator objxDefaultAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.1f);
        ObjectAnimator objyDefaultAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.1f);
        objxDefaultAnim.setRepeatCount(ValueAnimator.INFINITE);
        objyDefaultAnim.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objxDefaultAnim1, objyDefaultAnim1, objxDefaultAnim, objyDefaultAnim);
        // Setting the duration on the set gives each of the four child animators a 2000 ms cycle,
        // and the interpolator on the next line also goes to every child.
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new SineBounceInterpolator());
        animatorSet.start();
    }


    /**
     * Same pulse as startAnimation, only with the pressed image.
     */
    public void startPressAnimation(ImageView view) {
        if (view == null) {
            return;
        }
        view.setImageResource(R.mipmap.icon_full_feed_consultation_press);
        ObjectAnimator objxDefaultAnim1 =
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f);
        ObjectAnimator objyDefaultAnim1 =
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f);
        objxDefaultAnim1.setRepeatCount(ValueAnimator.INFINITE);
        objyDefaultAnim1.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator objxDefaultAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.1f);
        ObjectAnimator objyDefaultAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.1f);
        objxDefaultAnim.setRepeatCount(ValueAnimator.INFINITE);
        objyDefaultAnim.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objxDefaultAnim1, objyDefaultAnim1, objxDefaultAnim, objyDefaultAnim);
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new SineBounceInterpolator());
        animatorSet.start();
    }

    /**
     * Does nothing before any start call; cancel leaves the view at whatever scale it had at that
     * moment.
     */
    public void stopAnimation() {
        if (animatorSet != null) animatorSet.cancel();
    }

}
