/*
 * Downloads a file over HTTP with OkHttp and streams it to disk, reporting progress, success or
 * failure through a DownloadListener. One lazily created instance shares a single OkHttpClient.
 * Each download is enqueued, so the listener methods run on OkHttp's callback thread, not the
 * caller's. On an error while fetching or writing, the file at the target path is deleted before
 * onFailure is called.
 */
package com.jalriza.shadow;

import android.text.TextUtils;
import android.util.Log;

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

public class PluginDownloader {
    private static PluginDownloader instance;
    private final OkHttpClient client;

    public static PluginDownloader getInstance() {
        if (instance == null)
            instance = new PluginDownloader();
        return instance;
    }

    private PluginDownloader() {
        client = new OkHttpClient();
    }

    public void download(String url, String destFileDir, DownloadListener listener) {
        // An empty name makes the other overload take the file name from the last segment of the
        // URL.
        download(url, destFileDir, "", listener);
    }

    public void download(String url, String destFileDir, String destFileName, DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(String.valueOf(e.getLocalizedMessage()));
                Log.e("ShadowHelper", "download.onFailure=" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];
                int length;
                long current = 0;
                InputStream stream = null;
                FileOutputStream fos = null;
                // These run before the try block, so an IOException from ensureDirectory leaves
                // onResponse without reaching the listener.
                String filePath = ensureDirectory(destFileDir);
                String fileName = TextUtils.isEmpty(destFileName) ? getFileName(url) : destFileName;
                try {
                    // A status outside 200 to 299 becomes an IOException, so it takes the same
                    // cleanup path as a failed read.
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    stream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, which turns off the
                    // progress reports below.
                    final long total = response.body().contentLength();
                    File file = new File(filePath, fileName);
                    fos = new FileOutputStream(file);
                    while ((length = stream.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                        current += length;
                        // Progress is a percentage computed in floats: 1024 of 4096 bytes gives
                        // 0.25 * 100 = 25. A total of 0 or less means the length is unknown, so no
                        // progress is reported.
                        if (total > 0)
                            listener.onProgress((int) (current * 1.0f / total * 100));
                    }
                    fos.flush();
                    listener.onSuccess(file);
                } catch (Exception e) {
                    // Deletes whatever file sits at the target path, including one left by an
                    // earlier download if the failure came before the new stream was opened.
                    final File file = new File(filePath, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    listener.onFailure(e.getLocalizedMessage());
                } finally {
                    if (stream != null)
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                }
            }
        });
    }

    /**
     * mkdirs returns false when the directory already exists or cannot be made; createNewFile is
     * then tried on the same path and its result ignored, and the absolute path is returned either
     * way.
     */
    private String ensureDirectory(String destFileDir) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }
        return dir.getAbsolutePath();
    }

    @NonNull
    private String getFileName(String url) {
        // Takes the text after the last slash, so "files/plugin.apk?v=2" gives "plugin.apk?v=2";
        // with no slash, lastIndexOf gives -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface DownloadListener {
        void onProgress(int progress);
        void onSuccess(File file);
        void onFailure(String errorInfo);
    }
}
