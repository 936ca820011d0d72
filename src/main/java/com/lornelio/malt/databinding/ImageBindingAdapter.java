/*
 * Binds image sources to ImageView and SimpleDraweeView through data binding attributes, loading
 * remote or local pictures with Glide or Fresco. Most adapters take a URL or a model (media item,
 * feed item, face record) and pick the string to show. Some then rewrite it with a resize query
 * sized from ImageBindingUtils.getScreenWidth(). The result goes to a Glide request with disk
 * caching and a placeholder, or to a Fresco controller with resize options. Several adapters
 * delegate to others: the media thumbnails fall back to setImageGlideThumbnail, and cloudImage
 * reuses setCloudImageHeader. Depending on the adapter, empty input either shows a default
 * drawable or leaves the view untouched.
 */
package com.lornelio.malt.databinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.utils.CropTransformation;
import com.solnorio.android.common.DensityUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Holds only static binding adapters with no shared fields, so each call builds its own request
 * options.
 */
public class ImageBindingAdapter {
    @BindingAdapter("imageFitUrlNull")
    public static void setImageFitUrl(ImageView view, String url) {
        // Empty or null URLs leave the view as it is here, whereas setAvatarUrl shows the default
        // avatar for them.
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(url)) {
                // Relative paths get the base address and a resize parameter sized to the screen
                // width. For example, with a 1080 px screen "u/1.jpg" becomes userInfoBaseUrl +
                // "u/1.jpg?x-oss-process=image/resize,s_1080", and the check below then leaves it
                // alone.
                if (!url.startsWith("http")) {
                    url = OssUploader.userInfoBaseUrl + url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
                }
                if (!url.contains("?x-oss-process")) {
                    url = url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
                }
                // Circle crop without centerCrop; the avatar drawable shows while loading.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .placeholder(R.drawable.dooluu_default_avatar);
                // A null context falls back to the default avatar instead of starting a Glide
                // request.
                if (view.getContext() != null) {
                    Glide.with(view.getContext())
                            .asBitmap()
                            .load(url)
                            .apply(options)
                            .into(view);
                } else {
                    view.setImageResource(R.drawable.dooluu_default_avatar);
                }
            } else {
                view.setImageResource(R.drawable.dooluu_default_avatar);
            }
        }
    }

    /**
     * Skips empty URLs so the current image stays; otherwise it behaves exactly like avatarUrl.
     */
    @BindingAdapter("imageUrlNull")
    public static void setImageUrlOrNull(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            setAvatarUrl(view, url);
        }
    }

    /**
     * Passes every value, empty ones included, to setAvatarUrl, so an empty URL here resets the
     * view to the default avatar.
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        setAvatarUrl(view, url);
    }

    /**
     * 头像，圆形裁剪
     *
     * @param view image
     * @param url  url
     */
    @BindingAdapter("avatarUrl")
    public static void setAvatarUrl(ImageView view, String url) {
        // Uses the same URL rewriting as imageFitUrlNull, so relative and unprocessed URLs are
        // turned into screen-width resize requests before loading.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = OssUploader.userInfoBaseUrl + url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
            }
            if (!url.contains("?x-oss-process")) {
                url = url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            // view.getContext() is checked before Glide.with; with no context the default avatar
            // is set directly.
            if (view.getContext() != null) {
                Glide.with(view.getContext())
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(view);
            } else {
                view.setImageResource(R.drawable.dooluu_default_avatar);
            }
        } else {
            // Empty input shows the default avatar, replacing whatever image the view held.
            view.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }

    /**
     * Same URL rewriting as setAvatarUrl, but keeps a rectangular centre crop. It uses the generic
     * image drawable for loading, for a null context and for empty input.
     */
    @BindingAdapter(value = {"imageRectangleLoader"})
    public static void setImageRectangle(@NonNull ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = OssUploader.userInfoBaseUrl + url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
            }
            if (!url.contains("?x-oss-process")) {
                url = url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.dooluu_default_image);
            if (view.getContext() != null) {
                Glide.with(view.getContext())
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(view);
            } else {
                view.setImageResource(R.drawable.dooluu_default_image);
            }
        } else {
            view.setImageResource(R.drawable.dooluu_default_image);
        }
    }

    /**
     * Loads the URL as given, with no base address or resize suffix, clipped to a circle; empty
     * input shows the default avatar.
     */
    @BindingAdapter("iconUrl2")
    public static void setIconUrl(@NonNull ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        } else {
            view.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }

    /**
     * All three attributes must be bound; the picture is decoded at the given width and height in
     * pixels.
     */
    @BindingAdapter(value = {"ossUrl", "width", "height"})
    public static void setOssUrl(@NonNull ImageView imageView, String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .error(R.drawable.img_placeholder_default);
            // The result goes to a custom target, so Glide does not set the image source itself;
            // the loaded drawable becomes the view's background.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            // The target is untyped, so the resource is cast to Drawable; the
                            // request has no asBitmap call, so Glide delivers a Drawable.
                            setDrawable((Drawable) resource, transition);
                        }

                        public void setDrawable(Drawable resource, Transition<? super Drawable> transition) {
                            imageView.setBackground(resource);
                        }
                    });
        } else {
            // Empty input sets the placeholder as the image source, not the background, so a
            // background from an earlier load stays behind it.
            imageView.setImageResource(R.drawable.img_placeholder_default);
        }
    }

    /**
     * No crop is applied, and empty input leaves the view untouched.
     */
    @BindingAdapter("imageUrl2")
    public static void setImageUrlPlaceholder(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_default);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * 展示人脸
     */
    @BindingAdapter("faceImage")
    public static void setFaceImage(ImageView view, FaceCatalog catalog) {
        // A null catalog or a missing file name leaves the view unchanged.
        if (catalog != null) {
            // Any positive crop bound means the face is cut out of the full photo; when all four
            // are zero or below, the separate face image file is shown instead.
            if (catalog.left > 0 || catalog.right > 0 || catalog.top > 0 || catalog.bottom > 0) {
                if (!TextUtils.isEmpty(catalog.photoFile)) {
                    // CropTransformation receives left, top, right, bottom in that order, which is
                    // not the order the fields are tested in above.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.img_placeholder_default)
                            .apply(RequestOptions.bitmapTransform(
                                    new CropTransformation(catalog.left, catalog.top, catalog.right, catalog.bottom)));
                    Glide.with(view.getContext())
                            .asBitmap()
                            .load(catalog.photoFile)
                            .apply(options)
                            .into(view);
                }
            } else {
                if (!TextUtils.isEmpty(catalog.faceFile)) {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.img_placeholder_default);
                    Glide.with(view.getContext())
                            .asBitmap()
                            .load(catalog.faceFile)
                            .apply(options)
                            .into(view);
                }
            }
        }
    }

    /**
     * sizeMultiplier(0.75f) decodes at three quarters of the view size, for example 300 x 300 px
     * for a 400 x 400 px view.
     */
    @BindingAdapter("imageGlide")
    public static void setImageGlide(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .sizeMultiplier(0.75f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder_default);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    @BindingAdapter("imageGlideWithLoading")
    public static void setImageGlideWithLoading(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Context context = view.getContext();
            // The spinner is built per call and used as the placeholder drawable.
            CircularProgressDrawable circularProgressDrawable =
                    new CircularProgressDrawable(context);
            // Stroke width and centre radius are given in pixels, not dp.
            circularProgressDrawable.setStrokeWidth(9f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.color_ccffffff));
            // start() is needed, or the placeholder would show as a still arc.
            circularProgressDrawable.start();
            RequestOptions options = new RequestOptions()
                    .sizeMultiplier(0.75f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(circularProgressDrawable);
            // Without asBitmap the request yields a Drawable, so animated images can play once
            // loaded.
            Glide.with(view.getContext())
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    @BindingAdapter("localMediaGlide")
    public static void setLocalMediaGlide(@NonNull ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // override(160, 160) combined with sizeMultiplier(0.5f) gives an 80 x 80 px decode,
            // whatever the view's size.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.img_placeholder_default)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(160, 160);
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The bitmap is wrapped in a RoundedBitmapDrawable with an 8 px corner
                            // radius rather than set directly.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(8.0f);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Glide thumbnail at 0.8 of the view size; the Fresco thumbnail adapters use it as their
     * fallback for non-remote paths.
     */
    @BindingAdapter("imageGlideThumbnail")
    public static void setImageGlideThumbnail(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .sizeMultiplier(0.8f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder_default);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }


    @BindingAdapter(value = {"resGlideCorner", "radius"})
    public static void setResGlideCorner(ImageView view, int resId, int radius) {
        // Zero or negative ids are skipped, leaving the view unchanged.
        if (resId > 0) {
            // The 50 dp edge is converted to pixels (150 px at density 3) and used for both width
            // and height. The radius is likewise given in dp, so 4 dp becomes 12 px at that
            // density.
            int w = DensityUtils.dip2px(view.getContext(), 50f);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.image_placeholder)
                    .apply(RequestOptions.bitmapTransform(
                            new RoundedCorners(DensityUtils.dip2px(view.getContext(), radius))));

            // Options are applied in two steps; the second adds the w x w size override to the
            // rounded-corner options.
            Glide.with(view.getContext())
                    .load(resId)
                    .apply(options)
                    .apply(RequestOptions.overrideOf(w, w))
                    .into((view));
        }
    }

    @BindingAdapter("imageFrescoThumbnail")
    public static void setImageFrescoThumbnail(SimpleDraweeView view, MaltMediaMO media) {
        // A null media item leaves the view unchanged.
        if (media != null) {
            // A path equal to the marker add_img_default shows the add-picture drawable instead of
            // loading anything.
            if ("add_img_default".equals(media.path)) {
                view.setImageResource(R.drawable.add_img_default);
            } else if (media.isImage()) {
                // Images with a URL go through Fresco, resized to a quarter of the screen width on
                // each side, for example 270 x 270 px on a 1080 px screen.
                if (!TextUtils.isEmpty(media.getUrl())) {
                    Uri uri = Uri.parse(media.getUrl());
                    int width = ImageBindingUtils.getScreenWidth() / 4;
                    int height = ImageBindingUtils.getScreenWidth() / 4;
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
                    // setOldController lets Fresco reuse the view's current controller rather than
                    // start from a fresh one on each bind.
                    view.setController(Fresco.newDraweeControllerBuilder()
                            .setOldController(view.getController())
                            .setImageRequest(request)
                            .build());
                } else if (!TextUtils.isEmpty(media.path)) {
                    // With no URL, the local path is shown through Glide, which works because
                    // SimpleDraweeView is an ImageView.
                    setImageGlideThumbnail(view, media.path);
                }
            } else if (media.isVideo()) {
                // Videos prefer the surface frame: remote surface URLs load through Fresco
                // directly, other values through Glide.
                if (media.surface != null && !TextUtils.isEmpty(media.surface.getUrl())) {
                    String url = media.surface.getUrl();
                    if (url.startsWith("http")) {
                        view.setImageURI(url);
                    } else {
                        setImageGlideThumbnail(view, url);
                    }
                } else if (!TextUtils.isEmpty(media.cover) && media.cover.startsWith("http")) {
                    // A remote cover is used only when there is no usable surface.
                    view.setImageURI(media.cover);
                } else if (TextUtils.isEmpty(media.getUrl()) && !TextUtils.isEmpty(media.path)) {
                    // The local video file is used only while the item has no URL; an item with a
                    // URL but no surface or cover loads nothing here.
                    Uri uri = Uri.fromFile(new File(media.path));
                    int width = ImageBindingUtils.getScreenWidth() / 4;
                    int height = ImageBindingUtils.getScreenWidth() / 4;
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
                    view.setController(Fresco.newDraweeControllerBuilder()
                            .setOldController(view.getController())
                            .setImageRequest(request)
                            .build());
                }
            }
        }
    }

    /**
     * Same selection as imageFrescoThumbnail except for videos without a surface or remote cover.
     * Their URL is loaded through Glide, and the local path is reached only when there is no URL.
     */
    @BindingAdapter("imageFrescoThumbnail4Evaluate")
    public static void setImageFrescoThumbnail4Evaluate(SimpleDraweeView view, MaltMediaMO media) {
        if (media != null) {
            if ("add_img_default".equals(media.path)) {
                view.setImageResource(R.drawable.add_img_default);
            } else if (media.isImage()) {
                if (!TextUtils.isEmpty(media.getUrl())) {
                    Uri uri = Uri.parse(media.getUrl());
                    int width = ImageBindingUtils.getScreenWidth() / 4;
                    int height = ImageBindingUtils.getScreenWidth() / 4;
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
                    view.setController(Fresco.newDraweeControllerBuilder()
                            .setOldController(view.getController())
                            .setImageRequest(request)
                            .build());
                } else if (!TextUtils.isEmpty(media.path)) {
                    setImageGlideThumbnail(view, media.path);
                }
            } else if (media.isVideo()) {
                if (media.surface != null && !TextUtils.isEmpty(media.surface.getUrl())) {
                    String url = media.surface.getUrl();
                    if (url.startsWith("http")) {
                        view.setImageURI(url);
                    } else {
                        setImageGlideThumbnail(view, url);
                    }
                } else if (!TextUtils.isEmpty(media.cover) && media.cover.startsWith("http")) {
                    view.setImageURI(media.cover);
                } else if (!TextUtils.isEmpty(media.getUrl())) {
                    setImageGlideThumbnail(view, media.getUrl());
                } else if (!TextUtils.isEmpty(media.path)) {
                    Uri uri = Uri.fromFile(new File(media.path));
                    int width = ImageBindingUtils.getScreenWidth() / 4;
                    int height = ImageBindingUtils.getScreenWidth() / 4;
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
                    view.setController(Fresco.newDraweeControllerBuilder()
                            .setOldController(view.getController())
                            .setImageRequest(request)
                            .build());
                }
            }
        }
    }

    @BindingAdapter("cloudImageHeader")
    public static void setCloudImageHeader(SimpleDraweeView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The quarter width is computed before concatenation because / binds tighter than +.
            // With a 1080 px screen, a URL already carrying a processing query gets ",w_270"
            // appended to it; any other URL gets "?x-oss-process=image/resize,s_270".
            Uri uri = Uri.parse(url.contains("?x-oss-process") ? url + ",w_" + ImageBindingUtils.getScreenWidth() / 4
                    : url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth() / 4);
            // Fresco's resize options match the size asked of the server, about 270 px per side on
            // that screen.
            int width = ImageBindingUtils.getScreenWidth() / 4;
            int height = ImageBindingUtils.getScreenWidth() / 4;
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request)
                    .build());
        }
    }

    @BindingAdapter("cloudImage")
    public static void setCloudImage(SimpleDraweeView view, String url) {
        // The SimpleDraweeView form of cloudImage forwards to cloudImageHeader.
        setCloudImageHeader(view, url);
    }

    /**
     * ImageView form of cloudImage: same URL rewrite as setCloudImageHeader, then a Glide load at
     * 0.75 of the view size with centre crop. Data binding picks between the two forms by the
     * bound view's type.
     */
    @BindingAdapter("cloudImage")
    public static void setCloudImageLoader(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?x-oss-process")) {
                String resizedUrl = url + ",w_" + ImageBindingUtils.getScreenWidth() / 4;
                RequestOptions options = new RequestOptions()
                        .sizeMultiplier(0.75f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder_default);
                Glide.with(view.getContext())
                        .asBitmap()
                        .load(resizedUrl)
                        .apply(options)
                        .into(view);
            } else {
                String resizedUrl = url + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth() / 4;
                RequestOptions options = new RequestOptions()
                        .sizeMultiplier(0.75f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder_default);
                Glide.with(view.getContext())
                        .asBitmap()
                        .load(resizedUrl)
                        .apply(options)
                        .into(view);
            }
        }
    }

    @BindingAdapter("feedRecipesCover")
    public static void setFeedRecipesCover(ImageView view, FeedInfo info) {
        // Null feed items return early and leave the view unchanged.
        if (info == null) {
            return;
        }
        String url = info.getMediaUrlForDisplay();
        if (!TextUtils.isEmpty(url)) {
            // The avatar drawable serves as the placeholder for this cover image.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    @BindingAdapter("feedLinkCover")
    public static void setFeedLinkCover(ImageView view, FeedInfo info) {
        if (info == null) {
            return;
        }
        String url = info.getLinkMediaUrl();
        if (!TextUtils.isEmpty(url)) {
            // A link icon is the placeholder while the link picture loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.icon_link_url);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    @BindingAdapter("feedTrackCover")
    public static void setFeedTrackCover(@NonNull ImageView imageView, FeedInfo info) {
        if (info == null) {
            return;
        }
        // info.track is read without a null check, so only feeds that carry a track may be bound
        // here.
        String url = info.track.coverUrlMiddle;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            // Loaded as a Drawable into a custom target that sets it as the image source.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            setDrawable((Drawable) resource, transition);
                        }

                        public void setDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    @BindingAdapter("feedTrackAuthorAvatar")
    public static void setFeedTrackAuthorAvatar(ImageView view, FeedInfo info) {
        if (info == null) {
            return;
        }
        // info.anchor must be non-null; its avatar URL is loaded as given.
        String url = info.anchor.avatarUrl;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    @BindingAdapter("feedAvatar")
    public static void setFeedAvatar(ImageView view, @NonNull FeedInfo info) {
        // Ad items show the brand logo, or nothing when brand is null; other items show the
        // owner's avatar. info must not be null.
        String url = info.isAdBiz() ? (info.brand != null ? info.brand.logo : "") : info.getOwnerAvatar();
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    @BindingAdapter("feedAvatar4B")
    public static void setFeedAvatar4B(ImageView view, @NonNull FeedInfo info) {
        String url = null;
        // When the feed is visible to students and lists at least one child, the first child's
        // avatar is used.
        if (info.visible != null
                && info.visible.type == VisibleEnum.VISIBLE_STUDENTS.code
                && info.visible.babyList != null
                && info.visible.babyList.size() > 0) {
            url = info.visible.babyList.get(0).avatar;
        }
        if (TextUtils.isEmpty(url)) {
            // Falls back to the grade's avatar when no child avatar was found or it was empty;
            // with no grade nothing loads.
            url = info.grade != null ? info.grade.avatar : "";
        }
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder_default);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    @BindingAdapter("android:src")
    public static void setSrcResource(ImageView imageView, int resource) {
        // Lets android:src take a resource id from a binding expression.
        imageView.setImageResource(resource);
    }

    @BindingAdapter("resId")
    public static void setResourceId(ImageView imageView, @DrawableRes int res) {
        // Positive ids load through AppCompatResources, which also inflates vector drawables on
        // older platform versions. Zero or negative ids show the default avatar.
        if (res > 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), res));
        } else {
            imageView.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }

    @BindingAdapter("avatarUrl")
    public static void setAvatarUrlOrDefault(@NonNull ImageView view, String url) {
        // An empty URL falls back to the avatar in AndroidApp.getUserInfo(). Both paths go through
        // setIconUrl, which shows the default avatar if that value is empty too.
        if (!TextUtils.isEmpty(url)) {
            setIconUrl(view, url);
        } else {
            setIconUrl(view, AndroidApp.getUserInfo().avatar);
        }
    }

    @BindingAdapter("feedUserAvatar")
    public static void setFeedUserAvatar(ImageView view, FeedInfo info) {
        String url;
        // The announcer icon is used only when the item is an announcer post, has announcer data
        // and has the owner flag set. Every other case, null info included, uses the app user's
        // avatar.
        if (info != null && info.isDooluuAnnouncer() && info.dooluu != null && info.owner) {
            url = info.dooluu.getIcon();
        } else {
            url = AndroidApp.getUserInfo().avatar;
        }
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(ImageBindingUtils.getResizedUrl(url, 80))
                    .apply(options)
                    .into(view);
        } else {
            view.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }
}
