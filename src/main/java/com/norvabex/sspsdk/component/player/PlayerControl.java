package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.ssp.adinfo.AdInfo;
import com.norvabex.sspsdk.ssp.callback.AdCallback;

/**
 * What a video controller may ask of the ad video player.
 */
public interface PlayerControl {

    AdCallback getCallback();

    AdInfo getAd();

    int getTotalDuration();

    /** the longest the ad plays, Integer.MAX_VALUE for no limit */
    int getLimitDuration();

    /** the player came on screen */
    void onShown();

    void restart();

    void pause();

    void setVolume(float leftVolume, float rightVolume);

    void reset();

    boolean isIdle();

    boolean isPreparing();

    boolean isBuffering();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isGuideShowing();

    boolean isGuideShowPaused();

    boolean isCompleted();

    boolean isExpanded();

    int getPlayDuration();

    int getCurrentPosition();

    void destroy();
}
