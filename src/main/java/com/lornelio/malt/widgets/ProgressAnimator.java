/*
 * Drives a ProgressBar through forward-only animated updates and a completion sequence.
 * updateProgress animates over 300 ms from the bar's current value to any higher value and ignores
 * lower ones. A value of 100 or more instead jumps there and runs completeProgress, which fades
 * alpha to 0.5 over 500 ms, then resets progress to 0 and hides the bar. The animating flag is
 * shared by both paths, so only one completion runs at a time, and show() must be called before
 * the next cycle because completion leaves the view gone at half alpha.
 */
package com.lornelio.malt.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ProgressAnimator {
    private ProgressBar progressBar;
    private int offset = 0;
    private int maxProgress = 0;
    private int minProgress = 0;
    private int lastProgress = 0;
    private int limit = 10;
    private int stepSize = 3;
    private boolean animating = false;
    private int index = 0;
    private int total = 0;
    private List<Integer> history = new ArrayList<>();
    private List<Integer> pending = new ArrayList<>();

    public ProgressAnimator(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);
    }

    public void updateProgress(int progress) {
        int current = progressBar.getProgress();
        // While a completion is running, a value of 100 or more falls to the else branch and is at
        // most animated like an ordinary update.
        if (progress >= 100 && !animating) {
            animating = true;
            progressBar.setProgress(progress);
            // Reads the value back after setting it, so completion starts from what the bar
            // actually holds, since ProgressBar clamps to its max.
            completeProgress(progressBar.getProgress());
        } else {
            if (progress > current) {
                animateProgress(progress, current);
            }
        }
    }

    public ProgressAnimator setStepSize(int stepSize) {
        this.stepSize = stepSize;
        return this;
    }

    private void animateProgress(final int finishProgress, int startProgress) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", startProgress, finishProgress);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    private void completeProgress(final int start) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0.5f);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                // Fills the remaining gap to 100 in step with the fade: starting at 80, fraction
                // 0.5 gives 80 + 20 * 0.5 = 90.
                int value = 100 - start;
                progressBar.setProgress((int) (start + value * percent));
            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to 0 makes the next update animate up from empty, and clearing
                // animating re-enables completion.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                animating = false;
            }
        });
        objectAnimator.start();
    }
}
