// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// how a picture fills the output frame.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode {
    /** scaled to fit, the rest filled with the fill colour */
    FILL,
    /** scaled to cover, the rest cut off */
    SCALE
}
