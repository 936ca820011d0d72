/*
 * Inflates a fixed button layout into this frame, so the view can be placed from XML or code
 * without setup.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valratec.android.common.R

/**
 * 新用户引导里的确定按钮
 */
class NewGuideIKnowBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation runs in init, so the children exist once any constructor returns.
     */
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.new_guide_iknow_btn_layout, this)
    }
}
