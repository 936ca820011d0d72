/*
 * Recommendation item kinds, each with an upper-case code equal to its constant name and a Chinese
 * label.
 */
package com.lornelio.malt.api.constants;

public enum RecommendTypeEnum {
    FEED("FEED", "动态"),
    TOPIC("TOPIC", "话题"),
    BANNER("BANNER", "运营位"),
    BOX("BOX", "盒子"),
    PRODUCT("PRODUCT", "商品直播"),
    DK("DK","多看"),
    DT("DT","多听");


    public String code;
    public String name;

    RecommendTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
