/*
 * Wraps one shared MediaPlayer in a small integer state machine and relays its events to a single
 * primary listener plus any number of added listeners. Callers get the object through getInstance,
 * call initPlayer to create the MediaPlayer and wire its callbacks, then call play with a url.
 * Preparation is asynchronous, and the prepared callback starts playback by itself. While playing,
 * a handler reposts itself every second to report the position. pause, resume, stop and release
 * change the state field, which the callbacks and the progress loop read to decide whether to act.
 */
package com.valratec.android.main.lesson

import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.utils.AppHelper

class MvPlayer private constructor() {

    /**
     * onPause reaches only the added listeners, not the one set through setListener; the other
     * four events go to both.
     */
    interface MvPlayerListener {
        fun onError()
        fun onPrepared(duration: Int)
        fun onCompletion()
        fun onProgress(currentPosition: Int)
        fun onPause()
    }

    private var player: MediaPlayer? = null

    private var sourceUrl: String? = null
    val currentUrl: String?
        get() = sourceUrl

    // 0 idle, 1 playing, 2 paused or completed, 3 released, 4 preparing
    private var state: Int = 0
    /**
     * True only between a finished prepare and the next play call; resume uses it to choose
     * between start and reloading the source, and the completion callback ignores completions
     * while it is false.
     */
    private var prepared: Boolean = false
    /**
     * The single listener that setListener replaces; the list below grows through addListener, and
     * release clears both.
     */
    private var listener: MvPlayerListener? = null
    private val listeners = ArrayList<MvPlayerListener>()

    /**
     * Message 0 drives the progress loop: each delivery reports the position and schedules the
     * next one a second later. The loop also ends by itself as soon as state is no longer 1.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                if (msg.what == 0 && state == 1) {
                    val player = this@MvPlayer.player ?: return
                    listener?.onProgress(player.currentPosition)
                    listeners.forEach { it.onProgress(player.currentPosition) }
                    sendEmptyMessageDelayed(0, 1000)
                }
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    /**
     * Must run before play, because play does nothing while player is null. It resets state to
     * idle and wires the completion, prepared and error callbacks to the listeners.
     */
    fun initPlayer() {
        try {
            state = 0
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setOnCompletionListener {
                state = 2
                if (listener != null && prepared) {
                    Logger2.logInfo("触发了完成回调")
                    listener?.onCompletion()
                }
                if (prepared) {
                    Logger2.logInfo("触发了完成回调")
                    listeners.forEach { it.onCompletion() }
                }
            }
            mediaPlayer.setOnPreparedListener {
                // Playback starts only for a prepare begun by play, which sets state 4. If pause,
                // stop or release changed the state before preparation finished, the result is
                // ignored and nothing starts.
                if (state == 4) {
                    Logger2.logInfo("onPrepared 儿歌的时长：" + it.duration)
                    prepared = true

                    listeners.forEach { item -> item.onPrepared(it.duration) }
                    listener?.onPrepared(it.duration)

                    it.start()

                    state = 1
                    // Starts the one-second progress loop with an immediate first report.
                    handler.sendEmptyMessage(0)
                }
            }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                if (state != 2) {
                    Logger2.logInfo("触发了异常的回调")
                    AppHelper.trackMediaPlayError(sourceUrl, what, extra, null)
                    listeners.forEach { it.onError() }
                    listener?.onError()
                }
                false
            }

            player = mediaPlayer

        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun isPlaying(): Boolean {
        return state == 1 || state == 4
    }

    fun isActive(): Boolean {
        return state != 0
    }

    /**
     * After release the state stays 3 with no MediaPlayer, so play does nothing until initPlayer
     * runs again, and isActive still reports true.
     */
    fun release() {
        try {
            state = 3
            if (player != null) {
                player?.stop()
                player?.release()
            }
            handler.removeCallbacksAndMessages(null)
            player = null
            listener = null
            listeners.clear()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun setListener(iMvPlayer: MvPlayerListener) {
        this.listener = iMvPlayer
    }

    fun addListener(iMvPlayer: MvPlayerListener) {
        this.listeners.add(iMvPlayer)
    }

    fun play(url: String?) {
        try {
            AppHelper.clearHttpCache()
            sourceUrl = url
            val mediaPlayer = player
            if (mediaPlayer != null) {
                // pause followed by reset returns the player to its idle state, so a new data
                // source can be set on the same instance.
                mediaPlayer.pause()
                mediaPlayer.reset()
                mediaPlayer.setDataSource(url)
                mediaPlayer.prepareAsync()
                // state and prepared are set only after prepareAsync returns. If setDataSource or
                // prepareAsync throws, they are skipped and the catch reports -999 for both codes
                // to tracking and to the listeners.
                state = 4
                prepared = false
            }
        } catch (e: Exception) {
            AppHelper.trackMediaPlayError(sourceUrl, -999, -999, null)
            listeners.forEach { it.onError() }
            listener?.onError()
            Logger2.logError(e)
        }
    }

    fun pause() {
        try {
            // Covers both playing and preparing; pausing during preparation makes the prepared
            // callback skip its automatic start.
            if (isPlaying()) {
                state = 2
                player?.pause()

                listeners.forEach { it.onPause() }
                handler.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun resume() {
        try {
            // Does nothing after stop or before the first play, when state is 0. An unfinished or
            // abandoned preparation is restarted from sourceUrl instead of calling start.
            if (isActive()) {
                if (prepared) {
                    state = 1
                    player?.start()
                    // Removing any pending tick before sending a new one keeps only one progress
                    // loop running.
                    handler.removeMessages(0)
                    handler.sendEmptyMessage(0)
                } else {
                    reloadSource()
                }
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    private fun reloadSource() {
        if (!TextUtils.isEmpty(sourceUrl)) {
            play(sourceUrl)
        }
    }

    fun seekTo(position: Int) {
        try {
            player?.seekTo(position)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Returns to idle without clearing prepared or the url, so a later resume does nothing until
     * play is called.
     */
    fun stop() {
        try {
            player?.stop()
            player?.reset()
            state = 0
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    companion object Factory {
        private var instance: MvPlayer? = null

        /**
         * Returns the existing instance without locking, then checks again inside the lock so
         * threads racing on the first call create only one instance.
         */
        fun getInstance(): MvPlayer {
            instance?.let {
                return it
            }
            synchronized(MvPlayer::class.java) {
                if (instance == null) {
                    instance = MvPlayer()
                }
                return instance!!
            }
        }
    }
}
