/*
 * Outgoing media descriptor built from a MaltMediaMO for homework publishing. Images and videos
 * are re-tagged with the homework image and video codes; any other type is copied as is.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MediumTypeEnum;

import java.util.Date;

public class PublishMaltMediaMO extends BaseReqModel {
    /**
     * 资源封面
     */
    public String cover;
    public String bucketName;
    public String objectKey;
    public Date imageTime;
    public Date createTime;
    public long duration;
    /**
     * 类型
     */
    public String type;

    public int width;
    public int height;

    public Double latitude;
    public Double longitude;

    /**
     * 资源下载地址
     */
    public String url;

    /**
     * 视频剪切开始时间 单位s
     */
    public long cropBeginTime;
    /**
     * 视频剪切结束时间 单位s
     */
    public long cropEndTime;

    /**
     * The argument must not be null. url is set only when the raw URL is non-empty, so otherwise
     * it stays null. All the other fields are copied one to one, including the crop range.
     */
    public PublishMaltMediaMO(MaltMediaMO mediaModel) {
        if (mediaModel.isImage()) {
            type = MediumTypeEnum.HOMEWORK_IMAGE.code;
        } else if (mediaModel.isVideo()) {
            type = MediumTypeEnum.HOMEWORK_VIDEO.code;
        } else {
            type = mediaModel.type;
        }
        if (!TextUtils.isEmpty(mediaModel.getRawUrl())) {
            url = mediaModel.getRawUrl();
        }
        cover = mediaModel.cover;
        bucketName = mediaModel.bucketName;
        objectKey = mediaModel.objectKey;
        imageTime = mediaModel.imageTime;
        createTime = mediaModel.createTime;
        duration = mediaModel.duration;
        width = mediaModel.width;
        height = mediaModel.height;
        latitude = mediaModel.latitude;
        longitude = mediaModel.longitude;
        cropBeginTime = mediaModel.cropBeginTime;
        cropEndTime = mediaModel.cropEndTime;
    }
}
