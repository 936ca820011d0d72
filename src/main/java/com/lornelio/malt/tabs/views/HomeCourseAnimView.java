/*
 * Plays a reward animation. show sets the amount and description, makes the view visible and posts
 * startAnimation so layout positions are available. After a 1s delay the tips fade out over 800ms;
 * the coin then flies toward coinX and down near the screen bottom in 330ms; finally the bottom
 * amount fades in while rising 20dp over 600ms. 500ms after the set ends, the view hides itself. A
 * new show cancels a pending hide, but it does not restart a set that is still running.
 */
package com.lornelio.malt.tabs.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.solnorio.android.utils.ScreenUtils2;

public class HomeCourseAnimView extends FrameLayout {
    public HomeCourseAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_course_anim, this);
        initViews();
    }

    private LinearLayout tipsLayout;
    private ImageView coinIcon;
    private TextView countView, countBottomView;
    private TextView descView;

    private void initViews() {
        tipsLayout = findViewById(R.id.ll_course_tips);
        coinIcon = findViewById(R.id.iv_course_tips);
        countBottomView = findViewById(R.id.tv_course_count_btm);
        countView = findViewById(R.id.tv_course_count);
        descView = findViewById(R.id.tv_course_desc);

        // The view stays hidden until show is called.
        setVisibility(GONE);
    }

    /**
     * The x position in pixels that the coin flies toward; show sets it before the posted
     * startAnimation reads it.
     */
    private int targetX;

    public void show(String money, String desc, int coinX) {
        this.targetX = coinX;
        // Cancels a hide left over from an earlier run so that it cannot hide this run partway
        // through.
        countBottomView.removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
        countView.setText("+￥" + money);
        countBottomView.setText("+￥" + money);
        descView.setText(desc);
        // Posted so that tipsLayout's getLeft and getTop come from a layout done after the view
        // became visible.
        tipsLayout.post(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        });
    }

    private AnimatorSet animatorSet;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            countBottomView.setVisibility(GONE);
        }
    };

    private void startAnimation() {
        // While animatorSet reports running, a repeat show only updates the texts and targetX.
        if (animatorSet != null && animatorSet.isRunning()) return;
        FrameLayout.LayoutParams params = (LayoutParams) coinIcon.getLayoutParams();
        // The coin is placed 12dp right of the tips' left edge, and each property below is reset
        // from the previous run.
        int left = tipsLayout.getLeft() + ScreenUtils2.dpToPx(getContext(), 12);
        params.leftMargin = left;
        coinIcon.setLayoutParams(params);
        tipsLayout.setAlpha(1);
        coinIcon.setTranslationX(0);
        coinIcon.setTranslationY(0);
        countBottomView.setAlpha(0);
        countBottomView.setTranslationY(0);

        countBottomView.setVisibility(GONE);
        coinIcon.setVisibility(VISIBLE);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tipsLayout, "alpha", 1, 0);
        animator1.setDuration(800);

        // The coin starts at tipsLeft + 12dp, so it ends at targetX + 24dp. Example at 3x with
        // tips left 100 and targetX 500: dx = 500 + 36 - 100 = 436.
        int dx = targetX + ScreenUtils2.dpToPx(getContext(), 12) - tipsLayout.getLeft();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(coinIcon, "TranslationX", 0, dx);
        animator2.setDuration(330);

        // The coin drops from the tips' top to 56dp above the screen bottom. Example: screen 2340,
        // 56dp = 168, tips top 400 gives dy = 1772.
        int dy = ScreenUtils2.getScreenHeight(getContext()) - ScreenUtils2.dpToPx(getContext(), 56) - tipsLayout.getTop();
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(coinIcon, "TranslationY", 0, dy);
        animator3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the drop ends, the coin is replaced by the bottom amount.
                countBottomView.setVisibility(VISIBLE);
                coinIcon.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator3.setDuration(330);

        int dy2 = -ScreenUtils2.dpToPx(getContext(), 20);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(countBottomView, "TranslationY", 0, dy2);
        animator5.setDuration(600);

        ObjectAnimator animator6 = ObjectAnimator.ofFloat(countBottomView, "alpha", 0, 1);
        animator6.setDuration(600);

        animatorSet = new AnimatorSet();
        // Order: animator1 runs first, then animator2 and animator3 together, then animator6 and
        // animator5 together. Total run is 1000 delay + 800 + 330 + 600 = 2730ms.
        animatorSet.play(animator2).after(animator1).with(animator3);
        animatorSet.play(animator6).after(animator2).with(animator5);
        animatorSet.setStartDelay(1000);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hide is posted on countBottomView so that removeCallbacks in show can cancel
                // it.
                countBottomView.postDelayed(hideRunnable, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the view hides at once, with no 500ms wait.
                setVisibility(GONE);
                countBottomView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
