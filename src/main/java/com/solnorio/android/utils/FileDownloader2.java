/*
 * Downloads a URL to a local file through one shared OkHttp client and reports progress,
 * completion or failure to a DownloadListener2. download enqueues the request asynchronously, so
 * listener calls run on OkHttp's callback thread, not the caller's. On a successful response it
 * prepares the target directory and takes the file name from the argument or from the URL's last
 * path segment. It then streams the body in 2 KB chunks, reporting a percentage after each chunk.
 */
package com.solnorio.android.utils;

import android.text.TextUtils;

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

    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    private static FileDownloader2 instance;
    /**
     * One client for all downloads, so connections and its thread pool are reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * 获取单例对象
     */
    public static FileDownloader2 getInstance(){
        if (instance == null) {
            instance = new FileDownloader2();
        }
        return instance;
    }

    private FileDownloader2(){
    }

    /**
     * 文件下载
     *
     * @param url      文件URL路径
     * @param filePath 文件下载到本地保存本地路径
     */
    public void download(final String url, final String filePath, String fileName, final DownloadListener2 listener){
        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status closes the response and reports failure without touching
                // the file system.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                final String fPath;
                try {
                    // A directory failure also closes the response, since its body will never be
                    // read.
                    fPath = createDir( filePath );
                } catch (IOException e) {
                    response.close();
                    listener.onFailure();
                    return;
                }
                String fName = "";
                // A null or empty fileName falls back to the text after the URL's last slash, so a
                // URL ending in /a.apk saves as a.apk.
                if ( TextUtils.isEmpty( fileName )) {
                    fName = fileNameFromUrl(url);
                } else {
                    fName = fileName;
                }

                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and the progress values
                    // are then negative.
                    long total = response.body().contentLength();
                    File file = new File(fPath, fName);
                    fos = new FileOutputStream(file);
                    long sum = 0;

                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: 1024 of 4096 bytes gives (int)(0.25 * 100) = 25. The float
                        // factor keeps the division from truncating to 0.
                        int progress = (int) (sum * 1.0f / total * 100);

                        listener.onProgress( progress );
                    }
                    fos.flush();
                    // onComplete fires after the flush but before the finally block closes both
                    // streams.
                    listener.onComplete(file);
                } catch (Exception e) {
                    // Any failure deletes the partly written file before onFailure is called.
                    File file = new File(fPath, fName);
                    if (file.exists()) {
                        file.delete();
                    }
                    listener.onFailure();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 创建目录
     */
    private String createDir(String path) throws IOException {
        File file = new File(path);
        // mkdirs returns false when the directory already exists. createNewFile then does nothing
        // for that existing path, and the absolute path is returned in both cases.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        String s = file.getAbsolutePath();

        return s;
    }

    /**
     * 获取文件名称
     */
    @NonNull
    private String fileNameFromUrl(String url) {
        // With no slash, lastIndexOf gives -1 and the whole URL becomes the name.
        return url.substring( url.lastIndexOf( "/" ) + 1 );
    }

    /**
     * Callbacks arrive on the OkHttp callback thread. onProgress can fire many times per download,
     * and exactly one of onComplete or onFailure follows a readable response.
     */
    public interface DownloadListener2 {
        void onFailure();

        void onComplete(File file);

        void onProgress(int progress);
    }
}
