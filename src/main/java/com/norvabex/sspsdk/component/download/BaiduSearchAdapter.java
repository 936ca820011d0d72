/*
 * Builds a launch result from the ad's deeplink and a target package, falling back to a fixed
 * default package when the info's launch package is blank, and opens the deeplink in that package.
 * The result is usable only when the deeplink is non-empty and the package is reported installed.
 */
package com.norvabex.sspsdk.component.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.util.AppInstallUtils;
import com.norvabex.sspsdk.util.StringUtils2;

/**
 * Launch baidu search application and direct to see the app.
 */
public class BaiduSearchAdapter extends DownloadAdapter {

    protected BaiduSearchAdapter(int downloadType) {
        super(downloadType);
    }

    @NonNull
    @Override
    public Result2 buildResult(DownloadInfo downloadInfo) {
        Result2 result = new Result2();
        result.deeplink = downloadInfo.getDeeplink();
        result.launchPackage = StringUtils2.isBlank(downloadInfo.getLaunchPackage()) ? "com.baidu.searchbox" : downloadInfo.getLaunchPackage();
        result.available = !TextUtils.isEmpty(result.deeplink) && AppInstallUtils.isAppInstalled(result.launchPackage);
        return result;
    }

    @Override
    public boolean execute(Result2 result2) {
        return AppInstallUtils.openDeeplink(context, result2.deeplink, result2.launchPackage);
    }
}
