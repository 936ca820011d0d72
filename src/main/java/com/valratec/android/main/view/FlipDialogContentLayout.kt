/*
 * Shows an ask and answer dialogue above a recording panel, plays their audio through the adapter
 * callback, and passes recording events back to that callback. bind resets the highlights, loads
 * texts and audio URLs through setFlipData, wires tap-to-replay listeners and starts the panel's
 * record test. Playback begins with restart: the ask audio plays, the answer follows 800 ms later,
 * and the answer's end clears canPlay, updates the highlight and enables the record button. After
 * that, tapping a talk layout replays its audio only if that part is marked read, nothing is
 * playing and the panel status is 0.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.solnorio.android.utils.RepeatGuard
import com.valratec.android.main.R
import com.valratec.android.main.adapter.BaseFlipAdapter
import com.valratec.android.main.model.FlipDataModel

class FlipDialogContentLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.flip_dialog_content_layout, this)

    private val readLl: FlipRecordLayout by lazy {
        contentView.findViewById(R.id.readLl) as FlipRecordLayout
    }

    private val talkLayout1: TalkLayout by lazy {
        contentView.findViewById(R.id.talkLayout1) as TalkLayout
    }

    private val talkLayout2: TalkLayout by lazy {
        contentView.findViewById(R.id.talkLayout2) as TalkLayout
    }

    /**
     * Both URLs fall back to empty strings when the model has no ask or answer part.
     */
    private var askAudioUrl: String = ""
    private var answerAudioUrl: String = ""
    private var pictureAdapter: BaseFlipAdapter.PictureFlipCallback? = null
    /**
     * True until the answer audio first completes. While true, taps never replay, and a finished
     * ask chains into the answer.
     */
    private var canPlay = true
    /**
     * Set when playVoice reports a duration and cleared on completion, so a tap can't start a
     * second clip over a running one.
     */
    private var isPlaying = false

    fun getStatus(): Int = readLl.getStatus()

    fun bind(callback: BaseFlipAdapter.PictureFlipCallback, flipDataModel: FlipDataModel) {
        pictureAdapter = callback
        resetTalkLayout(talkLayout1)
        resetTalkLayout(talkLayout2)

        setFlipData(flipDataModel)

        // Tag and listener are cleared first, so a rebound view whose askModel is null keeps no
        // flag or handler from the previous model.
        talkLayout1.tag = null
        talkLayout1.setOnClickListener(null)
        flipDataModel.askModel?.let { askModel ->
            talkLayout1.tag = askModel.is_read
            talkLayout1.setOnClickListener {
                if (!RepeatGuard.isFastClick()) {
                    // A tap replays only after the first run (canPlay false), when this part is
                    // read, when no audio is playing and when the panel status is 0.
                    if (!canPlay && askModel.is_read && !isPlaying && readLl.getStatus() == 0) {
                        playAskAudio()
                    }
                }
            }
        }

        talkLayout2.tag = null
        talkLayout2.setOnClickListener(null)
        flipDataModel.answerModel?.let { answerModel ->
            talkLayout2.tag = answerModel.is_read
            talkLayout2.setOnClickListener {
                if (!RepeatGuard.isFastClick()) {
                    if (!canPlay && answerModel.is_read && !isPlaying && readLl.getStatus() == 0) {
                        playAnswerAudio()
                    }
                }
            }
        }

        readLl.startRecordTest(object : FlipRecordLayout.RecordCallback {
            override fun onStatusChanged(status: Int) {
                // Status 0 rebinds the panel data and reports the recording finished. Status 1
                // enables recording.
                when (status) {
                    0 -> {
                        bindReadLayout(flipDataModel)
                        callback.onRecordFinished()
                    }
                    1 -> callback.setRecordEnabled(true)
                }
            }

            override fun onRecordRetry() {
                callback.setRecordEnabled(false)
            }

            override fun onEvaluate(status: Int) {
                when (status) {
                    1 -> {
                        callback.onStopRecord()
                        // Following the pattern in playAskAudio, the first lambda runs on
                        // completion and the second on start, so the record play status goes to 2
                        // while playing and to 1 when done.
                        callback.playVoice(
                                flipDataModel.recordUrl,
                                { readLl.setRecordPlayStatus(1) },
                                { readLl.setRecordPlayStatus(2) }
                        )
                    }
                    2 -> callback.onStopRecord()
                }
            }
        }, flipDataModel.max_record_len * 1000L)

        // The record button stays disabled until the answer audio completes.
        readLl.setAudioRecordBtnEnable(false)
    }

    private fun playAskAudio() {
        pictureAdapter?.playVoice(
                askAudioUrl,
                {
                    // During the initial run the answer follows the question automatically
                    if (canPlay) {
                        // The chained answer waits 800 ms after the ask ends.
                        postDelayed({ playAnswerAudio() }, 800)
                    }
                    isPlaying = false
                },
                { time ->
                    isPlaying = true
                    talkLayout1.startSpeaking(0, (time).toLong())
                }
        )
    }

    private fun playAnswerAudio() {
        pictureAdapter?.playVoice(
                answerAudioUrl,
                {
                    updateHighlight()
                    readLl.setAudioRecordBtnEnable(true)
                    if (canPlay) canPlay = false
                    isPlaying = false
                },
                { time ->
                    isPlaying = true
                    talkLayout2.startSpeaking(0, (time).toLong())
                }
        )
    }

    fun setFlipData(flipDataModel: FlipDataModel) {
        showReadLayout()
        readLl.showUserRecordRl()
        askAudioUrl = flipDataModel.askModel?.audio_url ?: ""
        answerAudioUrl = flipDataModel.answerModel?.audio_url ?: ""
        talkLayout1.setText(flipDataModel.askModel?.text ?: "")
        talkLayout2.setText(flipDataModel.answerModel?.text ?: "")
        bindReadLayout(flipDataModel)
    }

    fun bindReadLayout(flipDataModel: FlipDataModel) {
        readLl.bindFlipData(flipDataModel)
    }

    private fun showReadLayout() {
        readLl.visibility = View.VISIBLE
    }

    fun restart() {
        // Re-arming canPlay makes the ask chain into the answer again.
        canPlay = true
        playAskAudio()
    }

    fun setRecordVolume(volume: Int) {
        readLl.setVolunm(volume)
    }

    fun stopReadLayout() {
        readLl.setEvaluatingStatus()
    }

    fun startReadLayout() {
        readLl.resetAudioRecord()
    }

    private fun updateHighlight() {
        // If the ask is read, the ask is highlighted and the answer dimmed. Otherwise, including a
        // null tag when there is no ask, the answer is highlighted.
        if (talkLayout1.tag as? Boolean == true) {
            talkLayout1.resetChildrenAlpha()
            talkLayout1.setHighlightYellow(true)
            talkLayout2.setChildrenDimmed()
            talkLayout2.setHighlightYellow(false)
        } else {
            talkLayout1.setChildrenDimmed()
            talkLayout1.setHighlightYellow(false)
            talkLayout2.resetChildrenAlpha()
            talkLayout2.setHighlightYellow(true)
        }
    }

    /**
     * Clears dimming and highlight, so nothing from a previous binding carries over.
     */
    private fun resetTalkLayout(layout: TalkLayout) {
        layout.resetChildrenAlpha()
        layout.setHighlightYellow(false)
    }
}
