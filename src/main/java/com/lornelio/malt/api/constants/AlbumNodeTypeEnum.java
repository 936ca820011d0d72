/*
 * Lists album node kinds, each pairing an upper-case code equal to its constant name with a
 * Chinese display name.
 */
package com.lornelio.malt.api.constants;

public enum AlbumNodeTypeEnum {
    FEED("FEED","动态"),
    BABY("BABY","我的宝宝"),
    ASSESSMENT("ASSESSMENT","发展评估"),
    HEALTH("HEALTH","健康档案"),
    TEACHER_AND_ME("TEACHER_AND_ME","老师和我"),
    MESSAGE("MESSAGE","老师寄语、家长寄语");

    AlbumNodeTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String code;
    public String name;
}
