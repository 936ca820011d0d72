/*
 * Static helpers used across the app. They cover bitmap compression and downsampling, creation and
 * sizing of cache directories, context liveness checks, recursive file deletion, lenient number
 * parsing, and small string and list helpers. The methods share no state except one DecimalFormat
 * instance. Failures are mostly caught and turned into default values such as 0, null, false or
 * "0.0B" instead of being thrown.
 */
package com.lornelio.malt.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.solnorio.android.common.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MediaUtils {


    /**
     * 使用压缩方式对Bitmap 进行压缩
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKBSize,  boolean smallPic, boolean isPNG) {
        // The first pass always encodes at quality 100; without smallPic that encoding is returned
        // as is.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        if (isPNG) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        if (smallPic) {
            // The size is checked in whole kilobytes, so anything up to 2047 bytes counts as 1 KB.
            // Each pass encodes at the current quality and then lowers it by 10, so the qualities
            // tried are 100, 90 and so on down to 20. The loop stops once the output fits or the
            // quality counter reaches 10.
            while(baos.toByteArray().length / 1024 > maxKBSize && options != 10) {
                baos.reset();
                if (isPNG) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
                options -= 10;
            }
        }
        return baos.toByteArray();
    }

    /**
     * 使用压缩方式对Bitmap 进行压缩
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKBSize, boolean smallPic) {
        // Same as the four-argument form, encoding as JPEG.
        return compressBitmap(bitmap, maxKBSize, smallPic, false);
    }

    /**
     * Bitmap 图片转换 JPEG + 等比压缩
     */
    public static Bitmap scaleBitmap(Bitmap bmpScr) {
        // All zeros select the fallback in the next method: a 512 KB limit and the bitmap's own
        // size, so the result is recompressed but not downsampled.
        return scaleBitmap(bmpScr, 0, 0, 0);
    }

    /**
     * Bitmap 图片转换 JPEG + 等比压缩
     */
    public static Bitmap scaleBitmap(Bitmap bmpScr, int maxWidth, int maxHeight, int maxKBSize) {

        float maxW = maxWidth;
        float maxH = maxHeight;
        // If any one limit is zero, all three are replaced, including any non-zero width or height
        // the caller passed.
        if (maxWidth == 0 || maxHeight == 0 || maxKBSize == 0) {
            maxKBSize = 512;
            maxW = bmpScr.getWidth();
            maxH = bmpScr.getHeight();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmpScr.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // After the first encoding at 100, the qualities tried are 70, 60 and so on, because the
        // counter starts at 80 and is lowered before each encoding.
        while (baos.toByteArray().length / 1024 > maxKBSize) {
            baos.reset();
            options -= 10;
            bmpScr.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode returns no pixels and only fills outWidth
        // and outHeight, which the scale factor needs.
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565; //更加节约内存
        Bitmap bmpNew = BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int be = 1;//be=1表示不缩放
        if (w > h && w > maxW) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) ((float) newOpts.outWidth / maxW);
        } else if (w <= h && h > maxH) {//如果高度高的话根据高度固定大小缩放
            be = (int) ((float) newOpts.outHeight / maxH);
        }
        // Square images use the height branch. The factor is the truncated
        // ratio, e.g. 3000 wide with maxW 1080 gives 2.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        // A new stream over the same bytes is needed because the first decode consumed isBm. This
        // decode produces the downsampled bitmap that is returned.
        bmpNew = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);

        return bmpNew;
    }

    public static byte[] toPngBytes(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Encoding happens before the optional recycle, because a recycled bitmap cannot be
        // compressed.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        if (recycle) {
            bmp.recycle();
        }
        byte[] bytes = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean initCacheDirs(Context ctx) {
        // Shows a toast and creates nothing unless external storage is mounted.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(ctx, "请插入外部SD存储卡", Toast.LENGTH_SHORT).show();
            return false;
        }

        // mkdir creates only the last path element, so the base directory is created before the
        // video and image directories. Failures of mkdir are not checked, and true is returned
        // regardless.
        File baseDir = new File(StoragePaths.baseDir);
        if(!baseDir.exists()) {
            baseDir.mkdir();
        }
        // video 目录
        File videoDir = new File(StoragePaths.downloadVideoDir);
        if(!videoDir.exists()) {
            videoDir.mkdir();
        }
        // picture 目录
        File imageDir = new File(StoragePaths.downloadImgDir);
        if(!imageDir.exists()) {
            imageDir.mkdir();
        }

        return true;
    }

    /**
     * 获取缓存总大小
     */
    public static String getCacheSize(Context context) {
        String cacheSize;
        try {
            // The total is the sum of five directories. Any exception, such as a null external
            // cache directory, yields "0.0B" instead of a partial total.
            long totalSize = FileSizeUtils.getDirectorySize(context.getExternalCacheDir().getPath())
                    + FileSizeUtils.getDirectorySize(VideoCacheHelper.getVideoCacheDir(context).getPath())
                    + FileSizeUtils.getDirectorySize(VideoCacheHelper.getVideoCacheDir2(context).getPath())
                    + FileSizeUtils.getDirectorySize(VideoCacheHelper.getTextImageCacheDir(context).getPath())
                    + FileSizeUtils.getDirectorySize(context.getCacheDir().getPath());
            cacheSize = totalSize == -1 ? "0.0B" : FileSizeUtils.formatSize(totalSize);
        } catch (Exception e){
            e.printStackTrace();
            cacheSize = "0.0B";
        }
        return cacheSize;
    }


    /**
     * 是否活着 activity
     */
    public static boolean isContextAlive(Context context) {
        // Only an Activity can be reported dead; every other non-null context, including an
        // Application, counts as alive, and null counts as dead.
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            } else if (context instanceof Application) {
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取 Context 所属的 Activity，最多向下查找 10 层
     */
    public static Context getActivity(Context context) {
        // Walks down the ContextWrapper chain through getBaseContext until it finds an Activity.
        // After 11 unwraps, or on reaching a context that is not a wrapper, it returns that
        // context, so the result is not always an Activity.
        if (context == null) {
            return null;
        }
        int maxCount = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            if (maxCount > 10) {
                return context;
            }
            maxCount++;
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context;
    }


    public static boolean deleteFile(String file) {
        return deleteFile(toFile(file));
    }

    public static boolean deleteFile(File fileOrDirectory) {
        // Empties the directory but keeps the directory itself, and skips top-level entries whose
        // name contains "apng". A subdirectory that passes the filter is removed completely by
        // deleteDir(File), without the filter applied inside it. A path to a plain file returns
        // false and is left in place.
        return deleteDir(fileOrDirectory, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.getName().contains("apng");
            }
        });
    }

    public static File toFile(String path) {
        // A null or whitespace-only path gives null, which the deleteDir methods turn into false.
        return isBlank(path) ? null : new File(path);
    }
    private static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    public static boolean deleteDir(File dir, FileFilter filter) {
        if (dir == null) {
            return false;
        }

        boolean success = true;

        // A missing directory counts as already deleted.
        if (!dir.exists()) {
            return true;
        }

        if (!dir.isDirectory()) {
            return false;
        }

        File[] fileList = dir.listFiles();
        if (fileList == null || fileList.length == 0)
            return success;
        // Deletion stops at the first entry that cannot be removed and returns false; entries
        // deleted before it stay deleted.
        for (File file : fileList) {
            if (!filter.accept(file)) {
                continue;
            }
            if (file.isFile()) {
                if (!file.delete()) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!deleteDir(file)) {
                    return false;
                }
            }
        }
        return success;
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }

        if (!dir.exists()) {
            return true;
        }

        if (!dir.isDirectory()) {
            return false;
        }

        File[] fileList = dir.listFiles();
        if (fileList != null && fileList.length != 0) {
            // Children are removed depth-first before the directory itself, since File.delete
            // fails on a directory that is not empty.
            for (File file : fileList) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取缓存目录路径
     */
    public static String getCacheDirPath(Context context) {
        String cachePath = "";

        // Uses the external cache directory when external storage is mounted or is not removable,
        // and the internal cache directory otherwise. The result is "" when the external cache
        // directory is null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            //已挂载或不可移动的外部存储，使用外部缓存目录
            if (context.getExternalCacheDir() != null)
                cachePath = context.getExternalCacheDir().getPath();
        } else {
            //未挂载的可移动外部存储，使用内部缓存目录
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static <T> boolean isListEmpty(List<T> items) {
        return items == null || items.size() <= 0;
    }

    public static int parseInt(String num) {
        return parseIntOrDefault(num, 0);
    }
    /**
     * An empty or unparsable string gives the default; for example "12a" returns defaultNum.
     */
    public static int parseIntOrDefault(String num,int defaultNum) {
        int n = defaultNum;
        if (!TextUtils.isEmpty(num)) {
            try {
                n = Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return n;
    }

    public static long parseLong(String num) {
        // An empty or unparsable string gives 0.
        long n = 0;
        if (!TextUtils.isEmpty(num)) {
            try {
                n = Long.parseLong(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return n;
    }

    public static long toLong(Object obj) {
        // String.valueOf(null) is "null", which fails to parse, so a null object gives 0.
        String num = String.valueOf(obj);
        return parseLong(num);
    }

    /**
     * Shared by every call to formatFloat. It always prints one decimal, so 3.14159f becomes "3.1"
     * and 2f becomes "2.0".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public static String formatFloat(float value) {
        String ret = String.valueOf(value);
        try {
            ret = decimalFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 验证手机格式：以1开头的11位数字
     */
    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // Accepts exactly eleven digits starting with 1; a 10- or 12-digit string, or one with
            // spaces or a plus sign, fails.
            return number.matches("^1[0-9]{10}$");
        }
    }

    public static File newFile(String path, String name) {
        File file = null;
        try {
            // The File constructor throws on a null name, and that case returns null. A null
            // parent directory is allowed.
            file = new File(path, name);
        } catch (NullPointerException e) {
        } finally {
            return file;
        }
    }

    public static File newFileFromPath(String path) {
        // With a null parent, the whole path is taken as the file.
        return newFile(null, path);
    }

    public static void showToast(int textId) {
        // Uses the application context, so it can be called without an Activity.
        ToastUtils.showDeduped(AndroidApp.getInstance2(), AndroidApp.getInstance2().getString(textId));
    }

    public static void showToast(String content) {
        ToastUtils.showDeduped(AndroidApp.getInstance2(), content);
    }

    /**
     * Left-pads to a width of three: "7" becomes "  7", "42" becomes " 42", longer strings are
     * unchanged, and null or empty gives "  0".
     */
    public static String padNumber(String num) {
        if (!TextUtils.isEmpty(num)) {
            if (num.length() == 1) {
                num = "  " + num;
            } else if (num.length() == 2) {
                num = " " + num;
            }
            return num;
        } else {
            return "  0";
        }
    }

    public static boolean equalsNonEmpty(CharSequence cs1, CharSequence cs2) {
        // Two empty or null values are reported as not equal.
        if (TextUtils.isEmpty(cs1) || TextUtils.isEmpty(cs2)) {
            return false;
        }
        return TextUtils.equals(cs1, cs2);
    }

    public static String getFeedPhotoKey(FeedPhotoMO item) {
        if (item == null) {
            return "";
        }

        // mediaType 0 selects the image fields, and any other value selects the video fields. The
        // key is bucketName followed by objectKey, with null parts treated as "".
        if (item.mediaType == 0) {
            return nullToEmpty(item.image.bucketName) + nullToEmpty(item.image.objectKey);
        } else {
            return nullToEmpty(item.video.bucketName) + nullToEmpty(item.video.objectKey);
        }
    }

    public static String nullToEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public static void addAllSafe(ArrayList result, ArrayList urls) {
        // A null target is a no-op, and a null source adds nothing.
        if (result == null) {
            return;
        }

        if (urls != null) {
            result.addAll(urls);
        }
    }
}
