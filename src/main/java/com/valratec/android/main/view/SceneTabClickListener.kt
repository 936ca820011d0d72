/*
 * Runs the optional action for each click that DebouncedClickListener lets through. A null action
 * makes every click do nothing.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

/**
 * 情景课Tab点击监听器
 */
class SceneTabClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        action?.invoke(v)
    }
}
