/*
 * Static wrappers over ToastUtils. showText and showToast both go to showImmediately, showDeduped
 * goes to its deduplicating counterpart, and showTextRes goes to the resource-id variant.
 */
package com.solnorio.android.common;

import android.content.Context;

/**
 * Older toast entry points, kept for their callers; each goes through ToastUtils.
 */
public final class ToastHelper {

    /**
     * Private constructor, so the class is used only through its static calls.
     */
    private ToastHelper() {
    }

    public static void showDeduped(Context context, String text) {
        ToastUtils.showDeduped(context, text);
    }

    public static void showText(Context context, String text) {
        ToastUtils.showImmediately(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        ToastUtils.showResId(context, resId);
    }

    public static void showToast(Context context, String text) {
        ToastUtils.showImmediately(context, text);
    }
}
