/*
 * A LinearLayout whose conversion of foreign layout params keeps the margins instead of dropping
 * them.
 */
package com.valratec.android.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

class FixLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 转换布局参数时保留传入参数里的属性(如外边距) */
    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): LayoutParams {
        // The copy constructor for LinearLayout.LayoutParams needs API 19. Older devices take the
        // margin branch, which keeps the margins but not the weight or gravity.
        if (layoutParams is LayoutParams && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return LayoutParams(layoutParams)
        } else if (layoutParams is ViewGroup.MarginLayoutParams) {
            return LayoutParams(layoutParams)
        }
        return super.generateLayoutParams(layoutParams)
    }
}
