/*
 * Binds a scene lesson row for models with itemType 1 and lessonUiType 1. It looks up the A, S and
 * B lesson views, a bottom-right arrow and a locate view in the row. The base adapter's bindScene
 * fills the three lesson views, setLocateVisible handles the locate marker, and the arrow image
 * switches on whether lesson A has once_complete set.
 */
package com.valratec.android.main.view

import android.content.Context
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class SceneLessonItem1(context: Context, iSkipAction: SceneLessonAdapter.SkipAction) : SceneLessonAdapter<DoobyAiMainLessonSceneModel>(context, iSkipAction) {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_item_view_1
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return sceneModel.itemType == 1 && sceneModel.lessonUiType == 1
    }

    override fun convert(holder: ViewHolder?, model: DoobyAiMainLessonSceneModel?, position: Int) {
        if (holder != null) {
            // Views are looked up on each bind rather than cached in the holder.
            val lessonAView = holder.convertView.findViewById<SceneListLessonAView>(R.id.ll_lesson_a)
            val lessonSView = holder.convertView.findViewById<SceneListLessonSView>(R.id.ll_lesson_s)
            val lessonBView = holder.convertView.findViewById<SceneListLessonBView>(R.id.ll_lesson_b)
            val bottomRightArrow = holder.convertView.findViewById<ImageView>(R.id.iv_bottom_right_arrow)
            val locateView = holder.convertView.findViewById<SceneListLessonLocateView>(R.id.ll_lesson_locate)
            // A null model leaves every looked-up view untouched. Inside apply, isLocated and
            // lessonA are read from the model.
            model?.apply {
                bindScene(model, lessonAView, lessonBView, lessonSView)
                setLocateVisible(isLocated, locateView)
                // Comparing with true treats a null lessonA as not complete, which picks the white
                // arrow. For example, once_complete false gives scene_item_br_arrow_1_white.
                // Unlike Item2 and Item3, this arrow is never hidden for the last item.
                if (lessonA?.once_complete == true) {
                    bottomRightArrow.setImageResource(R.drawable.scene_item_br_arrow_1)
                } else {
                    bottomRightArrow.setImageResource(R.drawable.scene_item_br_arrow_1_white)
                }

            }
        }
    }
}
