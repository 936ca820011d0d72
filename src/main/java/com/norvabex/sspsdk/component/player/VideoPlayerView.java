/*
 * Plays a video ad inside a FrameLayout: a black overlay holds a TextureView and an optional
 * VideoController, and a MediaPlayerWrapper plays the creative URL onto the texture's surface.
 * tryStart begins playback only once the player has prepared, the surface has been handed over and
 * a controller is set. The readiness flags come from the prepared callback and from startPlayback.
 * An int state machine in playState is driven both by the public control calls and by player
 * events. Each change goes through onPlayStateChanged, which starts or stops a one-second progress
 * timer and forwards the state to the controller. After the video completes, an optional guide
 * phase keeps counting progress for guideDuration ms before the final completed state.
 */
package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.component.player.view.VideoTextureView;
import com.norvabex.sspsdk.executor.TaskExecutor;
import com.norvabex.sspsdk.ssp.adinfo.AdInfo;
import com.norvabex.sspsdk.ssp.callback.AdCallback;
import com.norvabex.sspsdk.util.Logger2;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class VideoPlayerView extends FrameLayout
        implements PlayerControl, TextureView.SurfaceTextureListener {

    // 播放状态
    private static final int STATE_ERROR = -1;
    /**
     * These ints are passed unchanged to controller.onPlayStateChanged, so controllers switch on
     * the same numbers.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_BUFFERING_PLAYING = 5;
    private static final int STATE_BUFFERING_PAUSED = 6;
    private static final int STATE_COMPLETED = 7;
    private static final int STATE_GUID_SHOW = 8;
    private static final int STATE_GUID_SHOW_PAUSE = 9;
    /**
     * STATE_COMPLETED marks the video's own end. STATE_PLAY_COMPELETED marks the end after any
     * guide phase and stops the progress timer.
     */
    private static final int STATE_PLAY_COMPELETED = 10;

    // 显示模式
    private static final int DISPLAY_NORMAL = 30;
    private static final int DISPLAY_MAXIMUM = 31;

    // 浮层控制器高层布局
    private FrameLayout overlay;
    @Nullable
    private VideoController controller;
    private Context context;
    // 播放器对象
    private MediaPlayerWrapper playerWrapper;
    @Nullable
    private VideoTextureView textureView;

    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private AdInfo adItem;
    // 播放url
    private String url;
    private AdCallback callback;

    /**
     * Written by the public control calls and also by playerListener, whose methods run on the
     * wrapper's callback executor thread.
     */
    private int playState = STATE_IDLE;
    private int displayMode = DISPLAY_NORMAL;

    /**
     * surfaceReady becomes true once the Surface is passed to the wrapper. viewReady becomes true
     * in onPrepared and is cleared by reset(); tryStart needs both.
     */
    private AtomicBoolean surfaceReady = new AtomicBoolean(false);
    private AtomicBoolean viewReady = new AtomicBoolean(false);

    // 播放 已经播放的时间，单位：ms
    private int currentPosition = 0;
    // 视频总时长，单位：ms
    private int totalDuration = 0;
    // 播放 总时长限制，单位：ms
    private int limitDuration = 0;
    /**
     * guideDuration comes from the ad. guideElapsed grows by 1000 per timer tick while the guide
     * shows and is added into getPlayDuration.
     */
    private int guideDuration = 0;
    private int guideElapsed = 0;

    // 计时器
    @Nullable
    private Timer progressTimer;
    @Nullable
    private TimerTask progressTask;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // playerListener is a field initializer, which Java runs after super() and before this
        // body, so the wrapper receives a non-null listener.
        playerWrapper = new MediaPlayerWrapper(playerListener);
        initOverlay();
        initTextureView();
    }

    /**
     * 初始化浮层布局
     */
    private void initOverlay() {
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(overlay, params);
    }

    /**
     * 将TextureView添加到浮层布局中.
     */
    private void initTextureView() {
        if (textureView == null) {
            textureView = new VideoTextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
        // Removing before adding lets this run again without adding the view to a second parent.
        // Index 0 keeps the video beneath the controller, which is added later.
        overlay.removeView(textureView);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        overlay.addView(textureView, 0, params);
    }

    /**
     * 设置播放地址
     *
     * @param item 地址
     */
    public void prepareAd(@NonNull AdInfo item) {
        try {
            if (playerWrapper == null) return;
            this.adItem = item;
            // Guide counting restarts from zero for each ad. totalDuration and limitDuration are
            // left as they were, which is why prepareAdWithSize sets them before delegating here.
            this.guideElapsed = 0;
            url = item.getCreativeUrl();
            playerWrapper.setDataSource(url);
            // Only the request is queued at this point; the actual prepare runs later on the
            // player thread and ends in playerListener.onPrepared.
            playState = STATE_PREPARING;
            onPlayStateChanged(playState);
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    /**
     * 设置播放地址
     *
     * @param item     广告
     * @param timeSize 总时长
     * @param limitDur 限制播放时长
     */
    public void prepareAdWithSize(@NonNull AdInfo item, int timeSize, int limitDur) {
        this.totalDuration = timeSize;
        this.limitDuration = limitDur;
        this.guideDuration = item.getGuideShowDuration();
        prepareAd(item);
    }

    // prepare url
    public void prepareUrl(String videoUrl, int timeSize, int limitDur) {
        try {
            if (playerWrapper == null) return;
            this.totalDuration = timeSize;
            this.limitDuration = limitDur;
            guideElapsed = 0;
            this.url = videoUrl;
            playerWrapper.setDataSource(this.url);
            playState = STATE_PREPARING;
            onPlayStateChanged(playState);
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    // set adListener
    public void setCallback(@NonNull AdCallback adListener) {
        this.callback = adListener;
    }

    @Override
    public AdCallback getCallback() {
        return callback;
    }

    /**
     * videoPlayerController
     */
    public void setController(@Nullable VideoController vc) {
        try {
            overlay.removeView(controller);
            this.controller = vc;
            // The new controller is reset and bound to this view before it is added above the
            // texture.
            controller.reset();
            controller.setVideoPlayer(this);
            FrameLayout.LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            overlay.addView(controller, params);
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    @Override
    public AdInfo getAd() {
        return adItem;
    }

    @Override
    public int getTotalDuration() {
        return totalDuration;
    }

    @Override
    public int getLimitDuration() {
        return limitDuration;
    }

    @Override
    public void onShown() {
        // Banner controllers resume through startBannerVideo, which also seeks to the controller's
        // saved position; all others go through restart().
        if (controller instanceof BannerVideoController) startBannerVideo();
        else restart();
    }

    // 是否渲染完成
    private boolean isReady() {
        return playerWrapper != null && controller != null
                && viewReady.get() && surfaceReady.get();
    }

    private void tryStart() {
        if (isReady()) {
            // PREPARED is set and announced even without autoplay, and that announcement starts
            // the progress timer. PLAYING comes later from the rendering-start info event.
            playState = STATE_PREPARED;
            if (controller instanceof BannerVideoController) {
                if (controller.isAutoPlay()) startBannerVideo();
            } else {
                if (controller.isAutoPlay()) restart();
            }
            onPlayStateChanged(playState);
        }
    }

    private void startBannerVideo() {
        if (!isReady()) return;
        restart();
        // Only reached from the two callers that first check the controller is a
        // BannerVideoController.
        int position = ((BannerVideoController)controller).getSeekPosition();
        Logger2.log("ssp_player", "startOnBannerVideoPrepared: "
                + position + ",mCurrentState:" + playState);
        if (position > 0) {
            seekTo(position);
        }
    }

    @Override
    public void restart() {
        if (playerWrapper == null) return;
        try {
            // Start is queued behind the pending prepare on the player thread, and the unchanged
            // state is announced again.
            if (playState == STATE_PREPARING) {
                playerWrapper.start();
                playState = STATE_PREPARING;
                onPlayStateChanged(playState);
            } else if (playState == STATE_PAUSED) {
                playerWrapper.start();
                playState = STATE_PLAYING;
                onPlayStateChanged(playState);
                Logger2.log("ssp_player", "STATE_PLAYING");
            } else if (playState == STATE_BUFFERING_PAUSED) {
                playerWrapper.start();
                playState = STATE_BUFFERING_PLAYING;
                onPlayStateChanged(playState);
                Logger2.log("ssp_player", "STATE_BUFFERING_PLAYING");
            } else if (playState == STATE_COMPLETED || playState == STATE_ERROR
                    || playState == STATE_PLAY_COMPELETED) {
                // From a finished or failed state the player is reset, then startPlayback hands
                // the surface over again and reruns tryStart.
                this.playerWrapper.reset();
                startPlayback();
            } else if (playState == STATE_GUID_SHOW_PAUSE) {
                // No player call here; the guide phase only counts on the timer, so flipping the
                // state back resumes that count.
                playState = STATE_GUID_SHOW;
                onPlayStateChanged(playState);
                Logger2.log("ssp_player", "STATE_GUID_SHOW");
            } else if (playState == STATE_PREPARED) {
                // State stays PREPARED; it moves to PLAYING when the first frame renders.
                playerWrapper.start();
            } else {
                Logger2.log("ssp_player", "NiceVideoPlayer在mCurrentState == "
                        + playState + "时不能调用restart()方法.");
            }
        } catch (Exception e) {
            Logger2.log("ssp_sdk", e);
        }
    }

    @Override
    public void pause() {
        if (playerWrapper == null) return;
        try {
            // Pausing while PREPARING also matters later: onPrepared sees PAUSED and skips
            // tryStart, so the video does not auto-start.
            if (playState == STATE_PLAYING || playState == STATE_PREPARING) {
                playerWrapper.pause();
                playState = STATE_PAUSED;
                onPlayStateChanged(playState);
                Logger2.log("ssp_player", "STATE_PAUSED");
            } else if (playState == STATE_BUFFERING_PLAYING) {
                playerWrapper.pause();
                playState = STATE_BUFFERING_PAUSED;
                onPlayStateChanged(playState);
                Logger2.log("ssp_player", "STATE_BUFFERING_PAUSED");
            } else if (playState == STATE_GUID_SHOW) {
                // Guide pause just freezes the count, because updateProgress ignores
                // STATE_GUID_SHOW_PAUSE.
                playState = STATE_GUID_SHOW_PAUSE;
                onPlayStateChanged(playState);
                Logger2.log("ssp_player", "STATE_GUID_SHOW_PAUSE");
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    /**
     * 从指定的位置播放
     *
     * @param timeMs 时间
     */
    public void seekTo(long timeMs) {
        try {
            if (playerWrapper != null) {
                playerWrapper.seekTo(timeMs);
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            if (playerWrapper != null) {
                playerWrapper.setVolume(leftVolume, rightVolume);
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    @Override
    public void reset() {
        try {
            currentPosition = 0;
            // Clearing viewReady makes the next start wait for a fresh onPrepared; playState is
            // left unchanged.
            viewReady.set(false);
            if (playerWrapper != null) {
                playerWrapper.reset();
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    /**
     * 播放器为空闲
     */
    @Override
    public boolean isIdle() {
        return playState == STATE_IDLE;
    }

    /**
     * 播放器已准备好
     */
    @Override
    public boolean isPreparing() {
        // True only for STATE_PREPARED, not for STATE_PREPARING.
        return playState == STATE_PREPARED;
    }

    /**
     * 播放器正在缓冲
     */
    @Override
    public boolean isBuffering() {
        return playState == STATE_BUFFERING_PLAYING;
    }

    /**
     * 正在缓冲暂停
     */
    @Override
    public boolean isBufferingPaused() {
        return playState == STATE_BUFFERING_PAUSED;
    }

    /**
     * 播放器正在播放
     */
    @Override
    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /**
     * 播放器暂停了
     */
    @Override
    public boolean isPaused() {
        return playState == STATE_PAUSED;
    }

    /**
     * 是否展示引导页
     */
    @Override
    public boolean isGuideShowing() {
        return playState == STATE_GUID_SHOW;
    }

    /**
     * 引导页是否暂停
     */
    @Override
    public boolean isGuideShowPaused() {
        return playState == STATE_GUID_SHOW_PAUSE;
    }

    /**
     * 播放器播放结束了
     */
    @Override
    public boolean isCompleted() {
        // True only for STATE_PLAY_COMPELETED, so it stays false during a guide phase even though
        // the video itself has ended.
        return playState == STATE_PLAY_COMPELETED;
    }

    /**
     * 是否全屏了
     */
    @Override
    public boolean isExpanded() {
        return displayMode == DISPLAY_MAXIMUM;
    }

    /**
     * 获取播放总时长
     */
    @Override
    public int getPlayDuration() {
        // Adds the guide time, for example a 15000 ms video plus a 3000 ms guide gives 18000.
        return playerWrapper != null ? playerWrapper.getDuration() + guideElapsed : 0;
    }

    /**
     * 获取当前播放的位置
     */
    @Override
    public int getCurrentPosition() {
        // Cached value, refreshed by updateProgress while playing and advanced 1000 per tick
        // during the guide.
        return currentPosition;
    }

    /**
     * 从播放器读取当前播放位置
     */
    private int queryPosition() {
        return playerWrapper != null ? playerWrapper.getPosition() : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger2.log("ssp_player", "onSurfaceTextureAvailable: ");
        // The first texture is kept and playback is opened on it. Later, for example after the
        // view is re-attached, the kept texture is put back into the view so the existing Surface
        // stays valid; setSurfaceTexture exists only from API 16.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            startPlayback();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    private void startPlayback() {
        try {
            overlay.setKeepScreenOn(true);
            if (surface == null) {
                // Built once from the kept texture and reused by later startPlayback calls.
                surface = new Surface(surfaceTexture);
            }
            if (playerWrapper != null) {
                playerWrapper.setSurface(surface);
                surfaceReady.set(true);
            }
            tryStart();
        } catch (Exception e) {
            Logger2.log("ssp_player", "打开播放器发生错误", e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns false while a texture is kept, which tells TextureView not to release it;
        // releaseResources releases it instead.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void releaseResources() {
        if (playerWrapper != null) {
            playerWrapper.release();
            // With the wrapper null, the later control calls return early or do nothing.
            playerWrapper = null;
        }
        if (overlay != null) {
            overlay.removeView(textureView);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        playState = STATE_IDLE;
    }

    /**
     * 释放引擎
     */
    @Override
    public void destroy() {
        // 所有状态置为空闲状态
        stopProgressTimer();
        displayMode = DISPLAY_NORMAL;
        releaseResources();
        if (controller != null) {
            controller.release();
        }
    }

    // 定时更新进度条
    protected void updateProgress() {
        try {
            if (playState == STATE_PLAYING) {
                currentPosition = queryPosition();
                // Percent of the reported total, with 0 treated as 1 to avoid dividing by zero.
                // For example, position 4500 of 15000 gives 30, and with a limit of 10000 the
                // remaining value is 5500; a limit of Integer.MAX_VALUE is passed through
                // unchanged.
                int progress = currentPosition * 100
                        / (totalDuration == 0 ? 1 : totalDuration);
                controller.updateProgress(progress, currentPosition, totalDuration,
                        limitDuration == Integer.MAX_VALUE ?
                                Integer.MAX_VALUE : limitDuration - currentPosition);
            } else if (playState == STATE_GUID_SHOW) {
                // Elapsed time is counted before the comparison. With guideDuration 3000, ticks at
                // 1000 and 2000 update progress, and the tick that reaches 3000 switches to
                // STATE_PLAY_COMPELETED.
                guideElapsed += 1000;
                if (guideDuration > guideElapsed) {
                    currentPosition += 1000;
                    int progress = currentPosition * 100
                            / (totalDuration == 0 ? 1 : totalDuration);
                    controller.updateProgress(progress, currentPosition, totalDuration,
                            limitDuration == Integer.MAX_VALUE ?
                                    Integer.MAX_VALUE : limitDuration - currentPosition);
                } else {
                    playState = STATE_PLAY_COMPELETED;
                    onPlayStateChanged(playState);
                }
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", e);
        }
    }

    // 播放状态回调
    protected void onPlayStateChanged(int state) {
        Logger2.log("ssp_player", "onPlayStateChanged: ", state);
        switch (state) {
            // Only these states touch the timer: PREPARED starts it, while ERROR and the final
            // completion stop it.
            case STATE_PREPARED:
                startProgressTimer();
                break;
            case STATE_ERROR:
                stopProgressTimer();
                break;
            case STATE_PLAY_COMPELETED:
                stopProgressTimer();
                break;
            default:
                break;
        }
        // The controller is notified through TaskExecutor's runOnUiThread because this method is
        // also called from the wrapper's callback thread.
        TaskExecutor.getInstance().runOnUiThread(() -> notifyState(state));
    }

    private void notifyState(int state) {
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    // 开始更新进度条计时器
    protected void startProgressTimer() {
        // A cancelled java.util.Timer or TimerTask cannot be scheduled again, so stopping first
        // makes the null checks below always build a fresh pair.
        stopProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // 需要在主线程执行
                    post(() -> VideoPlayerView.this.updateProgress());
                }
            };
        }
        // First tick immediately, then every 1000 ms; each tick only posts updateProgress to the
        // view's thread.
        progressTimer.schedule(progressTask, 0, 1000);
    }

    // 停止计时器
    protected void stopProgressTimer() {
        if (progressTimer != null) {
            // Cancelling stops further ticks, but a tick already posted to the view can still run
            // updateProgress once.
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    private PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onPrepared() {
            viewReady.set(true);
            // A pause issued before preparation finished keeps playback from auto-starting here.
            if (playState != STATE_PAUSED) {
                tryStart();
            }
        }

        @Override
        public void onCompletion() {
            // Two announcements in order: first the video's own end, then either the guide phase
            // or the final completion.
            playState = STATE_COMPLETED;
            onPlayStateChanged(playState);
            Logger2.log("ssp_player", "onCompletion ——> STATE_COMPLETED");
            if (guideDuration > 0) {
                playState = STATE_GUID_SHOW;
            } else {
                playState = STATE_PLAY_COMPELETED;
            }
            onPlayStateChanged(playState);
        }

        @Override
        public void onBufferingUpdate(int percent) {
            Logger2.log("ssp_player", "onBufferingUpdate: ", percent);
        }

        @Override
        public boolean onError(int what, int extra) {
            Logger2.log("ssp_player", "onError ——> STATE_ERROR ———— "
                    + "what：" + what + ", extra: " + extra);
            // Errors whose what or extra is -38 or Integer.MIN_VALUE are only logged and leave the
            // state as it was. The wrapper's own -1/0 failures pass and set STATE_ERROR.
            if (what != -38
                    && what != Integer.MIN_VALUE
                    && extra != -38
                    && extra != Integer.MIN_VALUE) {
                playState = STATE_ERROR;
                onPlayStateChanged(playState);
            }
            return true;
        }

        @Override
        public boolean onInfo(int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                playState = STATE_PLAYING;
                onPlayStateChanged(playState);
                Logger2.log("ssp_player",
                        "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) { // 开始缓冲
                // Buffering keeps track of whether the user had paused, so the matching
                // buffering-end branch can restore PAUSED instead of PLAYING.
                if (playState == STATE_BUFFERING_PAUSED
                        || playState == STATE_PAUSED) {
                    playState = STATE_BUFFERING_PAUSED;
                    Logger2.log("ssp_player",
                            "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                } else {
                    playState = STATE_BUFFERING_PLAYING;
                    Logger2.log("ssp_player",
                            "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                }
                onPlayStateChanged(playState);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) { // 缓冲结束
                if (playState == STATE_BUFFERING_PLAYING) {
                    playState = STATE_PLAYING;
                    onPlayStateChanged(playState);
                    Logger2.log("ssp_player",
                            "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                // The two checks run in sequence, but the first leaves the state at PLAYING, so at
                // most one of them fires.
                if (playState == STATE_BUFFERING_PAUSED) {
                    playState = STATE_PAUSED;
                    onPlayStateChanged(playState);
                    Logger2.log("ssp_player",
                            "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                Logger2.log("ssp_player",
                        "视频不能seekTo，为直播视频");
            } else {
                Logger2.log("ssp_player", "onInfo ——> what：" + what);
            }
            return true;
        }


        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The texture view is resized and the controller notified on the UI thread.
            TaskExecutor.getInstance().runOnUiThread(() -> notifyVideoSize(width, height));
            Logger2.log("ssp_player",
                    "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }

        private void notifyVideoSize(int width, int height) {
            // The view is resized to the video's dimensions and the controller is told the new
            // size.
            if (textureView != null) {
                textureView.adaptVideoSize(width, height);
            }
            if (controller != null) {
                controller.onVideoSizeChanged(width, height);
            }
        }
    };
}
