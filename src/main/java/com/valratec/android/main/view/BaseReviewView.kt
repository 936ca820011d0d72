/*
 * Base FrameLayout for one review exercise: init inflates the shared root layout and adds the
 * subclass's getReviewView() result to the review panel at full size. playSound checks
 * BaseReviewListener.onSpellBegin and, for non-forced calls, the audioPending flag before
 * playAudio plays the resolved local file. A 3000 ms fallback runs the completion callback if
 * playback never reports prepared. finishReview asks canFinish before it marks the review done and
 * calls getFlowerScore2.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.BLessonResManager
import com.valratec.android.main.R
import java.io.File

/**
 * 回顾view的根布局为：R.layout.lesson_base_review_view_layout，
 * 每个互动区域由子类通过getReviewView()提供。
 */
abstract class BaseReviewView(context: Context) : FrameLayout(context) {
    //每道题的交互布局
    protected lateinit var mView: View

    private val mReviewPanel by lazy {
        findViewById<RelativeLayout>(R.id.reviewPanel)
    }
    /**
     * Holds the timeout runnable of the current playback, so onPrepared, stop and the next
     * scheduleHide can remove it.
     */
    private var hideRunnable: Runnable? = null
    var animationDrawable: AnimationDrawable? = null
    /**
     * True while a non-forced sound is playing. It is reset only in stop, which also runs after
     * completion or timeout; until then further non-forced calls are ignored.
     */
    private var audioPending = false

    //接口类，提供主页面与子交互view的调用
    protected var iBaseReview: BaseReviewListener? = null

    //题目类型
    protected var mReviewType: String = ""

    //标题
    var mTitleText: String = ""

    //副标题
    var mSubTitleText: String = ""

    //已经完成状态
    protected var mCurHasFinished = false

    //用于数据上传
    var uploadStr: String = ""

    //花的类型，值为1或2
    var flowerType: Int = 2

    //花飞入动画，默认需要
    var needFlyAnimation: Boolean = true

    init {
        // With clipping off, children such as shaken or animated views can draw outside this
        // layout's bounds.
        setClipChildren(false)
        LayoutInflater.from(context).inflate(R.layout.lesson_base_review_view_layout, this)
        mReviewPanel.addView(getReviewView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Subclasses override this and call super. Because stopInternal calls stop, their extra
     * cleanup also runs after every playback completion or timeout.
     */
    open fun stop() {
        audioPending = false
        animationDrawable?.stop()
        removeCallbacks(hideRunnable)
    }

    open fun onReviewShown() {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    fun setTitleInfo(title: String, subTitle: String, reviewType: String) {
        mTitleText = title
        mSubTitleText = subTitle
        mReviewType = reviewType
    }

    /**
     * 完成交互
     */
    protected fun finishReview() {
        // When canFinish returns false nothing changes. getFlowerScore2 is called without a file,
        // so it receives null.
        if (canFinish()) {
            mCurHasFinished = true
            iBaseReview?.getFlowerScore2()
        }
    }

    fun setiBaseReview(baseview: BaseReviewListener) {
        this.iBaseReview = baseview
    }

    /**
     * 晃动view给予提示
     * @param v 被晃动的view
     */
    protected fun shakeView(v: View?) {
        val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.btn_shake)
        v?.startAnimation(shakeAnimation)
    }

    //播放音频
    protected fun playAudio(audioPath: String, completionCallback: (() -> Unit)? = null, progressCallback: ((Int) -> Unit)? = null) {
        // This is set up before playback, so a file that never reaches onPrepared still ends:
        // after 3000 ms the view is stopped and the completion callback runs.
        scheduleHide(completionCallback)
        AudioPlayer.getInstance().play(BLessonResManager.getLocalAudioPath(audioPath), object : AudioPlayer.PlaybackListener{
            override fun onPrepared(value: Int) {
                // Once playback is prepared the fallback is cancelled, and completion then comes
                // only from onCompletion.
                removeCallbacks(hideRunnable)
                animationDrawable?.start()
                progressCallback?.invoke(value)
            }

            override fun onCompletion() {
                stopInternal()
                completionCallback?.invoke()
            }

            override fun onError() {
                // The cached file is deleted now; onCompletion follows the error and reports
                // completion.
                val audio: File? = BLessonResManager.findCachedAudio(audioPath)
                audio?.delete()

            }
        })

    }

    abstract fun initView()

    abstract fun getReviewView(): View

    /**
     * 返回true时标记为完成并通知iBaseReview
     */
    abstract fun canFinish(): Boolean

    open fun onPlayFinished() {
    }

    private fun scheduleHide(completionCallback: (() -> Unit)?) {
        // Only one fallback is pending at a time, because the previous one is removed before it is
        // replaced.
        removeCallbacks(hideRunnable)
        hideRunnable = Runnable {
            stopInternal()
            completionCallback?.invoke()
        }
        postDelayed(hideRunnable, 3000)
    }

    private fun stopInternal() {
        stop()
    }

    /**
     * 播放音频
     * @param audioUrl 音频地址
     * @param force 音频是否强制播放
     */
    fun playSound(
            audioUrl: String,
            completionCallback: (() -> Unit)? = null,
            progressCallback: ((Int) -> Unit)? = null,
            force: Boolean = true
    ) {
        // With a listener attached, onSpellBegin returning false blocks playback, even forced
        // playback; with no listener, playback goes ahead.
        if (iBaseReview != null && !iBaseReview!!.onSpellBegin()) {
            return
        }

        if (force) {
            playAudio(audioUrl, completionCallback, progressCallback)
        } else {
            //非强制播放时只允许播放一个语音
            if (!audioPending) {
                audioPending = true
                playAudio(audioUrl, completionCallback, progressCallback)
            }
        }
    }

    /**
     * 是否可以被中断
     */
    open fun isInterruptible(): Boolean {
        return false
    }


    open fun onEvaluationResult(evaluationResultModel: EvaluationResuleModel) {

    }

    interface BaseReviewListener {
        fun getFlowerScore2(file: String? = null)
        fun onSpellBegin(): Boolean
    }
}
