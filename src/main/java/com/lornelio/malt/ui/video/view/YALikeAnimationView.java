/*
 * Spawns a floating heart image at a point and animates it by scaling, tilting, rising and fading,
 * then removes it. onTouchEvent stores the position of every touch it receives, showAt takes the
 * point from the given event or the screen centre, and show reuses the last stored point.
 * animateHeart adds one 300 by 300 ImageView per call and drives it with a single AnimatorSet
 * built from the static animator factories, so several hearts can be on screen at once.
 */
package com.lornelio.malt.ui.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.solnorio.android.common.DensityUtils;

import java.util.Random;

public class YALikeAnimationView extends RelativeLayout {

    /**
     * Tilt angles in degrees; each heart gets one picked at random.
     */
    float[] horizontalOffsets = {-30, -20, 0, 20, 30};
    private float touchX;
    private float touchY;
    /**
     * Drawable used for hearts; changing it affects only hearts created afterwards.
     */
    private int praiseResource = R.mipmap.icon_heart;

    public YALikeAnimationView(Context context) {
        super(context);
        init(context);
    }

    public YALikeAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YALikeAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stores the point before delegating, so show() places its heart where this view was last
        // touched.
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    public void showAt(MotionEvent event) {
        if (event != null) {
            touchX = event.getX();
            touchY = event.getY();
        }else {
            // Without an event the heart is centred on half of DensityUtils' screen width and
            // height, with integer division.
            touchX = DensityUtils.screenWidth/2;
            touchY = DensityUtils.screenHeight/2;
        }
        // A left offset of -150 centres the 300 pixel wide heart on the point; e.g. a touch at
        // (500, 800) gives margins left 350 and top 736.
        animateHeart(-150, -64);
    }

    public void show() {
        // A top offset of -300 puts the heart's bottom edge at the last stored touch point.
        animateHeart(-150, -300);
    }

    /**
     * Every animator is attached with with(), so all start together and their start delays set the
     * timeline: 0 to 100 ms scale 2 to 0.9 and fade in, then scale 0.9 to 1 from 150 to 200 ms,
     * then from 400 ms a 600 pixel rise for 800 ms, a fade out by 700 ms and growth to 3 times by
     * 1100 ms.
     */
    public void animateHeart(int leftOffset, int topOffset) {
        final ImageView heart = new ImageView(getContext());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
        params.leftMargin = (int) touchX + leftOffset;
        params.topMargin = (int) touchY + topOffset;
        heart.setImageDrawable(getResources().getDrawable(praiseResource));
        heart.setLayoutParams(params);
        addView(heart);

        AnimatorSet likeAnimatorSet = new AnimatorSet();
        likeAnimatorSet.play(propertyAnimator(heart, "scaleX", 2, 0.9f, 100, 0)) //第一个动画
                .with(propertyAnimator(heart, "scaleY", 2, 0.9f, 100, 0))
                .with(rotationAnimator(heart, 0, 0,
                        horizontalOffsets[new Random().nextInt(horizontalOffsets.length)])) //同时执行第二个动画
                .with(alphaAnimator(heart, 0f, 1f, 100, 0)) //同时执行第三个动画
                .with(propertyAnimator(heart, "scaleX", 0.9f, 1f, 50, 150)) //动画二执行完后再执行
                .with(propertyAnimator(heart, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationYAnimator(heart, 0, -600, 800, 400)) //同时执行平移
                .with(alphaAnimator(heart, 1f, 0f, 300, 400))
                .with(propertyAnimator(heart, "scaleX", 1f, 3, 700, 400))
                .with(propertyAnimator(heart, "scaleY", 1f, 3, 700, 400));
        likeAnimatorSet.start();

        likeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes the finished heart so each call adds only a short-lived child;
                // removeViewInLayout does not request a new layout.
                removeViewInLayout(heart);
            }
        });
    }

    public static ObjectAnimator propertyAnimator(View target, String values, float v1, float v2, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, values, v1, v2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationYAnimator(View target, float v1, float v2, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", v1, v2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator alphaAnimator(View target, float v1, float v2, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", v1, v2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * With a single value ObjectAnimator starts from the property's current value; the identity
     * interpolator progresses at a constant rate, as LinearInterpolator does.
     */
    public static ObjectAnimator rotationAnimator(View target, long duration, long delay, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return animator;
    }

    public void setPraiseResource(int praiseResource) {
        this.praiseResource = praiseResource;
    }
}
