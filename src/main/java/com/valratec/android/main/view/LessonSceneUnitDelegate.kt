/*
 * Binds unit header rows, which are the models with itemType 0, by putting the model's unitName
 * into the title text view.
 */
package com.valratec.android.main.view

import android.widget.TextView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class LessonSceneUnitDelegate : ItemViewDelegate<DoobyAiMainLessonSceneModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_unit_item_view
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, i: Int): Boolean {
        return sceneModel.itemType == 0
    }

    override fun convert(holder: ViewHolder?, model: DoobyAiMainLessonSceneModel?, i: Int) {
        holder?.let {
            val titleView = it.convertView.findViewById<TextView>(R.id.tv_title)
            // A null model or a null unitName sets empty text, so a reused row does not keep an
            // earlier unit's title.
            titleView.text = model?.unitName ?: ""
        }
    }
}
