/*
 * Static helpers with no shared state. The file helpers only build File objects and touch no disk.
 * The number parsers turn any bad text into 0, the time formatter switches to an hour field at
 * 3600 seconds, and the three net-state lookups map the same codes to text, colour and icon, each
 * sending unknown codes to the disconnected look.
 */
package com.lornelio.malt.live_biz.cover;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.lornelio.malt.live_biz.R;

import java.io.File;
import java.util.Collection;
import java.util.Locale;

/**
 * Small helpers of the live screens: files of the cover upload, list and number checks, the
 * network state badge (codes 100 good, 101 fair, 102 poor, 103 disconnected) and the live timer.
 */
public class CoverFiles {

    public static final int NET_GOOD = 100;
    public static final int NET_FAIR = 101;
    public static final int NET_POOR = 102;
    public static final int NET_LOST = 103;

    public static File getFile(String path) {
        return new File(path);
    }

    public static File getFile(String directory, String fileName) {
        return new File(directory, fileName);
    }

    /**
     * Same result as getFile(path); the two names are interchangeable.
     */
    public static File toFile(String path) {
        return getFile(path);
    }

    public static File childFile(String directory, String fileName) {
        return getFile(directory, fileName);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Same test as isEmpty: null counts as empty.
     */
    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 2.75 is 22 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The number in the text, or 0 when there is none.
     */
    public static int parseInt(String text) {
        // Narrows the long by a plain cast, so a value past int range wraps: "4294967297" becomes
        // 1.
        return (int) parseLong(text);
    }

    public static long parseLong(String text) {
        // Null and "" both give 0.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // Surrounding blanks are trimmed, so " 42 " gives 42; "4.5" or "abc" fall to the catch
            // and give 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Elapsed milliseconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String formatTime(long millis) {
        // Each step truncates: 3,725,000 ms is 3725 s, that is 1 h, 2 min, 5 s, shown as
        // "01:02:05"; 59,999 ms shows "00:59".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String getNetStateText(int netCode) {
        switch (netCode) {
            case NET_GOOD:
                return "网络良好";
            case NET_FAIR:
                return "网络一般";
            case NET_POOR:
                return "网络较差";
            // NET_LOST and any code outside 100 to 103 land here.
            default:
                return "网络已断开";
        }
    }

    /**
     * A colour for Color.parseColor: green, orange, red, grey.
     */
    public static String getNetStateColor(int netCode) {
        switch (netCode) {
            case NET_GOOD:
                return "#52C41A";
            case NET_FAIR:
                return "#FF9600";
            case NET_POOR:
                return "#FC5855";
            default:
                return "#999999";
        }
    }

    /**
     * Returns a drawable resource id from this module's R.
     */
    public static int getNetStateIcon(int netCode) {
        switch (netCode) {
            case NET_GOOD:
                return R.drawable.ic_live_net_good;
            case NET_FAIR:
                return R.drawable.ic_live_net_fair;
            case NET_POOR:
                return R.drawable.ic_live_net_poor;
            default:
                return R.drawable.ic_live_net_lost;
        }
    }
}
