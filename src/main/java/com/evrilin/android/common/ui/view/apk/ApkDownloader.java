/*
 * Downloads the APK with OkHttp on an asynchronous call and reports progress as
 * ApkDownloadingEvent objects posted through EventBusHelper. startDownload enqueues one call at a
 * time, guarded by mIsDownloading, which the callback clears when the transfer ends; cancel aborts
 * the stored call. A run posts a start event, then ongoing events, then success or failure; if the
 * call cannot be made, it posts only a failure.
 */
package com.evrilin.android.common.ui.view.apk;

import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.event.EventBusHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloader {

    private OkHttpClient mOkHttpClient;
    /**
     * Used in minutes for connect, read and write, so a stalled connection can wait up to 10
     * minutes before it fails.
     */
    private final int DEFAULT_TIME_OUT_PERIOD = 10;
    private boolean mIsDownloading;

    public ApkDownloader() {
        initHttpClient();
    }

    /**
     * 开始下载apk
     */
    public synchronized void startDownload(String url, File downloadedFile) {
        // A second call during a running download is ignored and posts no event.
        if (mIsDownloading) {
            return;
        }
        if (downloadedFile != null) {
            try {
                // An invalid URL makes the builder throw; the exception is logged, mIsDownloading
                // stays false, and the failure event below is posted.
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                call = mOkHttpClient.newCall(request);
                call.enqueue(new DownloadListener(downloadedFile));
                // Set only after enqueue succeeds; the callback clears it when the call finishes.
                mIsDownloading = true;
            } catch (Exception e) {
                Logger2.logError(ApkDownloader.class, e);
            }
        }
        // apk是否开始下载？
        if (!mIsDownloading) {
            EventBusHelper.getInstance().post(new ApkDownloadingEvent(ApkDownloadingEvent.DownloadState.DOWNLOAD_STATE_FAILURE));
        }
    }

    private void initHttpClient() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT_PERIOD, TimeUnit.MINUTES)
                .readTimeout(DEFAULT_TIME_OUT_PERIOD, TimeUnit.MINUTES)
                .writeTimeout(DEFAULT_TIME_OUT_PERIOD, TimeUnit.MINUTES)
                .build();
    }

    /**
     * The most recent call, kept so that cancel can abort it.
     */
    private Call call;

    /**
     * A cancelled call ends through onFailure, or through an exception while reading the body;
     * either way a failure event is posted.
     */
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    private class DownloadListener implements Callback {

        private File downloadFile;

        public DownloadListener(File file) {
            this.downloadFile = file;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Called on an OkHttp worker thread for network errors and for cancellation.
            Logger2.logInfo(getClass(),"下载失败 " + e.toString());
            mIsDownloading = false;
            EventBusHelper.getInstance().post(new ApkDownloadingEvent(ApkDownloadingEvent.DownloadState.DOWNLOAD_STATE_FAILURE));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            long percent = 0;// 下载百分比
            boolean isDownloadSuccess = false;// 是否下载成功
            // Any status other than 200 is closed unread and ends in the failure event below.
            if (response.code() == 200) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The byte count the server reported; it is the divisor for the percentage.
                    long total = response.body().contentLength();
                    long sum = 0;

                    EventBusHelper.getInstance().post(new ApkDownloadingEvent(ApkDownloadingEvent.DownloadState.DOWNLOAD_STATE_START));

                    fos = new FileOutputStream(downloadFile);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent moves only in whole steps. With total 10000, the first 2048-byte
                        // chunk gives 2048*100/10000 = 20, so percent becomes 20. An ongoing event
                        // is still posted for every chunk, even when the value has not changed.
                        if ((sum * 100 / total) - percent >= 1) {
                            percent = sum * 100 / total;
                        }
                        ApkDownloadingEvent apkDownloadingEvent = new ApkDownloadingEvent(ApkDownloadingEvent.DownloadState.DOWNLOAD_STATE_ONGOING);
                        apkDownloadingEvent.mPercent = percent;
                        EventBusHelper.getInstance().post(apkDownloadingEvent);
                    }
                    fos.flush();
                    fos.close();

                    // Success is posted only after the whole stream has been written and the file
                    // closed.
                    EventBusHelper.getInstance().post(new ApkDownloadingEvent(ApkDownloadingEvent.DownloadState.DOWNLOAD_STATE_SUCCESS));
                    isDownloadSuccess = true;
                    mIsDownloading = false;

                } catch (Exception e) {
                    Logger2.logError(ApkDownloader.class, e);
                } finally {
                    response.close();
                    if (null != fos) {
                        fos.close();
                    }
                }
            } else {
                response.close();
            }


            // Reached on a non-200 status or on any exception while reading or writing.
            if (!isDownloadSuccess) {
                mIsDownloading = false;
                EventBusHelper.getInstance().post(new ApkDownloadingEvent(ApkDownloadingEvent.DownloadState.DOWNLOAD_STATE_FAILURE));
            }
        }
    }
}
