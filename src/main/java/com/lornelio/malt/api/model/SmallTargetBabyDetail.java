/*
 * A baby shown in small-goal screens. It holds names, age, goal flags, selection state, and the
 * viewer's relation and role, and it offers helpers for choosing a display name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;

public class SmallTargetBabyDetail extends BaseReqModel {
    public String avatar;
    public String name;
    public String nickName;
    public int age;
    public String birthYearDay;
    public long babyId;

    public boolean notExistEnableGoal;
    public boolean canAddGoal;
    public boolean goalAdded;
    public boolean selected;
    public boolean check;

    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    public String relation;

    public String role;

    /**
     * Prefers nickName and falls back to name only when nickName is null or empty.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickName) ? name : nickName;
    }

    /**
     * Gives "nick(real)" only when both names are set; otherwise it returns nickName, which may
     * itself be empty or null.
     */
    public String getDisplayNameWithRealName() {
        if(TextUtils.isEmpty(nickName) || TextUtils.isEmpty(name)) {
            return nickName;
        }
        return nickName+"("+name+")";
    }
}
