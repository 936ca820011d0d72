/*
 * Base for the download adapters: holds the application context and the adapter's download type,
 * and runs a fixed sequence in startDownload. A subclass's buildResult decides whether its route
 * is usable. Only then is the type stamped on the info, the record written or updated, and the
 * subclass's execute run, whose result is returned.
 */
package com.norvabex.sspsdk.component.download;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.ssp.report.AdEventReporter;
import com.norvabex.sspsdk.util.AppContext;
import com.norvabex.sspsdk.util.Logger2;

import java.util.HashMap;

/**
 * {@link DownloadAdapter} download adapter. Download manager adapter.
 * Record the download task information.
 */
abstract class DownloadAdapter implements DownloadHandler {
    protected Context context = AppContext.getContext();
    protected int downloadType;

    protected DownloadAdapter(int downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * Start download.
     *
     * @param config download info.
     */
    @Override
    public boolean startDownload(@NonNull DownloadInfo config) {
        Result2 result = buildResult(config);
        // An unavailable route returns false before anything is stored, so the caller can try
        // another adapter.
        if (!result.available) {
            return false;
        }
        config.setDownloadType(downloadType);
        // Recording happens before execute, so the record keeps this type even if the launch then
        // fails.
        recordDownload(downloadType, config);
        boolean effective = execute(result);
        Logger2.log("ssp_download", "adapter method effective:" + effective, ",config:" + config.getDescription());
        return effective;
    }

    /**
     * Record app information.
     *
     * @param sspDownloadType Download type.
     * @param config Download info.
     */
    protected void recordDownload(int sspDownloadType, @NonNull DownloadInfo config) {
        // Query cache information.
        DownloadInfo self = DownloadDao.getInstance(context).query(config.getPackageName());
        // The download event is reported only when no record exists for the package name; a later
        // adapter for the same package just updates the stored type.
        if (self == null) {
            HashMap<ExtraKey, Object> map = new HashMap<>();
            map.put(ExtraKey.KEY_DOWNLOAD_TYPE, sspDownloadType);
            // Write cache.
            DownloadDao.getInstance(context).insert(config);
            AdEventReporter.getInstance().report(config.getAdInfo(), AdEvent.AD_EVENT_DOWNLOAD, map);
        } else {
            // Update the download type.
            self.setDownloadType(config.getDownloadType());
            DownloadDao.getInstance(context).update(self);
        }
    }
}
