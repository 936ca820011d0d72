package com.solnorio.android.common;

import android.content.Context;

/**
 * Toast entry point of the small-target screens; same rules as ToastUtils.showDeduped.
 */
public final class CommonToast {

    private CommonToast() {
    }

    public static void showDeduped(Context context, String text) {
        ToastUtils.showDeduped(context, text);
    }
}
