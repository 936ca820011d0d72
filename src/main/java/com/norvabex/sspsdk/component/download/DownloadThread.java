package com.norvabex.sspsdk.component.download;

import com.norvabex.sspsdk.http.HttpUtils;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Collections;

/**
 * Fetches the rest of a file (from the bytes already saved) into the save file, adding each chunk
 * to the task's count. The result code is -1 while running or after a failure, else the HTTP code.
 */
class DownloadThread extends Thread {

    private static final int MAX_RETRIES = 3;

    private final DownloadTask2 task;
    private final String url;
    private final java.io.File saveFile;
    private final long totalBytes;
    private final long startBytes;
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile long resultCode = -1L;

    DownloadThread(DownloadTask2 task, String url, java.io.File saveFile, long totalBytes, long downloadedBytes) {
        this.task = task;
        this.url = url;
        this.saveFile = saveFile;
        this.totalBytes = totalBytes;
        this.startBytes = downloadedBytes;
        // A task that gave up counts anew when it is started again.
        if (task.retries > MAX_RETRIES) task.retries = 0;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = HttpUtils.getConnection(url, "GET", 10000,
                    Collections.singletonMap("Range", "bytes=" + startBytes + "-" + (totalBytes - 1)));
            if (connection == null) {
                task.retries++;
                return;
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                task.retries++;
                return;
            }
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(saveFile, "rw")) {
                out.seek(code == HttpURLConnection.HTTP_PARTIAL ? startBytes : 0);
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    task.addDownloaded(read);
                }
            }
            resultCode = code;
            finished = !cancelled;
            task.retries = 0;
        } catch (Exception e) {
            task.retries++;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    boolean isFinished() {
        return finished || task.retries > MAX_RETRIES;
    }

    long getResultCode() {
        return resultCode;
    }

    /** the thread ended without finishing and may try again */
    boolean needRetry() {
        return !isAlive() && !finished && !cancelled && task.retries <= MAX_RETRIES;
    }

    void cancel() {
        cancelled = true;
    }
}
