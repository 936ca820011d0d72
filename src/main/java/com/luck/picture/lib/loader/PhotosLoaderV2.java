/*
 * Builds a MediaStore query over the external files table, optionally limited to images, to images
 * plus positive-duration videos, and to one bucket, and returns the cursor unfiltered or one page
 * of it. The constructor fixes the selection and its arguments. load returns every match, and
 * load(page, pageSize) returns one page in DATE_TAKEN descending order. Either load call may be
 * repeated: each makes its own cancellation signal and clears it on return, and the caller must
 * close the cursor it receives.
 */
package com.luck.picture.lib.loader;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import java.util.Locale;

public class PhotosLoaderV2 {

    //condition for selecting mimetype
    private static final String NOT_GIF = "!='image/gif'";

    public static final String QUERY_PARAMETER_LIMIT = "limit";
    public static final String QUERY_PARAMETER_OFFSET = "offset";
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    @SuppressLint("InlinedApi")
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Video.Media.DURATION, MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.MediaColumns.SIZE};

    /**
     * Newest capture first. Page offsets in load(page, pageSize) count rows in this order.
     */
    private static final String ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    private static final String DURATION = "duration";
    private long videoMaxS = 0;
    private long videoMinS = 0;

    CancellationSignal mCancellationSignal;
    private Uri mUri;
    private String[] mProjection;
    private String mSelection;
    private String[] mSelectionArgs;
    private String mSortOrder;

    private Context context;
    private boolean mHasVideo;
    private String mBucketId;

    /**
     * Leaves the selection and its arguments null, so both load methods return every row of the
     * external files table.
     */
    public PhotosLoaderV2(@NonNull Context context, boolean hasVideo) {
        this.context = context;
        this.mHasVideo = hasVideo;
        mUri = QUERY_URI;
        mProjection = PROJECTION;
        mSortOrder = ORDER_BY;
    }

    public PhotosLoaderV2(@NonNull Context context, boolean hasVideo, String bucketId) {
        this.context = context;
        this.mHasVideo = hasVideo;
        // mBucketId must be set before the selection builders run, because they read it to decide
        // whether to add the bucket_id clause. An empty or null bucketId drops that clause and its
        // argument.
        this.mBucketId = bucketId;
        mUri = QUERY_URI;
        mProjection = PROJECTION;
        mSortOrder = ORDER_BY;

        if (mHasVideo) {
            mSelection = getSelectionArgsForAllMediaCondition(getDurationCondition(0, 0));
            if (TextUtils.isEmpty(bucketId)) {
                // Image type fills the first placeholder and video type the second; the bucket id
                // is added third only when a bucket clause exists.
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            } else {
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), bucketId};
            }
        } else {
            mSelection = getSelectionArgsForAllImageCondition();
            if (TextUtils.isEmpty(bucketId)) {
                // One argument for the bucket-less image selection, two when bucketId adds the
                // bucket_id placeholder.
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
            } else {
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), bucketId};
            }
        }

    }

    /**
     * page is zero-based. For example, page 2 with pageSize 30 gives limit 30 and offset 60: query
     * arguments from Android 11 on (its media provider refuses LIMIT in the sort order), and
     * "LIMIT 30 OFFSET 60" appended to the sort order before.
     */
    public Cursor load(int page, int pageSize) {
        synchronized (this) {
            mCancellationSignal = new CancellationSignal();
        }
        try {
            Cursor cursor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, mSelection);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, mSelectionArgs);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, mSortOrder);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, page * pageSize);
                // The framework overload is used so limit and offset travel as query arguments
                // instead of text in the sort order.
                cursor = context.getContentResolver().query(
                        mUri,
                        mProjection,
                        queryArgs,
                        (android.os.CancellationSignal) mCancellationSignal.getCancellationSignalObject());
            } else {
                cursor = ContentResolverCompat.query(
                        context.getContentResolver(),
                        mUri,
                        mProjection,
                        mSelection,
                        mSelectionArgs,
                        mSortOrder + " LIMIT " + pageSize + " OFFSET " + page * pageSize,
                        mCancellationSignal);
            }

            // getCount runs the query now so a provider error is raised inside load. The cursor is
            // then closed and the exception rethrown, so no open cursor leaks.
            if (cursor != null) {
                try {
                    // Ensure the cursor window is filled
                    cursor.getCount();
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }
            }
            return cursor;
        } finally {
            synchronized (this) {
                mCancellationSignal = null;
            }
        }
    }

    public Cursor load() {
        synchronized (this) {
            mCancellationSignal = new CancellationSignal();
        }
        try {
            // Same query as the paged form but without limit or offset, so every matching row is
            // returned.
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
                    // Ensure the cursor window is filled
                    cursor.getCount();
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }
            }
            return cursor;
        } finally {
            synchronized (this) {
                mCancellationSignal = null;
            }
        }
    }

    private String getSelectionArgsForAllMediaCondition(String durationCondition) {
        // Unlike PhotosLoader, this media selection has no GIF exclusion. By precedence it reads
        // as images or videos in the duration range, with a positive size and, when mBucketId is
        // set, the bucket.
        if (TextUtils.isEmpty(mBucketId)) {
            String result = "("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " AND " + durationCondition
                    + ") AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
            return result;
        } else {
            String result = "("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " AND " + durationCondition
                    + ") AND "
                    + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
            return result;
        }
    }

    private String getDurationCondition(long duration, long minDuration) {
        // The bounds match PhotosLoader's: with both limits at 0 the result is "0 < duration and
        // duration <= " followed by Long.MAX_VALUE.
        long maxDurationS = videoMaxS == 0 ? Long.MAX_VALUE : videoMaxS;
        if (duration != 0) {
            maxDurationS = Math.min(maxDurationS, duration);
        }
        return String.format(Locale.CHINA,
                "%d <%s duration and duration <= %d",
                Math.max(minDuration, videoMinS),
                Math.max(minDuration, videoMinS) == 0 ? "" : "=",
                maxDurationS);
    }

    private String getSelectionArgsForAllImageCondition() {
        // The bucket clause and its placeholder appear only when mBucketId is non-empty, matching
        // the one- or two-element argument arrays the constructor builds.
        if (TextUtils.isEmpty(mBucketId)) {
            String result = "("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
            return result;
        } else {
            String result = "("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND "
                    + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
            return result;
        }

    }

}
