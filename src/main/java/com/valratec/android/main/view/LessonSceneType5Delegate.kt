/*
 * Binds the lesson-scene rows whose model has itemType 1 and lessonUiType 5. The flow is the same
 * as the type 4 row: look up the lesson A, B and S views, call bindScene, then set the arrows and
 * the locate marker. This row has two arrows, bottom-right and top-right. They are driven by
 * different fields of lesson A: once_complete for the bottom arrow and is_lock for the top arrow.
 * The bottom arrow uses the arrow_4 drawables and the top arrow uses the arrow_5 drawables.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class LessonSceneType5Delegate(context: Context, iSkipAction: SceneLessonAdapter.SkipAction) : SceneLessonAdapter<DoobyAiMainLessonSceneModel>(context, iSkipAction) {

    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_item_view_5
    }

    /**
     * A row is matched only when both itemType is 1 and lessonUiType is 5.
     */
    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, i: Int): Boolean {
        return sceneModel.itemType == 1 && sceneModel.lessonUiType == 5
    }

    /**
     * A null holder skips everything. A null model leaves the looked-up views unchanged.
     */
    override fun convert(holder: ViewHolder?, model: DoobyAiMainLessonSceneModel?, i: Int) {
        holder?.let {
            val lessonAView = it.convertView.findViewById<SceneListLessonAView>(R.id.ll_lesson_a)
            val lessonBView = it.convertView.findViewById<SceneListLessonBView>(R.id.ll_lesson_b)
            val lessonSView = it.convertView.findViewById<SceneListLessonSView>(R.id.ll_lesson_s)
            val bottomRightArrowView = it.convertView.findViewById<ImageView>(R.id.iv_bottom_right_arrow)
            val topRightArrowView = it.convertView.findViewById<ImageView>(R.id.iv_top_right_arrow)
            val lessonLocateView = it.convertView.findViewById<SceneListLessonLocateView>(R.id.ll_lesson_locate)

            model?.let {
                bindScene(it, lessonAView, lessonBView, lessonSView)


                //设置底部的箭头
                bottomRightArrowView.visibility = if (it.isLastItem) {
                    View.GONE
                } else {
                    // A completed lesson A gives the coloured arrow. An incomplete lesson, or a
                    // null lessonA, gives the white one.
                    val b_lessonAComplete = it.lessonA?.once_complete == true
                    if (b_lessonAComplete) {
                        bottomRightArrowView.setImageResource(R.drawable.scene_item_br_arrow_4)
                    } else {
                        bottomRightArrowView.setImageResource(R.drawable.scene_item_br_arrow_4_white)
                    }
                    View.VISIBLE
                }

                //设置定位情况
                setLocateVisible(it.isLocated, lessonLocateView)

                // This runs even on the last row. A locked lesson A shows the white arrow, while
                // an unlocked or null lessonA shows the coloured one.
                if (it.lessonA?.is_lock == true) {
                    topRightArrowView.setImageResource(R.drawable.scene_item_br_arrow_5_white)
                } else {
                    topRightArrowView.setImageResource(R.drawable.scene_item_br_arrow_5)
                }
            }
        }
    }
}
