/*
 * One grade in a user's grade list, with the user's role and relation and the school's info. Only
 * avatar, name, relation name and school name are readable.
 */
package com.lornelio.malt.api.model;

public class GradeListMO extends BaseReqModel {


    private String role;
    private String relation;
    private String relationName;
    /**
     * gradeId and schoolId are boxed Long, so they stay null when the response omits them.
     */
    private Long gradeId;
    private String name;
    private String school;
    private String schoolRole;
    private String avatar;
    private Long schoolId;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getSchool() {
        return school;
    }
}
