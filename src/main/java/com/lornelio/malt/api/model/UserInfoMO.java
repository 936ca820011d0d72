package com.lornelio.malt.api.model;

/**
 * A user as the server gives it (login, register, user page): the id, names, account and session,
 * profile images with their review state, and the user's points.
 */
public class UserInfoMO extends BaseReqModel {
    public long userId;
    public String serializeUserId;
    public String mobile;
    public String token;
    public String imSessionId;
    public String nickName;
    public String chatNickName;
    public String realName;
    public String relationName;
    public String idCard;
    public String avatar;
    /** When this user confirmed the notice they received (epoch ms); sent with a notice's confirming user. */
    public long confirmTime;
    public String bgImage;
    public String bgImageDraft;
    /** Review state of the profile images changed last. */
    public String modifyStatus;
    public String summary;
    public String dooluuNo;
    public DoluNmMO dooluuDetail;
    public IdentityBeautificationMO identityBeautification;
    public int energy;
    public String gold;
    public String goldStr;
    public boolean isHideMobile;
    public boolean manager;
    /** Set on the device only: whether the row may be clicked. */
    public transient boolean localClickEnable;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return mobile;
    }

    /** A sign-in without a bound phone (e.g. by WeChat) must confirm a phone by SMS first. */
    public boolean needSmsVerify() {
        return mobile == null || mobile.trim().isEmpty();
    }
}
