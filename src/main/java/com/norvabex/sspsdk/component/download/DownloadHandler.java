package com.norvabex.sspsdk.component.download;

/**
 * One way of downloading an app (market, browser, search app, the SDK itself).
 */
public interface DownloadHandler {

    /** @return whether this way took the download */
    boolean startDownload(DownloadInfo downloadInfo);

    Result2 buildResult(DownloadInfo downloadInfo);

    boolean execute(Result2 result2);
}
