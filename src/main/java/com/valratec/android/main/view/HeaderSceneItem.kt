/*
 * Supplies the list row for models whose itemType is 2 by inflating a fixed layout, with no
 * per-item binding.
 */
package com.valratec.android.main.view

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

/**
 * 头部Item
 */
class HeaderSceneItem : ItemViewDelegate<DoobyAiMainLessonSceneModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_header_item_view
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return sceneModel.itemType == 2
    }

    /**
     * Takes a nullable model and binds nothing, so a null holder or a null model has no effect.
     */
    override fun convert(holder: ViewHolder?, model: DoobyAiMainLessonSceneModel?, position: Int) {
    }
}
