package com.lornelio.malt.ui.videoedit.config;

/**
 * Encoding settings of the video editor: the bitrate (bits per second) of each quality level,
 * lowest quality first; the editor picks one by its level index.
 */
public class VideoConfig {

    public static final int[] ENCODING_BITRATE_LEVELS = {
            500 * 1000,
            800 * 1000,
            1000 * 1000,
            1500 * 1000,
            2000 * 1000,
            2500 * 1000,
            4000 * 1000,
    };

    private VideoConfig() {
    }
}
