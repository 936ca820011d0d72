/*
 * Renders one top button of a level-switching row by inflating its layout into this FrameLayout
 * and then restyling the label, a locate icon and a selected-marker image. Callers set the text
 * first and then call updateSelectionState as the current level changes. Setting the text always
 * returns the button to the unselected, no-locate look, so any selection has to be applied again
 * afterwards.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R

class DoobyLevelAdjustTopBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.dooby_level_adjust_top_btn_view_layout, this)
    }

    fun setTopBtnText(text: String?){
        findViewById<YuantiTextView>(R.id.doobyGalleryTopBtnTv).text = text
        updateSelectionState(false, false)
    }

    /**
     * 统一管理选中/未选中状态的UI切换。
     * @param isSelected 是否选中当前关卡
     * @param showLocate 是否显示定位图标
     */
    fun updateSelectionState(isSelected: Boolean, showLocate: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so toggling it does not shift the
        // label.
        findViewById<ImageView>(R.id.doobyCurLevelLocateImg).visibility =
            if (showLocate) View.VISIBLE else View.INVISIBLE
        // Selecting grows the label from 16 to 20 and shows the marker. Both branches set the same
        // three properties, so each call fully overrides the previous state.
        if (isSelected) {
            findViewById<YuantiTextView>(R.id.doobyGalleryTopBtnTv).setTextColor(resources.getColor(R.color.dooby_change_level_select_tv))
            findViewById<YuantiTextView>(R.id.doobyGalleryTopBtnTv).setTextSize(20f)
            findViewById<View>(R.id.doobyGalleryTopBtnSelectedImg).visibility =
                View.VISIBLE
        } else {
            findViewById<YuantiTextView>(R.id.doobyGalleryTopBtnTv).setTextColor(resources.getColor(R.color.dooby_change_level_unselect_tv))
            findViewById<YuantiTextView>(R.id.doobyGalleryTopBtnTv).setTextSize(16f)
            findViewById<View>(R.id.doobyGalleryTopBtnSelectedImg).visibility =
                View.INVISIBLE
        }
    }
}
