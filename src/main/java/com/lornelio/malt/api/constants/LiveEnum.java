/*
 * Live scopes numbered 0 to 4. Each name matches its constant name except for PUBLIC, whose name
 * is different.
 */
package com.lornelio.malt.api.constants;

public enum LiveEnum {
    GRADE(0,"GRADE"),
    GRADE_CHAT(1,"GRADE_CHAT"),
    SCHOOL(2,"SCHOOL"),
    SCHOOL_CHAT(3,"SCHOOL_CHAT"),
    PUBLIC(4,"DOOLUU_PUBLIC_CLASS");

    public int code;
    public String name;

    LiveEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
