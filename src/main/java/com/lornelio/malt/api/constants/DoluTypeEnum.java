/*
 * Four account types numbered 0 to 3 in declaration order, each with a lower-case name.
 */
package com.lornelio.malt.api.constants;

public enum DoluTypeEnum {
    ORG(0,"org"),
    PERSONAL(1,"personal"),
    BRAND(2,"brand"),
    TEACHER(3,"teacher");

    public int code;
    public String name;

    DoluTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
