/*
 * Plays one looping background-music track at a time through the shared video cache proxy. play
 * loads a new URL with prepareAsync, and onPrepared starts it only if no pause came in meanwhile.
 * Calling play again with the same URL changes the volume or resumes from where pause stopped.
 * playState, set by play and pause, decides whether onPrepared and onCompletion start playback,
 * and this lets onCompletion loop the track. release frees the MediaPlayer, and the next play
 * builds a new one.
 */
package com.lornelio.malt.ui.video.ad;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.utils.VideoCacheManager;
import com.solnorio.android.common.Logger2;

import java.io.IOException;

public class VideoMusicPlayer implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * The instance is created eagerly, so getInstance normally returns this shared player.
     */
    private static VideoMusicPlayer INSTANCE = new VideoMusicPlayer();

    public static VideoMusicPlayer getInstance() {
        if (INSTANCE == null) {
            return new VideoMusicPlayer();
        }
        return INSTANCE;
    }

    private HttpProxyCacheServer proxyServer;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private final int STATE_PLAYING = 1;
    private final int STATE_PAUSED = 2;
    private int playState;
    /**
     * Holds the milliseconds saved by pause, used when the same URL is played again. It is reset
     * to 0 for a new URL.
     */
    private int resumePosition;
    /**
     * This is false from reset until onPrepared. On a repeated URL, seekTo and start are only
     * called once it is true.
     */
    private boolean prepared;
    private String currentUrl;
    /**
     * The value is a percentage. play and onPrepared divide it by 100, so 20 becomes 0.2f on both
     * channels.
     */
    private int volume = 20;// 0-100;

    private AudioManager audioManager = (AudioManager) AndroidApp.getInstance2().getSystemService(Context.AUDIO_SERVICE);

    public VideoMusicPlayer() {
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
    }

    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    public void play(String url, int volume) {
        // The volume is stored before any branch, so a call made during preparation still sets the
        // volume that onPrepared applies.
        this.volume = volume;
        float volume2 = this.volume / 100.0f;
        boolean isSame = false;
        if (!TextUtils.isEmpty(currentUrl)) {
            isSame = currentUrl.equals(url);
        }
        playState = STATE_PLAYING;
        // Same URL: if already playing, only the volume changes. Otherwise playback resumes from
        // the position saved by pause.
        if (isSame) {
            if (mediaPlayer != null) {
                if (!prepared) {
                    // Still preparing; onPrepared starts playback with the latest volume.
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    Logger2.info("VideoMusicPlayer", "music is playing...");
                    //继续播放过程中修改音量生效
                    mediaPlayer.setVolume(volume2, volume2);
                } else {
                    requestAudioFocus();
                    mediaPlayer.seekTo(resumePosition);
                    mediaPlayer.setVolume(volume2, volume2);
                    mediaPlayer.start();
                    Logger2.info("VideoMusicPlayer", "seekTo and start()");
                }
                return;
            }
        }
        // For a new URL or the first call, the player is reset and prepared again from the start.
        resumePosition = 0;
        currentUrl = url;
        try {
            // The player is rebuilt after release, with both listeners registered again.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnPreparedListener(this);
            }
            prepared = false;
            mediaPlayer.reset();

            if (proxyServer == null) {
                proxyServer = VideoCacheManager.getInstance().getProxyServer(AndroidApp.getAppContext());
            }
            // Playback uses the cache proxy's local URL. An empty proxy URL clears currentUrl, so
            // the next call is not taken for the same track.
            String proxyUrl = proxyServer.getProxyUrl(url);
            if (TextUtils.isEmpty(proxyUrl)) {
                currentUrl = null;
                return;
            }
            mediaPlayer.setVolume(volume2, volume2);
            mediaPlayer.setDataSource(proxyUrl);
            mediaPlayer.prepareAsync();
            Logger2.info("VideoMusicPlayer", "music prepareAsync()");
        } catch (IOException e) {
            // Clearing currentUrl makes the next play call load the URL again from scratch.
            currentUrl = null;
            e.printStackTrace();
        }
    }

    public void pause() {
        Logger2.info("VideoMusicPlayer", "music pause()");
        if (isPlaying()) {
            // The position is saved only while playing. A pause during preparation just sets the
            // state, which stops onPrepared from starting playback.
            resumePosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        playState = STATE_PAUSED;
    }

    /**
     * Behaves like play: with an already loaded URL, it still resumes from the saved position.
     */
    public void playFromStart(String url, int volume) {
        playState = STATE_PLAYING;
        play(url, volume);
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts the finished track while playback is still wanted, which makes the music loop.
        if (playState == STATE_PLAYING) {
            requestAudioFocus();
            mp.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // Audio focus is given back before the player is freed. mediaPlayer is then null, and
            // isPlaying returns false.
            audioManager.abandonAudioFocus(this);
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        float volume2 = volume / 100.0f;
        prepared = true;
        if (playState == STATE_PLAYING) {
            Logger2.info("VideoMusicPlayer", "music prepareAsync()");
            mp.setVolume(volume2, volume2);
            requestAudioFocus();
            mp.start();
        }
    }

    //播放 音乐 丢失音频处理  ====================================================================================

    public boolean requestAudioFocus() {
        // Asks for lasting focus on the music stream and returns true only if it is granted.
        // Callers in this class ignore the result.
        int focusRequest = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean requestAudioFocusAgain() {
        int focusRequest = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            default:
                break;
        }

    }
}
