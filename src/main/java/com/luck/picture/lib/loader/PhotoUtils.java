/*
 * Reads the device media store into MaltMediaMO and AlbumInfo objects, and turns file, content and
 * document Uris into file paths. Each list method gets a cursor from one of the loaders and walks
 * it row by row. createPhotoObject turns each row into an object: it drops rows whose file is not
 * on disk and fills in size, location, duration and a capture time. The list then keeps only rows
 * whose media type passes a video/wmv test. Every method is static and keeps no state between
 * calls, and the list methods close their cursor before returning.
 */
package com.luck.picture.lib.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.CursorLoader;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.photos.AlbumInfo;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoUtils {

    public static List<MaltMediaMO> getAlbums(Context context) {
        List<MaltMediaMO> photoObjects = new ArrayList<>();
        // The two-argument PhotosLoaderV2 sets no selection, so this reads every row of the
        // external files table, newest DATE_TAKEN first. The result is an empty list, not null,
        // when the query yields no cursor.
        Cursor cursor = new PhotosLoaderV2(context, true).load();
        if (null != cursor) {
            while (cursor.moveToNext()) {
                MaltMediaMO data = createPhotoObject(cursor);
                if (null == data) {
                    continue;
                }
                // A row is kept when isHasVideo accepts its mediaType, or when mediaType is
                // non-empty and contains no "wmv" in lower case. A null mediaType that isHasVideo
                // rejects drops the row.
                if (PictureMimeType.isHasVideo(data.mediaType) || (!TextUtils.isEmpty(data.mediaType) && !data.mediaType.toLowerCase().contains("wmv"))) {
                    photoObjects.add(data);
                }
            }
        }

        if (null != cursor) {
            cursor.close();
        }

        return photoObjects;
    }

    public static List<MaltMediaMO> getAlbumPhotos(Context context, String bucketId, int pageNum, int pageSize) {
        List<MaltMediaMO> photoObjects = new ArrayList<>();
        // The two-argument PhotosLoader uses its image-only selection, so only non-empty images of
        // bucketId come back, all in one cursor. They are filtered as in getAlbums.
        Cursor cursor = new PhotosLoader(context, new String[]{bucketId}).load();
        if (null != cursor) {
            while (cursor.moveToNext()) {
                MaltMediaMO data = createPhotoObject(cursor);
                if (null == data) {
                    continue;
                }
                if (PictureMimeType.isHasVideo(data.mediaType) || (!TextUtils.isEmpty(data.mediaType) && !data.mediaType.toLowerCase().contains("wmv"))) {
                    photoObjects.add(data);
                }
            }
        }

        if (null != cursor) {
            cursor.close();
        }

        return photoObjects;
    }

    public static MaltMediaMO checkMediaExists(Context cxt, MaltMediaMO maltMediaMO) {
        MaltMediaMO data = null;
        // A null maltMediaMO becomes empty strings for both placeholders of PhotosLoader's exists
        // selection, which matches a row by _id or by _data path.
        Cursor cursor = new PhotosLoader(cxt, new String[]{null == maltMediaMO ? "" : maltMediaMO.mediaId, null == maltMediaMO ? "" : maltMediaMO.path}, false, true).load();

        if (null != cursor) {
            // Each row overwrites data, so the result comes from the last matching row. It is null
            // when that row's file is missing from disk, and it stays null when nothing matched.
            while (cursor.moveToNext()) {
                data = createPhotoObject(cursor);
            }
        }
        if (null != cursor) {
            cursor.close();
        }

        return data;
    }

    /**
     * 获取设备所有相册
     */
    public static List<AlbumInfo> loadAlbums(Context context) {
        // Each cursor row becomes one AlbumInfo in cursor order, with no filtering or merging
        // here.
        List<AlbumInfo> albumInfos = new ArrayList<>();
        Cursor cursor = new AlbumsLoader().load(context);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                albumInfos.add(createAlbumObject(cursor));
            }
        }

        if (null != cursor) {
            cursor.close();
        }

        return albumInfos;
    }

    private static AlbumInfo createAlbumObject(Cursor cursor) {
        // The columns are read with getColumnIndex and the cursor is not moved, so the caller must
        // position it on a row carrying _ID, BUCKET_ID and BUCKET_DISPLAY_NAME.
        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.albumId = albumId;
        albumInfo.bucketId = bucketId;
        albumInfo.bucketName = bucketName;

        return albumInfo;
    }


    /**
     * Private, so the class is reached only through its static methods.
     */
    private PhotoUtils() {
    }

    /**
     * The feed media type of a MediaStore mime type: video for "video/...", an image otherwise.
     */
    private static String ofFeedType(String mimeType) {
        return PictureMimeType.isHasVideo(mimeType) ? MediumTypeEnum.VIDEO.code : MediumTypeEnum.IMAGE.code;
    }


    public static List<MaltMediaMO> loadPhotos(Context context, String bucketId) {
        List<MaltMediaMO> photoObjects = new ArrayList<>();
        // Same query and filtering as the four-argument getAlbumPhotos: every non-empty image of
        // bucketId, newest first.
        Cursor cursor = new PhotosLoader(context, new String[]{bucketId}).load();
        if (null != cursor) {
            while (cursor.moveToNext()) {
                MaltMediaMO data = createPhotoObject(cursor);
                if (null == data) {
                    continue;
                }
                if (PictureMimeType.isHasVideo(data.mediaType) || (!TextUtils.isEmpty(data.mediaType) && !data.mediaType.toLowerCase().contains("wmv"))) {
                    photoObjects.add(data);
                }
            }
        }

        if (null != cursor) {
            cursor.close();
        }

        return photoObjects;
    }

    public static List<MaltMediaMO> loadPhotos(Context context, String bucketId, boolean mHasVideo, boolean checkExists) {
        List<MaltMediaMO> photoObjects = new ArrayList<>();
        // An empty or null bucketId returns an empty list without querying. getAlbumPhotos, by
        // contrast, still queries in that case.
        if (!TextUtils.isEmpty(bucketId)) {
            Cursor cursor = new UploadPhotosLoader(context, bucketId, mHasVideo, checkExists).load();
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    MaltMediaMO data = createPhotoObject(cursor);
                    if (null == data) {
                        continue;
                    }
                    if (PictureMimeType.isHasVideo(data.mediaType) || (!TextUtils.isEmpty(data.mediaType) && !data.mediaType.toLowerCase().contains("wmv"))) {
                        photoObjects.add(data);
                    }
                }
            }

            if (null != cursor) {
                cursor.close();
            }
        }
        return photoObjects;
    }

    public static List<MaltMediaMO> getAlbumPhotos(Context context, String bucketId, boolean mHasVideo, boolean checkExists, int pageNum, int pageSize) {
        List<MaltMediaMO> photoObjects = new ArrayList<>();
        if (TextUtils.isEmpty(bucketId)) {
            //全部
            Cursor cursor = new UploadPhotosLoader(context, bucketId, mHasVideo, checkExists).load(pageNum, pageSize);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    MaltMediaMO data = createPhotoObject(cursor);
                    if (null == data) {
                        continue;
                    }
                    if (PictureMimeType.isHasVideo(data.mediaType) || (!TextUtils.isEmpty(data.mediaType) && !data.mediaType.toLowerCase().contains("wmv"))) {
                        photoObjects.add(data);
                    }
                }
            }
            if (null != cursor) {
                cursor.close();
            }
        } else {
            Cursor cursor = new UploadPhotosLoader(context, bucketId, mHasVideo, checkExists).load(pageNum, pageSize);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    MaltMediaMO data = createPhotoObject(cursor);
                    if (null == data) {
                        continue;
                    }
                    if (PictureMimeType.isHasVideo(data.mediaType) || (!TextUtils.isEmpty(data.mediaType) && !data.mediaType.toLowerCase().contains("wmv"))) {
                        photoObjects.add(data);
                    }
                }
            }
            if (null != cursor) {
                cursor.close();
            }
        }

        return photoObjects;
    }

    public static int getAlbumPhotosSize(Context context, String bucketId, boolean mHasVideo, boolean checkExists) {
        int size = 0;
        if (TextUtils.isEmpty(bucketId)) {
            //全部
            Cursor cursor = new UploadPhotosLoader(context, bucketId, mHasVideo, checkExists).load();
            if (null != cursor) {
                // Counts raw cursor rows, so unlike the list methods it also counts rows whose
                // file is missing or whose mediaType the list filter would drop. It returns 0 when
                // there is no cursor.
                size = cursor.getCount();
            }
            if (null != cursor) {
                cursor.close();
            }
        } else {
            Cursor cursor = new UploadPhotosLoader(context, bucketId, mHasVideo, checkExists).load();
            if (null != cursor) {
                size = cursor.getCount();
            }
            if (null != cursor) {
                cursor.close();
            }
        }

        return size;
    }

    public static List<MaltMediaMO> getAlbumVideos(Context context, int pageNum, int pageSize) {
        List<MaltMediaMO> photoObjects = new ArrayList<>();
        //全部
        Cursor cursor = new UploadPhotosLoader(context, true).load(pageNum, pageSize);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                MaltMediaMO data = createPhotoObject(cursor);
                if (null == data) {
                    continue;
                }
                photoObjects.add(data);
            }
        }
        if (null != cursor) {
            cursor.close();
        }

        return photoObjects;
    }

    private static MaltMediaMO createPhotoObject(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is absent. PhotosLoader's and
        // PhotosLoaderV2's PROJECTION list every column read here.
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
        // Rows with no DATA path, or whose file is no longer on disk, yield null, and every caller
        // skips them.
        if (path != null && new File(path).exists()) {
            int mWidth = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
            int mHeight = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
            Log.d("PhotoUtils", "media:" + mWidth + "_" + mHeight + ", " + path);
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE));
            String mediaId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            // MediaStore stores duration in milliseconds, and integer division gives whole
            // seconds, so 12500 becomes 12.
            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) / 1000;
            long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN));

            MaltMediaMO data = new MaltMediaMO(path, duration, ofFeedType(mimeType), mimeType, mWidth, mHeight);
            data.mediaId = mediaId;
            data.mExistsTrace = data.mExistsTrace + "fromDB_" + "true:" + System.currentTimeMillis();
            data.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));

            int latIndex = cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE);
            // Latitude and longitude are set only when the column holds a value, so a null leaves
            // the object's own defaults.
            if (!cursor.isNull(latIndex)) {
                data.latitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
            }

            int lonIndex = cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE);
            if (!cursor.isNull(lonIndex)) {
                data.longitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
            }

            //期望的是先从datetaken 取然后在从exif取最后从date_added取
            if (dateTaken > 0) {
                data.imageTime = new Date(dateTaken);
            } else {
                try {
                    // EXIF is opened only on this fallback path, so device and model are filled
                    // only for rows without a positive DATE_TAKEN. An IOException is printed and
                    // the later fallbacks still run.
                    ExifInterface exifInterface = new ExifInterface(path);
                    String dateStr = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    if (!TextUtils.isEmpty(dateStr)) {
                        // EXIF writes colons between year, month and day, hence this pattern. A
                        // null parse result leaves imageTime unset for the next fallback.
                        Date date = DateUtils2.parse(dateStr, "yyyy:MM:dd HH:mm:ss");
                        if (null != date) {
                            data.imageTime = date;
                        }
                    }

                    data.device = exifInterface.getAttribute(ExifInterface.TAG_MAKE);//手机厂商
                    data.model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);//手机型号
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (null == data.imageTime) {
                    // DATE_ADDED is stored in seconds, so it is scaled to milliseconds first; 1000
                    // becomes 1000000.
                    long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)) * 1000;
                    if (dateAdded > 0) {
                        data.imageTime = new Date(dateAdded);
                    }
                }

                if (null == data.imageTime) {
                    // Last resort, so imageTime is never null on return.
                    data.imageTime = new Date();
                }
            }

            return data;
        } else {
            return null;
        }
    }

    /**
     * 根据Uri来获取其真实地址
     *
     * @param uri 需要转换的Uri
     */
    public static String getRealPathFromUri(final Context context, final Uri uri) {
        // A null context or uri gives null. Otherwise the scheme decides: file Uris are cut to
        // their path, content Uris are queried for the DATA column, and any other scheme is
        // treated as a document Uri.
        if (context == null || uri == null)
            return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return getRealPathFromUri_Byfile(context, uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getRealPathFromUri_Api11To18(context, uri);
        } else {
            return getRealPathFromUri_AboveApi19(context, uri);
        }
    }

    private static String getRealPathFromUri_Byfile(Context context, Uri uri) {
        String uriStr = uri.toString();
        return uriStr.substring(uriStr.indexOf(":") + 3);
    }

    @SuppressLint("NewApi")
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        String wholeID = DocumentsContract.getDocumentId(uri);
        // 使用':'分割
        String id = wholeID.split(":")[1];
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {id};
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    private static String getRealPathFromUri_Api11To18(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        // loadInBackground is called directly, so the query runs on the calling thread. The first
        // row's DATA column becomes the path.
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return filePath;
    }

    private static String getRealPathFromUri_BelowApi11(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // Queries the uri itself for the DATA column and takes the first row's value, or returns
        // null when the resolver gives no cursor.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return filePath;
    }
}
