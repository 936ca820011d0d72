/*
 * Runs a speech evaluation of a recorded file against the expected text and reports the score to
 * an EvaluateH5View on the UI thread.
 */
package com.valratec.android.main.presenter

import android.app.Activity
import android.content.Context
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.SingSoundResult
import com.valratec.android.common.utils.SpeechEvaluator

class EvaluateH5Presenter(context: Context,private val mIEvaluateH5Presenter: EvaluateH5Presenter.EvaluateH5View):ContextPresenter(context) {
    /**
     * audioId is not given to the evaluator. It is only passed back in onEvaluated, so the view
     * can match the score to its audio.
     */
    fun evaluateSingSound(type:String?, audioId:String, filePath:String, answerText:String){
        SpeechEvaluator.getInstance().evaluate(filePath,answerText,type,object:SpeechEvaluator.EvaluateCallback{
            override fun onResult(result: SingSoundResult?, resultText: String?) {
                // Results are delivered only when the context is an Activity, since runOnUiThread
                // needs one. Otherwise, or when the result or its inner result is null, the view
                // is never called.
                if (getContext() is Activity){
                    (getContext() as Activity ).runOnUiThread {
                        if(result != null && result.result != null){
                            val model = EvaluationResuleModel()
                            // overall becomes evaluation_score and rank becomes total_score.
                            model.evaluation_score = result.result.overall
                            model.total_score = result.result.rank
                            mIEvaluateH5Presenter.onEvaluated(audioId,model,resultText)
                        }
                    }
                }
            }
        })
    }

    interface EvaluateH5View {
        fun onEvaluated(audioId:String,model: EvaluationResuleModel,resultText:String?)
    }
}
