/*
 * Lesson study states, each with an upper-case code equal to its constant name and a Chinese
 * label.
 */
package com.lornelio.malt.api.constants;

public enum LessonStudyStatusEnum {
    LOCKED("LOCKED", "锁定"),
    UNLOCKED("UNLOCKED", "解锁"),
    FINISH("FINISH", "完成"),
    SUSPEND("SUSPEND", "暂停");

    public String code;
    public String name;

    LessonStudyStatusEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
