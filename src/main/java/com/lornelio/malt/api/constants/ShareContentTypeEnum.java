/*
 * Shareable content forms, each with an upper-case code equal to its constant name and a Chinese
 * label.
 */
package com.lornelio.malt.api.constants;

public enum ShareContentTypeEnum {
    LINK("LINK","链接"),
    IMAGE("IMAGE","图片"),
    CARD("CARD","卡片"),
    VIDEO("VIDEO","视频链接");



    public String code;
    public String name;

    ShareContentTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
