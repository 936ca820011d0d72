/*
 * Debounced click listener that passes each accepted click to an optional action; a null action
 * does nothing.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class BuyClickListener(private val action: ((View) -> Unit)?) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        action?.invoke(v)
    }
}
