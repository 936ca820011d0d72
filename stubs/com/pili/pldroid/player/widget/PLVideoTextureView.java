// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player, vendor download, not served by the registry):
// a video view: plays a path or url with MediaPlayer on a TextureView, scales the picture by aspect-ratio mode,
// shows a buffering indicator and a cover view until the first frame, and reports to its listeners.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;

import java.util.Map;

public class PLVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private Uri uri;
    private Map<String, String> headers;
    private AVOptions options;
    private PlayerState state = PlayerState.IDLE;
    private boolean playWhenReady;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private int displayOrientation;
    private long pendingSeek = -1;
    private long prepareStart;
    private View bufferingIndicator;
    private View coverView;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;
    private PLOnPreparedListener onPreparedListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        setVideoPath(path, null);
    }

    public void setVideoPath(String path, Map<String, String> headers) {
        setVideoURI(path == null ? null : Uri.parse(path), headers);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        pendingSeek = options != null ? options.getInteger(AVOptions.KEY_START_POSITION, -1) : -1;
        openVideo();
    }

    private void openVideo() {
        releasePlayer();
        if (uri == null) return;
        if (coverView != null) coverView.setVisibility(VISIBLE);
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        state = PlayerState.PREPARING;
        prepareStart = System.currentTimeMillis();
        mp.setLooping(looping);
        mp.setVolume(leftVolume, rightVolume);
        if (surface != null) mp.setSurface(surface);
        mp.setOnPreparedListener(p -> {
            if (p != player) return;
            state = PlayerState.PREPARED;
            applyAspectRatio();
            if (pendingSeek > 0) p.seekTo((int) pendingSeek);
            pendingSeek = -1;
            if (onPreparedListener != null) onPreparedListener.onPrepared((int) (System.currentTimeMillis() - prepareStart));
            if (playWhenReady) start();
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> applyAspectRatio());
        mp.setOnCompletionListener(p -> {
            if (looping) return;
            state = PlayerState.COMPLETED;
            playWhenReady = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                state = PlayerState.BUFFERING;
                showBuffering(true);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                state = p.isPlaying() ? PlayerState.PLAYING : PlayerState.PAUSED;
                showBuffering(false);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                showBuffering(false);
                if (coverView != null) coverView.setVisibility(GONE);
            }
            if (onInfoListener != null) onInfoListener.onInfo(what, extra);
            return true;
        });
        mp.setOnErrorListener((p, what, extra) -> {
            state = PlayerState.ERROR;
            showBuffering(false);
            int code = extra == MediaPlayer.MEDIA_ERROR_IO ? PLOnErrorListener.ERROR_CODE_IO_ERROR : PLOnErrorListener.ERROR_CODE_OPEN_FAILED;
            return onErrorListener != null && onErrorListener.onError(code);
        });
        try {
            // Sources are opened only through MediaPlayer here, so a stream type it cannot handle,
            // such as RTMP, ends up in the open-failed branch. The Qiniu player plays live streams
            // of that kind with its own engine.
            mp.setDataSource(getContext(), uri, headers);
            showBuffering(true);
            mp.prepareAsync();
        } catch (Exception e) {
            state = PlayerState.ERROR;
            showBuffering(false);
            if (onErrorListener != null) onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    private boolean ready() {
        return player != null && state != PlayerState.IDLE && state != PlayerState.PREPARING && state != PlayerState.ERROR;
    }

    public void start() {
        playWhenReady = true;
        if (player == null && uri != null) {
            openVideo();
            return;
        }
        if (ready()) {
            if (state == PlayerState.COMPLETED) player.seekTo(0);
            player.start();
            state = PlayerState.PLAYING;
            showBuffering(false);
        }
    }

    public void pause() {
        playWhenReady = false;
        if (ready() && player.isPlaying()) {
            player.pause();
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        playWhenReady = false;
        releasePlayer();
        state = PlayerState.IDLE;
        showBuffering(false);
    }

    public boolean isPlaying() {
        return ready() && player.isPlaying();
    }

    public void seekTo(long position) {
        if (ready()) {
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public long getCurrentPosition() {
        return ready() ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return ready() ? player.getDuration() : 0;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) player.setVolume(left, right);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
        if (view != null) view.setVisibility(state == PlayerState.PREPARING || state == PlayerState.BUFFERING ? VISIBLE : GONE);
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
        applyAspectRatio();
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setDisplayOrientation(int degrees) {
        displayOrientation = degrees;
        applyAspectRatio();
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    private void applyAspectRatio() {
        if (player == null || !ready()) return;
        int vw = player.getVideoWidth();
        int vh = player.getVideoHeight();
        int w = getWidth();
        int h = getHeight();
        if (vw <= 0 || vh <= 0 || w <= 0 || h <= 0) return;
        if (displayOrientation % 180 != 0) {
            int t = vw;
            vw = vh;
            vh = t;
        }
        float videoRatio;
        switch (aspectRatio) {
            case ASPECT_RATIO_16_9:
                videoRatio = 16f / 9f;
                break;
            case ASPECT_RATIO_4_3:
                videoRatio = 4f / 3f;
                break;
            default:
                videoRatio = vw / (float) vh;
                break;
        }
        float targetW;
        float targetH;
        if (aspectRatio == ASPECT_RATIO_ORIGIN) {
            targetW = Math.min(vw, w);
            targetH = targetW / videoRatio;
        } else if (aspectRatio == ASPECT_RATIO_PAVED_PARENT ? (w / (float) h) < videoRatio : (w / (float) h) > videoRatio) {
            targetH = h;
            targetW = h * videoRatio;
        } else {
            targetW = w;
            targetH = w / videoRatio;
        }
        Matrix m = new Matrix();
        m.setScale(targetW / w, targetH / h, w / 2f, h / 2f);
        if (displayOrientation != 0) m.postRotate(displayOrientation, w / 2f, h / 2f);
        textureView.setTransform(m);
        textureView.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyAspectRatio();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) player.setSurface(surface);
        applyAspectRatio();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyAspectRatio();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) player.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
