/*
 * Lists the kinds of content a share query can target, from feeds and shops to punch awards,
 * rankings and medals; each constant's code equals its own name, plus a Chinese label.
 */
package com.lornelio.malt.api.constants;

/**
 * description: 分享查询类型枚举
 */
public enum  ShareQueryEnum {
    FEED("FEED","动态"),
    DOOLUU("DOOLUU","多鹿号"),
    SHOP("SHOP","门店"),
    LIVE("LIVE","直播"),
    SUBJECT("SUBJECT","公域话题｜打卡"),
    FEEDBACK("FEEDBACK","评价分享"),
    BABY("BABY","宝宝"),
    PRODUCT("PRODUCT","商品"),
    GOAL("GOAL","小目标"),
    PUNCH_TOPIC("PUNCH_TOPIC","亲子打卡"),
    NOTICE("NOTICE","通知公告"),
    PUNCH_AWARDS("PUNCH_AWARDS","私域打卡奖状"),
    PUNCH_RANK("PUNCH_RANK","打卡排行榜"),
    MEDAL("MEDAL","勋章")
    ;

    ShareQueryEnum(String code, String name){
        this.code = code;
        this.name = name;
    }

    public String code;

    /**
     * Chinese label, kept apart from the enum's built-in name(), which returns the constant
     * identifier.
     */
    public String name;
}
