/*
 * Carries one baby's id, avatar, nickname and birth date for switching, plus a closed flag, which
 * is the only field this class lets callers set.
 */
package com.lornelio.malt.api.model;

public class SwitchBabyMO extends BaseReqModel {

    private boolean isClosse;

    private Long babyId;
    private String avatar;
    private String nickName;
    private String birthYearDay;

    public boolean isClosse() {
        return isClosse;
    }

    public void setClosse(boolean closse) {
        isClosse = closse;
    }

    public Long getBabyId() {
        return babyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }
}
