/*
 * Shows a box image with a speech bubble telling how many more lessons remain before the box
 * opens. applySizeScale resizes the image and the bubble from fixed base numbers times one scale
 * factor, and bindData loads the image and fills the bubble with HTML text.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R

class DoobyParkBigBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.dooby_park_big_box_view_layout, this)
    }

    /**
     * Every size is a base number times scale, truncated by toInt; scale 1.5 gives an image 201
     * wide and 120 high with a top margin of 64 (64.5 truncated). The text size is applied in
     * pixels, so scale must turn the base numbers into pixels.
     */
    fun applySizeScale(scale: Double) {
        // big box view
        val bigBoxWidth = 134 * scale
        val bigBoxHeight = 80 * scale
        val bigBoxTopMargin = 43 * scale
        val mlpImg = findViewById<SimpleDraweeView>(R.id.doobyBigBoxImg).layoutParams as MarginLayoutParams
        mlpImg.width = bigBoxWidth.toInt()
        mlpImg.height = bigBoxHeight.toInt()
        mlpImg.topMargin = bigBoxTopMargin.toInt()
        // Reassigning layoutParams makes the view request a new layout with the changed sizes.
        findViewById<SimpleDraweeView>(R.id.doobyBigBoxImg).layoutParams = mlpImg

        val bubbleWidth = 130 * scale
        val bubbleHeight = 70 * scale
        val bubbleLeftMargin = 63 * scale
        val bubbleTopPadding = 15 * scale
        val bubbleTextSize = 13 * scale

        val mlpBubble = findViewById<YuantiTextView>(R.id.doobyBigBoxTipsTv).layoutParams as MarginLayoutParams
        mlpBubble.width = bubbleWidth.toInt()
        mlpBubble.height = bubbleHeight.toInt()
        mlpBubble.leftMargin = bubbleLeftMargin.toInt()
        findViewById<YuantiTextView>(R.id.doobyBigBoxTipsTv).layoutParams = mlpBubble
        // Only the top padding gets a value; left, right and bottom padding become 0.
        findViewById<YuantiTextView>(R.id.doobyBigBoxTipsTv).setPadding(0, bubbleTopPadding.toInt(), 0, 0)

        findViewById<YuantiTextView>(R.id.doobyBigBoxTipsTv).setTextSize(TypedValue.COMPLEX_UNIT_PX, bubbleTextSize.toFloat())
    }

    fun bindData(imgUrl: String?, needClassNum: String?) {
        ImageLoader.loadImage(
            findViewById<SimpleDraweeView>(R.id.doobyBigBoxImg),
            imgUrl
        )
        // needClassNum is spliced into the markup as given, and a null value is concatenated as
        // the text "null".
        val fontContent = "<font color=\"#FA5B40\"><b>" + needClassNum + "</b></font>"
        val spannedContent = "再上${fontContent}节课就可以<br>打开宝箱啦！"
        AppHelper.setHtmlText(findViewById<YuantiTextView>(R.id.doobyBigBoxTipsTv), spannedContent)
    }
}
