/*
 * Binds a scene lesson row for models with itemType 1 and lessonUiType 3, which carries a
 * bottom-right arrow and a top-right arrow. bindScene fills the A, B and S lesson views first. The
 * bottom arrow is then hidden on the last item or given an image by lesson A's once_complete, and
 * the top arrow's image follows lesson A's is_lock. setLocateVisible finishes with the locate
 * marker.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

/**
 * 场景课时列表 Item3
 * UI类型3: 底部右侧箭头 + 顶部右侧箭头
 */
class SceneLessonItem3(context: Context, iSkipAction: SceneLessonAdapter.SkipAction) : SceneLessonAdapter<DoobyAiMainLessonSceneModel>(context, iSkipAction) {
    override fun getItemLayoutId(): Int {
        return R.layout.dooby_ai_main_lesson_scene_item_view_3
    }

    override fun isForViewType(sceneModel: DoobyAiMainLessonSceneModel, position: Int): Boolean {
        return sceneModel.itemType == 1 && sceneModel.lessonUiType == 3
    }

    override fun convert(holder: ViewHolder?, model: DoobyAiMainLessonSceneModel?, position: Int) {
        // A null holder skips binding entirely, and a null model below does the same.
        if (holder != null) {
            val lessonAView = holder.convertView.findViewById<SceneListLessonAView>(R.id.ll_lesson_a)
            val lessonBView = holder.convertView.findViewById<SceneListLessonBView>(R.id.ll_lesson_b)
            val lessonSView = holder.convertView.findViewById<SceneListLessonSView>(R.id.ll_lesson_s)
            val bottomRightArrow = holder.convertView.findViewById<ImageView>(R.id.iv_bottom_right_arrow)
            val topRightArrow = holder.convertView.findViewById<ImageView>(R.id.iv_top_right_arrow)
            val locateView = holder.convertView.findViewById<SceneListLessonLocateView>(R.id.ll_lesson_locate)
            model?.apply {
                bindScene(model, lessonAView, lessonBView, lessonSView)
                // isLastItem is read through the apply receiver. The else branch sets the image
                // and then yields VISIBLE, so a last item keeps whatever image it had but is
                // hidden. Example: isLastItem false with once_complete false gives
                // scene_item_br_arrow_4_white, VISIBLE.
                bottomRightArrow.visibility = if (isLastItem) {
                    View.GONE
                } else {
                    if (lessonA?.once_complete == true) {
                        bottomRightArrow.setImageResource(R.drawable.scene_item_br_arrow_4)
                    } else {
                        bottomRightArrow.setImageResource(R.drawable.scene_item_br_arrow_4_white)
                    }
                    View.VISIBLE
                }
                // This code never changes the top arrow's visibility, only its image. Here the
                // white variant marks a locked lesson, the reverse of the bottom arrow, where
                // white marks not complete. A null lessonA counts as unlocked and gets
                // scene_item_br_arrow_5.
                if (lessonA?.is_lock == true) {
                    topRightArrow.setImageResource(R.drawable.scene_item_br_arrow_5_white)
                } else {
                    topRightArrow.setImageResource(R.drawable.scene_item_br_arrow_5)
                }
                // Runs last, after both arrows are set, and takes the model's isLocated flag
                // together with the row's locate view.
                setLocateVisible(isLocated, locateView)
            }
        }
    }
}
