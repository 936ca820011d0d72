/*
 * Wraps Glide requests that load images into views with different placeholders, crops, blurs and
 * fade-ins, and adds helpers that build a url resize suffix from the screen width. Most loaders
 * first check that the host activity is still usable, through CommonUtils.getActivity and
 * CommonUtils.isContextAlive or through the private isContextDestroyed, and return without loading
 * when it is not. The animated loaders share a BaseReqModel whose doAnimation flag records that
 * its fade-in has already run. getImageTargetWidth and getSpanCount read DensityUtils.screenWidth,
 * and loadHeaderImage and appendResizeParamByColumns feed those values to appendResizeParam.
 */
package com.solnorio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.user.library.R;

public class GlideUtils {

    /**
     * Shows a thumbnail at 10% of full size while the full image loads, then cross-fades to the
     * full image over 500 ms.
     */
    public static void loadImage(Context context, String imageUrl, ImageView imgView) {
        // Liveness is checked on the resolved activity, but the request below is still bound to
        // the passed context.
        Context activity = CommonUtils.getActivity(context);
        if (!CommonUtils.isContextAlive(activity)) {
            return;
        }
        Glide.with(context)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .thumbnail(0.1f)
                .into(imgView);
    }

    /**
     * Load blurred image.
     *
     * @param context Context
     * @param imageUrl the image url
     * @param imgView ImageView to load into
     */
    public static void loadBlurredImage(Context context, String imageUrl, ImageView imgView) {
        Context activity = CommonUtils.getActivity(context);
        if (!CommonUtils.isContextAlive(activity)) {
            return;
        }
        // Decodes into a square whose sides equal the screen width, then blurs with radius 30
        // after dividing each side by the sampling factor of 6. For example, a 1080 px side is
        // blurred at 180 px.
        RequestOptions options = new RequestOptions()
                .override(ScreenUtils2.getScreenWidth(context),
                        ScreenUtils2.getScreenWidth(context))
                .transform(new BlurTransformation(30, 6));

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imgView);
    }

    public static void loadImageWithAnimation(BaseReqModel baseReqModel,
                                              Context context,
                                              String imageUrl,
                                              ImageView imgView,
                                              int placeHolder) {
        // An empty url returns before the view is touched, so the view keeps its previous content.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Context activity = CommonUtils.getActivity(context);
        if (!CommonUtils.isContextAlive(activity)) {
            return;
        }
        RequestOptions.bitmapTransform(new RoundedCorners(placeHolder));
        // asBitmap makes the listener receive a Bitmap for setImageBitmap, and
        // R.color.color_F7F7F7 serves as both the placeholder and the error drawable.
        Glide.with(context)
                .asBitmap()
                .error(R.color.color_F7F7F7)
                .placeholder(R.color.color_F7F7F7)
                .load(imageUrl)
                .listener(new RequestListener<Bitmap>() {
                    // Returning true tells Glide the result is handled, so the target does not set
                    // the bitmap itself; it is set here instead.
                    @Override
                    public boolean onResourceReady(Bitmap resource,
                                     Object model,
                                     Target<Bitmap> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {
                        if (imgView != null) {
                            imgView.setImageBitmap(resource);
                            // doAnimation stays true after the first fade, so later loads for the
                            // same model show the bitmap without the one-second fade.
                            if (!baseReqModel.doAnimation) {
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(1000);
                                imgView.startAnimation(alphaAnimation);
                                baseReqModel.doAnimation = true;
                            }
                        }
                        return true;
                    }

                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                     Object model,
                                     Target<Bitmap> target,
                                     boolean isFirstResource) {
                        return true;
                    }
                })
                .into(imgView);
    }

    /**
     * Version of loadImageWithAnimation that loads a Uri instead of a url string.
     */
    public static void loadUriWithAnimation(BaseReqModel baseReqModel,
                                            Context context,
                                            Uri imageUri,
                                            ImageView imgView,
                                            int placeHolder) {
        // Works like loadImageWithAnimation, including the single fade-in per model, but only a
        // null Uri is rejected here.
        if (imageUri == null) {
            return;
        }
        Context activity = CommonUtils.getActivity(context);
        if (!CommonUtils.isContextAlive(activity)) {
            return;
        }
        RequestOptions.bitmapTransform(new RoundedCorners(placeHolder));
        Glide.with(context)
                .asBitmap()
                .error(R.color.color_F7F7F7)
                .placeholder(R.color.color_F7F7F7)
                .load(imageUri)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                     Target<Bitmap> target, DataSource dataSource,
                                     boolean isFirstResource) {
                        if (imgView != null) {
                            imgView.setImageBitmap(resource);
                            if (!baseReqModel.doAnimation) {
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(1000);
                                imgView.startAnimation(alphaAnimation);
                                baseReqModel.doAnimation = true;
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                     Object model,
                                     Target<Bitmap> target,
                                     boolean isFirstResource) {
                        return true;
                    }
                })
                .into(imgView);
    }

    /**
     * Loads like loadImageWithAnimation without the color placeholders, and also records on a
     * MaltMediaMO whether the image arrived. Other BaseReqModel types only take part through the
     * fade flag.
     */
    public static void loadImageMarkReady(BaseReqModel baseReqModel,
                                          Context context,
                                          String imageUrl,
                                          ImageView imgView) {
        Context activity = CommonUtils.getActivity(context);
        if (!CommonUtils.isContextAlive(activity)) {
            return;
        }
        // A null model returns here because both callbacks read its fields.
        if (TextUtils.isEmpty(imageUrl) || baseReqModel == null) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                     Object model,
                                     Target<Bitmap> target,
                                     boolean isFirstResource) {
                        // A failed load sets localResourceReady to false, so a flag left true by
                        // an earlier success is reset.
                        if (baseReqModel instanceof MaltMediaMO) {
                            ((MaltMediaMO) baseReqModel).localResourceReady = false;
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource,
                                     Object model,
                                     Target<Bitmap> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {
                        // The ready flag is set only when imgView is non-null, so with a null view
                        // localResourceReady stays unchanged even though the bitmap loaded.
                        if (imgView != null) {
                            if (baseReqModel instanceof MaltMediaMO) {
                                ((MaltMediaMO) baseReqModel).localResourceReady = true;
                            }

                            imgView.setImageBitmap(resource);
                            if (!baseReqModel.doAnimation) {
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(1000);
                                imgView.startAnimation(alphaAnimation);
                                baseReqModel.doAnimation = true;
                            }
                        }
                        return true;
                    }
                })
                .into(imgView);
    }

    /**
     * Blurs the loaded image and sets it as the background of any View. When loading fails, the
     * resId drawable is used unblurred. context supplies the resources and the request lifecycle,
     * while activity is used only to post the background change.
     */
    public static void loadBlurredBackground(Context context, String imageUrl, View bgView,
                                             int resId, Activity activity) {
        Context activity1 = CommonUtils.getActivity(context);
        if (!CommonUtils.isContextAlive(activity1)) {
            return;
        }
        // submit() loads into a future instead of a view, so the listener callbacks can run off
        // the main thread. For that reason both callbacks post setBackground through
        // activity.runOnUiThread.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                     Object model,
                                     Target<Bitmap> target,
                                     boolean isFirstResource) {
                        // The fallback resource is decoded on the callback thread; only the view
                        // change is posted.
                        Bitmap curBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bgView.setBackground(new BitmapDrawable(context.getResources(), curBitmap));
                            }
                        });
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource,
                                     Object model,
                                     Target<Bitmap> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {
                        // submit() with no size loads the image at its original size, so this
                        // radius-25 blur runs over the full-size bitmap.
                        Bitmap curBitmap = jp.wasabeef.glide.transformations.internal.FastBlur.blur(resource, 25, true);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bgView.setBackground(new BitmapDrawable(context.getResources(), curBitmap));
                            }
                        });
                        return true;
                    }
                })
                .submit();
    }

    /**
     * errorResourceId is shown both while loading and on failure, so the view shows the same
     * resource until a successful load replaces it.
     */
    public static void loadImageWithError(Context context,
                                          String imageUrl,
                                          ImageView imgView,
                                          int errorResourceId) {
        Context activity = CommonUtils.getActivity(context);
        if (!CommonUtils.isContextAlive(activity)) {
            return;
        }
        Glide.with(context)
                .load(imageUrl)
                .placeholder(errorResourceId)
                .error(errorResourceId)
                .into(imgView);
    }

    /**
     * Load image with drawable placeholder
     *
     * @param context      the view context
     * @param imageUrl     image url
     * @param imgView      the ImageView container
     * @param placeholder  the placeholder drawable
     */
    public static void loadImageWithDrawable(Context context, String imageUrl, ImageView imgView, Drawable placeholder) {
        if (isContextDestroyed(context)) return;
        
        // Besides taking the drawable placeholder, the loaded image is circle-cropped.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .transform(new CircleCrop())
                .into(imgView);
    }
    
    /**
     * Load circular image
     *
     * @param context   the view context
     * @param imageUrl  image url
     * @param imgView   the ImageView container
     */
    public static void loadCircleImage(Context context, String imageUrl, ImageView imgView) {
        if (isContextDestroyed(context)) return;
        
        // bitmapTransform makes CircleCrop the only transformation, giving a round image cut from
        // the center of the source.
        Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgView);
    }
    
    /**
     * Load image with both placeholder and error resources
     *
     * @param context      the view context
     * @param imageUrl     image url
     * @param imgView      the ImageView container
     * @param placeholder  placeholder resource id
     * @param errorHolder  error holder resource id
     */
    public static void loadImageWithPlaceholders(Context context, String imageUrl, ImageView imgView, 
                                               int placeholder, int errorHolder) {
        if (isContextDestroyed(context)) return;
        
        // Glide applies transformations only to the loaded image, so both the placeholder and the
        // error resource show uncropped while the result itself is round.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .error(errorHolder)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgView);
    }
    
    /**
     * Load rounded corner image with a 4dp radius
     *
     * @param context      the view context
     * @param imageUrl     image url
     * @param imgView      the ImageView container
     * @param placeholder  placeholder resource id
     */
    public static void loadRoundedImage(Context context, String imageUrl, ImageView imgView, int placeholder) {
        if (isContextDestroyed(context)) return;
        
        // RoundedCornerTransform center-crops to the target size before rounding. The 4 dp radius
        // becomes 4 times the display density in pixels, for example 12 px at density 3.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornerTransform(context, 4));
        
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .apply(options)
                .into(imgView);
    }
    
    /**
     * Load rounded corner image with default settings (no placeholder)
     *
     * @param context   the view context
     * @param imageUrl  image url
     * @param imgView   the ImageView container
     */
    public static void loadRoundedImageDefault(Context context, String imageUrl, ImageView imgView) {
        if (isContextDestroyed(context)) return;
        
        // Uses the same 4 dp rounded transform as loadRoundedImage, but with no placeholder.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornerTransform(context, 4));
        
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imgView);
    }
    
    /**
     * Load rounded corner image with placeholder drawable
     *
     * @param context      the view context
     * @param imageUrl     image url
     * @param imgView      the ImageView container
     * @param placeholder  placeholder drawable
     * @param radius       corner radius in dp
     */
    public static void loadRoundedImageWithDrawable(Context context, String imageUrl, ImageView imgView, 
                                                  Drawable placeholder, int radius) {
        if (isContextDestroyed(context)) return;
        
        // A new transform on each call still reuses cached results, because RoundedCornerTransform
        // equality and its cache key depend only on the radius.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornerTransform(context, radius));
        
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .apply(options)
                .into(imgView);
    }
    
    /**
     * Load image safely with context check
     */
    public static void loadImageSafely(ImageView imageView, String url) {
        // The view's own context is checked directly rather than through CommonUtils, so a context
        // that wraps an Activity without being one passes the check.
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        
        // 检查Activity状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // 不加载图片
            }
        }

        // An empty url does nothing, leaving the previous image in the view. DiskCacheStrategy.ALL
        // keeps both the source and the center-cropped result on disk, and dontAnimate turns off
        // Glide's transition.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate();
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url).apply(requestOptions)
                    .into(imageView);
        }
    }
    
    /**
     * Load play view image with default placeholder
     */
    public static void loadPlayViewImage(ImageView imageView, String url) {
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        
        // 检查Activity状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // 不加载图片
            }
        }

        // With a url, the default icon serves as the placeholder, and the rest matches
        // loadImageSafely.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_play_view_default)
                    .centerCrop()
                    .dontAnimate();
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url).apply(requestOptions)
                    .into(imageView);
        } else {
            // Unlike loadImageSafely, an empty url shows the default icon directly without a Glide
            // request.
            imageView.setImageResource(R.mipmap.icon_play_view_default);
        }
    }
    
    /**
     * Load image with drawable placeholder
     */
    public static void loadImageWithDrawablePlaceholder(ImageView imageView, String url, Drawable placeHolder) {
        // Only the url is checked; an empty one leaves the view untouched.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .placeholder(placeHolder).apply(requestOptions)
                    .into(imageView);
        }
    }
    
    /**
     * Load image without any transform
     */
    public static void loadImageWithoutTransform(ImageView imageView, String url) {
        // The view's context is passed as it is, so it is rejected only when it is itself a
        // finishing or destroyed Activity.
        if (isContextDestroyed(imageView.getContext())) return;
        
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url).apply(requestOptions)
                    .into(imageView);
        }
    }
    
    /**
     * Check if context is destroyed
     */
    private static boolean isContextDestroyed(Context context) {
        // A null context counts as destroyed, and an Activity counts as destroyed once it is
        // finishing or destroyed. Any other context, such as an application context, counts as
        // alive.
        if (context == null) {
            return true;
        }
        
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }

        return false;
    }
    
    /**
     * Get appropriate image target width based on device resolution
     * Utility method for image CDN resize parameters
     */
    public static int getImageTargetWidth() {
        // Rounds the screen width up to a bucket of 750, 1125 or 1500 px, and above 1500 uses the
        // width itself. For example, 1080 gives 1125, 1440 gives 1500 and 1600 gives 1600. A width
        // of 0 gives 750.
        if (DensityUtils.screenWidth <= 750) {
            return 750;
        }

        if (DensityUtils.screenWidth <= 1125) {
            return 1125;
        }

        if (DensityUtils.screenWidth <= 1500) {
            return 1500;
        }

        return DensityUtils.screenWidth;
    }
    
    /**
     * Get a factor from 2 to 4 based on screen width
     */
    public static int getSpanCount() {
        // Uses the same width buckets as getImageTargetWidth, maps them to 2, 3 and 4, and caps
        // the result at 4. For example, 1080 gives 3.
        if (DensityUtils.screenWidth <= 750) {
            return 2;
        }

        if (DensityUtils.screenWidth <= 1125) {
            return 3;
        }

        if (DensityUtils.screenWidth <= 1500) {
            return 4;
        }

        return 4;
    }

    public static String appendResizeParam(String url, int settingWidth) {
        // The param is added once: an empty url, a width of zero or less, or a url that already
        // contains ?x-oss-process is returned unchanged. For example, ("a.jpg", 1125) returns
        // "a.jpg?x-oss-process=image/resize,s_1125".
        if (!TextUtils.isEmpty(url) && settingWidth > 0 && !url.contains("?x-oss-process")) {
            url += "?x-oss-process=image/resize,s_" + settingWidth;
        }

        return url;
    }

    public static String appendResizeParamByColumns(String url, int columns) {
        // The width is the column count times getSpanCount. For example, 3 columns on a 1080 px
        // screen give 3 × 3 = 9, so s_9 is appended.
        int targetWidth = columns * getSpanCount();
        return appendResizeParam(url, targetWidth);
    }
    
    // ========== Header Image Loading (with resize suffix on URLs) ==========

    /**
     * Load header image with blur transformation and resize suffix
     */
    public static void loadHeaderImage(ImageView imageView, String imageUrl, int polaroid) {
        if (null == imageView) {
            return;
        }
        // A polaroid of 0 falls back to R.mipmap.bg_header_image_1 as the placeholder.
        if (0 == polaroid) {
            polaroid = R.mipmap.bg_header_image_1;
        }
        // A null resolved activity returns here, and a finishing or destroyed one returns just
        // below.
        Context context = CommonUtils.getActivity(imageView.getContext());
        if (null == context) {
            return;
        }
        // 检查Activity状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // 不加载图片
            }
        }
        // An empty url is swapped for a fixed non-empty string, so the request still goes through
        // Glide and shows the placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "dsd";
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            String tempImageUrl = imageUrl;
            // For http urls the param is added here, so the second appendResizeParam call below
            // leaves the url unchanged. Any other non-empty string gets the param from that second
            // call.
            if (tempImageUrl.startsWith("http")) {
                tempImageUrl = appendResizeParam(imageUrl, getImageTargetWidth());
            }
            // Blurs with radius 90 after downsampling each side by 8, over the placeholder, with
            // the same 10% thumbnail and 500 ms cross-fade as loadImage.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new BlurTransformation(90, 8))
                    .placeholder(polaroid);
            Glide.with(context)
                    .load(appendResizeParam(tempImageUrl, getImageTargetWidth()))
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .thumbnail(0.1f)
                    .into(imageView);
        } else {
            imageView.setImageResource(polaroid);
        }
    }

    /**
     * Load image with blur and a second bitmap transformation combined
     */
    public static void loadTransformedImage(Context context, String url, ImageView imageView, int placeholder) {
        // The blur with radius 70 runs first, and CenterCrop then fits the blurred bitmap to the
        // view's size.
        MultiTransformation<Bitmap> mixTransformation = new MultiTransformation<>(
                new BlurTransformation(70), new CenterCrop());
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(mixTransformation)).into(imageView);
    }
    
    /**
     * Returns onObj when isOn is set and up is not "FAIL", else offObj
     */
    public static String selectByStatus(boolean isOn, String offObj, String onObj, String up) {
        // up is compared exactly and case-sensitively with FAIL, and a null up does not match. For
        // example, (true, off, on, null) gives on, (true, off, on, FAIL) gives off, and any call
        // with isOn false gives off.
        return isOn && !TextUtils.equals(up, "FAIL") ? onObj : offObj;
    }
}
