package com.ixderia.notice.listener;

import android.view.View;

/**
 * Binds a fixed position to a click so one callback can serve many views. The position is captured
 * at construction and never updated.
 */
public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final PositionClickCallback callback;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        callback._internalCallbackOnClick(position, v);
    }

    public interface PositionClickCallback {

        public void _internalCallbackOnClick(int position, View rootView);
    }

}
