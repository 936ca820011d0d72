/*
 * Works with other apps through the PackageManager and activity intents. Every method except
 * openDeeplink uses the SDK's stored application context; openDeeplink takes the caller's. Each
 * method checks its inputs first and turns failures into false or a log line instead of throwing.
 */
package com.norvabex.sspsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Installed apps: whether one is there, installing a downloaded apk, opening a deep link.
 */
public final class AppInstallUtils {

    private AppInstallUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        Context context = AppContext.get();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means the package is present.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(String packageName) {
        return isAppInstalled(packageName);
    }

    /** hands the apk to the system installer through the app's file provider */
    public static void installApk(String filePath) {
        Context context = AppContext.get();
        if (context == null || TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return;
        }
        try {
            // The authority is the host's package name plus ".fileprovider", e.g. com.example.app
            // gives com.example.app.fileprovider. Without a matching provider in the manifest this
            // throws, and the catch below logs it.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a non-activity context, and the read
            // grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.log("ssp_install", "installApk: ", e);
        }
    }

    /** opens the deep link (in the given package if there is one); false if nothing handles it */
    public static boolean openDeeplink(Context context, String deeplink, String packageName) {
        if (context == null || TextUtils.isEmpty(deeplink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first avoids ActivityNotFoundException and lets the method answer
        // false. With a package set, only that app's activities count.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
