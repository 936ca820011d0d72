/*
 * Plays one museum video, or one item of a video list, and loads each item's details through the
 * presenter before handing it to the play view. initViews reads the ids from the intent and starts
 * the first load. The presenter answers through showVideo for a single item, showVideoList for an
 * item with its list, or onSpellBegin when loading fails. videoInfoList and curPlayPosition hold
 * the list and the current index. playVideo moves between items, and prepareVideo numbers the
 * item, passes it to the player and reports that it started. A video that arrives while the
 * activity is paused is kept in pendingVideoInfo and shown in onResume.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.events.FinishActivityEvent
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyVideoInfoModel
import com.valratec.android.main.presenter.DoobyVideoPresenter
import com.valratec.android.main.view.DoobyVideoPlayView
import kotlinx.android.synthetic.main.dooby_museum_video_activity_layout.*

/**
 * Dooby Museum Video Activity
 *
 */
@Route(path = "/biz_main/dooby_museum_video")
class DoobyMuseumVideoActivity: BaseBizActivity(), DoobyVideoPresenter.DoobyVideoView {
    // Receives this activity as its view, so load results come back through showVideo,
    // showVideoList and onSpellBegin.
    private val presenter = DoobyVideoPresenter(this, this)
    // An empty list means single-video mode, and the refresh button then reloads resId instead of
    // a list item.
    private val videoInfoList = ArrayList<DoobyVideoInfoModel>()
    // Index into videoInfoList; showVideoList resets it to 0 and playVideo only sets it for
    // in-range positions.
    private var curPlayPosition = 0
    // Holds the most recent video delivered while paused; a later one replaces an earlier one.
    private var pendingVideoInfo: DoobyVideoInfoModel? = null
    private var museumType = ""
    private var resId = ""
    private var systemId = ""
    private var levelId = ""
    private var isPaused = false

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    override fun getContentLayoutId() = R.layout.dooby_museum_video_activity_layout

