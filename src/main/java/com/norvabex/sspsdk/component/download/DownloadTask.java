/*
 * Wraps one DownloadTask2 built for the given download and passes start, pause and cancel straight
 * to it, with cancel mapped to its stop. A forwarding listener sits between the two and hands
 * every report to the caller's listener unchanged. The one exception is onSuccess, which gets the
 * download's URL in place of the one it receives.
 */
package com.norvabex.sspsdk.component.download;

import android.content.Context;

/**
 * One app download that DownloadManager runs: start, pause, cancel, and its status and percent.
 * The work is done by DownloadTask2; its reports reach the listener with the download's URL.
 */
public class DownloadTask {

    private final DownloadTask2 task;

    public DownloadTask(Context context, DownloadInfo downloadInfo, DownloadListener2 listener) {
        task = new DownloadTask2(context);
        task.setConfig(downloadInfo, new DownloadListener2() {
            @Override
            public void onTotalSize(String name, long downloadedSize, long totalBytes) {
                listener.onTotalSize(name, downloadedSize, totalBytes);
            }

            @Override
            public void onProgress(String name, long downloadedSize, float progress, float speed) {
                listener.onProgress(name, downloadedSize, progress, speed);
            }

            @Override
            public void onSuccess(String name, String url, String filePath) {
                // DownloadListener2's onDownloadSuccess passes a null URL, so the URL is read from
                // downloadInfo here, at the moment of success, and reflects any setUrl made before
                // then.
                listener.onSuccess(name, downloadInfo.getUrl(), filePath);
            }

            @Override
            public void onFailed(String name) {
                listener.onFailed(name);
            }

            @Override
            public void onPause(String name, float progress) {
                listener.onPause(name, progress);
            }

            @Override
            public void onStop() {
                listener.onStop();
            }
        });
    }

    public void start() {
        task.start();
    }

    public void pause() {
        task.pause();
    }

    public void cancel() {
        task.stop();
    }

    public int getStatus() {
        return task.getStatus();
    }

    public int getProgress() {
        return task.getProgress();
    }
}
