// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// crops (trims and resizes) a video.
package com.aliyun.svideosdk.crop;

public interface AliyunICrop {
    int setCropParam(CropParam param);

    void setCropCallback(CropCallback callback);

    int startCrop();

    void cancel();

    void dispose();
}
