/*
 * Wraps a record-along control made of a record button, a status label and a playback area with a
 * flower icon, all found lazily in one inflated layout. Callers bind a FlipDataModel to reset the
 * button and show or hide the earlier recording, then call startRecordTest to install the click
 * handlers. Each tap on the record button reports its current status through RecordCallback and
 * then moves it from 0 to 1, or from 1 to 2. Entering 1 schedules the progress ring after
 * SoundPlayer.defaultDuration, and a fully completed ring performs the stopping tap itself.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solnorio.android.utils.RepeatGuard
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.FlipDataModel

class FlipRecordLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * inflate with this as root attaches the layout to this view and returns it, so rootView is
     * the layout itself and the lazy lookups below search it.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.flip_record_layout, this)

    /**
     * Enabled puts the button back to status 0; disabled uses 3, which the record click handler
     * has no branch for, so taps then only report the status.
     */
    fun setAudioRecordBtnEnable(enable: Boolean) {
        if (enable) {
            audioRecordBtn.status = 0
        } else {
            audioRecordBtn.status = 3
        }
    }

    fun resetRecordState() {
        audioRecordBtn.status = 0
        recordStatusTv.setText("点击跟读")
    }


    /**
     * Each view is looked up on first access, after the rootView initializer has already inflated
     * the layout.
     */
    private val audioRecordBtn: AudioRecordBtn by lazy {
        rootView.findViewById<AudioRecordBtn>(R.id.audioRecordBtn)
    }
    private val userRecordRl: RelativeLayout by lazy { rootView.findViewById<RelativeLayout>(R.id.userRecordRl) }
    private val recordStatusTv: YuantiTextView by lazy { rootView.findViewById<YuantiTextView>(R.id.recordStatusTv) }
    private val recordPlayBtn: RecordPlayBtn by lazy { rootView.findViewById<RecordPlayBtn>(R.id.recordPlayBtn) }
    private val ivFlowerIcon: ImageView by lazy { rootView.findViewById<ImageView>(R.id.ivFlowerIcon) }
    /**
     * Keeps the last scheduled progress start so that a new recording can cancel one still waiting
     * on its delay.
     */
    private var pendingProgressStart: Runnable? = null

    fun setEvaluatingStatus() {
        audioRecordBtn.status = 2
    }

    fun showUserRecordRl() {
        userRecordRl.visibility = View.VISIBLE
    }

    fun bindFlipData(flipDataModel: FlipDataModel) {
        audioRecordBtn.status = 0
        recordStatusTv.setText("点击跟读")
        setRecordBtnStatus(flipDataModel)
    }

    /**
     * 设置录音按钮状态
     */
    fun setRecordBtnStatus(flipDataModel: FlipDataModel) {
        // A null, empty or whitespace-only recordUrl counts as no recording.
        if (!flipDataModel.recordUrl.isNullOrBlank()) {
            userRecordRl.visibility = View.VISIBLE
            recordPlayBtn.status = 1
            val flowerType = flipDataModel.flowerType
            // flowerType 1 gives the half flower, 2 the full one, and any other value, such as 0
            // or 3, the empty icon.
            val flowerImgRes = when (flowerType) {
                1 -> R.drawable.icon_bonus_halfflower
                2 -> R.drawable.icon_bonus_flower
                else -> R.drawable.icon_bonus_noflower
            }
            ivFlowerIcon.setImageResource(flowerImgRes)
            ivFlowerIcon.visibility = View.VISIBLE
        } else {
            // 没有录音，隐藏录音结果和花朵图标
            ivFlowerIcon.visibility = View.INVISIBLE
            recordPlayBtn.status = 0
            // The icon stays INVISIBLE and keeps its space, while the whole result area is removed
            // with GONE.
            userRecordRl.visibility = View.GONE
        }
    }

    fun getStatus(): Int {
        return audioRecordBtn.status
    }

    fun setRecordPlayStatus(status: Int) {
        recordPlayBtn.status = status
    }

    fun setRecordProgressBgColor(color: Int) {
        audioRecordBtn.setProgressBgColor(color)
    }

    fun setVolunm(volunm: Int) {
        audioRecordBtn.setVolunm(volunm)
    }


    fun resetAudioRecord() {
        audioRecordBtn.reset()
    }



    /**
     * Taps do nothing until this installs both listeners; calling it again replaces them with
     * listeners using the new callback and duration.
     */
    fun startRecordTest(
        callback: RecordCallback, duration: Long
    ) {
        resetRecordState()
        audioRecordBtn.setVolunmBackgroud(R.drawable.yinlang_bg2)
        // 快速重复点击时忽略
        audioRecordBtn.centerBtn.setOnClickListener(View.OnClickListener {
            if (!RepeatGuard.isFastClick()) {
                // Reported before the transition, so a tap from idle reports 0 and a stopping tap
                // reports 1.
                callback.onStatusChanged(audioRecordBtn.status)
                when (audioRecordBtn.status) {
                    0 -> {
                        //开始自动读
                        audioRecordBtn.status = 1
                        userRecordRl.visibility = View.GONE
                        recordStatusTv.setText("请跟读")
                        // Cancels a start still pending from an earlier tap, so only one progress
                        // run can begin per session.
                        pendingProgressStart?.let { audioRecordBtn.removeCallbacks(it) }
                        val progressStart = Runnable {
                            // Skipped if the status left 1 during the delay, for example after a
                            // stopping tap, setEvaluatingStatus or a reset.
                            if (audioRecordBtn.status == 1) {
                                audioRecordBtn.startProgress(object :
                                    AudioRecordProgressView3.ProgressCallback {
                                    override fun onFinished(completed: Boolean) {
                                        // A full run taps the button in code, which takes the
                                        // status 1 branch and switches to evaluating; an early end
                                        // asks the caller to retry instead.
                                        if (completed) {
                                            //模拟读完音频的情况
                                            audioRecordBtn.centerBtn.performClick()
                                        } else {
                                            callback.onRecordRetry()
                                        }
                                    }

                                }, duration)
                            }
                        }
                        pendingProgressStart = progressStart
                        audioRecordBtn.postDelayed(progressStart, SoundPlayer.defaultDuration)
                    }

                    // No branch handles 2 or 3, so taps in those states only report the status.
                    1 -> {
                        //点击停止
                        audioRecordBtn.status = 2
                        userRecordRl.visibility = View.GONE
                        recordStatusTv.setText("评测中")
                    }
                }
            }
        })

        userRecordRl.setOnClickListener(View.OnClickListener {
            if (!RepeatGuard.isFastClick()) {
                // With playback status 1 evaluation is requested only while the record button is
                // idle; status 2 is reported and then put back to 1; other values are ignored.
                when (recordPlayBtn.status) {
                    1 -> {
                        if (audioRecordBtn.status == 0) {
                            callback.onEvaluate(recordPlayBtn.status)
                        }
                    }

                    2 -> {
                        callback.onEvaluate(recordPlayBtn.status)
                        recordPlayBtn.status = 1
                    }
                }
            }
        })
    }

    /**
     * onRecordRetry follows an incomplete progress run, onStatusChanged gets the record button's
     * status before the tap, and onEvaluate gets the playback status, 1 or 2.
     */
    interface RecordCallback {
        fun onRecordRetry()
        fun onStatusChanged(status: Int)
        fun onEvaluate(status: Int)
    }
}
