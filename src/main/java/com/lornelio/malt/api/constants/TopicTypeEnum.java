/*
 * Lists topic view types: joined, ranking and square home.
 */
package com.lornelio.malt.api.constants;

/**
 * description: 打开话题类型:PARTICIPANT 我参与的, RANK 排行榜. SQUARE 广场主页
 */
public enum TopicTypeEnum {
    PARTICIPANT("PARTICIPANT", "我参与的"),
    RANK("RANK","排行榜"),
    SQUARE("SQUARE","广场主页");


    /**
     * Takes name first, then code, so name holds the English token and code the Chinese label.
     */
    TopicTypeEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String name;

    public String code;
}
