/*
 * Supplies the list row for models whose itemType is 3 by inflating a fixed layout, and binds no
 * per-item data.
 */
package com.valratec.android.main.view

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

/**
 * 尾部Item
 */
class FooterSceneItem : ItemViewDelegate<DoobyAiMainLessonSceneModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_footer_item_view
    }

    /**
     * The match uses itemType 3 alone and never checks lessonUiType.
     */
    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return sceneModel.itemType == 3
    }

    override fun convert(holder: ViewHolder?, sceneModel: DoobyAiMainLessonSceneModel, position: Int) {
    }
}
