/*
 * Error callback that shows the message as a toast and ignores the first argument.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.ui.view.toast.ToastHelper

object ShowToastAction {
    fun showToast(s: String, msg: String) {
        ToastHelper.getInstance().show(msg)
    }
}
