/*
 * Debounced click listener that forwards each accepted click to the optional lambda, or ignores it
 * when the lambda is null.
 */
package com.valratec.android.main.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

/**
 * 儿歌播放器 - 播放/暂停
 */
class PlaySongClickListener(private val listener: ((View) -> Unit)?) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        listener?.invoke(v)
    }
}
