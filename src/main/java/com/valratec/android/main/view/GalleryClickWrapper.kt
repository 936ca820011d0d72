/*
 * Wraps a lambda as a DebouncedClickListener so that each click the base class passes through runs
 * the lambda with the clicked view.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class GalleryClickWrapper(private val action: (View) -> Unit) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        action(v)
    }
}
