/*
 * A full-screen video panel for a lesson: it inflates its own layout, wires a CommonMediaplayer to
 * a seek bar, time labels, a play button, an error page and a finish view, and reports loading,
 * back and completion events through PanelListener. Tapping the panel slides the top and bottom
 * bars and the language button in or out, and each show or new URL schedules an auto-hide after
 * hideDelay. setCartoon or setSong start playback through playUrl, which remembers currentUrl so
 * refresh, replay and lazy loading reuse it. Watch time is summed across play, pause and end
 * transitions by accumulateWatchTime, and release must be called to drop the pending hide and free
 * the player.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.model.LessonFragmentInfoModel
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.view.CommonMediaplayer
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R
import com.valratec.android.main.model.LessoFragmentFinishModel

/**
 * mv播放的面板
 */
class LessonMvMediaPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every view below is looked up lazily, so the first access must come after initViews has
     * inflated the layout into this FrameLayout, or findViewById returns null.
     */
    private val mSeekBar by lazy {
        findViewById<SeekBar>(R.id.seekBar)
    }
    private val mPlayBtn by lazy {
        findViewById<ImageView>(R.id.playBtn)
    }
    private val mCurTime by lazy {
        findViewById<TextView>(R.id.curTime)
    }
    private val mTotalTime by lazy {
        findViewById<TextView>(R.id.totalTime)
    }
    private val mOperatePanel by lazy {
        findViewById<View>(R.id.operatePanel)
    }
    private val mTopHintPanel by lazy {
        findViewById<View>(R.id.mvTopHintPanel)
    }
    private val mMediaPlayer by lazy {
        findViewById<CommonMediaplayer>(R.id.player)
    }
    private val mLessonNameTextView by lazy {
        findViewById<TextView>(R.id.lessonName)
    }

    private val mLanguageTips by lazy {
        findViewById<TextView>(R.id.languageTips)
    }
    private val mBackBtn by lazy {
        findViewById<View>(R.id.mvBackBtn)
    }

    private val mSwitchLanguageBtn by lazy {
        findViewById<View>(R.id.swichLanguageBtn)
    }
    private val mErrorPageView by lazy {
        findViewById<DoobyErrorPageView>(R.id.errorPageView)
    }
    private val mLessonFragmentFinishView by lazy {
        findViewById<LessonFragmentFinishView>(R.id.lessonFragmentFinishPanel)
    }

    private val animDuration = 100L
    private val hideDelay = 3000L

    var mSwitchLanguageMoveXDistance = 0f //切换面板移动距离
    private var switchingLanguage = false //是否正在切语言
    private var hideRunnable: Runnable? = null
    private var paused = false
    private var animating = false

    private var ended = false

    private var panelListener: PanelListener? = null

    private var cartoon: LessonFragmentInfoModel.Cartoon? = null
    /**
     * Stays 0 until initViews sets it. Because the init block sits at the end of the class, this
     * initializer runs first and is not able to overwrite the dp value afterwards.
     */
    var mMoveYDistance = 0f //需要移动的距离
    private var currentUrl = ""
    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.lesson_mv_media_panel_layout, this)
        // On a notched device both bars get left padding equal to the notch height so their
        // content clears the cutout.
        if (ImmersionHelper.getNotchHeight(context) != 0) {
            mTopHintPanel.setPadding(ImmersionHelper.getNotchHeight(context), 0, 0, 0)
            mOperatePanel.setPadding(ImmersionHelper.getNotchHeight(context), 0, 0, 0)
        }
        // A tap anywhere on the panel outside a child that consumes it toggles the bars; the shown
        // and animating guards inside showPanel and hidePanel ignore taps while a slide is still
        // running.
        setOnClickListener {
            if (shown) {
                hidePanel()
            } else {
                showPanel()
            }
        }

        mErrorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                playUrl(currentUrl)
            }
        })

        // The slide distances come from dp, e.g. 75 dp becomes 225 px at density 3. The seek bar
        // starts with max 0 until onDurationKnown supplies the real length.
        mMoveYDistance = (DisplayUtils.dpToPx(context, 75f)).toFloat()
        mSwitchLanguageMoveXDistance = (DisplayUtils.dpToPx(context, 110f)).toFloat()
        mSeekBar.max = 0
        mSeekBar.progress = 0
        mBackBtn.setOnClickListener(BackClickListener {
            panelListener?.onBackClicked()
        })
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek, since onProgress also sets progress and would otherwise
                // feed the player's own position back into seek.
                if (seekBar != null && fromUser) {
                    mMediaPlayer.seek(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })

        mMediaPlayer.setiMvPlayer(object : CommonMediaplayer.PlayerListener {
            override fun onDurationKnown(duration: Int) {
                mSeekBar.max = duration
                mTotalTime.text = ("/" + AppUtils2.formatTime(duration))
                panelListener?.onLoadingChanged(false)
                // switchingLanguage is raised by the language button, so the success toast appears
                // only when a newly loaded duration follows a switch and not on the first load.
                if (switchingLanguage) {
                    switchingLanguage = false
                    ToastHelper.getInstance().show("切换成功！")
                }
                mErrorPageView.hideError()
            }

            override fun onError() {
                mErrorPageView.showErrorPage()
                mPlayBtn.setImageResource(R.drawable.museum_icon_play)
            }

            override fun onProgress(curTime: Int) {
                mSeekBar.progress = curTime
                mCurTime.text = AppUtils2.formatTime(curTime)
            }

            override fun onCompleted() {
                // A completion that comes while the error page is showing is ignored, so ended
                // stays false and the listener is not told. Otherwise ended is set before
                // accumulateWatchTime so the clock parks at -1.
                if (!mErrorPageView.isPageShown()) {
                    mPlayBtn.setImageResource(R.drawable.museum_icon_play)
                    ended = true
                    accumulateWatchTime()
                    panelListener?.onPlayStarted()
                }
            }
        })
        mPlayBtn.setOnClickListener(PlayClickListener {
            togglePlayback()
        })
        mLessonFragmentFinishView.setmILessonFragmentFinish(object : LessonFragmentFinishView.FinishCallback {
            override fun onFinish() {
                mLessonFragmentFinishView.hide()
                // Finishing only closes the screen when the view's context is an Activity; in any
                // other context the finish view is just hidden.
                if (context is Activity) {
                    context.setResult(Activity.RESULT_OK)
                    context.finish()
                }
            }

            //点击再来一遍
            override fun onRetry() {
                mLessonFragmentFinishView.hide()
                // ended is cleared before togglePlayback so the next resumePlayback is not
                // blocked; togglePlayback then reloads currentUrl or resumes, depending on
                // isLoaded.
                ended = false
                togglePlayback()
            }
        })
        mSwitchLanguageBtn.setOnClickListener(SwitchLanguageClickListener {
            // isOriginalAudio true plays cn_video_url and false plays url. If cartoon is null, the
            // flag and label still flip but nothing reloads and no loading state is raised.
            if (isOriginalAudio) {
                //原音
                cartoon?.apply {
                    panelListener?.onLoadingChanged(true)
                    switchingLanguage = true
                    playUrl(cn_video_url)
                }
                isOriginalAudio = false
                mLanguageTips.text = "英文\n原声"
            } else {
                //翻译
                cartoon?.apply {
                    panelListener?.onLoadingChanged(true)
                    switchingLanguage = true
                    playUrl(url)
                }
                isOriginalAudio = true
                mLanguageTips.text = "中文\n讲解"
            }
        })
    }

    fun setmILessonMvMediaPanel(i: PanelListener) {
        this.panelListener = i
    }

    /**
     * 设置语言切换的显示
     */
    fun setLanguageSwitchVisible(visible: Boolean) {
        mSwitchLanguageBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private var shown = true
    /**
     * The guards make repeated calls no-ops. shown becomes true only when the animation ends,
     * which also posts a fresh auto-hide.
     */
    fun showPanel() {
        if (shown) {
            return
        }
        if (animating) {
            return
        }
        val topAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mTopHintPanel, "translationY", -mMoveYDistance, 0f)
        val bottomAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mOperatePanel, "translationY", mMoveYDistance, 0f)
        val swithcLanugageAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mSwitchLanguageBtn, "translationX", mSwitchLanguageMoveXDistance, 0f)
                val animatorSet = com.nineoldandroids.animation.AnimatorSet()
                // All three bars move together over animDuration, from their hidden offsets back
                // to 0.
                animatorSet.play(topAnim).with(bottomAnim).with(swithcLanugageAnim)
        animatorSet.addListener(object : com.nineoldandroids.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator) {
                super.onAnimationStart(animation)
                animating = true
            }

            override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator) {
                super.onAnimationEnd(animation)
                animating = false
                shown = true
                hideRunnable = Runnable {
                    hidePanel()
                }
                postDelayed(hideRunnable, hideDelay)
            }
        })

        animatorSet.setDuration(animDuration)
        animatorSet.start()

    }


    /**
     * Any pending auto-hide is removed when the slide starts, so a hide already under way is not
     * followed by a second one. shown turns false only after the animation ends.
     */
    fun hidePanel() {
        if (!shown) {
            return
        }

        if (animating) {
            return
        }

        val topAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mTopHintPanel, "translationY", 0f, -mMoveYDistance)
        val bottomAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mOperatePanel, "translationY", 0f, mMoveYDistance)
        val swithcLanugageAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mSwitchLanguageBtn, "translationX", 0f, mSwitchLanguageMoveXDistance)
        val animatorSet = com.nineoldandroids.animation.AnimatorSet()
        animatorSet.play(topAnim).with(bottomAnim).with(swithcLanugageAnim)
        animatorSet.addListener(object : com.nineoldandroids.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator) {
                super.onAnimationStart(animation)
                animating = true
                removeCallbacks(hideRunnable)
            }

            override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator) {
                super.onAnimationEnd(animation)
                animating = false
                shown = false
            }
        })
        animatorSet.setDuration(animDuration)
        animatorSet.start()
    }

    private fun togglePlayback() {
        // Pausing sets paused before accumulateWatchTime so the clock stops at -1. Resuming loads
        // currentUrl when nothing is loaded yet and otherwise resumes, and in both cases restarts
        // the clock.
        if (mMediaPlayer.isActive) {
            mMediaPlayer.pause()
            paused = true
            mPlayBtn.setImageResource(R.drawable.museum_icon_play)
            accumulateWatchTime()
        } else {
            paused = false
            if (!mMediaPlayer.isLoaded) {
                mMediaPlayer.loadVideo(currentUrl)
                mPlayBtn.setImageResource(R.drawable.museum_icon_stop)
            } else {
                mMediaPlayer.resume()
                mPlayBtn.setImageResource(R.drawable.museum_icon_stop)
            }
            playStartTime = System.currentTimeMillis()
        }
    }

    /**
     * true means the current cartoon source is url; the language button flips it after choosing
     * the other source.
     */
    private var isOriginalAudio = true

    fun setLessonName(title: String) {
        mLessonNameTextView.text = title
    }

    fun setCartoon(model: LessonFragmentInfoModel.Cartoon) {
        cartoon = model
        playUrl(model.url)
    }

    fun setSong(model: LessonFragmentInfoModel.Song) {
        playUrl(model.url)
    }

    /**
     * Each new URL clears ended, shows the loading state, resets the auto-hide timer and restarts
     * the watch clock. It does not add the span already counted since the previous playStartTime.
     */
    private fun playUrl(url: String) {
        currentUrl = url
        mMediaPlayer.loadVideo(url)
        ended = false
        panelListener?.onLoadingChanged(true)
        mPlayBtn.setImageResource(R.drawable.museum_icon_stop)
        removeCallbacks(hideRunnable)
        hideRunnable = Runnable {
            hidePanel()
        }
        postDelayed(hideRunnable, hideDelay)
        playStartTime = System.currentTimeMillis()

    }

    /**
     * For host lifecycle pauses. paused is not set, so resumePlayback can restart later;
     * playStartTime is forced to -1 after accumulating so the gap is not counted.
     */
    fun pausePlayback() {
        mMediaPlayer.pause()
        accumulateWatchTime()
        playStartTime = -1L
    }

    fun resumePlayback() {
        // Resumes only when the finish view is hidden and playback was neither paused by the user
        // nor ended, so a user pause survives a lifecycle resume.
        if (mLessonFragmentFinishView.visibility != View.VISIBLE) {
            if (!paused && !ended) {
                mMediaPlayer.resume()
                playStartTime = System.currentTimeMillis()
            }
        }

    }

    /**
     * This class and the two below only adapt a nullable lambda to DebouncedClickListener, so the
     * play, language and back buttons go through its debouncing.
     */
    private class PlayClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }

    /**
     * 切换语音点击事件
     */
    private class SwitchLanguageClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }

    private class BackClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }

    /**
     * Call when the host is destroyed: it cancels the pending auto-hide, then frees the player and
     * stops the finish view's animation.
     */
    fun release() {
        removeCallbacks(hideRunnable)
        mMediaPlayer.release()
        mLessonFragmentFinishView.stopAnimation()
    }

    interface PanelListener {
        /**
         * Called from onCompleted once playback has finished without the error page showing.
         */
        fun onPlayStarted()

        fun onLoadingChanged(loading: Boolean)
        fun onBackClicked()
    }

    fun setFinalResultPanelInfo(lessonFinishModel: LessoFragmentFinishModel) {
        // The control bars are slid away first so they do not sit over the finish view.
        hidePanel()
        mLessonFragmentFinishView.showFinishPanel(lessonFinishModel)
    }

    /**
     * Both counters start at -1. accumulateWatchTime adds the time since playStartTime to
     * watchedTime, then moves playStartTime to now, or to -1 while paused or ended, so the same
     * span is never counted twice.
     */
    private var watchedTime = -1L
    private var playStartTime = -1L
    /**
     * Example: playStartTime 1000 and now 4000 adds 3000 to watchedTime; if still playing,
     * playStartTime becomes 4000, so the next call counts only from there.
     */
    private fun accumulateWatchTime() {
        //累加时间
        if (playStartTime >= 0) {
            watchedTime += System.currentTimeMillis() - playStartTime
        }
        playStartTime = if (paused || ended) -1L else System.currentTimeMillis()
    }

    fun getVideoWatchTime(): Int {
        // Accumulating first includes the span currently playing. The Long sum is narrowed to Int
        // on return.
        accumulateWatchTime()
        return watchedTime.toInt()
    }

    /**
     * Kept last so every property initializer above has run before initViews assigns fields and
     * registers listeners.
     */
    init {
        initViews(context)
    }
}
