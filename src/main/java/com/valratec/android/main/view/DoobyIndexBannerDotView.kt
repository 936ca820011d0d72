/*
 * Draws one banner indicator dot from two image views. The selection state decides which of the
 * two is shown.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valratec.android.main.R

class DoobyIndexBannerDotView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.dooby_index_banner_dot_view_layout, this)
    }

    /**
     * 设置“是否选中”
     */
    fun setImageSelectStatus(isSelected: Boolean) {
        // Exactly one of the two images is visible for either value of isSelected.
        findViewById<ImageView>(R.id.doobyIndexBannerDotImageView).visibility = if (isSelected) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.doobyIndexBannerUnSelectedDotImageView).visibility = if (isSelected) View.GONE else View.VISIBLE
    }

    /**
     * 点type：
     * 0：灰色点
     * 1：黑色点
     */
    fun setBannerDotType(type: Int) {
        // Type 0 gives a grey background and type 1 a black one. Any other value leaves the
        // background unchanged. Only the unselected image changes, so the selected dot always
        // looks the way the layout defines it.
        when (type) {
            0 -> findViewById<ImageView>(R.id.doobyIndexBannerUnSelectedDotImageView).setBackgroundResource(R.drawable.main_index_top_banner_grey_line_bg)
            1 -> findViewById<ImageView>(R.id.doobyIndexBannerUnSelectedDotImageView).setBackgroundResource(R.drawable.main_index_top_banner_black_line_bg)
            else -> {}
        }
    }
}
