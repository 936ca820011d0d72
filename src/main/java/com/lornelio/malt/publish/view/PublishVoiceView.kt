/*
 * A FrameLayout that shows one recorded voice clip. Tapping it opens an action sheet whose
 * positions route to play or stop, re-record, or a confirmed delete. Playback state is held in
 * mIsPlaying, the AudioPlayer and one Handler that drives a seconds countdown, and onPause resets
 * all three. New clips come from VoiceDialogViewModel's LiveData through setData. The host
 * activity's lifecycle pauses playback on ON_PAUSE and releases the player on ON_DESTROY or when
 * the view detaches.
 */
package com.lornelio.malt.publish.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.util.FormatUtils
import com.lornelio.malt.biz.base.BaseBottomDialog
import com.lornelio.malt.music.AudioPlayer
import com.lornelio.malt.publish.vm.VoiceDialogViewModel
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.publish.R
import com.ixderia.publish.databinding.RvIvFeedVoiceBinding
import java.util.Date

class PublishVoiceView(private val mContext: Context, attrs: AttributeSet?) :
    FrameLayout(mContext, attrs), LifecycleObserver {
    private var mActivity: BaseEnjoyActivity? = null
    private var mBinding: RvIvFeedVoiceBinding? = null
    var mMaltMediaMO: MaltMediaMO? = null
    private var mVoiceDialogBottomUtil: BottomDialog2? = null
    private var mMusicPlayer = AudioPlayer()
    private var mHandler = Handler()
    private var mPlayRunnable: Runnable = Runnable {

    }
    private var mIsPlaying = false
    private var mBottomDialog: BaseBottomDialog<VoiceDialogViewModel>? = null
    /**
     * Milliseconds left in the countdown; each play resets it from the clip, and each tick takes
     * 1000 off it.
     */
    private var mDurationMillis: Long = 0
    /**
     * Assigned only when a host activity exists, and onRecord uses it without a guard.
     */
    private lateinit var mVoiceDialogViewModel: VoiceDialogViewModel

    /**
     * A null clip is ignored and the view stays as it is. A new clip stops any playback, so the
     * countdown and the duration text match it. Returns this for chaining.
     */
    fun setData(maltMediaMO: MaltMediaMO?): PublishVoiceView {
        if (maltMediaMO != null) {
            visibility = View.VISIBLE
            mMaltMediaMO = maltMediaMO
            // 发生数据变更停止
            onPause()
        }
        return this
    }

    // Must be initialized before init, since initAction() registers it
    private val mOnVoiceDialogListClickListener = object : BottomDialog2.OnItemClickListener {
        // Positions match the items added in showOperateDialog: 0 toggles playback, 1 re-records
        // and 2 asks before deleting.
        override fun onClick(pos: Int) {
            when (pos) {
                0 -> {
                    onPlayOrPause()
                }
                1 -> {
                    onRecord()
                }
                2 -> {
                    val confirmDialog = CenterDialog(getContext()).setRightButtonColor(resources.getColor(R.color.color_ff9600))
                    confirmDialog.setCallback(object : CenterDialog.ClickCallback {
                        override fun onClick(pos: Int) {
                            confirmDialog.dismiss()
                            // Position 1 is the right-hand confirm button. Pausing first stops the
                            // audio and the pending timers before the clip is cleared.
                            if (pos == 1) {
                                onPause()
                                onDelete()
                            }
                        }
                    })
                    confirmDialog.showTwoButtonDialog(
                        "确定删除录音吗？",
                        "",
                        "取消",
                        "确定"
                    )
                }
            }
            // The sheet closes after any choice, while the delete confirmation stays open on its
            // own.
            mVoiceDialogBottomUtil?.dismiss()
        }
    }

    init {
        if (!isInEditMode) {
            // Outside edit mode the context must be a BaseEnjoyActivity, or this cast throws. In
            // the layout editor mActivity stays null, so initAction skips the lifecycle and view
            // model setup.
            mActivity = mContext as BaseEnjoyActivity
        }
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.rv_iv_feed_voice, this, true
        )
        initAction()
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    fun initAction() {
        setOnClickListener {
            showOperateDialog()
        }
        // Each tick takes one second off. With 3500 ms the ticks show 00:02, 00:01 and 00:00. The
        // next tick gives -500, which is clamped to 0, and onPause runs one second later.
        mPlayRunnable = Runnable {
            mDurationMillis -= 1000
            if (mDurationMillis < 0) {
                mDurationMillis = 0
            }
            // 继续计时，时间未到
            if (mDurationMillis > 0) {
                mBinding?.tvDuration?.text = FormatUtils.formatDate(
                    Date(mDurationMillis),
                    "mm:ss"
                )
                mHandler.postDelayed(mPlayRunnable, 1000)
            } else {
                // 计时结束，执行尾部操作
                mBinding?.tvDuration?.text = "00:00"
                // The final pause is posted, not run at once, so 00:00 stays visible for a second.
                // onPause clears this post if the user stops first.
                mHandler.postDelayed(Runnable { onPause() }, 1000)
            }
        }
        mVoiceDialogBottomUtil = BottomDialog2(mActivity)
        mVoiceDialogBottomUtil?.setOnItemClickListener(mOnVoiceDialogListClickListener)
        mActivity?.let {
            it.lifecycle.addObserver(this)
            mVoiceDialogViewModel = VoiceDialogViewModel(it)
            mBottomDialog =
                BaseBottomDialog(it, mVoiceDialogViewModel, false)
            // Visibility is set even when the value is null, which setData then ignores.
            mVoiceDialogViewModel.voiceViewModel.observe(it, Observer { maltMediaMO ->
                visibility = View.VISIBLE
                setData(maltMediaMO)
            })

        }
    }

    /**
     * Item 0's label follows the current state, so the same position either stops or starts
     * playback.
     */
    private fun showOperateDialog() {
        if (mIsPlaying) {
            mVoiceDialogBottomUtil?.addItem("停止", 0)
        } else {
            mVoiceDialogBottomUtil?.addItem("播放", 0)
        }
        mVoiceDialogBottomUtil?.addItem("重录", 1)
        mVoiceDialogBottomUtil?.addItem("删除", 2)
        mVoiceDialogBottomUtil?.show()
    }

    fun onDelete() {
        mMaltMediaMO = null
        visibility = View.GONE
        onPause()
    }

    fun onPublish() {
    }

    /**
     * Stops playback, resets the view model's recording status, then shows the recording dialog.
     */
    fun onRecord() {
        onPause()
        mVoiceDialogViewModel.initStatus()
        mBottomDialog?.show()
    }

    internal fun onPlayOrPause() {
        if (mIsPlaying) {
            onPause()
        } else {
            onPlay()
        }
    }

    /**
     * The UI switches to the playing state before the URL check, and with no URL onPause undoes it
     * at once.
     */
    private fun onPlay() {
        mIsPlaying = true
        mBinding?.lavPlay?.visibility = View.VISIBLE
        mBinding?.ivPause?.visibility = View.GONE
        mBinding?.lavPlay?.playAnimation()
        val sourceUrl = mMaltMediaMO?.playableUrl
        if (sourceUrl != null) {
            AudioPlayer.getInstance().pause()
            mDurationMillis = mMaltMediaMO?.durationMillis ?: 0L
            mMusicPlayer.load(sourceUrl, false)
            mMusicPlayer.setPauseOnComplete(false)
            // The countdown starts only after the player reports it is prepared, and its first
            // tick comes one second later.
            mMusicPlayer.setOnPreparedListener { mp ->
                mHandler.postDelayed(mPlayRunnable, 1000)
            }
        } else {
            onPause()
            ToastUtils.showDeduped(context, "暂无语音资源")
        }
    }


    /**
     * Shows the pause icon, puts back the clip's full duration text, pauses the audio and drops
     * every pending tick or delayed pause on mHandler.
     */
    internal fun onPause() {
        mIsPlaying = false
        mBinding?.lavPlay?.visibility = View.GONE
        mBinding?.ivPause?.visibility = View.VISIBLE
        mBinding?.lavPlay?.cancelAnimation()
        mBinding?.tvDuration?.text = mMaltMediaMO?.durationText
        mMusicPlayer.pause()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        onRelease()
        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        onRelease()
    }

    /**
     * Shared by detach and ON_DESTROY. Pending handler work is cancelled before the player is
     * released.
     */
    private fun onRelease() {
        mMusicPlayer.isPlaying()
        mMusicPlayer.pause()
        mHandler.removeCallbacksAndMessages(null)
        mMusicPlayer.release()
        mBinding?.lavPlay?.cancelAnimation()
    }
}
