/*
 * Builds a listen-and-click review step that shows a word and up to four picture cards, and plays
 * the model's audio on start or when the sound row is tapped. getReviewView inflates the layout
 * and caches the sound icon and card panel, so it must run before bindData uses mCardPanel.
 * Tapping a card records its index and calls finishReview unless mCurHasFinished is already set.
 * canFinish checks that index against the correct card and shakes the tapped card on a miss.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import com.valratec.android.main.model.ReviewListenAndChoosePicModel
import kotlinx.android.synthetic.main.review_listen_and_click_layout.view.*

class ReviewListenAndClickView constructor(context: Context) : BaseReviewView(context) {
    private lateinit var mPlaySound: ImageView
    private lateinit var mCardPanel: LinearLayout
    private lateinit var mInfoModel: ReviewListenAndChoosePicModel
    private var selectedIndex = 0
    private var correctIndex = 0
    private var selectedView: View? = null
    override fun getReviewView(): View {
        mView = View.inflate(context, R.layout.review_listen_and_click_layout, null)
        mPlaySound = mView.findViewById(R.id.playSound)
        // The sound row uses a debounced listener, unlike the cards, which use a plain
        // OnClickListener.
        mView.findViewById<LinearLayout>(R.id.soundLl).setOnClickListener(ClickCallbackListener {
            playSound(mInfoModel.audio_url, null, null, false)
        })
        animationDrawable = mPlaySound.background as AnimationDrawable
        mCardPanel = mView.findViewById(R.id.cardPanel)
        return mView
    }

    fun bindData(reviewListenAndClickModel: ReviewListenAndChoosePicModel) {
        mInfoModel = reviewListenAndClickModel
        wordTv.text = reviewListenAndClickModel.audio_text
        val actualCardList = arrayListOf<ReviewCardItemModel>()
        // at most four cards are shown
        if (mInfoModel.card_items.size > 4) {
            actualCardList.addAll(mInfoModel.card_items.subList(0, 4))
        } else {
            actualCardList.addAll(mInfoModel.card_items)
        }
        // Per-side margin so four 133.7 dp cards share the screen width evenly; with a 2400 px
        // screen and about 267 px per card, each side gets about (600 − 267) / 2 ≈ 166 px, and the
        // value turns negative when a card is wider than a quarter of the screen.
        val margin = (DisplayUtils.getScreenWidth(context) / 4 - DisplayUtils.dp2px(context, 133.7f)) / 2
        actualCardList.forEachIndexed { index, cardItemModel ->
            if (cardItemModel.correct) {
                // Stays 0 when no card is flagged correct, and the last flagged card wins if
                // several are.
                correctIndex = index
            }

            val card = View.inflate(context, R.layout.review_simple_draweeview_layout, null) as SimpleDraweeView

            val params = LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 133.7f), DisplayUtils.dp2px(context, 160f)).apply {
                leftMargin = margin.toInt()
                rightMargin = margin.toInt()
            }
            card.layoutParams = params
            card.setOnClickListener(object : OnClickListener {

                override fun onClick(v: View?) {
                    if (!mCurHasFinished) {
                        selectedIndex = index
                        selectedView = card
                        finishReview()
                    }
                }
            })
            ImageLoader.loadImage(card, cardItemModel.pic_url)
            mCardPanel.addView(card)
        }
    }

    // Unlike the text variant, this one changes no card states and only shakes the tapped card and
    // stops the sound on a miss.
    override fun canFinish(): Boolean {
        val right = selectedIndex == correctIndex
        if (!right) {
            shakeView(selectedView)
            SoundPlayer.getInstance().stopSound()
        }
        // A miss keeps the step open so another card can be tapped.
        mCurHasFinished = right
        return right
    }

    override fun initView() {
        playSound(mInfoModel.audio_url, null, null)
    }

    // Adapts a nullable lambda to DebouncedClickListener, and a null callback makes the click do
    // nothing.
    class ClickCallbackListener(private val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }
}
