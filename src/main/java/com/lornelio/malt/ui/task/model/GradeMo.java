/*
 * Request-model subclass describing a grade (avatar, name, id) together with the baby and
 * relatives attached to it. Only the baby nickname, grade avatar, grade name and user type can be
 * read through getters; the other fields have no accessors here.
 */
package com.lornelio.malt.ui.task.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class GradeMo extends BaseReqModel {
    private String gradeAvatar;
    private String gradeName;
    private long gradeId;
    private String userType;
    private String babyNickName;
    private int toId;
    private String babyRelative;
    private String urgentBabyRelative;
    private long babyId;

    public String getBabyNickName() {
        return babyNickName;
    }

    public String getGradeAvatar() {
        return gradeAvatar;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getUserType() {
        return userType;
    }
}
