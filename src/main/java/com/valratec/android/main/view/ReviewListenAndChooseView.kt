/*
 * Builds a listen-and-choose review step that shows a picture and up to four text choices, and
 * plays the model's audio when the step is shown or the sound button is pressed. bindData wires
 * each choice so that picking one records its index and calls finishReview, while mCurHasFinished
 * blocks further picks once it is set. canFinish compares the picked index with the index of the
 * correct card, recolours the choices and shakes the pick on a wrong answer. Because mInfoModel is
 * lateinit, bindData must run before initView or any sound click.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.LinearLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import com.valratec.android.main.model.ReviewListenAndChooseTextModel
import kotlinx.android.synthetic.main.review_listen_and_choose_layout.view.*

class ReviewListenAndChooseView constructor(context: Context) : BaseReviewView(context) {
    // Set in bindData; read lazily by the sound click listener and by initView.
    private lateinit var mInfoModel: ReviewListenAndChooseTextModel
    private var selectedIndex = 0
    // Stays 0 when no card is flagged correct, and if several are flagged the last one wins.
    private var correctIndex = 0
    private val chooseItems = arrayListOf<ReviewChooseItemView>()
    private var selectedItem: ReviewChooseItemView? = null
    override fun getReviewView(): View {
        return View.inflate(context, R.layout.review_listen_and_choose_layout, null)
    }

    private fun initLayout() {
        // The listener reads mInfoModel only when clicked, so calling initLayout before mInfoModel
        // is assigned is harmless.
        playSound.setOnClickListener {
            playSound(mInfoModel.audio_url, null, null, false)
        }
        // Throws ClassCastException if the button's background is not an AnimationDrawable.
        animationDrawable = playSound.background as AnimationDrawable
    }

    fun bindData(reviewListenAndChooseTextModel: ReviewListenAndChooseTextModel) {
        initLayout()
        mInfoModel = reviewListenAndChooseTextModel
        ImageLoader.loadImage(pic, mInfoModel.pic_url)
        val actualCardList = arrayListOf<ReviewCardItemModel>()
        // at most four choices are shown
        if (mInfoModel.card_items.size > 4) {
            actualCardList.addAll(mInfoModel.card_items.subList(0, 4))
        } else {
            actualCardList.addAll(mInfoModel.card_items)
        }
        // Each call appends to chooseItems and chooseItemPanel, so binding twice would duplicate
        // the choices.
        actualCardList.forEachIndexed { index, cardItemModel ->
            if (cardItemModel.correct) {
                correctIndex = index
            }
            val choose = ReviewChooseItemView(context)
            choose.setContent(cardItemModel.text)
            choose.setiReviewChoose(object : ReviewChooseItemView.SelectListener {
                override fun onSelected() {
                    // After a correct answer mCurHasFinished is true and further taps are ignored,
                    // while a wrong answer leaves it false so the user can pick again.
                    if (!mCurHasFinished) {
                        selectedIndex = index
                        selectedItem = choose
                        finishReview()
                    }
                }
            })
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = DisplayUtils.dp2px(context, 20f)
            }
            choose.layoutParams = params
            chooseItems.add(choose)
            chooseItemPanel.addView(choose)
        }
    }

    override fun canFinish(): Boolean {
        val right = selectedIndex == correctIndex
        // Every choice is first reset to state 1, and then only the picked one gets 2 for right or
        // 3 for wrong.
        chooseItems.forEach({
            it.setState(1)
        })
        selectedItem?.setState(if (right) 2 else 3)
        if (!right) {
            shakeView(selectedItem)
            SoundPlayer.getInstance().stopSound()
        }
        // A wrong answer leaves the step open for another attempt.
        mCurHasFinished = right
        return right
    }

    override fun initView() {
        playSound(mInfoModel.audio_url, null, null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        selectedItem = null
    }
}
