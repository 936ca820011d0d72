/*
 * Holds one user's membership row in a circle, keyed by chatIdUserId. Its columns cover the
 * circle, user, chat, in-circle nickname, operator role and a silent flag, plus spare ext columns.
 * It has no DAO session of its own. MessageTableInfo loads it by chatIdUserId and copies its
 * chatIdUserId into the message's own column when a circle is linked.
 */
package com.lornelio.lib.app.db;

/**
 * 用户圈子信息表
 */
public class UserCircleTableInfo {

    //主键
    private String chatIdUserId;

    //圈子id
    private String orgId;

    //用户id
    private String userId;

    //圈子类型
    private String orgType;

    //会话id

    private String chatId;

    //圈子内昵称
    private String orgNickName;


    //操作人角色

    private String operateRole;

    //是否屏蔽圈子消息
    private int silent;

    /**
     * ext_txt_0 to ext_txt_5 and ext_long_0 to ext_long_3 are spare columns with no meaning given
     * here; they pass through the constructor and accessors unchanged.
     */
    private String ext_txt_0;

    private String ext_txt_1;

    private String ext_txt_2;

    private String ext_txt_3;

    private String ext_txt_4;

    private String ext_txt_5;

    private long ext_long_0;

    private long ext_long_1;

    private long ext_long_2;

    private long ext_long_3;

    /**
     * Assigns every column in declaration order with no checks. Swapping two String arguments
     * still compiles but stores values in the wrong columns, so the argument order must match the
     * field order.
     */
    public UserCircleTableInfo(String chatIdUserId, String orgId, String userId, String orgType,
                               String chatId, String orgNickName, String operateRole,
                               int silent, String ext_txt_0, String ext_txt_1,
                               String ext_txt_2, String ext_txt_3, String ext_txt_4,
                               String ext_txt_5, long ext_long_0, long ext_long_1,
                               long ext_long_2, long ext_long_3) {
        this.chatIdUserId = chatIdUserId;
        this.orgId = orgId;
        this.userId = userId;
        this.orgType = orgType;
        this.chatId = chatId;
        this.orgNickName = orgNickName;
        this.operateRole = operateRole;
        this.silent = silent;
        this.ext_txt_0 = ext_txt_0;
        this.ext_txt_1 = ext_txt_1;
        this.ext_txt_2 = ext_txt_2;
        this.ext_txt_3 = ext_txt_3;
        this.ext_txt_4 = ext_txt_4;
        this.ext_txt_5 = ext_txt_5;
        this.ext_long_0 = ext_long_0;
        this.ext_long_1 = ext_long_1;
        this.ext_long_2 = ext_long_2;
        this.ext_long_3 = ext_long_3;
    }

    /**
     * Strings start null and numbers start at 0 until setters fill them.
     */
    public UserCircleTableInfo() {
    }

    /**
     * MessageTableInfo.setUserCircleTableInfo copies this value into the message, so if it is null
     * when the circle is linked, the message's chatIdUserId becomes null too.
     */
    public String getChatIdUserId() {
        return this.chatIdUserId;
    }

    /**
     * Changing the key here does not update messages that already copied the old value; they keep
     * pointing at the old key.
     */
    public void setChatIdUserId(String chatIdUserId) {
        this.chatIdUserId = chatIdUserId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgType() {
        return this.orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getChatId() {
        return this.chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getOrgNickName() {
        return this.orgNickName;
    }

    public void setOrgNickName(String orgNickName) {
        this.orgNickName = orgNickName;
    }

    public String getOperateRole() {
        return this.operateRole;
    }

    public void setOperateRole(String operateRole) {
        this.operateRole = operateRole;
    }

    /**
     * Stored as a plain int; this class does not limit it to particular values.
     */
    public int getSilent() {
        return this.silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public String getExt_txt_0() {
        return this.ext_txt_0;
    }

    public void setExt_txt_0(String ext_txt_0) {
        this.ext_txt_0 = ext_txt_0;
    }

    public String getExt_txt_1() {
        return this.ext_txt_1;
    }

    public void setExt_txt_1(String ext_txt_1) {
        this.ext_txt_1 = ext_txt_1;
    }

    public String getExt_txt_2() {
        return this.ext_txt_2;
    }

    public void setExt_txt_2(String ext_txt_2) {
        this.ext_txt_2 = ext_txt_2;
    }

    public String getExt_txt_3() {
        return this.ext_txt_3;
    }

    public void setExt_txt_3(String ext_txt_3) {
        this.ext_txt_3 = ext_txt_3;
    }

    public String getExt_txt_4() {
        return this.ext_txt_4;
    }

    public void setExt_txt_4(String ext_txt_4) {
        this.ext_txt_4 = ext_txt_4;
    }

    public String getExt_txt_5() {
        return this.ext_txt_5;
    }

    public void setExt_txt_5(String ext_txt_5) {
        this.ext_txt_5 = ext_txt_5;
    }

    public long getExt_long_0() {
        return this.ext_long_0;
    }

    public void setExt_long_0(long ext_long_0) {
        this.ext_long_0 = ext_long_0;
    }

    public long getExt_long_1() {
        return this.ext_long_1;
    }

    public void setExt_long_1(long ext_long_1) {
        this.ext_long_1 = ext_long_1;
    }

    public long getExt_long_2() {
        return this.ext_long_2;
    }

    public void setExt_long_2(long ext_long_2) {
        this.ext_long_2 = ext_long_2;
    }

    public long getExt_long_3() {
        return this.ext_long_3;
    }

    public void setExt_long_3(long ext_long_3) {
        this.ext_long_3 = ext_long_3;
    }


}
