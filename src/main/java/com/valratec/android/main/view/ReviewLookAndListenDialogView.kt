/*
 * Shows a picture with a two-line dialogue and plays it as one review step. setRepeatModel stores
 * the model and fills in the picture and both TalkLayout texts. initView then waits 300 ms and
 * plays the ask audio. It waits 800 ms after that audio ends, plays the answer audio, and calls
 * finishReview when the answer ends. Each audio's progress callback drives the speaking display of
 * the matching TalkLayout.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewListenDialogRepeatModel
import java.util.HashMap

/**
 * 复习页的播放一个对话步骤View
 */
class ReviewLookAndListenDialogView(context: Context) : BaseReviewView(context) {

    private var repeatModel: ReviewListenDialogRepeatModel? = null

    override fun getReviewView(): View {
        val reviewView = View.inflate(context, R.layout.review_look_and_listen_dialog_layout, null)
        return reviewView
    }

    /**
     * Does nothing while no model is set, so it only has an effect when called from setRepeatModel
     * after the model is stored.
     */
    private fun initLayout() {
        repeatModel?.let { model ->
            ImageLoader.loadImage(findCachedView(R.id.picSdv) as SimpleDraweeView, model.pic_url)
            (findCachedView(R.id.talkLayout1) as TalkLayout).setText(model.ask_model.text)
            (findCachedView(R.id.talkLayout2) as TalkLayout).setText(model.answer_model.text)
        }
    }

    fun setRepeatModel(reviewCardItemModel: ReviewListenDialogRepeatModel) {
        repeatModel = reviewCardItemModel
        initLayout()
    }

    /**
     * setRepeatModel must run first; with no model nothing plays and finishReview is never reached
     * from here.
     */
    override fun initView() {
        repeatModel?.let {
            // 先播放提问音频，结束后再播放回答音频
            postDelayed({
                playAudio(it.ask_model.audio_url, completionCallback = {
                    postDelayed({
                        playAudio(it.answer_model.audio_url, completionCallback = {
                            finishReview()
                        }, progressCallback = { secondTime ->
                            (findCachedView(R.id.talkLayout2) as TalkLayout).startSpeaking(0, secondTime.toLong())
                        })
                    }, 800)
                }, progressCallback = { secondTime ->
                    (findCachedView(R.id.talkLayout1) as TalkLayout).startSpeaking(0, secondTime.toLong())
                })
            } , 300)
        }
    }

    /**
     * Searches for a view by id once and keeps it in a map created on first use; a null result is
     * stored too, so that id is searched again on the next call.
     */
    fun findCachedView(resId: Int): View? {
        if(viewCache47 == null) viewCache47 = HashMap()

        var cacheView : View? = viewCache47!![resId]
        if(cacheView == null) {
            cacheView = findViewById(resId)
            viewCache47!![resId] = cacheView
        }
        return cacheView
    }

    override fun canFinish(): Boolean {
        return true
    }

    override fun isInterruptible(): Boolean {
        return true
    }
    private var viewCache47: HashMap<Int, View?>? = null

}
