/*
 * Debounced click listener that forwards each accepted click to the optional lambda, or ignores it
 * when the lambda is null.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

/**
 * 播放器内的试听提示点击事件
 */
class HintTipsClickListener(private val listener: ((View) -> Unit)?) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        listener?.invoke(v)
    }
}
