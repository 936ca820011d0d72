/*
 * Shows one flip page: Chinese text, HTML-formatted English text, a play-sound button with a frame
 * animation and a FlipRecordLayout for recording. bind fills the texts and the recording state.
 * bindWithCallback also wires the play button and a RecordCallback so that playback and record
 * events reach the host's PictureFlipCallback, then starts the record test with the page's maximum
 * length. setupRecordView replaces the button background and re-reads animationDrawable, so later
 * start and stop calls drive the new animation.
 */
package com.valratec.android.main.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solnorio.android.utils.RepeatGuard
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.view.FlipRecordLayout

class FlipNormalContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val rootView = LayoutInflater.from(context).inflate(R.layout.flip_normal_content_layout, this)
    private val playSoundIv by lazy { rootView.findViewById<ImageView>(R.id.playSoundIv) }
    private val readLayout by lazy { rootView.findViewById<FlipRecordLayout>(R.id.readLl) }
    private val engContent by lazy { rootView.findViewById<YuantiTextView>(R.id.engContent) }
    private val pageContent by lazy { rootView.findViewById<YuantiTextView>(R.id.pageContent) }
    /**
     * Taken from the inflated button's background, which must be an AnimationDrawable or this cast
     * throws during construction.
     */
    private var animationDrawable = playSoundIv.background as AnimationDrawable
    fun getStatus(): Int = readLayout.getStatus()
    fun bindWithCallback(callback: BaseFlipAdapter.PictureFlipCallback, flipDataModel: FlipDataModel) {
        bind(flipDataModel)

        playSoundIv.setOnClickListener(PlaySoundClickListener(playSoundIv) {
            // The original audio plays only when the record layout reports status 0; any other
            // status ignores the click.
            if (readLayout.getStatus() == 0) {
                callback.onStopRecord()
                // Recording is stopped first; the progress lambda starts the animation and updates
                // the record button, and the finish lambda stops the animation.
                callback.playVoice(flipDataModel.originVoiceUrl, {
                    animationDrawable.stop()
                }
                ) {
                    animationDrawable.start()
                    readLayout.setRecordBtnStatus(flipDataModel)
                }
            }
        })
        val recordCallback = object : FlipRecordLayout.RecordCallback {
            override fun onRecordRetry() {
                //停止读取
                callback.setRecordEnabled(false)
            }

            // Status 0 refreshes the shown recording and reports that recording finished, 1
            // enables recording, and other values do nothing.
            override fun onStatusChanged(status: Int) {
                when (status) {
                    0 -> {
                        //展示当前录制记录
                        showRecord(flipDataModel)
                        callback.onRecordFinished()
                    }
                    1 -> {
                        //开启读取
                        callback.setRecordEnabled(true)
                    }
                }
            }

            // Status 1 stops recording and the original-audio animation, then plays the user's
            // recording, setting play status 2 while it plays and 1 when it ends; status 2 only
            // stops recording.
            override fun onEvaluate(status: Int) {
                when (status) {
                    1 -> {
                        callback.onStopRecord()
                        this@FlipNormalContentLayout.animationDrawable.stop()
                        callback.playVoice(
                            flipDataModel.recordUrl,
                            {
                                //stopPlay
                                readLayout.setRecordPlayStatus(1)
                            },
                            {
                                //progress
                                readLayout.setRecordPlayStatus(2)
                            })
                    }
                    2 -> {
                        callback.onStopRecord()
                    }

                }
            }
        }
        // max_record_len is multiplied by 1000, so 5 becomes 5000, a seconds-to-milliseconds
        // conversion.
        readLayout.startRecordTest(recordCallback, (1000L * flipDataModel.max_record_len))
    }

    fun bind(flipDataModel: FlipDataModel) {
        showReadLayout()
        readLayout.showUserRecordRl()
        // The pattern is the literal characters backslash-r backslash-n in the text, not real line
        // breaks.
        pageContent.text = flipDataModel.chineseText.replace("\\r\\n", "\n")
        engContent.text = Html.fromHtml(flipDataModel.htmlStr)
        showRecord(flipDataModel)
    }

    fun showRecord(flipDataModel: FlipDataModel) {
        animationDrawable.stop()
        readLayout.bindFlipData(flipDataModel)
    }

    fun hideReadLayout() {
        readLayout.visibility = View.GONE
    }

    private fun showReadLayout() {
        readLayout.visibility = View.VISIBLE
    }

    fun clickPlaySound() {
        // Going through the click listener keeps the fast-click guard and the status check in
        // effect.
        playSoundIv.performClick()
    }

    fun setRecordVolume(volunm: Int) {
        readLayout.setVolunm(volunm)
    }

    fun resetRecord() {
        readLayout.setEvaluatingStatus()
    }

    fun stopRecord() {
        readLayout.resetAudioRecord()
    }

    fun setupRecordView() {
        readLayout.setRecordProgressBgColor(R.color.white)
        val playSoundIvLayoutParams = LayoutParams(DisplayUtils.dip2px(context, 40.0f), DisplayUtils.dip2px(context, 36.0f))
        // -1 is the value RelativeLayout treats as true for verb rules such as ALIGN_PARENT_RIGHT.
        playSoundIvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1)
        playSoundIv.layoutParams = playSoundIvLayoutParams
        playSoundIv.setBackgroundResource(R.drawable.mic_animation2)
        animationDrawable = playSoundIv.background as AnimationDrawable
    }

    /**
     * Passes the view given at construction, not the clicked one, and drops clicks that
     * RepeatGuard.isFastClick reports as too fast.
     */
    class PlaySoundClickListener(private val soundView: View, private val onClickAction: (soundView: View) -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (!RepeatGuard.isFastClick()) {
                onClickAction(soundView)
            }
        }
    }
}
