// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// a queued download task as the request tracker sees it.
package com.ximalaya.ting.android.sdkdownloader.http;

public class TaskInfo {
    private final long trackId;
    private final String url;

    public TaskInfo(long trackId, String url) {
        this.trackId = trackId;
        this.url = url;
    }

    public long getTrackId() {
        return trackId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "TaskInfo{trackId=" + trackId + ", url=" + url + "}";
    }
}
