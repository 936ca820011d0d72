/*
 * Reads JPEG and WebP images added to the device's external MediaStore after a given time, and
 * turns each row into a LocalPhotoInfo with its bucket, file path, optional coordinates and
 * timestamps. queryLocalPhotos converts the caller's millisecond start time to seconds, runs
 * queryImages, walks the cursor through toLocalPhotoInfo and closes it. A failed query yields an
 * empty list. Capture time comes from the DATE_TAKEN column, else from the file's EXIF date, else
 * from the time the image was added.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import com.lornelio.malt.db.model.LocalPhotoInfo;
import com.solnorio.android.common.DateUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalPhotoQuery {
    /**
     * Projection for queryImages. toLocalPhotoInfo looks up every column it reads by name, so
     * dropping a column here would make getColumnIndex return -1.
     */
    private static final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED};
    /**
     * Holds a fresh signal only while a query runs and is cleared afterwards; both writes hold the
     * LocalPhotoQuery.class lock.
     */
    private static CancellationSignal cancellationSignal;

    public static List<LocalPhotoInfo> queryLocalPhotos(Context context, long startTime) {
        List<LocalPhotoInfo> localPhotoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // MediaStore stores DATE_ADDED in seconds, so a start time of 1700000000000 ms becomes
            // 1700000000 here. Any exception from the query leaves cursor null, and the method
            // then returns an empty list.
            cursor = queryImages(context, (startTime / 1000));
        } catch (Exception e) {
        }
        if (cursor != null) {
            try {
                // Rows arrive sorted by DATE_TAKEN descending, and the list keeps that order.
                while (cursor.moveToNext()) {
                    LocalPhotoInfo photoInfo = toLocalPhotoInfo(cursor);
                    localPhotoList.add(photoInfo);
                }
            } finally {
                try {
                    // Closing in finally releases the cursor even when a row conversion throws; an
                    // exception from close itself is ignored.
                    cursor.close();
                } catch (Exception e1) {
                }
            }
        }

        return localPhotoList;
    }

    /**
     * 把Cursor转成LocalPhotoInfo
     *
     * @param cursor 使用的Cursor对象
     * @return 对应的LocalPhotoInfo
     */
    private static LocalPhotoInfo toLocalPhotoInfo(Cursor cursor) {
        LocalPhotoInfo photoInfo = new LocalPhotoInfo();
        photoInfo.BucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        photoInfo.photoFile = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        // Coordinates are assigned only when the column holds a value; otherwise the fields keep
        // LocalPhotoInfo's initial values.
        if (!cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE))) {
            photoInfo.latitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
        }
        if (!cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE))) {
            photoInfo.longitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
        }
        long takenDate = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
        // DATE_ADDED is in seconds while DATE_TAKEN is in milliseconds, so this is scaled by 1000
        // to match takeTime: 1700000000 becomes 1700000000000.
        photoInfo.createTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000L;

        // A DATE_TAKEN of zero or below counts as missing, which triggers the EXIF and then the
        // createTime fallbacks.
        if (takenDate > 0) {
            photoInfo.takeTime = takenDate;
        } else {
            try {
                ExifInterface mExifInterface = new ExifInterface(photoInfo.photoFile);
                String dateTimeString = mExifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                if (!TextUtils.isEmpty(dateTimeString)) {
                    // EXIF DateTime separates the date parts with colons, hence this pattern. If
                    // parsing gives null, takeTime is left unchanged.
                    Date date = DateUtils2.parse(dateTimeString, "yyyy:MM:dd HH:mm:ss");
                    if (date != null) {
                        photoInfo.takeTime = date.getTime();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Covers a missing tag, an unparseable value and an IOException while reading the
            // file: if nothing above set takeTime, the added time is used.
            if (photoInfo.takeTime == 0L) {
                photoInfo.takeTime = photoInfo.createTime;
            }
        }

        return photoInfo;
    }

    private static Cursor queryImages(Context context, long startTime) {
        Cursor cursor = null;
        try {
            synchronized (LocalPhotoQuery.class) {
                cancellationSignal = new CancellationSignal();
            }
            // The selection keeps rows added strictly after startTime whose mime type is one of
            // the JPEG or WebP spellings. COLLATE NOCASE makes each comparison case-insensitive.
            cursor = ContentResolverCompat.query(
                    context.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageColumns,
                    "date_added > ? AND (" +
                            "mime_type='image/jpg' COLLATE NOCASE OR " +
                            "mime_type='image/JPG' COLLATE NOCASE OR " +
                            "mime_type='image/jpeg' COLLATE NOCASE OR " +
                            "mime_type='image/JPEG' COLLATE NOCASE OR " +
                            "mime_type='image/webp' COLLATE NOCASE OR " +
                            "mime_type='image/webp' COLLATE NOCASE) "
                    ,
                    new String[]{""+startTime},
                    MediaStore.Images.Media.DATE_TAKEN + " DESC",
                    cancellationSignal);
            if (cursor != null) {
                // getCount forces the query to run now, while the signal is still set, so failures
                // surface here. The cursor is closed before rethrowing so it is not left open, and
                // the catch in queryLocalPhotos then produces an empty list.
                try {
                    // Ensure the cursor window is filled
                    cursor.getCount();
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }
            }
        } finally {
            // Runs on both success and failure, so the signal is non-null only while a query is in
            // flight.
            synchronized (LocalPhotoQuery.class) {
                cancellationSignal = null;
            }
        }
        return cursor;
    }
}
