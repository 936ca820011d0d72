/*
 * Describes the child a leave record is for; getDisplayName prefers the real name, then the
 * nickname, and never returns null.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class LeaverMo extends BaseReqModel {

    /**
     * 宝宝id
     */
    public String leaverId;

    /**
     * 宝宝姓名
     */
    public String name;

    /**
     * 宝宝昵称
     */
    public String nickName;

    /**
     * 宝宝头像
     */
    public String avatar;

    /**
     * 返回宝宝名称
     *
     * @return 姓名或昵称
     */
    public String getDisplayName() {
        // This order is the reverse of LeaveBabyMo.getDisplayName, which puts the nickname first.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }

        return "";
    }
}
