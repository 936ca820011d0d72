/*
 * Runs a record-and-replay repeat exercise on top of BaseReviewView. initLayout waits 500 ms, then
 * records to a timestamped file, and a Timer calls playRecording 4700 ms later. playRecording
 * stops recording, converts the capture to wav and replays it, then hands the recording path to
 * iBaseReview.getFlowerScore2. onEvaluationResult and onPlayFinished both lead to advanceRepeat,
 * which either finishes the review or schedules another round. Each stage is reported to the
 * optional ReviewRepeatListener.
 */
package com.valratec.android.main.view

import android.content.Context
import com.evrilin.android.common.utils.AudioRecorder
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.SoundPlayer
import java.io.File
import java.util.Timer
import java.util.TimerTask

abstract class BaseReviewRepeatView(context: Context) : BaseReviewView(context) {
    /**
     * Counts attempts: advanceRepeat increments it and compares it with maxRepeatCount, and
     * nothing in this class resets it.
     */
    private var repeatCount = 0
    private var repeatTimer: Timer? = null

    private var repeatRunnable: Runnable? = null
    /**
     * advanceRepeat posts this 1300 ms after a failed attempt, which reruns the whole prepare,
     * record and replay cycle.
     */
    private val retryRunnable = Runnable { initLayout() }
    var iReviewRepeat: ReviewRepeatListener? = null

    interface ReviewRepeatListener {
        fun onRepeatPrepare()
        fun onRecordStart()
        fun onRecordLevel(level: Int)
        fun onEvaluationStart()
        fun onPlayProgress(progress: Int)
        fun onPlayComplete()
        fun onRepeatWait()
    }

    private val maxRepeatCount = 2
    private var fileName = ""
    private var filePath = ""

    fun initLayout() {
        iReviewRepeat?.onRepeatPrepare()
        if (repeatRunnable == null) {
            // The runnable is built once and reused, and each run writes a new fileName and
            // filePath, so playRecording reads the names of the latest recording.
            repeatRunnable = Runnable {
                iReviewRepeat?.onRecordStart()
                fileName = "review_repeat" + System.currentTimeMillis()
                filePath = AppUtils2.getClassroomAudioDir(context) + File.separator + fileName
                AudioRecorder.getInstance().start(filePath, object : AudioRecorder.AmplitudeListener {
                    override fun onVolumeChanged(volume: Int) {
                        iReviewRepeat?.onRecordLevel(volume)
                    }
                })
                // The TimerTask runs on the Timer's own thread, so playRecording starts off the UI
                // thread and posts its listener calls back with post.
                val timer = Timer()
                // 录音到时后转换并回放
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        playRecording()
                    }
                }, 4700)
                repeatTimer = timer
            }
        }
        // With this 500 ms delay and the 4700 ms timer, replay starts about 5200 ms after
        // initLayout.
        postDelayed(repeatRunnable, 500)
    }

    fun playRecording() {
        val wavPath = AppUtils2.getClassroomAudioDir(context) + File.separator + fileName + ".wav"
        stopRecording()
        var file = AudioRecorder.getInstance().pcmToWav(filePath, wavPath)
        // Only a produced wav file starts replay.
        if (file != null && file.exists()) {
            AudioPlayer.getInstance().play(wavPath, object : AudioPlayer.PlaybackListener {
                override fun onPrepared(value: Int) {
                    iReviewRepeat?.onPlayProgress(value)
                }

                override fun onCompletion() {
                    post {
                        // Scoring gets the raw recording path, not wavPath.
                        iBaseReview?.getFlowerScore2(filePath)
                        iReviewRepeat?.onPlayComplete()
                    }
                }

                override fun onError() {

                }
            })
        } else {
            post {
                iBaseReview?.getFlowerScore2(filePath)
                iReviewRepeat?.onPlayComplete()
            }
        }
    }

    override fun stop() {
        super.stop()
        repeatTimer?.cancel()
        removeCallbacks(repeatRunnable)
        removeCallbacks(retryRunnable)
        stopRecording()
    }

    /**
     * For example, a score of 44 is a failed attempt and goes to advanceRepeat, while 45 or more
     * ends the review with flowerType 2 and the fly animation.
     */
    override fun onEvaluationResult(evaluationResuleModel: EvaluationResuleModel) {
        iReviewRepeat?.onEvaluationStart()
        val score = evaluationResuleModel.evaluation_score
        if (score < 45) {
            // 重读
            advanceRepeat()
        } else {
            flowerType = 2
            needFlyAnimation = true
            finishReview()
        }
    }

    /**
     * This also cancels the replay timer, so stopping before 4700 ms have passed keeps
     * playRecording from running; recorder exceptions are logged, not rethrown.
     */
    fun stopRecording() {
        try {
            repeatTimer?.cancel()
            AudioRecorder.getInstance().stop()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    override fun onPlayFinished() {
        iReviewRepeat?.onRepeatWait()
        advanceRepeat()
    }

    /**
     * With maxRepeatCount 2, the first call raises repeatCount to 1 and queues a retry after 1300
     * ms. The second call raises it to 2 and finishes with flowerType 1 and no fly animation,
     * provided canFinish allows it.
     */
    private fun advanceRepeat() {
        repeatCount++
        if (repeatCount >= maxRepeatCount) {
            flowerType = 1
            needFlyAnimation = false
            finishReview()
        } else {
            // 再次跟读
            SoundPlayer.getInstance().playWriteCorrect()
            postDelayed(retryRunnable, 1300L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        repeatTimer?.cancel()
        removeCallbacks(repeatRunnable)
        removeCallbacks(retryRunnable)
        stopRecording()
    }

}
