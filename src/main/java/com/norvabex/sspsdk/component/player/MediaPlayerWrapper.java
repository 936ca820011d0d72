/*
 * Wraps an Android MediaPlayer so that player operations run on one private HandlerThread, and
 * player events reach a PlayerListener through a single-thread executor in the order they arrived.
 * The constructor starts that thread and queues player creation first, so every later posted call
 * runs after the player exists. A 10-second watchdog on timeoutHandler is armed when preparation
 * starts and when buffering starts. If preparation or buffering does not finish in time, it
 * reports the failure as onError(-1, 0). release() tears the player down on its own thread, then
 * clears the watchdog and shuts down the callback executor.
 */
package com.norvabex.sspsdk.component.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.executor.TaskExecutor;
import com.norvabex.sspsdk.util.Logger2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

class MediaPlayerWrapper implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, 
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created, configured and released only on playerThread through playerHandler; getPosition and
     * getDuration are the exceptions and read it on the caller's thread.
     */
    private MediaPlayer player = null;

    private HandlerThread playerThread = null;
    private Handler playerHandler = null;
    /**
     * One worker thread, so listener callbacks never overlap and run in submission order.
     */
    private ExecutorService callbackExecutor = null;

    // call media events
    private PlayerListener listener = null;
    /**
     * Set when the watchdog fires, so an onPrepared that arrives later does not announce success
     * after the timeout error. Cleared each time a new data source starts preparing.
     */
    private AtomicBoolean timedOut = new AtomicBoolean(false);

    MediaPlayerWrapper(PlayerListener listener) {
        this.listener = listener;
        // init player
        playerThread = new HandlerThread("iad_player");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper());
        callbackExecutor = Executors.newSingleThreadExecutor();
        // Creation is posted from the constructor, so it sits ahead of every later posted
        // operation on the same looper.
        scheduleInit();
    }

    private void scheduleInit() {
        playerHandler.post(this::createPlayer);
    }

    private void createPlayer() {
        player = new MediaPlayer();
        // Every MediaPlayer callback is routed back to this object, which forwards it to the
        // listener.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
    }

    void setSurface(Surface surface) {
        if (playerHandler == null) return;
        playerHandler.post(() -> applySurface(surface));
    }

    private void applySurface(Surface surface) {
        try {
            if (player != null) {
                player.setSurface(surface);
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", "start: ", e);
        }
    }

    void setDataSource(@NonNull String url) {
        playerHandler.post(() -> applyDataSource(url));
    }

    private void applyDataSource(String url) {
        try {
            if (player != null) {
                player.setDataSource(url);
                // prepareAsync returns at once and success arrives later in onPrepared. The old
                // timeout message is removed before a new one is queued, so at most one 10000 ms
                // watchdog is pending from this path.
                player.prepareAsync();
                timedOut.set(false);
                timeoutHandler.removeMessages(1);
                timeoutHandler.sendEmptyMessageDelayed(1, 10000);
            } else {
                // With no player, the failure is reported with what -1 and extra 0, the code every
                // internal failure in this class uses.
                this.onError(player, -1, 0);
            }
        } catch (Exception e) {
            this.onError(player, -1, 0);
            Logger2.log("ssp_player", "setDataSource: ", e);
        }
    }

    /**
     * timeout
     */
    private void onTimeout() {
        Log.d("ssp_player", "timeOut: ");
        // Runs on timeoutHandler's looper, the same thread that checks timedOut in onPrepared, so
        // the flag and the error are set before any later prepared check.
        timedOut.set(true);
        this.onError(player, -1, 0);
    }

    void start() {
        if (playerHandler == null) return;
        playerHandler.post(this::applyStart);
    }

    private void applyStart() {
        try {
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", "start: ", e);
            this.onError(player, -1, 0);
        }
    }

    void reset() {
        if (playerHandler == null) return;
        playerHandler.post(this::applyReset);
    }

    private void applyReset() {
        try {
            if (player != null) {
                player.reset();
            }
        } catch (Exception e) {
            this.onError(player, -1, 0);
            Logger2.log("ssp_player", "start: ", e);
        }
    }

    void pause() {
        if (playerHandler == null) return;
        playerHandler.post(this::applyPause);
    }

    private void applyPause() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Exception e) {
            this.onError(player, -1, 0);
            Logger2.log("ssp_player", "start: ", e);
        }
    }

    void setVolume(float leftVolume, float rightVolume) {
        if (playerHandler == null) return;
        playerHandler.post(() -> applyVolume(leftVolume, rightVolume));
    }

    // 第一个参数为音量，第二个参数为声道平衡（-1 偏左，1 偏右）
    private void applyVolume(float leftVolume, float rightVolume) {
        try {
            // The first argument is the overall level in 0..1 and the second is the balance in
            // -1..1. For example, (0.8, 0.5) gives left 0.8*0.5=0.4 and right 0.8, while (0.8,
            // -0.25) gives left 0.8 and right 0.8*0.75=0.6.
            float sinX = clamp(leftVolume, 0f, 1f);
            float cosX = clamp(rightVolume, -1f, 1f);
            float left;
            float right;
            if (cosX > 0f) {
                left = sinX * (1.0f - cosX);
                right = sinX;
            } else if (cosX < 0f) {
                left = sinX;
                right = sinX * (1.0f + cosX);
            } else {
                left = sinX;
                right = sinX;
            }
            if (this.player != null) {
                this.player.setVolume(left, right);
            }
        } catch (Exception e) {
            this.onError(this.player, -1, 0);
            Logger2.log("ssp_player", "start: ", e);
        }
    }

    /**
     * Returns min below the range, max at or above it, else v; a NaN input fails both comparisons
     * and yields max.
     */
    private static final float clamp(float v, float min, float max) {
        float result;
        if (v < min) {
            result = min;
        } else {
            result = (v < max) ? v : max;
        }
        return result;
    }

    /**
     * seek
     */
    void seekTo(final long position) {
        if (playerHandler == null) return;
        playerHandler.post(() -> applySeek(position));
    }

    private void applySeek(long position) {
        try {
            if (player != null) {
                // From API 26 the long overload with SEEK_CLOSEST seeks to the nearest frame;
                // older levels only take int milliseconds, so the position is narrowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
                } else {
                    player.seekTo((int) position);
                }
            }
        } catch (Exception e) {
            this.onError(player, -1, 0);
            Logger2.log("ssp_player", "start: ", e);
        }
    }

    void release() {
        if (playerThread == null) return;
        playerHandler.post(this::applyRelease);
    }

    private void applyRelease() {
        try {
            // The surface is detached before release. If player is already null, the resulting
            // exception is caught and logged, and the cleanup below still runs.
            player.setSurface(null);
            player.release();
            // Quitting the looper means operations posted after this point never run.
            playerThread.quit();
        } catch (Exception e) {
            Logger2.log("ssp_player", "release: ", e);
        }
        player = null;
        // Watchdog removal and executor shutdown run on timeoutHandler's thread, after any
        // onPrepared check already queued there.
        timeoutHandler.post(() -> {
            timeoutHandler.removeMessages(1);
            callbackExecutor.shutdown();
        });
    }

    int getPosition() {
        try {
            if (player != null) {
                // Not posted: reads the player directly and falls back to 0 when there is no
                // player or the call throws.
                return player.getCurrentPosition();
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", "getCurrentPosition: ", e);
        }
        return 0;
    }

    int getDuration() {
        try {
            if (player != null) {
                return player.getDuration();
            }
        } catch (Exception e) {
            Logger2.log("ssp_player", "getDuration: ", e);
        }
        return 0;
    }

    /**
     * Only message code 1 is used: the preparation and buffering watchdog, which ends in
     * onTimeout.
     */
    private Handler timeoutHandler = new Handler(TaskExecutor.getInstance().getLooper(4)) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                onTimeout();
            }
        }
    };

    /**
     * media callback
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Hops onto the watchdog's looper so the timedOut check and the removal of the pending
        // timeout cannot interleave with onTimeout.
        timeoutHandler.post(() -> {
            if (listener != null && !timedOut.get()) {
                timeoutHandler.removeMessages(1);
                callbackExecutor.submit(this::notifyPrepared);
            }
        });
    }

    private void notifyPrepared() {
        listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            callbackExecutor.submit(this::notifyCompletion);
        }
    }

    private void notifyCompletion() {
        listener.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            callbackExecutor.submit(() -> notifyBuffering(percent));
        }
    }

    private void notifyBuffering(int percent) {
        listener.onBufferingUpdate(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            callbackExecutor.submit(() -> notifyError(what, extra));
        }
        return true;
    }

    /**
     * The returned value lands in the Future that submit produces, which is not kept.
     */
    private Boolean notifyError(int what, int extra) throws Exception {
        return listener.onError(what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            callbackExecutor.submit(() -> notifyInfo(what, extra));
        }
        // Buffering re-arms the 10000 ms watchdog; MEDIA_INFO_BUFFERING_END removes it, and if it
        // fires first the listener gets onError(-1, 0).
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // 开始缓冲的时候，如果10秒还不能缓冲完毕，则回调错误
            timeoutHandler.sendEmptyMessageDelayed(1, 10000);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            timeoutHandler.removeMessages(1);
        }
        return false;
    }

    private Boolean notifyInfo(int what, int extra) throws Exception {
        return listener.onInfo(what, extra);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null) {
            callbackExecutor.submit(() -> notifySizeChanged(width, height));
        }
    }

    private void notifySizeChanged(int width, int height) {
        listener.onVideoSizeChanged(width, height);
    }
}
