/*
 * Dialog callback that closes the given CenterDialog on any button press, whatever value which
 * has.
 */
package com.ixderia.growth_book.activity

import com.solnorio.android.dialog.CenterDialog

internal class AuthorityDialogOkListener(private val dialog: CenterDialog) : CenterDialog.ClickCallback {
    override fun onClick(which: Int) {
        dialog.dismiss()
    }
}
