/*
 * When the dialog appears, this clears the window's not-focusable flag, which was added before
 * showing, and then reapplies WindowUtils' system UI setup.
 */
package com.lornelio.malt.dialogs

import android.content.DialogInterface
import android.view.Window
import android.view.WindowManager

import com.lornelio.malt.utils.WindowUtils

class DialogShowListener(private val window: Window) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        WindowUtils.setupSystemUi(window)
    }
}
