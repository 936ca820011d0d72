/*
 * Opens the app's details page in the device's own app store, chosen by OS type. buildResult pairs
 * the store package with the ad's app package. It marks the result available only when the app
 * package is non-empty and the store is reported installed. execute passes both to launchMarket.
 */
package com.norvabex.sspsdk.component.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.util.AppInstallUtils;
import com.norvabex.sspsdk.util.DeviceUtils;
import com.norvabex.sspsdk.util.Logger2;

/**
 * Download by market.
 */
public class MarketAdapter extends DownloadAdapter {

    protected MarketAdapter(int downloadType) {
        super(downloadType);
    }

    @NonNull
    @Override
    public Result2 buildResult(DownloadInfo downloadInfo) {
        Result2 result = new Result2();
        result.launchPackage = getMarketPackage();
        result.appPackage = downloadInfo.getPackageName();
        result.available = !TextUtils.isEmpty(result.appPackage) && AppInstallUtils.isAppInstalled(result.launchPackage);
        return result;
    }

    @Override
    public boolean execute(Result2 result2) {
        return launchMarket(context, result2.launchPackage, result2.appPackage);
    }

    /**
     * Start/download by app store.
     *
     * @param packageName Packagename(apk)
     * @return Launch result.
     */
    private boolean launchMarket(Context context, String marketPackage, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setFlags replaces any flags, leaving only FLAG_ACTIVITY_NEW_TASK, which the
            // application context needs to start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(marketPackage);
            context.startActivity(intent);
            Logger2.log("ssp_download", "launcherMarket: not download by app store, os:", DeviceUtils.getOsType());
            return true;
        } catch (Exception e) {
            Logger2.log("ssp_download", "launcherMarket: ", e.toString());
            return false;
        }
    }

    /**
     * OS types 1 to 4 each map to one store package, with type 3 choosing between two by whether
     * the API level is at least Q (29); any other type gives null.
     */
    private String getMarketPackage() {
        String marketPackage = null;
        if (DeviceUtils.getOsType() == 2) {
            marketPackage = "com.bbk.appstore";
        } else if (DeviceUtils.getOsType() == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                marketPackage = "com.heytap.market";
            } else {
                marketPackage = "com.oppo.market";
            }
        } else if (DeviceUtils.getOsType() == 1) {
            marketPackage = "com.huawei.appmarket";
        } else if (DeviceUtils.getOsType() == 4) {
            marketPackage = "com.xiaomi.market";
        }
        return marketPackage;
    }
}
