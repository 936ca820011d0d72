package com.norvabex.sspsdk.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.io.File;

/**
 * external file dir definitions for sspsdk.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FileUtils2 {
    /**
     * /Android/data/<package-name>"/files/.issp_apk"
     */
    public static File getApkDir(@NonNull Context context) {
        return new File(context.getExternalFilesDir(null), ".issp_apk");
    }

    /**
     * /storage/emulated/0/Android/data/<package-name>/cache/.issp_image"
     */
    public static File getImageDir(@NonNull Context context) {
        return new File(context.getExternalCacheDir(), ".issp_image");
    }

    /**
     * /data/data/<package-name>/files/.issp_splash
     */
    public static File getSplashDir(@NonNull Context context) {
        return new File(context.getFilesDir(), ".issp_splash");
    }

    /**
     * check file exists.
     *
     * @param filePath without file://
     */
    public static boolean fileExists(@NonNull String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * whether the path is a network address rather than a local file.
     */
    public static boolean isNetworkPath(@NonNull String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }
}
