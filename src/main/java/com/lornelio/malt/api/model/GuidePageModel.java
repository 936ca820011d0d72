/*
 * Stores two int values, bannerImage and bannerText, set by the constructor and read back through
 * getters; the class has no setters.
 */
package com.lornelio.malt.api.model;

public class GuidePageModel extends BaseReqModel {
    private int bannerImage;
    private int bannerText;
    private int botImg;

    public GuidePageModel(int bannerImage, int bannerText) {
        this.bannerImage = bannerImage;
        this.bannerText = bannerText;
    }

    public int getBannerImage() {
        return bannerImage;
    }

    public int getBannerText() {
        return bannerText;
    }
}
