/*
 * Request body pairing a grade id with a list of teachers attached to that grade. The list can be
 * supplied whole or built for a single teacher, and both setters replace any earlier list rather
 * than appending to it.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;

public class ClooseTeacherMO extends BaseReqModel {

    private ArrayList<TeacherAttentionGradeDMO> teacherAttentionGradeList;
    private String gradeId;

    public void setGradeId(String gradeId){
        this.gradeId = gradeId;
    }

    public void setTeacherAttentionGradeList(ArrayList<TeacherAttentionGradeDMO> list){
        this.teacherAttentionGradeList = list;
    }

    /**
     * Wraps one teacher's relation, relation name, role and user id in a new one-element list,
     * discarding whatever list was set before.
     */
    public void setSingleTeacherGrade(String relation, String relationName, String role, Long userId){
        ArrayList<TeacherAttentionGradeDMO> list = new ArrayList<>();
        TeacherAttentionGradeDMO teacherAttentionGradeDMO = new TeacherAttentionGradeDMO();
        teacherAttentionGradeDMO.setRelation(relation);
        teacherAttentionGradeDMO.setRelationName(relationName);
        teacherAttentionGradeDMO.setRole(role);
        teacherAttentionGradeDMO.setUserId(userId);
        list.add(teacherAttentionGradeDMO);
        this.teacherAttentionGradeList = list;
    }
}
