/*
 * Two live roles, TEACHER with code 0 and AUDIENCE with code 1, with names equal to the constant
 * names.
 */
package com.lornelio.malt.api.constants;

public enum LiveUserRoleEnum {
    TEACHER(0,"TEACHER"),
    AUDIENCE(1,"AUDIENCE");

    public int code;
    public String name;

    LiveUserRoleEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
