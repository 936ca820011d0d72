/*
 * Uploads one photo to Aliyun OSS in the background, taking either a file path or an in-memory
 * Bitmap, which is first saved as a JPEG. run() drives the flow: decodeAndCropImage downsamples
 * and rotates the picture and decides whether to compress, then FFmpeg or JPEG re-encoding (or a
 * plain copy) writes a file into the private cache directory, and uploadToOss sends it. Callers
 * chain the setters before execute(); the callback sees onSuccess or onError, then always
 * onFinished, all on the worker thread.
 */
package com.lornelio.record.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUploadTask implements Runnable {

    /**
     * Read by uploadToOss to build the OSS client; a non-null Context is also required by the
     * constructor for getCompressCacheDir.
     */
    private Context context;
    /**
     * Replaced by the cached JPEG's path when a bitmap is set; its extension also becomes the OSS
     * object key suffix.
     */
    private String sourcePath;
    private Bitmap bitmap;
    /**
     * Resolved once in the constructor, so the directory exists before any task runs.
     */
    private String cacheDir;
    private UploadCallback callback;
    /**
     * Read once from the global config (default true) and fixed for the task's lifetime.
     */
    private boolean ffmpegEnabled;

    public PhotoUploadTask(Context context) {
        this.context = context;
        this.cacheDir = getCompressCacheDir(this.context);
        this.ffmpegEnabled = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);
    }

    public PhotoUploadTask setSourcePath(String path) {
        this.sourcePath = path;
        return this;
    }

    public PhotoUploadTask setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public PhotoUploadTask setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Runs on a ThreadPoolManager thread; calling run() directly instead blocks the caller for
     * decode, compression and upload.
     */
    public void execute() {
        ThreadPoolManager.getInstance().execute(this);
    }

    /**
     * Every failure path reports onError, and the finally block guarantees onFinished runs last,
     * after onSuccess or onError.
     */
    @Override
    public void run() {
        try {
            // A set bitmap takes priority over any source path: it is written as <millis>.jpg to
            // the cache and that file becomes the source.
            if (bitmap != null) {
                String fileName = System.currentTimeMillis() + ".jpg";
                saveBitmap(cacheDir, fileName, bitmap);
                sourcePath = cacheDir + File.separator + fileName;
            }

            MaltMediaMO image = new MaltMediaMO(sourcePath);

            // Besides returning the rotated, possibly downscaled bitmap, this sets image.width,
            // image.height and image.compressInApp, which the branch below depends on; null means
            // decoding failed.
            Bitmap croppedImg = this.decodeAndCropImage(image);
            File originFile = FormatUtils.fileFromPath(image.path);

            File imageFile = null; //最终压缩图片
            if (croppedImg != null) {

                // The same name is passed to both compressors and to the plain copy, so every
                // branch writes to cacheDir under this name.
                String uploadFileName = buildUploadFileName(image.path);

                Log.d("UploadPhotoTask", "uploadImage: start compress，path=" + image.path + ", size=" + originFile.length() / 1024.0f);
                // Compression happens only when decodeAndCropImage asked for it and the media is
                // not flagged as original; otherwise the source bytes are copied unchanged.
                if (image.compressInApp && !image.isOriginal()) {

                    if (ffmpegEnabled) {
                        //使用ff 压缩
                        imageFile = compressWithFFmpeg(image, croppedImg, cacheDir, uploadFileName);
                        Log.d("UploadPhotoTask", "uploadImage: compressImageByFFmPeg success");
                    } else {
                        //使用自实现压缩
                        imageFile = compressWithQuality(image, croppedImg, 85, cacheDir, uploadFileName);
                        Log.d("UploadPhotoTask", "uploadImage: compressImage success");
                    }
                    Log.d("UploadPhotoTask", "uploadImage: path=" + (imageFile != null ? imageFile.getAbsolutePath() : "null") +
                            ", compressSize=" + ((imageFile != null) ? imageFile.length() / 1024.0f : -1));
                } else {
                    // 原图
                    imageFile = FormatUtils.newFile(cacheDir, uploadFileName);
                    if (imageFile != null) {
                        copyFile(originFile, imageFile);
                        Log.d("UploadPhotoTask", "uploadImage: no compress=" + imageFile.getAbsolutePath());
                    }
                }

                if (imageFile != null && imageFile.exists()) {
                    uploadToOss(imageFile);
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError("");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onError("" + ex.getMessage());
            }
        } finally {
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * 上传OSS
     */
    private String uploadToOss(File file) {
        // Returns the public URL, or an empty string when the file is missing or the upload
        // throws; run ignores the return value and relies on the callbacks.
        String uri = "";

        if (file != null && file.exists()) {
            // The extension comes from sourcePath, not from the uploaded file, so a compressed
            // JPEG from a .png source still gets a .png key.
            String objectKey = AliyunOssUtils.generateObjectKey() + getFileExtension(sourcePath);
            try {
                PutObjectRequest request = new PutObjectRequest(AliyunOssUtils.mediaBucket, objectKey, file.getAbsolutePath());
                AliyunOssUtils.createClient(context).putObject(request);
                // The URL is the bucket endpoint prefix plus the object key.
                uri = AliyunOssUtils.mediaEndpoint + objectKey;

                if (TextUtils.isEmpty(uri)) {
                    if (callback != null) {
                        callback.onError("");
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(uri);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (callback != null) {
                    callback.onError("" + ex.getMessage());
                }
            }
        }

        return uri;
    }

    /**
     * When EXIF says the photo is rotated, croppedImg is already upright, so it is saved as a JPEG
     * at quality 100 and fed to FFmpeg instead of the original, whose pixels are still unrotated.
     */
    private File compressWithFFmpeg(MaltMediaMO image, Bitmap croppedImg, String targetPath, String targetFilename) {
        File tempFile = null;
        try {
            ExifInterface exif = new ExifInterface(image.path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            boolean needRotate = orientation != ExifInterface.ORIENTATION_NORMAL;

            if (needRotate && croppedImg != null) {
                String tempFilename = "orientation_" + targetFilename;

                tempFile = saveBitmap(targetPath, tempFilename, croppedImg);
            }

        } catch (Exception ex) {
            ex.printStackTrace();

            // A failure reading EXIF or saving the temp file skips FFmpeg and falls back to JPEG
            // quality 85.
            return compressWithQuality(image, croppedImg, 85, targetPath, targetFilename);
        }

        final File[] ref = new File[]{null};
        // The caller takes the lock before submitting the job; the worker's notify needs the same
        // lock, which wait() releases, so the notify cannot arrive before the caller is waiting.
        synchronized (ref) {
            final String inputPath = tempFile != null ? tempFile.getAbsolutePath() : image.path;

            // The argument array carries the input path, the target width and height joined as one
            // string, and the output path at the end.
            String[] args = new String[]{"", inputPath, "", image.width + "" + image.height,
                    "", "", "", targetPath + File.separator + targetFilename};
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        int rc = FFmpeg.execute(args);
                        if (rc == 0) {
                            Log.e("UploadPhotoTask", "compressImageByFFmPeg_success cyclicBarrier await, msg= " + rc);
                            // Exit code 0 is taken as success and the output path becomes the
                            // result; any other code, or an exception, falls back to quality
                            // compression.
                            ref[0] = FormatUtils.newFile(targetPath, targetFilename);
                            //释放bitmap
                            if (croppedImg != null && !croppedImg.isRecycled()) {
                                croppedImg.recycle();
                            }
                        } else {
                            Log.e("UploadPhotoTask", "compressImageByFFmPeg_failure cyclicBarrier await, msg= " + rc);
                            ref[0] = compressWithQuality(image, croppedImg, 85, targetPath, targetFilename);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ref[0] = compressWithQuality(image, croppedImg, 85, targetPath, targetFilename);
                    } finally {

                        synchronized (ref) {
                            ref.notify();
                        }
                    }
                }
            });


            try {
                // If this thread is interrupted, ref[0] may still be null and null is returned,
                // which run reports as an error.
                ref.wait();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

        }
        return ref[0];
    }

    /**
     * Recycles croppedImg before returning on both the JPEG and PNG paths, so callers must not
     * reuse it; any exception yields null.
     */
    private File compressWithQuality(MaltMediaMO image, Bitmap croppedImg, int quality, String targetPath, String targetFilename) {
        File imageFile = null;
        if (croppedImg == null) return imageFile;
        try {

            if (!image.path.toLowerCase().endsWith(".png")) {
                // 其它格式非png 就压缩
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                croppedImg.compress(Bitmap.CompressFormat.JPEG, quality, os);

                File outputDir = FormatUtils.fileFromPath(targetPath);
                if (outputDir != null && !outputDir.exists()) {
                    outputDir.mkdirs();
                }
                // The name is rebuilt from image.path rather than taken from targetFilename; run
                // passes the same value as targetFilename, so they match.
                imageFile = FormatUtils.newFile(targetPath, buildUploadFileName(image.path));
                if (imageFile != null) {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    try {
                        fos.write(os.toByteArray());
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    os.close();

                    File originFile = FormatUtils.fileFromPath(image.path);
                    if (originFile != null) {
                        double originLength = originFile.length();
                        double compressLength = imageFile.length();
                        // When re-encoding did not shrink the file, for example a 900 KB original
                        // and a 950 KB output, the original bytes are copied to
                        // cacheDir/targetFilename, which with run's arguments is the same file, so
                        // the original replaces the larger output.
                        if (originLength > 0 && compressLength >= originLength) {
                            //压缩后文件比原来的大
                            copyFile(originFile, FormatUtils.newFile(cacheDir, targetFilename));
                        }
                    }

                }

            } else {
                //png 图片不压缩
                copyFile(FormatUtils.fileFromPath(image.path), FormatUtils.newFile(cacheDir, buildUploadFileName(image.path)));
                imageFile = FormatUtils.newFile(cacheDir, buildUploadFileName(image.path));
            }
            //释放
            if (!croppedImg.isRecycled()) {
                croppedImg.recycle();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            imageFile = null;
        }
        return imageFile;
    }

    /**
     * Streams in 1 KB chunks until read returns 0 or less; IOExceptions go to the caller, and run
     * turns them into onError.
     */
    private static void copyFile(File from, File to) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(from);
            OutputStream os = new FileOutputStream(to);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                }
            } finally {
                os.close();
            }
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Creates the directory if needed and writes a JPEG at quality 100; returns null when compress
     * reports failure or any exception occurs.
     */
    private static File saveBitmap(String targetDir, String targetFilename, Bitmap croppedImg) {
        File outputDir = FormatUtils.fileFromPath(targetDir);
        FileOutputStream fos = null;
        try {
            if (outputDir != null && !outputDir.exists()) {
                outputDir.mkdirs();
            }

            File file = FormatUtils.newFile(targetDir, targetFilename);
            fos = new FileOutputStream(file);
            boolean bCompressSuccess = croppedImg.compress(
                    Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            return bCompressSuccess ? file : null;
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
            return null;
        }
    }


    private Bitmap decodeAndCropImage(MaltMediaMO targetImg) {
        FileInputStream fi = null;
        try {
            String mediaPath = targetImg.path;
            File file = FormatUtils.fileFromPath(targetImg.path);

            ExifInterface exif = new ExifInterface(mediaPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(mediaPath, options);
            //解码失败时改用字节数组重试
            if (bitmap == null) {
                Log.d("UploadPhotoTask", "uploadImage: decodeAndCropImage BitmapFactory.decodeFile fail, retry by decodeByteArray");
                // Fallback when decodeFile returns null: the whole file is read into a buffer one
                // byte longer than the file and decoded from memory.
                byte[] b = new byte[(int) file.length() + 1];
                fi = new FileInputStream(mediaPath);
                fi.read(b);
                bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            long totalPixel = w * h;
            // Images above 5,200,000 pixels are scaled by the square root of the pixel ratio so
            // the area drops to about that limit while the aspect ratio is kept.
            boolean needCrop = totalPixel > 5200000;

            // Example: 4000x3000 = 12,000,000 pixels gives a ratio of about 2.308 and a root of
            // about 1.519, so the target is 2633x1974.
            int width = needCrop ? (int) (w / Math.sqrt((totalPixel / 5200000.D))) : w;
            int height = needCrop ? (int) (h / Math.sqrt((totalPixel / 5200000.D))) : h;

            double fileLength = file != null ? file.length() : 0.0;
            long croppedTotalPixel = width * height;


            // 2633x1974 = 5,197,542 exceeds 5,000,000, so the downscaled size is kept and
            // compression is forced.
            if (croppedTotalPixel > 5000_000) {
                targetImg.width = width;
                targetImg.height = height;
                targetImg.compressInApp = true;
            } else {
                // Otherwise the size stays unscaled and compression is chosen when pixels per file
                // byte is under 8000; for example, 3,000,000 pixels in a 1,000,000-byte file gives
                // 3, so it compresses.
                targetImg.compressInApp =
                        fileLength > 0 && croppedTotalPixel / fileLength < 8000;

                //如果压缩率低则使用原图
                targetImg.width = w;
                targetImg.height = h;
            }

            //缩放图片
            Matrix matrix = new Matrix();
            // The scale is 1 in the unscaled branch, so the matrix then only rotates.
            matrix.postScale(targetImg.width * 1.0f / w, targetImg.height * 1.0f / h);

            //旋转图片
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            // Scaling and rotation are applied in one pass over the full source; after a 90 or 270
            // degree turn width and height swap, which is why targetImg is updated from the
            // result.
            Bitmap croppedImg = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            Logger2.log("UploadPhotoTask", "check target Image:" + croppedImg.getWidth() + "" + croppedImg.getHeight());

            targetImg.width = croppedImg.getWidth();
            targetImg.height = croppedImg.getHeight();

            // createBitmap may hand back the source itself; recycling is skipped then so the
            // returned bitmap stays usable.
            if (!croppedImg.equals(bitmap)) {
                bitmap.recycle();
            }

            return croppedImg;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("UploadPhotoTask", "uploadImage: decodeAndCropImage fail, " + e.getMessage() + ", image=" + GsonUtils.toJson(targetImg));
            return null;
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the last dot and what follows, e.g. ".jpg" for "a/photo.jpg"; no dot or a trailing
     * dot gives "".
     */
    private static String getFileExtension(String path) {
        if (path != null && path.length() > 0) {
            int i = path.lastIndexOf('.');
            if (i > -1 && i < path.length() - 1) {
                return path.substring(i);
            }
        }
        return "";
    }


    /**
     * For an existing file, the name is Base64-encoded without line wraps, '/' is dropped so it
     * stays a single path segment, and the source extension (or "jpg") is appended; a missing file
     * returns the path unchanged.
     */
    private static String buildUploadFileName(String path) {
        String uploadFileName = path;
        if (!TextUtils.isEmpty(path)) {
            String suffix = getExtensionOrDefault(path, "jpg");
            File f = new File(path);
            if (f.exists()) {
                String name = f.getName();
                uploadFileName = name;
                try {
                    name = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
                    name = name.replace("/", "");
                    name = name + "." + suffix;
                    uploadFileName = name;
                } catch (Exception e) {
                }
            }
        }
        return uploadFileName;
    }

    /**
     * Returns the text after the last dot without the dot, or the default when the path is empty
     * or has no dot.
     */
    private static String getExtensionOrDefault(String path, String defaultExtension) {
        if (TextUtils.isEmpty(path)) {
            return defaultExtension;
        }
        int idx = path.lastIndexOf(".");
        if (idx == -1) {
            return defaultExtension;
        }
        return path.substring(idx + 1);
    }

    /**
     * Context.getDir with mode 0 is app-private; ensureDirectory only logs if creation fails and
     * still returns the path.
     */
    public static String getCompressCacheDir(Context context) {
        return ensureDirectory(context.getDir("baby_face_compress", 0)).getAbsolutePath();
    }

    private static File ensureDirectory(File dir) {
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Logger2.log("directory not created -> " + dir.getAbsolutePath());
        }
        return dir;
    }

    /**
     * Called on the worker thread, not the main thread, so UI work must be posted back by the
     * implementer.
     */
    public interface UploadCallback {
        public void onFinished();

        public void onSuccess(String uri);

        public void onError(String msg);
    }
}
