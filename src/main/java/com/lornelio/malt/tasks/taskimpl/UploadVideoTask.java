/*
 * Compresses a feed's first video, uploads it to Aliyun OSS and records sizes, timings, progress
 * and error labels in the feed's PublishStatistics. call() runs upload(). upload() checks that the
 * source path or its cache copy exists, compresses the video with one of two tools and uploads the
 * result with a blocking put request whose progress callback posts EventBus events. After a direct
 * upload it gives the object key to other feeds that use the same path, then finishUpload() waits
 * on the shared barrier helper and removes temporary files. When OSS throws a client or service
 * exception, the file goes to MediaUploadCallable for a server relay, and that relay's listener
 * runs the same completion steps.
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
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.dao.ImagesDao;
import com.lornelio.malt.db.dao.LocalPhotoDao;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.ForeUploadEvent;
import com.lornelio.malt.tasks.BaseTask;
import com.lornelio.malt.tasks.OssLogManager;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.ui.videoedit.VideoCompressor;
import com.lornelio.malt.ui.videoedit.crop.VideoCropper;
import com.lornelio.malt.upload.media.MediaInfoUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.FileUtils2;
import com.solnorio.android.utils.NetworkSpeedMonitor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * call() returns false when the input file is missing, compression throws, the task is cancelled
 * or the server relay succeeds, and true after a direct upload and after the failure paths that
 * keep a cache file.
 */
public class UploadVideoTask implements Callable<Boolean> {

    /**
     * Shared list that markSamePathFeeds scans so that feeds pointing at the same local video
     * reuse this upload's object key.
     */
    private List<FeedInfo> feeds;
    private BaseTask task;
    /**
     * Trace reporter taken from the task; it is also handed to UploadUtil, so both write to one
     * trace.
     */
    private PublishTraceReporter logger;
    /**
     * Barrier helper: exit paths call setReady(), while finishUpload() calls await() before it
     * reports final progress.
     */
    private CyclicBarrierHelper listener;
    private FeedInfo feedInfo;
    /**
     * When true, the upload skips every DAO write and markSamePathFeeds, and progress goes out as
     * non-sticky ForeUploadEvent instead of sticky FeedBarEvent.
     */
    private boolean foreUpload;

    private UploadUtil fileHelper;
    private OssLogManager serverInfo;

    /**
     * Relay built once for this feed's first video; the exception handlers set its key, file, tag
     * and listener before calling it.
     */
    private MediaUploadCallable uploadChain;

    /**
     * feedInfo must be non-null here because its first video media is read to build the relay.
     */
    public UploadVideoTask(BaseTask task, CyclicBarrierHelper listener, List<FeedInfo> feeds, FeedInfo feedInfo) {
        this.feeds = feeds;
        this.listener = listener;
        this.task = task;
        this.logger = task.getImpl();
        this.feedInfo = feedInfo;
        this.fileHelper = new UploadUtil(logger);
        this.serverInfo = new OssLogManager();
        this.uploadChain = new MediaUploadCallable(this.task, this.feedInfo, this.feedInfo.getFirstVideoMedia());
    }

    /**
     * Returns this for chaining; call it before call(), because upload() and the callbacks read
     * the flag throughout.
     */
    public UploadVideoTask setForeUpload(boolean foreUpload) {
        this.foreUpload = foreUpload;
        return this;
    }

    @Override
    public Boolean call() {
        return upload(feedInfo);
    }

