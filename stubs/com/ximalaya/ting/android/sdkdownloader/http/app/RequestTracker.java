// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// watches the downloader's tasks and requests (for logging).
package com.ximalaya.ting.android.sdkdownloader.http.app;

import com.ximalaya.ting.android.sdkdownloader.http.TaskInfo;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;

public interface RequestTracker {
    void onWaiting(TaskInfo taskInfo);

    void onStart(TaskInfo taskInfo);

    void onRequestCreated(UriRequest request);

    void onSuccess(UriRequest request, Object result);

    void onRemoved(UriRequest request);

    void onError(UriRequest request, Throwable ex, boolean isCallbackError);

    void onFinished(UriRequest request);
}
