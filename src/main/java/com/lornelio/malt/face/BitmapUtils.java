/*
 * Static helpers that decode an image file into a bitmap turned upright from its EXIF orientation,
 * and write a bitmap into a directory as a full-quality JPEG. Both return null on failure, after
 * printing the stack trace, instead of throwing.
 */
package com.lornelio.malt.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.solnorio.android.common.Logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private BitmapUtils() {

    }


    private static final String TAG = BitmapUtils.class.getCanonicalName();

    /**
     * 加载图片并按EXIF方向旋转
     * @param path
     * @return Bitmap or null
     */
    public static Bitmap loadRotatedBitmap(String path) {
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;
        try {



            // If the file has no orientation tag, the default ORIENTATION_NORMAL applies and the
            // matrix stays unrotated.
            ExifInterface exif = new ExifInterface(path);
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);


            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(path, options);

            Matrix matrix = new Matrix();
            // Only the three plain rotations are handled; mirrored or transposed orientation
            // values leave the matrix as identity.
            if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // If decodeFile returned null, getWidth throws here and the catch returns null.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            Logger2.debug(TAG, "check target Image:" + rotatedBitmap.getWidth() + "X" + rotatedBitmap.getHeight());
            // With an identity matrix, createBitmap can return the source itself, so recycling it
            // then would destroy the result.
            if (rotatedBitmap != bitmap) {
                bitmap.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return rotatedBitmap;
    }


    /**
     * 保存bitmap到指定地方
     *
     * @param bitmap  要保存的bitmap
     * @param baseDir 要保存到的目录
     * @return outputFile or null
     */
    public static File saveBitmap(Bitmap bitmap, File baseDir) {
        // The name is the current time to the second, so two saves to one directory within the
        // same second replace each other.
        return saveBitmap(bitmap, baseDir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    public static File saveBitmap(Bitmap bitmap, File baseDir, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // mkdir creates only the last level and its result is ignored; a missing parent makes
        // createNewFile throw, so null is returned.
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }
        File outputFile = new File(baseDir, fileName + ".jpg");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try {
            outputFile.createNewFile();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return outputFile;
    }


}
