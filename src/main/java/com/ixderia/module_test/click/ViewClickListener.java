/*
 * Turns a View click into a call on a shared ClickCallback, passing the integer stored at
 * construction so one callback can tell apart the views it serves.
 */
package com.ixderia.module_test.click;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int viewId;

    public ViewClickListener(ClickCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        this.callback._internalCallbackOnClick(this.viewId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int i, View view);
    }
}
