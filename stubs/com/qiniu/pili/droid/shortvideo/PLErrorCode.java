// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// error codes.
package com.qiniu.pili.droid.shortvideo;

public class PLErrorCode {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_SETUP_CAMERA_FAILED = 1;
    public static final int ERROR_SETUP_MICROPHONE_FAILED = 2;
    public static final int ERROR_NO_VIDEO_TRACK = 13;
    public static final int ERROR_SRC_DST_SAME_FILE_PATH = 14;
    public static final int ERROR_MULTI_CODEC_WRONG = 15;
    public static final int ERROR_INVALID_ARG = 16;
    public static final int ERROR_LOW_MEMORY = 17;
    public static final int ERROR_IO = 18;
    public static final int ERROR_UNAUTHORIZED = 8;
}
