/*
 * Scroller whose startScroll discards the requested duration in favour of a fixed base of 800 ms,
 * scaled by a settable factor.
 */
package com.evrilin.android.common.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 以固定时长执行滑动动画的滑动器
 */
public class DurationScroller extends Scroller {

    private double scrollFactor = 1;
    private int scrollDuration = 800;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Example: a factor of 1.5 gives 800 × 1.5 = 1200 ms. The product is truncated to int, and a
     * factor of 0 gives a zero-length scroll.
     */
    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Every scroll lasts scrollDuration times scrollFactor, whatever duration ViewPager passes in.
        super.startScroll(startX, startY, dx, dy, (int) (scrollDuration * scrollFactor));
    }
}
