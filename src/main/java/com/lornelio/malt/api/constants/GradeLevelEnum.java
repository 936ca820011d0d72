/*
 * Grade levels where code and name are both the same Chinese text, unlike the sibling enums. A
 * lookup by code therefore compares Chinese strings, not constant names.
 */
package com.lornelio.malt.api.constants;

public enum GradeLevelEnum {
    CARE("托班", "托班"),
    LITTLE("小小班", "小小班"),
    SMALL("小班", "小班"),
    MEDIUM("中班", "中班"),
    LARGE("大班", "大班"),
    LARGE_LARGE("大大班", "大大班"),
    PRE_SCHOOL("学前班", "学前班"),
    SAVOR("兴趣班", "兴趣班"),
    TRAINING("培训班", "培训班"),
    FINISH("已毕业班级", "已毕业班级"),
    NO_GRADE_LEVEL("未分配年级", "未分配年级"),
    ;

    GradeLevelEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String code;
    public String name;


}
