/*
 * Records classroom audio for one H5 evaluation item and reports to a RecordListener. start builds
 * the file path from the model's id, starts the shared AudioRecorder with a throttled decibel
 * callback, and schedules a Timer that passes the same path to onRecordFinished every intervalTime
 * seconds. After totalTime / intervalTime ticks, the timer calls finishRecording, which clears the
 * per-recording state, stops the recorder and timer, and fires onRecordReset. stop and
 * cancelRecording only halt the recorder and timer, and leave recording, currentModel and
 * audioPath as they are.
 */
package com.valratec.android.main.lesson

import android.content.Context
import com.evrilin.android.common.utils.AudioRecorder
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.main.model.H5EvaluateAudioModel
import java.io.File
import java.util.Timer
import java.util.TimerTask

class H5EvaluateRecorder(
    val context: Context,
    private val iGameAudioRecord: RecordListener
) {
    /**
     * Set by start and cleared only by finishRecording; it decides whether finishRecording reports
     * the current model.
     */
    private var recording = false

    private var currentModel: H5EvaluateAudioModel? = null
    private var audioPath = ""

    /**
     * Replaced on every start, because a cancelled Timer cannot schedule new tasks.
     */
    private var timer = Timer()

    fun start(h5EvaluateAudioModel: H5EvaluateAudioModel) {
        audioPath = AppUtils2.getClassroomAudioDir(context) + File.separator + "h5evaluate" + h5EvaluateAudioModel.id
        Logger2.logInfo("课堂录音的路径  $audioPath")

        var lastTime = 0L
        recording = true
        currentModel = h5EvaluateAudioModel
        AudioRecorder.getInstance().start(
            audioPath
        ) { decibel ->
            if (System.currentTimeMillis() - lastTime > 100) {
                lastTime = System.currentTimeMillis()
                val progress = H5EvaluateAudioModel().apply {
                    // 正在录音，录音进度回调
                    type = 2
                    max_decibel = 3500

                    this.decibel = decibel
                    id = h5EvaluateAudioModel.id
                }
                iGameAudioRecord.onRecordProgress(progress)
            }
        }

        // Example: intervalTime 2 and totalTime 10 give a 2000 ms delay and period and a count of
        // 5, so onRecordFinished fires at 2, 4, 6, 8 and 10 seconds.
        val delay: Long = (h5EvaluateAudioModel.intervalTime * 1000).toLong()
        val count = (h5EvaluateAudioModel.totalTime / h5EvaluateAudioModel.intervalTime).toInt()
        var currentCount = 0
        timer.cancel()
        timer = Timer()
        timer.schedule(
            object : TimerTask() {
                // Runs on the Timer's own background thread, so listener calls made from here do
                // not run on the caller's thread.
                override fun run() {
                    if (currentCount < count) {
                        currentCount++
                        iGameAudioRecord.onRecordFinished(h5EvaluateAudioModel, audioPath)
                        if (currentCount >= count) {
                            finishRecording()
                        }
                    } else {
                        // Reached on the first tick when count is 0, for example when totalTime is
                        // shorter than intervalTime.
                        Logger2.logWarn("超过录音时间自动停止")
                        finishRecording()
                    }
                }
            }, delay, delay
        )
    }

    fun stop() {
        try {
            AudioRecorder.getInstance().stop()
            timer.cancel()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * On a second call, onRecordFinished is skipped because recording is already false, but the
     * recorder and timer are still stopped and onRecordReset still fires.
     */
    fun finishRecording() {
        try {
            if (recording) currentModel?.let {
                iGameAudioRecord.onRecordFinished(it, audioPath)
            }
            recording = false
            currentModel = null
            audioPath = ""
            AudioRecorder.getInstance().stop()
            timer.cancel()
            iGameAudioRecord.onRecordReset()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun cancelRecording() {
        try {
            AudioRecorder.getInstance().stop()
            timer.cancel()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    interface RecordListener {

        fun onRecordReset()

        /**
         * 录音进度更新回调
         * @param model H5模型信息
         */
        fun onRecordProgress(
            model: H5EvaluateAudioModel
        )

        /**
         * 录音数据回调（音频文件路径，对应id）
         * @param model H5模型信息
         * @param audioPath 录音文件的路径
         */
        fun onRecordFinished(
            model: H5EvaluateAudioModel,
            audioPath: String
        )
    }
}
