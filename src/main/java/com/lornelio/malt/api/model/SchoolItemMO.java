/*
 * One school in a list, with its ID, avatar, name, role and a checked flag.
 */
package com.lornelio.malt.api.model;

/**
 *   学校模型实体类
 */
public class SchoolItemMO extends BaseReqModel {
    public boolean isCheck;

    public long schoolId;
    public String avatar;  //头像
    public String name; //园所名称
    public String role;      //角色
}
