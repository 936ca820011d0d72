/*
 * Adapts an optional view callback to DebouncedClickListener, invoking it only when the callback
 * is non-null.
 */
package com.valratec.android.classroom.activity

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class BackClickListener(val callback: ((View) -> Unit)?) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        callback?.invoke(view)
    }
}
