package com.luck.picture.lib.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists the device's albums: one row per MediaStore bucket that holds an image or a video, newest
 * bucket first, with the columns _ID (the newest item of the bucket), BUCKET_ID and
 * BUCKET_DISPLAY_NAME. The caller closes the cursor; null when the query gives nothing.
 */
public class AlbumsLoader {
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    private static final String SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
    private static final String ORDER_BY = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

    public Cursor load(Context context) {
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION,
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}, ORDER_BY);
        if (cursor == null) {
            return null;
        }
        MatrixCursor albums = new MatrixCursor(PROJECTION);
        Set<String> seen = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(1);
                if (bucketId != null && seen.add(bucketId)) {
                    albums.addRow(new Object[]{cursor.getLong(0), bucketId, cursor.getString(2)});
                }
            }
        } finally {
            cursor.close();
        }
        return albums;
    }
}
