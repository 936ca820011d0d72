/*
 * Draws a scene ball for a lesson entry. The constructor inflates the ball's layout into this
 * FrameLayout, and setLessonBInfo then uses the model's lock and completion flags to pick the
 * background image and decide whether the flower counter shows.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.view.DoobyStrokeTextView
import com.valratec.android.main.R

class SceneBallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating in init means the child views exist before setLessonBInfo calls findViewById.
     */
    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.scene_ball_view_layout, this)
    }

    /**
     * Only an unlocked, once-completed lesson gets the complete background and a visible counter,
     * so locked lessons and uncompleted lessons look the same.
     */
    fun setLessonBInfo(lessonBInfoModel: NewLessonInfoModel) {
        if (lessonBInfoModel.is_lock) {
            findViewById<ImageView>(R.id.sceneBallImage).setImageResource(R.drawable.scene_lesson_b_uncomplete_bg)
            findViewById<LinearLayout>(R.id.sceneBallFlowerPanel).visibility = View.GONE
        }else {
            if (lessonBInfoModel.once_complete) {
                findViewById<ImageView>(R.id.sceneBallImage).setImageResource(R.drawable.scene_lesson_b_complete_bg)
                findViewById<LinearLayout>(R.id.sceneBallFlowerPanel).visibility = View.VISIBLE
                findViewById<DoobyStrokeTextView>(R.id.sceneBallFlowersCurCountTv).setText(lessonBInfoModel.reward_count.toString())
                // Example: a reward_count of 2 and a reward_total of 5 show as "2" and "/5".
                findViewById<DoobyStrokeTextView>(R.id.sceneBallFlowersTotalCountTv).setText("/" + lessonBInfoModel.reward_total)
            }else {
                findViewById<ImageView>(R.id.sceneBallImage).setImageResource(R.drawable.scene_lesson_b_uncomplete_bg)
                findViewById<LinearLayout>(R.id.sceneBallFlowerPanel).visibility = View.GONE
            }
        }
    }
}
