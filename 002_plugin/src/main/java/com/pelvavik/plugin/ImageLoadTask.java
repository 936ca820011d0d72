/*
 * Loads an image into an ImageView in the background through AsyncTask. doInBackground shows a
 * loading drawable via publishProgress, fetches the file through FileCache2 and decodes a bitmap
 * into the ImageLoadParams object. onPostExecute sets that bitmap, or the loading drawable, on the
 * view, clears the references and reports the outcome to LoadCallbackImpl. The same params object
 * carries the state from the background thread to the main thread.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

public final class ImageLoadTask extends AsyncTask<Object, Object, Object> {
    /**
     * Expects a context, the load parameters and a callback. Fetches the image file
     * and decodes it; returns the parameters and the callback.
     */
    @Override
    public Object doInBackground(Object[] args) {
        // Declared before the try so the catch can still return whatever was read before the
        // failure.
        LoadCallback callback = null;
        ImageLoadParams params = null;
        Object[] result;
        try {
            Context context = (Context) args[0];
            params = (ImageLoadParams) args[1];
            callback = (LoadCallback) args[2];
            WeakReference<ImageView> imageViewRef = params.imageViewRef;
            // Triggers onProgressUpdate on the main thread, which shows the loading image before
            // the download starts.
            publishProgress(params);
            File file = FileCache2.getCachedFile(context, params.url);
            if (file != null && imageViewRef != null) {
                // With fixedSize, the bitmap is decoded to the requested width and height.
                // Otherwise the size comes from the ImageView, which may already have been
                // collected and so be passed as null.
                params.bitmap = params.fixedSize
                        ? ImageLoadParams.decodeBitmap(file.getAbsolutePath(), params.width, params.height)
                        : ImageLoadParams.decodeBitmap(file.getAbsolutePath(), imageViewRef.get());
            }
            result = new Object[]{params, callback};
        } catch (Exception e) {
            // Returns the same pair on error, so onPostExecute still reaches the callback.
            result = new Object[]{params, callback};
        }
        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        boolean success = false;
        LoadCallback callback = null;
        if (o != null) {
            try {
                Object[] results = (Object[]) o;
                ImageLoadParams params = (ImageLoadParams) results[0];
                callback = (LoadCallback) results[1];
                // The view is updated only while it is still alive. A collected view still counts
                // as success.
                if (params.imageViewRef != null && params.imageViewRef.get() != null) {
                    Context context = params.imageViewRef.get().getContext();
                    if (params.bitmap != null) {
                        params.imageViewRef.get().setImageBitmap(params.bitmap);
                    } else if (params.showLoading) {
                        params.imageViewRef.get()
                                .setImageResource(context.getResources()
                                .getIdentifier("adx_image_loading_shape", "drawable", context.getPackageName()));
                    }
                    // Drops the view reference so params no longer holds the view after the task
                    // finishes.
                    params.imageViewRef = null;
                }
                // Clears the bitmap reference from params after it has been handed to the view.
                params.bitmap = null;
                success = true;
            } catch (Exception e) {
                // the callback still learns of the failure
                success = false;
            } catch (Throwable t) {
                // For errors that are not Exceptions, the callback is told of the failure before
                // the error is rethrown.
                if (callback != null) {
                    LoadCallbackImpl callbackImpl = (LoadCallbackImpl) callback;
                    try {
                        callbackImpl.onLoadFinished(false);
                    } catch (Exception e) {
                    }
                }
                throw t;
            }
        }
        // No one is notified when the result is null or when the failure came before the callback
        // was read.
        if (callback == null) {
            return;
        }
        LoadCallbackImpl callbackImpl = (LoadCallbackImpl) callback;
        try {
            callbackImpl.onLoadFinished(success);
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        try {
            ImageLoadParams imageLoadParams = (ImageLoadParams) values[0];
            // showLoading decides whether the placeholder drawable is shown. A view that has been
            // cleared is skipped.
            if (imageLoadParams.showLoading && imageLoadParams.imageViewRef.get() != null) {
                Context context = imageLoadParams.imageViewRef.get().getContext();
                imageLoadParams.imageViewRef.get()
                        .setImageResource(context.getResources()
                        .getIdentifier("adx_image_loading_shape", "drawable", context.getPackageName()));
            }
        } catch (Exception e) {
        }
    }
}
