/*
 * One family member linked to a baby in a grade, holding relation, role and user profile fields.
 * Gson fills visit and recentTime from the totalVisitDay and lastVisitDate keys. isChoose is local
 * selection state changed through setChoose. getDisplayName joins the relation name with the
 * user's nickname.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GradeBabyMO extends BaseReqModel {


    private String userId;
    private long id;
    private String relation;
    private String operateRelation;
    // 用于选择人员列表是否已经选择
    private boolean isChoose;
    private String operateRole;
    private String relationName;
    private String relationKey;
    private String relationRole;
    private String nickName;
    private String avatar;
    private String userNickName;
    private String userName;
    private String userAvatar;
    private String birthday;
    private boolean finish;
    private String graduation;
    private String entrance;
    @SerializedName("totalVisitDay")
    public int  visit;
    @SerializedName("lastVisitDate")
    public Date  recentTime;
    /**
     * Public and unannotated, so Gson binds it from the JSON key "userActive". It reads false when
     * absent.
     */
    public  boolean userActive;
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getOperateRelation() {
        return operateRelation;
    }

    public String getOperateRole() {
        return operateRole;
    }


    public String getRelationRole() {
        return relationRole;
    }

    public String getUserId() {
        return userId;
    }

    public long getId() {
        return id;
    }

    public String getRelation() {
        return relation;
    }


    public String getRelationName() {
        return relationName;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    /**
     * For relationName "Mom" and userNickName "Amy" this returns "Mom(Amy)". A null or empty
     * nickname returns relationName alone, which may itself be null.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(userNickName)) {
            return relationName;
        } else {
            return relationName + "(" + userNickName + ")";
        }
    }
}
