package com.lornelio.malt.music;

/**
 * Entry point to the app's one shared audio player (voice comments, background music).
 */
public final class MusicPlayer {

    private MusicPlayer() {
    }

    public static AudioPlayer getPlayer() {
        return AudioPlayer.getInstance();
    }
}
