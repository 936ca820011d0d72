/*
 * Shows a picture with two dialogue lines, plays the ask audio and then the answer audio, and then
 * highlights the line to be read aloud. After that it enables recording and tap-to-replay. bind
 * stores the model, fills the views through advanceRepeat, wires the record button and installs a
 * listener. The base class calls that listener to drive the record button status codes and the
 * prompt text. The flags canRecord and canPlay are shared by the click handlers and these
 * callbacks, and initView does nothing until bind has set the model.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import com.solnorio.android.utils.RepeatGuard
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewListenDialogRepeatModel
import kotlinx.android.synthetic.main.review_listen_dialog_and_repeat_layout.view.*

/**
 * Description 对话-看图跟读
 */
class ReviewListenDialogAndRepeatView(context: Context) : BaseReviewRepeatView(context) {
    // Stays null until bind runs, and initView and advanceRepeat skip all work while it is null.
    private var model: ReviewListenDialogRepeatModel? = null
    // Becomes true only after both opening audios finish, and until then the record button ignores
    // clicks.
    private var canRecord = false
    private var canPlay = false

    override fun getReviewView(): View = View.inflate(context,
                R.layout.review_listen_dialog_and_repeat_layout, null)


    // Waits 300 ms, plays the ask audio while talkLayout1 animates for the reported duration,
    // waits 800 ms, then plays the answer audio on talkLayout2. Only when the answer audio
    // completes does it highlight a speaker and unlock recording and replay.
    override fun initView() {
        model?.let { c ->
            postDelayed({
                playAudio(c.ask_model.audio_url, {
                    postDelayed({
                        playAudio(c.answer_model.audio_url, {
                            highlightSpeaker()
                            canRecord = true
                            canPlay = true
                        }, { duration ->
                            talkLayout2.startSpeaking(0, (duration).toLong())
                        })
                    }, 800)
                }, { duration ->
                    talkLayout1.startSpeaking(0, (duration).toLong())
                })
            }, 300)
        }
    }

    // Tags each layout with its is_read flag, which highlightSpeaker reads later, and attaches
    // tap-to-replay only to a line whose is_read is true.
    private fun advanceRepeat() {
        model?.let { c ->
            pic_url@ run {
                ImageLoader.loadImage(picSdv, c.pic_url)
            }
            ask_model@ run {
                talkLayout1.setText(c.ask_model.text)
                talkLayout1.tag = c.ask_model.is_read
                if (c.ask_model.is_read) {
                    val playOnClick: (View) -> Unit = {
                        if (canPlay) {
                            playAudio(c.ask_model.audio_url, null, { duration ->
                                talkLayout1.startSpeaking(0, (duration).toLong())
                            })
                        }
                    }
                    // isFastClick filters out rapid repeated taps, and replay also needs canPlay,
                    // which onRepeatPrepare clears during a recording round.
                    talkLayout1.setOnClickListener { if (!RepeatGuard.isFastClick()) playOnClick(talkLayout1) }
                }
            }
            answer_model@ run {
                talkLayout2.setText(c.answer_model.text)
                talkLayout2.tag = c.answer_model.is_read
                if (c.answer_model.is_read) {
                    val playOnClick: (View) -> Unit = {
                        if (canPlay) {
                            playAudio(c.answer_model.audio_url, null, { duration ->
                                talkLayout2.startSpeaking(0, (duration).toLong())
                            })
                        }
                    }
                    talkLayout2.setOnClickListener { if (!RepeatGuard.isFastClick()) playOnClick(talkLayout2) }
                }
            }
            upload_str@ run {
                // If both lines are marked is_read, the ask text wins.
                uploadStr = if (c.ask_model.is_read)
                    c.ask_model.text
                else
                    c.answer_model.text
            }
        }
    }

    // Reads the Boolean tag set in advanceRepeat: true highlights the ask line and dims the
    // answer, and false does the reverse.
    private fun highlightSpeaker() {
        //高亮显示，其他相反效果
        val isFront = (talkLayout1.tag as Boolean)
        if (isFront) {
            talkLayout1.resetChildrenAlpha()
            talkLayout1.setHighlight(true)
            talkLayout2.setChildrenDimmed()
            talkLayout2.setHighlight(false)
        } else {
            talkLayout1.setChildrenDimmed()
            talkLayout1.setHighlight(false)
            talkLayout2.resetChildrenAlpha()
            talkLayout2.setHighlight(true)
        }
    }

    fun bind(reviewCardItemModel: ReviewListenDialogRepeatModel) {
        this.model = reviewCardItemModel
        advanceRepeat()

        // Status 0 starts a round through initLayout, status 1 stops recording and resets through
        // stop, and every other status is ignored.
        recordBtn.setOnClickListener {
            if (!canRecord) {
                return@setOnClickListener
            }
            when (recordBtn.recordBtnStatus) {
                0 -> {
                    initLayout()
                }
                1 -> {
                    stopRecording()
                    stop()
                }
            }
        }

        // The callbacks map to record button statuses: 5 is the read prompt, 1 is recording, 4 is
        // playing back the user's audio, 2 is evaluating and 3 is waiting.
        iReviewRepeat = object : BaseReviewRepeatView.ReviewRepeatListener {

            override fun onRepeatPrepare() {
                AudioPlayer.getInstance().stopPlayback()
                canPlay = false
                showReadPrompt()
            }

            override fun onRepeatWait() {
                recordBtn.recordBtnStatus = 3
                recordStatusTv.text = ""
                //完成事件后可以播放
                canPlay =  true
            }

            override fun onEvaluationStart() {
                recordBtn.recordBtnStatus = 3
                recordStatusTv.text = ""
                //完成事件后可以播放
                canPlay =  true
            }

            override fun onRecordStart() {
                recordBtn.recordBtnStatus = 1
            }

            override fun onRecordLevel(level: Int) {
                recordBtn.setVolunm(level)
            }

            override fun onPlayProgress(ownAudioTime: Int) {
                // Posted to the view's message queue, and the status check makes sure the playback
                // length is set only once per playback, not on every progress tick.
                post {
                    if (recordBtn.recordBtnStatus != 4) {
                        recordBtn.setmOwnAudioTime(ownAudioTime)
                        recordBtn.recordBtnStatus = 4
                        recordStatusTv.text = ""
                    }
                }
            }

            override fun onPlayComplete() {
                recordBtn.recordBtnStatus = 2
                recordStatusTv.text = "测评中"
            }
        }
    }

    private fun showReadPrompt() {
        // Status 5 holds while the tip sound plays, and both speaking animations are stopped so
        // they don't overlap the prompt.
        recordBtn.recordBtnStatus = 5
        SoundPlayer.getInstance().playReviewRepeatTips()
        talkLayout1.stopSpeaking()
        talkLayout2.stopSpeaking()
        recordStatusTv.text = "请跟读"
    }

    // Returns the button to status 0, the state the click handler treats as ready to start a new
    // round.
    override fun stop() {
        super.stop()
        recordBtn.stopWaves()
        recordBtn.recordBtnStatus = 0
        recordStatusTv.text = "点击跟读"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recordBtn.stopWaves()
    }

    // Returns true unconditionally, as does isInterruptible.
    override fun canFinish(): Boolean {
        return true
    }

    override fun isInterruptible(): Boolean {
        return true
    }
}
