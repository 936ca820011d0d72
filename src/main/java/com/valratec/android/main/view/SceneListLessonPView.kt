/*
 * Draws a P-type lesson card. Its style comes from the lesson's lock state and whether it is the
 * located lesson. `bindLesson` sets the text, then shows the lock overlay with a grey image, or
 * the score with highlighted or plain backgrounds. Last it sets the click callback and loads the
 * image. Each branch resets every background and visibility it touches, so one view can be rebound
 * to any lesson.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.scene_list_lesson_p_view.view.*

class SceneListLessonPView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_p_view, this)
    }

    fun bindLesson(lessonP: NewLessonInfoModel, locate: Boolean, click: (() -> Unit)) {

        tv_lesson_name.text = lessonP.lesson_subname
        tv_lesson_num.text = lessonP.lesson_simple_name
        // The index background is reset first. A locate background from an earlier bind would
        // otherwise stay when this lesson is not located.
        tv_lesson_num.setBackgroundResource(R.drawable.scene_list_lesson_p_index_bg)

        if (lessonP.is_lock) {
            sceneListLessonPViewLock.visibility = View.VISIBLE
            fl_score.visibility = View.GONE

            // A saturation of 0 turns the lesson image to greyscale while it is locked.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            sdv_lesson.colorFilter = filter

            bg_view.setBackgroundResource(R.drawable.round_8191d2_corner_8_bg)
            bg_view0.setBackgroundResource(R.drawable.round_c1cdff_corner_8_bg)
            fl_lesson.setBackgroundResource(R.drawable.phonics_lesson_unselected_bg)
            fl_sdv_lesson.setBackgroundResource(R.drawable.round_8191d2_corner_8_bg)

        } else {
            sceneListLessonPViewLock.visibility = View.GONE
            // The filter must be cleared here. A view once bound as locked would otherwise keep
            // the grey image after it is rebound as unlocked.
            sdv_lesson.clearColorFilter()
            fl_score.visibility = View.VISIBLE

            // `locate` only matters for unlocked lessons. A locked lesson always gets the plain
            // backgrounds, even if `locate` is true.
            if (locate) {
                tv_lesson_num.setBackgroundResource(R.drawable.scene_list_lesson_p_index_locate_bg)
                bg_view.setBackgroundResource(R.drawable.round_d94e5b_corner_8_bg)
                bg_view0.setBackgroundResource(R.drawable.round_ff6a78_corner_8_bg)
                fl_lesson.setBackgroundResource(R.drawable.phonics_lesson_selected_bg)
                fl_sdv_lesson.setBackgroundResource(R.drawable.round_d94e5b_corner_8_bg)
            } else {
                // These plain drawables are the same set the locked branch uses.
                bg_view.setBackgroundResource(R.drawable.round_8191d2_corner_8_bg)
                bg_view0.setBackgroundResource(R.drawable.round_c1cdff_corner_8_bg)
                fl_lesson.setBackgroundResource(R.drawable.phonics_lesson_unselected_bg)
                fl_sdv_lesson.setBackgroundResource(R.drawable.round_8191d2_corner_8_bg)
            }

            // The text shows earned over total rewards; reward_count 3 with reward_total 5 shows
            // "3/5". It is set only when the score area is visible.
            tv_flower_count.text = "${lessonP.reward_count}/${lessonP.reward_total}"
        }

        // Unlike the B view, taps always call `click`, locked or not. The caller must check the
        // lock itself.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                click.invoke()
            }
        })

        // The image is loaded after the color filter is set or cleared, so it appears with the
        // correct tint.
        ImageLoader.loadImage(sdv_lesson, lessonP.app_list_url)
    }

}
