/*
 * Renders each Grade in a recycler list as a DoobyLevelAdjustTopBtnView that shows the grade name,
 * its selected state and whether it is the current level.
 */
package com.valratec.android.main.view

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.Grade

class GradeItemDelegate : ItemViewDelegate<Grade> {
    override fun getItemLayoutId(): Int {
        return R.layout.scene_lesson_item_h_view
    }

    /**
     * Returns true for every item and position, so every Grade handled by this delegate gets this
     * one layout.
     */
    override fun isForViewType(item: Grade, position: Int): Boolean {
        return true
    }

    override fun convert(holder: ViewHolder?, grade: Grade, position: Int) {
        holder?.run {
            // The cast needs the layout's root view to be a DoobyLevelAdjustTopBtnView, or it
            // throws ClassCastException; with a null holder, binding is skipped.
            val gradeItemBtn = convertView as DoobyLevelAdjustTopBtnView
            gradeItemBtn.setTopBtnText(grade.name)
            gradeItemBtn.updateSelectionState(grade.isSelected, grade.mIsCurLevel)
        }
    }
}
