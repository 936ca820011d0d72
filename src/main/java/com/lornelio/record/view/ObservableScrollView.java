/*
 * Forwards every scroll position change to the one listener set, if any, after ScrollView has
 * handled the change.
 */
package com.lornelio.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.lornelio.record.observer.OnScrollChangedListener;

/**
 * ScrollView that passes each scroll change to its OnScrollChangedListener.
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first so the view's scroll state is current before the listener hears
        // the new left and top offsets along with the old ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
