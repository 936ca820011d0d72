/*
 * Client or feed scopes with a numeric code and a name. Codes run from -1 to 11 and then jump to
 * 23. C, B and DOOLUU_PERSONAL have names unlike their constants.
 */
package com.lornelio.malt.api.constants;

public enum  MaltClientEnum {
    MY(-1,"MY"),
    C(0,"BABY"),
    B(1,"GRADE"),
    SCHOOL(2,"SCHOOL"),
    INSTITUTION(3,"INSTITUTION"),
    CLASS_CIRCLE(4,"CLASS_CIRCLE"),
    DOOLUU(5,"DOOLUU"),
    SHOP(6,"SHOP"),
    LOCAL(7,"LOCAL"),
    RECOMMEND_FEED(8,"RECOMMEND_FEED"),
    DOOLUU_PERSONAL(9,"TEACHER_CIRCLE"),
    SUBJECT(10,"SUBJECT"),
    SUBJECT_HOT(11,"SUBJECT_HOT"),
    PARENT_CHILD_INTERACTION(23, "PARENT_CHILD_INTERACTION");
    public int code;
    public String name;

    MaltClientEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