    /**
     * The order is: validate the path, compress, check for cancel, pick the file to upload (the
     * compressed output or the original), put it to OSS, check for cancel, then complete. Each
     * failure exit records an error label and, outside fore-upload, persists the feed or its media
     * so it can be retried.
     */
    private boolean upload(final FeedInfo feedInfo) {
        MaltMediaMO video = feedInfo.getFirstVideoMedia();
        PublishStatistics statistics = feedInfo.mPublishStatistics;
        // Without statistics nothing is recorded, so the method returns false before touching the
        // file or the database.
        if (statistics == null) {
            return false;
        }

        // videoFile may be swapped for cachePath below, so the object key extension, same-path
        // matching and deletion checks all use whichever path was readable.
        String videoFile = video.path;
        File file = CommonUtils.getFile(video.path);
        File compressFile = null;
        String outFile = null;
        // Empty path: the media status becomes 2 and, for background uploads, the feed is saved
        // with status 99.
        if (TextUtils.isEmpty(videoFile)) {
            logger.appendTrace("uploadVideo_文件路径为空");
            statistics.setErrorTypes("client", "uploadVideo_file_not_exists");
            video.status = 2;
            if (!this.foreUpload) {
                long saveResult = FeedInfoDao.saveWithStatus(feedInfo, 99);
                logger.appendTrace("uploadVideo_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")="
                        + saveResult);
            }
            listener.setReady();
            return false;
        }
        // The original path is gone, so the video's database record is checked and the cache copy
        // is tried; if that is missing too, a background upload deletes the feed.
        if (!fileHelper.pathExists(videoFile)) {
            logger.appendTrace("uploadVideo_文件不存在: " + videoFile);
            this.fileHelper.checkFileDbExists(video);
            if (!fileHelper.pathExists(video.cachePath)) {
                statistics.setErrorTypes("client", "uploadVideo_file_not_exists");
                logger.appendTrace("uploadVideo_cacheFile不存在: " + video.cachePath);
                video.status = 2;
                if (!this.foreUpload) {
                    boolean isDeleted = FeedInfoDao.deleteFeed(feedInfo);
                    logger.appendTrace("uploadVideo_delFeed(" + feedInfo.getIdOrLocalId() + ")=" + isDeleted);
                }
                listener.setReady();
                return false;
            } else {
                // From here on the cache copy stands in for the source file.
                file = CommonUtils.getFile(video.cachePath);
                videoFile = video.cachePath;
                logger.appendTrace("uploadVideo_cacheFile存在: " + video.cachePath);
            }
        }

