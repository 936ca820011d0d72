package com.lornelio.malt.api.constants;

/**
 * A staff member's post in a school or institution: code is what the server stores
 * (careerCode), name the post shown (careerName).
 */
public enum CareerEnum {
    HEADTEACHER("HEADTEACHER", "班主任"),
    SECONDTEACHER("SECONDTEACHER", "副班主任"),
    MASTERTEACHER("MASTERTEACHER", "主班老师"),
    ASSISTANT("ASSISTANT", "配班老师"),
    TEACHER("TEACHER", "老师"),
    FOREIGNTEACHER("FOREIGNTEACHER", "外教"),
    NURSE("NURSE", "保育员"),
    SCHOOLMASTER("SCHOOLMASTER", "园长"),
    DIRECTOR_GARDEN("DIRECTOR_GARDEN", "执行园长"),
    DEPUTY_DIRECTOR_GARDEN("DEPUTY_DIRECTOR_GARDEN", "副园长"),
    GARDEN_ASSISTANT("GARDEN_ASSISTANT", "园长助理"),
    RESEARCH_LEADER("RESEARCH_LEADER", "教研组长"),
    HEALTHCARE_TEACHER("HEALTHCARE_TEACHER", "保健老师"),
    FINANCIAL("FINANCIAL", "财务"),
    SECURITY("SECURITY", "保安"),
    INSTITUTION_HEAD("INSTITUTION_HEAD", "机构负责人"),
    SCHOOL_HEAD("SCHOOL_HEAD", "校长"),
    INSTITUTION_ADMIN("INSTITUTION_ADMIN", "机构管理员"),
    OTHER("OTHER", "其他");

    public String code;
    public String name;

    CareerEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
