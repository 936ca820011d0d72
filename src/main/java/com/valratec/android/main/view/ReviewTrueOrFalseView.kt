/*
 * Shows a true-or-false review card: bind fills in the sentence, the picture and the expected
 * answer, and tapping the right or wrong panel records the choice and then calls finishReview.
 * canFinish compares that choice with the expected answer. getReviewView must run before bind,
 * because bind writes to the views it looks up. bind must run before initView or any sound tap,
 * because both read infoModel.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel

class ReviewTrueOrFalseView(context: Context) : BaseReviewView(context) {

    private lateinit var infoModel: ReviewCardItemModel
    /**
     * answer holds the tapped choice, true for rightPanel and false for wrongPanel, while correct
     * is the expected value set in bind.
     */
    private var answer: Boolean = false
    private var correct: Boolean = false
    /**
     * Kept so that canFinish knows which panel to shake; it stays null until a panel is tapped.
     */
    private var selectedPanel: View? = null

    private lateinit var rightPanel: View
    private lateinit var wrongPanel: View

    private lateinit var sentence: TextView
    private lateinit var playSound: ImageView
    private lateinit var pic: SimpleDraweeView

    override fun getReviewView(): View {
        mView = View.inflate(context, R.layout.review_true_or_false_layout, null)

        rightPanel = mView.findViewById(R.id.rightPanel)
        rightPanel.setOnClickListener {
            // Taps are ignored once mCurHasFinished is true, so answer and selectedPanel stop
            // changing after the card finishes.
            if (!mCurHasFinished) {
                answer = true
                selectedPanel = rightPanel
                finishReview()
            }
        }

        wrongPanel = mView.findViewById(R.id.wrongPanel)
        wrongPanel.setOnClickListener {
            if (!mCurHasFinished) {
                answer = false
                selectedPanel = wrongPanel
                finishReview()
            }
        }

        sentence = mView.findViewById(R.id.sentence)
        playSound = mView.findViewById(R.id.playSound)
        playSound.setOnClickListener {
            val audioUrl = infoModel.audio_url
            playSound(audioUrl, null, null, false)
        }
        animationDrawable = playSound.background as AnimationDrawable
        pic = mView.findViewById(R.id.pic)
        return mView
    }

    fun bind(reviewTrueOrFalseModel: ReviewCardItemModel) {
        this.infoModel = reviewTrueOrFalseModel
        sentence.text = reviewTrueOrFalseModel.text
        ImageLoader.loadImage(pic, reviewTrueOrFalseModel.pic_url)
        correct = reviewTrueOrFalseModel.correct
    }

    // A wrong answer shakes the chosen panel and plays the error sound.
    override fun canFinish(): Boolean {
        // Example: if the model's correct is false and the user taps rightPanel, answer is true,
        // the two values differ and false is returned.
        if (answer != correct) {
            shakeView(selectedPanel)
            SoundPlayer.getInstance().playReviewWrong()
            return false
        }
        return true
    }

    override fun initView() {
        val audioUrl = infoModel.audio_url
        playSound(audioUrl)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the audio and the speaker animation so that neither keeps running after the card
        // leaves the window.
        AudioPlayer.getInstance().stopPlayback()
        animationDrawable?.stop()
    }
}
