/*
 * Builds one MediaStore query over the external files table from its constructor arguments and
 * runs it in load, handing the cursor to the caller, who reads and closes it. The constructor
 * picks one of three selections: a match by _id or _data path, non-GIF images plus videos of
 * positive duration in one bucket, or images only in one bucket. All three share the same
 * projection and newest-first DATE_TAKEN order. Each load call makes a fresh cancellation signal
 * and clears it when it returns.
 */
package com.luck.picture.lib.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import java.util.Locale;

public class PhotosLoader {

    //condition for selecting mimetype
    private static final String NOT_GIF = "!='image/gif'";

    public static final String QUERY_PARAMETER_LIMIT = "limit";
    public static final String QUERY_PARAMETER_OFFSET = "offset";
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * Lists every column PhotoUtils.createPhotoObject reads with getColumnIndexOrThrow, so
     * dropping one makes that method throw.
     */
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

    private static final String ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    private static final String DURATION = "duration";
    /**
     * Zero means no bound: getDurationCondition treats a zero maximum as Long.MAX_VALUE and a zero
     * minimum as strictly above 0.
     */
    private long videoMaxS = 0;
    private long videoMinS = 0;

    CancellationSignal mCancellationSignal;
    private Uri mUri;
    private String[] mProjection;
    private String mSelection;
    private String[] mSelectionArgs;
    private String mSortOrder;

    private Context context;

    public PhotosLoader(@NonNull Context context, String[] selectionArgs) {
        this(context, selectionArgs, false, false);
    }

    /**
     * selectionArgs must hold at least one element, or two when checkIsExists is set, because
     * those indexes are read directly. The array is then replaced by one whose values follow the
     * placeholder order of the chosen selection.
     */
    public PhotosLoader(@NonNull Context context, String[] selectionArgs, boolean hasVideo, boolean checkIsExists) {
        this.context = context;
        mSelectionArgs = selectionArgs;
        mUri = QUERY_URI;
        mProjection = PROJECTION;
        if (checkIsExists) {
            mSelection = getSelectionArgsForExistsCondition();
            mSelectionArgs = new String[]{selectionArgs[0], selectionArgs[1]};
        } else {
            if (hasVideo) {
                mSelection = getSelectionArgsForAllMediaCondition(getDurationCondition(0, 0), false);
                //加第三个参数，只查想要的专辑
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), selectionArgs[0]};
            } else {
                mSelection = getSelectionArgsForAllImageCondition(false);
                //加第二个参数，只查想要的专辑
                mSelectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), selectionArgs[0]};
            }
        }
        mSortOrder = ORDER_BY;
    }

    public Cursor load() {
        synchronized (this) {
            mCancellationSignal = new CancellationSignal();
        }
        try {
            // getCount forces the query to run here, so a provider error surfaces inside load. The
            // cursor is closed before the exception is rethrown; otherwise the caller owns the
            // returned cursor and must close it.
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

    private static String getSelectionArgsForAllMediaCondition(String durationCondition, boolean isGif) {
        // AND binds tighter than OR in SQL, so this reads as non-GIF images or videos in the
        // duration range. The bucket and positive-size tests then apply to both.
        String result = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + (isGif ? "" : (" AND " + MediaStore.Files.FileColumns.MIME_TYPE + NOT_GIF))
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " AND " + durationCondition
                + ") AND "
                + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                + MediaStore.MediaColumns.SIZE + ">0";
        return result;
    }

    private String getDurationCondition(long duration, long minDuration) {
        // With both arguments and both limits at 0, this gives "0 < duration and duration <=
        // 9223372036854775807", meaning any video longer than 0. A lower bound such as 5 switches
        // to "5 <= duration and ...".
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

    private static String getSelectionArgsForAllImageCondition(boolean isGif) {
        // Images only, with no GIF exclusion here, unlike the media selection. The two
        // placeholders take the media type and the bucket id.
        String result = "("
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND "
                + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                + MediaStore.MediaColumns.SIZE + ">0";
        return result;
    }

    private static String getSelectionArgsForExistsCondition() {
        // Matches a row by either _id or its _data path, so either field alone is enough to find
        // it.
        String result = "("
                + MediaStore.Files.FileColumns._ID + "=? OR "
                + MediaStore.Files.FileColumns.DATA + "=? "
                + ")";
        return result;
    }

}
