/*
 * JS handler that finishes the hosting Activity when the context is one; it ignores the data
 * string and leaves other contexts alone.
 */
package com.valratec.android.common.h5;

import android.app.Activity;
import android.content.Context;

public final class CloseActivityHandler extends JsHandler {
    @Override
    public void handle(Context context, String data) {
        if (context != null && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }
}
