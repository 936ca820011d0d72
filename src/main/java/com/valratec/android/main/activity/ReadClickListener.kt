/*
 * Forwards each debounced click to the optional callback; a null callback leaves clicks ignored.
 */
package com.valratec.android.main.activity

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class ReadClickListener(val action: ((View) -> Unit)?) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        action?.invoke(v)
    }
}
