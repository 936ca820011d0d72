/*
 * Read-only fields for one baby: id, nickName, avatar, birthYearDay, role and appQrCode, all
 * strings. No code here sets them, so each getter returns null until they are filled.
 */
package com.lornelio.malt.api.model;

/** A baby of the pick-up transfer list. */
public class TransferBabyListDTO extends BaseReqModel {
    private String id;
    private String nickName;
    private String avatar;
    private String birthYearDay;
    private String role;
    private String appQrCode;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }

    public String getRole() {
        return role;
    }

    public String getAppQrCode() {
        return appQrCode;
    }
}
