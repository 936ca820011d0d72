package com.ixderia.parent_child_punch_c.listener;

import android.view.View;

/**
 * Forwards a click to the callback together with the id of the clicked source.
 */
public final class CallbackClickListener implements View.OnClickListener {

    final Callback callback;

    /**
     * Source id handed back to the callback, which switches on it to tell apart the views that
     * share one handler.
     */
    final int position;


    public CallbackClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view as well, so the handler can tell which view fired.
        this.callback._internalCallbackOnClick(position, v);
    }


    public interface Callback {
        void _internalCallbackOnClick(int position, View v);
    }
}
