/*
 * Shows one avatar image in whichever of three stacked child views suits its format: an ImageView
 * for still images and animated PNGs, a Lottie view for JSON animations, and a Fresco drawee for
 * WEBP and GIF. loadImage picks a branch from the type string, shows the chosen child and hides
 * the others, then starts the load. The optional LoadListener hears results only from the Glide
 * path in loadImageInto. Animated PNGs are first looked up in an "apng" folder under the directory
 * from getCacheSubPath and downloaded there if absent. The ImageView's tag holds the latest URL,
 * so a late download result for an older request is dropped.
 */
package com.solnorio.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.lornelio.malt.api.model.SupportImageMo;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.FileDownloader2;
import com.solnorio.android.utils.GlideUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.penfeizhou.animation.apng.APNGDrawable;

import java.io.File;

public class AvatarUserImgView extends FrameLayout {
    /**
     * Context kept from construction; the cache path helpers use it to reach the app's cache and
     * external files directories.
     */
    private Context context;
    private ImageView imageView;
    private LottieAnimationView lottieView;
    private SimpleDraweeView frescoView;
    private boolean enabled = true;
    private LoadListener loadListener;

    /**
     * Format names are compared case-sensitively against the type string given to loadImage; PNG,
     * JPG and any unrecognised value all take the still-image branch.
     */
    public enum DISPLAY {
        PNG("PNG"), JPG("JPG"), WEBP("WEBP"), JSON("JSON"), GIF("GIF"),APNG("APNG");

        public String type;

        DISPLAY(String type) {
            this.type = type;
        }
    }

    /**
     * Receives true when the Glide still-image load fails or the URL is empty, and false when a
     * bitmap arrives; Lottie, Fresco and APNG decodes never report here.
     */
    public interface LoadListener {
        void onLoadResult(boolean isFail);
    }

