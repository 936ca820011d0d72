/*
 * Holds one banner ad entry, mapped from JSON by Gson, with a check for one ad source and a copy
 * of its image fields into a SupportImageMo.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MineBannerMO extends BaseReqModel {
    /**
     * bannerId  广告位ID
     * imageUrl  广告图片URL
     * jumpUrl  点击后直接跳转的URL
     * canClose  是否可以关闭
     * location  广告位置
     * organizationType  广告来源 --- AD 广告
     * organizationId  广告来源ID
     * actType  跳转方式
     * orders  排序
     */
    public String bannerId;
    public String imageUrl;
    public String jumpUrl;
    public boolean canClose;
    public String appStatisticsUpload;
    public String location;

    public String organizationType;
    public long organizationId;

    public String actType;
    public int orders;
    public int showTime;
    /**
     * Stays "PNG" unless overwritten; toSupportImage copies it as is.
     */
    public String imageType = "PNG";

    public String adType;
    public String downloadUrl;
    public String remark;

    /**
     * Gson maps the JSON keys imageWidth and imageHeight onto imgWidth and imgHeight.
     */
    @SerializedName(value = "imageWidth")
    public int imgWidth;
    @SerializedName(value = "imageHeight")
    public int imgHeight;

    /**
     * True only when organizationType is "AD" and adType is "RHAD"; a null in either field gives
     * false.
     */
    public boolean isRhAd() {
        return TextUtils.equals(organizationType, "AD") && TextUtils.equals(adType, "RHAD");
    }


    @Override
    public String toString() {
        // Omits showTime, imageType, adType, downloadUrl, remark and the sizes.
        return "MineBannerMO{" +
                "bannerId='" + bannerId + '\'' +
                ", img='" + imageUrl + '\'' +
                ", jumpurl='" + jumpUrl + '\'' +
                ", canClose=" + canClose +
                ", appStatisticsUpload='" + appStatisticsUpload + '\'' +
                ", location='" + location + '\'' +
                ", organizationType='" + organizationType + '\'' +
                ", organizationId=" + organizationId +
                ", actType='" + actType + '\'' +
                ", orders=" + orders +
                '}';
    }


    /**
     * Builds a new SupportImageMo holding only downloadUrl, imageType and imageUrl.
     */
    public SupportImageMo toSupportImage() {
        SupportImageMo mo = new SupportImageMo();
        mo.downloadUrl = downloadUrl;
        mo.imageType = imageType;
        mo.imageUrl = imageUrl;
        return mo;
    }

}
