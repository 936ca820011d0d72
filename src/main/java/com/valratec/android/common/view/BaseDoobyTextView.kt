/*
 * A TextView that shows bold text by setting its paint's fake-bold flag, not by changing the
 * typeface. The flag is read once from the doobyBoldStyle attribute when the view is built, and
 * setDoobyBoldStyle can change it later.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.R

open class BaseDoobyTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
): TextView(context, attributeSet, defStyleAttr) {
    var mIsDoobyBoldStyle = false

    init {
        initAttributes(attributeSet)
    }

    private fun initAttributes(attributeSet: AttributeSet?) {
        // Errors while reading attributes are logged and not rethrown, so building the view never
        // fails here.
        try{
            val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BaseDoobyTextView)
            mIsDoobyBoldStyle = obtainStyledAttributes.getBoolean(R.styleable.BaseDoobyTextView_doobyBoldStyle, false)
            obtainStyledAttributes.recycle()

            setDoobyBoldStyle(mIsDoobyBoldStyle)
        }catch (e: Exception){
            Logger2.logError(e)
        }
    }

    fun setDoobyBoldStyle(isBold: Boolean) {
        this.mIsDoobyBoldStyle = isBold
        // The field and the paint flag are set together, so mIsDoobyBoldStyle always shows what is
        // drawn.
        this.paint.isFakeBoldText = this.mIsDoobyBoldStyle
    }
}
