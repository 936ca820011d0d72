/*
 * Adapts Glide to the Unicorn GIF loader interface: each call loads the given URI into the target
 * ImageView through the stored application context, and a null URI or MIME type returns without
 * loading anything.
 */
package com.ixderia.qiyu_service.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

import java.io.Serializable;

public class GlideGifImagerLoader implements UnicornGifImageLoader, Serializable {

    Context appContext;

    public GlideGifImagerLoader(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    public void loadGifImage(final String uri, final ImageView imageView, String mimeType) {
        if (uri == null || mimeType == null) {
            return;
        }

        Glide.with(appContext).load(uri).into(imageView);
    }
}
