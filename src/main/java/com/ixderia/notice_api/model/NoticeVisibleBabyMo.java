/*
 * A selectable baby in the class-based visible scope, returned by listSelectableGradeBabies and
 * also held in a NoticeVisibleGradeMo's expand list. checked and isFirst are mutable flags, and
 * isFirst starts true.
 */
package com.ixderia.notice_api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 可见范围-班级-宝宝
 **/
public class NoticeVisibleBabyMo extends BaseReqModel {

    private String babyId;
    private String babyNickName;
    private String babyName;
    private String babyAvatar;

    public boolean checked;
    public boolean isFirst = true;

    public String getBabyId() {
        return babyId;
    }

    public String getDisplayName() {
        // If either name is missing, the nickname wins, then the name, then the literal, so the
        // result is never null. Only when both names are set are they passed to String.format.
        if (TextUtils.isEmpty(babyName) || TextUtils.isEmpty(babyNickName)) {
            if (!TextUtils.isEmpty(babyNickName))
                return babyNickName;
            return TextUtils.isEmpty(babyName) ? "" : babyName;
        }
        return String.format("", babyName, babyNickName);
    }
}
