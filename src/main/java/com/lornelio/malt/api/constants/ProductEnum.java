/*
 * Product categories, each with an upper-case code equal to its constant name and a Chinese label.
 * The last nine constants share their names with ProductDetailEnum, whose codes are the lower-case
 * forms.
 */
package com.lornelio.malt.api.constants;

public enum ProductEnum {

    PRINTED("PRINTED","印品"),
    EXCELLENT("EXCELLENT","优品"),
    NURTURE("NURTURE","育品"),
    COMMON_EXPERIENCE("COMMON_EXPERIENCE","预约体验类"),
    SHOP_EXPERIENCE("SHOP_EXPERIENCE","门店默认预约类"),
    PAY_NO_SHIP("PAY_NO_SHIP","支付核销类"),
    OTHER_PLATFORM("OTHER_PLATFORM","第三方平台类"),
    LIVE("LIVE","直播"),
    AUDIO("AUDIO","音频"),
    VIDEO("VIDEO","视频"),
    COLLECTION("COLLECTION","专栏"),
    ALBUM("ALBUM","成长相册");

    ProductEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String code;
    public String name;
}
