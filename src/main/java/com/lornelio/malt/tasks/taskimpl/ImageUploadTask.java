/*
 * Uploads one image to the media bucket on OSS and returns the same `MaltMediaMO`, updated in
 * place. It first picks a readable source: `media.path`, or else `media.cachePath`. It then reads
 * the image size, compresses the source or copies it into `outputDir`, copies EXIF onto the
 * result, and puts the result under a newly generated object key. Publish statistics, cleanup and
 * the server fallback through `UploadTask` run only when `position >= 0`. When the fallback fails,
 * the feed is marked with status 66 and saved. `skipDbSave` turns off every DAO write in this
 * class.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.dao.ImagesDao;
import com.lornelio.malt.db.dao.LocalPhotoDao;
import com.lornelio.malt.tasks.BaseTask;
import com.lornelio.malt.tasks.OssLogManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.FileUtils2;
import com.solnorio.android.utils.NetworkSpeedMonitor;
import com.yalantis.ucrop.util.ImageHeaderParser;

import java.io.File;
import java.util.concurrent.Callable;

public class ImageUploadTask implements Callable<MaltMediaMO> {
    private PublishTraceReporter logger;
    private MaltMediaMO media;
    private String outputDir;
    /**
     * A negative value makes the upload run without touching statistics, cleanup, the fallback or
     * the feed status.
     */
    private int position;
    private FeedInfo feed;
    private BaseTask publishTask;
    /**
     * Read once in the constructor from global config key "upload_enable_ffmpeg", defaulting to
     * true. It picks `compressImageByFFmpeg` over `compressImage`.
     */
    private boolean useFfmpeg;
    private UploadUtil imageFileHelper;
    private OssLogManager errorHelper;
    /**
     * Built in the constructor for the same task and image. It is used only after an OSS
     * `ServiceException` or `ClientException`, and only when `position >= 0`.
     */
    private UploadTask serverFallback;
    /**
     * When true, no call is made to `FeedInfoDao`, `ImagesDao` or `LocalPhotoDao`: no feed delete
     * or update, no image upsert, no local photo state. Files are still deleted.
     */
    private boolean skipDbSave;

    public ImageUploadTask(BaseTask publishTask, String outputDir, FeedInfo feed, MaltMediaMO image, int position) {
        this.media = image;
        this.position = position;
        this.outputDir = outputDir;
        this.publishTask = publishTask;
        // Trace lines go to the publishing task's reporter, so they appear in that task's trace.
        logger = publishTask.getImpl();
        this.feed = feed;
        imageFileHelper = new UploadUtil(logger);
        errorHelper = new OssLogManager();
        useFfmpeg = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);
        serverFallback = new UploadTask(publishTask, image);
    }

    /**
     * Returns `this` for chaining. It has to be called before `call()`, because the flag is read
     * during the upload.
     */
    public ImageUploadTask setSkipDbSave(boolean isSkipDb) {
        this.skipDbSave = isSkipDb;
        return this;
    }

    /**
     * Acts only on the final progress event (`currentSize >= totalSize`), and only while the
     * statistics' rx speed list is still empty. Intermediate progress events are ignored.
     */
    private void onUploadProgress(PublishStatistics stats, PutObjectRequest request, long currentSize, long totalSize) {
        if (currentSize >= totalSize) {
            if (CommonUtils.isListEmpty(stats.getRxNetSpeedList())) {
                imageFileHelper.reportUploadProgress(stats, currentSize, totalSize);
            }
        }
    }

    @Override
    public MaltMediaMO call() {
        return uploadImage(feed, media, position);
    }

    /**
     * Always returns the `media` it was given. Results are carried on its fields (status, size,
     * OSS object, exif, cachePath). If the feed has no statistics object, nothing happens and
     * `media` is returned unchanged.
     */
    private MaltMediaMO uploadImage(FeedInfo feed, MaltMediaMO media, int position) {
        PublishStatistics stats = feed.mPublishStatistics;
        if (stats == null) {
            return media;
        }

        if (TextUtils.isEmpty(media.path)) {
            logger.appendTrace("uploadImage_文件路径为空");
            // An empty path ends the upload here, before any file is touched.
            media.status = 2;
            if (position >= 0) {
                stats.setErrorTypes("client", "uploadImage_file_is_null");
            }
            return media;
        }

        String path = media.path;
        File resultFile = null;
        // path是否存在
        boolean isOriginalPath = imageFileHelper.pathExists(path);
        if (!isOriginalPath) {
            logger.appendTrace("uploadImage_文件不存在 " + path);
            // Runs before `cachePath` is checked, so anything it sets on `media` is visible to
            // that check.
            imageFileHelper.checkFileDbExists(media);
            // cacheFile是否存在
            if (!imageFileHelper.pathExists(media.cachePath)) {
                logger.appendTrace("uploadImage_cacheFile不存在: " + media.cachePath);
                media.status = 67;
                if (position >= 0) {
                    stats.setErrorTypes("client", "uploadImage_file_not_exists");
                    if (!skipDbSave) {
                        // The feed is deleted only for a real position with DB writes enabled. A
                        // missing cache file therefore drops the whole feed, not just this image.
                        boolean isDelFeed = FeedInfoDao.deleteFeed(feed);
                        logger.appendTrace("uploadImage_delFeed(" + feed.getIdOrLocalId() + "): " + isDelFeed);
                    }
                }
                return media;
            }
            path = media.cachePath;
            logger.appendTrace("uploadImage_cacheFile存在: " + media.cachePath);
        }

        // 记录上传状态
        int feedPreStatus = feed.status;
        // 压缩前的大小
        final float originalSize = CommonUtils.getFileSizeKb(path);
        // 记录压缩时间
        final long compressTimeBegin = SystemClock.elapsedRealtime();
        try {
            logger.appendTrace(">>>>>>>>>> uploadImage_decodeAndCropImage_start(" + imageFileHelper.pathExists(path) + ")" + path);
            // 解码图片，设置media的宽高
            imageFileHelper.decodeAndMeasure(media, path, true);

            String fileName = imageFileHelper.encodeFileName(path);
            logger.appendTrace("uploadImage_start_compress(" + imageFileHelper.pathExists(path) + ")=" + path + ", isFFmpeg=" + useFfmpeg + ", size=" + originalSize + "kb");
            // Both branches write into `outputDir` under the encoded name. When no in-app
            // compression is needed, or the image is the original, the source is copied unchanged,
            // so `resultFile` is never the source file itself.
            if (media.compressInApp && !media.isOriginal()) { // 需要客户端压缩，且不是原图
                // compress image
                String compressType;
                if (useFfmpeg) {
                    resultFile = imageFileHelper.compressImageByFFmpeg(outputDir, media, path, outputDir, fileName);
                    compressType = "compressImageByFFmPeg";
                } else {
                    // 85 is the quality passed for non-FFmpeg compression.
                    resultFile = imageFileHelper.compressImage(outputDir, media, path, null, 85, outputDir, fileName);
                    compressType = "compressImage";
                }
                logger.appendTrace("uploadImage_compress_success(" + compressType + ", exists=" + imageFileHelper.pathExists(path)
                        + "_" + imageFileHelper.fileExists(resultFile) + ")=" + resultFile + ", compressSize=" + CommonUtils.getFileSizeKb(resultFile) + "kb");
            } else {
                // `createFile` can return null. The copy is then skipped and the check below takes
                // the failure branch with status 67.
                resultFile = CommonUtils.createFile(outputDir, fileName);
                if (resultFile != null) { // 不用压缩，直接复制
                    UploadUtil.copyFile(CommonUtils.getFile(path), resultFile);
                    logger.appendTrace("uploadImage_no_compress=" + resultFile.getAbsolutePath());
                }
            }

            // A null result and a result file that does not exist are both treated as a
            // compression failure.
            if (resultFile != null && imageFileHelper.fileExists(resultFile)) {
                // 复制exif到压缩之后的文件，并调整exif中的宽高
                media.fileSize = resultFile.length();
                // EXIF is read from the source path, not the result, so metadata lost during
                // compression is restored.
                ExifCopier.saveAllExif(path, media.width, media.height, 0, resultFile.getAbsolutePath());

                if (position >= 0) {
                    stats.getImageList().add(new PublishStatistics.PublishImageStatistics(media));
                    stats.addCompressCost(SystemClock.elapsedRealtime() - compressTimeBegin);
                    stats.addTotalOriMediaSize(originalSize);
                    stats.addTotalCompressMediaSize(CommonUtils.getFileSizeKb(resultFile));
                    stats.incrementTotalMediaCount();
                }

                // The extension comes from the source path, not from the result file.
                String fileKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(path);
                long uploadTimeBegin = SystemClock.elapsedRealtime();
                // The snapshot is refreshed before the transmit counter is read. The counter
                // difference after the upload is logged as the KB this app sent. Each reading is a
                // plain subtraction with no check against other traffic.
                NetworkSpeedMonitor.updateSnapshot();
                final long uploadNetBegin = NetworkSpeedMonitor.getUidTxKb();
                logger.appendTrace("uploadImage_upload_start=" + fileKey);
                PutObjectRequest put = new PutObjectRequest(AliyunOssUtils.mediaBucket, fileKey, resultFile.getAbsolutePath());

                // A configured client is created for every upload.
                OSSClient oss = AliyunOssUtils.createConfiguredClient(ApiApplication.getInstance(), ApiApplication.getAppGlobalConfig(), true);
                logger.appendTrace("uploadImage_token=" + AliyunOssUtils.describeToken());
                put.setProgressCallback((OSSProgressCallback<PutObjectRequest>) (request, currentSize, totalSize) -> onUploadProgress(stats, request, currentSize, totalSize));
                // Blocks until OSS answers. It throws `ClientException` or `ServiceException`,
                // which are handled in the catches below.
                PutObjectResult result = oss.putObject(put);
                if (position >= 0) {
                    stats.addUploadCost(SystemClock.elapsedRealtime() - uploadTimeBegin);
                }

                final long uploadNetEnd = NetworkSpeedMonitor.getUidTxKb();
                long costNetBytes = uploadNetEnd - uploadNetBegin;
                logger.appendTrace("uploadImage_upload_success ETag="
                        + result.getETag() + ", RequestId=" + result.getRequestId() + ", path=" + resultFile.getAbsolutePath()
                        + ", url=" + AliyunOssUtils.mediaEndpoint + fileKey + ", costNetBytes=" + costNetBytes + "kb");
                // Recorded only after a successful put, so a failed upload leaves the media
                // without an OSS location.
                media.setOssObject(AliyunOssUtils.mediaBucket, AliyunOssUtils.mediaEndpoint, fileKey);
                if (position >= 0) {
                    // Cleanup may delete the cache file that path points to, so EXIF is read first.
                    media.exif = ExifCopier.getSimpleExif(path);
                    cleanupAfterUpload(media, path, resultFile);
                }
            } else {
                media.status = 67;
                logger.appendTrace("uploadImage_compress_fail_file_is_null" + "=" + path);
                if (position >= 0) {
                    stats.setErrorTypes("compress", "uploadImage_compress_fail_file_is_null");
                }
            }
        } catch (ServiceException e2) {
            // The server time and OSS log below are collected before the cancellation check, so
            // the OSS log is stored even for a cancelled task.
            Logger2.logError("UploadPhotoTask", e2.getRequestId() + "," + e2.getErrorCode() + "," + e2.getHostId() + "," + e2.getRawMessage());
            logger.appendTrace("uploadImage_ServiceException_" + e2.getMessage() + ", path=" + path);
            // 获取oss服务器时间
            String ossServerTime = imageFileHelper.getServerTime();
            String ossLog = errorHelper.readOssLog();
            if (!TextUtils.isEmpty(ossLog)) {
                stats.setOssLog(ossLog);
            }

            // A cancelled task skips the fallback and the feed failure marking, so status 66 is
            // never set for it.
            if (publishTask.isCancelled()) {
                logger.appendTrace("cancel_by_user_before_serviceException");
                if (position >= 0) {
                    stats.cancelWithError(publishTask.getMessage());
                }
                return media;
            }

            if (position >= 0) {
                // Retries through the server with the resolved path, which may be the cache path.
                // `resultFile` is still null if the failure came before compression finished.
                // `cleanupAfterUpload` is handed over as the listener.
                boolean serverUploadResult = serverFallback
                        .setLocalPath(path)
                        .setFile(resultFile)
                        .setListener((media1, localPath, ossFile) -> {
                            cleanupAfterUpload(media1, localPath, ossFile);
                        }).call();
                if (serverUploadResult) {
                    stats.setUploadType("server");
                    // A fallback success returns at once, skipping the feed save and the final
                    // EXIF read.
                    return media;
                }
                stats.setServerTime(ossServerTime);
                stats.setErrorTypes("upload", "uploadImage_ServiceException_" + e2.getLocalizedMessage());
                // Together with `feedPreStatus`, this triggers the single `updateFeed` after the
                // catch blocks.
                feed.status = 66;
                // Resolved from `media.path`, not the resolved `path`, keeping a cache copy for a
                // later retry.
                media.cachePath = imageFileHelper.resolveCacheFile(ApiApplication.getInstance(), CommonUtils.getFile(media.path), feed.getIdOrLocalId(), media.cachePath);
                if (!skipDbSave) {
                    ImagesDao.upsertByLocalId(feed.localId, media);
                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // Same flow as the `ServiceException` branch, including the server fallback.
            logger.appendTrace("uploadImage_ClientException_" + e.getMessage() + ", path=" + path);
            // 获取oss服务器时间
            String ossServerTime = imageFileHelper.getServerTime();
            String ossLog = errorHelper.readOssLog();
            if (!TextUtils.isEmpty(ossLog)) {
                stats.setOssLog(ossLog);
            }

            if (publishTask.isCancelled()) {
                logger.appendTrace("cancel_by_user_before_clientException");
                if (position >= 0) {
                    stats.cancelWithError(publishTask.getMessage());
                }
                return media;
            }

            if (position >= 0) {
                boolean serverUploadResult = serverFallback
                        .setLocalPath(path)
                        .setFile(resultFile)
                        .setListener((media1, localPath, ossFile) -> {
                            cleanupAfterUpload(media1, localPath, ossFile);
                        }).call();
                if (serverUploadResult) {
                    stats.setUploadType("server");
                    return media;
                }
                stats.setServerTime(ossServerTime);
                stats.setErrorTypes("upload", "uploadImage_ClientException_" + e.getLocalizedMessage());
                feed.status = 66;
                media.cachePath = imageFileHelper.resolveCacheFile(ApiApplication.getInstance(), CommonUtils.getFile(media.path), feed.getIdOrLocalId(), media.cachePath);
                if (!skipDbSave) {
                    ImagesDao.upsertByLocalId(feed.localId, media);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception, such as one from decoding or compression, gets no server
            // fallback and no OSS log or server time.
            logger.appendTrace("uploadImage_OtherException_" + e.getMessage() + ", path=" + path);
            if (publishTask.isCancelled()) {
                logger.appendTrace("cancel_by_user before_exception");
                if (position >= 0) {
                    stats.cancelWithError(publishTask.getMessage());
                }
                return media;
            }
            if (position >= 0) {
                stats.setErrorTypes("upload", "uploadImage_Exception_" + e.getLocalizedMessage());
                feed.status = 66;
                media.cachePath = imageFileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(media.path), feed.getIdOrLocalId(), media.cachePath);
                if (!skipDbSave) {
                    ImagesDao.upsertByLocalId(feed.localId, media);
                }
            }
        }

        // 发布失败
        if (feedPreStatus != feed.status && feed.status == 66 && !skipDbSave) {
            // Example: a feed already at status 66 gives `feedPreStatus == 66`, so it is not saved
            // again. A feed that this call moved to 66 is saved once.
            long result = FeedInfoDao.updateFeed(feed);
            logger.appendTrace("uploadImage_FeedsDAO.saveOnly(" + feed.getIdOrLocalId() + ")=" + result);
        }

        // EXIF is read from the source or cache path, not the uploaded file. Early returns never
        // reach this. If cleanup removed the file, the value read before cleanup is kept.
        if (imageFileHelper.pathExists(path)) {
            media.exif = ExifCopier.getSimpleExif(path);
        }
        logger.appendTrace("uploadImage_finally(feed.status=" + feed.status + ")=" + path + ", exif=" + media.exif);
        return media;
    }

    /**
     * Saves the image with local id `0L` and marks the local photo with upload state 1. It then
     * deletes the uploaded copy and the cache file. The source at `media.path` is never deleted
     * here.
     */
    private void cleanupAfterUpload(MaltMediaMO image, String mediaFilePath, File resultFile) {
        if (!skipDbSave) {
            boolean isImageSaved = ImagesDao.upsertByLocalId(0L, image);
            boolean isLPSaved = LocalPhotoDao.saveUploadState(image, 1);
            logger.appendTrace("uploadImage_ImagesDAO_save=" + isImageSaved + ", LocalPhotosDAO.updateStatus=" + isLPSaved);
        }

        String originalPath = resultFile.getAbsolutePath();
        // The uploaded copy is deleted when its path differs from the source and contains the app
        // package name. Otherwise it is deleted when its path contains both the
        // "maltfiltermedia1malt" marker and the package name.
        if (!TextUtils.equals(mediaFilePath, originalPath) && !TextUtils.isEmpty(originalPath) && originalPath.contains(ApiApplication.getAppPackageName())) {
            boolean isDel = resultFile.delete();
            logger.appendTrace("uploadImage_delete 1(" + isDel + ")=" + originalPath);
        } else if (!TextUtils.isEmpty(originalPath) && originalPath.contains("maltfiltermedia1malt") && originalPath.contains(ApiApplication.getAppPackageName())) {
            boolean isDel = resultFile.delete();
            logger.appendTrace("uploadImage_delete 2(" + isDel + ")=" + originalPath);
        }

        // The cache file is removed after each cleanup. This is why EXIF is read from `path`
        // before cleanup.
        if (imageFileHelper.pathExists(image.cachePath)) {
            boolean isDeleted = CommonUtils.deleteFile(image.cachePath);
            logger.appendTrace("uploadImage_delete_cacheFile=" + image.cachePath + ", delete=" + isDeleted);
        }

    }
}
