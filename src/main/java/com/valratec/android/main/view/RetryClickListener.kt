/*
 * Forwards each click that DebouncedClickListener delivers to onDebouncedClick on to the optional
 * callback; a null callback ignores clicks.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class RetryClickListener(private val callback: ((View) -> Unit)?) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        callback?.invoke(v)
    }
}
