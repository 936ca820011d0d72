/*
 * Hosts a full-screen H5 evaluation page and connects it to native audio playback, recording and
 * speech scoring. The public handlers take models for playback, recording and status. Playback
 * completion, recording progress and scores go back to the page through sendToH5. A finished
 * recording goes to the presenter's evaluateSingSound, and the score returns through onEvaluated.
 * The status sets level-test mode, which makes back open a keep-or-leave dialog instead of
 * finishing. The helpers are lateinit and built in initViews, and onDestroy relies on them
 * existing.
 */
package com.valratec.android.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.analytics.EventTracker
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.activity.BaseFullScreenH5Activity
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.SpeechEvaluator
import com.valratec.android.main.lesson.AudioPlayer
import com.valratec.android.main.lesson.H5EvaluateRecorder
import com.valratec.android.main.model.H5EvaluateAudioModel
import com.valratec.android.main.model.H5EvaluateStatusModel
import com.valratec.android.main.model.H5PlayAudioModel
import com.valratec.android.main.presenter.EvaluateH5Presenter
import org.json.JSONObject

/**
 * 测评页面
 *
 */
@Route(path = "/biz_main/evaluate_h5")
class EvaluateH5Activity : BaseFullScreenH5Activity(), EvaluateH5Presenter.EvaluateH5View {
    /**
     * Built in initViews, so every handler and onDestroy must run after it.
     */
    private lateinit var lessonAudioPlayerHelper: AudioPlayer
    private lateinit var lessonEvaluateAudioHelper: H5EvaluateRecorder

    private val evaluatePresenter = EvaluateH5Presenter(this, this)

    /**
     * True while the last status said the test is not finished; it decides what back does.
     */
    private var isLevelTestMode = false
    private var subjectId = ""

    private lateinit var exitTipsDialog: PlusDialog

    companion object Launcher{
        /**
         * Puts the url and the title into the intent; the title defaults to empty.
         */
        fun launch(context: Context, url: String?, title: String = "") {
            val intent = Intent(context, EvaluateH5Activity::class.java).apply {
                putExtra("COMMON_H5_URL", url)
                putExtra("COMMON_H5_TITLE", title)
            }
            context.startActivity(intent)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        onSpellBegin()

        // On completion the page receives a fresh model holding only the id and type 1 under code
        // "3000011".
        lessonAudioPlayerHelper =
                AudioPlayer(object : AudioPlayer.PlayCompleteCallback {
                    override fun onPlayComplete(
                            playAudioModel: H5PlayAudioModel?
                    ) {
                        val out =
                                H5PlayAudioModel()
                        out.id = playAudioModel?.id
                        out.type = 1
                        sendToH5(
                                "3000011",
                                out
                        )
                    }
                })
        // A finished recording is scored from the model's evaluate_type, id and answer_text
        // together with the audio file path.
        lessonEvaluateAudioHelper = H5EvaluateRecorder(application, object : H5EvaluateRecorder.RecordListener {
            override fun onRecordFinished(model: H5EvaluateAudioModel, audioPath: String) {
                val evaluateType = model.evaluate_type
                val audioId = model.id
                val answerWord = model.answer_text
                evaluatePresenter.evaluateSingSound(evaluateType, audioId, audioPath, answerWord)
            }

            // Progress is forwarded unchanged under "3000010", the same code used for scores;
            // onEvaluated tells scores apart by type 3.
            override fun onRecordProgress(model: H5EvaluateAudioModel) {
                sendToH5("3000010", model)
            }

            override fun onRecordReset() {

            }
        })
        // The dialog cannot be dismissed by back or by touching outside. Confirm only tracks the
        // event and keeps the page, and cancel tracks the event and finishes.
        exitTipsDialog = PlusDialog.Builder(this)
                .setMessage("再坚持一会，马上就完成测试啦～\n退出后要重新测试哦～")
                .hideCloseButton()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setConfirmText("继续测试")
                .setCancelText("忍心离开")
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {
                        EventTracker.getInstance().track("click_continue", JSONObject().apply {
                            put("page", "评测页")
                        })
                    }

                    override fun onCancel() {
                        EventTracker.getInstance().track("click_leave", JSONObject().apply {
                            put("page", "评测页")
                        })
                        finish()
                    }
                })
                .build()
        loadUrl()
    }

    private fun loadUrl() {
        AppHelper.doNothing()
    }

    override fun onDestroy() {
        // Stops playback, recording and any running evaluation before the activity is torn down.
        lessonAudioPlayerHelper.release()
        lessonEvaluateAudioHelper.cancelRecording()
        SpeechEvaluator.getInstance().cancel()
        super.onDestroy()
    }

    override fun onClickBackBtn() {
        EventTracker.getInstance().track("click_exit", JSONObject().apply {
            put("page", "评测页")
        })

        // In a level test, the detain view is tracked with subject_id and the dialog decides
        // whether to leave.
        if (isLevelTestMode) {
            EventTracker.getInstance().track("view_leveltest_detain", JSONObject().apply {
                put("page", "评测页")
                put("subject_id", subjectId)
            })
            exitTipsDialog.show()
        } else {
            finish()
        }
    }

    fun onEvaluateAudio(evaluateAudioData: H5EvaluateAudioModel) {
        // Requests that arrive after finish has started are ignored.
        if (isFinishing) return

        // Type 0 stops any current recording before starting a new one, and an empty id is
        // ignored. Type 1 finishes the recording, and other types do nothing.
        if (evaluateAudioData.type == 0) {
            if (TextUtils.isEmpty(evaluateAudioData.id)) return
            lessonEvaluateAudioHelper.stop()
            lessonEvaluateAudioHelper.start(evaluateAudioData)
        } else if (evaluateAudioData.type == 1) {
            Logger2.logInfo("结束录音了")
            lessonEvaluateAudioHelper.finishRecording()
        }
    }

    fun onEvaluateStatus(evaluateStatusModel: H5EvaluateStatusModel?) {
        // A null status changes nothing; finish false turns level-test mode on, and a null
        // subject_id becomes empty.
        evaluateStatusModel?.run {
            subjectId = subject_id ?: ""
            isLevelTestMode = !finish
        }
    }

    fun onPlayAudio(playAudioData: H5PlayAudioModel) {
        if (isFinishing) return

        // Type 0 plays, type 1 stops, and any other type is ignored.
        if (playAudioData.type == 0) {
            lessonAudioPlayerHelper.play(application, playAudioData)
        } else if (playAudioData.type == 1) {
            lessonAudioPlayerHelper.stop()
        }
    }

    override fun onEvaluated(audioId: String, result: EvaluationResuleModel, singsoundJson: String?) {
        // Marked type 3 so the page can tell a score from the progress models sent under the same
        // code.
        val m =
                H5EvaluateAudioModel()
        m.type = 3
        m.id = audioId
        m.total_score = result.total_score
        m.evaluation_score = result.evaluation_score
        m.singsound_json = singsoundJson
        sendToH5("3000010", m)
    }
}
