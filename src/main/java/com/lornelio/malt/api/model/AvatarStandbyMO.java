/*
 * Carries one avatar entry keyed by an object id and type, with optional title, text and two
 * update flags. Every constructor stores the supplied values and derives objectSqlKey by joining
 * objectId and type, so the key always matches the pair passed in. Fields left out by a shorter
 * constructor keep Java defaults: null strings and false flags. Only defaultAvatar can change
 * after construction.
 */
package com.lornelio.malt.api.model;

public class AvatarStandbyMO extends BaseReqModel {
    private String imgUrl;
    private String objectId;
    private String type;
    /**
     * Starts at 0 from every constructor and is the only field with a setter.
     */
    private int defaultAvatar;
    private String strTitle;
    private String strContext;
    /**
     * Plain string concatenation of objectId then type: objectId "42" and type "USER" give
     * "42USER", and a null objectId contributes the text "null".
     */
    private String objectSqlKey;
    private boolean isUpDateLive;

    /**
     * Set only by the seven- and five-argument constructors that take it; the other three
     * constructors leave it false.
     */
    private boolean isUpDataUserDetail;

    public AvatarStandbyMO(String imgUrl, String objectId, String type, String strTitle, String strContext, boolean isUpDateLive,boolean isUpDataUserDetail) {
        this.imgUrl = imgUrl;
        this.objectId = objectId;
        this.objectSqlKey = objectId+type;
        this.type = type;
        this.strTitle = strTitle;
        this.strContext = strContext;
        this.isUpDateLive = isUpDateLive;
        this.isUpDataUserDetail = isUpDataUserDetail;
    }

    public boolean isUpDataUserDetail() {
        return isUpDataUserDetail;
    }

    public AvatarStandbyMO(String imgUrl, String objectId, String type, String strTitle, String strContext, boolean isUpDateLive) {
        this.imgUrl = imgUrl;
        this.objectId = objectId;
        this.objectSqlKey = objectId+type;
        this.type = type;
        this.strTitle = strTitle;
        this.strContext = strContext;
        this.isUpDateLive = isUpDateLive;
    }

    public AvatarStandbyMO(String imgUrl, String objectId, String type, boolean isUpDateLive) {
        this.imgUrl = imgUrl;
        this.objectId = objectId;
        this.objectSqlKey = objectId+type;
        this.type = type;
        this.isUpDateLive = isUpDateLive;
    }

    public AvatarStandbyMO(String imgUrl, String objectId, String type, boolean isUpDateLive,boolean isUpDataUserDetail) {
        this.imgUrl = imgUrl;
        this.objectId = objectId;
        this.objectSqlKey = objectId+type;
        this.type = type;
        this.isUpDateLive = isUpDateLive;
        this.isUpDataUserDetail = isUpDataUserDetail;
    }

    public AvatarStandbyMO(String imgUrl, String objectId, String type) {
        this.imgUrl = imgUrl;
        this.objectId = objectId;
        this.type = type;
        this.objectSqlKey = objectId+type;
    }

    public int getDefaultAvatar() {
        return defaultAvatar;
    }

    public void setDefaultAvatar(int defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getType() {
        return type;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrContext() {
        return strContext;
    }

    public boolean isUpDateLive() {
        return isUpDateLive;
    }
}
