package com.lornelio.malt.utils;

import android.content.Context;
import android.os.Build;

import com.solnorio.android.utils.LibNetworkUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * What the app reports about the device (device sync, update check, IM login log, upload log,
 * help-centre links): brand, model, OS version, the ROM's own version, address and Wi-Fi state.
 */
public class DeviceInfo {

    /** Brand as the maker sets it, e.g. "HUAWEI", "Xiaomi". */
    public static String getBrand() {
        return Build.BRAND;
    }

    /** The maker behind the brand (a sub-brand such as HONOR keeps its maker here). */
    public static String getSubBrand() {
        return Build.MANUFACTURER;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceTypeName() {
        return Build.MODEL;
    }

    public static String getTypeName() {
        return getDeviceTypeName();
    }

    /** Android release, e.g. "12". */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /** The ROM's build text, sent as brandOsVersion. */
    public static String getDeviceExtInfo() {
        return Build.DISPLAY;
    }

    public static String getExtInfo() {
        return getDeviceExtInfo();
    }

    /** 1 on Wi-Fi, else 0. */
    public static int getWifi(Context context) {
        return context != null && LibNetworkUtil.isWifi(context) ? 1 : 0;
    }

    /** First IPv4 address of an interface that is up and not loopback; "" when there is none. */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
