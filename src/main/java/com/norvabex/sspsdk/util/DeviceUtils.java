package com.norvabex.sspsdk.util;

import android.os.Build;

/**
 * The phone maker's system, which decides the app market and browser used for downloads.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** 1 Huawei/Honor, 2 vivo, 3 OPPO/OnePlus/realme, 4 Xiaomi/Redmi, 0 other */
    public static int getOsType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("huawei") || maker.contains("honor")) {
            return 1;
        }
        if (maker.contains("vivo")) {
            return 2;
        }
        if (maker.contains("oppo") || maker.contains("oneplus") || maker.contains("realme")) {
            return 3;
        }
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return 4;
        }
        return 0;
    }
}
