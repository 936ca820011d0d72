/*
 * Feed business kinds, each with an upper-case code equal to its constant name and a Chinese
 * label. AD and ADS have the same label, so only the code tells them apart.
 */
package com.lornelio.malt.api.constants;

public enum FeedBizEnum {

    FEED("FEED","动态"),//FEED-动态，PUNCH-打卡，CROSS-亲子互动课打卡
    AD("AD","广告"),
    PUNCH("PUNCH","打卡"),
    CROSS("CROSS","亲子互动课打卡"),
    ADS("ADS","广告"),
    RECIPES("RECIPES","食谱"),
    DIARY("DIARY","日记"),
    ARTICLE("ARTICLE","文章"),
    NOTICE("NOTICE","通知"),
    LINKSHARE("LINKSHARE","链接分享"),
    FEEDBACK("FEEDBACK","评价"),
    GOAL("GOAL","小目标"),
    TRACK("TRACK","音频");

    public String code;
    public String name;

    FeedBizEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
