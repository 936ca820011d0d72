/*
 * A gift a shop offers, holding only its name and note.
 */
package com.lornelio.malt.api.model;

public class FeedShopPresentMo extends BaseReqModel {

    /**
     * 礼物名称
     */
    public String presentName;

    /**
     * 礼物备注
     */
    public String presentContent;

}
