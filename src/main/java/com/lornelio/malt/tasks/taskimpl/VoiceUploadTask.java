/*
 * Uploads a feed's audio file to OSS storage as a Callable, recording upload statistics and trace
 * lines as it goes. uploadVoice resolves the file path, falling back to voice.cachePath when the
 * original is gone. It checks for cancellation before and after the transfer, uploads with the OSS
 * client while onUploadProgress samples network speed, then stores the object key on the media and
 * runs onUploadFinished to post progress and delete the cache copy. On an OSS client or service
 * error it can retry through uploadToServer when the remote config allows; otherwise it records
 * the error and refreshes voice.cachePath. The CyclicBarrierHelper is signalled on the
 * cancellation, missing-file and error paths.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.events.ForeUploadEvent;
import com.lornelio.malt.tasks.BaseTask;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.FileUtils2;
import com.solnorio.android.utils.NetworkSpeedMonitor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public class VoiceUploadTask implements Callable<Boolean> {

    private UploadUtil fileHelper;
    /**
     * Its setReady is called on the cancellation, missing-file, server-fallback and error paths.
     * The normal success path does not call it.
     */
    private CyclicBarrierHelper listener;
    private BaseTask uploadTask;
    /**
     * Taken from uploadTask.getImpl(); every appendTrace line in this class goes to it.
     */
    private PublishTraceReporter logger;
    private FeedInfo feedInfo;

    public VoiceUploadTask(BaseTask uploadTask, CyclicBarrierHelper listener, FeedInfo feedInfo){
        this.listener = listener;
        this.uploadTask = uploadTask;
        this.logger = uploadTask.getImpl();
        this.feedInfo = feedInfo;
        // Needs logger to be assigned first, because UploadUtil is built with it.
        this.fileHelper = new UploadUtil(this.logger);
    }

    @Override
    public Boolean call() {
        // Delegates so the task can be submitted as a Callable; the result is uploadVoice's return
        // value.
        return uploadVoice(feedInfo);
    }

    public boolean uploadVoice(FeedInfo feed) {
        MaltMediaMO voice = feed.findAudioMedia();

        PublishStatistics mPublishStatistics = feed.mPublishStatistics;
        // Without statistics the method returns false at once, before any trace line or barrier
        // signal.
        if (mPublishStatistics == null) {
            return false;
        }
        String path = voice.path;
        File file = CommonUtils.getFile(voice.path);
        if (TextUtils.isEmpty(path)) {
            logger.appendTrace("uploadVoice_文件路径为空");
            mPublishStatistics.setErrorTypes("client", "uploadVoice_file_not_exists");
            voice.status = 2;
            listener.setReady();
            return false;
        }


        // When the original file is gone, checkFileDbExists(voice) runs first and voice.cachePath
        // is then checked. The task fails only if that path is also missing.
        if (!fileHelper.pathExists(path)) {
            logger.appendTrace("uploadVoice_文件不存在: " + path);
            fileHelper.checkFileDbExists(voice);
            if(!fileHelper.pathExists(voice.cachePath)){
                mPublishStatistics.setErrorTypes("client", "uploadVoice_file_not_exists");
                logger.appendTrace("uploadVoice_cacheFile不存在: " + voice.cachePath);

                voice.status = 2;
                listener.setReady();
                return false;
            }

            // Both file and path switch to the cache copy, so the size, extension and upload below
            // all use it.
            file = CommonUtils.getFile(voice.cachePath);
            path = voice.cachePath;
            logger.appendTrace("uploadVoice_cacheFile存在: " + voice.cachePath);
        }

        PutObjectResult putObjectResult = null;
        try{
            float oriSize = CommonUtils.getFileSizeKb(path);

            mPublishStatistics.setVoice(new PublishStatistics.PublishVoiceStatistics(voice));
            logger.appendTrace("uploadVoice_start_oriSize=" + oriSize + "kb, path=" + path);
            // The first cancellation check stops before any network traffic, records the cancel
            // message and releases the barrier.
            if(uploadTask.isCancelled()){
                logger.appendTrace("cancel_by_user before_upload");
                listener.setReady();
                mPublishStatistics.cancelWithError(uploadTask.getMessage());
                return false;
            }

            // If file is null or fileExists reports false, this block is skipped and control goes
            // straight to the final return true.
            if (file != null && fileHelper.fileExists(file)) {
                mPublishStatistics.incrementTotalMediaCount();
                // The voice file is uploaded unchanged, so it counts as one media item but adds 0
                // to the compressed-size total.
                mPublishStatistics.addTotalCompressMediaSize(0);
                // The key is a generated key plus the source path's extension; after a fallback,
                // that is the cache copy's extension.
                String objectKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(path);
                long startTime = SystemClock.elapsedRealtime();

                voice.fileSize = file.length();
                // Snapshot of this app's sent KB; the difference taken after putObject is logged
                // as costNetBytes.
                long startTx = NetworkSpeedMonitor.getUidTxKb();

                logger.appendTrace("uploadVoice_start_upload=" + file.getAbsolutePath() + ", fileSize=" + (file.length() / 1024f) + "kb");
                mPublishStatistics.markUploadStart();
                NetworkSpeedMonitor.updateSnapshot();

                PutObjectRequest put = new PutObjectRequest(AliyunOssUtils.mediaBucket, objectKey, file.getAbsolutePath());
                OSSClient client = AliyunOssUtils.createConfiguredClient(ApiApplication.getInstance(), ApiApplication.getAppGlobalConfig(), true);
                logger.appendTrace("uploadVoice_token=" + AliyunOssUtils.describeToken());

                // Shared with the progress callback so each progress bucket is handled only once.
                final AtomicInteger lastProgress = new AtomicInteger(0);
                put.setProgressCallback((request, currentSize, totalSize) -> onUploadProgress(lastProgress, mPublishStatistics, request, currentSize, totalSize));
                // Blocks until the transfer ends. The OSS SDK throws ClientException for local or
                // network failures and ServiceException for errors returned by the service.
                putObjectResult = client.putObject(put);
                long endTx = NetworkSpeedMonitor.getUidTxKb() - startTx;
                mPublishStatistics.markUploadEnd();
                // The second cancellation check comes after the transfer. The object may already
                // be stored, but the media gets no OSS key and the cache copy is kept.
                if(uploadTask.isCancelled()){
                    logger.appendTrace("cancel_by_user after_upload");
                    listener.setReady();
                    mPublishStatistics.cancelWithError(uploadTask.getMessage());
                    return false;
                }
                logger.appendTrace("uploadVoice_success(cost=" + (SystemClock.elapsedRealtime() - startTime) + ") , oriPath(" + fileHelper.pathExists(path) + ")=" + path + ", RequestId=" + putObjectResult.getRequestId() + ", url=" + AliyunOssUtils.mediaEndpoint + objectKey + ", costNetBytes=" + endTx + "kb");

                // Bucket, endpoint and key are stored on the media; onUploadFinished then posts
                // progress and removes the cache copy.
                voice.setOssObject(AliyunOssUtils.mediaBucket, AliyunOssUtils.mediaEndpoint, objectKey);

                onUploadFinished(voice);
            }
        }catch(ClientException clientExcepton) {
            clientExcepton.printStackTrace();
            logger.appendTrace("uploadVoice_ClientException_" + clientExcepton.getMessage());

            // Server time is fetched before the cancellation and fallback checks, and is stored
            // only if the fallback also fails.
            String serverTime = fileHelper.getServerTime();

            if(uploadTask.isCancelled()){
                logger.appendTrace("cancel_by_user before_exception");
                listener.setReady();
                mPublishStatistics.cancelWithError(uploadTask.getMessage());
                return false;
            }
            // When config allows, the file is sent again through fileHelper; on success the upload
            // type becomes "server", the barrier is released and the method returns false.
            if(uploadToServer(voice, path, null)){
                mPublishStatistics.setUploadType("server");
                listener.setReady();
                return false;
            }

            mPublishStatistics.setServerTime(serverTime);
            mPublishStatistics.setErrorTypes("upload", "uploadVoice_ClientException_" + clientExcepton.getLocalizedMessage());

            // resolveCacheFile gets the original path, the feed's id or local id and the current
            // cache path, and its result replaces voice.cachePath.
            voice.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(voice.path), feed.getIdOrLocalId(), voice.cachePath);
            listener.setReady();

        } catch (ServiceException serviceException) {
            // The service's request id, error code and host id are logged together with the raw
            // message.
            Logger2.error("RequestId", serviceException.getRequestId() + ","
                    + serviceException.getErrorCode() + ","
                    + serviceException.getHostId() + ","
                    + serviceException.getRawMessage());
            logger.appendTrace("uploadVoice_ServiceException_" + serviceException.getMessage());

            String serverTime = fileHelper.getServerTime();

            if(uploadTask.isCancelled()){
                logger.appendTrace("cancel_by_user before_exception");
                listener.setReady();
                mPublishStatistics.cancelWithError(uploadTask.getMessage());
                return false;
            }
            if(uploadToServer(voice, path,null)){
                mPublishStatistics.setUploadType("server");
                listener.setReady();
                return false;
            }

            mPublishStatistics.setServerTime(serverTime);
            mPublishStatistics.setErrorTypes("upload", "uploadVoice_ServiceException_" + serviceException.getLocalizedMessage());

            voice.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(voice.path), feed.getIdOrLocalId(), voice.cachePath);
            listener.setReady();
        }catch(Exception e) {
            e.printStackTrace();
            // putObjectResult is still null unless putObject returned, so "-1" means the failure
            // came before or inside the upload call.
            logger.appendTrace("uploadVoice_OtherException_" + e.getMessage() + ", requestId=" + (putObjectResult != null ? putObjectResult.getRequestId() : "-1"));
            if(uploadTask.isCancelled()){
                logger.appendTrace("cancel_by_user before_exception");
                listener.setReady();
                mPublishStatistics.cancelWithError(uploadTask.getMessage());
                return false;
            }

            // Unlike the two OSS exception paths, this one makes no server fallback attempt.
            mPublishStatistics.setErrorTypes("upload", "uploadVoice_Exception_" + e.getLocalizedMessage());

            voice.cachePath = fileHelper.resolveCacheFile(ApiApplication.getInstance(), new File(voice.path), feed.getIdOrLocalId(), voice.cachePath);
            listener.setReady();
        }

        // Reached after a successful upload, after any of the three error paths that did not
        // return, and when the file check above failed.
        return true;
    }

    private void onUploadProgress(AtomicInteger lastProgress, PublishStatistics mPublishStatistics, PutObjectRequest request, long currentSize, long totalSize) {
        // Progress is bucketed as tenths plus one, capped at 10. For example, 0 of 500 bytes gives
        // 1, 250 gives 6, and 500 gives 11, which is capped to 10.
        int currentPercent = (int) (currentSize * 10 / totalSize + 1);
        if (currentPercent >= 10) currentPercent = 10;
        // The callback can fire many times per bucket, but speeds are sampled and the step is
        // advanced only when the bucket changes.
        if (lastProgress.get() != currentPercent) {
            lastProgress.set(currentPercent);

            float rxUploadSpeed = NetworkSpeedMonitor.getDownloadSpeed();
            float txUploadSpeed = NetworkSpeedMonitor.getUploadSpeed();
            // Only positive speed readings are added to the statistics lists.
            if (rxUploadSpeed > 0) mPublishStatistics.getRxNetSpeedList().add(rxUploadSpeed);
            if (txUploadSpeed > 0) mPublishStatistics.getTxNetSpeedList().add(txUploadSpeed);

            // executeStep(currentPercent) is called while this message is built, so the task's
            // step update depends on this line.
            Logger2.debug("UploadPhotoTask", Thread.currentThread() + ":uploadVoice onProgress FeedBarEvent=" + currentPercent + ", " + uploadTask.executeStep(currentPercent) + ", netSpeed=" + NetworkSpeedMonitor.formatSpeed(txUploadSpeed) + "_" + NetworkSpeedMonitor.formatSpeed(rxUploadSpeed));
        }
    }


    private void onUploadFinished(MaltMediaMO voice) {
        // The event carries uploadTask.getProgress() and is posted before the cache copy is
        // deleted.
        EventBus.getDefault().post(new ForeUploadEvent(uploadTask.getProgress()));
        // 清理临时数据
        if (fileHelper.pathExists(voice.cachePath)) {
            boolean delete = CommonUtils.deleteFile(voice.cachePath);
            logger.appendTrace("uploadVoice_delete_cacheFile=" + voice.cachePath + ", delete=" + delete);
        }
    }

    private boolean uploadToServer(MaltMediaMO voice, String path, File file){
        // Reads key "upload_to_server" in group "feed_upload", with true passed as the default.
        if(ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_to_server", true)){
            // A fresh key is generated, separate from the one used in the failed OSS attempt.
            String objectKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(path);
            // Both path and file are passed on; the callers in this class always pass null for
            // file.
            if(fileHelper.uploadFileOrPath(objectKey, path, file)){
                voice.setOssObject(AliyunOssUtils.mediaBucket, AliyunOssUtils.mediaEndpoint, objectKey);
                onUploadFinished(voice);
                return true;
            }
        }
        return false;
    }

}
