/*
 * Request model for a teacher joining a class, carrying school id, position, grade name and id,
 * message, relation name, source and school nickname. Grade name and grade id are the only fields
 * with setters, so the grade can be changed on an existing instance; sourceId and source have no
 * accessors here.
 */
package com.lornelio.malt.ui.task.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class TeacherJoinClassMo extends BaseReqModel {
    private long schoolId;
    private String position;
    private String gradeName;
    private long gradeId;
    private String message;
    private String relationName;
    private String sourceId;
    private String source;
    private String schoolNickName;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public long getGradeId() {
        return gradeId;
    }

    public String getSchoolNickName() {
        return schoolNickName;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public String getPosition() {
        return position;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getMessage() {
        return message;
    }

    public long getSchoolId() {
        return schoolId;
    }
}
