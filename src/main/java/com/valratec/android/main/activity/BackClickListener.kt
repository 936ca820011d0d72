/*
 * Adapts an optional view callback to DebouncedClickListener; a null callback makes debounced
 * clicks do nothing.
 */
package com.valratec.android.main.activity

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class BackClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        action?.invoke(v)
    }
}
