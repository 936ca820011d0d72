/*
 * A gift sent on a feed: icon, count, send time, type and sender.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class FeedGiftMo extends BaseReqModel {
    public String icon;
    public int giftNum;
    public Date sendTime;
    public String giftType;//礼物类型
    public PersonMO fromUser;
}
