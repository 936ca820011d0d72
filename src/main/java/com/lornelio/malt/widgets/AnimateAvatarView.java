/*
 * Shows a circular avatar with two looping animations that start as soon as the view is
 * constructed. The avatar container pulses in scale while a smaller ring around it grows and fades
 * out. Both constructors inflate the same layout before looking up views, so the animations always
 * target the inflated views. The animator sets are local, and no method here stops them.
 */
package com.lornelio.malt.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lornelio.malt.R;

/**
 * 带缩放动画的头像
 */
public class AnimateAvatarView extends FrameLayout {
    private com.solnorio.android.views.avater.CircularRingView outerRing;
    private com.solnorio.android.views.avater.CircularRingView outerSmallRing;
    private de.hdodenhof.circleimageview.CircleImageView avatarView;
    private android.widget.FrameLayout avatarContainer;

    public AnimateAvatarView(Context context) {
        super(context);
        android.view.LayoutInflater.from(context).inflate(R.layout.layout_animate_avatar_view, this);
        initViews();
    }

    public AnimateAvatarView(Context context, android.util.AttributeSet attributeSet) {
        super(context, attributeSet);
        android.view.LayoutInflater.from(context).inflate(R.layout.layout_animate_avatar_view, this);
        initViews();
    }

    private void initViews() {
        avatarContainer = findViewById(R.id.fl_avater_container);
        avatarView = findViewById(R.id.interaction_icon);
        outerRing = findViewById(R.id.avatar_outer);
        outerSmallRing = findViewById(R.id.avatar_outer_smail);
        startAnimations();
    }

    /**
     * Callers load the picture into this image; the animations act on its container and the ring,
     * not on the image itself.
     */
    public de.hdodenhof.circleimageview.CircleImageView getAvatarView() {
        return avatarView;
    }

    private void startAnimations() {
        AnimatorSet avatarScaleSet = new AnimatorSet();

        // The keyframes 0.91, 1, 0.91 begin and end at the same scale, so each 1000 ms loop
        // restarts without a jump.
        ObjectAnimator avatarObjectAnimatorX = ObjectAnimator.ofFloat(avatarContainer, "scaleX", 0.91f, 1f, 0.91f);
        ObjectAnimator avatarObjectAnimatorY = ObjectAnimator.ofFloat(avatarContainer, "scaleY", 0.91f, 1f, 0.91f);
        avatarObjectAnimatorX.setRepeatMode(ValueAnimator.INFINITE);
        avatarObjectAnimatorY.setRepeatMode(ValueAnimator.INFINITE);
        avatarObjectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        avatarObjectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        // The duration set on the set is applied to each child animator. The endless repeat lives
        // on the children, so the set is started once and never finishes.
        avatarScaleSet.setDuration(1000);
        avatarScaleSet.setInterpolator(new LinearInterpolator());
        avatarScaleSet.playTogether(avatarObjectAnimatorX, avatarObjectAnimatorY);


        AnimatorSet animatorSetRadius = new AnimatorSet();
        animatorSetRadius.setDuration(1000);
        animatorSetRadius.setInterpolator(new LinearInterpolator());
        // With three evenly spaced keyframes over 1000 ms, the ring holds at 0.865 for the first
        // 500 ms and then grows to full size. Alpha falls from 1 to 0 in that same half, so the
        // ring expands as it vanishes and reappears small at the next loop.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(outerSmallRing, "scaleX", 0.865f, 0.865f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(outerSmallRing, "scaleY", 0.865f, 0.865f, 1.0f);
        ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(outerSmallRing, "alpha", 1f, 1f, 0f);

        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorX.setRepeatMode(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatMode(ValueAnimator.INFINITE);
        objectAnimatorA.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorA.setRepeatMode(ValueAnimator.INFINITE);
        animatorSetRadius.playTogether(objectAnimatorX, objectAnimatorY,objectAnimatorA);


        // Both sets use the same duration and start together, so the pulse and the ring stay in
        // phase.
        avatarScaleSet.start();
        animatorSetRadius.start();
    }

}
