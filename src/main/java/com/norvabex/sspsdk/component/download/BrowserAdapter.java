/*
 * Picks an installed system browser by OS type and opens the download URL in it through an
 * ACTION_VIEW intent. buildResult marks the result available only when both the browser package
 * and the URL are non-empty. So on an OS type other than 2 or 3, or with no listed browser
 * installed, DownloadAdapter.startDownload returns false and the next adapter can be tried.
 * Otherwise execute hands both values to launchBrowser.
 */
package com.norvabex.sspsdk.component.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvabex.sspsdk.util.AppInstallUtils;
import com.norvabex.sspsdk.util.DeviceUtils;
import com.norvabex.sspsdk.util.Logger2;

import java.util.Arrays;

/**
 * Download by third-party browser.
 */
public class BrowserAdapter extends DownloadAdapter {

    private static String vivoBrowserPackage = "com.vivo.browser";
    private static String[] oemBrowserPackages = {
            "com.android.browser",
            "com.coloros.browser",
            "com.heytap.browser"
    };

    protected BrowserAdapter(int downloadType) {
        super(downloadType);
    }

    @NonNull
    @Override
    public Result2 buildResult(DownloadInfo downloadInfo) {
        Result2 result = new Result2();
        result.launchPackage = getBrowserPackage();
        result.url = downloadInfo.getUrl();
        result.available = !TextUtils.isEmpty(result.launchPackage) && !TextUtils.isEmpty(result.url);
        return result;
    }

    @Override
    public boolean execute(Result2 result2) {
        return launchBrowser(context, result2.url, result2.launchPackage);
    }

    public boolean launchBrowser(Context context, String urls, String pkgName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urls));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // Activity context launches into its own task without these flags.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            // OS type 2 targets an explicit activity class in the chosen package, OS type 3 only
            // restricts resolution to the package, and other types leave the intent open to any
            // handler.
            if (DeviceUtils.getOsType() == 2) {
                intent.setClassName(pkgName, "com.vivo.browser.BrowserActivity");
            } else if (DeviceUtils.getOsType() == 3) {
                intent.setPackage(pkgName);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.log("ssp_download", "download by ov browser fail!");
            return false;
        }
        return true;
    }

    @Nullable
    private String getBrowserPackage() {
        // Returns the first installed package in oemBrowserPackages order, or null when none is
        // installed or the OS type has no entry.
        if (DeviceUtils.getOsType() == 3) {
            for (String oemBrowserPackage : Arrays.asList(oemBrowserPackages)) {
                if (AppInstallUtils.isAppInstalled(oemBrowserPackage)) {
                    return oemBrowserPackage;
                }
            }
        } else if (DeviceUtils.getOsType() == 2) {
            if (AppInstallUtils.isAppInstalled(vivoBrowserPackage)) {
                return vivoBrowserPackage;
            }
        }
        return null;
    }
}
