/*
 * Plays raw sound resources through one SoundPool that is created on first use. loadSound plays a
 * resource at once if its sample id is already cached. Otherwise it starts loading the resource
 * and records its sample id, and SoundLoadListener plays it when loading completes. stopSound
 * stops the stream that playSound last started.
 */
package com.valratec.android.common.utils

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.evrilin.android.common.utils.logError

object SoundPlayerUtil {

    private var soundPool:SoundPool? = null

    class SoundLoadListener:SoundPool.OnLoadCompleteListener{
        override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
            // Plays the sample as soon as the pool reports it loaded, so the first loadSound call
            // for a resource plays it without a second call.
            playSound(sampleId)
        }
    }

    /**
     * -1 means there is no stream to stop.
     */
    private var streamId=-1

    /**
     * Sample ids already loaded into the pool, keyed by resource id.
     */
    private val sampleIds = HashMap<Int, Int>()

    private fun initSoundPool(){
        if (soundPool==null){
            // A maximum of 1 stream means only one sound plays at a time in this pool.
            soundPool = SoundPool(1,AudioManager.STREAM_MUSIC,0)
        }
    }

    fun loadSound(context: Context, soundId:Int){
        try {
            initSoundPool()
            val cached = sampleIds[soundId]
            if (cached != null) {
                playSound(cached)
                return
            }
            sampleIds[soundId] = soundPool!!.load(context.applicationContext,soundId,1)
            // The listener is set again on each new load, replacing the previous one with an
            // identical listener.
            soundPool!!.setOnLoadCompleteListener(SoundLoadListener())
        } catch (e: Exception) {
            e.logError()
        }
    }
    fun stopSound(){
        try {
            if (streamId!=-1){
                soundPool?.stop(streamId)
                streamId = -1
            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    private fun playSound(sampleId: Int) {
        soundPool?.let {
            // The stream id is kept so stopSound can stop this playback.
            streamId = it.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }

}
