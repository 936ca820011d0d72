/*
 * Pairs a PlayerView with a SimpleExoPlayer as two public, mutable fields that the constructor
 * sets.
 */
package com.lornelio.malt.medias;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerHolder {
    public PlayerView playerView;
    public SimpleExoPlayer exoPlayer;

    public PlayerHolder(PlayerView playerView, SimpleExoPlayer exoPlayer) {
        this.playerView = playerView;
        this.exoPlayer = exoPlayer;
    }
}
