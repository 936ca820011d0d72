/*
 * Hands the download to the SDK's DownloadManager, stamping this adapter's type first and
 * returning the manager's result. Because startDownload is overridden, the availability check and
 * recordDownload are skipped; buildResult and execute only satisfy the abstract contract.
 */
package com.norvabex.sspsdk.component.download;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.ssp.server.DownloadManager;

/**
 * Use server download.
 */
public class ServerAdapter extends DownloadAdapter {

    protected ServerAdapter(int downloadType) {
        super(downloadType);
    }

    @Override
    public boolean startDownload(@NonNull DownloadInfo downloadInfo) {
        downloadInfo.setDownloadType(downloadType);
        return DownloadManager.getInstance().startDownload(downloadInfo);
    }

    @NonNull
    @Override
    public Result2 buildResult(DownloadInfo downloadInfo) {
        return new Result2();
    }

    @Override
    public boolean execute(Result2 result2) {
        return true;
    }
}
