/*
 * Requests media audio focus from the system and passes the results to optional callbacks.
 * requestFocus chooses the API by SDK level. From Android O it builds one AudioFocusRequest for
 * music and reuses it on later calls. Earlier versions use the stream-based call instead. The
 * immediate grant result goes to the result listener, and later focus changes from the system
 * arrive through onAudioFocusChange and go to the change listener. Each callback is skipped while
 * its listener is null.
 */
package com.lornelio.malt.listen.player.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import api.PlayerApplication;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    private AudioAttributes audioAttributes;
    private FocusChangeListener changeListener;
    private FocusResultListener resultProvider;

    public AudioFocusManager(final Context context) {
        // A null context falls back to the application context, so the audio service lookup always
        // has a context.
        final Context mContext = context == null ? PlayerApplication.getAppContext() : context;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestFocus() {
        try {
            final int result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Built on the first request only, then the same request object is reused on every
                // later call.
                if (focusRequest == null) {
                    if (audioAttributes == null) {
                        audioAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();
                    }
                    focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(audioAttributes)
                            .setWillPauseWhenDucked(true)
                            .setOnAudioFocusChangeListener(this)
                            .build();
                }
                result = audioManager.requestAudioFocus(focusRequest);
            } else {
                result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            if (resultProvider != null) {
                resultProvider.onFocusResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (changeListener != null) {
            changeListener.onFocusChanged(focusChange);
        }
    }

    public interface FocusChangeListener {
        void onFocusChanged(int focusChange);
    }

    public interface FocusResultListener {
        void onFocusResult(int result);
    }
}
