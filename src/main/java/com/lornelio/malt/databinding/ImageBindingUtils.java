/*
 * Loads images into ImageViews with Glide and clears Glide's caches. The avatar and rounded-image
 * loaders append an image/resize suffix with the thumbnail size when the URL has no x-oss-process
 * query. The loaders fall back to a default drawable when the URL is empty. Several loaders first
 * check that the host activity is still alive. The cache helpers clear Glide's disk and memory
 * caches and remove a cache directory tree on disk.
 */
package com.lornelio.malt.databinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lornelio.malt.R;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.utils.GlideUtils;

import java.io.File;

public class ImageBindingUtils {

    public static int getScreenWidth() {
        return GlideUtils.getImageTargetWidth();
    }

    public static String getResizeSuffix() {
        // A target width of 720 gives "?x-oss-process=image/resize,s_720".
        return "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
    }

    /**
     * 根据Activity的状态加载头像，相比{@link ImageBindingUtils#loadAvatar(ImageView, String)}
     * 这里会判断Activity的生命周期，如果Activity被销毁或者正在销毁则不回调Glide。
     *
     * @param activity 当前Activity
     * @param view     ImageView
     * @param url      地址
     * @return 返回true说明执行了Glide加载
     */
    public static boolean loadAvatarIfAlive(Activity activity, ImageView view, String url) {
        // A finishing or destroyed activity skips the load entirely and returns false, leaving the
        // view unchanged.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        } else {
            loadAvatar(view, url);
            return true;
        }
    }

    public static void loadAvatar(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // A path that does not start with "http" is treated as relative and gets the user-info
            // base URL plus the resize suffix. "u/1.jpg" becomes base +
            // "u/1.jpg?x-oss-process=image/resize,s_" + thumbnailSize, and the next check then
            // finds the suffix and adds nothing.
            if (!url.startsWith("http")) {
                url = OssUploader.userInfoBaseUrl + url + "?x-oss-process=image/resize,s_" + DensityUtils.thumbnailSize;
            }
            if (!url.contains("?x-oss-process")) {
                url = url + "?x-oss-process=image/resize,s_" + DensityUtils.thumbnailSize;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.dooluu_default_avatar);
            Context activity = MediaUtils.getActivity(view.getContext());
            // A dead host activity stops the load here, after the URL is built, and leaves the
            // view as it was.
            if (!MediaUtils.isContextAlive(activity)) {
                return;
            }
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        } else {
            // view is already known to be non-null here. The default avatar is set only while the
            // context is alive.
            if (view != null && !MediaUtils.isContextAlive(view.getContext())) {
                return;
            }
            view.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }

    public static void loadRoundedImage(ImageView view, String url, int roundSizePx) {
        // view must be non-null. Unlike loadAvatar, relative paths are not prefixed and activity
        // liveness is not checked.
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("?x-oss-process")) {
                url = url + "?x-oss-process=image/resize,s_" + DensityUtils.thumbnailSize;
            }
            RequestOptions options =
                    RequestOptions.bitmapTransform(new RoundedCorners(roundSizePx))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .placeholder(R.mipmap.ic_punch_item_default_logo);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        } else {
            view.setImageResource(R.mipmap.ic_punch_item_default_logo);
        }
    }

    /**
     * The decoded bitmap goes to target, not to view. The view only receives the default video
     * background when coverUrl is empty.
     */
    public static void loadVideoCover(ImageView view, String coverUrl, SimpleTarget<Bitmap> target) {
        if (!TextUtils.isEmpty(coverUrl)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.img_default_video_bg);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(coverUrl)
                    .apply(options)
                    .into(target);
        } else {
            view.setImageResource(R.mipmap.img_default_video_bg);
        }
    }

    /**
     * 根据Activity的状态加载图片，相比{@link ImageBindingUtils#loadImage(ImageView, String)}
     * 这里会判断Activity的生命周期，如果Activity被销毁或者正在销毁则不回调Glide。
     *
     * @param activity 当前Activity
     * @param view     ImageView
     * @param url      地址
     * @return 返回true说明执行了Glide加载
     */
    public static boolean loadImageIfAlive(Activity activity, ImageView view, String url) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        } else {
            loadImage(view, url);
            return true;
        }
    }

    public static void loadImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        final Context context = MediaUtils.getActivity(view.getContext());
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // The default image is used for an empty URL, a view not hosted in an Activity, or a
        // destroyed activity. A finishing activity still loads.
        if (TextUtils.isEmpty(url) || activity == null || activity.isDestroyed()) {
            view.setImageResource(R.drawable.dooluu_default_image);
        } else {
            // No resize suffix is added here, so the URL is loaded as given.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * 清除缓存
     */
    public static void clearDiskCache(final Context context) {
        try {
            // Glide requires clearDiskCache to run off the main thread. On the main thread it runs
            // on a new thread, so this method returns before the clear finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //主线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so calling this from any other
            // thread does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAllCaches(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        // This runs right after clearDiskCache, which may still be working on another thread. The
        // directory itself is removed only if it ends up empty.
        deleteFileTree(context.getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);
    }

    /**
     * 删除磁盘文件
     */
    public static void deleteFileTree(String directory, boolean immPath) {
        // Children are always deleted recursively. immPath only decides whether the given path
        // itself is removed, and a directory is removed only once it is empty. With immPath false
        // on a/ holding b.txt and c/d.txt, b.txt, d.txt and c are deleted and a stays.
        if (!TextUtils.isEmpty(directory)) {
            try {
                File dirPath = new File(directory);
                if (dirPath.isDirectory()) {
                    File[] files = dirPath.listFiles();
                    for (File file : files) {
                        deleteFileTree(file.getAbsolutePath(), true);
                    }
                }
                if (immPath) {
                    if (!dirPath.isDirectory()) {
                        dirPath.delete();
                    } else {
                        if (dirPath.listFiles().length == 0) {
                            dirPath.delete();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a null file listing, is caught and printed here, so
                // deletion can stop partway without telling the caller.
                e.printStackTrace();
            }
        }
    }

    public static String getResizedUrl(String url, int maxWidth) {
        return GlideUtils.appendResizeParam(url, maxWidth);
    }

    public static String getThumbnailUrl(String url, int reqWidth) {
        return GlideUtils.appendResizeParamByColumns(url, reqWidth);
    }
}
