/*
 * A list delegate that claims items whose itemType is 4 and inflates the phonics bottom layout;
 * convert binds nothing.
 */
package com.valratec.android.main.view

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class LessonPhonicsBottomItemDelegate : ItemViewDelegate<DoobyAiMainLessonSceneModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_phonics_bottom_item_view
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return (sceneModel.itemType == 4)
    }

    /**
     * The layout is static, so there is nothing to bind per item.
     */
    override fun convert(holder: ViewHolder?, sceneModel: DoobyAiMainLessonSceneModel, position: Int) {
    }
}
