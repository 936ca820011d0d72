package com.ixderia.notice.generated.callback;

/**
 * The click listener the data-binding compiler generates for a lambda in a layout: it hands the click
 * to the binding with the source id it was made with, so one binding can tell its listeners apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Callback mListener;
    final int mSourceId;

    public OnClickListener(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Callback {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
