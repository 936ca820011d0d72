/*
 * Static helpers with no shared mutable state beyond one unused formatter. They cover time
 * formatting, package version lookup, reading a location saved as JSON, bitmap encoding and
 * shrinking, context checks, file helpers and lenient integer parsing. Most helpers catch their
 * own exceptions and return a fallback such as an empty string, zero, false or null rather than
 * throwing. The bitmap methods build on one another: decodeCompressedBitmap first shrinks the JPEG
 * bytes by quality and then decodes them again with a sample size.
 */
package com.solnorio.android.utils;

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

import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.SpHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    private static DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * The timestamp is read as seconds and multiplied by 1000 for Date, so "1700000000" maps to a
     * moment in 2023. Text that does not parse as a long yields an empty string.
     */
    public static String formatTimestamp(String timestamp, String format) {
        String result = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            long stamp = Long.valueOf(timestamp);
            result = simpleDateFormat.format(new Date(stamp * 1000));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any lookup failure is caught and yields an empty string.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Any lookup failure is caught and yields 0.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Locale.US keeps month and day names in English whatever the device locale. Any formatting
     * error yields an empty string.
     */
    public static String formatDate(Date date, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Null and size zero both count as empty.
     */
    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() <= 0;
    }

    public static MaltLocationMo getCurrentLocation() {
        // Never returns null. Missing stored text, or a parse result of null, both give a new
        // empty MaltLocationMo.
        String jsonString = SpHelper.getString("sp_key_cur_location", "");
        if(!TextUtils.isEmpty(jsonString)) {
            MaltLocationMo location = GsonUtils.fromJson(jsonString, MaltLocationMo.class);
            if(location == null) location = new MaltLocationMo();

            return location;
        }
        return new MaltLocationMo();
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // Recycling happens only after compress has written the bytes into the stream. With
        // recycle true the caller must not use the bitmap again.
        if(recycle) bitmap.recycle();
        byte[] bitmapBytes = bos.toByteArray();
        try {
            bos.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bitmapBytes;
    }

    /**
     * Lowers JPEG quality in steps of 5 until the output is at most maxSizeKB. Sizes use integer
     * KB, so 1023 bytes count as 0 KB. The loop tries quality 100, 95 and so on down to 20, then
     * stops even if the output is still too large.
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap, int maxSizeKB, boolean needCompress) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        if (needCompress) {
            while (baos.toByteArray().length / 1024 > maxSizeKB && options >= 20) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 5;
            }
        }
        return baos.toByteArray();
    }

    /**
     * Like compressToJpegBytes, but it steps quality by 10 and can emit PNG.
     */
    public static byte[] compressBitmapBytes(Bitmap bitmap, int maxSizeKB, boolean needCompress, boolean isPng) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        if (isPng) {
            bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        if (needCompress) {
            // The loop tries quality 100, 90 and so on down to 20. When options reaches 10 the
            // loop ends, so quality 10 is never used.
            while (baos.toByteArray().length / 1024 > maxSizeKB && options != 10) {
                baos.reset();
                if (isPng) {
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
     * Uses JPEG.
     */
    public static byte[] compressBitmapBytes(Bitmap bitmap, int maxSizeKB, boolean needCompress) {
        return compressBitmapBytes(bitmap, maxSizeKB, needCompress, false);
    }

    /**
     * 解码图片bitmap,考虑高宽最大的图片质量优化
     *
     * @param bitmap 原图bitmap
     * @return 压缩后的bitmap
     */
    public static Bitmap decodeCompressedBitmap(Bitmap bitmap) {
        return decodeCompressedBitmap(bitmap, 0, 0, 0);
    }

    /**
     * 解码图片bitmap,根据自定义指定的图片宽高以及图片大小,设置压缩参数
     *
     * @param bitmap 原图bitmap
     * @return 压缩后的bitmap
     */
    public static Bitmap decodeCompressedBitmap(Bitmap bitmap, int specifiedWidth, int specifiedHeight, int maxSizeKb) {
        float ww, hh;
        int size = 512;
        // The target box and size limit apply only when all three values are nonzero. Otherwise
        // the box is the bitmap's own size, which keeps the sample size at 1, and the limit is 512
        // KB.
        if (specifiedWidth != 0 && specifiedHeight != 0 && maxSizeKb != 0) {
            ww = specifiedWidth;
            hh = specifiedHeight;
            size = maxSizeKb;
        } else {
            ww = bitmap.getWidth();
            hh = bitmap.getHeight();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // After the first pass at quality 100, retries use 70, 60 and so on down to 0. The
        // starting value 80 is decremented before its first use.
        while (baos.toByteArray().length / 1024 > size && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The bounds-only pass reads the encoded width and height without allocating pixels. The
        // flag is then cleared so the second decode returns a real bitmap.
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int be = 1;
        // Only the longer side is compared with the box. For example, a 2160x3840 portrait image
        // in a 720x1280 box gives be = 3840 / 1280 = 3. A square image takes neither branch and
        // keeps be = 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;
        // A fresh stream is needed because the bounds pass consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    public static boolean isContextAlive(Context context) {
        // Any non-null context that is not an Activity counts as alive, Application included. Null
        // returns false.
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            } else if (context instanceof Application) {
                return true;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断文件是否存在，当发生异常时也视为文件不存在
     *
     * @param filePath 目标文件地址
     */
    public static boolean fileExists(String filePath) {
        boolean result = false;
        try {
            // A null path makes the File constructor throw NullPointerException, which this method
            // reports as false.
            result = new File(filePath).exists();
        } catch (NullPointerException e) {
            result = false;
        }
        return result;
    }

    public static boolean deleteFile(String filePath) {
        File file = getFile(filePath);
        // A null path gives a null File and returns false without deleting anything.
        return file != null ? file.delete() : false;
    }

    public static File createFile(String parent, String path) {
        File file = null;
        try {
            // A null parent makes this behave like new File(path). A null path throws and is
            // turned into a null return.
            file = new File(parent, path);
        } catch (NullPointerException e) {
            file = null;
        }
        return file;
    }

    public static File getFile(String path) {
        return createFile(null, path);
    }

    public static float getFileSizeKb(File file) {
        // File.length() is 0 for a missing file, so a missing file and an empty one both report 0.
        if (file != null) {
            long fileSize = 0;
            try {
                fileSize = file.length();
            } catch (Exception e) {
                return 0f;
            }
            return fileSize / 1024f;
        }

        return 0f;
    }

    public static float getFileSizeKb(String filePath) {
        try {
            File file = getFile(filePath);
            if (file != null) return file.length() / 1024f;
        } catch (Exception e) {

        }
        return 0f;
    }

    /**
     * Shows a toast and returns false when external storage is not mounted. mkdir creates only the
     * last path segment, so the root directory is made first. A failed mkdir is not reported, and
     * the method still returns true.
     */
    public static boolean createAppDirs(Context context) {
        String sdState = Environment.getExternalStorageState();
        if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "请插入外部SD存储卡", Toast.LENGTH_SHORT).show();
            return false;
        }
        File newfile = new File(StoragePaths.rootPath);
        if (!newfile.exists()) newfile.mkdir();
        newfile = new File(StoragePaths.downloadVideoPath);
        if (!newfile.exists()) newfile.mkdir();
        newfile = new File(StoragePaths.downloadImgPath);
        if (!newfile.exists()) newfile.mkdir();
        return true;
    }

    /**
     * Unwraps base contexts until it finds an Activity. It stops after 11 unwrap steps, or when
     * the context is not a ContextWrapper, and then returns whatever context it reached, which may
     * not be an Activity.
     */
    public static Context getActivity(Context context) {
        if (context != null) {
            int times = 0;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return context;
                } else if (times > 10) {
                    return context;
                }
                context = ((ContextWrapper) context).getBaseContext();
                ++times;
            }
        }
        return context;
    }

    /**
     * Returns the text after the last dot. For example, "a.tar.gz" gives "gz" and "name." gives an
     * empty string. Null, empty or dotless names give defaultVal.
     */
    public static String getFileExtension(String fullName, String defaultVal) {
        String retVal = fullName;
        if (TextUtils.isEmpty(fullName)) return defaultVal;
        int startIndex = retVal.lastIndexOf(".");
        if (retVal.lastIndexOf(".") == -1) return defaultVal;
        return retVal.substring(startIndex + 1);
    }

    public static int parseInt(String value) {
        return parseIntOrDefault(value, 0);
    }

    /**
     * Null, empty or non-numeric text such as "12a" returns defaultVal. Parsing errors are printed
     * but not thrown.
     */
    public static int parseIntOrDefault(String value, int defaultVal) {
        int result = defaultVal;
        try {
            if (!TextUtils.isEmpty(value)) result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
