/*
 * Describes one child offered for a leave request, with a display-name helper that picks the
 * nickname over the real name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

/**
 * 请假之宝宝列表信息
 */
public class LeaveBabyMo extends BaseReqModel {

    /**
     * 宝宝id
     */
    public String babyId;

    /**
     * 宝宝真实名字
     */
    public String name;

    /**
     * 宝宝昵称
     */
    public String nickName;

    /**
     * 宝宝出生年月
     */
    public String yearBirthday;

    /**
     * 宝宝头像
     */
    public String avatar;

    /**
     * 显示宝宝昵称
     *
     * @return 有昵称显示昵称，无昵称显示姓名
     */
    public String getDisplayName() {
        // An empty or null nickName falls through, so the result can be null when name is null
        // too.
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return name;
    }
}
