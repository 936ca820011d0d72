package com.lornelio.malt.ui.baby;

import android.animation.TypeEvaluator;

/**
 * This class provides an easing function that backs up a bit before it
 * settles on the final position.
 * 属性动画的控制器。
 */
public class BackEaseEvaluator implements TypeEvaluator {
    /**
     * The usual back-ease constant; it makes the value overshoot the end a little before settling.
     */
    private final float overshoot = 1.70158f;
    
    float fraction = 0;

    @Override 
    public Object  evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Float)startValue, (Float)endValue);
    }

    // 外部更新 fraction，以达到动画的效果。
    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    /**
     * t is fraction*d and d is this.fraction, so t/d is just fraction. With the default 0, t/d is
     * 0/0 and the result is NaN, so setFraction needs a nonzero value first.
     */
    public Float interpolate(float fraction, Float startValue, Float endValue) {
        // c * ((t=t/d-1)t*((s+1)*t+s)+1)+b 
        float result = easeOutBack(fraction * this.fraction, startValue, endValue - startValue, this.fraction);
        return result;
    }

    /**
     * At t/d=0 the inner term is 0 and the result is b. At t/d=1 it is 1 and the result is b+c.
     */
    public Float easeOutBack (float t, float b, float c, float d ) {
        float s = this.overshoot;
        return c*((t=t/d-1)*t*((s+1)*t + s) + 1) + b;
    }
}
