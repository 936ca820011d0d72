package com.norvabex.sspsdk.component.download;

/**
 * Progress of a download task. DownloadTask2 reports through the onDownload* methods; the
 * defaults pass them on to the short-named ones the listeners implement.
 */
public interface DownloadListener2 {

    void onTotalSize(String name, long downloadedSize, long totalBytes);

    void onProgress(String name, long downloadedSize, float progress, float speed);

    void onSuccess(String name, String url, String filePath);

    void onFailed(String name);

    void onPause(String name, float progress);

    void onStop();

    default void onDownloadTotalSize(String key, long totalBytes, long downloadedBytes) {
        onTotalSize(key, downloadedBytes, totalBytes);
    }

    default void onDownloadProgress(String key, long downloadedBytes, float progress, float speed) {
        onProgress(key, downloadedBytes, progress, speed);
    }

    default void onDownloadSuccess(String key, String filePath, String packageName) {
        onSuccess(key, null, filePath);
    }

    default void onDownloadFailed(String key) {
        onFailed(key);
    }

    default void onDownloadPause(String key, float percent) {
        onPause(key, percent);
    }

    default void onDownloadStop() {
        onStop();
    }
}
