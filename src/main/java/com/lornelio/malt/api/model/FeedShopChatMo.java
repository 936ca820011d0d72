/*
 * A shop or outlet a user can contact, with its name, address, distance, chat ID and template
 * message details. The has* checks read decorationInfo's im, form and tel entries and count each
 * one only when it exists and its inuse flag is set. getDistanceAddress builds the line that shows
 * distance and address.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.List;

public class FeedShopChatMo extends BaseReqModel {

    /**
     * 名称
     */
    public String name;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 地址详情
     */
    public String addressInfo;

    /**
     * 地址
     */
    public String address;

    /**
     * 距离
     */
    public int distance;

    /**
     * 类型
     */
    public String type;

    /**
     * dooluuId
     */
    public long dooluuId;

    /**
     * 店铺Id
     */
    public long shopId;

    /**
     * 客服聊天使用的id
     */
    public String serviceChatId;

    /**
     * 网点类型
     */
    public int localType;

    /**
     * 发送模板消息时需要的参数，
     */
    public long userId;

    /**
     * 发送模板消息时需要的参数，店铺名
     */
    public String shopName;

    /**
     * 发送模板消息时需要的参数，联系电话
     */
    public List<String> telephones;

    /**
     * 装修信息
     */
    public ShopChatDecorationMo decorationInfo;

    public boolean hasIm() {
        return decorationInfo != null && decorationInfo.im != null && decorationInfo.im.inuse;
    }

    public boolean hasForm() {
        return decorationInfo != null && decorationInfo.form != null && decorationInfo.form.inuse;
    }

    public boolean hasTel() {
        return decorationInfo != null && decorationInfo.tel != null && decorationInfo.tel.inuse;
    }

    /**
     * True when at least one of chat, form or phone is available.
     */
    public boolean hasAnyDecoration() {
        return hasIm() || hasForm() || hasTel();
    }

    /**
     * Distance is in meters: 1500 gives "1.5km", 800 gives "800m", and 0 or less gives no distance
     * part.
     */
    public String getDistanceAddress() {
        String distanceStr = "";
        if (distance > 0) {
            if (distance >= 1000) {
                distanceStr = distance * 1.0f / 1000 + "km";
            } else {
                distanceStr = distance + "m";
            }
        }
        // With both parts the result is like "800m | address"; otherwise it is whichever part
        // exists, or an empty string when address is null and there is no distance.
        if (!TextUtils.isEmpty(distanceStr) && !TextUtils.isEmpty(address)) {
            return distanceStr + " | " + address;
        }
        return distanceStr + (address == null ? "" : address);
    }
}
