package com.norvabex.sspsdk.component.download;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Helpers of the download task.
 */
final class DownloadUtils {

    private DownloadUtils() {
    }

    /** percent of total done, 0 when the total is unknown */
    static float getPercent(long done, long total) {
        if (total <= 0) {
            return 0f;
        }
        return Math.min(100f, done * 100f / total);
    }

    /** the package name inside an apk file, null if it is not an apk */
    static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }
}
