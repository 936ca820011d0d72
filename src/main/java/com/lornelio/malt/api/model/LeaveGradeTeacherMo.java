/*
 * Holds a user linked to a child's class, with a checkbox flag and a label that joins the nickname
 * with the relation name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class LeaveGradeTeacherMo extends BaseReqModel {

    /**
     * 用户id
     */
    public String userId;

    /**
     * 用户姓名
     */
    public String name;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 用户为宝宝所对应的关系名
     */
    public String relationName;

    /**
     * 用户头像地址
     */
    public String avatar;

    /**
     * 是否是勾选状态
     */
    public boolean isCheck;

    public String getNameWithRelation() {
        // This local shadows the name field, so only nickName feeds the label: nickName A with
        // relationName B gives A(B), and an empty nickName returns only the relation, or an empty
        // string when both are empty.
        String name = "";
        String relation = "";
        if (!TextUtils.isEmpty(nickName)) {
            name = nickName;
        }

        if (!TextUtils.isEmpty(relationName)) {
            relation = relationName;
        }

        if (TextUtils.isEmpty(name)) {
            return relation;
        } else {
            return name + "(" + relation + ")";
        }
    }
}
