/*
 * Auth kinds with a numeric code and a name; OFFICIAL and ENTERPRISE share code 0, so the code
 * alone cannot tell them apart.
 */
package com.lornelio.malt.api.constants;

public enum DoluAuthEnum {
    OFFICIAL(0,"OFFCIAL"),
    ENTERPRISE(0,"ENTERPRISE"),
    PERSONAL(1,"PERSONAL");

    public int code;
    public String name;

    DoluAuthEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
