/*
 * Page view event record that extends the base tracking fields with the page's origin and the
 * device context: domain, page name, query parameters, referrer page and event, orientation, user
 * agent, coordinates and parent page. Each field is private, with a getter and setter that store
 * and return the value unchanged. Any source-specific filling described on the fields therefore
 * happens in the callers. Nothing is validated or defaulted beyond Java's null and zero.
 */
package com.lornelio.malt.api.model.trackdata;

public class TrackPageEventBean extends TrackBaseBean {


    /**
     * 域名：
     * webView来自打开的url
     * weex(flutter)来自PopupViewController
     * native来自activity
     */
    private String domain;
    /**
     * 窗口名：
     * webView直接来自于JS参数
     * weex(flutter)直接来自于JS参数
     * native来自于activity的模块名
     */
    private String page;
    /**
     * 参数串：
     * webView来自打开的url的参数
     * weex(flutter)来自于PopupViewController
     * native来自于activity/fragment的ext参数，除非传null
     */
    private String queryParameters;
    /**
     * 来源窗口名
     */
    private String referrerPageId;
    /**
     * 来源event的ID
     */
    private String referrerEventId;
    /**
     * 设备方向：值为1（horizontal）/0（vertical），代表横/竖屏
     */
    private int deviceOrientation;
    /**
     * 用户agent
     */
    private String userAgent;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 受控页面的父级目录
     */
    private String parentPageId;

    /**
     * Leaves all strings null and deviceOrientation at 0, which the field comment reads as
     * vertical.
     */
    public TrackPageEventBean() {

    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getQueryParameters() {
        return queryParameters;
    }

    public void setQueryParameters(String queryParameters) {
        this.queryParameters = queryParameters;
    }

    public String getReferrerPageId() {
        return referrerPageId;
    }

    public void setReferrerPageId(String referrerPageId) {
        this.referrerPageId = referrerPageId;
    }

    public String getReferrerEventId() {
        return referrerEventId;
    }

    public void setReferrerEventId(String referrerEventId) {
        this.referrerEventId = referrerEventId;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    /**
     * Accepts any int; only 1 and 0 carry meaning per the field comment, and other values are
     * stored as they are.
     */
    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are kept as strings, so no numeric parsing or range check happens
     * here.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getParentPageId() {
        return parentPageId;
    }

    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }
}