    public AvatarUserImgView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AvatarUserImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AvatarUserImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, and the three child views must be bound before any load
     * method runs, since those methods use them without null checks.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.avatar_user_img_view, this);
        imageView = findViewById(R.id.img_view);
        lottieView = findViewById(R.id.animation_json_view);
        frescoView = findViewById(R.id.animation_view);
    }

    /**
     * url is the still image, which is also the fallback for JSON; downloadUrl is used only as the
     * Lottie source. For example "GIF" goes to Fresco, "APNG" to the cached-file path and "JPG" to
     * Glide.
     */
    public void loadImage(String url, String downloadUrl, String type) {
        // A null or empty type is treated as PNG, so the still-image branch runs.
        if (TextUtils.isEmpty(type)) {
            type = DISPLAY.PNG.type;
        }
        if (type.equals(DISPLAY.WEBP.type) || type.equals(DISPLAY.GIF.type)) {
            imageView.setVisibility(View.GONE);
            lottieView.setVisibility(View.GONE);
            frescoView.setVisibility(View.VISIBLE);
            // The old controller is handed back so Fresco can reuse it when rebinding, and
            // autoplay starts GIF or animated WEBP frames as soon as they decode.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setOldController(frescoView.getController())
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            frescoView.setController(controller);
        } else if(type.equals(DISPLAY.APNG.type)) {
            lottieView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            frescoView.setVisibility(View.GONE);
            // Clearing the drawable first keeps the previous avatar from showing while the
            // animated PNG is found or downloaded.
            imageView.setImageDrawable(null);
            Uri uri = Uri.parse(url);
            // The tag records which URL this request is for; both download callbacks compare
            // against it and do nothing if loadImage has since been called with another URL.
            imageView.setTag(url);
            // The cache file name is the last path segment of the URL, e.g. ".../a/b/frame.png"
            // gives "frame.png" under "<base>cache/apng/", so two URLs ending in the same name
            // share one file.
            File APNGFile = new File(getCacheSubPath("cache") +
                    "apng/",
                    uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1));
            if (APNGFile.exists()) {
                // A cached file that does not parse as an animated PNG is not decoded; the URL is
                // loaded as a plain still bitmap through Glide instead.
                if (com.github.penfeizhou.animation.apng.decode.APNGParser.isAPNG(APNGFile.getPath())) {
                    APNGDrawable drawable = APNGDrawable.fromFile(APNGFile.getPath());
                    imageView.setImageDrawable(drawable);
                } else {
                    loadImageInto(imageView, url);
                }
            } else {
                // The download targets the same folder and file name computed above, so a later
                // call for this URL finds the file and skips the network.
                FileDownloader2.getInstance().download(url, getCacheSubPath("cache") + "apng/",
                        uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1), new FileDownloader2.DownloadListener2() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onComplete(File filePath) {
                        // Called on OkHttp's thread: the view is set on the main thread.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the result if the view has since been pointed at a
                                // different URL.
                                if (!imageView.getTag().equals(url)) return;
                                if (com.github.penfeizhou.animation.apng.decode.APNGParser.isAPNG(filePath.getPath())) {
                                    APNGDrawable drawable = APNGDrawable.fromFile(filePath.getPath());
                                    imageView.setImageDrawable(drawable);
                                } else {
                                    loadImageInto(imageView, url);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        // Called on OkHttp's thread: the still fallback loads on the main thread.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!imageView.getTag().equals(url)) return;
                                // A failed download still shows the URL as a still image, and that
                                // load reports to the LoadListener.
                                loadImageInto(imageView, url);
                            }
                        });
                    }
                });
            }
        }else if (type.equals(MultipleTypeDisplayView.DISPLAY.JSON.type)) {
            // Lottie needs downloadUrl; without it the still url is shown through GlideUtils
            // instead, with no listener call.
            if (!TextUtils.isEmpty(downloadUrl)) {
                try {
                    lottieView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    frescoView.setVisibility(View.GONE);
                    lottieView.setAnimationFromUrl(downloadUrl);
                    lottieView.playAnimation();
                    // An asynchronous Lottie failure swaps to the still image at url; the catch
                    // below handles a synchronous throw from setAnimationFromUrl or playAnimation
                    // the same way.
                    lottieView.setFailureListener(new com.airbnb.lottie.LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable result) {
                            imageView.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageSafely(imageView, url);
                            lottieView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception exception) {
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageSafely(imageView, url);
                    lottieView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                GlideUtils.loadImageSafely(imageView, url);
                lottieView.setVisibility(View.GONE);
            }
        } else {
            // Any other type, such as PNG, JPG or an unrecognised string, loads url as a still
            // bitmap through Glide.
            lottieView.setVisibility(View.GONE);
            frescoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loadImageInto(imageView, url);
        }
    }

    /**
     * A null model is ignored, leaving the current image on screen.
     */
    public void setDataSource(final SupportImageMo mo) {
        if (mo != null) {
            loadImage(mo.imageUrl, mo.downloadUrl, mo.imageType);
        }
    }

    /**
     * Shows a bundled drawable in the still-image view and hides the animated views; the
     * LoadListener is not told of this load.
     */
    public void setImage(int resourceId) {
        lottieView.setVisibility(View.GONE);
        frescoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(Integer.valueOf(resourceId))
                .into(imageView);
    }

    /**
     * An empty URL reports failure at once. A null context or a finishing or destroyed Activity
     * returns silently with no listener call. Otherwise the bitmap is fetched with
     * DiskCacheStrategy.ALL, which keeps both the source and the decoded copies on disk.
     */
    private void loadImageInto(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            notifyLoadResult(true);
            return;
        }
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        // Glide refuses to start a load for a destroyed Activity, so these guards stop the request
        // before Glide.with is reached.
        if (null == imageView.getContext()) {
            Logger2.warn(AvatarUserImgView.class.getSimpleName(), "context 为空");
            return;
        } else if (imageView.getContext() instanceof Activity && isActivityDestroyed((Activity) imageView.getContext())) {
            Logger2.warn(AvatarUserImgView.class.getSimpleName(), "当前activity 销毁了");
            return;
        }
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        notifyLoadResult(true);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        notifyLoadResult(false);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * True for null, finishing, or, from API 17 on, destroyed; isDestroyed exists only from API
     * 17, hence the version check.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return null == activity || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed());
    }

    private void notifyLoadResult(boolean isFail) {
        if (null != loadListener) {
            loadListener.onLoadResult(isFail);
        }
    }

    public void setOnLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("MutilpleTypeDisplayView", "MutilpleTypeDisplayView detache");
    }
    /**
     * The base is the parent of the external files directory when external storage is mounted,
     * else the internal cache directory, e.g. "cache" gives ".../Android/data/<package>/cache/".
     * Returns null if the directory cannot be made.
     */
    public String getCacheSubPath(String subPath) {
        StringBuilder builder = new StringBuilder();
        if (isExternalStorageMounted()) {
            builder.append(getExternalStoragePath());
        } else {
            builder.append(getCachePath());
        }
        builder.append(subPath).append(File.separator);
        String dir = builder.toString();
        return ensureDirectory(dir) ? dir : null;
    }

    public boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * True when the path already is a directory or mkdirs creates it; false if a file sits at that
     * path or creation fails.
     */
    public boolean ensureDirectory(final String directoryPath) {
        File file = new File(directoryPath);
        return (file.exists() && file.isDirectory()) || file.mkdirs();
    }

    /**
     * Returns the parent of the app's external files directory with a trailing separator, falling
     * back to the internal cache when getExternalFilesDir returns null.
     */
    public String getExternalStoragePath() {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir != null) {
            return filesDir.getParentFile().getAbsolutePath() + File.separator;
        }
        return getCachePath();
    }

    /**
     * Internal cache directory with a trailing slash, or null when the context gives none.
     */
    public String getCachePath() {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath() + "/";
        }
        return null;
    }
}
