/*
 * Wraps one Android MediaPlayer to play music from a file path or an app asset, and keeps a
 * play/pause mode flag that decides whether a finished track restarts. load prepares a path
 * asynchronously and starts it from the prepared callback, where it applies the stored volume and
 * forwards to the caller's prepared and error listeners; playAsset prepares synchronously instead.
 * The player field can be released and set to null, and the load methods recreate it on demand,
 * while query and control methods do nothing when it is null. An optional interceptor can veto the
 * restart when a track completes.
 */
package com.lornelio.malt.music;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {

    /**
     * Created once when the class loads, and getInstance returns it.
     */
    private static AudioPlayer instance = new AudioPlayer();

    private MediaPlayer player;

    /**
     * These are the values of state; only play mode makes onCompletion restart the track.
     */
    private final int playMode = 1;
    private final int pauseMode = 2;

    private int state;
    private PlaybackInterceptor interceptor;
    /**
     * A 0 to 1 fraction set by setVolumePercent; it stays 0 until then.
     */
    private float volume;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private String path;

    /**
     * Returning true from intercept stops onCompletion from restarting the finished track.
     */
    public interface PlaybackInterceptor {

        boolean intercept();

    }

    public AudioPlayer() {
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
    }

    public static AudioPlayer getInstance() {
        // If the static field were null, each call would return a fresh player without storing it.
        if (instance == null) {
            return new AudioPlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public String getPath() {
        return path;
    }

    public void setVolumePercent(int percent) {
        if (player != null) {
            // For example, 50 becomes 0.5F on both channels; the call also starts playback.
            volume = percent / 100F;
            player.setVolume(volume, volume);
            player.start();
        }
    }

    public void playAsset(AssetFileDescriptor openFd) {
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            // reset puts the player back in its idle state so a new data source can be set after
            // earlier use.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(false);
            player.setDataSource(
                    openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
            // prepare blocks until the asset is ready, and the descriptor is closed only after
            // that.
            player.prepare();
            openFd.close();
            player.start();
        } catch (IOException e) {
            // On failure the player is released and nulled so the next load builds a new one, and
            // the descriptor is still closed.
            player.release();
            player = null;
            try {
                openFd.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setPauseOnComplete(boolean pause) {
        // Only a false argument swaps in a listener that pauses instead of restarting; true leaves
        // the current listener as it is.
        if (player != null && !pause) {
            player.setOnCompletionListener(MediaPlayer::pause);
        }
    }

    public void load(String path, boolean lp) {
        // Play mode is set before anything else, even if the path turns out to be empty.
        state = playMode;
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            // A true lp registers this object again as the completion listener, replacing one set
            // by setPauseOnComplete.
            if (lp) {
                player.setOnCompletionListener(this);
            }
            player.reset();

            // With an empty path the player stays reset and idle, and the path field keeps its old
            // value.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            player.setDataSource(path);
            this.path = path;
            // prepareAsync returns at once, and playback begins in the prepared callback below.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // A volume below 0.1, including the initial 0, is not applied; for example, 5
                    // percent (0.05) is skipped.
                    if (volume >= 0.1) {
                        player.setVolume(volume, volume);
                    }
                    if (preparedListener != null) {
                        preparedListener.onPrepared(mediaPlayer);
                    }
                    // The caller's listener runs before playback starts.
                    player.start();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (errorListener != null) {
                        errorListener.onError(mp, what, extra);
                    }
                    // Returning true keeps MediaPlayer from also calling the completion listener
                    // after an error.
                    return true;
                }
            });
        } catch (IOException e) {
            // A failed setDataSource leaves the player reset, and no new callbacks are installed.
            e.printStackTrace();
        }
    }

    public void play(String path) {
        load(path, true);
    }

    public void pause() {
        state = pauseMode;
        if (player != null) {
            player.pause();
        }
    }

    /**
     * play or resume playing song.
     *
     * @param path filename or path
     */
    public void resumeOrPlay(String path) {
        state = playMode;
        // An empty path resumes the current track, and any other path is loaded again through
        // play.
        if (TextUtils.isEmpty(path)) {
            if (player != null) {
                player.start();
            }
        } else {
            play(path);
        }
    }

    public void resume() {
        state = playMode;
        if (player != null) {
            player.start();
        }
    }

    public void seekTo(int progress) {
        if (player != null) {
            player.seekTo(progress);
            // A seek also restarts playback if the player was paused.
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (interceptor != null) {
            // A true result ends handling here, and the track is not restarted.
            if (interceptor.intercept()) {
                return;
            }
        }
        // restart playback (loop) while in play mode
        if (state == playMode) {
            mediaPlayer.start();
        }
    }

    public int getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public void start() {
        if (player != null) {
            state = playMode;
            player.start();
        }
    }

    public void release() {
        if (player != null) {
            // Once the field is null, later controls do nothing until load or playAsset creates a
            // new player.
            player.pause();
            player.release();
            player = null;
        }
    }

    public void setInterceptor(PlaybackInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
