/*
 * Downloads a picture on TaskExecutor's background thread and decodes it with BitmapFactory. It
 * then sets the picture on the view from the UI thread and reports success through the stored
 * SuccessCallback.
 */
package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.norvabex.sspsdk.executor.TaskExecutor;
import com.norvabex.sspsdk.http.HttpUtils;
import com.norvabex.sspsdk.ssp.splash.SuccessCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * An ImageView that loads its picture from a URL; the load callback hears once it shows.
 */
public class QYNiceImageView extends ImageView {

    private SuccessCallback loadCallback;

    public QYNiceImageView(Context context) {
        super(context);
    }

    public void setLoadCallback(SuccessCallback callback) {
        loadCallback = callback;
    }

    public void loadUrl(String url) {
        TaskExecutor.getInstance().execute(() -> {
            Bitmap bitmap = null;
            // A null connection, or a failed read or decode, leaves bitmap null; then nothing is
            // shown and the callback is never called.
            HttpURLConnection connection = HttpUtils.getConnection(url, "GET", null);
            if (connection != null) {
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // no picture
                } finally {
                    connection.disconnect();
                }
            }
            // Copied into a final local because the lambda below can only capture effectively
            // final values.
            Bitmap result = bitmap;
            TaskExecutor.getInstance().runOnUiThread(() -> {
                if (result != null) {
                    setImageBitmap(result);
                    // The callback is read when the picture is set, so a callback set after
                    // loadUrl but before the load finishes is still called.
                    if (loadCallback != null) {
                        // 1: the creative rendered
                        loadCallback.onSuccess(1);
                    }
                }
            });
        });
    }
}
