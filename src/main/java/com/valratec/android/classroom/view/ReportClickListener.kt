/*
 * Passes the debounced click on to the optional lambda. The lambda given in the completion panel
 * opens the report page and then calls onReport.
 */
package com.valratec.android.classroom.view

import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener

class ReportClickListener(
        private val onDebouncedClick: ((View) -> Unit)? = null
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        onDebouncedClick?.invoke(v)
    }
}
