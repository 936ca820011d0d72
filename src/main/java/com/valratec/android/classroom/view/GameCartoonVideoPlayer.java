/*
 * Texture-view video player that plays cartoon clips requested by a game and reports progress to
 * it through GameJsManager. Each constructor calls initPlayer, which builds one MediaPlayer, wires
 * its listeners and sets playerReady; play and stop calls check isMediaPlayerReady first.
 * playGameVideo copies the game model into a CartoonVideoInfoModel kept as pendingInfo.
 * playCartoonVideo resolves that model to a bundled asset or a downloaded file, prepares the
 * player, may capture a first-frame screenshot, and starts playback. While playing,
 * progressRunnable sends position updates. On completion, onPlaybackEnded reports the end and,
 * depending on endType, hides the view, replays pendingInfo or clears state.
 */
package com.valratec.android.classroom.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.evrilin.android.common.ui.view.toast.ToastHelper;
import com.evrilin.android.common.utils.Base64Utils;
import com.evrilin.android.common.utils.DebugConfig;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.classroom.helper.GameJsManager;
import com.valratec.android.classroom.model.CartoonVideoInfoModel;
import com.valratec.android.classroom.model.GameCartoonVideoModel;
import com.valratec.android.common.utils.AppHelper;
import com.valratec.android.common.utils.LessonTracer;
import com.valratec.android.common.utils.ResManager;
import com.valratec.android.common.view.BaseVideoTextureView;

