/*
 * Bridges Unicorn image requests to Glide. loadImage decodes the URI as a Bitmap into a
 * CustomTarget sized from the requested width and height, then hands the bitmap to the caller's
 * listener once it is ready.
 */
package com.ixderia.qiyu_service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context appContext;

    public GlideImageLoader(Context appContext) {
        // Keeps the application context rather than the caller's context, so Glide scopes these
        // requests to the application lifecycle instead of an activity's.
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener loaderListener) {

        // Integer.MIN_VALUE: load at original size
        if (width <= 0) {
            // Zero or negative sizes, for example a width of 0, are replaced here before they
            // reach the target.
            width = Integer.MIN_VALUE;
        }

        if (height <= 0) {
            height = Integer.MIN_VALUE;
        }

        // A new anonymous target is made for each call. It captures loaderListener from the
        // enclosing method, which is why that parameter is final.
        Glide.with(appContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                deliverBitmap(resource, transition);
                return;
            }

            // If the listener is null, Glide still loads the bitmap, but no one receives it.
            public void deliverBitmap(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                if (loaderListener != null) {
                    loaderListener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }
        });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String s, int i, int i1) {
        return null;
    }
}
