/*
 * Turns the raw scroll-changed callbacks of a HorizontalScrollView into a two-state signal for the
 * listener. The first change after rest reports 1. Every change then reschedules idleCheck, which
 * reports 0 once IDLE_DELAY milliseconds pass with no further change. The scrolling flag limits
 * the 1 report to once per burst, and idleCheck resets it.
 */
package com.solnorio.android.trackdata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.solnorio.android.trackdata.listener.ViewScrollStateListener;

/**
 * 曝光统计用的HorizontalScrollView：滚动停止后回调 onStateChanged(view, 0)，滚动中为 1
 */
public class ExposureHorizontalScrollView extends HorizontalScrollView {

    /**
     * Quiet time in milliseconds after the last scroll change before the view counts as stopped.
     */
    private static final long IDLE_DELAY = 100;
    private ViewScrollStateListener onScrollListener;
    /**
     * True from the first change of a burst until idleCheck runs.
     */
    private boolean scrolling;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (onScrollListener != null) onScrollListener.onStateChanged(ExposureHorizontalScrollView.this, 0);
        }
    };

    public ExposureHorizontalScrollView(Context context) {
        super(context);
    }

    public ExposureHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null stops the callbacks; the scrolling flag and idle timer keep working without a
     * listener.
     */
    public void setOnScrollListener(ViewScrollStateListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            if (onScrollListener != null) onScrollListener.onStateChanged(this, 1);
        }
        // Removing the pending check before reposting means only the last change of a burst
        // schedules the stop report. Changes at 0, 40 and 90 ms give a single 0 callback at about
        // 190 ms.
        removeCallbacks(idleCheck);
        postDelayed(idleCheck, IDLE_DELAY);
    }
}
