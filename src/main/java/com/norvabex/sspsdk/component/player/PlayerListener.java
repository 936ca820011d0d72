package com.norvabex.sspsdk.component.player;

/**
 * Events of the MediaPlayer behind MediaPlayerWrapper, for the player view.
 */
interface PlayerListener {
    void onPrepared();

    void onCompletion();

    void onBufferingUpdate(int percent);

    /** @return whether the error was handled */
    boolean onError(int what, int extra);

    /** @return whether the info was handled */
    boolean onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);
}
