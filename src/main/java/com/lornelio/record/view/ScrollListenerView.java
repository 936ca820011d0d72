/*
 * A ScrollView that forwards every scroll offset change to one optional listener, passing the new
 * horizontal and vertical positions. The listener is called after the parent has handled the
 * change, and nothing is sent while no listener is set.
 */
package com.lornelio.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollListenerView extends ScrollView {

    private OnScrollListener listener;

    public ScrollListenerView(Context context) {
        super(context);
    }

    public ScrollListenerView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ScrollListenerView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the new left and top offsets are passed on; the old ones are dropped.
            listener.onScrollPositionChanged(l, t);
        }
    }

    public interface OnScrollListener {
        void onScrollPositionChanged(int x, int y);
    }
}
