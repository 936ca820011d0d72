/*
 * Request body for creating a class: school, relation, name, level, class number, start year, chat
 * and comment-view switches, and the teacher list.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateGradeData extends BaseReqModel {

    public String sourceId;

    public long schoolId;

    public String school;

    public String relation;

    public String relationName;

    public String name;

    public String avatar;

    public String source;

    public String role;

    public String level;

    public int classNumber;

    public int startYear;

    //是否开启班级群
    public boolean chat;

    //是否允许互相查看评论
    public boolean commentView;

    /**
     * Serialized under teacherListDTO, and starts empty so teachers can be added without a null
     * check.
     */
    @SerializedName("teacherListDTO")
    public ArrayList<TeacherAttentionGradeDMO> teacherList = new ArrayList<>();
}