    override fun initViews(savedInstanceState: Bundle?) {
        commonProcessingView = LoadingDialog(this)
        // The back button stays hidden until an error page is shown.
        onSpellPause()
        doobyVideoTopErrorPageView.setOnClickRefresh {
            // Refresh reloads the current list item, or repeats the first load while no list exists.
            if (curPlayPosition < videoInfoList.size) {
                playVideo(curPlayPosition, null, false)
            } else {
                loadVideo(resId, systemId, museumType, true)
            }
        }
        doobyVideoPlayView.setmIDoobyVideoPlayView(object : DoobyVideoPlayView.PlayerCallback{
            override fun onPlayPausedCallback() {
            }

            override fun onPlayStartedCallback() {
            }

            override fun onExit() {
                onClickBackBtn()
            }

            override fun onItemSelected(position: Int) {
                playVideo(position, null, false)
            }

            // Reports the exit of the current video only when a next item exists. The following
            // playVideo leaves the page once the list is done, e.g. size 3 and curPlayPosition 2
            // gives position 3, which is not below 3, so back is triggered.
            override fun onPlayFinished(isFinished: Boolean) {
                if (curPlayPosition + 1 < videoInfoList.size) {
                    val videoItem = videoInfoList[curPlayPosition + 1]
                    saveProgress(videoItem, isFinished)
                }
                playVideo(curPlayPosition + 1, null, true)
            }
        })
        doobyVideoPlayView.setTopBackVisible(true)
        // Any exception while reading extras is logged, and then no first load is started.
        try {
            resId = intent.getStringExtra("DOOBY_MUSEUM_RES_ID") ?: ""
            systemId = intent.getStringExtra("SYSTEM_ID") ?: ""
            levelId = intent.getStringExtra("LEVEL_ID") ?: ""
            museumType = intent.getStringExtra("DOOBY_MUSEUM_TYPE") ?: ""
            val sourceTypeStr = intent.getStringExtra("SOUCE_TYPE") ?: ""
            pageSource = sourceTypeStr
            doobyVideoPlayView.setPageTitle(pageSource)
            // The first load passes isReload true; list items are loaded later with false.
            loadVideo(resId, systemId, museumType, true)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    override fun onClickBackBtn() {
        // Reports the watch time of the current video before the base class handles leaving.
        saveWatchProgress()
        super.onClickBackBtn()
    }

    override fun onResume() {
        doobyVideoPlayView.onResume()
        isPaused = false
        // Shows the deferred video once, then clears it so a later resume does not show it again.
        pendingVideoInfo?.let {
            showVideo(it)
            pendingVideoInfo = null
        }
        super.onResume()
    }

    override fun onPause() {
        doobyVideoPlayView.onPause()
        isPaused = true
        super.onPause()
    }

    override fun onDestroy() {
        doobyVideoPlayView.onDestroy()
        super.onDestroy()
    }

    private fun showSingleVideo(videoInfo: DoobyVideoInfoModel?) {
        // A null video is ignored, and the list is left unchanged.
        videoInfo ?: return
        prepareVideo(videoInfo)
        // Clearing the list leaves curPlayPosition not below size, so refresh falls back to
        // reloading resId.
        videoInfoList.clear()
        doobyVideoPlayView.setVideoList(videoInfoList)
    }

    private fun playVideo(position: Int, videoInfo: DoobyVideoInfoModel?, isAutoPlay: Boolean) {
        // Any position past the end leaves the page instead of playing.
        if (position < videoInfoList.size) {
            curPlayPosition = position
            // 标记选中状态
            markSelected(position)
            // The list with the new selection reaches the play view before the item's details are
            // loaded.
            doobyVideoPlayView.setVideoList(videoInfoList, isAutoPlay)
            if (videoInfo != null) {
                prepareVideo(videoInfo)
            } else {
                // Without details, the item is fetched by id, system_id and type, and the result
                // comes back through a presenter callback.
                loadVideo(videoInfoList[position].id, videoInfoList[position].system_id, videoInfoList[position].type, false)
            }
        } else {
            onClickBackBtn()
        }
    }

    private fun prepareVideo(videoInfo: DoobyVideoInfoModel) {
        // 标记当前的索引
        var videoIndex = MuseumNavigator.indexOfVideo(videoInfo, videoInfoList)
        // 当前专辑最后一个
        videoInfo.mIsLastOneItem = MuseumNavigator.isLastVideo(videoInfo, videoInfoList)
        if (videoIndex >= 0) {
            // The number shown is 1-based, e.g. list index 4 is formatted from 5.
            videoIndex += 1
            videoInfo.mCustomPosition =
                    MuseumNavigator.formatTwoDigits(videoIndex)
        }
        doobyVideoPlayView.loadVideo(videoInfo)

        // Only for cartoons, the pair is stored as system_id and lesson_id joined by an
        // underscore.
        if ("CARTOON" == museumType) {
            PreferenceStore.getInstance().putString("CUR_WATH_MUSEUM_CARTOON_ID", videoInfo.system_id + "_" + videoInfo.lesson_id)
        }

        //数据上报
        MuseumNavigator.trackStartContent(videoInfo.id, videoInfo.theme_id, videoInfo.level_id, videoInfo.access_permission)

    }

    // 标记选中状态
    private fun markSelected(position: Int) {
        // Exactly one in-range position ends up selected; every other item is cleared.
        for (i in 0 until videoInfoList.size) {
            with(videoInfoList[i]) {
                mIsSelected = i == position
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Presenter View
    ///////////////////////////////////////////////////////////////////////////
    override fun showVideo(doobyVideoInfoModel: DoobyVideoInfoModel) {
        // Deferring here keeps the player from loading while the activity is in the background.
        if (isPaused) {
            pendingVideoInfo = doobyVideoInfoModel
            return
        }
        setErrorState(false)
        prepareVideo(doobyVideoInfoModel)
    }

    override fun onSpellBegin() {
        setErrorState(true)
    }

    // Finds the delivered item in the list by id and starts there; with no match, playback starts
    // at index 0.
    override fun showVideoList(
        doobyVideoInfoModel: DoobyVideoInfoModel,
        videoInfoList: ArrayList<DoobyVideoInfoModel>?
    ) {
        setErrorState(false)
        this.videoInfoList.clear()
        curPlayPosition = 0
        if (videoInfoList != null) {
            for (i in 0 until videoInfoList.size) {
                if (videoInfoList[i].id == doobyVideoInfoModel.id) {
                    curPlayPosition = i
                    videoInfoList[i].mIsSelected = true
                    break
                }
            }
            this.videoInfoList.addAll(videoInfoList)
        }
        // A null or empty list falls back to single-video mode.
        if (this.videoInfoList.isEmpty()) {
            showSingleVideo(doobyVideoInfoModel)
        } else {
            // Passing the model already received avoids a second fetch for the starting item.
            playVideo(curPlayPosition, doobyVideoInfoModel, false)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 私有方法
    ///////////////////////////////////////////////////////////////////////////
    private fun loadVideo(resId: String, systemId: String, museumType: String, isReload: Boolean) {
        presenter.loadVideoInfo(resId, systemId, museumType, isReload)
    }

    // The error page shows the back button, and success hides both again.
    private fun setErrorState(isError: Boolean) {
        if (isError) {
            doobyVideoTopErrorPageView.showErrorPage()
            showBackButton()
        } else {
            doobyVideoTopErrorPageView.hideError()
            onSpellPause()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////
    fun onEventMainThread(event: FinishActivityEvent) {
        finish()
    }

    /**
     * 我的博物馆退出的时候调用
     */
    private fun saveWatchProgress() {
        val videoInfo = doobyVideoPlayView.curDoobyVideoInfo
        if (videoInfo != null) {
            MuseumNavigator.trackExitContent(videoInfo.id, videoInfo.theme_id, videoInfo.level_id, videoInfo.access_permission, doobyVideoPlayView.getVideoWatchTime())
        }
    }

    /**
     * 更新播放进度  自动切换视频的时候调用
     */
    private fun saveProgress(videoInfoModel: DoobyVideoInfoModel,isFinished: Boolean) {
        // Reports the exit of whatever the player currently holds, with its watch time; errors are
        // logged so auto-advance still moves on.
        try {
            // 调用离开该页面接口
            val videoInfo = doobyVideoPlayView.curDoobyVideoInfo
            if (videoInfo != null) {
                MuseumNavigator.trackExitContent(videoInfo.id, videoInfo.theme_id, videoInfo.level_id, videoInfo.access_permission, doobyVideoPlayView.getVideoWatchTime())
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    //隐藏"返回"按钮
    fun onSpellPause() {
        // baseBackBtn is kept hidden while a video plays normally.
        baseBackBtn.setVisibility(View.GONE)
    }

    //打开"返回"按钮
    fun showBackButton() {
        baseBackBtn.setVisibility(View.VISIBLE)
    }
}
