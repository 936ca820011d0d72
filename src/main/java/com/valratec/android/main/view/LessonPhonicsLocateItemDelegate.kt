/*
 * A list delegate for items with itemType 1 and lessonUiType 2, using the second phonics item
 * layout. Unlike LessonPhonicsLevelItemDelegate it has no level-name header. It binds the lesson
 * through the base bindLesson and toggles the locate icon from isLocated.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class LessonPhonicsLocateItemDelegate(context: Context, iSkipAction: BaseSceneLessonDelegate.OnSkipListener) : BaseSceneLessonDelegate<DoobyAiMainLessonSceneModel>(context, iSkipAction) {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_phonics_item_view_2
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return (sceneModel.itemType == 1 && sceneModel.lessonUiType == 2)
    }

    override fun convert(holder: ViewHolder?, phonicsModel: DoobyAiMainLessonSceneModel, position: Int) {
        holder?.let {
            val lessonSP:SceneListLessonPView = it.convertView.findViewById(R.id.ll_lesson_p)
            val locateImage:ImageView = it.convertView.findViewById(R.id.iv_locate)
            bindLesson(phonicsModel, lessonSP)
            // Visibility is set both ways so a recycled row does not keep a stale locate icon.
            locateImage.visibility = if (phonicsModel.isLocated) View.VISIBLE else View.GONE
        }
    }
}
