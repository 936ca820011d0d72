/*
 * Shows one lesson entry in one of two states: a locked state passed to SceneListLessonLockView,
 * or an unlocked state with the short name, an animated ball, the subtitle and a reward count such
 * as "2/5". The layout is inflated once at construction. bindLesson can then be called again for a
 * new lesson, because each call sets the visibility of both containers and replaces the click
 * listener. Taps are debounced and sent to one of two callbacks according to the lesson's lock
 * flag.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.view.LessonQiuView
import com.valratec.android.main.R

class SceneListLessonSView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_s_view, this)
    }


    fun bindLesson(lesson: NewLessonInfoModel, lockClick: () -> Unit, click: () -> Unit) {

        // Both branches set the visibility of both containers, so a view that is rebound with a
        // different lock state shows only one of them.
        if (lesson.is_lock) {
            findViewById<SceneListLessonLockView>(R.id.ll_lock).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_unlock).visibility = View.GONE
            findViewById<SceneListLessonLockView>(R.id.ll_lock).bindLesson(lesson, false)
        } else {
            findViewById<LinearLayout>(R.id.ll_unlock).visibility = View.VISIBLE
            findViewById<SceneListLessonLockView>(R.id.ll_lock).visibility = View.GONE
            findViewById<TextView>(R.id.tv_lesson_num).text = lesson.lesson_simple_name
            findViewById<LessonQiuView>(R.id.lesson_qiu_view).loadSvga(
                lesson.qiu_img_url, lesson.svga
            )
            findViewById<TextView>(R.id.tv_lesson_name).text = lesson.lesson_subname

            // 没集齐奖励 逻辑
            if (!lesson.once_complete && "0" == lesson.reward_count) {
                findViewById<ImageView>(R.id.iv_flower).setImageResource(R.drawable.icon_bonus_noflower)
            } else {
                findViewById<ImageView>(R.id.iv_flower).setImageResource(R.drawable.icon_bonus_flower)
            }
            findViewById<TextView>(R.id.tv_flower).text = "" + lesson.reward_count + "/" + lesson.reward_total

        }

        // The listener reads is_lock from the lesson captured at bind time, so each call to
        // bindLesson replaces the previous routing.
        this.setOnClickListener(ClickListener {

            if (lesson.is_lock) {
                lockClick.invoke()

            } else {
                click.invoke()

            }
        })
    }

    /**
     * Wraps a nullable lambda as a DebouncedClickListener and passes the clicked view to it; a
     * null lambda makes taps do nothing.
     */
    class ClickListener(private val listener: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            listener?.invoke(v)
        }
    }
}
