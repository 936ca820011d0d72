/*
 * Builds MediaStore queries over the external files table that pick images, videos or both,
 * optionally limited to one bucket, and runs them into a Cursor. The constructor sets the
 * selection string and its placeholder arguments once. load() runs the whole query, and load(page,
 * pageSize) runs it one page at a time; both sort newest DATE_TAKEN first. The selection helpers
 * read mBucketId and the video length fields, so those must be set before the helpers run. Image
 * selections built without isAllVideo keep only JPG, JPEG and WEBP MIME types, plus HEIC and HEIF
 * on Android 9 and up, matched regardless of case.
 */
package com.luck.picture.lib.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import java.util.Locale;

public class UploadPhotosLoader {

    /**
     * The files table holds both images and videos, so every selection filters on MEDIA_TYPE to
     * tell them apart.
     */
    private static final Uri        QUERY_URI               = MediaStore.Files.getContentUri("external");
    public static final  String     QUERY_PARAMETER_LIMIT   = "limit";
    public static final  String     QUERY_PARAMETER_OFFSET  = "offset";
    /**
     * Columns returned by every query. Callers read the cursor by these column names.
     */
    private static final String[]   PROJECTION              = {
        MediaStore.Files.FileColumns._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.LATITUDE,
        MediaStore.Images.Media.LONGITUDE,
        MediaStore.Images.Media.DURATION,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.SIZE

    };
    /**
     * Newest first. load(page, pageSize) appends LIMIT and OFFSET to this string before Android
     * 11.
     */
    private static final String         ORDER_BY                = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    public static final  String         NOT_GIF                 = "!='image/gif'";
    /**
     * Each MIME fragment is appended straight after the MIME_TYPE column name and followed by
     * COLLATE NOCASE, so each upper and lower case pair matches the same rows.
     */
    public static final  String         HEIC_UPPER_CASE         = "='image/HEIC'";
    public static final  String         HEIC_LOWER_CASE         = "='image/heic'";
    public static final  String         HEIF_UPPER_CASE         = "='image/HEIF'";
    public static final  String         HEIF_LOWER_CASE         = "='image/heif'";
    public static final  String         JPEG_UPPER_CASE         = "='image/JPEG'";
    public static final  String         JPEG_LOWER_CASE         = "='image/jpeg'";
    public static final  String         JPG_UPPER_CASE          = "='image/JPG'";
    public static final  String         JPG_LOWER_CASE          = "='image/jpg'";
    public static final  String         WEBP_UPPER_CASE         = "='image/WEBP'";
    public static final  String         WEBP_LOWER_CASE         = "='image/webp'";
    public static final  String         NOT_PNG_UPPER_CASE      = "!='image/PNG'";
    public static final  String         NOT_PNG_LOWER_CASE      = "!='image/png'";
    public static final  String         DURATION                = MediaStore.MediaColumns.DURATION;
    private final        String[]       mProjection;
    /**
     * Built by one of the selection helpers in the constructor.
     */
    private              String         mSelection;
    /**
     * Holds one value for each "?" in mSelection, in the same order: media types first, then the
     * bucket id when there is one.
     */
    private final        String[]       mSelectionArgs;
    private final        Uri            mUri;
    private final        String         mSortOrder;
    private              Context        context;
    /**
     * A null or empty value means no BUCKET_ID clause is added.
     */
    private              String         mBucketId;
    private              boolean        mHasVideo;
    /**
     * Non-null only while a load call is running. It is set and cleared under this object's
     * monitor.
     */
    CancellationSignal mCancellationSignal;
    /**
     * Lower bound for the duration column; getDurationCondition takes the larger of this and the
     * caller's minimum.
     */
    private long           videoMinS               = 0; // video_min_s
    /**
     * Equals 3,600,000. It caps the duration column unless isAllVideo picks the wider cap below. A
     * value of zero would mean no upper bound.
     */
    private long           videoMaxS               = 60 * 60 * 1000; // video_max_s
    /**
     * Equals 86,400,000, used as the duration cap when isAllVideo is true.
     */
    private long           noFilterVideoMaxS       = 24 * 60 * 60 * 1000; // video_max_s

