/*
 * Keeps at most one MediaPlayer in a shared instance, and every public method is synchronized on
 * it so the player, listener and uri change together. startPlay stops the previous clip, routes
 * audio by the speaker flag, then prepares and starts the new clip synchronously. Completion,
 * errors and stopPlay all end in release, which clears those three fields. reset drops the
 * listener without calling it.
 */
package com.ixderia.module_im.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one chat voice clip at a time. Starting a clip stops the one playing (its listener gets
 * onStop); the speaker or the earpiece is chosen by {@link #setSpeakerOn(boolean)}.
 */
public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;
    private Uri playingUri;
    private AudioManager audioManager;
    private boolean speakerOn = true;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        // Null input returns at once, leaving the current clip and its listener untouched.
        if (context == null || audioUri == null) {
            return;
        }
        // Stopping first gives the previous clip's listener onStop before the new listener is
        // stored.
        stopPlay();
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        applySpeaker();
        listener = playListener;
        playingUri = audioUri;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            // Usage follows the same flag: media on the speaker, voice communication on the
            // earpiece.
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(speakerOn ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(context.getApplicationContext(), audioUri);
            player.setOnCompletionListener(mp -> onCompleted(mp));
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "play error " + what + "/" + extra);
                stopPlay();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStart(audioUri);
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + audioUri, e);
            // A setup failure reports onStop to the new listener, which never got onStart.
            stopPlay();
        }
    }

    private synchronized void onCompleted(MediaPlayer mp) {
        // A completion from a player already replaced or released is ignored.
        if (mp != mediaPlayer) {
            return;
        }
        // Copied first because release clears both fields.
        IAudioPlayListener l = listener;
        Uri uri = playingUri;
        release();
        if (l != null) {
            l.onComplete(uri);
        }
    }

    /** Stops the clip playing, if any, and tells its listener. */
    public synchronized void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        IAudioPlayListener l = listener;
        Uri uri = playingUri;
        try {
            // isPlaying can throw IllegalStateException in some player states; catching it lets
            // release still run.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        release();
        if (l != null) {
            l.onStop(uri);
        }
    }

    /** Forgets the listener and the player; with restoreAudioMode the audio mode goes back to normal. */
    public synchronized void reset(boolean restoreAudioMode) {
        release();
        if (restoreAudioMode && audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    public synchronized void setSpeakerOn(boolean on) {
        speakerOn = on;
        // Applied at once if an audio manager is known; the usage attribute changes only with the
        // next startPlay.
        applySpeaker();
    }

    private void applySpeaker() {
        // Before the first startPlay there is no audio manager, so the flag is only stored.
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(speakerOn ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(speakerOn);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        listener = null;
        playingUri = null;
    }
}