        PutObjectResult putResult = null;
        try {
            String objectKey;
            String outCompressType;
            long beginCompressTime;
            try {
                // Video details may be null; the statistics object is built with them anyway, and
                // only the trace line below needs them.
                VideoDetail details = MediaInfoUtils.getOrParseVideoInfo(video);
                float oriVideoSize = CommonUtils.getFileSizeKb(videoFile);
                PublishStatistics.PublishVideoStatistics videoStats = new PublishStatistics.PublishVideoStatistics(details, String.valueOf(oriVideoSize));
                statistics.setVideo(videoStats);

                if (details != null) {
                    logger.appendTrace("uploadVideo_compress_start_oriSize=" + oriVideoSize + "kb, path=" + videoFile + ", detail: w*h=" + details.getWidth() + "*" + details.getHeight() + ", f=" + details.getFrameRate() + ", c=" + details.getCodec() + ", b=" + details.getBitrateKbps() + ", d=" + details.getDurationMs() + ", r=" + details.getRotation());
                }
                // elapsedRealtime is monotonic, so compressCost in the later trace lines is not
                // affected by wall-clock changes.
                beginCompressTime = SystemClock.elapsedRealtime();
                statistics.markCompressStart();
                statistics.addTotalOriMediaSize(CommonUtils.getFileSizeKb(videoFile));
                // Cropping picks the crop or kbps label, and the device and hardware checks pick
                // VideoCropper or VideoCompressor. Both tools get the same arguments, including
                // the crop times and foreUpload passed as 1 or 0. The label is used only in trace
                // lines.
                if (video.isCropped()) {
                    if (!UploadUtil.isOppoPdcm00() && !AppUtils.isHardwareCompress()) {
                        outFile = VideoCropper.compressFeedVideo(ApiApplication.getInstance(), feedInfo, video, videoFile, video.cropBeginTime, video.cropEndTime, feedInfo.uploadKey, true, this.foreUpload ? 1 : 0, logger);
                        outCompressType = "crop_1_ali";
                    } else {
                        outFile = VideoCompressor.compressVideo(ApiApplication.getInstance(), feedInfo, video, videoFile, video.cropBeginTime, video.cropEndTime, feedInfo.uploadKey, true, this.foreUpload ? 1 : 0, logger);
                        outCompressType = "crop_1_tencent";
                    }
                } else {
                    if (!UploadUtil.isOppoPdcm00() && !AppUtils.isHardwareCompress()) {
                        outFile = VideoCropper.compressFeedVideo(ApiApplication.getInstance(), feedInfo, video, videoFile, video.cropBeginTime, video.cropEndTime, feedInfo.uploadKey, true, this.foreUpload ? 1 : 0, logger);
                        outCompressType = "kbps_1_ali";
                    } else {
                        outFile = VideoCompressor.compressVideo(ApiApplication.getInstance(), feedInfo, video, videoFile, video.cropBeginTime, video.cropEndTime, feedInfo.uploadKey, true, this.foreUpload ? 1 : 0, logger);
                        outCompressType = "kbps_1_tencent";
                    }
                }
                statistics.markCompressEnd();
            } catch (Exception e) {
                e.printStackTrace();
                logger.appendTrace("uploadVideo_compress_Exception: " + e.getMessage());
                video.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(video.path), feedInfo.getIdOrLocalId(), video.cachePath);
                statistics.setErrorTypes("compress", "uploadVideo_compress_Exception_" + e.getLocalizedMessage());
                if (!this.foreUpload) {
                    ImagesDao.upsertByLocalId(feedInfo.localId, video);
                    long saveResult = FeedInfoDao.saveWithStatus(feedInfo, 99);
                    logger.appendTrace("uploadVideo_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveResult);
                }
                listener.setReady();
                return false;
            }

            // Cancellation is checked after compression so that a user cancel stops the upload
            // before any network traffic.
            if (task.isCancelled()) {
                logger.appendTrace("cancel_by_user after_compress");
                listener.setReady();
                statistics.cancelWithError(task.getMessage());
                return false;
            }

            // outFile may be null if a compressor returned nothing; the null check just below
            // covers that.
            compressFile = CommonUtils.getFile(outFile);

            float compressSize;
            if (compressFile != null && fileHelper.fileExists(compressFile)) {
                compressSize = CommonUtils.getFileSizeKb(compressFile);
                logger.appendTrace("uploadVideo_compress_success , compressSize=" + compressSize + "kb, compressTool=" + feedInfo.getCompressTool() + ", compressType=" + outCompressType + ", compressCost=" + (SystemClock.elapsedRealtime() - beginCompressTime) + ", oriFile(" + fileHelper.fileExists(file) + ")=" + file + ", compressFile(" + fileHelper.fileExists(compressFile) + ")=" + compressFile);
            } else {
                // The compressor produced no file, so a cache copy is secured and, for background
                // uploads, the feed is saved with status 99 before a fallback is tried.
                video.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(video.path), feedInfo.getIdOrLocalId(), video.cachePath);
                if (!this.foreUpload) {
                    ImagesDao.upsertByLocalId(feedInfo.localId, video);
                    long saveResult = FeedInfoDao.saveWithStatus(feedInfo, 99);
                    logger.appendTrace("uploadVideo_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveResult);
                }
                compressSize = 0.0F;
                logger.appendTrace("uploadVideo_compress_fail, outFile is empty , compressSize=" + compressSize + "kb, compressTool=" + feedInfo.getCompressTool() + ", compressType=" + outCompressType + ", compressCost=" + (SystemClock.elapsedRealtime() - beginCompressTime) + ", oriFile(" + fileHelper.fileExists(file) + ")=" + file);
                // The error is set only if none was recorded earlier, so a more specific cause set
                // by the compressor is not overwritten.
                if (statistics.hasNoError()) {
                    statistics.setErrorTypes("compress", "uploadVideo_compress_fail_unKnow_" + feedInfo.getCompressTool());
                }
                // Fall back to the original file when allowed
                if (UploadUtil.isAllowUploadOriFile(logger, video)) {
                    // Uploading the original sets outFile equal to videoFile, so finishUpload will
                    // not delete it as a compressed temp file.
                    compressFile = CommonUtils.getFile(videoFile);
                    logger.appendTrace("uploadVideo_upload_ori_file=" + videoFile);
                    outFile = videoFile;
                }
            }

            // No usable file, compressed or original: the cache path is kept for retry and the
            // method returns true without uploading.
            if (!fileHelper.fileExists(compressFile)) {
                logger.appendTrace("uploadVideo_compressFile_is_invalid=" + (compressFile == null ? "null" : fileHelper.fileExists(compressFile)));

                if (statistics.hasNoError()) {
                    statistics.setErrorTypes("compress", "uploadVideo_compress_fail_unKnow_" + feedInfo.getCompressTool());
                }
                //增加缓存文件
                video.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(video.path), feedInfo.getIdOrLocalId(), video.cachePath);
                if (!this.foreUpload) {
                    ImagesDao.upsertByLocalId(feedInfo.localId, video);
                }
                listener.setReady();
                return true;
            }

