/*
 * Binds a scene lesson row for models with itemType 1 and lessonUiType 2, using a bottom-left
 * arrow as the connector. First bindScene fills the A, B and S lesson views. The arrow is then
 * hidden on the last item; otherwise it is shown with an image chosen by lesson A's once_complete
 * flag. Finally setLocateVisible updates the locate marker.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

/**
 * 场景课时列表 Item2
 * UI类型2: 底部左侧箭头
 */
class SceneLessonItem2(context: Context, iSkipAction: SceneLessonAdapter.SkipAction) : SceneLessonAdapter<DoobyAiMainLessonSceneModel>(context, iSkipAction) {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_item_view_2
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return sceneModel.itemType == 1 && sceneModel.lessonUiType == 2
    }

    override fun convert(holder: ViewHolder?, model: DoobyAiMainLessonSceneModel?, position: Int) {
        // A null holder skips binding entirely, and a null model below does the same.
        if (holder != null) {
            val lessonAView = holder.convertView.findViewById<SceneListLessonAView>(R.id.ll_lesson_a)
            val lessonBView = holder.convertView.findViewById<SceneListLessonBView>(R.id.ll_lesson_b)
            val lessonSView = holder.convertView.findViewById<SceneListLessonSView>(R.id.ll_lesson_s)
            val bottomLeftArrow = holder.convertView.findViewById<ImageView>(R.id.iv_bottom_left_arrow)
            val locateView = holder.convertView.findViewById<SceneListLessonLocateView>(R.id.ll_lesson_locate)
            model?.apply {
                bindScene(model, lessonAView, lessonBView, lessonSView)
                // The if expression computes the visibility, and its else branch also sets the
                // image before yielding VISIBLE. On the last item the image is left unchanged and
                // only hidden. Example: isLastItem false with once_complete true gives
                // scene_item_br_arrow_2, VISIBLE.
                bottomLeftArrow.visibility = if (model.isLastItem) {
                    View.GONE
                } else {
                    // A null lessonA counts as not complete and picks the white variant.
                    if (lessonA?.once_complete == true) {
                        bottomLeftArrow.setImageResource(R.drawable.scene_item_br_arrow_2)
                    } else {
                        bottomLeftArrow.setImageResource(R.drawable.scene_item_br_arrow_2_white)
                    }
                    View.VISIBLE
                }
                setLocateVisible(isLocated, locateView)
            }
        }
    }
}
