/*
 * Share panel actions, each with a code equal to its constant name and a Chinese label. Besides
 * the share targets, the list also holds REPORT and DELETE.
 */
package com.lornelio.malt.api.constants;

public enum ShareChannelTypeEnum {
    WECHAT("WECHAT", "微信"),
    MOMENTS("MOMENTS","朋友圈"),
    WECHAT_APPLET("WECHAT_APPLET","微信小程序"),
    FRIENDS("FRIENDS","站内好友"),
    POSTER("POSTER","海报保存"),
    DOWNLOAD("DOWNLOAD","下载"),
    BABYZONE("BABYZONE","宝宝空间"),
    REPORT("REPORT", "举报"),
    DELETE("DELETE","删除");




    public String code;
    public String name;

    ShareChannelTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
