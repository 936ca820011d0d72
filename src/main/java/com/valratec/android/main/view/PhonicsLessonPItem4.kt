/*
 * Binds a phonics lesson row for models with itemType 3 and lessonUiType 3. The base delegate's
 * bindLesson fills the SceneListLessonPView, and this class then shows or hides a locate marker
 * from the model's isLocated flag. The context and skip listener go straight to
 * BaseSceneLessonDelegate.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class PhonicsLessonPItem4(context: Context, iSkipAction: BaseSceneLessonDelegate.OnSkipListener) : BaseSceneLessonDelegate<DoobyAiMainLessonSceneModel>(context, iSkipAction) {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_phonics_item_view_4
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        // Both fields must match, so a model with itemType 3 but another lessonUiType is rejected
        // here.
        return sceneModel.itemType == 3 && sceneModel.lessonUiType == 3
    }

    override fun convert(holder: ViewHolder?, phonicsModel: DoobyAiMainLessonSceneModel, position: Int) {
        // A null holder has no view to bind, so the whole step is skipped.
        if (holder != null) {
            val lessonAView = holder.convertView.findViewById<SceneListLessonPView>(R.id.ll_lesson_p)
            val imgLocate = holder.convertView.findViewById<ImageView>(R.id.iv_locate)
            bindLesson(phonicsModel, lessonAView)
            val isLocated = phonicsModel.isLocated
            // GONE rather than INVISIBLE, so the marker gives up its space when not located. It is
            // set on every bind because a recycled view keeps the previous row's visibility.
            imgLocate.visibility = if (isLocated) View.VISIBLE else View.GONE
        }
    }
}
