/*
 * Uploads one picture, given as a file path or an in-memory Bitmap, to an Aliyun OSS bucket and
 * reports the result through UploadCallback. Callers chain the setters and then call execute(),
 * which hands run() to the shared thread pool. run() first saves a given Bitmap as a JPEG in the
 * private cache folder. decodeAndCrop then decodes, scales and rotates the image, and records its
 * final size and whether to compress it in the MaltMediaMO. The picture is recompressed with
 * FFmpeg or Bitmap.compress, or copied unchanged, into the cache folder under a Base64 name, and
 * that copy is put to OSS.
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
import com.arthenica.mobileffmpeg.FFmpeg;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.live_biz.LiveApplication;
import com.solnorio.android.common.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUploadTask implements Runnable {
    private Context context;
    private String sourcePath;
    private Bitmap bitmap;
    private UploadCallback callback;
    /**
     * Absolute path of the app-private live_cover_compress folder, fixed at construction; every
     * saved, compressed or copied file lands here.
     */
    private String cacheDir;
    private boolean ffmpegEnabled;

    public ImageUploadTask(Context context) {
        this.context=context;
        cacheDir = getCacheDir(context);
        ffmpegEnabled = LiveApplication.getGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);
    }

    public ImageUploadTask setSourcePath(String path) {
        this.sourcePath = path;
        return this;
    }

    /**
     * A set Bitmap wins over a set path: run() writes the Bitmap to the cache folder and
     * overwrites sourcePath with that file's path.
     */
    public ImageUploadTask setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ImageUploadTask setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns at once; run(), and with it every callback, executes on whichever pool thread
     * ThreadPoolManager picks.
     */
    public void execute() {
        ThreadPoolManager.getInstance().execute(this);
    }

    /**
     * Within one run, onFinish always comes last, after whichever of onSuccess or onError was
     * called; error messages may be empty.
     */
    public interface UploadCallback{
        void onSuccess(String url);
        void onError(String msg);
        void onFinish();
    }

    @Override
    public void run() {
        try {
            if (bitmap != null) {
                // The name comes from the current millisecond, and the Bitmap is saved as JPEG at
                // quality 100, the highest.
                String name = System.currentTimeMillis() + ".jpg";
                saveBitmap(cacheDir, name, bitmap);
                sourcePath = cacheDir + File.separator + name;
            }
            MaltMediaMO media = new MaltMediaMO(sourcePath);
            // This local Bitmap shadows the field; decodeAndCrop also writes width, height and
            // compressInApp into media, and the branch below reads them.
            Bitmap bitmap = decodeAndCrop(media);
            //质量压缩
            File file = CoverFiles.toFile(media.path);
            if (bitmap != null) {
                // encodeFileName gives the same name that compressJpeg derives from media.path, so
                // every branch writes the same file in the cache folder.
                String fileName = encodeFileName(media.path);
                Log.d("UploadImageTask", "uploadImage: start compress，path=" + media.path + ", size=" + ((float) file.length() / 1024));
                File compressFile;
                // Recompression happens only when decodeAndCrop set compressInApp and the media is
                // not flagged original; otherwise the source bytes are copied unchanged, so no
                // scaling or EXIF rotation reaches that copy.
                if (media.compressInApp && !media.isOriginal()) {
                    if (ffmpegEnabled) {
                        //1. ffmpeg压缩
                        compressFile = compressWithFfmpeg(media, bitmap, cacheDir, fileName);
                        Log.d("UploadImageTask", "uploadImage: compressImageByFFmPeg success");
                    } else {
                        //2. 手动压缩
                        compressFile = compressJpeg(media, bitmap, 85, cacheDir, fileName);
                        Log.d("UploadImageTask", "uploadImage: compressImage success");
                    }
                    Log.d("UploadImageTask", "uploadImage: path=" + (compressFile == null ? "null" : compressFile.getAbsolutePath()) + ", compressSize=" + (compressFile == null ? -1 : ((float) compressFile.length() / 1024)));
                } else {
                    //3. 原图
                    compressFile = CoverFiles.childFile(cacheDir, fileName);
                    if (compressFile != null) {
                        copyFile(file, compressFile);
                        Log.d("UploadImageTask", "uploadImage: no compress=" + compressFile.getAbsolutePath());
                    }
                }
                // compressFile is null when compressJpeg failed or the FFmpeg wait returned empty;
                // a missing file ends in onError with an empty message instead of an upload.
                if (compressFile != null && compressFile.exists()) {
                    uploadToOss(compressFile);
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
        } catch (Exception e){
            e.printStackTrace();
            if (callback != null) {
                callback.onError(""+e.getMessage());
            }
        } finally {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    private String uploadToOss(File file) {
        String url = "";
        if (file != null && file.exists()) {
            // The object key takes the extension of sourcePath, not of the uploaded file, and
            // keeps its dot: "/a/b.png" gives a key ending ".png", and a name without a dot adds
            // nothing.
            String path = AliyunOssUtils.generateObjectKey() + getFileExtension(sourcePath);
            try {
                PutObjectRequest put = new PutObjectRequest(AliyunOssUtils.mediaBucket,
                        path, file.getAbsolutePath());
                // putObject is the OSS SDK's blocking call, so this thread waits for the upload. A
                // failure throws and is reported through onError here, not in run().
                AliyunOssUtils.createClient(context).putObject(put);
                url = AliyunOssUtils.mediaEndpoint + path;
                if (TextUtils.isEmpty(url)) {
                    if (callback != null) {
                        callback.onError("");
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(""+e.getMessage());
                }
            }
        }
        return url;
    }

    private File compressWithFfmpeg(MaltMediaMO media, Bitmap image, String directoryPath, String fileName) {
        String rotate;
        try {
            // If the orientation is not normal, decodeAndCrop has already rotated image, so that
            // upright Bitmap is written out and fed to FFmpeg in place of the original file. A
            // failure to read EXIF falls back to compressJpeg.
            ExifInterface exif = new ExifInterface(media.path);
            int orient = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orient != ExifInterface.ORIENTATION_NORMAL && image != null) {
                File rotateFile = saveBitmap(directoryPath, "orientation_" + fileName, image);
                rotate = rotateFile == null ? media.path : rotateFile.getAbsolutePath();
            } else {
                rotate = media.path;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return compressJpeg(media, image, 85, directoryPath, fileName);
        }
        final File[] compressFile = {null};
        // The lock is held while the job is submitted, so the worker's notify, which needs the
        // same lock, cannot run before this thread has entered wait().
        synchronized (compressFile) {
            String size = media.width + "" + media.height;
            String[] cmd = {"", rotate, "", size, "", "",
                    "", directoryPath + File.separator + fileName};

            ThreadPoolManager.getInstance().execute(()->{
                try {
                    int code = FFmpeg.execute(cmd);
                    // Exit code 0 means the output sits at directoryPath/fileName, and the decoded
                    // Bitmap is then freed; any other code, or an exception, falls back to
                    // compressJpeg with the same Bitmap.
                    if (code == 0) {
                        Log.e("UploadImageTask", "compressImageByFFmPeg_success cyclicBarrier await, msg= " + code);
                        compressFile[0] = CoverFiles.childFile(directoryPath, fileName);
                        if (null != image){
                            if (!image.isRecycled()) {
                                image.recycle();
                            }
                        }
                    } else {
                        Config.printLastCommandOutput(4);
                        Log.e("UploadImageTask", "compressImageByFFmPeg_failure cyclicBarrier await, msg= " + code);
                        compressFile[0] = compressJpeg(media, image, 85, directoryPath, fileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    compressFile[0] = compressJpeg(media, image, 85, directoryPath, fileName);
                }finally {
                    synchronized (compressFile) {
                        compressFile.notify();
                    }
                }
            });
            try {
                // wait() releases the lock so the worker can notify when it is done
                compressFile.wait();
            } catch (InterruptedException e) {
                // If interrupted, the method returns whatever the slot holds at that moment, which
                // may still be null while the worker keeps running.
                e.printStackTrace();
            }
        }
        return compressFile[0];
    }

    /**
     * @return 返回压缩后的文件
     */
    private File compressJpeg(MaltMediaMO media, Bitmap bitmap, int quality, String directoryPath, String fileName) {
        File compressFile = null;
        if (bitmap == null) {
            return null;
        }
        try {
            // Only non-PNG sources are re-encoded, as JPEG at the given quality held in memory; a
            // path ending in .png, in any case, is copied byte for byte and so keeps its format.
            if (!media.path.toLowerCase().endsWith(".png")) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

                File dir = CoverFiles.toFile(directoryPath);
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // The output name comes from media.path, not from fileName; every caller in this
                // class passes that same encodeFileName value as fileName.
                compressFile = CoverFiles.childFile(directoryPath, encodeFileName(media.path));
                if (compressFile != null) {
                    FileOutputStream fos = new FileOutputStream(compressFile);
                    try {
                        fos.write(baos.toByteArray());
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    baos.close();
                    File originFile = CoverFiles.toFile(media.path);
                    if (originFile != null) {
                        double fileSize = originFile.length();
                        double compressImageSize = compressFile.length();
                        // If the re-encoded file is not smaller, the original bytes are copied
                        // over it, because every caller passes cacheDir and that same name: with a
                        // 300 KB original and 320 KB output, the 300 KB original is what gets
                        // uploaded.
                        if (fileSize > 0 && compressImageSize >= fileSize) {
                            copyFile(originFile, CoverFiles.childFile(cacheDir, fileName));
                        }
                    }
                }
            } else {
                copyFile(CoverFiles.toFile(media.path),
                        CoverFiles.childFile(cacheDir, encodeFileName(media.path)));
                compressFile = CoverFiles.childFile(cacheDir, encodeFileName(media.path));
            }
            // Both branches free the Bitmap once they succeed, so callers must not draw it
            // afterwards; on an exception the method returns null.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            compressFile = null;
        }
        return compressFile;
    }

    private static void copyFile(File src, File dst) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            try {
                // Copies in 1 KB chunks until read reports the end of the stream; dst is created
                // or truncated, and both streams close even if a read or write throws.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            if (in != null)
                in.close();
        }
    }

    private static File saveBitmap(String directoryPath, String fileName, Bitmap bitmap) {
        File dir = CoverFiles.toFile(directoryPath);
        try {
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File output = CoverFiles.childFile(directoryPath, fileName);
            FileOutputStream fos = new FileOutputStream(output);
            boolean res;
            try {
                // Always encodes as JPEG at quality 100, whatever the name's extension; a false
                // from compress, or any exception, gives null.
                res = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            if (res) {
                return output;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap decodeAndCrop(MaltMediaMO media) {
        String imagePath = media.path;
        File file = CoverFiles.toFile(media.path);
        FileInputStream fis = null;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            opt.inJustDecodeBounds = false;
            // Decodes at full size (inSampleSize 1). If decodeFile returns null, the whole file is
            // read into a byte array and decoded again; if that also fails, getHeight throws and
            // the method returns null.
            Bitmap fullBitmap = BitmapFactory.decodeFile(imagePath, opt);
            if (fullBitmap == null) {
                Log.d("UploadImageTask", "uploadImage: decodeAndCropImage BitmapFactory.decodeFile fail, retry by decodeByteArray");
                byte[] buffer = new byte[(int) file.length() + 1];
                fis = new FileInputStream(imagePath);
                fis.read(buffer);
                fullBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            }
            int originHeight = fullBitmap.getHeight();
            int originWidth = fullBitmap.getWidth();
            double rate = 1;
            long pixel = originWidth * originHeight;
            long limitPixels = 5200000;
            // Above 5,200,000 pixels, both sides are divided by the same factor, so the area drops
            // to about that limit and the aspect ratio holds: 4000×3000 is 12,000,000, the factor
            // is sqrt(12,000,000/5,200,000) ≈ 1.519, and the result is 2633×1974.
            if (pixel > limitPixels) {
                rate = Math.sqrt((double) pixel / (double) limitPixels);
            }
            int newWidth = (int) (originWidth / rate);
            int newHeight = (int) (originHeight / rate);
            double originalFileSize = 0;
            if (file != null) {
                originalFileSize = file.length();
            }
            long newFilePixel = newWidth * newHeight;
            // The scaled size is kept only when its area still exceeds 5,000,000: 2633×1974 =
            // 5,197,542 does, so that image is scaled and marked for compression. Otherwise the
            // image keeps its original size and is compressed when pixels per file byte fall under
            // 8000; for example, 2000×1500 in a 500,000-byte file gives 6.
            if (newFilePixel > 5000000) {
                media.width = newWidth;
                media.height = newHeight;
                media.compressInApp = true;
            } else {
                boolean enableCompress = false;
                if (originalFileSize > 0) {
                    double filePixel = (double) newFilePixel / originalFileSize;
                    if (filePixel < 8000) {
                        enableCompress = true;
                    }
                }
                media.compressInApp = enableCompress;
                media.width = originWidth;
                media.height = originHeight;
            }
            Matrix matrix = new Matrix();
            float scaleWidth = (float) media.width / (float) originWidth;
            float scaleHeight = (float) media.height / (float) originHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            // Only the three plain rotations are applied; mirrored EXIF orientations get no
            // transform.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            Bitmap bitmap = Bitmap.createBitmap(fullBitmap, 0, 0, originWidth, originHeight, matrix, true);
            Logger2.log("UploadImageTask", "check target Image:" + bitmap.getWidth() + "" + bitmap.getHeight());
            // media takes the output size, so a 90° or 270° turn swaps width and height: 2633×1974
            // becomes 1974×2633.
            media.width = bitmap.getWidth();
            media.height = bitmap.getHeight();
            // createBitmap can return the source itself when nothing changes, so the full Bitmap
            // is recycled only when a new one was made.
            if (!bitmap.equals(fullBitmap)) {
                fullBitmap.recycle();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("UploadImageTask", "uploadImage: decodeAndCropImage fail, " + e.getMessage() + ", image=" + GsonUtils.toJson(media));
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static String getFileExtension(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            int i = fileName.lastIndexOf('.');

            // Keeps the dot: "a.jpg" gives ".jpg", while a name that ends in a dot or has none
            // gives "".
            if ((i > -1) && (i < (fileName.length() - 1))) {
                return fileName.substring(i);
            }
        }
        return "";
    }

    /**
     * For an existing file, the name is Base64-encoded, its "/" characters are removed so it stays
     * one file name, and the extension is added back: "a.png" becomes "YS5wbmc=.png". An empty or
     * non-existent path is returned unchanged.
     */
    private static String encodeFileName(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String extension = getExtensionOr(filePath, "jpg");
            File file = new File(filePath);
            if (file.exists()) {
                String name = file.getName();
                try {
                    name = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
                    name = name.replace("/", "");
                    name = name + "." + extension;
                } catch (Exception e) {
                }
                return name;
            }
        }
        return filePath;
    }

    private static String getExtensionOr(String filePath, String defaultValue) {
        if (TextUtils.isEmpty(filePath)) {
            return defaultValue;
        } else {
            int i = filePath.lastIndexOf(".");
            if (i == -1) {
                return defaultValue;
            } else {
                // Returns the text after the last dot, without the dot: "/x/a.jpeg" gives "jpeg".
                return filePath.substring(i + 1);
            }
        }
    }

    public static String getCacheDir(Context context) {
        // This is the same folder that CoverLoader later empties. Context.getDir creates it if
        // needed; ensureDir only logs when it is still missing and mkdirs fails, and returns the
        // path either way.
        File cacheDir = context.getDir("live_cover_compress", Context.MODE_PRIVATE);
        return ensureDir(cacheDir).getAbsolutePath();
    }

    private static File ensureDir(File path) {
        if (path != null && !path.exists() && !path.mkdirs()) {
            String str = "directory not created -> " + path.getAbsolutePath();
            Logger2.d(str);
        }
        return path;
    }

}
