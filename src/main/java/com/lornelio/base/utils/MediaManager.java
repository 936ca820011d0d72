package com.lornelio.base.utils;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lornelio.malt.music.AudioPlayer;

/**
 * Ties the shared AudioPlayer, which a screen's sounds play through, to that screen's lifecycle:
 * added as an observer, it pauses the sound when the screen goes to the background, and on
 * destroy it drops the screen's playback interceptor and releases the player, so no clip keeps
 * playing (or calls back into the screen) after it is gone.
 */
public class MediaManager implements LifecycleObserver {

    private final Activity activity;

    public MediaManager(Activity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void pause() {
        // A finishing screen keeps its last clip (a result voice) until it is destroyed.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        AudioPlayer.getInstance().setInterceptor(null);
        AudioPlayer.getInstance().pause();
        AudioPlayer.getInstance().release();
    }
}
