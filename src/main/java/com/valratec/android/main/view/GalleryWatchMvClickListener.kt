/*
 * Adapts a lambda to DebouncedClickListener for GallerySongItem's watch-MV button, passing the
 * clicked view on.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class GalleryWatchMvClickListener(private val action: (View) -> Unit) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        action(v)
    }
}
