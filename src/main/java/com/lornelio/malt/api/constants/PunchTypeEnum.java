/*
 * Punch scopes, GRADE with code 0 and SCHOOL with code 1, with names equal to the constant names.
 */
package com.lornelio.malt.api.constants;

public  enum PunchTypeEnum {
    /**
     * 班
     */
    GRADE(0, "GRADE"),
    /**
     * 校
     */
    SCHOOL(1, "SCHOOL");

    public int code;
    public String name;

    PunchTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
