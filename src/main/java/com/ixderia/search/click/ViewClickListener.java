/*
 * Forwards each click to a callback together with the fixed id given at construction, so one
 * callback can tell many views apart by that id.
 */
package com.ixderia.search.click;

public final class ViewClickListener implements android.view.View.OnClickListener {
	public interface Callback2 {
		void _internalCallbackOnClick(int property, android.view.View v);
	}

	final Callback2 callback;
	final int callbackId;

	public ViewClickListener(Callback2 callback,
							 int callbackId) {
		this.callback = callback;
		this.callbackId = callbackId;
	}

	@Override
	public void onClick(android.view.View v) {
		callback._internalCallbackOnClick(callbackId, v);
	}
}
