/*
 * Runs a listen-and-write review: it plays the exercise audio, then has the user write each letter
 * of type WRITE in order in a LetterWriteView. Call getReviewView first, because it creates the
 * panel that bindModel fills, then bindModel, then initView. bindModel lists the letters to write.
 * Each finished writing step marks that letter done and loads the next one through initLayout.
 * finishReview is called once none are left.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewListenAndWriteModel

class ReviewListenAndWriteView(context: Context) : BaseReviewView(context) {

    private lateinit var letterItemViews: ArrayList<LetterItemView>
    private lateinit var letterPanel: LinearLayout
    private lateinit var letterWriteView: LetterWriteView
    private lateinit var playSoundView: ImageView
    private lateinit var model: ReviewListenAndWriteModel

    /**
     * Position in letterItemViews, not in model.letter_items, so letters that are not WRITE never
     * take an index.
     */
    private var currentIndex = 0
    private var letterCount = 0

    override fun getReviewView(): View {
        mView = inflate(context, R.layout.review_listen_and_write_layout, null)
        playSoundView = mView.findViewById(R.id.playSound)
        playSoundView.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                playAudio(model.audio_url)
            }
        })

        // The play button's background must be an AnimationDrawable or this cast throws.
        animationDrawable = playSoundView.background as AnimationDrawable
        letterWriteView = mView.findViewById(R.id.letterWrite)
        letterWriteView.setmILetterWrite(object : LetterWriteView.OnWriteListener {

            // Each finished letter plays the correct-writing sound, then after a 1500 ms delay
            // marks that letter with status 2, moves to the next index and lets initLayout load
            // the next letter or finish.
            override fun onStepFinished() {
                post {
                    SoundPlayer.getInstance().playWriteCorrect()
                    postDelayed({
                        val letterItem = letterItemViews[currentIndex]
                        letterItem.setStatus(2)

                        currentIndex++
                        initLayout()
                    }, 1500)

                }
            }

        })

        letterPanel = mView.findViewById(R.id.letterPanel)
        return mView
    }


    fun bindModel(listenAndWriteExercisesModel: ReviewListenAndWriteModel) {
        model = listenAndWriteExercisesModel
        letterItemViews = arrayListOf()
        model.letter_items.forEach {
            val v = LetterItemView(context)
            // Each letter cell is 42 dp square with 6 dp margins on both sides.
            v.layoutParams = LinearLayout.LayoutParams(
                DisplayUtils.dp2px(context, 42f),
                DisplayUtils.dp2px(context, 42f),
            ).also {
                it.rightMargin = DisplayUtils.dp2px(context, 6f)
                it.leftMargin = DisplayUtils.dp2px(context, 6f)
            }
            v.letterContent = it.letter

            // Only letters of type WRITE have to be written by the user
            if ("WRITE" == it.type) {
                v.setStatus(1)
                letterItemViews.add(v)
            }

            // Every letter goes into the panel so the whole word is shown, but only WRITE letters
            // are tracked for writing.
            letterPanel.addView(v)

        }
        currentIndex = 0
        // For three letters of which two are WRITE, letterCount is 2.
        letterCount = letterItemViews.size

    }

    /**
     * With letterCount 2, the second finished step raises currentIndex to 2 and this calls
     * finishReview. If no letter is WRITE, the first call from initView finishes at once.
     */
    private fun initLayout() {
        when {
            (currentIndex < letterCount) -> {
                letterWriteView.setLetter(letterItemViews[currentIndex].letterContent)
            }
            else -> {
                finishReview()
            }
        }
    }


    override fun isInterruptible(): Boolean {
        return true
    }

    override fun canFinish(): Boolean {
        return true
    }

    /**
     * model is lateinit, so bindModel must run before this or the access throws.
     */
    override fun initView() {
        playAudio(model.audio_url)
        initLayout()
    }


}
