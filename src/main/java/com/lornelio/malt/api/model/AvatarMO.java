/*
 * Avatar entry pairing an image string with a type string and a visibility flag.
 */
package com.lornelio.malt.api.model;

public class AvatarMO extends BaseReqModel {

    private String avatar;
    private boolean isShow;
    private String mType;

    public String getMType() {
        return mType;
    }

    /**
     * Parameters run avatar, type, then isShow, unlike the field order; with no setters these
     * values stay fixed after construction.
     */
    public AvatarMO(String avatar, String mType, boolean isShow) {
        this.avatar = avatar;
        this.mType = mType;
        this.isShow = isShow;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isShow() {
        return isShow;
    }
}
