/*
 * One baby's grade as a row shows it: ids, names, school and avatar.
 */
package com.lornelio.malt.api.model;

public class MyBabyGradeMO extends BaseReqModel {
    public long babyId;
    public long gradeId;
    public String babyName;
    public String gradeAvatar;
    public String gradeName;
    public String schoolName;
}
