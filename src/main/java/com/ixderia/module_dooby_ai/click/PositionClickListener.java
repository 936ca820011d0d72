/*
 * A click listener that stores a fixed position and hands each click to a PositionClickCallback
 * with that position and the clicked view, so one callback can tell apart rows that each have
 * their own listener.
 */
package com.ixderia.module_dooby_ai.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener{
    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback._internalCallbackOnClick(this.position, view);
    }

    public interface PositionClickCallback {
        void _internalCallbackOnClick(int i, View view);
    }
}
