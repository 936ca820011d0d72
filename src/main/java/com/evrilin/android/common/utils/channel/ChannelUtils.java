/*
 * Reads the distribution channel from the application's manifest meta-data, falling back to
 * "official" when the key is absent or the package lookup fails.
 */
package com.evrilin.android.common.utils.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道号：取自清单 application 的 meta-data "CHANNEL"，未配置时为 "official"。
 */
public final class ChannelUtils {

    public static final String DEFAULT_CHANNEL = "official";

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A numeric value is stored as a number, not a String, so it is read as Object and
            // converted with toString.
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? DEFAULT_CHANNEL : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }
}
