/*
 * A Dialog base class that checks the decor view each time its window gains focus and requests a
 * new layout when either width or height is zero; subclasses get this check by extending it.
 */
package com.valratec.android.common.view

import android.app.Dialog
import android.content.Context
import com.evrilin.android.common.utils.Logger2

open class RelayoutDialog(context: Context, theme: Int) : Dialog(context, theme) {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            val window = window
            if (hasFocus) {
                if (window != null) {
                    val decorView = window.decorView
                    // 如果 decorView 的宽或高为 0，主动调用 relayout
                    if (decorView.height==0||decorView.width == 0) {
                        decorView.requestLayout()
                        Logger2.logWarn("robin 触发了小米的问题，重新布局")

                    }
                }
            }

        } catch (e: Exception) {
            // Exceptions from the size check are logged and not rethrown.
            Logger2.logError(e)
        }
    }
}
