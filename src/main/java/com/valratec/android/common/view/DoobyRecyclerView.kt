/*
 * A RecyclerView that turns off change animations on its item animator at construction, so item
 * updates redraw without the change animation.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.evrilin.android.common.utils.Logger2

class DoobyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        initViews()
    }

    /**
     * If the animator is not a SimpleItemAnimator or is null, the cast fails, and the error is
     * logged and ignored.
     */
    private fun initViews() {
        try {
            (getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }
}
