/*
 * Plain mutable row holder for one user: an id, a nickname and an avatar string, plus six spare
 * text slots and four spare long slots. It carries no logic of its own; the full constructor
 * copies every argument into the field of the same name, and the no-argument constructor leaves
 * the strings null and the longs 0. Each field is read and written only through its own getter and
 * setter pair. UserTableInfoDao, built on this type, is one of the tables the IM database helper
 * migrates on upgrade.
 */
package com.lornelio.lib.app.db;

/**
 * 用户信息表
 */
public class UserTableInfo {

    /**
     * Key identifying the user; nothing here checks it for null or empty.
     */
    private String userId;

    private String nickName;

    private String avatar;

    /**
     * 扩展的字段 如不立即使用请勿赋值
     */
    private String ext_txt_0;

    /**
     * Spare text slot like ext_txt_0; until set it stays null.
     */
    private String ext_txt_1;

    private String ext_txt_2;

    private String ext_txt_3;

    private String ext_txt_4;

    private String ext_txt_5;

    /**
     * Spare numeric slots; as primitives they cannot be null, so an unset one reads back as 0 and
     * cannot be told apart from a stored 0.
     */
    private long ext_long_0;

    private long ext_long_1;

    private long ext_long_2;

    private long ext_long_3;

    /**
     * Takes thirteen positional values in field declaration order (3 core strings, 6 spare
     * strings, 4 spare longs); adjacent String parameters of the same type can be swapped without
     * a compile error, so keep call sites in this order.
     */
    public UserTableInfo(String userId, String nickName, String avatar,
            String ext_txt_0, String ext_txt_1, String ext_txt_2,
            String ext_txt_3, String ext_txt_4, String ext_txt_5,
            long ext_long_0, long ext_long_1, long ext_long_2, long ext_long_3) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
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
     * Leaves every String field null and every long field 0, for filling through the setters.
     */
    public UserTableInfo() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns null unless a value was set through the constructor or setExt_txt_0.
     */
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
