/*
 * Supports the feed publishing pipeline: it copies local media into the app's video cache, decides
 * from remote config whether an original video may be uploaded unchanged, compresses images (first
 * with ffmpeg, then with an in-Java JPEG fallback) and uploads files to the media bucket. Instance
 * methods write their trace lines to the PublishTraceReporter given at construction, while the
 * static helpers log through android.util.Log. Image size flows through the shared MaltMediaMO:
 * decodeAndMeasure fills width, height and compressInApp, decodeAndCropImage then scales and
 * rotates to those values, and the ffmpeg command reads them as its output size. Background and
 * foreground events and the one-time dirty-data cleanup read feeds by status from FeedInfoDao, and
 * cached paths are written back through ImagesDao.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.arthenica.mobileffmpeg.Config;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.dao.ImagesDao;
import com.lornelio.malt.events.BackFrontEvent;
import com.lornelio.malt.ui.video.ad.CacheCleaner;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.upload.media.MediaInfoUtils;
import com.lornelio.malt.utils.DeviceInfo;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.NetworkSpeedMonitor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds no state besides the trace reporter, so a single instance can serve one publish task and
 * its helpers.
 */
public class UploadUtil {

    /**
     * Every instance method sends its trace output here, and most paths call it without a null
     * check, so the constructor must receive a non-null reporter.
     */
    private final PublishTraceReporter logger;

    public UploadUtil(PublishTraceReporter logger) {
        this.logger = logger;
    }

    /**
     * Copies the file into the video cache directory unless the cached copy already exists.
     *
     * @return the path of the cached copy
     */
    public String resolveCacheFile(Context context, final File file, final String localId, String cacheFile) {
        // Copies only when the source exists and the given cache path is empty or missing. The
        // name is built from the local id, so localId "42" and file "v.mp4" give "cache_42_v.mp4"
        // in the cache directory. If the cache directory does not exist, the incoming cacheFile is
        // returned unchanged. A failed copy removes the partial file, so the returned path can
        // point at nothing; the final trace records whether it exists.
        long s = SystemClock.elapsedRealtime();
        if (fileExists(file) && !pathExists(cacheFile)) {
            File cacheDir = VideoCacheHelper.getVideoCacheDir(context);
            if (cacheDir.exists()) {
                cacheFile = cacheDir.getAbsolutePath()
                        + File.separator + "cache_" + localId + "_" + file.getName();
                logger.appendTrace("cacheFile_mUploadUtil.copyFile: \n >>>>> " + file + "\n >>>>> " + cacheFile);
                copyFile(file, new File(cacheFile));
            }
        }
        logger.appendTrace("cacheFile_(cost=" + (SystemClock.elapsedRealtime() - s) + "): " +
                "file=" + file + ", exists=" + fileExists(file) + ", cache=" + cacheFile + ", exists=" + pathExists(cacheFile));
        return cacheFile;
    }

    /**
     * A static variant of resolveCacheFile for callers without a reporter. The name uses the hex
     * hash of the source's absolute path instead of a local id, so the same source always maps to
     * the same cache name. Every exception is swallowed, and the method then returns whatever
     * cacheFile held at that moment.
     */
    public static String cacheLocalFile(Context context, String localPath, String cacheFile) {
        try {
            File file = new File(localPath);
            long s = SystemClock.elapsedRealtime();
            if (file.exists() && (TextUtils.isEmpty(cacheFile) || !new File(cacheFile).exists())) {
                File cacheDir = VideoCacheHelper.getVideoCacheDir(context);
                if (cacheDir.exists()) {
                    cacheFile = cacheDir.getAbsolutePath()
                            + File.separator + "cache_" + Integer.toHexString(file.getAbsolutePath().hashCode()) + "_" + file.getName();
                    Log.d("UploadUtil", "cacheFile_mUploadUtil.copyFile: \n >>>>> " + file + "\n >>>>> " + cacheFile);
                    copyFile(file, new File(cacheFile));
                }
            }
            Log.d("UploadUtil", "cacheFile_(cost=" + (SystemClock.elapsedRealtime() - s) + "): " +
                    "file=" + file + ", exists=" + file.exists() + ", cache=" + cacheFile + ", exists=" + new File(cacheFile).exists());
        } catch (Exception e) {
        }
        return cacheFile;
    }

    /**
     * Uses the normal limits (anyway = false) and writes no trace.
     */
    public static boolean isAllowUploadOriFile(MaltMediaMO image) {
        return isAllowUploadOriFile(null, image, false);
    }

    /**
     * Uses the normal limits (anyway = false) and writes traces to the given reporter when it is
     * non-null.
     */
    public static boolean isAllowUploadOriFile(PublishTraceReporter reporter, MaltMediaMO image) {
        return isAllowUploadOriFile(reporter, image, false);
    }

