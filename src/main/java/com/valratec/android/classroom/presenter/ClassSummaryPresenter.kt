/*
 * Sends a recorded audio file to SpeechEvaluator, shows the resulting score, then uploads the raw
 * evaluation to the server. The evaluator callback is only handled when the context is an
 * Activity, and it is moved onto the UI thread before the view is touched. A result with no inner
 * result object produces no display and no upload. The upload ignores both the response and any
 * error.
 */
package com.valratec.android.classroom.presenter

import android.app.Activity
import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.valratec.android.classroom.api.LessonApi
import com.valratec.android.classroom.model.UploadSummarySingSoundParam
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.utils.SpeechEvaluator

class ClassSummaryPresenter(context: Context, private val iClassSummaryPresenter: IClassSummaryPresenter)
    : ContextPresenter(context) {
    private val classroomService: LessonApi = ApiClient.getInstance().create(LessonApi::class.java)

    /**
     * Nullable arguments are passed through to the evaluator, and each one becomes an empty string
     * before the upload.
     */
    fun evaluateSpeech(babyId: String?, filePath: String?, audioId: String?
                       , coreType: String?, answerText: String?, lessonId: String?,
                       wrongScore: String?, bookId: String?, systemId: String?) {
        SpeechEvaluator.getInstance().evaluate(coreType, answerText, filePath) { result, evaluate_result ->

            if (getContext() is Activity) {
                (getContext() as Activity).runOnUiThread {
                    if (result?.result != null) {
                        val model = EvaluationResuleModel()
                        // overall maps to evaluation_score and rank maps to total_score, for
                        // example overall 80 and rank 3 give 80 and 3.
                        model.evaluation_score =  result.result.overall
                        model.total_score = result.result.rank
                        iClassSummaryPresenter.showEvaluationResult(audioId?:"", model)
                        // The upload starts only after the view has received the score, and only
                        // for results that have an inner result object.
                        uploadSummary(babyId?:"", evaluate_result?:"", lessonId?:"", audioId?:"",
                                answerText?:"", wrongScore?:"", bookId?:"", systemId?:"")
                    }
                }
            }
        }
    }

    fun uploadSummary(babyId: String, evaluate_result: String, lessonId: String,
                      audioId: String, answerText: String, wrongScore: String,
                      bookId: String, systemId: String) {
        // Both callbacks are empty, so the caller gets no signal of success or failure.
        requestObj(false, classroomService.uploadSummarySpeech(UploadSummarySingSoundParam().apply {
            this.evaluate_result = evaluate_result
            // The channel is read from the switch state at upload time, so it reflects the switch
            // value when the request is sent.
            evaluate_channel = SwitchStateManager.getInstance().getSwitchStatus("VOICE_EVALUATE")
            this.lesson_id = lessonId
            this.system_id = systemId
            this.answer_text = answerText
            this.wrong_score = wrongScore
            // The audio id is sent as game_record_id.
            this.game_record_id = audioId
            this.book_id = bookId
            this.baby_id = babyId
        }), { _, _ ->
        }, { _, msg ->

        })
    }

    /**
     * Receives the score together with the audio id it belongs to.
     */
    interface IClassSummaryPresenter {
        fun showEvaluationResult(audioId: String, result: EvaluationResuleModel)
    }
}
