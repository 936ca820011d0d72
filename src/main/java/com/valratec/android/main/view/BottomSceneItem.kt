/*
 * Supplies the list row for models whose itemType is 4 by inflating a fixed layout. The
 * constructor stores a callback that takes a list id, and convert binds nothing.
 */
package com.valratec.android.main.view

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

/**
 * 底部Item
 */
class BottomSceneItem(private val nextLevelAction: ((listId: String) -> Unit)) : ItemViewDelegate<DoobyAiMainLessonSceneModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_bottom_item_view
    }

    /**
     * The match uses itemType alone, so lessonUiType plays no part in choosing this row.
     */
    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return sceneModel.itemType == 4
    }

    override fun convert(holder: ViewHolder?, sceneModel: DoobyAiMainLessonSceneModel, position: Int) {
    }
}
