/*
 * Fetches a decoded image for a URL through the Fresco image pipeline and hands a resized copy to
 * a callback. loadBitmap subscribes to the pipeline's data source. On a result it scales the
 * bitmap, closes the source and then calls either onSuccess or onFailure. Callbacks run on
 * whatever thread delivers the result, because the subscriber is registered with the caller-thread
 * executor.
 */
package com.lornelio.malt.databinding;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

public class BitmapLoader {

    public static void loadBitmapDefault(Context context, String url, BitmapCallback callback) {
        // 90 asks for a 90x90 square, so a 180x120 image comes back as 90x90 without keeping its
        // aspect ratio.
        loadBitmap(context, url, callback, 90);
    }

    public static void loadBitmap(Context context, String url, BitmapCallback callback, int size) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        DataSource dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                Bitmap resultBitmap = null;
                if (dataSource != null && !dataSource.isClosed() && bitmap != null) {
                    try {
                        // A non-zero size forces a size x size square, while zero keeps the source
                        // width and height. Any exception while scaling leaves resultBitmap null,
                        // which is then reported as a failure.
                        if (size != 0) {
                            resultBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
                        } else {
                            resultBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // The source is closed on both the result path and the failure path before the
                // callback is invoked. A null callback only skips the notification.
                if (dataSource != null) {
                    dataSource.close();
                }
                if (callback != null) {
                    if (resultBitmap == null) {
                        callback.onFailure();
                    } else {
                        callback.onSuccess(resultBitmap);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }
}
