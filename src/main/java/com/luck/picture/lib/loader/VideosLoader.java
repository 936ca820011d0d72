/*
 * Queries the images table for rows in one bucket, newest DATE_TAKEN first, and returns the
 * Cursor. The constructor fixes the query. The paging constructor puts a limit parameter into the
 * URI query string instead of changing the selection. load() runs the query with a cancellation
 * signal that exists only while the call runs.
 */
package com.luck.picture.lib.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

public class VideosLoader {

    public static final  String     QUERY_PARAMETER_LIMIT   = "limit";
    public static final  String     QUERY_PARAMETER_OFFSET  = "offset";
    private static final String[]   PROJECTION              = {
        MediaStore.Files.FileColumns._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.LATITUDE,
        MediaStore.Images.Media.LONGITUDE,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_TAKEN
    };
    private static final String         ORDER_BY                = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    /**
     * The single placeholder takes its value from the bucketId array passed to the constructor, so
     * that array is used as-is as the selection arguments.
     */
    private static final String         SELECTION               = MediaStore.Images.Media.BUCKET_ID + " = ?";
    private final        String[]       mProjection;
    private final        String         mSelection;
    private              String[]       mSelectionArgs;
    private final        Uri            mUri;
    private final        String         mSortOrder;
    private              Context        context;
    CancellationSignal mCancellationSignal;

    public VideosLoader(Context context, String[] bucketId) {
        this.context =  context;
        mSelectionArgs   = bucketId;
        // Uses the images content URI, not the files table, and applies no media type filter.
        mUri         = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        mProjection  = PROJECTION;
        mSelection   = SELECTION;

        mSelectionArgs   = bucketId;
        mSortOrder   = ORDER_BY;
    }

    public VideosLoader(Context context, String[] bucketId, int page, int pageSize) {
        this.context =  context;
        mSelectionArgs   = bucketId;
        // Encodes the query as "limit=offset,pageSize". For example, page 0 with pageSize 50 gives
        // "limit=0,50". The offset is page multiplied by pageSize.
        mUri         = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
            .encodedQuery(QUERY_PARAMETER_LIMIT + "=" + (page * pageSize) + ","
                + pageSize)
            .build();
        mProjection  = PROJECTION;
        mSelection   = SELECTION;

        mSelectionArgs   = bucketId;
        mSortOrder   = ORDER_BY;
    }

    /**
     * Works like UploadPhotosLoader.load: it runs the query, reads the count once, closes and
     * rethrows if that fails, and returns null on a null cursor. Any paging comes only from the
     * URI set in the constructor.
     */
    public Cursor load() {
        Cursor result = null;
        synchronized (this) {
            mCancellationSignal = new CancellationSignal();
        }
        try {
            Cursor cursor = ContentResolverCompat.query(
                context.getContentResolver(),
                mUri,
                mProjection,
                mSelection,
                mSelectionArgs,
                mSortOrder,
                mCancellationSignal);

            if (cursor != null) {
                try {
                    // Ensure the cursor window is filled.
                    cursor.getCount();
                    result = cursor;
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }

            }
        } finally {
            synchronized (this) {
                mCancellationSignal = null;
            }
        }
        return result;
    }
}
