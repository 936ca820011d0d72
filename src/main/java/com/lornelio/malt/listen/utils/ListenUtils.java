/*
 * Holds small stateless helpers for converting dp to pixels, formatting a millisecond duration as
 * a clock string, and checking whether the active network is Wi-Fi.
 */
package com.lornelio.malt.listen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 工具类
 *
 */
public class ListenUtils {

    /**
     * The screen density is cached on first use, so later calls ignore their Context.
     */
    private static float density;

    /**
     * dp转为像素
     */
    public static int dpToPx(Context context, int dp) {
        // Zero means not yet read, so the first call fixes the density for the life of the
        // process.
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 is 27.5, plus 0.5 is 28.0, giving 28 px.
        return (int)(dp * density + 0.5f);
    }

    /**
     * formatDuration
     *
     * @param milliseconds
     * @return 01:01:01
     */
    public static String formatDuration(long milliseconds) {
        StringBuilder formartedTime = new StringBuilder();

        // For example, 3,661,000 ms gives hour 1, minute 1 and second 1, which formats as
        // "01:01:01"; 61,000 ms has no hour part and gives "01:01".
        int hour = (int) (milliseconds / 3600000L);
        int minute = (int) (milliseconds % 3600000L / 60000L);
        int second = (int) (milliseconds % 60000L) / 1000;
        // 小时
        if (hour != 0) {
            if (hour < 10) {
                formartedTime.append("0").append(hour).append(":");
            } else {
                formartedTime.append(hour).append(":");
            }
        }
        // 分钟
        if (minute == 0) {
            formartedTime.append("00").append(":");
        } else if (minute < 10) {
            formartedTime.append("0").append(minute).append(":");
        } else {
            formartedTime.append(minute).append(":");
        }
        // 秒
        if (second == 0) {
            formartedTime.append("00");
        } else if (second < 10) {
            formartedTime.append("0").append(second);
        } else {
            formartedTime.append(second);
        }
        return formartedTime.toString();
    }

    /**
     * 判断当前网络是否为 wifi
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // When there is no active network, the info is null and the result is false; any
            // exception from the lookup also yields false.
            NetworkInfo mWifiInfo = connectMgr.getActiveNetworkInfo();
            return (mWifiInfo != null && mWifiInfo.getType() == ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
