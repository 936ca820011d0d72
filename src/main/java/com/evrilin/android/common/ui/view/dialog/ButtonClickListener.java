/*
 * Callbacks fired after a dialog's confirm or cancel button dismisses it.
 */
package com.evrilin.android.common.ui.view.dialog;

public interface ButtonClickListener {


    void onConfirm();

    void onCancel();
}
