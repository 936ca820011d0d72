package com.lornelio.record.utils;

/**
 * Presets of the recording and editing screens.
 */
public class AudioConfig {

    /** Recording speeds: super slow, slow, normal, fast, super fast. */
    public static final double[] RECORD_SPEEDS = {0.25, 0.5, 1.0, 2.0, 4.0};

    /** Playback speeds of the editor, in the same order (index 2 is 1x). */
    public static final double[] SPEEDS = {0.25, 0.5, 1.0, 2.0, 4.0};

    /** Video bitrates in bits per second, lowest first. */
    public static final int[] BITRATES = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000,
            2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};

    /** Audio channel counts: mono first. */
    public static final int[] channels = {1, 2};
}
