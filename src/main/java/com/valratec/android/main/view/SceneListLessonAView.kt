/*
 * Shows one lesson tile in a scene list, switching between a locked and an unlocked layout. bind
 * hides one container and shows the other. Locked lessons hand the model to ll_lock.bindLesson.
 * Unlocked ones load the animation into lesson_qiu_view, fill in the names and light stars by
 * score. A single click listener on the whole tile then calls lockClick or click according to
 * is_lock.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.scene_list_lesson_a_view.view.*

class SceneListLessonAView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_a_view, this)
    }

    public fun bind(lessonA: NewLessonInfoModel, lockClick: () -> Unit, click: () -> Unit) {
        // Both containers get their visibility set in each branch, so a reused tile never shows
        // both at once.
        if (lessonA.is_lock) {
            ll_lock.visibility = View.VISIBLE
            ll_unlock.visibility = View.GONE
            ll_lock.bindLesson(lessonA)
        } else {
            ll_unlock.visibility = View.VISIBLE
            ll_lock.visibility = View.GONE
            lesson_qiu_view.loadSvga(lessonA.qiu_img_url, lessonA.svga)
            tv_lesson_name.text = lessonA.lesson_subname
            tv_lesson_num.text = lessonA.lesson_simple_name
            // Stars fill from the left: score 2 gives two filled stars and one gray. A score
            // outside 0..3 matches no branch and leaves the star images as they were.
            when (lessonA.score) {
                0 -> {
                    iv_star1.setImageResource(R.drawable.scene_list_dooby_star_gray)
                    iv_star2.setImageResource(R.drawable.scene_list_dooby_star_gray)
                    iv_star3.setImageResource(R.drawable.scene_list_dooby_star_gray)
                }
                1 -> {
                    iv_star1.setImageResource(R.drawable.scene_list_dooby_star)
                    iv_star2.setImageResource(R.drawable.scene_list_dooby_star_gray)
                    iv_star3.setImageResource(R.drawable.scene_list_dooby_star_gray)
                }
                2 -> {
                    iv_star1.setImageResource(R.drawable.scene_list_dooby_star)
                    iv_star2.setImageResource(R.drawable.scene_list_dooby_star)
                    iv_star3.setImageResource(R.drawable.scene_list_dooby_star_gray)
                }
                3 -> {
                    iv_star1.setImageResource(R.drawable.scene_list_dooby_star)
                    iv_star2.setImageResource(R.drawable.scene_list_dooby_star)
                    iv_star3.setImageResource(R.drawable.scene_list_dooby_star)
                }
            }

        }
        // The listener reads is_lock from the model passed to this call when the tap happens; the
        // whole tile is clickable, not just a button.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (lessonA.is_lock) {
                    lockClick()
                } else {
                    click()
                }
            }
        })
    }
}
