/*
 * Long-click counterpart of PositionClickListener: the position fixed at construction and the view
 * go to a LongClickCallback. Its boolean is returned to Android, where true marks the long click
 * as consumed.
 */
package com.lornelio.malt.callback;

import android.view.View;

public final class PositionLongClickListener implements View.OnLongClickListener {
    final LongClickCallback callback;
    final int position;

    public PositionLongClickListener(LongClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        return callback._internalCallbackOnLongClick(position, view);
    }

    public interface LongClickCallback {
        boolean _internalCallbackOnLongClick(int position, View view);
    }
}
