/*
 * Shows one word with a play button, and lets the host set the word text, resize the panel and
 * switch the button between a static icon and a running frame animation. The AnimationDrawable
 * from startPlayingAnimation is kept in a field, so resetPlayIcon or detaching from the window can
 * stop it later.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R

class LessonDetailPageWordAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Non-null only between startPlayingAnimation and resetPlayIcon or stopAnimation.
     */
    private var animation: AnimationDrawable? = null

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context)
            .inflate(R.layout.lesson_detail_page_word_audio_play_view_layout, this)
    }

    /**
     * Argument order is height, width, right margin, left margin. Width and margins are always
     * applied, but a height of 82dp or less is ignored and the panel keeps its layout height.
     */
    fun updateLayoutParams(height: Int, width: Int, rightMargin: Int, leftMargin: Int) {
        val fl = findViewById<LinearLayout>(R.id.wordAudioPanel)
        val layoutParams = fl.layoutParams as LayoutParams
        // 高度不超过82dp时保持布局原有高度
        if (height > DisplayUtils.dpToPx(context, 82f)) {
            layoutParams.height = height
        }
        layoutParams.width = width
        layoutParams.rightMargin = rightMargin
        layoutParams.leftMargin = leftMargin
        // Assigning layoutParams again makes the panel re-layout with the new values.
        findViewById<LinearLayout>(R.id.wordAudioPanel).layoutParams = layoutParams
    }

    fun resetPlayIcon() {
        try {
            // Puts back the static play icon before stopping and dropping the running animation.
            findViewById<ImageView>(R.id.wordAudioPlayImg).setBackgroundResource(R.drawable.lesson_audio_play_btn_icon)
            animation?.stop()
            animation = null
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun setAudioWord(word: String?) {
        val tv = findViewById<YuantiTextView>(R.id.wordAudioContentTv)
        tv.text = word
    }

    fun startPlayingAnimation() {
        try {
            // The cast works only because the animation resource becomes an AnimationDrawable
            // background. Any failure is logged and leaves the field unset.
            findViewById<ImageView>(R.id.wordAudioPlayImg).setBackgroundResource(R.drawable.lesson_detail_playing_animation)
            animation =
                findViewById<ImageView>(R.id.wordAudioPlayImg).background as AnimationDrawable
            animation?.start()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    private fun stopAnimation() {
        try {
            animation?.stop()
            animation = null
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the frame animation once the view leaves the window and drops the reference.
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
