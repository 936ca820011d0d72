/*
 * A TextView subclass of BaseDoobyTextView whose constructors all lead into the three-argument
 * one, which turns off font padding so the text has no extra top and bottom spacing.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet

// 继承BaseDoobyTextView 目的是消除 font padding
class YuantiTextView : BaseDoobyTextView {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        disableFontPadding()
    }



    private fun disableFontPadding() {
        includeFontPadding=false
    }
}