    /**
     * Checks size, bitrate, frame rate and codec of the original video against the remote config.
     */
    public static boolean isAllowUploadOriFile(PublishTraceReporter reporter, MaltMediaMO image, boolean anyway) {
        // Null media, a missing file or video info that cannot be parsed all fall through to
        // false.
        if (image == null) {
            return false;
        }
        String path = image.path;
        File videoFile = CommonUtils.getFile(path);
        VideoDetail videoDetail = MediaInfoUtils.getOrParseVideoInfo(image);
        if (videoDetail != null && videoFile != null) {
            // Sizes are compared in KB, so the default limit of 60 * 1024 stands for 60 MB. An 80
            // MB file is 81920 KB, which exceeds 61440, so it is rejected.
            int oriSize = (int) (videoFile.length() / 1024);
            int oriBitrate = videoDetail.getBitrateKbps();
            int oriFrame = videoDetail.getFrameRate();
            String oriCode = videoDetail.getCodec();

            int configSize = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_ori_video_size", 60 * 1024);
            int configSizeAnyway = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_ori_video_size_anyway", 200 * 1024);
            int configBitrate = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_ori_video_bitrate", 8000);
            // A frame limit of 0, like any non-positive limit, switches that check off. An empty
            // codec string does the same for the codec check.
            int configFrame = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_ori_video_frame", 0);
            String configCode = ApiApplication.getAppGlobalConfig().getStringInGroup("feed_upload", "upload_ori_video_code", "");

            // With anyway set, only the larger size limit applies (200 * 1024 KB by default) and
            // bitrate, frame rate and codec are ignored.
            if (anyway) {
                boolean isAllow = !(configSizeAnyway > 0 && oriSize > configSizeAnyway);
                if (!isAllow) {
                    if (reporter != null) {
                        reporter.appendTrace("isAllowUploadOriFile: false, anyway=true, oriSize=" + oriSize + " > " + configSizeAnyway + ", " + path);
                    }
                }
                return isAllow;
            }

            boolean isAllow = true;
            // The checks are exclusive and run in order (size, bitrate, frame rate, codec), so
            // only the first failing rule is traced.
            if (configSize > 0 && oriSize > configSize) {
                isAllow = false;
                if (reporter != null) {
                    reporter.appendTrace("isAllowUploadOriFile: false, oriSize=" + oriSize + " > " + configSize + ", " + path);
                }
            } else if (configBitrate > 0 && oriBitrate > configBitrate) {
                isAllow = false;
                if (reporter != null) {
                    reporter.appendTrace("isAllowUploadOriFile: false, oriBitrate=" + oriBitrate + " > " + configBitrate + ", " + path);
                }
            } else if (configFrame > 0 && oriFrame > configFrame) {
                isAllow = false;
                if (reporter != null) {
                    reporter.appendTrace("isAllowUploadOriFile: false, oriFrame=" + oriFrame + " > " + configFrame + ", " + path);
                }
            } else if (!TextUtils.isEmpty(configCode) && !configCode.contains(oriCode)) {
                isAllow = false;
                if (reporter != null) {
                    reporter.appendTrace("isAllowUploadOriFile: false, oriCode=" + oriCode + " not in " + configCode + ", " + path);
                }
            } else {
                if (reporter != null) {
                    reporter.appendTrace("isAllowUploadOriFile: true"
                            + ", oriSize=" + oriSize + "_configSize=" + configSize
                            + ", oriBitrate=" + oriBitrate + "_configBitrate=" + configBitrate
                            + ", oriFrame=" + oriFrame + "_configFrame=" + configFrame
                            + ", oriCode=" + oriCode + "_configCode=" + configCode);
                }
            }
            return isAllow;
        }
        if (reporter != null) {
            reporter.appendTrace("isAllowUploadOriFile: false, " + path);
        }
        return false;
    }

    /**
     * Queries no connection: it traces a fixed true flag and returns the constant "disconnect".
     */
    public String checkImConnection() {
        boolean isConnected = true;
        logger.appendTrace("checkIMConnection_" + isConnected);
        return "disconnect";
    }

    /**
     * The string comes from casting the model of MaltApi.getUploadConfig's result. A failed or
     * null result gives "", and the trace tells apart success, a failure message and a null
     * result.
     */
    public String getServerTime() {
        String serverTime;
        CommonResult result = MaltApi.getUploadConfig();
        if (result != null && result.isSuccessCode()) {
            serverTime = (String) result.model;
        } else {
            serverTime = "";
        }

        if (result != null) {
            if (result.isSuccessCode()) {
                logger.appendTrace("getServerTime_success_serverTime_" + serverTime);
            } else {
                logger.appendTrace("getServerTime_fail_" + result.msgInfo);
            }
        } else {
            logger.appendTrace("getServerTime_fail_result_is_null");
        }
        return serverTime;
    }

