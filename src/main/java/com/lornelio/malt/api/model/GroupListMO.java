/*
 * One row of a chat group member list, standing for a person, a baby marked with isBaby, or a
 * divider marked with isDivider. Identity and display fields such as nicknames, relation, remark
 * and mobile are read through getters. The selection, type, show type, divider and baby flags have
 * setters, so list code can shape rows after parsing. parentList nests further rows of the same
 * type, so a baby row can carry its parents.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GroupListMO extends BaseReqModel {

    private long userId;
    private String name;
    private String nickName;
    private long babyId;
    private String avatar;
    private String relation;
    private String relationName;
    private String mobile;
    private String orgNickName;
    private String remark; // 备注名, set by the viewer for this contact
    private String chatNickName;
    private String operateRole;
    private String dooluuId;
    private boolean beSilent;
    private boolean isChoose;
    private String type;
    private boolean isDivider; // 是分割线吗
    private boolean needSetFamilyFocus;
    private List<GroupListMO> parentList;

    /**
     * False until setBaby(true) is called, so a row is taken as a person unless marked.
     */
    public boolean isBaby() {
        return isBaby;
    }

    /**
     * Zero when no baby id was set, since the field is a primitive long.
     */
    public long getBabyId() {
        return babyId;
    }

    public void setBaby(boolean baby) {
        isBaby = baby;
    }

    /**
     * 是否宝贝本人
     */
    private boolean isBaby;

    /**
     * Returns the held nested list itself, or null when none was set.
     */
    public List<GroupListMO> getParentList() {
        return parentList;
    }

    public void setParentList(List<GroupListMO> parentList) {
        this.parentList = parentList;
    }

    public String getDooluuId() {
        return dooluuId;
    }

    public boolean isBeSilent() {
        return beSilent;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    public String getChatNickName() {
        return chatNickName;
    }

    /**
     * Write-only here, since no getter in this class reads showType.
     */
    public void setShowType(String showType) {
        this.showType = showType;
    }

    private String showType;

    public String getOperateRole() {
        return operateRole;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgNickName() {
        return orgNickName;
    }

    public String getRemark() {
        return remark;
    }
}
