/*
 * Records classroom audio for the game: AudioRecorder writes to a file named by the model's id,
 * throttled decibel readings are pushed to the game, and a Timer hands that path to the listener
 * each interval. After the last tick, finishRecording stops the recorder, cancels the timer and
 * calls onFinished. lastCallTime persists across calls to rate-limit game requests.
 */
package com.valratec.android.classroom.helper

import android.content.Context
import com.evrilin.android.common.utils.AudioRecorder
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.utils.AppUtils2
import java.io.File
import java.util.Timer
import java.util.TimerTask

//游戏端录音通信

class GameAudioRecorder(val context:Context,private val listener:GameAudioRecordListener){

    /**
     * onAudioSegment, and onFinished when recording ends by itself, run on the Timer's background
     * thread.
     */
    interface GameAudioRecordListener{
        fun onAudioSegment(gameAudioModel: GameAudioModel, audioPath:String)
        fun onFinished()
    }

    private var timer = Timer()
    private var lastCallTime = 0L

    /**
     * 开始录音
     * @param gameAudioModel 录音对象
     */
    fun startRecording(gameAudioModel:GameAudioModel){
        try {
            val audioPath=AppUtils2.getClassroomAudioDir(context)+ File.separator+gameAudioModel.id
            Logger2.logInfo("课堂录音的路径  "+audioPath)
            //分贝回调的频率控制
            var lastTime = 0L
            AudioRecorder.getInstance().start(audioPath, object : AudioRecorder.AmplitudeListener {
                override fun onVolumeChanged(decibel: Int) {
                    // Sends at most one decibel update per 100 ms; lastTime is local, so each
                    // recording restarts the throttle.
                    if ((System.currentTimeMillis()-lastTime)>100){
                        lastTime= System.currentTimeMillis()
                        val audioModel= GameAudioModel()
                        audioModel.type=2
                        audioModel.decibel=decibel
                        audioModel.max_decibel=3500
                        audioModel.id=gameAudioModel.id
                        GameJsManager.getInstance().sendToGame("2010003",audioModel,false)
                    }
                }
            })
            // Times are in seconds and maxCount truncates: totalTime 10 and intervalTime 3 give
            // 3000 ms ticks and segments at 3, 6 and 9 s, the third also finishing the recording.
            val intervalMills=(gameAudioModel.intervalTime*1000).toLong()
            var count=0
            val maxCount=(gameAudioModel.totalTime/gameAudioModel.intervalTime).toInt()
            // A cancelled java.util.Timer cannot schedule again, so each recording needs a new
            // one.
            timer = Timer()
            timer.schedule(object :TimerTask(){
                override fun run() {
                    if (count<maxCount){
                        count++
                        listener.onAudioSegment(gameAudioModel,audioPath)
                        if (count>=maxCount){
                            finishRecording()
                        }
                    }else{
                        // Reached when maxCount is 0 or less, e.g. totalTime below intervalTime,
                        // so the first tick just finishes.
                        Logger2.logWarn("超过录音时间自动停止")
                        finishRecording()
                    }
                }
            },intervalMills,intervalMills)
        }catch (e:Exception){
            Logger2.logError(e)
        }
    }

    /**
     * Pushes an evaluation's scores to the game for the given audio id.
     */
    fun submitEvaluation(audioId:String,evaluationResuleModel: EvaluationResuleModel){
        val audioModel= GameAudioModel()
        audioModel.type=3
        audioModel.id=audioId
        audioModel.total_score=evaluationResuleModel.total_score
        audioModel.evaluation_score=evaluationResuleModel.evaluation_score
        GameJsManager.getInstance().sendToGameSimple("2010003",audioModel)
    }

    /**
     * 停止录音
     */
    fun stopRecording(){
        try {
            AudioRecorder.getInstance().stop()
            timer.cancel()
        }catch (e:Exception){
            Logger2.logError(e)
        }
    }

    /**
     * Unlike stopRecording and release, this also notifies the listener.
     */
    fun finishRecording(){
        try {
            AudioRecorder.getInstance().stop()
            timer.cancel()
            listener.onFinished()
        }catch (e:Exception){
            Logger2.logError(e)
        }
    }

    fun release(){
        try {
            AudioRecorder.getInstance().stop()
            timer.cancel()
        }catch (e:Exception){
            Logger2.logError(e)
        }
    }

    /**
     * 是即将允许进行录音活动
     */
    fun isRequestAllowed(gameAudioModel: GameAudioModel):Boolean{
        try {
            // Allows a call only after more than 800 ms since the last allowed one; rejected calls
            // don't reset the clock.
            if ((System.currentTimeMillis()-lastCallTime)>800){
                lastCallTime= System.currentTimeMillis()
                return true
            }
            Logger2.logWarn("游戏端频繁调用语音评测接口了！！！！")
            return false
        }catch (e:Exception){
            Logger2.logError(e)
        }
        return false
    }
}