    /**
     * Passes hasVideo as true, so the query covers both images and videos.
     */
    public UploadPhotosLoader(Context context, String bucketId, boolean isAllVideo) {
        this(context, bucketId, true, isAllVideo);
    }

    public UploadPhotosLoader(Context context, boolean isAllVideo) {
        // Only the all-video mode is supported. A false argument throws before any field is set.
        if (!isAllVideo) throw new IllegalArgumentException("isAllVideo must true, but is false");
        this.context = context;
        mUri         = QUERY_URI;
        mProjection = PROJECTION;
        // With the defaults this gives "media_type=? AND 0 < duration and duration <= 3600000 AND
        // _size>0", with no bucket filter.
        mSelection   = getSelectionArgsForAllVideoCondition(getDurationCondition(0, 0));
        // One value for the single "?" in the selection.
        mSelectionArgs = new String[] {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        mSortOrder = ORDER_BY;
    }

    public UploadPhotosLoader(Context context,
                              String bucketId,
                              boolean hasVideo,
                              boolean isAllVideo) {
        this.context = context;
        // Must be assigned before the helper calls below, because they read mBucketId to decide
        // whether to add a BUCKET_ID clause and a third argument.
        this.mBucketId = bucketId;
        mHasVideo = hasVideo;
        mUri         = QUERY_URI;
        mProjection = PROJECTION;
        if (hasVideo) {
            // With isAllVideo the duration cap becomes 86,400,000 instead of 3,600,000.
            mSelection = getSelectionArgsForAllMediaCondition(getDurationCondition(0, 0, isAllVideo), isAllVideo);
            if (TextUtils.isEmpty(bucketId)) {
                // Image type first, then video type, matching the order of the two MEDIA_TYPE
                // placeholders in the selection.
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                                              String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            } else {
                // The bucket id comes last because the BUCKET_ID clause follows both MEDIA_TYPE
                // clauses.
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                                              String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                                              bucketId};
            }
        } else {
            // With isAllVideo this keeps images of any MIME type; otherwise only the listed
            // formats.
            mSelection = getSelectionArgsForAllImageCondition(isAllVideo);
            if (TextUtils.isEmpty(bucketId)) {
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
            } else {
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), bucketId};
            }
        }
        mSortOrder = ORDER_BY;
    }

    /**
     * Runs the full query, reads the count once, and hands the open cursor to the caller, who must
     * close it. Returns null if the resolver returns null.
     */
    public Cursor load() {
        Cursor result = null;
        synchronized (this) {
            // A fresh signal for each call is passed into the query.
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
                    // Closes the cursor so it does not stay open after a failed count, then
                    // rethrows to the caller.
                    cursor.close();
                    throw ex;
                }

            }
        } finally {
            // Runs whether the query succeeds or throws, so the field never outlives the call.
            synchronized (this) {
                mCancellationSignal = null;
            }
        }
        return result;
    }

    /**
     * Page is zero-based. For example, page 2 with pageSize 50 gives limit 50 and offset 100: query
     * arguments from Android 11 on (its media provider refuses LIMIT in the sort order), and
     * "date_taken DESC LIMIT 50 OFFSET 100" before.
     */
    public Cursor load(int page, int pageSize) {
        Cursor result = null;
        synchronized (this) {
            mCancellationSignal = new CancellationSignal();
        }
        try {
            Cursor cursor;
            // Android 11 is API level R.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, mSelection);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, mSelectionArgs);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, mSortOrder);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, pageSize * page);
                // getCancellationSignalObject returns Object, so it is cast to the platform signal
                // that this overload takes.
                cursor = context.getContentResolver().query(mUri, mProjection, queryArgs,
                    (android.os.CancellationSignal) mCancellationSignal.getCancellationSignalObject());
            } else {
                // Before Android 11, the page is expressed by appending "LIMIT n OFFSET m" to the
                // sort order.
                cursor = ContentResolverCompat.query(
                    context.getContentResolver(),
                    mUri,
                    mProjection,
                    mSelection,
                    mSelectionArgs,
                    mSortOrder
                        + " LIMIT " + pageSize
                        + " OFFSET " + (pageSize * page),
                    mCancellationSignal);
            }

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

    /**
     * {@link MediaStore.Files.FileColumns#MEDIA_TYPE} = {@link MediaStore.Files.FileColumns#MEDIA_TYPE_VIDEO}
     */
    private static String getSelectionArgsForAllVideoCondition(String durationCondition) {
        // With a duration string d this gives "media_type=? AND d AND _size>0". It needs one
        // argument, the video media type.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " AND "
            + durationCondition
            + " AND "
            + MediaStore.MediaColumns.SIZE + ">0";
    }

    /**
     * Returns one of four shapes, chosen by whether mBucketId is empty and by isAllVideo. Each
     * shape has two MEDIA_TYPE placeholders, and the bucket shapes have one BUCKET_ID placeholder
     * after them.
     */
    private String getSelectionArgsForAllMediaCondition(String durationCondition, boolean isAllVideo) {
        if (TextUtils.isEmpty(mBucketId)) {
            if (isAllVideo) {
                // SQL AND binds tighter than OR, so this reads as "image OR (video AND duration)".
                // Images of any type pass, while videos must meet the duration bound. The outer
                // parentheses make _size>0 apply to both.
                return "("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + durationCondition
                    + ")"
                    + " AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
            }

            // Keeps images whose MIME type is in the listed set, or videos within the duration
            // bound, and in both cases only rows with a size above zero.
            return "("
                + "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + "(" + MediaStore.MediaColumns.MIME_TYPE + JPG_LOWER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE
                + JPG_UPPER_CASE + " COLLATE NOCASE" + heifCondition() + " OR " + MediaStore.MediaColumns.MIME_TYPE + JPEG_LOWER_CASE
                + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE + JPEG_UPPER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE + WEBP_LOWER_CASE
                + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE + WEBP_UPPER_CASE + " COLLATE NOCASE" + ")" + ")" + " OR " + "("
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + durationCondition + ")"
                + ")" + " AND " + MediaStore.MediaColumns.SIZE + ">0";
        }

        // Same as the shapes above with a BUCKET_ID clause placed after both media type clauses,
        // so the bucket id is the third argument.
        if (isAllVideo) {
            return "("
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + durationCondition
                + ")"
                + " AND "
                + MediaStore.Images.Media.BUCKET_ID + "=?"
                + " AND "
                + MediaStore.MediaColumns.SIZE + ">0";
        }

        return "("
            + "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + "(" + MediaStore.MediaColumns.MIME_TYPE + JPG_LOWER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE
            + JPG_UPPER_CASE + " COLLATE NOCASE" + heifCondition() + " OR " + MediaStore.MediaColumns.MIME_TYPE + JPEG_LOWER_CASE
            + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE + JPEG_UPPER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE + WEBP_LOWER_CASE
            + " COLLATE NOCASE" + " OR " + MediaStore.MediaColumns.MIME_TYPE + WEBP_UPPER_CASE + " COLLATE NOCASE" + ")" + ")" + " OR " + "("
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + durationCondition + ")"
            + ")" + " AND " + MediaStore.Images.Media.BUCKET_ID + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    }

    /**
     * The returned text starts with " OR ", so it splices into the MIME list's parentheses. Before
     * Android 9 it returns an empty string and leaves the list unchanged.
     */
    private String heifCondition() {
        if (isSupportHEIF()) {
            return " OR " + MediaStore.MediaColumns.MIME_TYPE + HEIC_LOWER_CASE + " COLLATE NOCASE"
                + " OR " + MediaStore.MediaColumns.MIME_TYPE + HEIC_UPPER_CASE + " COLLATE NOCASE"
                + " OR " + MediaStore.MediaColumns.MIME_TYPE + HEIF_LOWER_CASE + " COLLATE NOCASE"
                + " OR " + MediaStore.MediaColumns.MIME_TYPE + HEIF_UPPER_CASE + " COLLATE NOCASE";
        } else {
            return "";
        }
    }

    /**
     * {@link MediaStore.Files.FileColumns#MEDIA_TYPE} = {@link MediaStore.Files.FileColumns#MEDIA_TYPE_IMAGE}
     */
    private String getSelectionArgsForAllImageCondition(boolean isAllVideo) {
        // Unlike the mixed helper, each shape here has one MEDIA_TYPE placeholder, matching the
        // one or two argument arrays built for images only.
        if (TextUtils.isEmpty(mBucketId)) {
            if (isAllVideo) {
                return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
            }

            return "("
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " AND "
            + "("
            + MediaStore.MediaColumns.MIME_TYPE + JPG_LOWER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + JPG_UPPER_CASE + " COLLATE NOCASE"
            + heifCondition()
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + JPEG_LOWER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + JPEG_UPPER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + WEBP_LOWER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + WEBP_UPPER_CASE + " COLLATE NOCASE"
            + ")"
            + " ) AND "
            + MediaStore.MediaColumns.SIZE + ">0";
        }

        // Any image MIME type in the bucket, with the bucket id as the second argument.
        if (isAllVideo) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " AND "
            + MediaStore.Images.Media.BUCKET_ID + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0";
        }

        // Listed image formats in the bucket. The MIME list is in its own parentheses so its ORs
        // cannot escape the media type and bucket tests.
        return "("
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " AND "
            + "("
            + MediaStore.MediaColumns.MIME_TYPE + JPG_LOWER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + JPG_UPPER_CASE + " COLLATE NOCASE"
            + heifCondition()
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + JPEG_LOWER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + JPEG_UPPER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + WEBP_LOWER_CASE + " COLLATE NOCASE"
            + " OR "
            + MediaStore.MediaColumns.MIME_TYPE + WEBP_UPPER_CASE + " COLLATE NOCASE"
            + ")"
            + " ) AND " + MediaStore.Images.Media.BUCKET_ID + "=?" + " AND "
            + MediaStore.MediaColumns.SIZE + ">0";
    }

    /**
     * @param configMaxSec     maximum length of config
     * @param configMinSeconds minimum length of config
     */
    private String getDurationCondition(long configMaxSec, long configMinSeconds) {
        // With defaults and configMaxSec 0: maxVideoSec = 3,600,000, maxS = 3,600,000, minimum =
        // max(0, 0) = 0, giving "0 < duration and duration <= 3600000". A non-zero configMaxSec
        // lowers the cap only if it is smaller.
        long maxVideoSec = videoMaxS == 0 ? Long.MAX_VALUE : videoMaxS;
        long maxS = configMaxSec == 0 ? maxVideoSec : Math.min(maxVideoSec, configMaxSec);
        // A zero minimum gives a strict "<", which excludes rows with zero duration. A minimum of
        // 3000 would give "3000 <= duration".
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
            Math.max(configMinSeconds, videoMinS),
            Math.max(configMinSeconds, videoMinS) == 0 ? "" : "=",
            maxS);
    }

    /**
     * @param configMaxS     maximum length of config
     * @param configMinS minimum length of config
     * @param isAllVideo is All Video
     */
    private String getDurationCondition(long configMaxS,
                                        long configMinS,
                                        boolean isAllVideo) {
        // Same calculation as the two-argument overload, but capped by noFilterVideoMaxS. With
        // zero config values this gives "0 < duration and duration <= 86400000".
        if (isAllVideo) {
            long maxVideoSec = noFilterVideoMaxS == 0 ? Long.MAX_VALUE : noFilterVideoMaxS;
            long maxS = configMaxS == 0 ? maxVideoSec : Math.min(maxVideoSec, configMaxS);
            return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
                Math.max(configMinS, videoMinS),
                Math.max(configMinS, videoMinS) == 0 ? "" : "=",
                maxS);
        }
        // Without isAllVideo this matches the two-argument overload exactly.
        long maxVideoSec = videoMaxS == 0 ? Long.MAX_VALUE : videoMaxS;
        long maxS = configMaxS == 0 ? maxVideoSec : Math.min(maxVideoSec, configMaxS);
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
            Math.max(configMinS, videoMinS),
            Math.max(configMinS, videoMinS) == 0 ? "" : "=",
            maxS);
    }

    /**
     * Check if current device os version support HEIF image format
     *
     * @return true if os version is P or above, otherwise false
     */
    private boolean isSupportHEIF() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
