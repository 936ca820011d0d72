/*
 * Shared Dialog base that just passes a theme resource through to the platform Dialog.
 */
package com.evrilin.android.common.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 公共基类Dialog
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
