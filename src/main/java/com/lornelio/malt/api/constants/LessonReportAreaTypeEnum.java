/*
 * Lesson report area types, each storing in type the same upper-case text as its constant name.
 */
package com.lornelio.malt.api.constants;

public enum LessonReportAreaTypeEnum {
    RTEXT("RTEXT"),
    CARD("CARD"),
    SENTENCE("SENTENCE"),
    CARTOON("CARTOON"),
    SONG("SONG"),
    BOOK("BOOK"),
    LETTER("LETTER"),
    FILE("FILE");

    public String type;

    LessonReportAreaTypeEnum(String type) {
        this.type = type;
    }
}
