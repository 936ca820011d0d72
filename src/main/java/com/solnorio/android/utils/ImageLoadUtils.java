/*
 * Loads url images into ImageViews through Glide with DiskCacheStrategy.ALL. For an empty url it
 * clears any pending request for the view and shows a fixed placeholder instead. getResizedUrl
 * passes through to GlideUtils.appendResizeParamByColumns, so its size suffix depends on the
 * screen-width buckets there.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnorio.android.user.library.R;

public class ImageLoadUtils {
    public static String getResizedUrl(String url, int columns) {
        return GlideUtils.appendResizeParamByColumns(url, columns);
    }

    /**
     * 通用的图片加载方法，可以加载到View对象中的ImageView中
     *
     * @param container View对象
     * @param imageUrl  图片链接
     */
    public static void loadImageIntoView(View container, String imageUrl) {
        // A View that is not an ImageView is ignored.
        if (container instanceof ImageView) {
            ImageView imageView = (ImageView) container;
            Context context = CommonUtils.getActivity(container.getContext());

            if (!TextUtils.isEmpty(imageUrl)) {
                // A url with no live activity does nothing, and the previous image stays.
                if (CommonUtils.isContextAlive(context)) {
                    com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .apply(requestOptions)
                            .into(imageView);
                }
            } else {
                // Clearing first cancels any request still running for this view, so a late result
                // cannot replace the placeholder. Glide.with rejects a destroyed activity, so the
                // clear goes through the application context.
                Glide.with(container.getContext().getApplicationContext()).clear(imageView);
                imageView.setImageResource(R.drawable.img_placeholder_default);
            }
        }
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl, int placeholderResId) {
        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderResId);
            // Liveness is checked on the resolved activity, but the request is bound to the view's
            // own context.
            Context context = CommonUtils.getActivity(imageView.getContext());
            if (CommonUtils.isContextAlive(context)) {
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .load(imageUrl).apply(requestOptions)
                        .into(imageView);
            }
        } else {
            // The clear always runs, but the placeholder is set only when the view's own context
            // passes isContextAlive.
            Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
            if (imageView != null && CommonUtils.isContextAlive(imageView.getContext())) {
                imageView.setImageResource(placeholderResId);
            }
        }
    }
}
