/*
 * Media kinds, each with a string code and a Chinese label. Codes mix upper and lower case and are
 * not unique: VOICE and HOMEWORK_VOICE both use VOICE, so a lookup by code cannot tell them apart.
 */
package com.lornelio.malt.api.constants;

public enum MediumTypeEnum {

    IMAGE("image-text","图文"),
    VIDEO("video","视频"),
    VOICE("VOICE","音频"),
    TXT("text","纯文本"),
    LIVE("LIVE","直播"),
    UIMAGE("uimage","纯文本图片"),
    LONG_IMAGE_TXT("long-image-text","长文"),
    LINK("LINK", "链接"),
    HOMEWORK_IMAGE("IMAGE", "图片"),
    HOMEWORK_VIDEO("VIDEO", "视频"),
    HOMEWORK_VOICE("VOICE", "音频"),
    TAPE("TAPE", "录音"),

    AUDIO_IMAGE("audio-image","语音图片"),
    AUDIO("audio","语音图片"),
    GIF("GIF","GIF"),
    WEBP("WEBP","WEBP");




    MediumTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String code;
    public String name;
}
