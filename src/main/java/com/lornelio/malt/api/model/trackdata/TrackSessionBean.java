/*
 * Session start record that extends the base tracking fields with platform, OS, language, screen
 * size, device identifiers, app version, coordinates, user agent, orientation and domain. Every
 * added field is private and has a setter but no getter. Code can therefore set these values but
 * cannot read them back through this class; only the inherited base fields have getters.
 */
package com.lornelio.malt.api.model.trackdata;

public class TrackSessionBean extends TrackBaseBean {
    /**
     * 平台
     */
    private String platform;
    /**
     * os and osVersion describe the operating system and are kept apart from platform.
     */
    private String os;
    private String osVersion;
    /**
     * 语言
     */
    private String language;
    /**
     * 屏幕尺寸：高度
     */
    private int screenHeight;
    /**
     * 屏幕尺寸：宽度
     */
    private int screenWidth;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 设备品牌
     */
    private String deviceBrand;
    /**
     * 设备型号
     */
    private String deviceModel;
    /**
     * APP版本号
     */
    private String clientVersion;
    /**
     * 设备唯一识别码
     */
    private String imei;
    /**
     * ios唯一标识符
     */
    private String idfa;
    /**
     * Android ID
     */
    private String androidId;

    /**
     * Coordinates are strings, as in TrackPageEventBean, with no numeric check.
     */
    private String latitude;

    private String longitude;

    private String userAgent;

    /**
     * Stays 0 until setDeviceOrientation runs; TrackPageEventBean documents 1 as horizontal and 0
     * as vertical.
     */
    private int deviceOrientation;

    private String domain;


    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Screen sizes are raw ints; no unit conversion or sign check is applied.
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }


    /**
     * Stored as passed, null included.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
