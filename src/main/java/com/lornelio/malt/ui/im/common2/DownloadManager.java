/*
 * Downloads a URL into a file through one shared OkHttpClient and reports failure, progress and
 * completion through DownloadListener2. download enqueues the request. The callback, which OkHttp
 * runs on its own worker thread rather than the main thread, ensures the target directory, picks
 * the file name and streams the body to disk in 2 KB chunks. cancelAll cancels every queued and
 * running call on that client.
 */
package com.lornelio.malt.ui.im.common2;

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

public class DownloadManager {

  /**
   * Created lazily on the first getInstance call.
   */
  private static DownloadManager instance;

  public static DownloadManager getInstance() {
    if (instance == null) {
      instance = new DownloadManager();
    }
    return instance;
  }

  // 创建 OkHttpClient 对象
  private final OkHttpClient client = new OkHttpClient();

  private DownloadManager() {
  }

  // 发送异步请求（下载文件）
  public void download(String url, String path, String fileName, final DownloadListener2 listener) {
    Request request = new Request.Builder().url(url).build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Network or connection errors end here, including a cancellation that happens before any
        // response arrives.
        listener.onFailure();
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        String downloadDirPath;
        try {
          // The response is closed by hand on this early exit because its body stream has not been
          // opened yet.
          downloadDirPath = ensureDirectory(path);
        } catch (IOException e) {
          response.close();
          listener.onFailure();
          return;
        }
        String fileName1;
        if (TextUtils.isEmpty(fileName)) {
          fileName1 = getFileName(url);
        } else {
          fileName1 = fileName;
        }
        try {
          is = response.body().byteStream();
          // A non-2xx status is turned into an IOException, so the catch below reports onFailure
          // instead of writing the error body to disk.
          if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
          }
          long sum = 0;
          long total = response.body().contentLength();
          File file = new File(downloadDirPath, fileName1);
          fos = new FileOutputStream(file);
          while ((len = is.read(buf)) != -1) {
            fos.write(buf, 0, len);
            sum += len;
            // Percent of bytes received, computed in float and truncated to int. For example, 1024
            // of 4096 gives 25.
            int progress = (int) (sum * 1.0f / total * 100);
            // 下载中
            listener.onProgress(progress);
          }
          fos.flush();
          listener.onComplete(file);
        } catch (Exception e) {
          // 下载失败时删除残留文件
          File file_ = new File(downloadDirPath, fileName1);
          if (file_.exists()) {
            file_.delete();
          }
          listener.onFailure();
        } finally {
          // Closing the body's byte stream also releases the response.
          try {
            if (is != null) {
              is.close();
            }
          } catch (IOException e) {
          }
          try {
            if (fos != null) {
              fos.close();
            }
          } catch (IOException e) {
          }
        }
      }
    });
  }

  public void cancelAll() {
    if (client != null) {
      // Cancelled calls end in onFailure or in the read failing, so their listeners receive
      // onFailure.
      client.dispatcher().cancelAll();
    }
  }

  /**
   * mkdirs returns false both when the directory already exists and when it cannot be made.
   * createNewFile then returns false quietly for an existing path, so the path of an existing
   * directory is still returned. An IOException from createNewFile makes the caller report
   * onFailure.
   */
  private String ensureDirectory(String path) throws IOException {
    File file = new File(path);
    if (!file.mkdirs()) {
      file.createNewFile();
    }
    return file.getAbsolutePath();
  }

  /**
   * 获取文件名
   *
   */
  @NonNull
  private String getFileName(String path) {
    int separatorIndex = path.lastIndexOf("/");
    return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1);
  }

  public interface DownloadListener2 {

    void onFailure();

    void onProgress(int progress);

    void onComplete(File file);
  }
}
