/*
 * Describes a grade growth album a user can pick: album id, grade id and name, school, two avatars
 * and an added flag. getName, getGradeName and getSchool turn null or empty values into empty
 * strings with Android's TextUtils, while the other getters return fields as stored.
 */
package com.lornelio.malt.api.model.growth;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

public class SelectGradeGrowthMo extends BaseReqModel{

    private String growthAlbumId;
    private String gradeId;
    private String name;
    private String preAvatar;
    private String gradeName;
    private String schoolName;
    private boolean added;
    private String school;
    private String gradeAvatar;
    public String getGradeId() {
        return gradeId;
    }


    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getName() {
        if(TextUtils.isEmpty(name)) return "";
        return name;
    }

    public String getGrowthAlbumId() {
        return growthAlbumId;
    }


    public String getPreAvatar() {
        return preAvatar;
    }

    public String getGradeName() {
        if(TextUtils.isEmpty(gradeName)) return "";
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public boolean isAdded() {
        return added;
    }

    /**
     * Reads school, not schoolName; setSchoolName and getSchoolName use the other field, so
     * setting a school name does not change what this returns.
     */
    public String getSchool() {
        if(TextUtils.isEmpty(school)) return "";
        return school;
    }

    public String getGradeAvatar() {
        return gradeAvatar;
    }

    public void setGradeAvatar(String gradeAvatar) {
        this.gradeAvatar = gradeAvatar;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
