/*
 * Holds a cached profile for one related object. It has text fields for title, description,
 * avatar, certification, live, frame, background and appearance, plus the key, id and type of the
 * object it belongs to and a cacheTime. It has no DAO session or relation logic, and values go in
 * through the full constructor or setters and come out unchanged.
 */
package com.lornelio.lib.app.db;

/**
 * UserDetailInfo
 */
public class UserDetailInfo {
    //称呼
    private String title;

    //描述
    private String desc;

    //头像信息
    private String avatarInfo;

    //认证信息
    private String authTypeInfo;

    //直播信息
    private String liveInfo;

    //挂件信息
    private String frameInfo;

    //缓存时间
    private long cacheTime;

    //背景信息
    private String backgroundInfo;

    //关联的对象的主键
    private String objectSqlKey;

    //关联的对象id
    private String objectId;

    //关联的对象类型
    private String type;

    //形象
    private String identityBeautification;

    /**
     * Parameter order follows field order. All twelve values are assigned directly with no checks,
     * so nulls and empty strings are kept as given.
     */
    public UserDetailInfo(String title, String desc, String avatarInfo, String authTypeInfo, String liveInfo, String frameInfo, long cacheTime, String backgroundInfo, String objectSqlKey, String objectId, String type, String identityBeautification) {
        this.title = title;
        this.desc = desc;
        this.avatarInfo = avatarInfo;
        this.authTypeInfo = authTypeInfo;
        this.liveInfo = liveInfo;
        this.frameInfo = frameInfo;
        this.cacheTime = cacheTime;
        this.backgroundInfo = backgroundInfo;
        this.objectSqlKey = objectSqlKey;
        this.objectId = objectId;
        this.type = type;
        this.identityBeautification = identityBeautification;
    }

    /**
     * Strings start null and cacheTime starts at 0 until setters assign them.
     */
    public UserDetailInfo() {
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatarInfo() {
        return this.avatarInfo;
    }

    public void setAvatarInfo(String avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public String getAuthTypeInfo() {
        return this.authTypeInfo;
    }

    public void setAuthTypeInfo(String authTypeInfo) {
        this.authTypeInfo = authTypeInfo;
    }

    public String getLiveInfo() {
        return this.liveInfo;
    }

    public void setLiveInfo(String liveInfo) {
        this.liveInfo = liveInfo;
    }

    public String getFrameInfo() {
        return this.frameInfo;
    }

    public void setFrameInfo(String frameInfo) {
        this.frameInfo = frameInfo;
    }

    /**
     * Returned exactly as stored; this class does not compare it with the clock or expire
     * anything.
     */
    public long getCacheTime() {
        return this.cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getBackgroundInfo() {
        return this.backgroundInfo;
    }

    public void setBackgroundInfo(String backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
    }

    /**
     * objectSqlKey is the related row's key and is held apart from objectId; nothing here keeps
     * the two consistent.
     */
    public String getObjectSqlKey() {
        return this.objectSqlKey;
    }

    public void setObjectSqlKey(String objectSqlKey) {
        this.objectSqlKey = objectSqlKey;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdentityBeautification() {
        return this.identityBeautification;
    }

    public void setIdentityBeautification(String identityBeautification) {
        this.identityBeautification = identityBeautification;
    }
}
