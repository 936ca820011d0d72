/*
 * Mutable holder for one notice entry's id, nickname, birthday, remark and type, all kept as
 * strings that stay null until their setters run; no value is checked or converted.
 */
package com.lornelio.malt.ui.baby.a;

public class NoticeItem {

    private String id;
    private String nickname;
    /**
     * The birthday is stored as plain text, so its format is whatever the caller passed to the
     * setter.
     */
    private String birthday;
    private String remark;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
