/*
 * Loads image URLs into ImageViews through Glide for layouts. A null or empty URL, or a view
 * without a context, shows a fixed drawable instead. Both adapters follow the same flow and differ
 * only in their placeholder. ItemBindingAdapters also calls loadImage directly for media
 * thumbnails.
 */
package com.ixderia.growth_book.databinding;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixderia.growth_book.R;

public class AvatarBindingAdapters {

    @BindingAdapter("avatarUrl")
    public static void setAvatarUrl(ImageView imageView, String avatarUrl) {
        // TextUtils.isEmpty is true for both null and "", so either one skips Glide and shows the
        // default avatar straight away.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // Caches on disk with DiskCacheStrategy.ALL and center-crops to the view's bounds. The
            // placeholder shows while the request is in flight.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.dooluu_default_avatar);
            if (imageView.getContext() != null) {
                // The request is tied to the view's context and cross-fades over 500 ms once the
                // image arrives.
                Glide.with(imageView.getContext()).load(avatarUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.dooluu_default_avatar);
            }

        } else {
            imageView.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }

    /**
     * Same flow as setAvatarUrl but with the general image placeholder. It is also reached
     * directly from setLoadImageOrSurface.
     */
    @BindingAdapter("loadImage")
    public static void loadImage(ImageView imageView, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.img_placeholder_default);
            if (imageView.getContext() != null) {
                Glide.with(imageView.getContext()).load(imgUrl)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .apply(options)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.img_placeholder_default);
            }
        } else {
            imageView.setImageResource(R.drawable.img_placeholder_default);
        }
    }
}
