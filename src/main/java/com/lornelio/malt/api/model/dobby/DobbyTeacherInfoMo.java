/*
 * Holds a teacher's profile for a lesson; only the nick name, avatar, teacher flag and substitute
 * flag are exposed, with isInstead returning insteadFlag as stored.
 */
package com.lornelio.malt.api.model.dobby;

import com.lornelio.malt.api.model.BaseReqModel;

public class DobbyTeacherInfoMo extends BaseReqModel {

    private String userId;
    private String name;
    private String nickName;
    private String avatar;
    private String teacherFlag;
    private boolean insteadFlag;//true - 代课老师；false - 非代课老师


    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTeacherFlag() {
        return teacherFlag;
    }

    public boolean isInstead() {
        return insteadFlag;
    }
}
