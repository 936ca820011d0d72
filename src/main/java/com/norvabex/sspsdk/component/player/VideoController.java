package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer over the ad video (progress, countdown, buttons). The player tells it its state and
 * progress; it steers the player through PlayerControl.
 */
public abstract class VideoController extends FrameLayout {

    protected PlayerControl player;
    private boolean autoPlay = true;

    public VideoController(Context context) {
        super(context);
    }

    public void setVideoPlayer(PlayerControl player) {
        this.player = player;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** back to the state before playing */
    public void reset() {
    }

    /** the player is going away */
    public void release() {
        player = null;
    }

    /** @param state one of the player's STATE_* values */
    public abstract void onPlayStateChanged(int state);

    /**
     * @param progress  percent played
     * @param remaining ms left until the limit, Integer.MAX_VALUE for no limit
     */
    public abstract void updateProgress(int progress, int position, int duration, int remaining);

    public void onVideoSizeChanged(int width, int height) {
    }
}
