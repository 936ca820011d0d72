/*
 * Click listener that keeps a list position fixed at construction and forwards each click, with
 * that position and the clicked view, to a ClickCallback2, so one callback can tell rows apart.
 */
package com.lornelio.malt.callback;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback2 callback;
    final int position;

    public PositionClickListener(ClickCallback2 callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(position, view);
    }

    public interface ClickCallback2 {
        void _internalCallbackOnClick(int position, View view);
    }
}
