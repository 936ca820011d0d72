/*
 * Click listener that forwards each click to a shared callback along with a stored view id, so one
 * callback can tell several views apart.
 */
package com.ixderia.plugin_other.view.click;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    final ClickDispatcher.ClickCallback callback;
    final int viewId;

    public ClickDispatcher(ClickDispatcher.ClickCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        // Passes the id fixed at construction, not view.getId(), together with the clicked view.
        callback._internalCallbackOnClick(viewId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int viewId, View view);
    }
}
