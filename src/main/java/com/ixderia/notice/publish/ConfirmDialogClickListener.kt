/*
 * Dismisses the dialog on every click and runs the optional action only when the click reports
 * position 1.
 */
package com.ixderia.notice.publish

import com.solnorio.android.dialog.CenterDialog

class ConfirmDialogClickListener(private val dialog: CenterDialog,
                                          private val runnable: Runnable?) : CenterDialog.ClickCallback {
    override fun onClick(position: Int) {
        dialog.dismiss()
        if (position == 1) {
            runnable?.run()
        }
    }
}
