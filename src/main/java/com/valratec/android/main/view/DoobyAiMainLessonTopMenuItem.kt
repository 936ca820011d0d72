/*
 * Single tab of the lesson top menu: it inflates a title and a selection marker, then switches
 * between a selected style (selected colour, 20sp text, marker shown) and an unselected one (16sp
 * text, marker hidden). setTitle sets the text and applies the style in one call, defaulting to
 * unselected.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.dooby_ai_main_lesson_top_menu_item.*

class DoobyAiMainLessonTopMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.dooby_ai_main_lesson_top_menu_item,
            this
        )
    }

    fun setTitle(name: String, isSelected: Boolean = false) {
        tv_title.text = name
        setSelectedStyle(isSelected)
    }

    fun setSelectedStyle(isSelected: Boolean) {
        if (isSelected) {
            tv_title.setTextColor(resources.getColor(R.color.dooby_gallery_select_tv))
            tv_title.textSize = 20f
            iv_selected.visibility = View.VISIBLE
        } else {
            tv_title.setTextColor(resources.getColor(R.color.dooby_gallery_unselect_tv))
            tv_title.textSize = 16f
            // INVISIBLE rather than GONE keeps the marker's space reserved, so the item's height
            // stays the same between states.
            iv_selected.visibility = View.INVISIBLE
        }
    }

}
