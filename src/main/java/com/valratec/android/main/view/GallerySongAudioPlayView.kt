/*
 * Plays a song list through the shared MvPlayer instance and keeps the controls, seek bar, time
 * text and hint tips in step with it. playSongAt picks a song and asks the listener for its data
 * through onPlayRequest, and the host hands the fetched model back through playModel, which starts
 * MvPlayer. Player callbacks feed the duration and progress back in. Each progress tick runs
 * through isSeekAllowed, which enforces the preview limit for songs without access_permission. The
 * paused and autoPlayPending flags decide whether playModel really starts playback, and listening
 * time is summed in milliseconds across play segments.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.lesson.MvPlayer
import com.valratec.android.main.lesson.MvPlayer.MvPlayerListener
import com.valratec.android.main.model.DoobyVideoInfoModel
import kotlinx.android.synthetic.main.gallery_song_audio_play_view_layout.view.*

/**
 * 唱片集-音频控制器
 */
class GallerySongAudioPlayView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr:Int = 0)  : FrameLayout(context, attrs, defStyleAttr) {

    // Background of the play image view, started and stopped together with playback.
    private var playAnimation: AnimationDrawable? = null
    private var mPlayerStateListener: PlayStateListener? = null
    private val playList = arrayListOf<DoobyVideoInfoModel>()
    // Set true by playSongAt when a data request goes out and cleared by playModel, pausePlay and
    // reset; while true, clicks on previous, next and play/pause are ignored.
    private var isLoading = false
    private var curPlayModel : DoobyVideoInfoModel? = null
    private var currentIndex = 0

    // 标记播放状态
    private var paused = false
    // paused records a pause or resume made with togglePlay; autoPlayPending overrides it once, so
    // playModel still starts the next song after a skip or an autoPlay setPlayList even when the
    // user had paused.
    private var autoPlayPending = false
    // Stays -1 until onPrepared, so isSeekAllowed resets every position to 0 before the duration
    // is known.
    protected var mVideoDuration = -1
    // -1 means no segment is open, and updatePlayTime then adds nothing.
    protected var mVideoStartTime: Long = -1 // 视频播放开始时间
    // Starts at -1, so getVideoWatchTime returns 0 before any playModel, because -1 / 1000 is 0 in
    // integer division.
    protected var mVideoPlayTimeCount: Long = -1 // 视频播放时长累计
    private var progressRunnable: Runnable? = null

    init {
        initView()
        // Posted 3000 ms after a preview song hits its limit, and removed again by
        // stopProgressTimer on any skip, stop or new list.
        progressRunnable = Runnable {
            currentIndex++
            playSongAt(currentIndex)
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.gallery_song_audio_play_view_layout, this)
        playAnimation = doobySongPlayImageView.background as AnimationDrawable
        MvPlayer.getInstance().initPlayer()

        // 设置进度条拖动事件
        songAudioSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 拖动过程中不断回调
                if (seekBar != null && fromUser) {
                    // User drags seek straight away; the preview-limit check runs only when the
                    // drag ends, through seekTo.
                    MvPlayer.getInstance().seekTo(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 拖动完成回调
                seekBar?.progress?.let { seekTo(it) }
            }
        })

        // 设置音频播放回调
        MvPlayer.getInstance().setListener(object : MvPlayerListener {
            override fun onPrepared(duration: Int) {
                // 音频准备完毕后可获取音频时长
                mVideoDuration = duration
                songAudioSeekBar.max = duration
                galleryPlaySongTimeTv.text = "${AppUtils2.formatTime(songAudioSeekBar.progress)}/${AppUtils2.formatTime(songAudioSeekBar.max)}"
            }

            override fun onProgress(currentPos: Int) {
                // 播放进度不断回调
                isSeekAllowed(currentPos)
            }

            override fun onCompletion() {
                // 播放完毕->自动播放下一首
                handlePlayCompleted()
            }

            override fun onPause() {
                // The player was paused elsewhere: show the paused state as pausePlay does,
                // without pausing the player again.
                playSongBtn.setImageResource(R.drawable.gallery_song_play_btn)
                curPlayModel?.let {
                    it.mIsPlaying = false
                    mPlayerStateListener?.onPlayStop(it)
                }
                toggleAnimation(false)
            }

            override fun onError() {
                // 播放异常
            }
        })

