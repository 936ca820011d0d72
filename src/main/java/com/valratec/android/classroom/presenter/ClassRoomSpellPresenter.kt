/*
 * Presenter that sends spelling-lesson requests through the LessonApi service and reports their
 * outcomes to a SpellCallback listener. Each public method builds a parameter object, turning null
 * inputs into empty strings, and passes the call to requestObj from ContextPresenter with success
 * and failure lambdas. Speech scoring is a two-step path: SpeechEvaluator scores the recording,
 * the score goes to the listener on the UI thread, and then uploadPhonicSingSound posts the raw
 * evaluation text. A gesture upload deletes its file once the request succeeds or fails.
 */
package com.valratec.android.classroom.presenter

import android.app.Activity
import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.FileUtils2
import com.valratec.android.classroom.api.LessonApi
import com.valratec.android.classroom.model.EndCourseParam
import com.valratec.android.classroom.model.GestureResult
import com.valratec.android.classroom.model.UploadGestureParam
import com.valratec.android.classroom.model.UploadPhonicSingSoundParam
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.LessonFinalModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.model.SingSoundResult
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.utils.SpeechEvaluator
import java.io.File

class ClassRoomSpellPresenter(context: Context, private val listener: SpellCallback) : ContextPresenter(context) {

    /**
     * One LessonApi instance is created per presenter from the shared ApiClient and reused by
     * every request below.
     */
    private val service = ApiClient.getInstance().create(LessonApi::class.java)

    // 上传体感
    fun uploadGesture(resultKey: String?, lessonResId: String?, lessonId: String?,
                      word: String?, file: File?) {
        val param = UploadGestureParam().also { it.lesson_res_id = lessonResId ?: ""
            it.lesson_id = lessonId ?: ""
            it.word = word ?: ""
        }
        // The file is deleted in both branches, so it is gone after either outcome. The listener
        // is called only when the result is non-null, and a null resultKey reaches it as "".
        requestObj<GestureResult>(false, service.uploadGesture(param),
                success = { _, result ->
                    result?.also { listener.onGestureResult(resultKey ?: "", it) }
                    FileUtils2.deleteFile(file)
                },
                failure = { _, _ -> FileUtils2.deleteFile(file) })
    }

    // 注册房间
    fun registerRoom(lessonId: String, systemId: String, babyId: String) {
        // Registration goes through the restartPhonics endpoint. Both branches end in
        // onRoomRegistered: with the model, with null when the body is empty, or with null after
        // the failure message is shown.
        requestObj<RoomRegisterModel?>(false, service.restartPhonics(lessonId, systemId, babyId),
                success = { _, model ->
                    if (model != null) {
                        listener.onRoomRegistered(model)
                    } else {
                        listener.onRoomRegistered(null)
                    }

                },
                failure = { _, message ->
                    ToastHelper.getInstance().show(message)
                    listener.onRoomRegistered(null)
                })
    }

    // 语音评测，成功后上传评测结果
    fun evaluateSpeech(babyId: String?, coreType: String?, audioId: String?, filePath: String?, answerText: String?, lessonId: String?, wrongScore: String?, bookId: String?, systemId: String?) {
        SpeechEvaluator.getInstance().evaluate(filePath, answerText, coreType, object : SpeechEvaluator.EvaluateCallback {
            override fun onResult(result: SingSoundResult?, evaluate_result: String?) {
                // When the context is not an Activity, the result is dropped: no listener call and
                // no upload.
                if (getContext() is Activity) {
                    (getContext() as Activity).runOnUiThread {
                        // Nothing is reported unless both the outer result and its inner result
                        // exist. The overall value becomes evaluation_score and the rank becomes
                        // total_score.
                        if (result != null && result.result != null) {
                            val model = EvaluationResuleModel()
                            model.evaluation_score = result.result.overall
                            model.total_score = result.result.rank
                            listener.onEvaluationResult(audioId?:"", model)
                            // The upload starts only after the listener has the score. It also
                            // runs on the UI thread, and every null argument is sent as "".
                            uploadPhonicSingSound(babyId ?: "", evaluate_result
                                    ?: "", lessonId ?: "", audioId
                                    ?: "", answerText ?: "", wrongScore
                                    ?: "", bookId ?: "", systemId?:"")
                        }
                    }
                }
            }

        })

    }

    // 上传注音发声语音
    fun uploadPhonicSingSound(babyId: String, evaluate_result: String, lessonId: String,
                              audioId: String, answerText: String, wrongScore: String, bookId: String, systemId: String) {
        val param = UploadPhonicSingSoundParam().also {
            it.evaluate_result = evaluate_result
            // The channel is read from the "VOICE_EVALUATE" switch each time an upload is built.
            it.evaluate_channel = SwitchStateManager.getInstance().getSwitchStatus("VOICE_EVALUATE")
            it.lesson_id = lessonId
            it.system_id = systemId
            it.answer_text = answerText
            it.wrong_score = wrongScore
            // audioId is sent as game_record_id and is also the key given to onEvaluationResult.
            it.game_record_id = audioId
            it.book_id = bookId
            it.baby_id = babyId
        }
        // Both lambdas are empty, so the upload result never reaches the listener or the user.
        requestObj(false, service.uploadPhonicsSpeech(param), success = { _, _ -> }, failure = { _, _ ->  })
    }


    // 课程结束
    fun endCourse(systemId: String?, lesson_id: String?, babyId: String?, scheduleId: String?) {
        val endCourseParam = EndCourseParam().apply {
            this.system_id = systemId?:""
            this.lesson_id = lesson_id?:""
            this.baby_id = babyId?:""
            this.schedule_id = scheduleId?:""
            // preview is always sent as the string "false".
            this.preview = "false"
        }
        // A null model on success notifies no one. A failure only shows the message and does not
        // call the listener.
        requestObj<LessonFinalModel>(false, service.endCourse(endCourseParam),
                success = { _, model ->
                    model?.also { listener.onLessonFinal(it) }
                },
                failure = { _, msg ->
                    ToastHelper.getInstance().show(msg)
                })
    }

    /**
     * All callbacks except onRoomRegistered receive non-null values, because the presenter filters
     * out null results before calling them.
     */
    interface SpellCallback {

        fun onGestureResult(key: String, result: GestureResult)

        fun onEvaluationResult(key: String, model: EvaluationResuleModel)

        fun onRoomRegistered(model: RoomRegisterModel?)

        fun onLessonFinal(model: LessonFinalModel)
    }
}