    /**
     * Writes a JPEG at quality 100 and creates the directory when it is missing. It returns null
     * when compress reports false or when any step throws. The second close in finally runs only
     * as cleanup after an exception.
     */
    public File saveBitmapAsJpeg(String pubstatDirPath, String fileName, Bitmap bitmap) {
        File dir = CommonUtils.getFile(pubstatDirPath);
        FileOutputStream fOut = null;
        try {
            boolean result;
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File destFile = CommonUtils.createFile(pubstatDirPath, fileName);
            fOut = new FileOutputStream(destFile);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            return result ? destFile : null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Overwrites the destination in 1 KB chunks. Both streams are closed in finally, whether or
     * not the copy succeeded.
     */
    public static void copyFile(File src, File desc) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(desc);

            byte[] buffer = new byte[1024];
            int len = 0;
            // Errors are only printed, and a failed copy deletes the partial destination file.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            desc.delete();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a file name from the Base64 of the original name plus its extension.
     */
    public String encodeFileName(String filepath) {
        // An empty path or a file that does not exist returns the input unchanged, so the caller
        // gets a full path back instead of a name. The encoding depends only on the file name, so
        // two calls with the same path give the same name, which compressImage relies on.
        if (!TextUtils.isEmpty(filepath)) {
            String ext = CommonUtils.getFileExtension(filepath, "jpg");
            File file = CommonUtils.getFile(filepath);
            if (file != null && file.exists()) {
                String fileName = file.getName();
                try {
                    // Base64.NO_WRAP keeps the output on one line. "/" is dropped so the
                    // result is a single path segment. Example: "a.jpg" becomes "YS5qcGc=.jpg".
                    fileName = Base64.encodeToString(fileName.getBytes(), Base64.NO_WRAP).trim().replace("/", "");
                    fileName = fileName + "." + ext;
                } catch (Exception e) {
                }
                return fileName;
            }
        }
        return filepath;
    }

    public static String getDirPath(Context context, String dirName) {
        // Context.getDir creates the private directory on demand; ensureDirectory is an extra
        // guard that only logs if it is still missing.
        File file = context.getDir(dirName, Context.MODE_PRIVATE);
        ensureDirectory(file);
        return file.getAbsolutePath();
    }

    @NonNull
    public static File ensureDirectory(File file) {
        if (file != null && !file.exists()) {
            if (!file.mkdirs()) {
                Logger2.log("directory not created -> " + file.getAbsolutePath());
            }
        }
        return file;
    }

    /**
     * Whether the device is an OPPO PDCM00.
     */
    public static boolean isOppoPdcm00() {
        // TextUtils.equals compares the brand and model strings exactly and with case, and any
        // exception from DeviceInfo leaves the result false.
        boolean isPdcm00 = false;
        try {
            String brand = DeviceInfo.getBrand();
            String deviceId = DeviceInfo.getModel();
            if (TextUtils.equals(brand, "OPPO") && TextUtils.equals(deviceId, "PDCM00")) {
                isPdcm00 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPdcm00;
    }

    public boolean ping(String address) {
        // Runs the system ping with three packets and blocks the calling thread until the process
        // exits. Only exit code 0 counts as reachable, and any exception, interruption included,
        // gives false.
        Runtime runtime = Runtime.getRuntime();
        try {
            logger.appendTrace("ping_" + address);
            int exitValue = runtime.exec(new String[]{"ping", "-c", "3", address}).waitFor();
            logger.appendTrace("ping_result_" + exitValue);
            return exitValue == 0;
        } catch (Exception e) {
            logger.appendTrace("ping_exception_" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return false;
    }

    public boolean fileExists(File file) {
        // A null file is traced and gives false. An exception from exists() is also turned into
        // false.
        try {
            if (file == null) {
                logger.appendTrace("newFileExists_file_null");
                return false;
            }
            return file.exists();
        } catch (Exception e) {
            if (logger != null) {
                logger.appendTrace("newFileExists_Exception_" + e.getLocalizedMessage());
            }
        }
        return false;
    }

    /**
     * A file the app wrote itself (under a folder named after its package), which may be deleted
     * once its upload is over.
     */
    public boolean isTempFile(File file) {
        // The package name may appear anywhere in the absolute path, and an empty package name
        // means no file counts as temporary.
        String pkg = ApiApplication.getAppPackageName();
        return fileExists(file) && !TextUtils.isEmpty(pkg) && file.getAbsolutePath().contains(pkg);
    }

    public boolean pathExists(String path) {
        // An empty or null path gives false without a trace; any other path is checked through
        // fileExists.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return fileExists(file);
    }

    public boolean isOrientationNormal(String localPath) {
        // A missing orientation tag counts as normal. An IOException also gives true, so an
        // unreadable file is passed on without rotation.
        try {
            ExifInterface exif = new ExifInterface(localPath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return ori == ExifInterface.ORIENTATION_NORMAL || ori == ExifInterface.ORIENTATION_UNDEFINED;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * With justBounds true, BitmapFactory returns null and only the out dimensions are filled.
     * With justBounds false, a failed decode is treated as 400x400. Either way the method writes
     * image.width, image.height and compressInApp. An exception, for example from a path with no
     * file, leaves the media untouched and returns whatever was decoded so far.
     */
    public Bitmap decodeAndMeasure(MaltMediaMO image, String path, boolean justBounds) {
        File file = CommonUtils.getFile(path);
        Bitmap source = null;
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = 1;
            bitmapOptions.inJustDecodeBounds = justBounds;
            source = BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
            int sourceW, sourceH;
            if (justBounds) {
                sourceW = bitmapOptions.outWidth;
                sourceH = bitmapOptions.outHeight;
            } else if (source == null) {
                sourceW = sourceH = 400;
            } else {
                sourceW = source.getWidth();
                sourceH = source.getHeight();
            }
            // Scale down to at most 5,200,000 pixels
            boolean isLarge = (sourceW * sourceH) > 5200000;
            // For 4000x3000, which is 12,000,000 pixels, the scale is sqrt(12,000,000 /
            // 5,200,000), about 1.519. That gives 2633x1974.
            double scale = isLarge ? Math.sqrt(((sourceW * sourceH) * 1.0) / 5200000) : 1.0;
            int scaleW = (int) (sourceW / scale);
            int scaleH = (int) (sourceH / scale);
            double length = file.length();
            long pixel = scaleW * scaleH;
            // Continuing the example, 2633 * 1974 = 5,197,542, which is above 5,000,000, so the
            // scaled size is stored and in-app compression is forced. An image that is not large
            // keeps its own size here, because its scale is 1.0.
            if (pixel > 5000000) {
                image.width = scaleW;
                image.height = scaleH;
                image.compressInApp = true;
            } else {
                // The ratio is pixels per byte of file. A 1080x1920 image (2,073,600 pixels) in a
                // 500,000 byte file gives about 4.1, which is below 8000, so compressInApp is
                // true. Only a file of under about 260 bytes for that size would give false. An
                // empty or missing file (length 0) gives false.
                image.compressInApp = length > 0 && pixel / length < 8000;
                image.width = sourceW;
                image.height = sourceH;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * Decodes the image, scales it to the measured size and applies the EXIF rotation.
     */
    private Bitmap decodeAndCropImage(MaltMediaMO image, String path) {
        try {
            // Decoding with justBounds false also stores the target size in image.width and
            // image.height, and the matrix below scales toward that size.
            Bitmap sourceBitmap = decodeAndMeasure(image, path, false);
            int sourceW, sourceH;
            // A null source still reaches Bitmap.createBitmap, which throws, so this case ends in
            // the catch block and returns null.
            if (sourceBitmap == null) {
                sourceW = sourceH = 200;
            } else {
                sourceW = sourceBitmap.getWidth();
                sourceH = sourceBitmap.getHeight();
            }

            ExifInterface exif = new ExifInterface(path);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();
            // The scale maps the decoded size to the measured target size. For the 4000x3000
            // example it is about 0.658 on both axes.
            matrix.postScale(1.0f * image.width / sourceW, 1.0f * image.height / sourceH);
            // Only the three plain rotations are applied; mirrored EXIF orientations are left as
            // decoded.
            if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            Bitmap targetBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceW, sourceH, matrix, true);
            Logger2.log("UploadUtil", "check target Image:" + targetBitmap.getWidth() + " x " + targetBitmap.getHeight());
            // After a 90 or 270 degree turn the stored size is swapped. 2633x1974 with ROTATE_90
            // becomes 1974x2633.
            image.width = targetBitmap.getWidth();
            image.height = targetBitmap.getHeight();
            // Bitmap.createBitmap can return the source itself when the matrix changes nothing, so
            // the source is recycled only when a new bitmap was made.
            if (!targetBitmap.equals(sourceBitmap)) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
            return targetBitmap;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            logger.appendTrace("uploadImage: OutOfMemoryError fail, " + error.getMessage() + ", image=" + GsonUtils.toJson(image));
        } catch (Exception e) {
            e.printStackTrace();
            logger.appendTrace("uploadImage: decodeAndCropImage fail, " + e.getMessage() + ", image=" + GsonUtils.toJson(image));
        }
        return null;
    }

    public File compressImage(String tempPath, MaltMediaMO image, String path, Bitmap bitmap, int qualitySize, String jpegDirPath, String pubstatFileName) {
        // A bitmap passed in is used as it is. Otherwise the file is decoded, scaled and rotated
        // here, which also updates the media's width and height.
        bitmap = bitmap != null ? bitmap : decodeAndCropImage(image, path);
        if (bitmap == null) {
            return null;
        }
        FileOutputStream destOs = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        File destFile = null;
        try {
            // An empty path or a PNG goes to tempPath under the encoded name, and a JPEG goes to
            // jpegDirPath, so the returned file's directory depends on the input type.
            if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".png")) {
                // PNG files are copied as they are
                copyFile(CommonUtils.getFile(path), CommonUtils.createFile(tempPath, encodeFileName(path)));
                destFile = CommonUtils.createFile(tempPath, encodeFileName(path));
            } else {
                //compress as JPG
                byteArrayOutputStream = new ByteArrayOutputStream();
                // qualitySize is the 0 to 100 JPEG quality of Bitmap.compress; the fallbacks in
                // this class pass 85.
                bitmap.compress(Bitmap.CompressFormat.JPEG, qualitySize, byteArrayOutputStream);

                File dir = CommonUtils.getFile(jpegDirPath);
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }

                File file = CommonUtils.createFile(jpegDirPath, encodeFileName(path));
                destFile = file;
                destOs = null;
                if (file != null) {
                    destOs = new FileOutputStream(file);
                    destOs.write(byteArrayOutputStream.toByteArray());
                    destOs.flush();
                    destOs.close();
                    // The streams are nulled after a clean close so that finally does not close
                    // them again.
                    byteArrayOutputStream.close();
                    byteArrayOutputStream = null;
                    destOs = null;

                    File source = CommonUtils.getFile(path);
                    if (source != null) {
                        double oriSize = source.length();
                        double scaleSize = file.length();
                        // Compression did not shrink the file: keep a copy of the original as well
                        if (oriSize > 0 && scaleSize >= oriSize) {
                            // The returned file stays the JPEG. A 2 MB original that compresses to
                            // 2.3 MB also gets a copy saved as pubstatFileName in tempPath.
                            File destFile2 = CommonUtils.createFile(tempPath, pubstatFileName);
                            copyFile(source, destFile2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.appendTrace("compressImage_Exception_" + e.getLocalizedMessage() + ":" + image.toLogString());
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (destOs != null) {
                try {
                    destOs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is recycled on every path, including one passed in by the caller, so a
            // caller must not use its bitmap after this call.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        return destFile;
    }

    public File compressImageByFFmpeg(String tempPath, MaltMediaMO image, String path, final String jpegDirPath, String pubstatFileName) {
        int msg;
        File destFile = null;
        File file = null;
        Bitmap bitmap = null;
        try {
            // When orientation is normal, the original path goes to ffmpeg unchanged. The -s size
            // then comes from image.width and image.height as they already are, so the caller must
            // have measured the image (for example with decodeAndMeasure) first.
            if (!isOrientationNormal(path)) {
                // Apply the EXIF rotation first and hand the rotated copy to ffmpeg
                bitmap = decodeAndCropImage(image, path);
                if (bitmap != null) {
                    file = saveBitmapAsJpeg(jpegDirPath, "orientation_" + pubstatFileName, bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.appendTrace("compressImageByFFmPeg_Exception1_" + e.getLocalizedMessage() + ":" + (image != null ? image.toLogString() : ""));
            // If preparing the rotated copy fails, the Java path at quality 85 takes over; with a
            // null bitmap, compressImage decodes the file itself.
            return compressImage(tempPath, image, path, bitmap, 85, jpegDirPath, pubstatFileName);
        }

        // -qscale:v uses ffmpeg's JPEG scale, where a smaller number means higher quality. A
        // config of 0 or below is replaced by 5.
        int qualitySize = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_image_compress_quality", 5);
        String[] command = new String[]{
                "-i",
                (file != null ? file.getAbsolutePath() : path),
                "-s",
                image.width + "x" + image.height,
                "-qscale:v",
                String.valueOf(qualitySize <= 0 ? 5 : qualitySize),
                "-y",
                jpegDirPath + File.separator + pubstatFileName};
        try {
            logger.appendTrace("compressImageByFFmPeg_command= " + Arrays.toString(command));
            // FFmpeg.execute runs synchronously on this thread and returns 0 on success.
            msg = com.arthenica.mobileffmpeg.FFmpeg.execute(command);
            if (msg == 0) {
                logger.appendTrace("compressImageByFFmPeg_success cyclicBarrier await, msg= " + msg);
                destFile = CommonUtils.createFile(jpegDirPath, pubstatFileName);
            } else {
                // ffmpeg failed: fall back to compressing in Java
                Config.printLastCommandOutput(4);
                logger.appendTrace("compressImageByFFmPeg_failure cyclicBarrier await, msg= " + msg);
                // The rotated bitmap, if any, is handed to compressImage, which recycles it. The
                // isRecycled check in finally keeps it from being recycled twice.
                destFile = compressImage(tempPath, image, path, bitmap, 85, jpegDirPath, pubstatFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.appendTrace("compressImageByFFmPeg_Exception_" + e.getLocalizedMessage() + ":" + image.toLogString());
            destFile = compressImage(tempPath, image, path, bitmap, 85, jpegDirPath, pubstatFileName);
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        return destFile;
    }

    public void cleanTempFiles(String dirPath, String from) {
        // The from tag only marks the caller in the trace lines. Each entry is traced before the
        // whole directory is deleted through CacheCleaner, and the empty directory is then
        // recreated so that later writes have a place to go.
        File dir = CommonUtils.getFile(dirPath);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    logger.appendTrace("cleanTempFiles: " + from + " file in dir(" + file + ")=" + fileExists(file));
                }
            }
            boolean result = CacheCleaner.deleteFiles(dir);
            logger.appendTrace("cleanTempFiles: " + from + " deleteFiles(" + result + "):" + dir);
            ensureDirectory(dir);
        }
    }

    public void checkFileDbExists(MaltMediaMO image) {
        try {
            boolean exists = false;
            // Only a trace line is written, with the local exists flag as initialised; nothing is
            // looked up.
            String path = image.path;
            logger.appendTrace("checkFileDBExists(" + image.mediaId + ", path=" + path + "): " + exists);
        } catch (Exception e) {
            e.printStackTrace();
            logger.appendTrace("checkFileDBExists_Exception(" + image.mediaId + ", path=" + image.path + ") " + e.getLocalizedMessage());
        }
    }

    /**
     * Uploads the cached file if it exists, otherwise the file at the local path.
     */
    public boolean uploadFileOrPath(String remoteUrl, String localPath, File cacheFile) {
        // The cached copy is preferred because it outlives changes to the user's original. The
        // remoteUrl argument becomes the object key, and false means neither file was found.
        if (cacheFile != null && fileExists(cacheFile)) {
            return uploadFile2Server(remoteUrl, cacheFile);
        } else if (!TextUtils.isEmpty(localPath) && pathExists(localPath)) {
            File file = new File(localPath);
            return uploadFile2Server(remoteUrl, file);
        }
        return false;
    }

    public boolean uploadFile2Server(String objectKey, File file) {
        // Uploads into AliyunOssUtils.mediaBucket under the given key. Only a non-null result with
        // a success code gives true, and other outcomes are traced with their message.
        if (file == null || !fileExists(file)) {
            return false;
        }
        CommonResult result = MaltApi.uploadFile(AliyunOssUtils.mediaBucket, objectKey, file);
        if (result != null) {
            if (result.isSuccessCode()) {
                logger.appendTrace("uploadFile2Server_success: buckName=" + AliyunOssUtils.mediaBucket + ", objectKey=" + objectKey);
                return true;
            } else {
                logger.appendTrace("uploadFile2Server_fail_" + result.msgInfo);
            }
        } else {
            logger.appendTrace("uploadFile2Server_fail_result_is_null");
        }
        return false;
    }

    public void onBackFrontEvent(boolean isBack) {
        // A trace-only dump: for feeds with status 1 and then status 6668, each media path is
        // logged with whether it still exists, and a feed without media is logged as "_none". No
        // state is changed.
        List<FeedInfo> todoList = FeedInfoDao.listByStatus(1);
        if (!CommonUtils.isListEmpty(todoList)) {
            for (FeedInfo info : todoList) {
                if (!CommonUtils.isListEmpty(info.mediaList)) {
                    for (MaltMediaMO image : info.mediaList) {
                        logger.appendTrace("onBackFrontEvent(" + isBack + ")_todo_list_" + info.getIdOrLocalId() + "_" + image.path + "_" + pathExists(image.path));
                    }
                } else {
                    logger.appendTrace("onBackFrontEvent(" + isBack + ")_todo_list_" + info.getIdOrLocalId() + "_none");
                }
            }
        }

        List<FeedInfo> errorList = FeedInfoDao.listByStatus(6668);
        if (!CommonUtils.isListEmpty(errorList)) {
            for (FeedInfo info : errorList) {
                if (!CommonUtils.isListEmpty(info.mediaList)) {
                    for (MaltMediaMO image : info.mediaList) {
                        logger.appendTrace("onBackFrontEvent(" + isBack + ")_error_list_" + info.getIdOrLocalId() + "_" + image.path + "_" + pathExists(image.path));
                    }
                } else {
                    logger.appendTrace("onBackFrontEvent(" + isBack + ")_error_list_" + info.getIdOrLocalId() + "_none");
                }
            }
        }
    }

    /**
     * synchronized makes concurrent events on one instance run one after another. A move to the
     * background also shows a deduplicated toast and forces caching; a move to the foreground only
     * writes the trace dump.
     */
    public synchronized void handleBackFrontEvent(BackFrontEvent event, Context context, List<FeedInfo> updateList, boolean needCancel, AtomicBoolean onceFlag) {
        onBackFrontEvent(event.isBack);
        if (event.isBack) {
            // getAndSet lets only the first call that turns the shared flag from false to true
            // show the toast.
            if (!onceFlag.getAndSet(true)) {
                ToastUtils.showDeduped(context, "\u52a8\u6001\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u52ff\u5220\u9664\u89c6\u9891/\u56fe\u7247\u8d44\u6e90\u54e6~");
            }
            // needCancel is passed as restart, and forceCache is true, so the config switches are
            // skipped and the video limit is the larger anyway size.
            cacheMediaList(context, updateList, needCancel, true);
        }
    }

    /**
     * Copies the media files of the pending feeds into the cache directory.
     */
    public void cacheMediaList(Context context, List<FeedInfo> updateList, boolean restart, boolean forceCache) {
        // forceCache skips the config. Without it, images are cached by default and videos are
        // not.
        boolean cacheImage = forceCache ? true : ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_cache_image", true);
        boolean cacheVideo = forceCache ? true : ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_cache_video", false);
        if (!CommonUtils.isListEmpty(updateList)) {
            logger.appendTrace("cacheMediaList: cacheImage=" + cacheImage + ", cacheVideo=" + cacheVideo);
            long s = System.currentTimeMillis();
            for (FeedInfo info : updateList) {
                // restart is checked at the top of each feed but never changes inside the loop, so
                // a true value returns before anything is cached.
                if (restart) {
                    logger.appendTrace("cacheMediaList: cancel_by_user");
                    return;
                }
                if (info.isVideoType() && cacheVideo && info.getFirstVideoMedia() != null) {
                    MaltMediaMO video = info.getFirstVideoMedia();
                    // Only the first video of a video feed is cached, and only if it passes the
                    // size limits: the anyway limit when forcing, the full rules otherwise.
                    if (isAllowUploadOriFile(logger, video, forceCache)) {
                        if (video.isUnavailable()) {
                            logger.appendTrace("cacheMediaList: video_done_" + video.getUrl());
                        } else {
                            video.cachePath = resolveCacheFile(context, CommonUtils.getFile(video.path), info.getIdOrLocalId(), video.cachePath);
                            // The new cachePath is saved through ImagesDao under the feed's local
                            // id, so later upload attempts can find the cached copy.
                            ImagesDao.upsertByLocalId(info.localId, video);
                        }
                    }
                } else if (info.isPhotoType() && cacheImage) {
                    for (MaltMediaMO image : info.mediaList) {
                        if (image.isUnavailable()) {
                            logger.appendTrace("cacheMediaList: image_done_" + image.getUrl());
                        } else {
                            image.cachePath = resolveCacheFile(context, CommonUtils.getFile(image.path), info.getIdOrLocalId(), image.cachePath);
                            ImagesDao.upsertByLocalId(info.localId, image);
                        }
                    }
                }
            }
            logger.appendTrace("cacheMediaList: cache done, cost=" + (System.currentTimeMillis() - s));
        }
    }

    /**
     * Copies the media files of a feed into the cache directory when it is published.
     */
    public static void cacheMediaListOnPublish(Context context, FeedInfo updateInfo) {
        // Reads its own two config switches, both on by default, and uses cacheLocalFile, whose
        // cache names are hash-based and not tied to a local id.
        if (context == null || updateInfo == null) {
            return;
        }
        boolean cacheImage = ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_cache_image_when_publish", true);
        boolean cacheVideo = ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_cache_video_when_publish", true);
        Log.d("UploadUtil", "cacheMediaList: cacheImage=" + cacheImage + ", cacheVideo=" + cacheVideo);
        if (updateInfo.isVideoType() && cacheVideo && updateInfo.getFirstVideoMedia() != null) {
            MaltMediaMO video = updateInfo.getFirstVideoMedia();
            // The one-argument overload applies the full non-anyway rules and writes no trace.
            if (isAllowUploadOriFile(video)) {
                if (video.isUnavailable()) {
                    Log.d("UploadUtil", "cacheMediaList: video_done_" + video.getUrl());
                } else {
                    video.cachePath = cacheLocalFile(context, video.path, video.cachePath);
                    ImagesDao.upsertByLocalId(updateInfo.localId, video);
                }
            }
        } else if (updateInfo.isPhotoType() && cacheImage && !CommonUtils.isListEmpty(updateInfo.mediaList)) {
            for (MaltMediaMO image : updateInfo.mediaList) {
                if (image.isUnavailable()) {
                    Log.d("UploadUtil", "cacheMediaList: image_done_" + image.getUrl());
                } else {
                    image.cachePath = cacheLocalFile(context, image.path, image.cachePath);
                    ImagesDao.upsertByLocalId(updateInfo.localId, image);
                }
            }
        }
    }

    /**
     * Records the current network speeds into the publish statistics.
     */
    public void reportUploadProgress(PublishStatistics pubstat, long now, long total) {
        // Only positive speed samples are added to the statistics lists; now and total appear only
        // in the debug log.
        float rxNetSpeed = NetworkSpeedMonitor.getDownloadSpeed();
        float txNetSpeed = NetworkSpeedMonitor.getUploadSpeed();
        if (rxNetSpeed > 0) {
            pubstat.getRxNetSpeedList().add(rxNetSpeed);
        }
        if (txNetSpeed > 0) {
            pubstat.getTxNetSpeedList().add(txNetSpeed);
        }
        if (ApiApplication.getInstance().isDebug) {
            Log.d("UploadUtil", Thread.currentThread() + ":upload onProgress=" + now + "/" + total + ", netSpeed=" + NetworkSpeedMonitor.formatSpeed(txNetSpeed) + "_" + NetworkSpeedMonitor.formatSpeed(rxNetSpeed));
        }
    }

    /**
     * Marks videos whose path is shared by more than one feed as not deletable.
     */
    public void markProhibitDelete(List<FeedInfo> todoList) {
        // Two passes: the first counts each video path, starting at 0 for its first sighting, so a
        // count above 0 means the path appears at least twice. For paths A, A, B the counts are A
        // = 1 and B = 0, so both A feeds are flagged and B is not. The flag is only ever set,
        // never cleared.
        if (todoList == null) {
            return;
        }
        HashMap<String, Integer> pathCountMap = new HashMap<>();
        for (int i = 0; i < todoList.size(); i++) {
            FeedInfo feedInfo = todoList.get(i);
            if (feedInfo.isVideoType() && feedInfo.getFirstVideoMedia() != null
                    && !TextUtils.isEmpty(feedInfo.getFirstVideoMedia().path)) {
                Integer count = pathCountMap.get(feedInfo.getFirstVideoMedia().path);
                if (count == null) {
                    pathCountMap.put(feedInfo.getFirstVideoMedia().path, 0);
                } else {
                    pathCountMap.put(feedInfo.getFirstVideoMedia().path, count + 1);
                }
            }
        }

        for (int i = 0; i < todoList.size(); i++) {
            FeedInfo feedInfo = todoList.get(i);
            if (feedInfo.isVideoType() && feedInfo.getFirstVideoMedia() != null
                    && !TextUtils.isEmpty(feedInfo.getFirstVideoMedia().path)) {
                Integer count = pathCountMap.get(feedInfo.getFirstVideoMedia().path);
                if (count != null && count > 0) {
                    feedInfo.getFirstVideoMedia().isProhibitDelete = true;
                }
            }
        }
    }

    public void cleanDirtyData(boolean force) {

        // A config switch, on by default, turns the whole cleanup off.
        boolean openCleanDirty = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_clean_dirty", true);
        logger.appendTrace("cleanDirtyData: open_" + openCleanDirty);

        if (!openCleanDirty) {
            return;
        }

        // The SharedPreferences flag makes the cleanup run once per install unless force is set.
        boolean hasClean = SpHelper.getBoolean("has_clean_dirty2.3.600", false);
        logger.appendTrace("cleanDirtyData: hasClean_" + hasClean + ", cleanDirtyDataFirst_" + force);
        if (!hasClean || force) {
            // Feeds with status 1, then feeds with status 6668, are deleted when
            // needsMediaRefresh() reports true, and each deletion result is traced.
            List<FeedInfo> todoList = FeedInfoDao.listByStatus(1);
            if (!CommonUtils.isListEmpty(todoList)) {
                for (int i = 0; i < todoList.size(); i++) {
                    FeedInfo feedInfo = todoList.get(i);
                    boolean needsMediaRefresh = feedInfo.needsMediaRefresh();
                    if (needsMediaRefresh) {
                        boolean result = FeedInfoDao.deleteFeed(feedInfo);
                        logger.appendTrace("cleanDirtyData: delFeed(" + feedInfo.getIdOrLocalId() + ")_" + result);
                        logger.appendTrace("cleanDirtyData_Feed: " + feedInfo.toDebugString(i));
                    }
                }
            }

            List<FeedInfo> errorList = FeedInfoDao.listByStatus(6668);
            if (!CommonUtils.isListEmpty(errorList)) {
                for (int i = 0; i < errorList.size(); i++) {
                    FeedInfo feedInfo = errorList.get(i);
                    boolean needsMediaRefresh = feedInfo.needsMediaRefresh();
                    if (needsMediaRefresh) {
                        boolean result = FeedInfoDao.deleteFeed(feedInfo);
                        logger.appendTrace("cleanDirtyData: delFeed(" + feedInfo.getIdOrLocalId() + ")_" + result);
                        logger.appendTrace("cleanDirtyData_Feed: " + feedInfo.toDebugString(i));
                    }
                }
            }
            // The done flag is stored after both passes even if some deletions failed, so a later
            // run happens only when forced.
            SpHelper.put("has_clean_dirty2.3.600", true);
            logger.appendTrace("cleanDirtyData_done");
        } else {
            logger.appendTrace("cleanDirtyData_not_need");
        }
    }
}
