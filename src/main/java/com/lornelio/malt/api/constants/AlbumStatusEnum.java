/*
 * Two album statuses, each with a code matching its constant name and a Chinese label.
 */
package com.lornelio.malt.api.constants;

public enum AlbumStatusEnum {

    PRE_SALE("PRE_SALE","预售"),
    PRINT_OPEN("PRINT_OPEN","开放打印");

    AlbumStatusEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String code;
    public String name;
}
