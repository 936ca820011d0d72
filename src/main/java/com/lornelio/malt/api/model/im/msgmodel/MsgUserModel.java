/*
 * Chat user profile with role, relation and mute flag; getDisplayName picks the best available
 * name for display.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgUserModel extends BaseReqModel {

    public String userId;
    public String avatar;
    public String nickName;
    public String operateRole;
    public String userRole;
    public String chatNickName;
    public String relation;
    public String relationName;
    public String name;
    //是否被禁言，默认为false
    public boolean beSilent;
    public String dooluuId;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOperateRole() {
        return operateRole;
    }

    public String getName() {
        return name;
    }

    public boolean isBeSilent() {
        return beSilent;
    }

    /**
     * Tries chatNickName, then nickName, then name, skipping null or empty ones, so a user with
     * only nickName "nick" shows "nick"; with none set it returns a fixed prefix joined to userId.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(chatNickName)) {
            return chatNickName;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "用户_" + userId;
    }
}
