package com.lornelio.malt.api.model;

public class MyBabyGradeMO extends BaseReqModel {
    public String babyName;
    public String gradeAvatar;
    public String gradeName;
    public String schoolName;
}
