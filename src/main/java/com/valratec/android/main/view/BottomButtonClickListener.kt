/*
 * Forwards each onDebouncedClick callback to the supplied action unchanged; DoobyIndexParkView
 * uses it for its bottom button.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class BottomButtonClickListener(private val action: (View) -> Unit) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        action(v)
    }
}
