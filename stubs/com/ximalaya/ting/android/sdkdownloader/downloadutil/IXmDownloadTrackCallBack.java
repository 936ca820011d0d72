// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// told how each track's download goes.
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

public interface IXmDownloadTrackCallBack {
    void onWaiting(Track track);

    void onStarted(Track track);

    void onSuccess(Track track);

    void onError(Track track, Throwable ex);

    void onCancelled(Track track, Callback.CancelledException cex);

    void onProgress(Track track, long total, long current);

    void onRemoved();
}
