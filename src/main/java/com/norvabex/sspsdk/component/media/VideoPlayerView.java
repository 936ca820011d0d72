/*
 * Wraps one MediaPlayer that draws into a TextureView filling this layout. Playback needs both a
 * load call and a surface. load and onSurfaceTextureAvailable each run prepare only when the other
 * has already happened, so they may come in either order, but setDataSource must come before
 * whichever is last. Once prepared, the video starts by itself and the prepared listener is told.
 * stop releases the player, after which this view cannot play again.
 */
package com.norvabex.sspsdk.component.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.norvabex.sspsdk.util.Logger2;

/**
 * A plain video view for a splash creative: one source (a file or URL), played once the surface
 * is there.
 */
public class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    /**
     * Created with the view and released only by stop, so the view owns the player for its whole
     * life.
     */
    private final MediaPlayer player = new MediaPlayer();
    private String dataSource;
    /**
     * Kept so that a volume chosen before prepare is set again once the source is in place.
     */
    private boolean muted;
    private boolean loadRequested;
    private Surface surface;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;

    /** @param displayMode 0: fill the view */
    public VideoPlayerView(Context context, int displayMode) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
        // Returns false when no error listener is set, so the error counts as not handled.
        player.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(mp, what, extra));
    }

    public void setDataSource(String source) {
        dataSource = source;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /** prepares the source as soon as the surface exists */
    public void load() {
        loadRequested = true;
        if (surface != null) {
            prepare();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        float volume = muted ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    public void pause() {
        try {
            if (player.isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException ignored) {
            // not prepared yet
        }
    }

    public void stop() {
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // never started
        }
        player.release();
    }

    /** the view the video is drawn in */
    public View getVideoView() {
        return textureView;
    }

    private void prepare() {
        // Sets the surface, source and volume, then starts an asynchronous prepare. The prepared
        // listener set in the constructor starts playback when the prepare ends.
        try {
            player.setSurface(surface);
            player.setDataSource(dataSource);
            setMuted(muted);
            player.prepareAsync();
        } catch (Exception e) {
            // A null or unreadable source fails here and reaches the error listener as
            // MEDIA_ERROR_UNKNOWN with extra 0, the same way a player error would.
            Logger2.log("ssp_player", "prepare: ", e);
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (loadRequested) {
            prepare();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true lets the TextureView release its SurfaceTexture. The Surface made from it
        // is released first and cleared, so a later load waits for a new surface.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
