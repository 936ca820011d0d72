/*
 * Hosts a video player together with a loading indicator, error page, last-frame image,
 * full-screen control overlay and trial-end panel, and keeps them in step with playback. loadVideo
 * picks a URL for the chosen language, resets the per-video flags and hands off to togglePlay,
 * which either resumes the player or loads it. Player callbacks then report duration, progress,
 * errors and completion back here. Each progress tick passes through checkAccess, which ends
 * playback at the trial limit for videos without access_permission. Watch time is summed from
 * start and pause timestamps, and the host hears of exits, selections, starts, pauses and finishes
 * through PlayerCallback, set with setmIDoobyVideoPlayView.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.view.CommonMediaplayer
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.DoobyMuseumTryWatchEndView
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyVideoInfoModel

import java.util.ArrayList

class DoobyVideoPlayView : FrameLayout {
    /**
     * onExit is raised by the top back button, the overlay back button, and the end panel's know
     * and later buttons.
     */
    interface PlayerCallback {
        fun onExit()

        /**
         * 选中某个item进行播放的时候回调
         * @param position 选中的item下标
         */
        fun onItemSelected(position: Int)

        /**
         * 播放完成时的回调
         */
        fun onPlayFinished(isLastItem: Boolean)

        /**
         * 播放开始时的回调
         */
        fun onPlayStartedCallback()

        /**
         * 播放暂停时的回调
         */
        fun onPlayPausedCallback()
    }

    private val defaultTimeout = 5000L

    /**
     * Set by setTopBackVisible. True selects player mode 2 with overlay controls. False selects
     * mode 1, dismisses the overlay and keeps the error page, back button and end panel hidden,
     * even while their flags stay set.
     */
    private var topBackVisible = true
    /**
     * endViewShown and errorShown record the wanted state of the end panel and the error page, so
     * setTopBackVisible can reapply them after a mode change.
     */
    private var endViewShown = false
    private var errorShown = false
    private var loadingShown = false
    private var listener: PlayerCallback? = null
    /**
     * Set only when togglePlay pauses. onResume resumes the player only while this is false and
     * the video has not completed.
     */
    private var pausedByUser = false
    /**
     * Set by stopPlayback and cleared by loadVideo. While it is set, player errors clear the
     * spinner but do not show the error page.
     */
    private var stopped = false
    /**
     * Makes onPlayCompleted run once per loaded video, and makes togglePlay reload rather than
     * resume. loadVideo clears it.
     */
    private var completed = false
    private var curVideoInfo: DoobyVideoInfoModel? = null
    private var hideRunnable: Runnable? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var lastFrame: Bitmap? = null

    // 累计播放时长, 单位 毫秒
    protected var mVideoPlayTimeCount = -1L


    // 视频播放 开始时间, 单位 毫秒
    protected var mVideoStartTime = -1L
    /**
     * Stays -1 until onDurationKnown. While it is -1, checkAccess tests against the empty range
     * 0..-1, so the seek bar shows 0.
     */
    protected var mVideoDuration = -1

    // 页面标题名称
    private var pageTitle = ""

    // 当前正在播放的视频地址
    private var curUrl = ""

    val curDoobyVideoInfo: DoobyVideoInfoModel?
        get() = curVideoInfo

    val videoDuration: Int
        get() = mVideoDuration

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.dooby_video_play_view_layout, this)
        findViewById<ImageView>(R.id.doobyVideoPlayViewTopBackBtn).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                listener?.onExit()
            }
        })
        // Refresh reloads the current video with the default language, because loadVideo is called
        // here without the language flag.
        findViewById<DoobyErrorPageView>(R.id.doobyVideoPlayErrorView).setOnClickRefresh(object :
            DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                curVideoInfo?.let {
                    loadVideo(it)
                }
            }
        })
        findViewById<DoobyMuseumTryWatchEndView>(R.id.doobyVideoPlayViewFullEndView).setmIDoobyMuseumTryWatchEndView(
            object : DoobyMuseumTryWatchEndView.TryWatchEndListener {
                override fun onBuyClick() {
                    openPage("小学堂弹窗")
                }

                override fun onKnowClick() {
                    listener?.onExit()
                }

                // Normal completion of a watchable video passes true; this next button always
                // passes false.
                override fun onNextClick() {
                    listener?.onPlayFinished(false)
                }

                override fun onLaterClick() {
                    listener?.onExit()
                }
            })
        findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).setiMvPlayer(object :
            CommonMediaplayer.PlayerListener {
            // A known duration is treated as a successful load. It stores the length, clears the
            // spinner, error page and cover, and gives the duration to the overlay.
            override fun onDurationKnown(time: Int) {
                mVideoDuration = time
                setLoading(false)
                setDuration(time)
                setErrorVisible(false)
                hideLoadingCover()
            }

            override fun onError() {
                setLoading(false)
                // An error that follows stopPlayback, such as one at the trial limit, only clears
                // the spinner.
                if (!stopped) {
                    setErrorVisible(true)
                }
            }

            // Every progress tick goes through checkAccess, which both moves the seek bar and
            // enforces the trial limit.
            override fun onProgress(time: Int) {
                checkAccess(time)
            }

            override fun onCompleted() {
                onPlayCompleted()
            }
        })
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setmIDoobyVideoPlayFullScreenView(
            object : DoobyVideoPlayFullScreenView.Callback {
                override fun onSeek(progress: Int) {
                    seekPlayer(progress)
                }

                override fun onBackClick() {
                    listener?.onExit()
                }

                override fun onPlayClick() {
                    togglePlay()
                }

                override fun onTipsClick() {
                    openPage("小学堂播放页")
                }

                override fun onItemSelected(
                    position: Int,
                    doobyVideoInfoModel: DoobyVideoInfoModel
                ) {
                    MuseumNavigator.trackClickContent(
                        pageTitle,
                        fragment_id = doobyVideoInfoModel.id,
                        theme_id = doobyVideoInfoModel.theme_id,
                        themeLevel = doobyVideoInfoModel.level_id,
                        canWatch = doobyVideoInfoModel.access_permission
                    )
                    listener?.onItemSelected(position)
                }

                // Switching language reloads the same video from the start, using the other URL.
                override fun onLanguageSwitch(usDefaultLanguage: Boolean) {
                    curVideoInfo?.let {
                        loadVideo(it, usDefaultLanguage)
                    }
                }
            })
        // The cast throws if the loading view's background is not an AnimationDrawable.
        loadingAnimation =
            findViewById<ImageView>(R.id.doobyVideoPlayLoadingView).background as AnimationDrawable
    }

    /**
     * Reached from the player's completion callback and from checkAccess at the trial limit. It
     * does nothing while the error page is up, or if it already ran for this video. A video
     * without access_permission shows the end panel instead of reporting a finish. Only the last
     * item keeps its final frame on screen, and completion is tracked in every case that gets past
     * the guards.
     */
    private fun onPlayCompleted() {
        if (errorShown) return
        if (completed) {
            return
        }
        setLoading(false)

        completed = true
        showPausedState()
        curVideoInfo?.let {
            // 最后一课的最后一帧，保留画面
            if (it.mIsLastOneItem) {
                showLastFrame()
            }
            if (!it.access_permission) {
                showEndView()
            } else {
                listener?.onPlayFinished(true)
            }
            // 视频观看完成
            MuseumNavigator.trackCompleteContent(
                fragment_id = it.id,
                theme_id = it.theme_id,
                themeLevel = it.level_id,
                canWatch = it.access_permission
            )
        }

    }


    /**
     * Recycles any earlier captured frame, then shows the player's current bitmap in its place. If
     * capture throws, the image is hidden again so no stale frame stays visible.
     */
    private fun showLastFrame() {
        try {
            findViewById<ImageView>(R.id.doobyVideoLastImage).visibility = View.VISIBLE
            if (lastFrame != null && lastFrame?.isRecycled != null) {
                lastFrame?.recycle()
            }
            lastFrame = findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).getBitmap()
            findViewById<ImageView>(R.id.doobyVideoLastImage).setImageBitmap(lastFrame)
        } catch (throwable: Throwable) {
            Logger2.logError(throwable)
            findViewById<ImageView>(R.id.doobyVideoLastImage).visibility = View.GONE
        }
    }

    private fun hideLastFrame() {
        findViewById<ImageView>(R.id.doobyVideoLastImage).visibility = View.GONE
    }

    /**
     * loadingShown is never cleared, so the cover appears at most once per view instance.
     */
    private fun showLoadingCover() {
        if (loadingShown.not()) {
            loadingShown = true
            findViewById<ImageView>(R.id.doobyVideoLoadingCoverImage).visibility = View.VISIBLE
        }
    }

    private fun hideLoadingCover() {
        if (findViewById<ImageView>(R.id.doobyVideoLoadingCoverImage).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.doobyVideoLoadingCoverImage).visibility = View.GONE
        }
    }

    /**
     * Does nothing without a current video. A seek past the trial limit never reaches the player,
     * because checkAccess stops playback and runs completion instead.
     */
    private fun seekPlayer(progress: Int) {
        curVideoInfo?.let {
            if (checkAccess(progress)) {
                findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).seek(progress)
            }
        }
    }


    /**
     * errorShown is stored even when the page stays hidden in mode 1, so a later
     * setTopBackVisible(true) brings the page back. Showing the error also closes the current
     * watch-time span. The top back button shows only when both the mode and the error allow it,
     * so the user can leave from the error page.
     */
    private fun setErrorVisible(visible: Boolean) {
        errorShown = visible
        if (visible) {
            if (topBackVisible) {
                findViewById<DoobyErrorPageView>(R.id.doobyVideoPlayErrorView).showErrorPage()
            } else {
                findViewById<DoobyErrorPageView>(R.id.doobyVideoPlayErrorView).hideError()
            }
            // update record time
            onPlaying()
        } else {
            findViewById<DoobyErrorPageView>(R.id.doobyVideoPlayErrorView).hideError()
        }
        if (topBackVisible && visible) {
            findViewById<ImageView>(R.id.doobyVideoPlayViewTopBackBtn).visibility =
                View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.doobyVideoPlayViewTopBackBtn).visibility =
                View.GONE
        }
    }

    /**
     * The language switch is offered only when cn_url is non-empty. usDefaultLanguage true plays
     * url and false plays cn_url. A null URL becomes an empty string; togglePlay then returns at
     * once, and the spinner turned on below stays visible.
     */
    fun loadVideo(doobyVideoInfoModel: DoobyVideoInfoModel, usDefaultLanguage: Boolean = true) {

        removeCallbacks(hideRunnable)
        hideEndView()
        setErrorVisible(false)
        curVideoInfo = doobyVideoInfoModel
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setLanguageSwitch(
            !doobyVideoInfoModel.cn_url.isNullOrEmpty(),
            usDefaultLanguage
        )
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setFullScreenVideoInfo(
            doobyVideoInfoModel
        )
        curUrl = if (usDefaultLanguage) {
            doobyVideoInfoModel.url ?: ""
        } else {
            doobyVideoInfoModel.cn_url ?: ""
        }

        setLoading(true)
        findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).stop()
        stopped = false
        completed = false
        // Per-video counters restart at -1 before togglePlay starts the new URL.
        mVideoPlayTimeCount = -1L
        mVideoDuration = -1
        togglePlay()
    }

    fun stopPlayback() {
        stopped = true
        findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).stop()
    }

    fun setVideoList(infoList: ArrayList<DoobyVideoInfoModel>, forceShowFullScreen: Boolean = false) {
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setVideoList(
            infoList,
            forceShowFullScreen
        )
    }

    /**
     * Shows the play button as paused and closes the current watch-time span.
     */
    private fun showPausedState() {
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setPlayBtnStatus(
            false
        )
        onPlaying()
    }

    /**
     * A pause records play time and marks the pause as the user's. A start opens a new watch-time
     * span, then resumes if the player holds a loaded, unfinished video. Otherwise it loads curUrl
     * from the beginning with the cover shown, so pressing play after completion replays the
     * video.
     */
    private fun togglePlay() {
        if (this.curUrl.isEmpty()) return
        val mMediaPlayer = findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer)
        if (mMediaPlayer.isActive()) {
            findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).pause()
            onPlaying()
            pausedByUser = true
            findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setPlayBtnStatus(
                false
            )
        } else {
            pausedByUser = false
            onPlayStarted()
            if (mMediaPlayer.isLoaded() && !completed) {
                findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).resume()
                findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setPlayBtnStatus(
                    true
                )
            } else {
                completed = false
                showLoadingCover()
                findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).loadVideo(this.curUrl)
                findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setPlayBtnStatus(
                    true
                )
            }
        }
    }

    private fun setDuration(duration: Int) {
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setDuration(
            duration
        )
    }

    /**
     * Moves the seek bar and writes the progress, formatted by AppUtils2.formatTime, as the time
     * text.
     */
    private fun setTopViewOnProgressUpdate(progress: Int) {
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setSeekBarProgress(
            progress
        )
        findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).setSeekBarTime(
            AppUtils2.formatTime(progress)
        )
    }

    /**
     * Returns false and ends playback once a video without access_permission passes access_time *
     * 1000. The seek bar gets the progress only when it lies in 0..mVideoDuration and within any
     * trial limit, otherwise 0. For access_time 30 and progress 31000, the bar is set to 0, the
     * player stops, completion runs and any seek is refused. With access_permission true, every
     * in-range progress passes.
     */
    private fun checkAccess(progress: Int): Boolean {
        curVideoInfo?.let {
            setTopViewOnProgressUpdate(if (progress in 0..mVideoDuration && (it.access_permission || progress <= it.access_time * 1000)) progress else 0)
            if (!it.access_permission && progress > it.access_time * 1000) {
                stopPlayback()
                onPlayCompleted()
                return false
            }
        }
        return true
    }

    /**
     * Exceptions while toggling the indicator are logged and not rethrown.
     */
    private fun setLoading(state: Boolean) {
        try {
            if (state) {
                findViewById<ImageView>(R.id.doobyVideoPlayLoadingView).visibility = View.VISIBLE
                loadingAnimation?.start()
            } else {
                findViewById<ImageView>(R.id.doobyVideoPlayLoadingView).visibility = View.GONE
                loadingAnimation?.stop()
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun setmIDoobyVideoPlayView(i: PlayerCallback) {
        this.listener = i
    }

    /**
     * The mode numbers 2 and 1 are passed to the player unchanged. The end panel and error page
     * are then reapplied from their flags. The size update is posted to the player's message
     * queue, so it runs after this call returns.
     */
    fun setTopBackVisible(visible: Boolean) {
        this.topBackVisible = visible
        if (visible) {
            findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).setVideoMode(2)
            findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).resetControls()
        } else {
            findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).setVideoMode(1)
            findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).dismiss()
            findViewById<ImageView>(R.id.doobyVideoPlayViewTopBackBtn).visibility =
                View.GONE
        }
        if (endViewShown) {
            showEndView()
        } else {
            hideEndView()
        }
        if (errorShown) {
            setErrorVisible(true)
        } else {
            setErrorVisible(false)
        }
        findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).post(object : Runnable {
            override fun run() {
                findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).updateVideoSize()
            }
        })
    }

    /**
     * In mode 1 the panel is hidden but endViewShown keeps its old value, so onResume and
     * setTopBackVisible can show it later. The first show argument is 0 when account_enough and 1
     * otherwise. The second is true unless this is the last item. The message asks the user either
     * to unlock the level's lessons or to buy lessons.
     */
    private fun showEndView() {
        val videoInfo = curVideoInfo
        if (videoInfo == null) {
            hideEndView()
            return
        }
        if (topBackVisible && videoInfo != null) {
            endViewShown = true
            findViewById<DoobyMuseumTryWatchEndView>(R.id.doobyVideoPlayViewFullEndView).setAppConfigInfo(
                videoInfo.app_operate_pos_config_vo
            )
            findViewById<DoobyMuseumTryWatchEndView>(R.id.doobyVideoPlayViewFullEndView).show(
                if (videoInfo.account_enough) 0 else 1,
                videoInfo.mIsLastOneItem.not(),
                if (videoInfo.account_enough) "观看完整视频请先解锁${videoInfo.level_cn_name}的课程吧~" else "观看完整视频请购买课程哦～"
            )
        } else {
            findViewById<DoobyMuseumTryWatchEndView>(R.id.doobyVideoPlayViewFullEndView).hide()
        }
    }

    private fun hideEndView() {
        endViewShown = false
        findViewById<DoobyMuseumTryWatchEndView>(R.id.doobyVideoPlayViewFullEndView).hide()
    }


    /**
     * Pauses for the host's lifecycle and closes the watch-time span. pausedByUser is left
     * unchanged, so onResume can resume playback on its own.
     */
    fun onPause() {
        try {
            removeCallbacks(hideRunnable)
            findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).pause()
            onPlaying()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * When an end panel is pending in mode 1, it only reapplies the panel, which keeps it hidden
     * and leaves playback stopped. Otherwise it resumes unless the user paused or the video
     * completed, and opens a new watch-time span.
     */
    fun onResume() {
        try {
            if (endViewShown && !topBackVisible) {
                showEndView()
            } else if (!pausedByUser && !completed) {
                findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).resume()
                onPlayStarted()
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Releases the player, resets the overlay and recycles the captured frame. Exceptions are
     * logged, so teardown does not throw.
     */
    fun onDestroy() {
        try {
            removeCallbacks(hideRunnable)
            findViewById<CommonMediaplayer>(R.id.doobyVideoPlayer).release()
            findViewById<DoobyVideoPlayFullScreenView>(R.id.doobyVideoPlayViewFullScreenView).reset()
            if (lastFrame != null && lastFrame?.isRecycled != null) {
                lastFrame?.recycle()
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * A logged-out user is sent to login only while isTutorialShown is false; it is set then, and
     * later taps do nothing until the login page closes. A logged-in user opens jump_url, or
     * nothing happens if the config is null.
     */
    private fun openPage(activityTitle: String?) {
        if (UiUtils.isLoggedIn().not()) {
            if (AppConfig.isTutorialShown.not()) {
                AppConfig.isTutorialShown = true
                val b = Bundle()
                b.putBoolean("IS_BACK_TO_FROM", false)
                b.putString("SOUCE_TYPE", "APP_GALLERY")
                RouterManager.getInstance().startActivity("/biz_account_ui/login", b)
            }
        } else {
            curVideoInfo?.app_operate_pos_config_vo?.let {
                if (UiUtils.isLoggedIn().not()) {
                    if (AppConfig.isTutorialShown.not()) {
                        AppConfig.isTutorialShown = true
                        val b = Bundle()
                        b.putBoolean("IS_BACK_TO_FROM", false)
                        b.putString("SOUCE_TYPE", "APP_OTHERS")
                        RouterManager.getInstance()
                            .startActivity("/biz_account_ui/login", b)
                    }
                } else {
                    // Opens the configured jump_url in a portrait web page, titled with the
                    // caller's text or left empty.
                    CommonFullH5PortraitActivity.start(
                        context,
                        it.jump_url,
                        false,
                        title = activityTitle ?: ""
                    )
                }
            }
        }
    }

    /**
     * Called wherever playback halts: user pause, host pause, error and completion. It reports a
     * pause to the listener, adds the open span to the total and marks no span as open.
     */
    private fun onPlaying() {
        listener?.onPlayPausedCallback()
        updatePlayTime()
        mVideoStartTime = -1L
    }

    /**
     * 更新累计播放时长
     */
    private fun updatePlayTime() {
        // With no open span there is nothing to add, so repeated pauses do not count time twice.
        if (mVideoStartTime < 0) return
        // The start mark moves to now, so getVideoWatchTime can be called mid-play without double
        // counting. The total starts at -1 for each video, so 5000 ms of play gives 4999 and
        // reports 4 seconds.
        mVideoPlayTimeCount += System.currentTimeMillis() - mVideoStartTime
        mVideoStartTime = System.currentTimeMillis()
    }

    /**
     * Hides any kept last frame, tells the listener and opens a watch-time span.
     */
    private fun onPlayStarted() {
        hideLastFrame()
        listener?.onPlayStartedCallback()
        mVideoStartTime = System.currentTimeMillis()
    }

    /**
     * 获取累计播放时长 单位 秒
     */
    fun getVideoWatchTime(): Int {
        // Folds any open span into the total first, so the result includes the time played so far.
        updatePlayTime()
        return (mVideoPlayTimeCount / 1000).toInt()
    }

    /**
     * Used as the page name when a selected item's click is tracked.
     */
    fun setPageTitle(t: String?) {
        pageTitle = t ?: ""
    }
}
