package com.lornelio.malt.updatepluginlib.base;

import java.io.File;

/**
 * Progress of an apk download, on the main thread.
 */
public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadProgress(long downloadLength, long contentLength);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable throwable);
}
