/*
 * Carries a download state and, for ongoing events, the percentage done; ApkDownloader posts it
 * and ApkDownloadLogic reacts to it.
 */
package com.evrilin.android.common.ui.view.apk;

public class ApkDownloadingEvent {
    public DownloadState mDownloadState;

    //当下载状态不是进行中，mPercent 默认为 0
    public long mPercent = 0;

    public ApkDownloadingEvent(DownloadState mDownloadState) {
        this.mDownloadState = mDownloadState;
    }

    public enum DownloadState {
        DOWNLOAD_STATE_START,//开始下载
        DOWNLOAD_STATE_FAILURE,//下载失败
        DOWNLOAD_STATE_SUCCESS,//下载成功
        DOWNLOAD_STATE_ONGOING;//下载进行中

    }
}
