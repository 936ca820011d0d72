/*
 * Holds a baby's id, names, avatar and assessment count; the display name prefers babyNickName and
 * falls back to babyName, which may be null.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class BabyMoV2 extends BaseReqModel {
    public long babyId;
    public String babyNickName;
    public String babyName;
    public String babyAvatar;
    public int assessmentCount;


    public String getBabyDisplayName() {
        if (!TextUtils.isEmpty(this.babyNickName)) {
            return this.babyNickName;
        }
        return this.babyName;
    }
}
