/*
 * Shows a guide tip whose image address, size in dp and click action are set at runtime on a
 * drawee inside an inflated layout. load stores the values, converts the size to pixels on the
 * drawee's layout params, then passes the address to ImageLoader. setOnClickAction wraps a lambda
 * in ActionClickListener. Both methods return the view, so calls can be chained.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.R
import com.valratec.android.common.utils.AppUtils2

/**
 * 可设置图片、尺寸和点击操作的引导提示
 */
class IsLandGuideTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These public fields hold the last values given to load. Writing them directly does not
     * resize or reload the image.
     */
    var imageUrl: String = ""
    var imageWidth: Int = 0
    var imageHeight: Int = 0

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.island_tips_layout, this)
    }

    /** 加载图例 */
    fun load(imageUrl: String, imageWidth: Int, imageHeight: Int): IsLandGuideTipsView {
        this.imageUrl = imageUrl
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        val layoutParams = findViewById<SimpleDraweeView>(R.id.iv_tips)!!.layoutParams
        layoutParams.width = AppUtils2.dpToPx(context, this.imageWidth)
        layoutParams.height = AppUtils2.dpToPx(context, this.imageHeight)
        // Assigning the layout params back, rather than only changing them, makes the drawee
        // request a new layout.
        findViewById<SimpleDraweeView>(R.id.iv_tips)!!.layoutParams = layoutParams

        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.iv_tips), imageUrl)
        return this
    }


    /** 设置点击操作 */
    fun setOnClickAction(action: () -> Unit): IsLandGuideTipsView {
        findViewById<SimpleDraweeView>(R.id.iv_tips)!!.setOnClickListener(ActionClickListener(action))
        return this
    }
}
