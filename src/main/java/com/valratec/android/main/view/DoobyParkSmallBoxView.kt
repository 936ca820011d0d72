/*
 * Shows a small box image with its name underneath, sized by applySizeScale and filled by
 * bindData.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R

class DoobyParkSmallBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.dooby_park_small_box_view_layout, this)
    }

    fun applySizeScale(scale: Double) {
        val smallBoxWidth = 51 * scale
        val smallBoxImgOriWidth = 48.toDouble()
        val smallBoxImgOriHeight = 52.toDouble()

        val textSize = 9 * scale

        // Container width is 51×scale and image width is 48×scale. The image height comes from the
        // container width at a 52:48 ratio, so scale 2 gives a container 102 wide and an image 96
        // wide and 110 high (110.5 truncated).
        findViewById<LinearLayout>(R.id.doobySmallBoxContainer).layoutParams.width = smallBoxWidth.toInt()
        // These fields are changed in place without reassigning layoutParams, so they take effect
        // on the next layout pass.
        findViewById<SimpleDraweeView>(R.id.doobySmallBoxImg).layoutParams.width =
            (smallBoxImgOriWidth * scale).toInt()
        findViewById<SimpleDraweeView>(R.id.doobySmallBoxImg).layoutParams.height =
            (smallBoxWidth * smallBoxImgOriHeight / smallBoxImgOriWidth).toInt()

        // The size is in pixels, so scale 2 gives 18 px text.
        findViewById<YuantiTextView>(R.id.doobySmallBoxNameTv).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

    }

    fun bindData(imgUrl: String?, name: String?) {
        ImageLoader.loadImage(
            findViewById<SimpleDraweeView>(R.id.doobySmallBoxImg),
            imgUrl
        )
        findViewById<YuantiTextView>(R.id.doobySmallBoxNameTv).text = name
    }
}
