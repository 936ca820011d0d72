/*
 * Plays an evaluation recording for an H5PlayAudioModel: the raw file named from the model's id is
 * converted to a WAV file and played through one shared MediaPlayer, and the model is handed to
 * the callback when playback ends. The model stored by play is the one the completion listener
 * reports, and stop clears it so that a stopped track reports nothing.
 */
package com.valratec.android.main.lesson

import android.content.Context
import android.media.MediaPlayer
import com.evrilin.android.common.utils.AudioRecorder
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.main.model.H5PlayAudioModel
import java.io.File

class AudioPlayer(private var callback: PlayCompleteCallback?) {
    private var player: MediaPlayer? = null

    private var currentModel: H5PlayAudioModel? = null

    init {
        initPlayer()

    }

    private fun initPlayer() {
        player = MediaPlayer()
        // Fires only when a track plays to its end, and a null currentModel, as left by stop,
        // suppresses the callback.
        player!!.setOnCompletionListener(object :MediaPlayer.OnCompletionListener{
            override fun onCompletion(mediaPlayer: MediaPlayer?) {
                Logger2.logInfo("音频播放结束了！")
                if (currentModel != null) {
                    callback?.onPlayComplete(currentModel!!)
                }
            }
        })

    }

    fun release() {
        try {
            player!!.stop()
            player!!.release()
            // After this, play and stop reach the null player and only log the resulting
            // exception.
            player = null

        }catch (ex : Exception){
            Logger2.logError(ex)
        }


    }

    fun play(context: Context?, gamePlayAudioModel: H5PlayAudioModel) {
        currentModel = gamePlayAudioModel
        try {

            // For id 42 the source is <dir>/h5evaluate42 and the converted output is
            // <dir>/h5evaluate42.wav.
            val audioFilePath = AppUtils2.getClassroomAudioDir(context) + File.separator +"h5evaluate"+ currentModel!!.id + ".wav"
            val audioFilePath2 = AppUtils2.getClassroomAudioDir(context) + File.separator +"h5evaluate"+ currentModel!!.id
            Logger2.logInfo("路径间隔获取的wav路径  $audioFilePath")
            val wavFile = AudioRecorder.getInstance().pcmToWav(audioFilePath2, audioFilePath)
            // When the conversion returns null, playback is skipped, so no completion callback
            // follows.
            if (wavFile != null) {
                // reset returns a player that already played to the idle state so setDataSource is
                // accepted, and prepare blocks until the file is ready.
                player!!.reset()
                player!!.setDataSource(audioFilePath)
                player!!.prepare()
                player!!.start()
            }

        }catch (ex:Exception){
            Logger2.logError(ex)
        }


    }

    fun stop() {
        try {
            currentModel = null
            player!!.stop()
        }catch (ex:Exception){
            Logger2.logError(ex)
        }


    }



    interface PlayCompleteCallback {
        fun onPlayComplete(model: H5PlayAudioModel?)
    }
}
