/*
 * Shows the B-type lesson entry inside a frame, inflating its layout once at construction.
 * `bindLesson` shows or hides the ball child and routes taps by the lesson's lock flag. It should
 * be called after construction, and again whenever the entry shows a different lesson.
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
import kotlinx.android.synthetic.main.scene_list_lesson_b_view.view.*

class SceneListLessonBView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_b_view, this)
    }

    fun bindLesson(lessonB: NewLessonInfoModel, lockClick: (() -> Unit), click: (() -> Unit)) {
        // A locked lesson hides the ball view entirely, so `setLessonBInfo` is only called for
        // unlocked lessons.
        if (lessonB.is_lock) {
            sceneListLessonBBallView.visibility = View.GONE
        } else {
            sceneListLessonBBallView.visibility = View.VISIBLE
            sceneListLessonBBallView.setLessonBInfo(lessonB)
        }

        // Each bind replaces the previous listener, so the lock check below uses the lesson from
        // the latest bind.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (lessonB.is_lock) {
                    lockClick.invoke()
                } else {
                    click.invoke()
                }
            }
        })
    }


}
