/*
 * Stays at 0 for the first half, then maps 0.5–1 linearly onto 0–1; for example 0.75 gives 0.5.
 */
package com.lornelio.malt.widgets;

import android.view.animation.Interpolator;

public class DelayedInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.5f) {
            return 0f;
        }
        float result = (input - 0.5f) * 2;
        return result > 1 ? 1 : result;
    }
}
