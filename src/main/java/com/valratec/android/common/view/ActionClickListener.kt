/*
 * Adapts a Kotlin lambda into a View click listener and ignores which view was clicked.
 */
package com.valratec.android.common.view

import android.view.View

internal class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
