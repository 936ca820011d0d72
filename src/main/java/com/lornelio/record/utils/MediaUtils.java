package com.lornelio.record.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.lornelio.record.model.FilterInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Bitmaps, built-in filters (assets filters/&lt;dir&gt;/) and storage folders of the recording screens.
 */
public class MediaUtils {

    private static final String FILTER_DIR = "filters";

    /** The built-in filters: one per folder under assets/filters, in name order. */
    public static List<FilterInfo> loadFilters(Context context) {
        List<FilterInfo> list = new ArrayList<>();
        try {
            String[] dirs = context.getAssets().list(FILTER_DIR);
            if (dirs == null) {
                return list;
            }
            Arrays.sort(dirs);
            for (String dir : dirs) {
                list.add(new FilterInfo(dir, dir, String.format(Locale.US, "%02d", list.size() + 1)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** A bitmap from the assets, or null when it is missing. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager assets = context.getAssets();
        try (InputStream in = assets.open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file decoded at the smallest power-of-two sample that still covers the bounds. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A drawable resource decoded like decodeSampledBitmap. */
    public static Bitmap decodeSampledResource(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Writes the bitmap as JPEG to path; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The root of the shared storage. */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's folder for downloaded videos (created if missing). */
    public static File getVideoCacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
