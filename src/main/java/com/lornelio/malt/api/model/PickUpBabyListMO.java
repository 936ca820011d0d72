/*
 * A baby row in a pickup list, with id, names, avatar, apply status and a use switch sw. isClosse
 * is the only field with a setter, so it is the one value callers can change after loading.
 */
package com.lornelio.malt.api.model;

public class PickUpBabyListMO  extends BaseReqModel {

    private long babyId;
    private String nickName;
    private String name;
    private String avatar;
    private String applyStatus;

    private boolean isClosse;

    private String loginSource;
    private String userRole;
    private String userId;
    private boolean sw; //使用开关


    public String getName() {
        return name;
    }

    public boolean isClosse() {
        return isClosse;
    }

    public void setClosse(boolean closse) {
        isClosse = closse;
    }

    public long getBabyId() {
        return babyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSw() {
        return sw;
    }

    public String getApplyStatus() {
        return applyStatus;
    }
}
