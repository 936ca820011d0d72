/*
 * Supplies a dismiss listener whose callback runs no code.
 */
package com.lornelio.malt.dialogs

import android.content.DialogInterface

/**
 * 这个监听器仅用于屏蔽
 */
class DismissNoOpListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
