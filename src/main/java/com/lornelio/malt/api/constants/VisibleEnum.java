/*
 * Lists the visibility types for a published feed or punch, each pairing an int code with a name
 * string.
 */
package com.lornelio.malt.api.constants;

public enum VisibleEnum {
    /**
     * 发布动态可见类型枚举
     */

    VISIBLE_HOME(0,"home"),
    VISIBLE_PRIVATE(1,"private"),
    VISIBLE_FRIENDS(2,"friends"),
    VISIBLE_CLASSES(3,"classes"),
    VISIBLE_STUDENTS(4,"students"),
    VISIBLE_SCHOOL(5,"school"),
    VISIBLE_SCHOOL_TEACHER(6,"school-teacher"),
    VISIBLE_SCHOOL_PARENT(7,"school-parent"),
    VISIBLE_INSTITUTION(8,"institution"),
    VISIBLE_INSTITUTION_TEACHER(9,"institution-teacher"),
    VISIBLE_INSTITUTION_PARENT(10,"institution-parent"),
    /**
     * Codes match ordinal() only up to 10; from here they skip, e.g. this constant has ordinal 11
     * but code 13, so convert by code rather than ordinal().
     */
    PUNCH_VISIBLE_CLASS_ONLY(13,"punch-visible-class-only"),
    PUNCH_VISIBLE_CLASS_ALL(14,"punch-visible-class-only"),
    VISIBLE_DOLU_NM(15,"DOOLUU"),
    TEACHER_CIRCLE_PRIVATE(16,"TEACHER_CIRCLE_PRIVATE"),
    TEACHER_CIRCLE_PUBLIC(17,"TEACHER_CIRCLE_PUBLIC"),
    /**
     * Codes jump again here: TARGET_FAMILY has ordinal 16 but code 22, and the punch types further
     * down use 1001 and 1002.
     */
    TARGET_FAMILY(22,"TARGET_FAMILY"),//小目标可见类型 只家庭可见
    TARGET_PUBLIC(23,"TARGET_PUBLIC"),//小目标可见类型 公开
    PUNCH_PUBLIC(1001,"PUNCH_PUBLIC"),//打卡可见类型公开
    PUNCH_TEACHER_ONLY(1002,"PUNCH_TEACHER_ONLY")
    ;


    VisibleEnum(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Sparse int code, not dense enough to index an array.
     */
    public int code;
    public String name;
}
