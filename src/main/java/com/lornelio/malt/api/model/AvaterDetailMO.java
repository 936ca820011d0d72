/*
 * Groups the display data for one avatar: a title and description plus nested beans for the avatar
 * image, an authentication badge, a medal decoration, a frame and live-stream info. Callers fill
 * it through setters and read it back through getters, while the nested beans expose only getters.
 * objectId and cacheTime are stored with the data, but nothing in this class compares or expires
 * them.
 */
package com.lornelio.malt.api.model;

public class AvaterDetailMO extends BaseReqModel {
    private String title;
    private String desc;
    private AvatarInfoBean avatarInfo;
    private AuthTypeInfoBean authTypeInfo;
    private IdentityBeautificationBean identityBeautification;//身份美化
    private FrameInfoBean frameInfo;
    private LiveInfoBean liveInfo;

    /**
     * Kept exactly as passed to setCacheTime; this class attaches no unit or expiry rule to it.
     */
    private long cacheTime;

    private String objectId;
    /**
     * Readable through getType but, unlike objectId, it has no setter in this class.
     */
    private String type;//objectType

    /**
     * Write-only here: setShowLive assigns it, following the bean convention that drops the is
     * prefix, and no getter reads it back.
     */
    private boolean isShowLive;

    public void setShowLive(boolean showLive) {
        isShowLive = showLive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public AvatarInfoBean getAvatarInfo() {
        return avatarInfo;
    }

    public void setAvatarInfo(AvatarInfoBean avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public AuthTypeInfoBean getAuthTypeInfo() {
        return authTypeInfo;
    }

    public void setAuthTypeInfo(AuthTypeInfoBean authTypeInfo) {
        this.authTypeInfo = authTypeInfo;
    }

    public IdentityBeautificationBean getIdentityBeautification() {
        return identityBeautification;
    }

    public void setIdentityBeautification(IdentityBeautificationBean identityBeautification) {
        this.identityBeautification = identityBeautification;
    }

    public FrameInfoBean getFrameInfo() {
        return frameInfo;
    }

    public void setFrameInfo(FrameInfoBean frameInfo) {
        this.frameInfo = frameInfo;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getType() {
        return type;
    }

    /**
     * Image data for the avatar itself; of its three fields only imageUrl has a getter.
     */
    public static class AvatarInfoBean extends BaseReqModel {
        private String imageUrl;
        private String imageType;
        private String downloadUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Same three-field shape as AvatarInfoBean, and likewise exposes only imageUrl.
     */
    public static class AuthTypeInfoBean extends BaseReqModel {
        private String imageUrl;
        private String imageType;
        private String downloadUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Medal decoration data with a read-only getter for each of its seven fields and no setters.
     */
    public static class IdentityBeautificationBean extends BaseReqModel {
        private String medalLittleLevelIcon;//小图标
        private String medalFrameCv;
        private String medalSchema;//跳转的地址
        private String medalLevelIcon;//勋章等级图标
        private String medalText;
        private String medalTextCvStart;
        private String medalTextCvEnd;

        public String getMedalLittleLevelIcon() {
            return medalLittleLevelIcon;
        }

        public String getMedalFrameCv() {
            return medalFrameCv;
        }

        public String getMedalSchema() {
            return medalSchema;
        }

        public String getMedalLevelIcon() {
            return medalLevelIcon;
        }

        public String getMedalText() {
            return medalText;
        }

        public String getMedalTextCvStart() {
            return medalTextCvStart;
        }

        public String getMedalTextCvEnd() {
            return medalTextCvEnd;
        }
    }

    /**
     * The only nested bean that exposes all three of imageUrl, imageType and downloadUrl.
     */
    public static class FrameInfoBean extends BaseReqModel {
        private String imageUrl;
        private String imageType;
        private String downloadUrl;

        public String getImageType() {
            return imageType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
    /**
     * Declares fields but no accessors in this class; liveId is a primitive long, so it reads as 0
     * when never assigned.
     */
    public static class LiveInfoBean extends BaseReqModel {
        private String downloadUrl;
        private String imageUrl;
        private String userId;
        private String imageType;
        private long liveId;//直播Id
    }
}