        // 上一曲按钮
        preSongBtn.setOnClickListener(PreSongClickListener {
            // Index 0 has no previous song, so the click is ignored there.
            if (!isLoading && currentIndex > 0) {
                stopProgressTimer()
                autoPlayPending = true // 切歌要立即播放，不遵循历史暂停状态
                playPrevious() // 播放上一首
            }
        })

        // 下一曲按钮
        nextSongBtn.setOnClickListener(NextSongClickListener {
            if (!isLoading && currentIndex < playList.size - 1) {
                stopProgressTimer()
                // 标记下一首才立即播放，不遵循历史暂停状态
                autoPlayPending = true
                // hasEnded = true sends a preview song to the plain next-song branch instead of
                // the 3 s delayed switch.
                handlePlayCompleted(hasEnded = true) // 播放下一首
            }
        })

        // 播放/暂停按钮
        playSongBtn.setOnClickListener(PlaySongClickListener {
            if(!isLoading) {
                togglePlay()
            }
        })

        // 进入绑定MV的视频播放页
        gallerySongPlayViewGoToMvBtn.setOnClickListener(GoToMvClickListener {
            curPlayModel?.let { model ->
                MuseumNavigator.handleContentClick(context, model.id, model.system_id, model.type, model.access_permission, "儿歌馆", "APP_GALLERY", "儿歌馆", themeId = model.theme_id, themeLevel = model.level_id)
            }
        })
    }

    /**
     * 切换播放/暂停状态
     */
    private fun togglePlay() {
        // Pausing through this button sets paused, so the next fetched song will not auto-start
        // unless autoPlayPending is set.
        if (MvPlayer.getInstance().isPlaying()) {
            paused = true
            pausePlay()
        } else {
            paused = false
            // 根据当前设备及订阅状态，判断是否可以观看完整版
            checkPlayPermission()

            // An inactive player needs a fresh data request; the pause icon and animation are
            // shown before the data arrives.
            if (!MvPlayer.getInstance().isActive()) {
                // 播放暂停后又播放，如果之前的播放资源已经release，则需要重新初始化播放流程
                playSongAt(currentIndex)
                playSongBtn.setImageResource(R.drawable.gallery_song_pause_btn)
                toggleAnimation(true)
            } else {
                // 继续播放当前音频
                MvPlayer.getInstance().resume()
                // The paused interval is not counted, because pausePlay already closed the
                // previous segment with updatePlayTime.
                mVideoStartTime = System.currentTimeMillis() // 恢复播放后重新记录起始时间
                curPlayModel?.let {
                    it.mIsPlaying = true
                    mPlayerStateListener?.onPlayStart(it)
                    toggleAnimation(true)
                }
                playSongBtn.setImageResource(R.drawable.gallery_song_pause_btn)
            }
        }
    }

    /**
     * 页面播放状态监听设置
     */
    fun setmIGallerySongAudioPlayView(playStateListener: PlayStateListener) {
        this.mPlayerStateListener = playStateListener
    }

    // Nothing happens when no song is selected.
    private fun seekTo(progress: Int) {
        if (curPlayModel != null) {
            if (isSeekAllowed(progress)) {
                MvPlayer.getInstance().seekTo(progress)
            }
        }
    }

    /**
     * 是否允许seek，如果不可以则复位song时间，且回到0位
     */
    private fun isSeekAllowed(progress: Int) : Boolean {
        // Example: access_time 30, no permission, duration 120000, progress 31000: the bar resets
        // to 0, 31000 > 30000 stops the song with a delayed next, and false is returned. With
        // permission, progress 50000 stays. No current model returns true.
        curPlayModel?.let { model ->
            val targetProgress = if (progress in 0..mVideoDuration && (model!!.access_permission || progress <= model!!.access_time * 1000)) {
                progress
            } else {
                0 // 超过试听限制，直接复位为0
            }

            songAudioSeekBar.progress = targetProgress
            galleryPlaySongTimeTv.text = "${AppUtils2.formatTime(targetProgress)}/${AppUtils2.formatTime(songAudioSeekBar.max)}"

            if (!model!!.access_permission && progress > model!!.access_time * 1000) {
                // 非VIP超过试听限制，直接停止
                handlePlayCompleted(hasEnded = false, accessPermission = model.access_permission)
                return false
            }
        }
        return true
    }

    // Runs on every song switch, so onPlayStop and trackCompleteContent fire for skipped songs
    // too, whenever a model is set.
    private fun stopPlayback() {
        curPlayModel?.let {
            it.mIsPlaying = false
            mPlayerStateListener?.onPlayStop(it)
            // 保存完成记录
            MuseumNavigator.trackCompleteContent(it.id, it.theme_id, it.level_id, it.access_permission)
        }

        galleryPlaySongTimeTv.text = "00:00/00:00"
        songAudioSeekBar.progress = 0
        songAudioSeekBar.max = 0
        // The seek bar is cleared before the player stops; the new max comes from the next
        // onPrepared.
        MvPlayer.getInstance().stop()
        // 切歌时暂停
        playSongBtn.setImageResource(R.drawable.gallery_song_play_btn)

        // 取消播放计时
        stopProgressTimer()
    }

    // The click handler already ensured currentIndex > 0, so the index does not go negative here.
    private fun playPrevious() {
        stopPlayback()
        currentIndex--
        playSongAt(currentIndex)
    }

    private fun handlePlayCompleted(hasEnded: Boolean = false, accessPermission: Boolean = true) {
        stopPlayback()

        // A preview stop on the last song only stops; nothing is scheduled. In the else branch,
        // moving past the end makes playSongAt wrap to 0 and call onPlayListEnd.
        if (!hasEnded && !accessPermission) {
            // 非VIP鉴权导致的播放结束，3s后再继续下一首
            if (currentIndex < playList.size - 1) {
                // 设置播放过程中提示语
                showHintTips("该曲为试听歌曲，<font color=\"#FFD367\">${3}s</font>后自动切换下一首")
                postDelayed(progressRunnable, 3000)
            }

        } else {
            // 章节自然播放完毕，或者是点了下一首，切换到下一首，到最后一首则回调
            currentIndex ++
            playSongAt(currentIndex)
        }
    }

    /**
     * 播放器选区是否为空
     */
    fun isPlayListEmpty() : Boolean {
        return playList.isEmpty()
    }

    /**
     * 设置播放列表
     */
    fun setPlayList(list: ArrayList<DoobyVideoInfoModel>, startIndex: Int = 0, autoPlay: Boolean = true) {
        // The list is copied, so later changes to the caller's list do not affect playback.
        playList.clear()
        playList.addAll(list)

        // 确保在调用setPlayList时，不会残留旧的timer和遗留状态
        stopProgressTimer()

        // Cleared before stopPlayback, so the old song gets no onPlayStop or completion tracking
        // when a new list replaces it.
        curPlayModel = null

        currentIndex = startIndex  // 起始播放位置
        stopPlayback()

        // 起始播放位置的数据重置
        if (startIndex < playList.size) {
            curPlayModel = playList[startIndex]
        }

        updateNavButtons()
        if (autoPlay) {
            // 只有显式要求自动播放时，才立即播放
            autoPlayPending = true
            playSongAt(startIndex)
        } else {
            // 初始化标题数据
            curPlayModel?.let {
                gallerySongPlayViewTitleTv.text = "${it.level_cn_name}-${it.name}"
            }
        }
    }

    /**
     * 播放指定音频
     */
    fun playModel(model: DoobyVideoInfoModel) {
        // Called by the host with the fetched data for the requested song. The title is always
        // updated, but playback starts only if the user has not paused or autoPlayPending is set.
        isLoading = false
        curPlayModel = model
        gallerySongPlayViewTitleTv.text = "${model.level_cn_name}-${model.name}"

        curPlayModel?.let { model ->
            // 控制准备数据请求过程中无需自动播放
            if (!paused || autoPlayPending) {
                // 只有在非暂停状态，或者是autoPlayPending为true才立即播放
                autoPlayPending = false

                // 初始化播放时间统计
                mVideoStartTime = System.currentTimeMillis() // 记录试听开始时间
                // Each newly started song begins a fresh watch-time count.
                mVideoPlayTimeCount = 0L // 累计的试听时长复位为0

                // 根据当前设备及订阅状态，判断是否可以观看完整版
                checkPlayPermission()

                // 播放流程
                model.mIsPlaying = true
                mPlayerStateListener?.onPlayStart(model)
                // onPlayStart is reported before MvPlayer.play is called.
                MvPlayer.getInstance().play(model.url)
                playSongBtn.setImageResource(R.drawable.gallery_song_pause_btn)
                toggleAnimation(true)

                // 音频章节开始播放
                MuseumNavigator.trackStartContent(model.id, model.theme_id, model.level_id, model.access_permission)
            }
        }
    }

    /**
     * 更新播放时间并累计到总时长
     */
    private fun updatePlayTime() {
        // Closes the open segment and starts a new one at now, so repeated calls never count the
        // same milliseconds twice.
        if (mVideoStartTime < 0) return // 尚未开始播放
        val currentTime = System.currentTimeMillis()
        mVideoPlayTimeCount += currentTime - mVideoStartTime
        mVideoStartTime = currentTime // 更新起始时间
    }

    /**
     * 获取视频已观看时长（秒）
     */
    fun getVideoWatchTime(): Int {
        // Includes the running segment up to now; for example 90500 ms gives 90.
        updatePlayTime()
        return (mVideoPlayTimeCount / 1000).toInt() // 转换为秒
    }

    /**
     * 播放权限检查及文案渲染
     * 根据当前设备及订阅状态，判断是否可以观看完整版，渲染文案提示
     */
    private fun checkPlayPermission() {
        // Only the tip for users who have no purchase is clickable, through needLogin = true.
        curPlayModel?.let {
            if (!it.access_permission) {
                if (it.account_enough) {
                    showHintTips("畅听完整版请先解锁${it.level_cn_name}的课程吧~")
                } else {
                    showHintTips("正在试听，畅听完整版请先<font color=\"#FFD367\">购买课程</font>吧~", true)
                }
            } else {
                hideHintTips()
            }
        }
    }

    // Clears the list and position without calling onPlayStop; the paused and autoPlayPending
    // flags keep their values.
    fun reset() {
        curPlayModel = null
        currentIndex = 0
        isLoading = false
        playList.clear()

        galleryPlaySongTimeTv.text = "00:00/00:00"
        MvPlayer.getInstance().stop()

        // 取消播放计时
        stopProgressTimer()
    }

    /**
     * 切换到列表中的指定音频，并请求其播放数据
     * 超出列表末尾时回到首位并回调列表结束
     */
    private fun playSongAt(index: Int) {
        // A negative index leaves curPlayModel null and sends nothing. Example: with 5 songs,
        // index 5 sets currentIndex to 0 and calls onPlayListEnd, but requests no song, so
        // playback stops at the end.
        curPlayModel = null
        currentIndex = index

        if (currentIndex in 0 until playList.size) {
            curPlayModel = playList[index]
        } else if (currentIndex >= playList.size) {
            currentIndex = 0
            mPlayerStateListener?.onPlayListEnd()
        }

        updateNavButtons()  // 更新按钮状态

        curPlayModel?.let {
            isLoading = true
            // 获取新音频数据
            mPlayerStateListener?.onPlayRequest(it.id, it.system_id)
        }
    }

    // With a single song only previous is disabled, because of the else-if; the next click is
    // still ignored by its size check.
    private fun updateNavButtons() {
        // 同步更新按钮状态
        preSongBtn.isEnabled = true
        nextSongBtn.isEnabled = true
        if (currentIndex == 0) {
            preSongBtn.isEnabled = false
        } else if (currentIndex == playList.size -1) {
            nextSongBtn.isEnabled = false
        }
    }

    /**
     * 暂停播放
     */
    fun pausePlay() {
        // Public, so the host can pause; the watch-time segment is closed and any pending
        // auto-switch is cancelled.
        MvPlayer.getInstance().pause()
        playSongBtn.setImageResource(R.drawable.gallery_song_play_btn)
        curPlayModel?.let {
            it.mIsPlaying = false
            mPlayerStateListener?.onPlayStop(it)
        }
        stopProgressTimer()
        isLoading = false

        updatePlayTime()
        // 动画关闭
        toggleAnimation(false)
    }

    /**
     * 取消待执行的自动切歌任务，并隐藏提示
     */
    private fun stopProgressTimer() {
        // Also hides the preview hint, even one shown by checkPlayPermission.
        removeCallbacks(progressRunnable)
        hideHintTips()
    }

    /**
     * 展示提示文案，needLogin为true时点击提示可去登录或购买课程
     */
    fun showHintTips(text: String, needLogin: Boolean = false) {
        // The text is rendered as HTML, so the font tags in the callers' strings colour part of
        // the tip.
        AppHelper.setHtmlText(gallerySongHintTipsTv, text)
        gallerySongHintTipsTv.visibility = View.VISIBLE

        // The click listener is replaced on every call; with needLogin false a tap does nothing.
        gallerySongHintTipsTv.setOnClickListener(HintTipsClickListener {
            if (needLogin) {
                // 条件：未登录（需要去登录）；
                if (!UiUtils.isLoggedIn()) {
                    // The login route opens only while AppConfig's tutorial flag is unset; the
                    // flag is set first, so later taps do nothing until the login page closes.
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        RouterManager.getInstance().startActivity("/biz_account_ui/login", Bundle().apply {
                            putBoolean("IS_BACK_TO_FROM", false)
                            putString("SOUCE_TYPE",  "APP_OTHERS")
                        })
                    }
                    return@HintTipsClickListener
                } else {
                    // 已登录，需去购买单课
                    curPlayModel?.app_operate_pos_config_vo?.let { operateModel ->
                        CommonFullH5PortraitActivity.start(context, operateModel.jump_url, false, title = "小学堂播放页")
                    }
                }
            }
        })
    }

    fun hideHintTips() {
        // INVISIBLE keeps the tip's layout space, so the controls do not shift.
        gallerySongHintTipsTv.visibility = View.INVISIBLE
    }

    fun getCurPlayModel() : DoobyVideoInfoModel ?{
        return curPlayModel
    }

    fun isPlaying() : Boolean {
        return MvPlayer.getInstance().isPlaying()
    }

    private fun toggleAnimation(play: Boolean) {
        // Animation failures are logged and do not stop playback.
        try {
            if (play) {
                playAnimation?.start()
            } else {
                playAnimation?.stop()
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * 释放播放器资源
     */
    fun releasePlayer() {
        // Releases the shared player; togglePlay then finds it inactive and requests the song
        // again.
        MvPlayer.getInstance().release()
    }

    /**
     * 监听播发相关控制状态
     */
    interface PlayStateListener {
        // 开始播放
        fun onPlayStart(model: DoobyVideoInfoModel)

        // 停止播放
        fun onPlayStop(model: DoobyVideoInfoModel)

        // 创建播放请求
        fun onPlayRequest(id: String, systemId: String)

        // 播放列表结束
        fun onPlayListEnd()
    }
}
