/*
 * Shared observer that closes the global loading dialog only on true, ignoring false and null
 * values.
 */
package com.ixderia.notice.publish

import androidx.lifecycle.Observer
import com.lornelio.malt.ui.videoedit.view.LoadingDialog

object DismissLoadingObserver : Observer<Boolean> {

    override fun onChanged(it: Boolean?) {
        if (it == true) {
            LoadingDialog.dismissLoadingDialog()
        }
    }
}
