/*
 * Callback fired after a dialog's close button dismisses it.
 */
package com.evrilin.android.common.ui.view.dialog;

public interface CloseListener {

    void onClose();

}