            // Counters grow only once a file is known to exist, so failed compressions add no
            // compressed size.
            statistics.incrementTotalMediaCount();
            statistics.addTotalCompressMediaSize(compressSize);
            // The extension comes from videoFile, the source or cache path, and not from the
            // compressed output.
            objectKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(videoFile);

            //1.发起上传，通过回调拿到当前上传文件大小
            long beginUploadTime = SystemClock.elapsedRealtime();
            // fileSize is the byte length of the file actually uploaded, which may be the original
            // after a fallback.
            video.fileSize = compressFile.length();
            // Transmitted kilobytes for this app UID are read before and after the put; the
            // difference becomes netTx in the success trace.
            long beginCollectNetTx = NetworkSpeedMonitor.getUidTxKb();

            // Bytes are divided by 1024f, so 5,242,880 bytes is logged as 5120.0kb.
            logger.appendTrace("uploadVideo_start_upload=" + compressFile.getAbsolutePath() + ", fileSize=" + (compressFile.length() / (1024f)) + "kb");
            statistics.markUploadStart();
            NetworkSpeedMonitor.updateSnapshot();

            PutObjectRequest request = new PutObjectRequest(AliyunOssUtils.mediaBucket, objectKey, compressFile.getAbsolutePath());
            OSSClient client = AliyunOssUtils.createConfiguredClient(ApiApplication.getInstance(), ApiApplication.getAppGlobalConfig(), true);
            logger.appendTrace("uploadVideo_token=" + AliyunOssUtils.describeToken());
            // Mutable holder for the last progress step posted, captured by the lambda so that
            // repeated callbacks can compare against it.
            final AtomicInteger period = new AtomicInteger(0);
            OSSProgressCallback<PutObjectRequest> callback = (progressRequest, currentSize, totalSize) -> onProgress(period, feedInfo, statistics, progressRequest, currentSize, totalSize);
            request.setProgressCallback(callback);

            // Blocks until OSS responds; ClientException and ServiceException thrown here reach
            // the relay handlers below.
            putResult = putObject(request, client);
            // 保存网络流量, 根据实际消耗流量计算
            long netTx = NetworkSpeedMonitor.getUidTxKb() - beginCollectNetTx;
            statistics.markUploadEnd();

            // The object is already stored, but a cancel detected now drops the result and skips
            // the database updates.
            if (task.isCancelled()) {
                logger.appendTrace("cancel_by_user after_upload");
                listener.setReady();
                statistics.cancelWithError(task.getMessage());
                return false;
            }

