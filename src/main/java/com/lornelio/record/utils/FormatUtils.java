package com.lornelio.record.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * File and bitmap helpers of the recording screens.
 */
public class FormatUtils {

    /** The file at path, or null for an empty path. */
    public static File fileFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path);
    }

    /** The file name in dir (created if missing), or null when either is empty. */
    public static File newFile(String dir, String name) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /** The bitmap as PNG bytes; recycles it afterwards when asked. */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Cuts cutTop pixels off the top and cutBottom pixels off the bottom; the source is recycled
     * when asked and a new bitmap was made.
     */
    public static Bitmap cropBitmap(Bitmap src, int cutTop, int cutBottom, boolean recycle) {
        int top = Math.max(0, cutTop);
        int height = src.getHeight() - top - Math.max(0, cutBottom);
        if (height <= 0) {
            return src;
        }
        Bitmap out = Bitmap.createBitmap(src, 0, top, src.getWidth(), height);
        if (recycle && out != src && !src.isRecycled()) {
            src.recycle();
        }
        return out;
    }
}
