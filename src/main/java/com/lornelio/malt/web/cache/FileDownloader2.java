/*
 * Downloads one file over HTTP on OkHttp's background threads and writes it into a given
 * directory, named after the last segment of its URL. A process-wide instance shares one
 * OkHttpClient across all downloads. Each download reports to its own DownloadListener2: progress
 * as bytes are written, then success with the caller's module name, or failure.
 */
package com.lornelio.malt.web.cache;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader2 {

    private static FileDownloader2 instance;

    // 获取实例的公共方法
    public static FileDownloader2 getInstance() {
        // The instance is created on the first call and reused by every later call.
        if (instance == null) {
            instance = new FileDownloader2();
        }
        return instance;
    }

    /**
     * One client serves every download, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Methods are called on OkHttp's callback thread, not the caller's thread.
     */
    public interface DownloadListener2 {
        void onProgress(int progress);
        void onFailure();
        void onSuccess(String moduleName);
    }

    private FileDownloader2() {

    }

    public void download(final String moduleName, String fileUrl,String saveDirPath,final DownloadListener2 listener) {
        final Request request = new Request.Builder()
                .url(fileUrl)
                .build();

        // enqueue returns at once, so the result reaches the caller only through the listener.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the body and writes no file.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure();
                    return;
                }
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    byte[] fileReader = new byte[2048];
                    // OkHttp reports -1 when the length is unknown, and progress is computed
                    // against this value.
                    long fileSize = response.body().contentLength();
                    long fileSizeDownloaded = 0;

                        inputStream = response.body().byteStream();
                       // The name comes from getFileName, so an existing file with that name in
                       // the directory is overwritten.
                       File  file = new File(saveDirPath, getFileName(fileUrl));
                        fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        int read = inputStream.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(fileReader, 0, read);
                        // The running total drives the percentage: 1024 of 4096 bytes gives 25.
                        fileSizeDownloaded += read;
                        // 更新进度条
                        listener.onProgress((int) (fileSizeDownloaded * 1.0F / fileSize * 100.0F));
                    }
                    fileOutputStream.flush();
                    listener.onSuccess(moduleName);
                } catch (Exception e) {
                    // An exception thrown by onProgress or onSuccess also lands here, so the
                    // listener can get onFailure after onSuccess.
                    listener.onFailure();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }


    /**
     * This method returns the file name from the file link.
     * The method looks for the last slash '/' in the file link (url)
     *
     * @param url of the file
     * @return - returns the file name
     */
    @NonNull
    private String getFileName(String url) {
        // Keeps everything after the last '/', so "a/b/pkg.zip" gives "pkg.zip", and a string with
        // no slash comes back whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
