// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// output quality presets, best first.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality {
    SSD,
    HD,
    SD,
    LD,
    PD,
    EPD
}
