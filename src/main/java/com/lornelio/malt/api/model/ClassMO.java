package com.lornelio.malt.api.model;

/**
 * Both ids are primitive longs, so a missing id reads as 0, never null.
 */
public class ClassMO extends BaseReqModel {

    public long id;//班级id
    public String name;//班级名称
    public String school;//学校名称
    public long schoolId;//学校id
    public String relation;//用户角色
    public String relationName;//用户与学生的关系
    public long userId;
    public String avatar;
}
