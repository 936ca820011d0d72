/*
 * Shows a number as whole-number text and can animate from the current value to a new one.
 * animateToNumber drives the "number" property through an ObjectAnimator, which calls setNumber on
 * each frame, so the text follows the value as it changes.
 */
package com.valratec.android.classroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nineoldandroids.animation.ObjectAnimator;

public class RunNumberTextView extends TextView {
    private float number = 0f;
    private int animationDuration = 500;

    public RunNumberTextView(Context context) {
        super(context);
    }

    public RunNumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RunNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getNumber() {
        return number;
    }

    /**
     * getNumber and setNumber must keep these names, because the animator finds the "number"
     * property by reflection; %.0f rounds, so 12.6 shows as "13".
     */
    public void setNumber(float number) {
        this.number = number;
        this.setText(String.format("%.0f", number));
    }


    public void animateToNumber(float number) {
        // Starts from the stored value, so a call made mid-animation begins from the last frame
        // shown and eases in and out over 500 ms.
        ObjectAnimator numberAnimator = ObjectAnimator.ofFloat(this, "number", this.number, number);
        numberAnimator.setDuration(animationDuration);
        numberAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        numberAnimator.start();
    }
}
