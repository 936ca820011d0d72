/*
 * A list delegate for items with itemType 1 and lessonUiType 1. convert finds the lesson view,
 * level-name text and panel, and locate icon. It binds the lesson through the base class's
 * bindLesson, shows the locate icon only when isLocated is true, and shows the level-name panel
 * only for the first item. Items with lessonUiType 2 go to the locate delegate instead.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class LessonPhonicsLevelItemDelegate(context: Context, iSkipAction: BaseSceneLessonDelegate.OnSkipListener) : BaseSceneLessonDelegate<DoobyAiMainLessonSceneModel>(context, iSkipAction) {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_phonics_item_view
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        // Both checks are needed; an item with itemType 1 and lessonUiType 2 belongs to
        // LessonPhonicsLocateItemDelegate.
        return (sceneModel.itemType == 1 && sceneModel.lessonUiType == 1)
    }

    override fun convert(holder: ViewHolder?, phonicsModel: DoobyAiMainLessonSceneModel, position: Int) {
        // When holder is null, nothing is bound.
        holder?.let {
            val lessonSP:SceneListLessonPView = it.convertView.findViewById(R.id.ll_lesson_p)
            val levelNameTv: TextView = it.convertView.findViewById(R.id.tv_level_name)
            val levelNamePanel: FrameLayout = it.convertView.findViewById(R.id.fl_level_name)
            val locateImage:ImageView = it.convertView.findViewById(R.id.iv_locate)

            levelNameTv.text = phonicsModel.levelName

            bindLesson(phonicsModel, lessonSP)

            locateImage.visibility = if (phonicsModel.isLocated) View.VISIBLE else View.GONE

            // Only an item flagged isFirstItem shows the level header; it is set to GONE otherwise
            // because a recycled view may keep an earlier VISIBLE state.
            if(phonicsModel.isFirstItem){
                levelNamePanel.visibility = View.VISIBLE
            }else{
                levelNamePanel.visibility = View.GONE
            }
        }
    }
}
