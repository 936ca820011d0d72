/*
 * A horizontal scroll view that passes each scroll position change to a single optional listener
 * after the superclass has handled it.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollListenerView extends HorizontalScrollView {

    public HorizontalScrollListenerView(Context context) {
        super(context);
    }

    public HorizontalScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnScrollListener scrollListener;

    /**
     * Only one listener is kept; a new call replaces it, and passing null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes the new absolute scroll offsets, even though the interface names its
            // parameters dx and dy.
            scrollListener.onScroll(l, t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int dx, int dy);
    }
}
