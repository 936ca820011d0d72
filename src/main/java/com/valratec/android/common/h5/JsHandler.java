/*
 * Base handler whose handle does nothing; subclasses override it for one protocol each.
 */
package com.valratec.android.common.h5;

import android.content.Context;

public class JsHandler {

    public JsHandler() {
    }

    public void handle(Context context, String data) {

    }
}
