/*
 * Points a Fresco DraweeView at an image address, skipping with a warning when Fresco has not been
 * initialised.
 */
package com.evrilin.android.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;

/**
 * 图片加载（Fresco）。空地址清空图片；Fresco 未初始化时只记日志。
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(DraweeView<?> view, String url) {
        if (view == null) {
            return;
        }
        if (!Fresco.hasBeenInitialized()) {
            Logger2.logWarn(ImageLoader.class, "Fresco not initialised, image skipped: " + url);
            return;
        }
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        // Passing the old controller lets Fresco reuse it instead of starting from nothing on each
        // load.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .build());
    }
}
