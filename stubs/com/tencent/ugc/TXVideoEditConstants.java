// Stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc, not served by the registry): editing constants and results.
package com.tencent.ugc;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;
    public static final int GENERATE_RESULT_LICENCE_VERIFICATION_FAILED = -5;

    public static final int VIDEO_COMPRESSED_360P = 0;
    public static final int VIDEO_COMPRESSED_480P = 1;
    public static final int VIDEO_COMPRESSED_540P = 2;
    public static final int VIDEO_COMPRESSED_720P = 3;
    public static final int VIDEO_COMPRESSED_1080P = 4;

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }
}
