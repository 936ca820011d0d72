/*
 * Forwards a view click to a ClickCallback along with the index fixed at construction, so one
 * callback object can tell several listeners apart.
 */
package com.ixderia.publish.listener;

public final class ClickListener implements android.view.View.OnClickListener {
    public interface ClickCallback {
	public void _internalCallbackOnClick(int id, android.view.View view);
    }

    final ClickCallback callback;
    final int index;

    public ClickListener(ClickCallback callback, int index) {
	this.callback = callback;
	this.index = index;
    }

    @Override
    public void onClick(android.view.View v) {
	this.callback._internalCallbackOnClick(this.index, v);
    }
}
