/*
 * Request body pairing a feed id, a quantity and the chosen GiftListMO.DataBean. It is write-only
 * and filled through its three setters.
 */
package com.lornelio.malt.api.model;

public class GiftListVO extends BaseReqModel {
    private String            feedId;
    private
    int num;
    private GiftListMO.DataBean gift;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGift(GiftListMO.DataBean gift) {
        this.gift = gift;
    }
}
