package com.lornelio.malt.utils;

import android.view.animation.Interpolator;

/**
 * One smooth swell and return per cycle: sin(pi * t) goes 0 -> 1 -> 0, so a repeating scale animation pulses from
 * its start value to its end value and back without a jump.
 */
public class SineBounceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
