/*
 * Shows and edits the background music attached to a FeedInfo while a post is composed. The host
 * context must be a BaseEnjoyActivity. Its result callback receives the BGMusic returned by the
 * screen opened on tap, and its lifecycle drives the release of the shared AudioPlayer on destroy.
 * setData binds the feed. After that, random fetches, picks and deletions all write into that same
 * FeedInfo and then call onUpdateMusic to refresh the label and the refresh icon. Audio plays only
 * when a random fetch is started from the refresh icon.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.BGMusic
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.MusicMO
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.music.AudioPlayer
import com.solnorio.android.common.SpHelper
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.RepeatGuard
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishFeedMusicV2Binding

import kotlin.math.max

class PublishMusicView(private val mContext: Context, set: AttributeSet?) : LinearLayout(mContext, set), LifecycleObserver {

    companion object {
        const val TAG = "PublishMusicView"
        /**
         * Tags the screen opened from llRoot, so the result callback can tell its result apart
         * from others the activity receives.
         */
        const val REQUEST_CODE = 1005
    }

    private var mBinding: IncludePublishFeedMusicV2Binding? = null

    private var mActivity: BaseEnjoyActivity? = null

    private var mFeedInfo: FeedInfo? = null

    private var mEditable: Boolean = true

    private var mRandomMusic: Boolean = true

    init {
        initView()
    }

    private fun initView() {
        // In the layout editor the context is not a BaseEnjoyActivity, so the cast is skipped and
        // mActivity stays null; the result callback, lifecycle observer and network calls are then
        // never set up.
        if (!isInEditMode) {
            mActivity = mContext as BaseEnjoyActivity
        }
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.include_publish_feed_music_v2, this, true
        )
        initAction()
    }

    private fun initAction() {
        // The refresh icon is the only path that passes play = true, so a tap both replaces the
        // track and starts playback.
        mBinding?.ivMusicAgain?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (RepeatGuard.isRepeatedClick()) return
                onClickRandomBGMusic(true)
            }
        })

        mBinding?.llRoot?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (RepeatGuard.isRepeatedClick()) return
                // When setEdit(false) has been called, taps on the row are ignored, but the
                // refresh icon stays active.
                if (mEditable) {
                    (ARouter.getInstance()
                            .build("/app/service/main").navigation() as? AppService)
                            ?.openMessage(mActivity, null, REQUEST_CODE)
                }
            }
        })

        mActivity?.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                    val bgMusic = data?.getSerializableExtra("choose_bg_music_key") as? BGMusic
                    // An id of -1 in the result is handled as a request to remove the music. A
                    // missing extra gives null, which onUpdateMusic(BGMusic?) ignores, so the
                    // current track is kept.
                    if (bgMusic != null && bgMusic.id == -1L) {
                        onClickDeleteMusic()
                    } else {
                        onUpdateMusic(bgMusic)
                    }
                }
            }
        })
        //添加生命周期的监听
        mActivity?.lifecycle?.addObserver(this)
    }

    fun setData(feedInfo: FeedInfo?) {
        mFeedInfo = feedInfo
        onUpdateMusic()
    }

    /**
     * Automatic random pick, skipped when the stored "music_open_key" flag is false (it defaults
     * to true when unset). It passes play = false, so nothing plays and an empty result shows no
     * toast.
     */
    fun onRandomMusic() {
        if (!SpHelper.getBoolean("music_open_key", true)) {
            return
        }
        onClickRandomBGMusic(false)
    }

    private fun onClickDeleteMusic() {
        AudioPlayer.getInstance().pause()
        mFeedInfo?.clearMusic()
        onUpdateMusic()
    }

    /**
     * Sends a request with an empty body and takes the first returned track. The subscription is
     * handed to mActivity.onLifecycle, so no request is made when mActivity is null.
     */
    private fun onClickRandomBGMusic(play: Boolean) {
        //随机获取音乐
        val reqInfo = ArrayMap<String, Any>()
        mActivity?.onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi::class.java)
                .getBGMusicRandom(RequestParams.toRequestBody(reqInfo))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<BGMusic>>>() {

                    override fun onSuccess(result: CommonResult<List<BGMusic>>?) {
                        mActivity?.disLoading()
                        if (result != null && result.isSuccessCode()) {
                            // A null or empty model counts as size 0. In that case the feed keeps
                            // its current music, and the "no replaceable music" toast appears only
                            // for a user-started refresh.
                            if ((result.model?.size ?: 0) > 0) {
                                onUpdateMusic(result.model?.get(0))
                                if (play) {
                                    onPlayMusic()
                                }
                            } else if (play) {
                                ToastUtils.showDeduped(mActivity, "暂无可替换的音乐")
                            }
                        } else if (!TextUtils.isEmpty(result?.msgInfo)) {
                            ToastUtils.showDeduped(mActivity, result?.msgInfo)
                        } else {
                            ToastUtils.showDeduped(mActivity, "失败，请重试~")
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        ToastUtils.showDeduped(mActivity, t.localizedMessage)
                        mActivity?.disLoading()
                    }
                }))
    }

    /**
     * Copies the track and its volume into the feed before refreshing the UI. A null bgMusic
     * leaves the feed and the UI untouched.
     */
    private fun onUpdateMusic(bgMusic: BGMusic?) {
        bgMusic?.let { it ->
            mFeedInfo?.music = MusicMO(it)
            mFeedInfo?.volume = it.volume
            onUpdateMusic()
        }
    }

    private fun onUpdateMusic() {
        // A missing feed, missing music or non-positive id all count as "no music". The
        // placeholder text is then shown and the refresh icon is hidden.
        val musicId = mFeedInfo?.music?.id ?: 0L
        if (musicId > 0) {
            mBinding?.tvMusicName?.text = mFeedInfo?.music?.displayName
            mBinding?.ivMusicAgain?.setVisible(true)
        } else {
            mBinding?.tvMusicName?.text = "选择音乐"
            mBinding?.ivMusicAgain?.setVisible(false)
        }
    }

    private fun onPlayMusic() {
        // A missing or zero volume is given a default by media type: 100 for images, 20 for
        // videos. For other types it stays as it was.
        if (mFeedInfo?.volume == null || mFeedInfo?.volume == 0) {
            //初始化音量获取
            if (mFeedInfo?.isImageType() == true) {
                mFeedInfo?.volume = 100
            } else if (mFeedInfo?.isVideoType() == true) {
                mFeedInfo?.volume = 20
            }
        }
        mFeedInfo?.volume?.let { volume ->
            val videoVolume = mFeedInfo?.volume ?: 0
            // Sets a lower bound of 10 on the player volume. For example, a stored volume of 5
            // plays at 10, and a stored 20 plays at 20.
            val tmpVolume = max(10, videoVolume)
            AudioPlayer.getInstance().setVolumePercent(tmpVolume)
        }
        //播放背景媒体
        val musicUrl = mFeedInfo?.music?.url ?: ""
        // An empty URL pauses the current track instead of starting a new one.
        if (TextUtils.isEmpty(musicUrl)) {
            AudioPlayer.getInstance().pause()
        } else {
            AudioPlayer.getInstance().play(musicUrl)
        }
    }

    fun setEdit(edit: Boolean): PublishMusicView {
        mEditable = edit
        return this
    }

    fun setRandomMusic(randomMusic: Boolean): PublishMusicView {
        mRandomMusic = randomMusic
        return this
    }

    /**
     * Called through the observer registered in initAction. It releases the AudioPlayer singleton,
     * which stops music for all its users when the host activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AudioPlayer.getInstance().release()
        Log.d(TAG, "onDestroy")
    }
}
