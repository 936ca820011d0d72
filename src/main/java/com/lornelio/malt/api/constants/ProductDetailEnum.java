/*
 * Product detail kinds that hold only a lower-case code. Their constant names match ProductEnum
 * constants; for example, LIVE here uses live where ProductEnum.LIVE uses LIVE.
 */
package com.lornelio.malt.api.constants;

public enum ProductDetailEnum {


    COMMON_EXPERIENCE("common_experience"),
    SHOP_EXPERIENCE("shop_experience"),
    PAY_NO_SHIP("pay_no_ship"),
    OTHER_PLATFORM("other_platform"),
    LIVE("live"),
    AUDIO("audio"),
    VIDEO("video"),
    COLLECTION("collection"),
    ALBUM("album");
    ProductDetailEnum(String code)
    {
        this.code=code;
    }
    public String code;
}
