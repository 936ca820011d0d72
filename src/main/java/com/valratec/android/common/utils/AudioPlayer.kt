/*
 * Wraps one app-wide MediaPlayer behind a lazily created singleton and passes its prepared,
 * completion and error events to one single-slot listener and to a list of listeners. prepare must
 * run first to create the player and attach its callbacks. Until then, play and
 * playReplacingListeners only record the path and listener, then return. After that, each play
 * call resets the player, sets the new source and prepares asynchronously, and the prepared
 * callback starts playback. release frees the player and drops every listener, so prepare is
 * needed again before anything plays.
 */
package com.valratec.android.common.utils

import android.media.MediaPlayer
import com.evrilin.android.common.utils.Logger2
import java.util.concurrent.CopyOnWriteArrayList

class AudioPlayer private constructor() {

    companion object {
        private var instance: AudioPlayer? = null

        /**
         * The outer null check skips locking once the instance exists. The inner check stops a
         * thread that waited on the lock from building a second instance.
         */
        fun getInstance(): AudioPlayer {
            if (instance == null) {
                synchronized(AudioPlayer::class.java) {
                    if (instance == null) {
                        instance = AudioPlayer()
                    }
                }
            }
            return instance!!
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    private var listener: PlaybackListener? = null

    /**
     * Holds the last requested path, set even when no player exists, and is what error reports
     * carry.
     */
    private var entityPath: String? = null
    val currentPath: String?
        get() = entityPath

    /**
     * Copy-on-write iteration works on a snapshot, so callbacks can loop while another call clears
     * or adds. Entries may be null because playReplacingListeners adds its argument unchecked.
     */
    private val listeners: MutableList<PlaybackListener?> = CopyOnWriteArrayList()

    interface PlaybackListener {

        fun onCompletion()

        fun onPrepared(duration: Int)

        fun onError()
    }

    /**
     * Each call builds a fresh player and wires its callbacks. If construction throws, mediaPlayer
     * keeps its previous value and the error is only logged.
     */
    fun prepare() {
        try {
            val player = MediaPlayer()
            player.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(completedPlayer: MediaPlayer) {
                    // On completion the list is notified before the single listener, which is the
                    // reverse of the order in onPrepared.
                    for (item in listeners) {
                        item?.onCompletion()
                    }
                    if (listener != null) {
                        listener!!.onCompletion()
                    }
                }
            })
            player.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(preparedPlayer: MediaPlayer) {
                    if (listener != null) {
                        listener!!.onPrepared(preparedPlayer.duration)
                    }
                    for (item in listeners) {
                        item?.onPrepared(preparedPlayer.duration)
                    }
                    // Playback starts only after every listener has received the duration, which
                    // MediaPlayer gives in milliseconds.
                    preparedPlayer.start()
                }
            })
            player.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(failedPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
                    AppHelper.trackMediaPlayError(entityPath, what, extra, null)
                    for (item in listeners) {
                        item?.onError()
                    }
                    if (listener != null) {
                        listener!!.onError()
                    }
                    // Returning false makes MediaPlayer call the completion listener too, so
                    // listeners get onCompletion after onError.
                    return false
                }
            })
            mediaPlayer = player
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
            }
            // Runs even when no player existed, so play is a no-op from here until prepare is
            // called again.
            mediaPlayer = null
            listener = null
            listeners.clear()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun play(path: String?, playbackListener: PlaybackListener?) {
        try {
            entityPath = path
            listener = playbackListener
            if (mediaPlayer == null) return
            // Pause then reset returns the player to the idle state that setDataSource needs.
            // prepareAsync returns at once, and playback begins later in onPrepared.
            mediaPlayer!!.pause()
            mediaPlayer!!.reset()
            mediaPlayer!!.setDataSource(path)
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            // A failure here is reported with -999 for both codes, and only the single-slot
            // listener is told.
            AppHelper.trackMediaPlayError(entityPath, -999, -999, null)
            listener?.onError()
            Logger2.logError(e)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun playReplacingListeners(path: String?, playbackListener: PlaybackListener?) {
        try {
            entityPath = path
            for (item in listeners) {
                // Listeners being replaced first get onPrepared with a duration of 0, then they
                // are dropped.
                item?.onPrepared(0)
            }
            // After this the list holds exactly the new listener, even if it is null.
            listeners.clear()
            listeners.add(playbackListener)
            if (mediaPlayer == null) return
            mediaPlayer!!.pause()
            mediaPlayer!!.reset()
            mediaPlayer!!.setDataSource(path)
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            AppHelper.trackMediaPlayError(entityPath, -999, -999, null)
            // If the failure came after the swap, only the new listener gets onError.
            for (item in listeners) {
                item?.onError()
            }
            Logger2.logError(e)
        }
    }

    /**
     * Only the single-slot listener is dropped; list listeners stay attached. Reset leaves the
     * player idle, so a later play can reuse it without prepare.
     */
    fun stopPlayback() {
        try {
            listener = null
            if (mediaPlayer == null) return
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
