/*
 * Holds one contact row's data (nickname, avatar, phone, group count, type and business type) for
 * an indexed list built on BaseIndexPinyinBean. The constructors fill different subsets of fields:
 * the long-id forms leave strId, bizType and oldestMessage unset, while the string-id form leaves
 * id at 0. The nickname also serves as the city and as the target string handed to the base class,
 * and the top flag switches off both pinyin and suspension.
 */
package com.netease.nim.uikit.common.model;

import android.text.TextUtils;

public class FriendsBean extends BaseIndexPinyinBean {
    private boolean isDivider;

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    /**
     * There is no setter, so only the eight-argument constructor assigns this value; otherwise it
     * stays 0.
     */
    private long oldestMessage;

    public long getOldestMessage() {
        return oldestMessage;
    }

    private String strId;

    public String getStrId() {
        return strId;
    }

    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    private long id;
    private String nikeName;
    private String phoneNumber;
    private String avatar;
    private int groupCount;
    private int type;
    private String bizType;

    public int getType() {
        return type;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public FriendsBean() {

    }

    public FriendsBean(String nikeName) {
        this.nikeName = nikeName;
    }

    public FriendsBean(String nikeName, int groupCount) {
        this.nikeName = nikeName;
        this.groupCount = groupCount;
    }

    /**
     * Maps the raw bizType code to a Chinese display label by exact, case-sensitive match, so
     * null, empty, lower-case or any other code yields an empty string, never null.
     */
    public String getBizType() {
        if (TextUtils.isEmpty(bizType)) return "";
        if (TextUtils.equals("GRADE", bizType)) return "班级";
        if (TextUtils.equals("SCHOOL", bizType)) return "学校";
        if (TextUtils.equals("BABY", bizType)) return "亲友";
        if (TextUtils.equals("INSTITUTION", bizType)) return "机构";
        return "";
    }

    public FriendsBean(long id, String nikeName, String avatar, String phoneNumber, int groupCount, int type) {
        this.id = id;
        this.type = type;
        this.nikeName = nikeName;
        this.avatar = avatar;
        this.phoneNumber = phoneNumber;
        this.groupCount = groupCount;
    }

    /**
     * This is the only constructor that sets strId, bizType and oldestMessage; id stays 0 and
     * isDivider false.
     */
    public FriendsBean(String strId, String nikeName, String avatar, String phoneNumber, int groupCount, int type, String bizType, long oldestMessage) {
        this.bizType = bizType;
        this.strId = strId;
        this.type = type;
        this.nikeName = nikeName;
        this.avatar = avatar;
        this.oldestMessage = oldestMessage;
        this.phoneNumber = phoneNumber;
        this.groupCount = groupCount;
    }

    public FriendsBean(long id, String nikeName, String avatar, String phoneNumber, int groupCount, int type, boolean isDivider) {
        this.id = id;
        this.type = type;
        this.nikeName = nikeName;
        this.avatar = avatar;
        this.phoneNumber = phoneNumber;
        this.groupCount = groupCount;
        this.isDivider = isDivider;
    }

    /**
     * City is not a separate field: getCity and setCity read and write nikeName, so setting a city
     * replaces the nickname and the target string.
     */
    public String getCity() {
        return nikeName;
    }

    /**
     * Returns this so calls can be chained, e.g. new FriendsBean().setCity(c).setTop(true).
     */
    public FriendsBean setCity(String city) {
        this.nikeName = city;
        return this;
    }

    private boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    public FriendsBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    /**
     * The nickname is passed to the base class as this entry's target, including when it is null.
     */
    @Override
    public String getTarget() {
        return nikeName;
    }

    /**
     * A top entry returns false here and from isShowSuspension, so setTop(true) turns off both at
     * once.
     */
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }
}
