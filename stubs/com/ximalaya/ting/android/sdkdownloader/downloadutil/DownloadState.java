// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// where a track is in the download queue.
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

public enum DownloadState {
    WAITING,
    STARTED,
    FINISHED,
    STOPPED,
    ERROR,
    /** not in the queue */
    NOADD
}
