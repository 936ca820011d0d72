/*
 * Lists socket business types (hot update, coin updates, red dots, class reward, log upload), each
 * with a code equal to its constant name and a Chinese label.
 */
package com.lornelio.malt.api.constants;

public enum SocketBusinessTypeEnum {
    PATCH("PATCH", "热更新"),
    ENERGY_UPDATE("ENERGY_UPDATE", "金币更新"),
    SCHOLARSHIP_UPDATE("SCHOLARSHIP_UPDATE", "奖金金币"),
    RED_DOT("RED_DOT", "红点"),
    ENERGY_SIGN("ENERGY_SIGN", "金币"),
    ATTENTION_RED_DOT("ATTENTION_RED_DOT", "关注红点"),
    CLASS_FEED_AWARD("CLASS_FEED_AWARD", "班级奖励"),
    UPLOAD_LOGEMS_LOG("UPLOAD_LOGEMS_LOG", "上传日志"),
    ;

    /**
     * Same string as name() returns for the constant.
     */
    public String code;
    public String name;

    SocketBusinessTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
