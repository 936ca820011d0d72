/*
 * Holds an image to show plus its placement and popup details; the fromAlertInfo and
 * fromMineBanner fillers copy only the image address, image type and download address from another
 * model.
 */
package com.lornelio.malt.api.model;

public class SupportImageMo extends BaseReqModel {
    public String imageUrl;
    public String imageType;
    public String downloadUrl;
    public String popupConfigId;
    public String popupType;
    public int viewWidth;
    public int viewHeight;
    public int imageX;
    public int imageY;
    public int imageWidth;
    public int imageHeight;
    public int imageSize;

    public SupportImageMo() {
    }

    public SupportImageMo(String imageType, String imageUrl, String downloadUrl) {
        this.imageType = imageType;
        this.imageUrl = imageUrl;
        this.downloadUrl = downloadUrl;
    }

    /**
     * Overwrites the three image fields from the alert and returns this same object so calls can
     * chain; size, position and popup fields keep whatever values they had.
     */
    public SupportImageMo fromAlertInfo(AlertInfoMO alertMO) {
        this.imageUrl = alertMO.contentImage;
        this.imageType = alertMO.imageType;
        this.downloadUrl = alertMO.downloadUrl;
        return this;
    }

    public SupportImageMo fromMineBanner(MineBannerMO mineBannerMO) {
        this.imageType = mineBannerMO.imageType;
        this.imageUrl = mineBannerMO.imageUrl;
        this.downloadUrl = mineBannerMO.downloadUrl;
        return this;
    }
}