            logger.appendTrace("uploadVideo_success(cost=" + (SystemClock.elapsedRealtime() - beginUploadTime) + ") , oriPath(" + fileHelper.pathExists(videoFile) + ")=" + videoFile + ", compressPath(" + fileHelper.fileExists(compressFile) + ")=" + compressFile.getAbsolutePath() + ", ETag=" + putResult.getETag() + ", RequestId=" + putResult.getRequestId() + ", url=" + AliyunOssUtils.mediaEndpoint + objectKey + ", costNetBytes=" + netTx + "kb");
            // Records bucket, endpoint and key on the media; finishUpload later logs the resulting
            // URL.
            video.setOssObject(AliyunOssUtils.mediaBucket, AliyunOssUtils.mediaEndpoint, objectKey);

            // 标记其他文件路径一致的feed
            markSamePathFeeds(videoFile, objectKey);

            // Completes the upload, which includes waiting on the barrier; the method then falls
            // through to return true.
            finishUpload(feedInfo, video, videoFile, outFile);
        } catch (ClientException e) {
            e.printStackTrace();
            logger.appendTrace("uploadVideo_ClientException_" + e.getMessage());
            String serverTime = fileHelper.getServerTime();
            String ossLog = serverInfo.readOssLog();
            if (!TextUtils.isEmpty(ossLog)) {
                statistics.setOssLog(ossLog);
            }

            if (task.isCancelled()) {
                logger.appendTrace("cancel_by_user before_exception");
                listener.setReady();
                statistics.cancelWithError(task.getMessage());
                return false;
            }

            //客户端异常时，全部改用服务端中转上传
            uploadChain.setObjectKey(videoFile)
                    .setLocalFile(compressFile)
                    .setFileTag(outFile)
                    .setListener(this::onClientFallback);
            // A successful relay returns false here; its listener, onClientFallback, carries out
            // same-path marking and completion.
            if (uploadChain.call()) {
                statistics.setUploadType("server");
                listener.setReady();
                return false;
            }

            // The relay failed, so the error is recorded and, for background uploads, the feed is
            // saved with status 66 after the cache path is refreshed.
            statistics.setServerTime(serverTime);
            statistics.setErrorTypes("upload", "uploadVideo_ClientException_" + e.getLocalizedMessage());

            video.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(video.path), feedInfo.getIdOrLocalId(), video.cachePath);
            listener.setReady();

            if (!this.foreUpload) {
                ImagesDao.upsertByLocalId(feedInfo.localId, video);
                long saveResult = FeedInfoDao.saveWithStatus(feedInfo, 66);
                logger.appendTrace("uploadVideo_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveResult);
            }
            return true;
        } catch (ServiceException e) {
            Logger2.log("RequestId", e.getRequestId() + "," + e.getErrorCode() + "," + e.getHostId() + "," + e.getRawMessage());
            logger.appendTrace("uploadVideo_ServiceException_" + e.getMessage());
            String serverTime = fileHelper.getServerTime();
            String ossLog = serverInfo.readOssLog();
            if (!TextUtils.isEmpty(ossLog)) {
                statistics.setOssLog(ossLog);
            }

            if (task.isCancelled()) {
                logger.appendTrace("cancel_by_user before_exception");
                listener.setReady();
                statistics.cancelWithError(task.getMessage());
                return false;
            }

            //服务端异常时，通过服务端中转上传
            uploadChain.setObjectKey(videoFile)
                    .setLocalFile(compressFile)
                    .setFileTag(outFile)
                    .setListener(this::onServiceFallback);
            // On relay success onServiceFallback does the completion, and this path returns false.
            if (uploadChain.call()) {
                statistics.setUploadType("server");
                listener.setReady();
                return false;
            }

            statistics.setServerTime(serverTime);
            statistics.setErrorTypes("upload", "uploadVideo_ServiceException_" + e.getLocalizedMessage());
            video.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(video.path), feedInfo.getIdOrLocalId(), video.cachePath);

            if (!this.foreUpload) {
                ImagesDao.upsertByLocalId(feedInfo.localId, video);
                long saveResult = FeedInfoDao.saveWithStatus(feedInfo, 66);
                logger.appendTrace("uploadVideo_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveResult);
            }
            listener.setReady();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            logger.appendTrace("uploadVideo_OtherException_" + e.getMessage() + ", requestId=" + (putResult != null ? putResult.getRequestId() : "-1"));
            if (task.isCancelled()) {
                logger.appendTrace("cancel_by_user before_exception");
                listener.setReady();
                statistics.cancelWithError(task.getMessage());
                return false;
            }

            // Unlike the OSS exceptions, no relay is tried here: the error is recorded and the
            // feed is saved with status 66 for retry.
            statistics.setErrorTypes("upload", "uploadVideo_Exception_" + e.getLocalizedMessage());

            video.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(video.path), feedInfo.getIdOrLocalId(), video.cachePath);
            if (!this.foreUpload) {
                ImagesDao.upsertByLocalId(feedInfo.localId, video);
                long saveResult = FeedInfoDao.saveWithStatus(feedInfo, 66);
                logger.appendTrace("uploadVideo_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveResult);
            }

            listener.setReady();
            return true;
        }
        // Reached only after a direct upload has completed through finishUpload.
        return true;
    }

    /**
     * Maps bytes sent to a step from 1 to 10: 10*current/total with integer division, plus 1,
     * capped at 10. With total 1000: 0 gives 1, 250 gives 3, 950 gives 10, and 1000 gives 11,
     * capped to 10.
     */
    private void onProgress(final AtomicInteger period, final FeedInfo feedInfo, final PublishStatistics statistics, PutObjectRequest request, long currentSize, long totalSize) {
        int bgProgress = (int) (10 * currentSize / totalSize + 1);
        if (bgProgress >= 10) {
            bgProgress = 10;
        }
        // Posts only when the step goes up, so period rises strictly through values 1 to 10 and at
        // most ten events are sent per upload.
        if (period.get() != bgProgress && (bgProgress - period.get()) >= 1) {
            period.set(bgProgress);
            // Fore-upload gets a plain event; a background upload gets a sticky feed-bar event of
            // type 1 carrying the task's step progress, or type 4 at 100 once cancelled.
            if (foreUpload) {
                EventBus.getDefault().post(new ForeUploadEvent(task.executeStep(bgProgress)));
            } else if (!task.isCancelled()) {
                EventBus.getDefault().postSticky(new FeedBarEvent(1, task.executeStep(bgProgress)).growthAlbum(feedInfo));
            } else {// 取消发布,包含后台取消
                EventBus.getDefault().postSticky(new FeedBarEvent(4, 100));
            }
        }
        // On the final callback, upload progress is reported only if no receive-speed samples were
        // gathered.
        if (currentSize >= totalSize) {
            if (CommonUtils.isListEmpty(statistics.getRxNetSpeedList())) {
                fileHelper.reportUploadProgress(statistics, currentSize, totalSize);
            }
        }
    }

    /**
     * Listener for the relay after a client exception: it marks same-path feeds with the relay's
     * object key and runs the same completion as a direct success.
     */
    private void onClientFallback(FeedInfo feedInfo, MaltMediaMO video, String videoFile, String outFile, String objectKey) {
        markSamePathFeeds(videoFile, objectKey);
        finishUpload(feedInfo, video, videoFile, outFile);
    }

    /**
     * Same body as onClientFallback, used as the relay listener after a service exception.
     */
    private void onServiceFallback(FeedInfo feedInfo, MaltMediaMO video, String videoFile, String outFile, String objectKey) {
        markSamePathFeeds(videoFile, objectKey);
        finishUpload(feedInfo, video, videoFile, outFile);
    }

    /**
     * Thin wrapper around the SDK's blocking put, returning its ETag and request id result.
     */
    private PutObjectResult putObject(PutObjectRequest request, OSSClient client) throws ClientException, ServiceException {
        return client.putObject(request);
    }

    /**
     * Gives the object key to other video feeds whose first media has the same path and no URL
     * yet, and sets their local upload state to 1 so the same file is not uploaded again. Skipped
     * for fore-upload.
     */
    private void markSamePathFeeds(String videoFile, String objectKey) {
        if (this.foreUpload) {
            return;
        }
        for (int i = 0; i < feeds.size(); i++) {
            FeedInfo feedInfo = feeds.get(i);
            if (feedInfo.isVideoType()
                    && feedInfo.getFirstVideoMedia() != null
                    && TextUtils.equals(feedInfo.getFirstVideoMedia().path, videoFile)
                    && TextUtils.isEmpty(feedInfo.getFirstVideoMedia().getUrl())) {
                feedInfo.getFirstVideoMedia().setOssObject(AliyunOssUtils.mediaBucket, AliyunOssUtils.mediaEndpoint, objectKey);

                boolean isUpdate = LocalPhotoDao.updateUploadState(feedInfo.getFirstVideoMedia(), 1);
                logger.appendTrace("uploadVideo: same path=" + feedInfo.getFirstVideoMedia().path + ", index=" + i + ", LocalPhotosDAO.updateStatus=" + isUpdate);
            }
        }
    }

    /**
     * Database writes happen before the barrier wait, and progress events and temp-file deletion
     * happen after it, so the final progress event is posted only once the barrier releases.
     */
    private void finishUpload(FeedInfo feedInfo, MaltMediaMO video, String videoFile, String outFile) {
        boolean isUpdate = false;
        long saveResult = -1;
        if (!this.foreUpload) {
            isUpdate = LocalPhotoDao.updateUploadState(video, 1);
            saveResult = FeedInfoDao.saveWithStatus(feedInfo, 1);
        }

        logger.appendTrace("uploadVideo: success cyclicBarrier await, url=" + video.getUrl());
        // Blocks until the other barrier parties are ready; the string is the label passed to
        // await.
        listener.await("upload_gif_wait_time");
        logger.appendTrace("uploadVideo: success cyclicBarrier start");

        // Adds 10 to the task's progress before the final progress event, which reads
        // getProgress().
        task.execute(10);
        if (!this.foreUpload) {
            boolean isFileSave = ImagesDao.upsertByLocalId(feedInfo.localId, video);
            logger.appendTrace("uploadVideo_LocalPhotosDAO.updateStatus=" + isUpdate + ",FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveResult + ",ImagesDAO.saveByLocalId=" + (isFileSave));
            EventBus.getDefault().postSticky(new FeedBarEvent(1, task.getProgress()).growthAlbum(feedInfo));
        } else {
            EventBus.getDefault().post(new ForeUploadEvent(task.getProgress()));
        }

        // A compressed output is deleted only if it differs from the source and lies under the
        // app's package path. The else branch can then match only when outFile equals the source,
        // and deletes it only if it carries the filter marker and is not marked prohibited from
        // deletion.
        if (!TextUtils.equals(videoFile, outFile) && !TextUtils.isEmpty(outFile) && outFile.contains(ApiApplication.getAppPackageName())) {
            boolean delete = CommonUtils.deleteFile(outFile);
            logger.appendTrace("uploadVideo: delete compressFile(" + delete + ")= " + outFile);
        } else if (!TextUtils.isEmpty(outFile) && outFile.contains("maltfiltermedia1malt") && outFile.contains(ApiApplication.getAppPackageName()) && !video.isProhibitDelete) {
            boolean delete = CommonUtils.deleteFile(outFile);
            logger.appendTrace("uploadVideo: delete malt filter File(" + delete + ")= " + outFile);
        }
        //删除原始缓存文件
        if (fileHelper.pathExists(video.cachePath)) {
            boolean deleteCacheFile = CommonUtils.deleteFile(video.cachePath);
            logger.appendTrace("uploadVideo_delete_cacheFile=" + video.cachePath + ", delete=" + deleteCacheFile);
        }
    }
}
