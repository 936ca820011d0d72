/*
 * Binds the lesson-scene rows whose model has itemType 1 and lessonUiType 4, using their own item
 * layout. convert finds the lesson A, B and S views, the bottom-left arrow and the locate marker
 * in the row. It passes the model and the three lesson views to bindScene. It then sets the arrow
 * and the locate marker itself.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

class LessonSceneType4Delegate(context: Context, iSkipAction: SceneLessonAdapter.SkipAction) : SceneLessonAdapter<DoobyAiMainLessonSceneModel>(context, iSkipAction) {

    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_item_view_4
    }

    /**
     * The delegates for itemType 1 differ only in lessonUiType, so a model with lessonUiType 5
     * goes to LessonSceneType5Delegate instead.
     */
    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, i: Int): Boolean {
        return sceneModel.itemType == 1 && sceneModel.lessonUiType == 4
    }

    /**
     * Nothing is bound when holder is null. With a null model the views are looked up but left
     * untouched.
     */
    override fun convert(holder: ViewHolder?, model: DoobyAiMainLessonSceneModel?, i: Int) {
        holder?.let {
            val lessonAView = it.convertView.findViewById<SceneListLessonAView>(R.id.ll_lesson_a)
            val lessonBView = it.convertView.findViewById<SceneListLessonBView>(R.id.ll_lesson_b)
            val lessonSView = it.convertView.findViewById<SceneListLessonSView>(R.id.ll_lesson_s)
            val bottomLeftArrowView = it.convertView.findViewById<ImageView>(R.id.iv_bottom_left_arrow)
            val lessonLocateView = it.convertView.findViewById<SceneListLessonLocateView>(R.id.ll_lesson_locate)

            model?.let {
                bindScene(it, lessonAView, lessonBView, lessonSView)

                //设置底部的箭头
                bottomLeftArrowView.visibility = if (it.isLastItem) {
                    // On the last row the arrow is only hidden, and its image stays as it was.
                    View.GONE
                } else {
                    // The arrow colour depends on lesson A alone. once_complete true picks the
                    // coloured drawable, while false or a null lessonA picks the white one.
                    val b_lessonAComplete = it.lessonA?.once_complete == true
                    if (b_lessonAComplete) {
                        bottomLeftArrowView.setImageResource(R.drawable.scene_item_br_arrow_5)
                    } else {
                        bottomLeftArrowView.setImageResource(R.drawable.scene_item_br_arrow_5_white)
                    }
                    View.VISIBLE
                }

                //设置定位情况
                setLocateVisible(it.isLocated, lessonLocateView)
            }
        }
    }
}
