/*
 * Plays one video at a time into a TextureView through a MediaPlayer and reports progress,
 * duration, completion and errors to an optional PlayerListener. loadVideo resets the player and
 * prepares the source asynchronously. onPrepared then starts playback, reports the duration and
 * begins a once-per-second progress loop on the handler, which ends by itself once state leaves
 * playing. pause, resume, stop and release move state between init, preparing, playing, pause and
 * destroy. The prepared flag tells resume whether it can restart the player or must reload the
 * path. The SurfaceTexture is kept when the view is detached, so the same Surface stays bound to
 * the player until release.
 */
package com.valratec.android.common.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.utils.AppHelper;

/**
 * 统一视频播放器的播放类， 只保留最基础的功能
 */

public class CommonMediaplayer extends BaseVideoTextureView implements TextureView.SurfaceTextureListener {

    public interface PlayerListener {
        void onProgress(int position);

        void onCompleted();

        void onDurationKnown(int duration);

        void onError();

    }

    public VideoState state = VideoState.init;
    public PlayerListener listener;
    private SurfaceTexture surfaceTexture;
    private MediaPlayer mediaPlayer;
    private final int unsetValue = -1;
    private boolean initialized = false;
    /**
     * Set only in onPrepared, and cleared on every load and on error. resume uses it to choose between starting
     * playback and reloading from the path.
     */
    private boolean prepared=false; // 区别于初始化

    private Surface surface;



    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * view. Message 0 reports the position and reposts itself every 1000 ms while state is
     * playing. Any other state lets the loop end.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (state == VideoState.playing) {
                    if (msg.what == 0) {
                        if (listener != null) {
                            listener.onProgress(mediaPlayer.getCurrentPosition());
                        }
                        sendEmptyMessageDelayed(0, 1000);
                    }
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }

        }
    };

    public enum VideoState {init, playing, pause, destroy, preparing}

    public void setiMvPlayer(PlayerListener listener) {
        this.listener = listener;
    }

    public CommonMediaplayer(Context context) {
        super(context);
        initPlayer();
    }

    public CommonMediaplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    public CommonMediaplayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }

    private int lastMode =-1;

    private void initPlayer() {
        setMVideoMode(2);

        if (mediaPlayer == null) {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // For example, pause during preparation sets state to pause, so the prepared
                    // player is not started and prepared stays false. A later resume then reloads
                    // the path.
                    if (state == VideoState.preparing) { // 准备过程中也可能被调用暂停或销毁
                        Logger2.logInfo("onPrepared 卡通的时长：" + mediaPlayer.getDuration());
                        if (listener != null) {
                            listener.onDurationKnown(mediaPlayer.getDuration());
                        }
                        prepared=true;
                        mediaPlayer.start();
                        state = VideoState.playing;
                        handler.sendEmptyMessage(0);
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                    Logger2.logWarn( "视频异常了！");
                    if (listener != null) {
                        //state不为暂停才说明是有效错误
                        if (state != VideoState.pause) {
                            Logger2.logInfo("触发了异常的回调");
                            AppHelper.INSTANCE
                                    .trackMediaPlayError(videoPath, i, i1, null);
                            listener.onError();
                        }
                    }
                    // Returning false makes MediaPlayer call the completion listener next. With
                    // prepared cleared, that call only sets state to pause, so the listener sees
                    // onError and no onCompleted.
                    prepared = false;
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    // Completion also leaves state at pause, which ends the progress loop. A later
                    // resume calls start, and MediaPlayer replays a completed clip from the
                    // beginning.
                    state = VideoState.pause;
                    if (listener != null && prepared) {
                        Logger2.logInfo("触发了完成回调");
                        listener.onCompleted();
                    }
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
                    updateVideoSize();
                }
            });
            initialized = true;
        }
        setOpaque(false);

        setSurfaceTextureListener(this);
    }


    private String videoPath;

    /**
     * clearHttpCache runs before the readiness check. After release the player is null, so
     * checkReady fails and nothing loads.
     */
    public void loadVideo(String videoPath) {
        AppHelper.INSTANCE.clearHttpCache();
        if (!checkReady()) return;
        try {
            this.videoPath = videoPath;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepareAsync();
            state = VideoState.preparing;
            prepared=false;
        } catch (Exception e) {
            // Tracked with both codes set to -999 plus the exception. state goes back to init, so
            // resume does nothing until the next loadVideo.
            AppHelper.INSTANCE
                    .trackMediaPlayError(this.videoPath, -999, -999, e);
            Logger2.logError(e);
            state = VideoState.init;
            if (listener != null) {
                listener.onError();
            }
        }
    }

    private void reloadVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            loadVideo(videoPath);
        }
    }

    public void seek(int position) {
        try {
            mediaPlayer.seekTo(position);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void pause() {
        try {
            // Acts only while playing or preparing. Clearing all handler messages ends the
            // progress loop.
            if (isActive()) {
                state = VideoState.pause;
                mediaPlayer.pause();
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void resume() {
        try {
            // Does nothing in state init. When prepared is true, it restarts the player and the
            // progress loop, removing a pending message 0 first so only one loop runs. Otherwise
            // it loads videoPath again, which prepares the clip and starts it from the beginning.
            if (isLoaded()) {
                if(prepared){
                    state = VideoState.playing;
                    mediaPlayer.start();
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                }else{
                    reloadVideo();
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void stop() {
        Logger2.logInfo(CommonMediaplayer.class,"触发stop");
        // The player returns to idle with no source. prepared keeps its value, but state init
        // makes resume a no-op until the next loadVideo.
        if (!checkReady()) return;
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            state = VideoState.init;
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }


    public boolean checkReady() {

        if (mediaPlayer == null || !initialized ) {
            Logger2.logWarn("VideoPlayer还没初始化");
            return false;
        }
        return true;


    }

    public void release() {
        Logger2.logInfo(CommonMediaplayer.class,"触发destroy");
        try {
            // state changes to destroy first, so a pending onPrepared no longer starts playback.
            // After release the player is null, and checkReady blocks any later load or stop.
            state = VideoState.destroy;

            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

            handler.removeCallbacksAndMessages(null);

            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }


    public boolean isLoaded() {
        return state != VideoState.init;
    }


    public boolean isActive() {
        return state == VideoState.playing || state == VideoState.preparing;
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger2.logInfo(CommonMediaplayer.class,"触发onSurfaceTextureSizeChanged");

        applyVideoMode(getMVideoMode());

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger2.logInfo(CommonMediaplayer.class,"触发onSurfaceTextureDestroyed");

        // Returns false once a texture is saved, which keeps it alive across detach so
        // onSurfaceTextureAvailable can put it back. release frees it instead.
        return surfaceTexture == null ? true : false;

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger2.logInfo(CommonMediaplayer.class,"触发onSurfaceTextureAvailable");
        // The first texture is kept. On later calls the saved one is reattached with
        // setSurfaceTexture, so the Surface built from it once stays valid for the player.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
        } else {
            setSurfaceTexture(surfaceTexture);
        }
        try {
            if(this.surface==null){
                this.surface = new Surface(surface);
                mediaPlayer.setSurface(this.surface);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }

    }

    /**
     * Copies the decoded video size into the base class and reapplies the current display mode.
     * The size listener calls it whenever MediaPlayer reports a new size.
     */
    public void updateVideoSize() {
        if ( mediaPlayer != null) {
            setMVideoHeight(mediaPlayer.getVideoHeight());
            setMVideoWidth(mediaPlayer.getVideoWidth());
        }
        applyVideoMode(getMVideoMode());
    }

}
