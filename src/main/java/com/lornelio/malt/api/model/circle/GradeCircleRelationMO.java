/*
 * Describes a baby's relation to a grade circle and derives a display label and a
 * publish-permission check from it.
 */
package com.lornelio.malt.api.model.circle;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 宝宝班级关系
 */
public class GradeCircleRelationMO extends BaseReqModel {

    private Long gradeId;
    private Long babyId;
    private String babyName;
    private String relationName;
    private String role;

    public GradeCircleRelationMO() {
    }


    public Long getGradeId() {
        return gradeId;
    }

    public Long getBabyId() {
        return babyId;
    }

    /**
     * With no baby name it returns the relation name alone; with no relation name it appends
     * "的亲戚"; otherwise baby "A" and relation "B" give "A的B".
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(babyName)) {
            return relationName;
        }
        if (TextUtils.isEmpty(relationName)) {
            return babyName + "的亲戚";
        }
        return babyName + "的" + relationName;
    }

    /**
     * A null role matches neither name, so the result is false.
     */
    public boolean isAdminOrRelease() {
        return TextUtils.equals(RoleEnum.ADMIN.name, role) || TextUtils.equals(RoleEnum.RELEASE.name, role);
    }
}
