/*
 * Punch content types, each with a code equal to its lower-cased constant name, such as ting_album
 * for TING_ALBUM, and a Chinese label.
 */
package com.lornelio.malt.api.constants;

public enum  PunchContentTypeEnum{

    TEXT("text","文本"),
    RECORDING("recording","录音"),
    TITLE("title","标题"),
    LINK("link","链接"),
    IMAGE("image","图片"),
    VIDEO("video","视频"),
    TING_ALBUM("ting_album", "封面"),
    TING_VOICE("ting_voice", "声音");

    public String code;
    public String name;

    PunchContentTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
