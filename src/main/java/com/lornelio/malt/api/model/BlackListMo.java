/*
 * Describes one blocked user by id, type, names, relation and avatar. Only userId, type, nickName
 * and avatar have getters here.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

/**
 * @Description: 黑名单 类
 */
public class BlackListMo extends BaseReqModel {

    private String userId;
    private String type;
    private String nickName;
    private String chatNickName;
    private String avatar;
    private String relation;
    private String relationName;
    private String name;

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getNickName() {
        // Returns an empty string for a null or empty nickName, so callers can display it without
        // a null check.
        if (TextUtils.isEmpty(nickName)) {
            return "";
        }
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
