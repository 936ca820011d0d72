/*
 * Common tracking record for session, page, click, custom and AB events: those bean classes extend
 * it, and TrackUploadDataMo carries lists of it. It holds session, user and page ids, spm, time,
 * ip, wifi state, an extension string, two reserved business fields and the event type. Every
 * field is private and reached only through getters and setters that store and return values
 * unchanged, with no validation. Subclasses add their own fields on top.
 */
package com.lornelio.malt.api.model.trackdata;

import com.lornelio.malt.api.model.BaseReqModel;

public class TrackBaseBean extends BaseReqModel {
    /**
     * Leaves every string null and time and wifi at zero until the setters fill them.
     */
    public TrackBaseBean() {

    }

    /**
     * 会话ID
     */
    private String sessionId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 页面ID
     */
    private String pageId;
    /**
     * 业务空间位置标识
     */
    private String spm;
    /**
     * 发生时间
     */
    private long time;
    /**
     * ip
     */
    private String ip;
    /**
     * wifi连接状态
     */
    private int wifi;
    /**
     * 扩展信息
     */
    private String ext;
    /**
     * 预留字段
     */
    private String bizId;
    /**
     * 预留字段
     */
    private String bizType;
    /**
     * 事件类型
     */
    private String eventType;


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    /**
     * Returns the stored long as given; no unit is enforced, and it is 0 until setTime runs.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Returns the stored int with no range check; it stays 0 until setWifi is called.
     */
    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    /**
     * bizId and bizType are reserved fields and are stored as passed, null included.
     */
    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * Extension data is kept here as one string, unlike the Map used for ext in TrackBusinessBean.
     */
    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