public class GameCartoonVideoPlayer extends BaseVideoTextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    /**
     * Read by progressRunnable. Only the playing state keeps the progress loop alive, so any other
     * state ends it at its next run.
     */
    public VideoState videoState = VideoState.init;
    /**
     * Set once in initPlayer after the listeners are attached. Together with a non-null
     * mediaPlayer, it gates every play and stop call.
     */
    private boolean playerReady = false;
    private StopListener stopListener;
    /**
     * currentInfo is the clip being played and reported. pendingInfo is the copy used for replay
     * when endType is 1. stop clears both.
     */
    private CartoonVideoInfoModel currentInfo = null;
    private CartoonVideoInfoModel pendingInfo = null;
    /**
     * Polls playback while the state is playing, shows the view again if it was hidden, sends the
     * position to the game and reposts itself every 500 ms.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (videoState != VideoState.playing) {
                    return;
                }
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }

                // Converts milliseconds to seconds, for example 2500 ms becomes 2.5.
                currentInfo.videoTime = mediaPlayer.getCurrentPosition() / 1000f;
                // The first tick that finds a screenshot marks it as sent and keeps it. Every
                // other tick blanks the field, so the image is sent at most once per info.
                if (!currentInfo.mHasSendScreenShot && !TextUtils.isEmpty(currentInfo.screenshot)) {
                    currentInfo.mHasSendScreenShot = true;
                } else {
                    currentInfo.screenshot = "";
                }
                GameJsManager.getInstance().sendToGame("2020006", currentInfo, false);
                postDelayed(this, 500);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    };

    /**
     * The listener is notified by hideView each time the view is hidden.
     */
    public void setmIGameCartoonVideoPlayer(StopListener mIGameCartoonVideoPlayer) {
        this.stopListener = mIGameCartoonVideoPlayer;
    }

    /**
     * Returns the downloaded-file path for a URL, or empty when there is none. playCartoonVideo
     * calls this only after the asset lookup misses.
     */
    public String resolvePath(String path) {
        return ResManager.Companion.getResFilePath(getContext(),path);
    }

    public void playGameVideo(GameCartoonVideoModel modelInfo) {
        if (!isMediaPlayerReady()) {
            LessonTracer.Companion.endLessonIng("playByGameVideoModelInfo: !isMediaPlayerReady");
            return;
        }
        // An empty videoUrl stops the current clip instead of playing. The trace is ended only
        // when endType is non-zero.
        if (TextUtils.isEmpty(modelInfo.videoUrl)) {
            stop();
            if (modelInfo.endType != 0) {
                LessonTracer.Companion.endLessonIng("playByGameVideoModelInfo: videoUrl empty=" + modelInfo.videoUrl);
            }
            return;
        }
        // A new model for each request starts with mHasPrepare false, so the player is reset and
        // prepared for this clip.
        CartoonVideoInfoModel infoModel = new CartoonVideoInfoModel();
        infoModel.timeStamp = modelInfo.timeStamp;
        infoModel.videoUrl = modelInfo.videoUrl;
        infoModel.endType = modelInfo.endType;
        infoModel.screenshotType = modelInfo.screenshotType;
        pendingInfo = infoModel;
        playCartoonVideo(pendingInfo);
    }

    public void playCartoonVideo(CartoonVideoInfoModel infoModel) {
        if (!isMediaPlayerReady()) {
            LessonTracer.Companion.endLessonIng("playCartoonVideo: !isMediaPlayerReady()");
            return;
        }
        if (infoModel == null) {
            LessonTracer.Companion.endLessonIng("playCartoonVideo: infoModel == null");
            return;
        }
        currentInfo = infoModel;
        try {
            // mHasPrepare is true only when the same pendingInfo is replayed. In that case the
            // prepared data source is reused without a reset.
            if (!currentInfo.mHasPrepare) {
                mediaPlayer.reset();
            }
            String videoPath = "";
            // Bundled assets take priority. The downloaded-file path is resolved only when no
            // asset matches.
            String localResPath = ResManager.Companion.resolveResPath(currentInfo.videoUrl, getContext());
            boolean hit = !TextUtils.isEmpty(localResPath);
            if (!hit) {
                videoPath = resolvePath(currentInfo.videoUrl);
            }

            if (TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(localResPath)) {
                LessonTracer.Companion.endLessonIng("playCartoonVideo: 没有命中游戏的视频，请检查一下资源=" + currentInfo.videoUrl);
                Logger2.logWarn("没有命中游戏的视频，请检查一下资源：  " + currentInfo.videoUrl);
                if (DebugConfig.isDebug()) {
                    ToastHelper.getInstance().show("没有命中游戏的视频，请检查一下资源：  " + currentInfo.videoUrl);
                }
                // With no source, passing true makes onPlaybackEnded report the end and hide the
                // view.
                onPlaybackEnded(true);
            } else {
                if (!currentInfo.mHasPrepare) {
                    if (hit) {
                        // Assets are opened as a file descriptor with an offset and length because
                        // they are stored inside the package rather than as standalone files.
                        AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd(ResManager.Companion.getGameResPath(localResPath));
                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                        assetFileDescriptor.close();
                        // prepare() is synchronous, so getDuration below is valid immediately.
                        mediaPlayer.prepare();
                    } else {
                        mediaPlayer.setDataSource(videoPath);
                        mediaPlayer.prepare();
                    }
                }

                int duration = mediaPlayer.getDuration();
                // Duration in seconds, for example 12500 ms gives 12.5.
                currentInfo.duration = duration / 1000f;

                // screenshotType 0 asks for the first frame. A separate retriever reads it from
                // the same source and stores it as Base64 for the next report to carry.
                if (currentInfo.screenshotType == 0) {
                    Logger2.logWarn("进行动画开头的截屏");

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        if (hit) {
                            AssetFileDescriptor frameFd = getContext().getAssets().openFd(ResManager.Companion.getGameResPath(localResPath));
                            retriever.setDataSource(frameFd.getFileDescriptor(), frameFd.getStartOffset(), frameFd.getLength());
                            frameFd.close();
                        } else {
                            retriever.setDataSource(videoPath);
                        }
                        Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        String result = Base64Utils.bitmapToBase64(bitmap);
                        currentInfo.screenshot = result;
                    } finally {
                        // Releasing in finally means a failed frame grab still frees the
                        // retriever.
                        retriever.release();
                    }
                }

                // endType 5 never plays. It sends one report with videoTime -1, the same end
                // marker onPlaybackEnded uses, and then stops.
                if (currentInfo.endType == 5) {
                    LessonTracer.Companion.endLessonIng("playCartoonVideo: endType=5");
                    currentInfo.videoTime = -1f;
                    GameJsManager.getInstance().sendToGame("2020006", currentInfo, true);

                    stop();
                } else {
                    mediaPlayer.start();
                    videoState = VideoState.playing;
                    getPlayingProgress();
                    // For looping clips, marking pendingInfo as prepared lets the replay from
                    // onPlaybackEnded skip the reset and prepare.
                    if (currentInfo.endType == 1) {
                        pendingInfo.mHasPrepare = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
            LessonTracer.Companion.endLessonIng("playCartoonVideo: exception=" + e.getLocalizedMessage());
        }
    }

    /**
     * Pauses rather than stops the MediaPlayer, so the next play call can reset and reuse it. The
     * progress loop ends on its own once the state leaves playing. hideView then notifies
     * stopListener.
     */
    public void stop() {
        Logger2.logInfo(GameCartoonVideoPlayer.class, "触发stop");
        if (!isMediaPlayerReady()) {
            LessonTracer.Companion.logLessonIng("stop: !isMediaPlayerReady");
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                LessonTracer.Companion.logLessonIng("stop: pause");
                mediaPlayer.pause();
            }
            videoState = VideoState.init;
            currentInfo = null;
            pendingInfo = null;

            hideView();

            LessonTracer.Companion.logLessonIng("stop: setVideoGone");
        } catch (Exception e) {
            Logger2.logError(e);
            LessonTracer.Companion.logLessonIng("stop: exception=" + e.getLocalizedMessage());
        }
    }

    /**
     * Returns false until initPlayer has run and again after destroy has set the player to null.
     */
    public boolean isMediaPlayerReady() {
        if (mediaPlayer == null || !playerReady) {
            Logger2.logWarn("VideoPlayer还没初始化");
            return false;
        }
        return true;
    }

    /**
     * The player is created only once. The opacity and surface listener setup runs on every call.
     */
    private void initPlayer() {
        if (mediaPlayer == null) {
            AppHelper.INSTANCE.clearHttpCache();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger2.logWarn("视频异常了！");
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // leads to onPlaybackEnded(false).
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        onPlaybackEnded(false);
                    } catch (Exception e) {
                        Logger2.logError(e);
                    }
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Passes the new video size to the base view so applyVideoMode can rescale the
                    // content.
                    setMVideoHeight(mediaPlayer.getVideoHeight());
                    setMVideoWidth(mediaPlayer.getVideoWidth());
                    applyVideoMode(getMVideoMode());
                }
            });
            playerReady = true;
        }
        // A non-opaque texture view lets whatever is behind it show through where no video is
        // drawn.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public GameCartoonVideoPlayer(Context context) {
        super(context);
        initPlayer();
    }

    public GameCartoonVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    public GameCartoonVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }

    /**
     * Afterwards mediaPlayer is null, so isMediaPlayerReady fails and play and stop calls return
     * early.
     */
    public void destroy() {
        Logger2.logInfo(GameCartoonVideoPlayer.class, "触发destroy");
        try {
            // Setting destroy first also ends progressRunnable, which continues only in the
            // playing state.
            videoState = VideoState.destroy;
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
            removeCallbacks(progressRunnable);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Removing the callback before posting keeps a single progress loop running. The first update
     * comes after 400 ms, and later ones every 500 ms.
     */
    private void getPlayingProgress() {
        removeCallbacks(progressRunnable);
        postDelayed(progressRunnable, 400);
    }

    private void reportVideoInfo(CartoonVideoInfoModel infoModel) {
        GameJsManager.getInstance().sendToGameSimple("2020006", infoModel);
    }

    private void onPlaybackEnded(boolean mediaError) {
        videoState = VideoState.init;

        // videoTime -1 marks the end in the report sent to the game.
        currentInfo.videoTime = -1f;
        // When screenshotType is greater than the clip duration in seconds and no screenshot has
        // been sent, the frame currently shown by the view is captured. For example,
        // screenshotType 20 with a 12.5 s clip.
        if (currentInfo.screenshotType > currentInfo.duration && !currentInfo.mHasSendScreenShot) {
            Bitmap bitmap = getBitmap();
            String res = Base64Utils.bitmapToBase64(bitmap);
            currentInfo.screenshot = res;

            currentInfo.mHasSendScreenShot = true;
        }
        reportVideoInfo(currentInfo);
        // endType 2 or 3, or a missing source, hides the view. endType 1 replays pendingInfo. Any
        // other type clears both infos and leaves the view as it is.
        if (2 == currentInfo.endType || 3 == currentInfo.endType || mediaError) {
            hideView();
        } else if (1 == currentInfo.endType) {
            //循环播放
            playCartoonVideo(pendingInfo);
        } else {
            currentInfo = null;
            pendingInfo = null;
        }
    }

    private void hideView() {
        setVisibility(View.GONE);
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger2.logInfo(GameCartoonVideoPlayer.class, "触发onSurfaceTextureSizeChanged");

        applyVideoMode(getMVideoMode());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger2.logInfo(GameCartoonVideoPlayer.class, "触发onSurfaceTextureDestroyed");

        // Returns true only after destroy has cleared surfaceTexture, which lets the view release
        // the texture. Otherwise the texture is kept so it can be attached again.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger2.logInfo(GameCartoonVideoPlayer.class, "触发onSurfaceTextureAvailable");
        // On first availability the texture is kept. On later attachments the saved texture is put
        // back, so the Surface already bound to the player stays valid.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
        } else {
            setSurfaceTexture(surfaceTexture);
        }
        try {
            // The Surface is created and bound to the player only once.
            if (this.surface == null) {
                this.surface = new Surface(surface);
                mediaPlayer.setSurface(this.surface);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }

    }

    public enum VideoState {
        init,
        playing,
        pause,
        destroy
    }

    public interface StopListener {
        void onStop();
    }
}
