/*
 * Holds home module display switches as booleans, each bound by @SerializedName to an upper-case
 * JSON key, so a missing key leaves the field false. Only the two C-side attention flags have
 * getters.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页模块显示配置MO
 */
public class HomeItemMO extends BaseReqModel {

    private static final boolean HAS_FLAG = true;

    @SerializedName("C_BABY_CREATE")
    public boolean cBabyCreate;

    @SerializedName("C_ATTENTION_BABY")
    public boolean cAttentionBaby;

    /**
     * The JSON key ends in _FEED but the field name drops it; getCAttentionGrade reads this field.
     */
    @SerializedName("C_ATTENTION_GRADE_FEED")
    public boolean cAttentionGrade;

    @SerializedName("B_ATTENTION_GRADE_FEED")
    public boolean bParentAttentionGrade;

    @SerializedName("B_ADD_TEACHER_JOIN_GRADE")
    public boolean bAddTeacherGrade;

    @SerializedName("B_GRADE_CREATE")
    public boolean bCreateGrade;

    @SerializedName("B_TEACHER_ATTENTION_GRADE")
    public boolean bTeacherAttentionGrade;

    @SerializedName("B_SCHOOL_CREATE")
    public boolean bCreateSchool;

    public boolean getCAttentionGrade() {
        return cAttentionGrade;
    }

    public boolean getCAttentionBaby() {
        return cAttentionBaby;
    }
    
}
