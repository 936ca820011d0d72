/*
 * Decodes a local image described by a MaltMediaMO, scales images above 5.2 million pixels down to
 * about that size, and applies its EXIF rotation. It then either compresses the image, with FFmpeg
 * or the in-app JPEG encoder at quality 85, or copies the original into a private cache folder,
 * and uploads the result to OSS. The caller sets the media and callback, then execute() runs the
 * whole pipeline on a ThreadPoolManager thread. decodeAndCrop writes the compress decision and the
 * final size back into the media object, which the compress step and the upload then read. The
 * callback gets onSuccess or onFailure, then onFinish from run's finally block.
 */
package com.lornelio.malt.live_biz.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.live_biz.LiveApplication;
import com.solnorio.android.common.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUploadTask2 implements Runnable {

    /**
     * Every callback is invoked on the pool thread that runs the task, not on the caller's thread.
     */
    public interface UploadCallback {
        void onSuccess(MaltMediaMO image);

        /**
         * Called when the upload fails.
         *
         * @param msg error message, may be empty
         */
        void onFailure(String msg);

        /**
         * Called last, from run's finally block, whatever the outcome.
         */
        void onFinish();
    }

    /**
     * context
     */
    private Context context;
    /**
     * May be null; every call site checks it before use.
     */
    private UploadCallback callback;
    /**
     * local cache dir
     */
    private String cacheDir;
    /**
     * Read once from the global config key upload_enable_ffmpeg, default true; it picks FFmpeg
     * over the plain JPEG encoder when compressing.
     */
    private boolean ffmpegEnabled;
    /**
     * Must be set before execute(): run and uploadToOss dereference it without a null check, and
     * decodeAndCrop overwrites its width, height and compressInApp.
     */
    private MaltMediaMO media;

    public ImageUploadTask2(Context context) {
        this.context = context;
        // The cache folder is resolved once per task and reused for every intermediate and output
        // file.
        this.cacheDir = getCoverCacheDir(this.context);
        ffmpegEnabled = LiveApplication.getGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);

    }

    public ImageUploadTask2 setMedia(MaltMediaMO media) {
        this.media = media;
        return this;
    }

    public ImageUploadTask2 setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Runs run() asynchronously, so the callback fires later and on another thread.
     */
    public void execute() {
        ThreadPoolManager.getInstance().execute(this);
    }

    private Bitmap bitmap;
    private String savedPath;

    @Override
    public void run() {
        try {
            if (bitmap != null) {
                String name = System.currentTimeMillis() + ".jpg";
                saveBitmap(cacheDir, name, bitmap);
                savedPath = cacheDir + File.separator + name;
            }

            MaltMediaMO imageInfo = media;
            // Decoding also fills imageInfo.compressInApp, width and height, so it must happen
            // before the branch below reads them.
            Bitmap decodeBitmap = decodeAndCrop(imageInfo);
            File originFile = CoverFiles.getFile(imageInfo.path);
            if (decodeBitmap != null) {
                // The output name depends only on the source path, so the same source always maps
                // to the same cache entry, which is overwritten.
                String fileName = encodeFileName(imageInfo.path);
                File srcFile = null;

                Log.d("UploadImageTask", "uploadImage: start compress，path=" + imageInfo.path + ", size=" + (originFile.length() / 1024.00f));
                // Original-quality media, and media that decodeAndCrop judged small enough, skip
                // re-encoding and are copied byte for byte.
                if (imageInfo.compressInApp && !imageInfo.isOriginal()) {
                    if (ffmpegEnabled) {
                        srcFile = compressWithFfmpeg(imageInfo, decodeBitmap, cacheDir, fileName);
                        Log.d("UploadImageTask", "uploadImage: compressImageByFFmPeg success");
                    } else {
                        srcFile = compressToJpeg(imageInfo, decodeBitmap, 85, cacheDir, fileName);
                        Log.d("UploadImageTask", "uploadImage: compressImage success");
                    }

                    Log.d("UploadImageTask","uploadImage: path="+(srcFile != null ? srcFile.getAbsolutePath() : "null")+", compressSize="+(srcFile != null ? srcFile.length() / 1024.00f : -1));
                } else {
                    srcFile = CoverFiles.getFile(cacheDir, fileName);
                    if (srcFile != null) {
                        copyFile(originFile, srcFile);
                        Log.d("UploadImageTask","uploadImage: no compress="+srcFile.getAbsolutePath());
                    }
                }

                // The compression helpers can return null, so a missing result is reported as a
                // failure with an empty message.
                if (srcFile != null && srcFile.exists()) {
                    // uploadToOss reports success or failure through the callback itself; its
                    // returned URL is not used here.
                    uploadToOss(srcFile);
                } else {
                    if (callback != null) callback.onFailure("");
                }
            } else {
                if (callback != null) callback.onFailure("");
            }
        } catch (Exception e) {
            // Any runtime error in decoding, compressing or copying ends here; onFailure gets the
            // exception message, which becomes the text null when the exception has none.
            e.printStackTrace();

            if (callback != null) callback.onFailure("" + e.getMessage());
        }finally {
            // onFinish fires on every path, including after exceptions.
            if(callback != null){
                callback.onFinish();
            }
        }
    }

    /**
     * upload to oss
     */
    private String uploadToOss(File file) {
        if (file == null || !file.exists()) return "";
        String url = "";
        // The object key is a generated name plus the extension, with its dot, of the original
        // media path, not of the cache file; a path without an extension uploads with none.
        String path = AliyunOssUtils.generateObjectKey() + getExtension(media.path);
        try {
            PutObjectRequest put = new PutObjectRequest(AliyunOssUtils.mediaBucket, path, file.getAbsolutePath());
            // putObject blocks this worker thread until the upload ends or throws.
            AliyunOssUtils.createClient(context).putObject(put);
            url = EnvConfigs.url(AliyunOssUtils.mediaEndpoint + path);
            // The media object is updated in place and handed to onSuccess, so the caller sees the
            // bucket and URL on the same instance it passed in.
            media.bucketName = AliyunOssUtils.mediaBucket;
            media.setUrl(url);
            if (TextUtils.isEmpty(url)) {
                if (callback != null) callback.onFailure("");
            } else {
                if (callback != null) {
                    callback.onSuccess(media);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null) callback.onFailure("" + e.getMessage());
        }
        // Returns the URL, or an empty string when the file was missing or putObject threw before
        // the URL was set.
        return url;
    }

    /**
     * use ffmpeg compress image
     */
    private File compressWithFfmpeg(final MaltMediaMO imageInfo, final Bitmap decodeBitmap, String cacheDir, String fileName) {
        File orientationFile = null;
        try {
            // When EXIF marks the photo as rotated, the already-rotated decoded bitmap is written
            // out at quality 100 and fed to FFmpeg instead of the raw file, so the output keeps
            // the upright orientation that decodeAndCrop applied.
            ExifInterface exifInterface = new ExifInterface(imageInfo.path);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (ori != ExifInterface.ORIENTATION_NORMAL) {
                if (decodeBitmap != null) {
                    // orientation file
                    String orientationName = "orientation_" + fileName;
                    orientationFile = saveBitmap(cacheDir, orientationName, decodeBitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unreadable EXIF falls back to the in-app JPEG encoder.
            return compressToJpeg(imageInfo, decodeBitmap, 85, cacheDir, fileName);
        }

        // A one-element array lets the lambda set the result, and it also serves as the lock for
        // the wait/notify hand-off.
        final File[] dstFile = {null};

        // The lock is held while the job is submitted, so the worker's synchronized notify cannot
        // run until wait() below releases it; a fast FFmpeg run therefore cannot notify too early.
        synchronized (dstFile) {
            // FFmpeg arguments: the input image (rotated copy or original), a size built from
            // imageInfo width and height, and the output path in the cache folder.
            final String[] cmd = {
                    "",
                    orientationFile != null ? orientationFile.getAbsolutePath() : imageInfo.path,
                    "",
                    imageInfo.width + "" + imageInfo.height,
                    "",
                    "",
                    "",
                    cacheDir + File.separator + fileName
            };
            ThreadPoolManager.getInstance()
                    .execute(
                            () -> {
                                try {
                                    // Return code 0 means success; any other code, or an
                                    // exception, falls back to compressToJpeg at quality 85.
                                    int rc = com.arthenica.mobileffmpeg.FFmpeg.execute(cmd);
                                    if (rc == 0) {
                                        Log.e("UploadImageTask", "compressImageByFFmPeg_success cyclicBarrier await, msg= " + rc);
                                        dstFile[0] = CoverFiles.getFile(cacheDir, fileName);
                                        if (decodeBitmap != null && !decodeBitmap.isRecycled()) {
                                            // The bitmap is recycled only on success, because on
                                            // the fallback path compressToJpeg still needs it and
                                            // recycles it itself.
                                            decodeBitmap.recycle();
                                        }
                                    } else {
                                        Config.printLastCommandOutput(4);
                                        Log.e("UploadImageTask", "compressImageByFFmPeg_failure cyclicBarrier await, msg= " + rc);
                                        dstFile[0] = compressToJpeg(imageInfo, decodeBitmap, 85, cacheDir, fileName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dstFile[0] = compressToJpeg(imageInfo, decodeBitmap, 85, cacheDir, fileName);
                                } finally {
                                    synchronized (dstFile) {
                                        // Runs in finally so the waiting caller wakes on every
                                        // outcome.
                                        dstFile.notify();
                                    }
                                }
                            });

            try {
                // Blocks the task thread until the FFmpeg job notifies; if interrupted, the method
                // returns whatever result has been set so far, possibly null.
                dstFile.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return dstFile[0];
    }

    /**
     * compress and save file
     */
    private File compressToJpeg(MaltMediaMO source, Bitmap bitmap, int compressRate, String cacheDir, String fileName) {
        // A null bitmap yields null, which run reports as a failure.
        if (bitmap == null) return null;
        File file = null;

        try {
            // The PNG check ignores case, so IMG.PNG counts as PNG; PNG sources are never
            // re-encoded, only copied under the encoded name.
            if (!source.path.toLowerCase().endsWith(".png")) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The whole JPEG is encoded into memory first so its size can be compared with the
                // original below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressRate, stream);
                File dir = CoverFiles.getFile(cacheDir);
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // The output name is recomputed from the source path rather than taken from
                // fileName.
                file = CoverFiles.getFile(cacheDir, encodeFileName(source.path));
                if (file != null) {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        outputStream.write(stream.toByteArray());
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    stream.close();

                    //compressed size big than original file size, copy original file to cache
                    File originFile = CoverFiles.getFile(source.path);
                    if (originFile != null) {
                        double originSize = originFile.length(), compressedSize = file.length();
                        // If compression did not shrink the file, for example an 800 KB original
                        // against a 900 KB output, the original is copied over the cache name
                        // built from fileName; with the arguments run passes, that is the file
                        // just written. A zero-length original skips the check.
                        if (originSize > 0 && compressedSize >= originSize) {
                            copyFile(originFile, CoverFiles.getFile(this.cacheDir, fileName));
                        }
                    }
                }
            } else {
                copyFile(CoverFiles.getFile(source.path), CoverFiles.getFile(this.cacheDir, encodeFileName(source.path)));
                file = CoverFiles.getFile(this.cacheDir, encodeFileName(source.path));
            }

            // The bitmap is recycled on both branches, so callers must not use it after this call.
            if (!bitmap.isRecycled()) bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            // Any I/O or encoding error returns null.
            file = null;
        }

        return file;
    }

    /**
     * Streams through a 1 KB buffer; both streams are closed even when a read or write throws, and
     * the IOException reaches the caller.
     */
    private static void copyFile(File source, File out) throws IOException {
        InputStream in = null;
        OutputStream outputStream = null;

        try {
            in = new FileInputStream(source);
            outputStream = new FileOutputStream(out);
            byte[] buffer = new byte[1024];
            int read = 0;
            // read returns -1 at end of stream; the loop also stops on 0.
            while ((read = in.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            if (in != null) {
                in.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, creating the folder if needed; returns null when
     * encoding reports false or anything throws.
     */
    private static File saveBitmap(String cacheDir, String fileName, Bitmap crop) {
        File dir = CoverFiles.getFile(cacheDir);
        File file = null;
        try {
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            file = CoverFiles.getFile(cacheDir, fileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            boolean ok;
            try {
                ok = crop.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            return !ok ? null : file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes at full resolution, then builds one scaled and rotated copy with a Matrix; it also
     * decides whether the file needs compression and stores that decision and the final size on
     * image.
     */
    private Bitmap decodeAndCrop(MaltMediaMO image) {
        double fileSize = 0;

        String imagePath = image.path;
        File uriFile = CoverFiles.getFile(image.path);
        FileInputStream inputStream = null;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                Log.d("UploadImageTask", "uploadImage: decodeAndCropImage BitmapFactory.decodeFile fail, retry by decodeByteArray");
                // When decodeFile fails, the whole file is read into memory and decoded from the
                // byte array as a second attempt.
                byte[] bytes = new byte[(int) uriFile.length() + 1];
                inputStream = new FileInputStream(imagePath);
                inputStream.read(bytes);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            long area = width * height;
            // Images above 5.2 million pixels are divided by the square root of the ratio, which
            // keeps the aspect ratio: 4000x3000 = 12,000,000 gives a factor of about 1.519 and a
            // target of 2633x1974.
            boolean lg3M = area > 5_200_000;

            double inSampleSize = 1;
            if (lg3M) inSampleSize = Math.sqrt(area / 5_200_000D);

            int rWidth = (int) (width / inSampleSize);
            int rHeight = (int) (height / inSampleSize);
            if (uriFile != null) {
                fileSize = uriFile.length();
            }
            long size = rWidth * rHeight;
            // Above 5,000,000 target pixels compression is forced and the reduced size kept; the
            // 4000x3000 example gives 5,197,542, so it is compressed at 2633x1974.
            if (size > 5_000_000) {
                image.compressInApp = true;
                image.width = rWidth;
                image.height = rHeight;
            } else {
                // Smaller images keep their size and are compressed only with fewer than 8,000
                // pixels per file byte; 2000x1500 in a 400,000-byte file gives 7.5, so
                // compressInApp becomes true. An unknown or zero file size disables compression.
                boolean shouldCompress = fileSize > 0 && size / fileSize < 8_000;
                image.compressInApp = shouldCompress;
                image.width = width;
                image.height = height;
            }
            Matrix matrix = new Matrix();
            // Both scale factors are 1 unless the size was reduced above.
            matrix.postScale(image.width * 1.0f / width, image.height * 1.0f / height);
            // EXIF orientations 6, 3 and 8 map to rotations of 90, 180 and 270 degrees; other
            // values, including mirrored ones, are not applied.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            Logger2.log("UploadImageTask", "check target Image:" + newBitmap.getWidth() + "" + newBitmap.getHeight());

            // Width and height are taken from the result, so a 90 or 270 degree rotation swaps
            // them.
            image.width = newBitmap.getWidth();
            image.height = newBitmap.getHeight();

            // createBitmap can return the source itself when no transform is needed, so the
            // original is recycled only when a new bitmap was made.
            if (!newBitmap.equals(bitmap)) {
                bitmap.recycle();
            }

            return newBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("UploadImageTask", "uploadImage: decodeAndCropImage fail, " + e.getMessage() + ", image=" + GsonUtils.toJson(image));
            // Any decode failure returns null, which run turns into onFailure.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the extension including the dot, so a.jpg gives .jpg; no dot, or a trailing dot,
     * gives an empty string.
     */
    private static String getExtension(String path) {
        if (path != null && path.length() > 0) {
            int i = path.lastIndexOf('.');

            if (i > -1 && i < (path.length() - 1)) {
                return path.substring(i);
            }
        }
        return "";
    }

    /**
     * For an existing file, returns the Base64 of its name with slashes removed, plus the
     * extension, so the name holds no path separator and stays the same for the same path; a
     * missing file or empty input is returned unchanged.
     */
    private static String encodeFileName(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The extension is taken from the whole path, defaulting to jpg.
            String ext = extensionOrDefault(url, "jpg");
            File file = new File(url);
            if (file.exists()) {
                url = file.getName();
                try {
                    String name = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
                    name = name.replace("/", "");
                    url = name + "." + ext;
                } catch (Exception e) {

                }
            }
        }

        return url;
    }

    /**
     * Returns the text after the last dot, without the dot, so b.png gives png; input without a
     * dot gives the default.
     */
    private static String extensionOrDefault(String fileName, String defaultExtension) {
        if (TextUtils.isEmpty(fileName)) {
            return defaultExtension;
        }

        int index = fileName.lastIndexOf(".");
        if (index == -1) {
            return defaultExtension;
        }

        return fileName.substring(index + 1);
    }

    /**
     * Resolves the app-private directory that holds all of this task's cache files; a failure to
     * create it is only logged.
     */
    public static String getCoverCacheDir(Context context) {
        File cacheDir = context.getDir("live_cover_compress", Context.MODE_PRIVATE);
        return ensureDirectory(cacheDir).getAbsolutePath();
    }

    /**
     * Returns the directory even when mkdirs failed, so a later write into it is what fails.
     */
    private static File ensureDirectory(File directory) {
        if (directory != null) {
            if (!directory.exists() && !directory.mkdirs()) {
                Logger2.log("directory not created -> " + directory.getAbsolutePath());
            }
        }
        return directory;
    }
}
