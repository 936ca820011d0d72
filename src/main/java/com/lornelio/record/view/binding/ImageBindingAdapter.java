/*
 * Provides data-binding adapters: two map booleans onto a view's visibility and selected state,
 * and two load images with Glide. loadMediaImage picks a URL from a media object, preferring a
 * video's cover and falling back to its playable URL, and passes it to loadImageUrl. loadImageUrl
 * shows the default placeholder for a null or empty URL and otherwise starts a cropped,
 * disk-cached load.
 */
package com.lornelio.record.view.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.record.R;

public class ImageBindingAdapter {

  /**
   * 控制View的显示隐藏
   */
  @BindingAdapter(value = {"isVisible"})
  public static void setViewVisible(View view, boolean isShow) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
    view.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  /**
   * 控制View的选中状态
   */
  @BindingAdapter(value = {"setSelected"})
  public static void setViewSelected(View view, boolean isShow) {
    view.setSelected(isShow);
  }

  @BindingAdapter(value = {"loadImageOrSurface"})
  public static void loadMediaImage(ImageView imageView, MaltMediaMO maltMediaMO) {
    if (imageView == null) {
      return;
    }
    // No media object shows the placeholder through the empty-URL branch of loadImageUrl.
    if (maltMediaMO == null) {
      loadImageUrl(imageView, null);
      return;
    }
    if (maltMediaMO.isVideo()) {
      String cover = maltMediaMO.getVideoCoverUrl();//视频封面
      // A video with no cover falls back to its playable URL, the same URL used for still images.
      if (!TextUtils.isEmpty(cover)) {
        loadImageUrl(imageView, cover);
      } else {
        loadImageUrl(imageView, maltMediaMO.getPlayableUrl());
      }
    } else {
      loadImageUrl(imageView, maltMediaMO.getPlayableUrl());
    }
  }

  @BindingAdapter(value = {"loadImage"})
  public static void loadImageUrl(ImageView imageView, String url) {
    if (!TextUtils.isEmpty(url)) {
      // Caches on disk, crops to fill the view and shows the placeholder until the image arrives.
      RequestOptions options = new RequestOptions()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .centerCrop()
              .dontAnimate()
              .placeholder(R.drawable.img_placeholder_default);

      if (null != imageView.getContext()) {
        Glide.with(imageView.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .apply(options)
                .into(imageView);
      } else {
        imageView.setImageResource(R.drawable.img_placeholder_default);
      }
    } else {
      // With no URL, the placeholder is set directly and no Glide request is started.
      imageView.setImageResource(R.drawable.img_placeholder_default);
    }
  }
}
