/*
 * Binds a fixed item position to a click listener, so one ClickCallback can serve many views and
 * learn which position was clicked.
 */
package com.ixderia.growth_book.listener;

import android.view.View;

/**
 * Desc   : 对于附带参数点击事件的listener
 */
public final class PositionClickListener implements View.OnClickListener {

    final int position;
    final ClickCallback callback;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so a view rebound to another item
        // needs a new instance.
        callback._internalCallbackOnClick(position, v);
    }


    public interface ClickCallback {

        void _internalCallbackOnClick(int position, View view);

    }
}
