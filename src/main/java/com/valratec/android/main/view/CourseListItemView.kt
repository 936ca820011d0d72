/*
 * Inflates item_course_list into this FrameLayout at construction, which makes the synthetic
 * iv_head_logo reference usable afterwards, and loads a head logo from a URL through ImageLoader.
 */
package com.valratec.android.main.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.item_course_list.view.*

class CourseListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    init {
        LayoutInflater.from(context).inflate(R.layout.item_course_list, this)
    }

    fun setIconUrl(url: String?){
        // A null or empty URL is skipped, and the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)){
            ImageLoader.loadImage(iv_head_logo,url)
        }
    }
}
