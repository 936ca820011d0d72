package com.lornelio.malt.tasks.taskimpl;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.util.ImageHeaderParser;

import org.json.JSONObject;

/**
 * EXIF of photos being uploaded: a compressed copy gets the original's EXIF with its new size,
 * and a short summary (time, camera, orientation, place) is kept with the media.
 */
public class ExifCopier {
    private static final String[] SUMMARY_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF};

    /**
     * Copies the EXIF of srcPath into outPath with the given width and height. A non-zero
     * orientation replaces the copied one. Returns false when either file cannot be read or written.
     */
    public static boolean saveAllExif(String srcPath, int width, int height, int orientation, String outPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(outPath)) {
            return false;
        }
        try {
            ImageHeaderParser.copyExif(new ExifInterface(srcPath), width, height, outPath);
            if (orientation != 0) {
                ExifInterface out = new ExifInterface(outPath);
                out.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                out.saveAttributes();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The summary tags the photo has, as a JSON object; "" when it has none or cannot be read. */
    public static String getSimpleExif(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            JSONObject json = new JSONObject();
            for (String tag : SUMMARY_TAGS) {
                String value = exif.getAttribute(tag);
                if (value != null) {
                    json.put(tag, value);
                }
            }
            return json.length() == 0 ? "" : json.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
