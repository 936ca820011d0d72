/*
 * Adds one flip card per model to a panel and registers itself as each card's audio listener. When
 * a card finishes flipping, its audio is played here with a callback that calls finishReview.
 * canFinish reports true only once every card has flipped.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel

class ReviewTapAndListenView(context: Context) : BaseReviewView(context),
        ReviewTapAndRotateView.OnAudioRequestListener {

    private lateinit var panel: LinearLayout
    private var cardViews: ArrayList<ReviewTapAndRotateView>? = null

    override fun getReviewView(): View {
        mView = View.inflate(context, R.layout.review_tap_and_listen_layout, null)
        panel = mView.findViewById(R.id.tapAndListenPanel)
        // setCardInfoList must follow this call, because panel and the list are only set here.
        // Until then cardViews is null and canFinish returns true.
        cardViews = ArrayList()
        return mView
    }

    fun setCardInfoList(cardList: ArrayList<ReviewCardItemModel>) {
        // Each card is 133.7 dp wide with 10 dp on each side, so it takes 153.7 dp of the panel.
        val cardWidth = DisplayUtils.dpToPx(context, 133.7f)
        val paddingMargin = DisplayUtils.dpToPx(context, 10f)
        cardList.forEach {
            val cardView = ReviewTapAndRotateView(context)
            cardView.setIOnRoateFinish(this)
            val params = LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = paddingMargin
            params.rightMargin = paddingMargin
            cardView.layoutParams = params
            cardView.setCardInfo(it)
            panel.addView(cardView)
            cardViews?.also {
                it.add(cardView)
            }
        }
    }

    override fun initView() {
    }

    override fun canFinish(): Boolean {
        cardViews?.also {
            it.forEach {
                // Returns false at the first card that has not flipped. An empty list returns
                // true.
                if (!it.isFlipped()) {
                    return false
                }
            }
        }
        return true
    }

    override fun playAudio(audioUrl: String) {
        // Each card's audio request leads to finishReview once its playback callback runs.
        playAudio(audioUrl, {
            finishReview()
        })
    }

    override fun isInterruptible(): Boolean {
        return true
    }

}
