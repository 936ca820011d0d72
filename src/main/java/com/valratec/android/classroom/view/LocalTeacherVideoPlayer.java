/*
 * Texture-view player for a teacher video that prefers a downloaded local file and falls back to
 * streaming the URL. playTeacherVideo parses a position string. A negative value delays
 * playFromPath by its magnitude in milliseconds and then starts from 0; any other value is a seek
 * target in milliseconds. Local files are prepared synchronously and started at once. Remote URLs
 * are prepared asynchronously and started by the prepared listener. The playing flag tracks
 * playback for callers, pauseAndHide cancels any delayed start, and release frees the player and
 * surfaces.
 */
package com.valratec.android.classroom.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.evrilin.android.common.ui.view.toast.ToastHelper;
import com.evrilin.android.common.utils.DebugConfig;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.NumberUtils;
import com.evrilin.android.common.utils.analytics.EventTracker;
import com.valratec.android.common.utils.AppHelper;
import com.valratec.android.common.utils.ResManager;
import com.valratec.android.common.view.BaseVideoTextureView;

import org.json.JSONObject;

public class LocalTeacherVideoPlayer extends BaseVideoTextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    /**
     * Set when playback starts and cleared by pause, release or completion. isPlaying returns this
     * flag rather than asking MediaPlayer.
     */
    private boolean playing = false;
    /**
     * Start position in ms parsed from the caller's string. A negative value means a delay.
     */
    private int seekPosition = 0;
    /**
     * Delayed start task. It is cancelled by a newer delayed request, by pauseAndHide and by
     * release.
     */
    private Runnable pendingRunnable;
    /**
     * Tells the two paths in playFromPath apart. The prepared listener seeks and starts only when
     * this is true, which is the streamed-URL case.
     */
    private boolean startOnPrepared = false;
    /**
     * Last local path played, passed to the error tracker. The streaming path does not update it.
     */
    private String currentPath = "";
    private String teacherVideoUrl = "";

    public boolean isPlaying() {
        return playing;
    }

    /**
     * An empty result means there is no downloaded copy, which sends playFromPath to streaming.
     */
    public String resolvePath(String path) {
        return ResManager.Companion.getResFilePath(getContext(), path);
    }

    public void playTeacherVideo(final String url, String position) {
        try {
            teacherVideoUrl = url;
            seekPosition = NumberUtils.toInt(position);
            if (seekPosition == 0) {
                seekPosition = NumberUtils.toInt(position);
            }

            // a negative position delays the start by its absolute value
            if (seekPosition < 0) {
                // Cancelling the earlier task keeps only the latest delayed start pending.
                removeCallbacks(pendingRunnable);
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playFromPath(url);
                    }
                };
                // For example, position "-3000" runs playFromPath after 3000 ms, and playback then
                // starts from 0.
                int pendingTime = Math.abs(seekPosition);
                postDelayed(pendingRunnable, pendingTime);
            } else {
                playFromPath(url);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    private void playFromPath(String url) {

        try {
            String localUrl = resolvePath(url);
            // reset lets the same player take a new data source whatever state it was in before.
            mediaPlayer.reset();
            if (!TextUtils.isEmpty(localUrl)) {
                startOnPrepared = false;
                currentPath = localUrl;
                mediaPlayer.setDataSource(localUrl);
                mediaPlayer.prepare();

                reportPlayEvent();

                // A negative position has already been used as the delay, so the clip starts at 0.
                if (seekPosition < 0) {
                    mediaPlayer.seekTo(0);
                } else {
                    mediaPlayer.seekTo(seekPosition);
                }
                int duration = mediaPlayer.getDuration();

                // Playback starts only when the position lies within the clip. For example, 90000
                // ms into a 60000 ms clip leaves the player prepared but not started, and playing
                // stays false.
                if (seekPosition <= duration) {
                    mediaPlayer.start();
                    playing = true;
                }
                Logger2.logWarn("命中了老师的视频：   " + url);
            } else {
                // Streaming path: the prepared listener applies seekPosition and starts once
                // prepareAsync finishes.
                startOnPrepared = true;
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                Logger2.logWarn("没有命中老师的视频，请检查一下资源：  " + url);
                if (DebugConfig.isDebug()) {
                    ToastHelper.getInstance().show("没有命中老师的视频，请检查一下资源：  " + url);
                }
            }

        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Called only on the local path. It sends the URL and the start position as a string to the
     * event tracker.
     */
    private void reportPlayEvent() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("teacher_video_url", teacherVideoUrl);
            jo.put("teacher_video_time", seekPosition + "");
            EventTracker.getInstance().track("class_room_teacher_on_play", jo);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void pauseAndHide() {
        try {
            // Cancels a pending delayed start so a hidden player does not begin playing later.
            removeCallbacks(pendingRunnable);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setVisibility(View.GONE);
            playing = false;
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Afterwards mediaPlayer is null, so later calls fail inside their try blocks and the errors
     * are only logged.
     */
    public void release() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            playing = false;
            removeCallbacks(pendingRunnable);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    private void initPlayer() {
        if (mediaPlayer == null) {
            AppHelper.INSTANCE.clearHttpCache();
            mediaPlayer = new MediaPlayer();
            // Uses the voice-call audio stream, whereas GameCartoonVideoPlayer uses the music
            // stream.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        if (startOnPrepared) {
                            mediaPlayer.seekTo(seekPosition);

                            mediaPlayer.start();
                            playing = true;
                        }
                    } catch (Exception e) {
                        Logger2.logError(e);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AppHelper.INSTANCE.trackMediaPlayError(currentPath, what, extra, null);
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // clears the playing flag.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        onPlaybackCompleted();
                    } catch (Exception e) {
                    }
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    setMVideoHeight(mediaPlayer.getVideoHeight());
                    setMVideoWidth(mediaPlayer.getVideoWidth());
                    applyVideoMode(getMVideoMode());
                }
            });
        }
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    private void onPlaybackCompleted() {
        playing = false;
    }

    public LocalTeacherVideoPlayer(Context context) {
        super(context);
        initPlayer();
    }

    public LocalTeacherVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    public LocalTeacherVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        applyVideoMode(getMVideoMode());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns true only after release has cleared surfaceTexture, which lets the view release
        // the texture. Otherwise it is kept so it can be attached again.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // On first availability the texture is kept. On later attachments the saved texture is put
        // back, so the Surface bound to the player stays valid.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
        } else {
            setSurfaceTexture(surfaceTexture);
        }
        try {
            if (this.surface == null) {
                this.surface = new Surface(surface);
                mediaPlayer.setSurface(this.surface);
            }
        } catch (Exception e) {
        }
    }
}
