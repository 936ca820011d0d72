/*
 * Calls the callback with the stored target view, not the clicked one, only when
 * RepeatGuard.isFastClick() returns false.
 */
package com.valratec.android.main.view

import android.view.View
import com.solnorio.android.utils.RepeatGuard

class BackClickListener(private val target: View, private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!RepeatGuard.isFastClick()) {
            callback.invoke(target)
        }
    }
}
