/*
 * Shows a lesson ball made of a DoobySvgaImageView and a lock icon from an inflated layout. status
 * toggles the icon and loadSvga fills in the picture.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valratec.android.common.R
import com.valratec.android.common.utils.AppUtils2

class LessonQiuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 0: 隐藏锁图标, 1: 显示锁图标 */
    var status = 0
    set(value) {
        // Values other than 0 or 1 are stored but leave the icon as it was. The initial 0 does not
        // run this setter.
        field = value
        when (value) {
            0 -> {
               findViewById<ImageView>(R.id.lessonLockImg)!!.visibility = View.GONE
            }
            1 -> {
               findViewById<ImageView>(R.id.lessonLockImg)!!.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    companion object {}

    init {
        LayoutInflater.from(context).inflate(R.layout.lesson_qiu_view_layout, this)
    }

    fun loadSvga(imageUrl: String?, svgaUrl: String?) {
        // Only devices flagged by AppUtils2.isProDevice get the animation; others pass null, so
        // only the still image loads. qiu1 serves as both the placeholder and the failure image.
        findViewById<DoobySvgaImageView>(R.id.qiuImg)!!.loadSource(
            imageUrl,
            if (AppUtils2.isProDevice) svgaUrl else null,
            R.drawable.qiu1,
            R.drawable.qiu1
        )
    }
}
