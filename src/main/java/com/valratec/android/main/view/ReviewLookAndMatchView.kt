/*
 * Hosts a ReviewLookDragView and wires it into the review step. Selecting a card plays its audio,
 * and once that audio ends the drag view is asked to check for completion. Matching every card
 * finishes the review. getReviewView must run first, since it creates the drag view that
 * setCardInfoList and initView use.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import java.util.ArrayList
import java.util.HashMap

/**
 * 复习页的拖拽配对View
 * @see ReviewLookDragView    拖拽配对View
 */
class ReviewLookAndMatchView(context: Context) : BaseReviewView(context) {


    /**
     * Assigned only in getReviewView; reading it earlier throws because it is lateinit.
     */
    private lateinit var mDragView: ReviewLookDragView

    override fun getReviewView(): View {
        mView = View.inflate(context, R.layout.review_look_and_match_layout, null)
        mDragView = mView.findViewById<ReviewLookDragView>(R.id.reviewLookDragView)
                .apply {
                    setiReviewLookDragView(object : ReviewLookDragView.Listener {
                        override fun onAllMatched() {
                            finishReview()
                        }

                        override fun onCardSelected(audioUrl: String) {
                            // The drag view's completion check runs only after the selected card's
                            // audio has finished playing.
                            playAudio(audioUrl, completionCallback = {
                                mDragView.checkComplete()
                            })
                        }
                    })
                }
        return mView
    }

    fun setCardInfoList(cardList: ArrayList<ReviewCardItemModel>) {
        mDragView.setCardInfo(cardList)
    }

    override fun initView() {
        mDragView.startGuide()
    }

    /**
     * Keeps found views in a map created on first use, so each id that resolves to a view is
     * searched only once.
     */
    fun findCachedView(resId: Int): View? {
        if(viewCache48 == null) viewCache48 = HashMap()

        var cacheView : View? = viewCache48!![resId]
        if(cacheView == null) {
            cacheView = findViewById(resId)
            viewCache48!![resId] = cacheView
        }
        return cacheView
    }

    override fun canFinish(): Boolean {
        return true
    }

    override fun isInterruptible(): Boolean {
        return true
    }
    private var viewCache48: HashMap<Int, View?>? = null

}
