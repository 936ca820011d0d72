package com.norvabex.sspsdk.config;

import java.util.UUID;

/**
 * Settings the SSP SDK sends with its requests: the user agent, the device id and the version of
 * the ad protocol (cupid).
 */
public final class SdkConfig {

    private static volatile SdkConfig instance;

    private String userAgent = System.getProperty("http.agent", "");
    private String deviceId = UUID.randomUUID().toString().replace("-", "");
    private String cupidVersion = "3.0";

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent == null ? "" : userAgent;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCupidVersion() {
        return cupidVersion;
    }
}
