/*
 * The schools and institutions a user follows, read from the JSON keys named in @SerializedName,
 * plus whether the user may add a class.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstitutionAndSchoolNewMo extends BaseReqModel {
    @SerializedName("attentionSchoolList")
    public List<SchoolVO> schoolList;
    @SerializedName("attentionInstitutionList")
    public List<InstitutionVO> institutionList;
    //是否可以添加班级，true直接展示班级框，false跳学校身份选择页
    public boolean canAddGrade;
}
