/*
 * Supplies the list row for models whose itemType is 5 by inflating a fixed layout and binding no
 * data, so the row's look comes entirely from its layout.
 */
package com.valratec.android.main.view

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

/**
 * 空白占位Item
 */
class BlankSceneItem : ItemViewDelegate<DoobyAiMainLessonSceneModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_blank_item_view
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return sceneModel.itemType == 5
    }

    /**
     * Left empty because the layout needs no per-item data, so a null holder has no effect here.
     */
    override fun convert(holder: ViewHolder?, sceneModel: DoobyAiMainLessonSceneModel, position: Int) {

    }
}
