/*
 * Extends MediaPlayer so it records its last lifecycle step in a Status value whenever data is set
 * or playback starts, pauses, stops or completes. Completion is routed through this object, so the
 * status becomes COMPLETED before the caller's listener runs.
 */
package com.lornelio.malt.music;

import android.media.MediaPlayer;

import java.io.IOException;

public class ManagedMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    private OnCompletionListener mCompletionListener;

    /**
     * Null until setDataSource or another tracked call runs, because IDLE is never assigned here.
     */
    private Status status;

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(path);
        status = Status.INITIALIZED;
    }

    @Override
    public void start() {
        super.start();
        status = Status.STARTED;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
        // This object always registers itself with the superclass and keeps the caller's listener
        // to forward to.
        super.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        status = Status.COMPLETED;
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        status = Status.STOPPED;
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        status = Status.PAUSED;
    }

    public enum Status {
        IDLE,
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED,
    }
}
