/*
 * Inflates the phonics info layout into itself at construction and adds no behaviour, so
 * everything it shows comes from that layout.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valratec.android.main.R

class PhonicsInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.phonics_info_view_layout, this)
    }
}
