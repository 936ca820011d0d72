/*
 * Base screen for voice-recording exercises: subclasses supply the record view, the current
 * VoiceContent and the start, stop, pass and spell hooks, while this class turns evaluation
 * results into stored scores, flower types and flow animations. A recording goes through
 * uploadRecord, which puts its path on the VoiceContent before the parent uploads it. The
 * evaluation then arrives in showEvaluation, which saves the score and starts the flow animation.
 * When the animation ends, onFlowAnimationFinished starts or stops recording and marks the content
 * as scored. The VoiceContent and scoreSubmitted are shared by these steps.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.AudioRecorder
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.NewLessonBInfoModel
import com.valratec.android.common.model.VoiceContent
import com.valratec.android.main.R

abstract class BaseVoiceRecordActivity : BaseExerciseActivity() {

    private var bLessonInfoModel: NewLessonBInfoModel? = null
    /**
     * Set to true the first time a pass-check evaluation scores above pass_score; from then on
     * showEvaluation records nothing and starts no animation in either branch.
     */
    var scoreSubmitted: Boolean = false

    /**
     * Final so every subclass gets the same shell layout; its own view is added into contentFl2
     * through getRecordView.
     */
    final override fun inflateContentView(): View {
        return LayoutInflater.from(this).inflate(R.layout.base_voice_record_activity_layout, null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The extra is optional, so the model stays null without it; a serializable of another
        // type would throw on the cast.
        intent.getSerializableExtra("B_LESSON_MODEL")?.let {
            bLessonInfoModel = it as NewLessonBInfoModel
        }
        // getRecordView is called here, after super.initViews, so the subclass view must be ready
        // to build at this point.
        findViewById<FrameLayout>(R.id.contentFl2).addView(getRecordView())
    }

    abstract fun getRecordView(): View

    override fun onFlowAnimationFinished(isFinished: Boolean, isRecording: Boolean) {
        if (isRecording) onRecordStart() else onRecordStop()
        if (isFinished) {
            // Marking the content as scored makes isScorePending return false.
            getVoiceContent()?.isGetScore = true
            updateProgressText()
        }
    }

    abstract fun onRecordStart()

    abstract fun onRecordStop()


    /**
     * With showResult true, any score is recorded until scoreSubmitted is set; with false, only a
     * score strictly above pass_score counts, e.g. with pass_score 60 a score of 60 does nothing
     * and 61 submits.
     */
    override fun showEvaluation(evaluationResultModel: EvaluationResuleModel, showResult: Boolean) {
        val bLessonContent = getVoiceContent() ?: return
        if (showResult) {
            if (!scoreSubmitted) {
                recordHighestScore(evaluationResultModel.evaluation_score)
                if (!isFinishing) {
                    // The animation gets the content's current score only when onSpellBegin is
                    // true, otherwise -1.
                    val orderLevel = if (onSpellBegin()) bLessonContent.score else -1
                    startFlowAnimation(orderLevel)
                }
            }
        } else if (evaluationResultModel.evaluation_score > bLessonContent.pass_score && !scoreSubmitted) {
            // Set before anything else so later evaluations of this content are ignored.
            scoreSubmitted = true
            showPassedState()
            recordHighestScore(evaluationResultModel.evaluation_score)
            if (!isFinishing) {
                val bLessonContent = getVoiceContent() ?: return
                val orderLevel = if (onSpellBegin()) bLessonContent.score else -1
                startFlowAnimation(orderLevel)
            }
        }
    }

    abstract fun showPassedState()

    override fun showUploadError() {
        // Shows a network error toast, then calls onRecordStart again so the user can record once
        // more.
        ToastHelper.getInstance().show("网络开小差，请重新录音")
        onRecordStart()
    }

    override fun uploadRecord(filePath: String, duration: Long, deprecated: Boolean) {
        // The temporary path is saved before uploading because recordHighestScore reads it when
        // the evaluation comes back.
        getVoiceContent()?.apply { tempRecordPath = filePath }
        super.uploadRecord(filePath, duration, deprecated)
    }

    private fun recordHighestScore(highestScore: Int) {
        val bLessonContent = getVoiceContent() ?: return
        // Keeps a recording only if it beats the stored best or none is saved yet; e.g. with
        // highestScore 80 and recordPath set, a new 75 keeps the old files.
        if (highestScore > bLessonContent.highestScore || bLessonContent.recordPath.isNullOrBlank()) {
            var record = bLessonContent.tempRecordPath
            // The WAV copy is written next to the PCM file by adding ".wav" to its path.
            val wavCacheFile = "$record.wav"
            AudioRecorder.getInstance().pcmToWav(record, wavCacheFile)
            bLessonContent.recordUrl = wavCacheFile
            bLessonContent.recordPath = bLessonContent.tempRecordPath
            bLessonContent.highestScore = highestScore
        }
        // score always takes the latest value, even when it is lower, while highestScore only
        // rises.
        bLessonContent.score = highestScore
        // 2 means strictly above pass_score, otherwise 1; with pass_score 60, a 61 gives 2 and a
        // 60 gives 1.
        bLessonContent.flowerType = if (highestScore > bLessonContent.pass_score) 2 else 1
    }

    abstract fun onSpellBegin(): Boolean

    override val flowerType: Int
        get() = getVoiceContent()?.flowerType ?: 0

    override val isScorePending: Boolean
        get() {
            // With no content nothing is pending.
            val bLessonContent = getVoiceContent() ?: return false
            return !bLessonContent.isGetScore
        }


    abstract fun getVoiceContent(): VoiceContent?
}
