/*
 * Pairs an ad id with a show flag; both are private with getters only.
 */
package com.lornelio.malt.api.model;

public class AdValidMo extends BaseReqModel {
    public String getAdId() {
        return adId;
    }

    private String adId;//当前广告ID

    public boolean isShow() {
        return show;
    }

    private boolean show;
}
