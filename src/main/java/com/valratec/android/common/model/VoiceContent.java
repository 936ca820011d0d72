package com.valratec.android.common.model;

import java.io.Serializable;

/**
 * Serializable state of one voice recording attempt. It holds the flower grade, current and
 * highest scores, local, remote and temporary record paths, pass score, maximum record length and
 * whether a score was received.
 */
public class VoiceContent implements Serializable {

    /**
     * Starts at 0, which equals FlowerType.NOT_FLOWER.
     */
    public int flowerType = 0;
    public int score = 0;
    public int highestScore = 0;
    public String recordPath;
    public String recordUrl;
    public String tempRecordPath;
    public int pass_score;
    public int max_record_len;
    public boolean isGetScore = false;

    /**
     * Grade values for flowerType; its static constants are read without any enclosing instance.
     */
    public class FlowerType {
        public static final int NOT_FLOWER = 0;
        public static final int HALF_FLOWER = 1;
        public static final int ONE_FLOWER = 2;
    }

}
