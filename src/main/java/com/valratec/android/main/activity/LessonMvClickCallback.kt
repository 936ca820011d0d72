/*
 * Debounced click listener that passes each accepted click to an optional lambda; a null action
 * ignores clicks.
 */
package com.valratec.android.main.activity

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class LessonMvClickCallback (private val action: ((View) -> Unit)?) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        action?.invoke(v)
    }
}
