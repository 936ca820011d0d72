// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// the video encoders.
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE(0),
    H264_SOFT_OPENH264(1),
    H264_SOFT_FFMPEG(2);

    private final int value;

    VideoCodecs(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** the codec with this value; the hardware encoder for an unknown one */
    public static VideoCodecs getInstanceByValue(int value) {
        for (VideoCodecs c : values()) {
            if (c.value == value) return c;
        }
        return H264_HARDWARE;
    }
}
