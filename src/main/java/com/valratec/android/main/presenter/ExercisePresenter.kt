/*
 * Scores a recording with SpeechEvaluator, uploads that evaluation to the server and reports the
 * score to an ExerciseView. Separately, it reports the end of a lesson part.
 * uploadAndEvaluateBySingSound is the entry point. uploadSingSound runs only when the evaluator
 * returns a non-null inner result. The score shown comes from that local result, not from the
 * upload response. Failures in either stage reach the view through showUploadError. uploadFinish
 * has its own showFinish and showFinishError pair.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.SingSoundResult
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.utils.SpeechEvaluator
import com.valratec.android.main.model.LessoFragmentFinishModel
import com.valratec.android.main.model.UploadFinishParam
import com.valratec.android.main.model.UploadSingSoundParam
import com.valratec.android.main.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Being open lets subclasses override uploadFinish. coroutineScope is kept so the evaluator
 * callback can post to the main dispatcher.
 */
open class ExercisePresenter(private val coroutineScope: CoroutineScope, private val iExerciseView: ExercisePresenter.ExerciseView): BaseScopePresenter(coroutineScope) {
    val mainApi = ApiClient.getInstance().create(ApiService::class.java)

    fun uploadAndEvaluateBySingSound(babyId:String, filePath:String, answerText:String, type:String
                                     ,lessonId:String,systemId:String,showResult:Boolean){
        SpeechEvaluator.getInstance().evaluate(filePath,answerText,type,object:SpeechEvaluator.EvaluateCallback{
            override fun onResult(result: SingSoundResult?, resultText: String?) {
                if (result?.result != null){
                    uploadSingSound(babyId,result,resultText?:"",answerText,type,lessonId,systemId,showResult)
                }else{
                    // The error is posted through the presenter's scope on Dispatchers.Main, not
                    // called straight from the evaluator callback.
                    coroutineScope.launch(Dispatchers.Main) {
                        iExerciseView.showUploadError()
                    }
                }

            }
        });
    }

    private fun uploadSingSound(babyId:String,result: SingSoundResult,evaluateResult:String
                                ,answerText:String,type:String
                                ,lessonId:String,systemId:String,showResult:Boolean){
        val param = UploadSingSoundParam()
        param.baby_id = babyId
        param.evaluate_result = evaluateResult
        // The evaluation channel is read from the VOICE_EVALUATE switch each time an upload is
        // built.
        param.evaluate_channel = SwitchStateManager.getInstance().getSwitchStatus("VOICE_EVALUATE")
        param.lesson_id = lessonId
        param.system_id = systemId
        param.content_text = answerText
        // The type is sent lowercased, so a type of WORD goes out as word.
        param.evaluation_context = type.lowercase()

        // The response body is ignored. The score is built from the local result captured by this
        // call, with overall as evaluation_score and rank as total_score.
        requestObj(false,mainApi.uploadSingSoundEvaluation(param),success = { _: String, response:Any? ->
            val model = EvaluationResuleModel()
            model.evaluation_score = result.result.overall
            model.total_score = result.result.rank
            iExerciseView.showEvaluation(model,showResult)
        }, failure = { _: String, msg:String ->
            iExerciseView.showUploadError()
        })
    }

    /**
     * flowerCount is sent as a string, so 3 becomes "3". A null subType leaves that field unset. A
     * null response model is handled the same as a failed request, through showFinishError.
     */
    open fun uploadFinish(babyId:String, type:String, lessonId:String, systemId:String, flowerCount:Int, subType:String?){
        val param = UploadFinishParam()
        param.type = type
        param.lessonId = lessonId
        param.systemId = systemId
        param.babyId = babyId
        // -1 means no flower count is sent
        if (flowerCount != -1){
            param.flowerCount = flowerCount.toString()
        }
        if (subType != null){
            param.subType = subType
        }
        requestObj(true,mainApi.finishLessonFragment(param),success = { _: String, model:LessoFragmentFinishModel? ->
            if (model != null){
                iExerciseView.showFinish(model)
            }else{
                iExerciseView.showFinishError()
            }
        }, failure = { _: String, msg:String ->
            iExerciseView.showFinishError()
        } )
    }

    interface ExerciseView {
        fun showEvaluation(model: EvaluationResuleModel,showResult:Boolean)
        fun showUploadError()
        fun showFinish(model: LessoFragmentFinishModel)
        fun showFinishError()
    }
}
