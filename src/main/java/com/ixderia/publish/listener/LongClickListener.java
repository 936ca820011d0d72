/*
 * Forwards a long click to a LongClickCallback along with the index fixed at construction, and
 * returns the callback's boolean, which Android reads as whether the long click was consumed.
 */
package com.ixderia.publish.listener;

public final class LongClickListener implements android.view.View.OnLongClickListener {
    public interface LongClickCallback {
        public boolean _internalCallbackOnLongClick(int id, android.view.View view);
    }

    final LongClickCallback callback;
    final int index;

    public LongClickListener(LongClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public boolean onLongClick(android.view.View v) {
        return this.callback._internalCallbackOnLongClick(this.index, v);
    }
}
