/*
 * Drives the live classroom's server and analytics calls: speech evaluation of recorded audio,
 * upload of the evaluation result, ending the course, and a teacher-video tracking event.
 * evaluateSingSound is the entry point for speech. When the evaluator returns a result it reports
 * scores to the callback on the UI thread, then calls uploadSceneSingSound with the raw evaluation
 * text. endCourse always ends in onCourseEnded, with null on failure.
 */
package com.valratec.android.classroom.presenter

import android.app.Activity
import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.classroom.api.LessonApi
import com.valratec.android.classroom.model.EndCourseParam
import com.valratec.android.classroom.model.UploadSceneSingSoundParam
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.LessonFinalModel
import com.valratec.android.common.model.SingSoundResult
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.utils.SpeechEvaluator
import org.json.JSONObject

/**
 * The callback methods are invoked from evaluator and request handlers, so implementations must
 * accept onCourseEnded(null).
 */
class LiveRoomPresenter(context: Context, private val iClassLiveRoomPresenter: LiveRoomCallback) : ContextPresenter(context) {
    interface LiveRoomCallback{
        fun onEvaluationResult(audioId: String, model: EvaluationResuleModel)
        fun onCourseEnded(model: LessonFinalModel?)
    }

    private val api = ApiClient.getInstance().create(LessonApi::class.java)

    /**
     * Every parameter is nullable. Nulls are replaced with empty strings only for the callback and
     * the upload, while audioPath, text and coreType go to the evaluator as given.
     */
    fun evaluateSingSound(babyId: String?, systemId: String?, coreType: String?, audioId: String?, audioPath: String?, text: String?, roomId: String?, scheduleId: String?, wrongScore: String?) {
        SpeechEvaluator.getInstance().evaluate(audioPath, text, coreType, object: SpeechEvaluator.EvaluateCallback{
            override fun onResult(result: SingSoundResult?,evaluate_result: String?) {
                (getContext() as? Activity)?.runOnUiThread{
                    // When the evaluator gives no inner result, neither the callback nor the
                    // upload happens. The same is true when the context is not an Activity,
                    // because the runOnUiThread block is then skipped.
                    if(result?.result != null){
                        val body = EvaluationResuleModel()
                        // overall becomes the evaluation score and rank becomes the total score.
                        body.evaluation_score = result.result.overall
                        body.total_score = result.result.rank
                        iClassLiveRoomPresenter.onEvaluationResult(audioId ?: "", body)
                        // The upload starts only after the UI callback, and it sends the
                        // evaluator's raw result string rather than the two copied scores.
                        uploadSceneSingSound(babyId ?: "", systemId ?: "", evaluate_result?:"", roomId ?: "", audioId ?: "", scheduleId ?: "", text ?: "", wrongScore ?: "")
                    }
                }
            }
        })
    }

    /**
     * The upload is fire-and-forget: it has no return value and does not notify the callback.
     */
    fun uploadSceneSingSound(babyId: String, systemId: String, evaluate_result: String, roomId: String, audioId: String, scheduleId: String, answerText: String, wrongScore: String){
        val param = UploadSceneSingSoundParam()
        param.evaluate_result = evaluate_result
        // The evaluation channel is read from the current state of the VOICE_EVALUATE switch each
        // time an upload is built.
        param.evaluate_channel = SwitchStateManager.getInstance().getSwitchStatus("VOICE_EVALUATE")
        param.room_id = roomId
        param.schedule_id = scheduleId
        param.preview = "false"
        param.answer_text = answerText
        param.wrong_score = wrongScore
        // The audio id doubles as the game record id on the server.
        param.game_record_id = audioId
        param.baby_id = babyId
        param.system_id = systemId
        // Both the success and failure handlers are empty, so an upload error is silently dropped.
        requestObj(false, api.uploadSceneSpeech(param), { _, _ -> }, { _, msg -> })
    }

    fun endCourse(systemId: String?, lessonId: String?, babyId: String?, scheduleId: String?) {
        val param = EndCourseParam()
        param.system_id = systemId ?: ""
        param.lesson_id = lessonId ?: ""
        param.baby_id = babyId ?: ""
        param.schedule_id = scheduleId ?: ""
        param.preview = "false"
        // Success passes the server's LessonFinalModel through, and failure passes null, so
        // callers get exactly one onCourseEnded either way.
        requestObj(false, api.endCourse(param),
                { _, ret -> iClassLiveRoomPresenter.onCourseEnded(ret) },
                { _, msg ->
                    iClassLiveRoomPresenter.onCourseEnded(null)
                })
    }

    fun reportTeacherVideo(videoUrl: String?, videoTime: String?) {
        try {
            val data = JSONObject()
            // With Android's org.json, putting a null value removes the key, so a null url or time
            // is left out of the event instead of being sent as null.
            data.put("teacher_video_url", videoUrl)
            data.put("teacher_video_time", videoTime)
            EventTracker.getInstance().track("class_room_teacher_on_protocol", data)
        } catch (e: Exception) {
            // Any exception from building or sending the event is logged and not rethrown, so
            // analytics failures cannot interrupt the classroom flow.
            Logger2.logError(e)
        }
    }
}
