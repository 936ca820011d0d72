/*
 * Collects device, app and session details into public fields, all at construction, for subclasses
 * that build an ad request. The constructor reads identifiers through DeviceInfo, UserIdentity,
 * CacheUtils and AdSdkHelper, and reads hardware and OS details from android.os.Build. The
 * temporary user id and the session token are final, so they stay as they were when the object was
 * built.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.FusionNative;

public abstract class AdRequestInfo {
    public String androidId;
    public String appId;
    public String brand;
    public String carrier;
    public String connectionType;
    public String deviceId;
    public String deviceToken;
    public String manufacturer;
    public String model;
    public String osName;
    public String osVersion;
    public String sessionId;
    public Integer screenInfo;
    public Integer sdkVersion;
    public final String sessionToken;
    public String timestamp;
    public Integer osApiLevel;
    public final String tempUserId;
    public String userIdentifier;
    public String vendor;

    public AdRequestInfo(Context context, String str) {
        this.sessionId = AdSdkHelper.getSessionId();
        this.appId = str;
        // Fixed value, not read from FusionAdSDK.getSdkVersion().
        this.sdkVersion = 29130;
        this.deviceId = DeviceInfo.getDeviceId(context);
        this.androidId = DeviceInfo.getAndroidId(context);
        this.carrier = DeviceInfo.getCarrier(context);
        this.manufacturer = Build.MANUFACTURER;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        // vendor repeats Build.MANUFACTURER rather than reading a separate property.
        this.vendor = Build.MANUFACTURER;
        this.osName = "ANDROID";
        this.osVersion = Build.VERSION.RELEASE;
        this.connectionType = CacheUtils.getNetworkType(context);
        this.screenInfo = DeviceInfo.getScreenInfo(context);
        // device boot time, rounded down to 10 ms
        this.timestamp = String.valueOf(((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 10) * 10);
        this.deviceToken = DeviceInfo.getDeviceToken(context);
        this.userIdentifier = UserIdentity.getUserId(context);
        this.osApiLevel = Build.VERSION.SDK_INT;
        // Starts as null so that tempUserId still gets a value when the lookup below throws.
        // Catching Throwable also covers a missing FusionNative class or field.
        String userId = null;
        try {
            // Only with SDK version 2812 or later is the static UserIdentity.tempUserId refreshed
            // from FusionNative.sTempUserId. Older versions keep whatever value is already stored
            // there.
            if (FusionAdSDK.getSdkVersion() >= 2812) {
                UserIdentity.tempUserId = FusionNative.sTempUserId;
            }
            userId = UserIdentity.tempUserId;
        } catch (Throwable e) {
        }
        this.tempUserId = userId;
        this.sessionToken = UserIdentity.getSessionToken();
    }
}
