/*
 * Uploads a list of homework media items (images, videos, tape and voice recordings) to OSS object
 * storage on a background task, reporting progress and the final outcome as sticky HomeworkEvent
 * posts on the EventBus. The static submit helpers build a task and enqueue it through
 * TaskIntentService. When it runs, runUploads weights each item, walks the list in order and calls
 * uploadAndPublish, which dispatches by media type to uploadImage, uploadVideo or uploadVoice.
 * Images are decoded, rotated and possibly shrunk, then recompressed through FFmpeg or Bitmap JPEG
 * encoding into a private cache directory; videos may be compressed through VideoCropper. Progress
 * lives in two static counters shared by every instance and the static progress helpers, and a
 * CyclicBarrierHelper pairs each video upload with its gif cover task.
 */
package com.lornelio.malt.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.arthenica.mobileffmpeg.Config;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.tasks.taskimpl.CoverGifUploadTask;
import com.lornelio.malt.tasks.taskimpl.CyclicBarrierHelper;
import com.lornelio.malt.tasks.taskimpl.PublishTraceReporter;
import com.lornelio.malt.ui.video.ad.CacheCleaner;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.ui.videoedit.crop.VideoCropper;
import com.lornelio.malt.upload.media.MediaInfoUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.FileUtils2;
import com.lornelio.malt.tasks.taskimpl.ExifCopier;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaUploadTask extends BaseTask {
    /**
     * Sum of the weights of items already finished. runUploads resets it to 0, and the upload
     * methods and addProgress raise it; being static, every instance and the static getters share
     * one value.
     */
    private static int completedWeight = 0;
    /**
     * Sum of all item weights plus 1, so the progress division never divides by zero, even for an
     * empty list. Example: one video and two images give 1 + 29 + 1 + 1 = 32.
     */
    private static int totalWeight = 1;

    /**
     * Private scratch directory for compressed and copied files; CacheCleaner empties it before
     * and after each run.
     */
    private String cacheDir;

    private Context context;
    private List<MaltMediaMO> mediaList;
    private String bucketName;
    private String objectPrefix;
    /**
     * Region part of the OSS host, substituted into the https host pattern each time a client is
     * created and copied into each uploaded item's endPoint.
     */
    private String endPoint;

    private PublishTraceReporter logger;
    /**
     * Coordinates a video's upload with its gif cover task: reset for each item, marked ready
     * where no gif task is started, and awaited after the upload.
     */
    private CyclicBarrierHelper throttle;
    /**
     * Read from the remote config key upload_enable_ffmpeg with default true; selects FFmpeg image
     * compression and is passed on to CoverGifUploadTask.
     */
    private boolean enableFfmpeg;

    /**
     * Normalises the destination: an empty bucket falls back to AliyunOssUtils.mediaBucket, an
     * empty endpoint to a fixed region, and a null prefix to "". A non-empty prefix gets a
     * trailing slash, so "homework" becomes "homework/" and object keys are placed under it.
     */
    public MediaUploadTask(Context context, boolean cancelable, String endPoint,
                           String bucketName, String objectPrefix, List<MaltMediaMO> mediaList) {
        this.context = context;
        // Resolving the cache directory here creates it up front, before any compression step
        // writes into it.
        this.cacheDir = MediaUploadTask.getCompressCacheDir(this.context);
        if (TextUtils.isEmpty(bucketName)) {
            this.bucketName = AliyunOssUtils.mediaBucket;
        } else {
            this.bucketName = bucketName;
        }

        if (!TextUtils.isEmpty(endPoint)) {
            this.endPoint = endPoint;
        } else {
            this.endPoint = "oss-cn-hangzhou";
        }
        this.mediaList = mediaList;
        this.objectPrefix = objectPrefix != null ? objectPrefix : "";
        if (!TextUtils.isEmpty(this.objectPrefix) && !this.objectPrefix.endsWith("/")) {
            this.objectPrefix += "/";
        }
        logger = new PublishTraceReporter();
        throttle = new CyclicBarrierHelper(2);
        throttle.setLogger(logger);
        enableFfmpeg = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);
    }

    /**
     * Runs the whole upload pass synchronously on the calling thread, then reports true.
     */
    @Override
    public boolean isStopped() {
        this.runUploads();
        return true;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int executeStep(int uploadedImgCount) {
        return 0;
    }

    @Override
    public void execute(int progress) {

    }

    /**
     * Makes two passes over the list. The first sums weights and pre-credits items that are
     * already deleted or already have a URL. The second uploads the rest in order and stops at the
     * first failure or cancellation. Example: a finished video plus a pending image give total 31
     * and completed 29, so the first posted progress is 93.
     */
    private void runUploads() {
        // The counters are static, so they are reset here before this run's weights are added.
        completedWeight = 0;
        totalWeight = 1;
        if (!CommonUtils.isListEmpty(this.mediaList)) {
            logger.appendTrace("onHandlerTask: mMediaList=" + this.mediaList.size());
        } else {
            logger.appendTrace("onHandlerTask: mMediaList is null");
        }

        for (MaltMediaMO media : this.mediaList) {
            logger.feedLog.append(media.toLogString()).append("\n");
            // A video weighs 29. uploadVideo adds 18 when it skips compression and 10 after the
            // upload, with an offset of up to 10 shown while bytes are sent. Other handled types
            // weigh 1, and unmatched types add nothing.
            if (media.isVideo()) { //video and cover and gif cover
                totalWeight += 29;
                if (media.isDeleted() || media.hasUrl()) {
                    completedWeight += 29;
                }
            } else if (media.isImage() || media.isHomeworkVoice() || media.isTape()) {
                totalWeight += 1;
                if (media.isDeleted() || media.hasUrl()) {
                    completedWeight += 1;
                }
            }
        }
        // Clears leftover temporary files from earlier runs before new ones are written.
        CacheCleaner.clean(new File(this.cacheDir));

        if (this.mediaList.size() > 0) {
            Logger2.debug("ForegroundUploadTask", "1.post HomeworkEvent=" + getProgress2());
            // Sticky, so a subscriber that registers later still receives the latest progress;
            // getProgress2 never reports below 1.
            EventBus.getDefault().postSticky(new HomeworkEvent(getProgress2()));
            boolean isUploadWell = true;
            for (MaltMediaMO media : this.mediaList) {
                // Cancellation is checked only between items here; inside an item, only
                // uploadVideo and uploadVoice check it again.
                if (this.isCancelled()) {
                    logger.appendTrace("onHandlerTask: cancel before for");
                    break;
                }
                // Reset for every item, before any of that item's ready or await calls.
                throttle.reset();
                // Only items neither deleted nor holding a URL are uploaded; a false result ends
                // the loop with isUploadWell false.
                if (!media.isDeleted() && !media.hasUrl()) {
                    if (uploadAndPublish(media)) {
                        logger.appendTrace("onHandlerTask: uploadAndPublish success");
                    } else {
                        logger.appendTrace("onHandlerTask: uploadAndPublish fail");
                        isUploadWell = false;
                        break;
                    }
                } else {
                    // An already published item still gets a new local cover and a missing gif
                    // cover uploaded. The await then waits on the throttle that the gif cover path
                    // marks ready, before the loop moves on.
                    logger.appendTrace("onHandlerTask: isDone=" + media.isDeleted() + ", hasUrl=" + media.hasUrl());
                    if (media.isVideo() && media.hasLocalSurface()) {
                        logger.appendTrace("onHandlerTask: isVideoType and hasNewCover=" + media.hasLocalSurface());
                        uploadVideoCover(media);
                    }
                    uploadVideoGifCover(media);
                    throttle.await("upload_gif_wait_time");
                }
            }
            // The final sticky event uses 8888 with 100/100 when no attempted upload failed, and
            // 4444 with 100/99 when one did. A cancelled run also ends with the first.
            if (isUploadWell) {
                EventBus.getDefault().postSticky(new HomeworkEvent(8888, 100, 100));
            } else {
                EventBus.getDefault().postSticky(new HomeworkEvent(4444, 100, 99));
            }
            // Temporary files are cleared again once the run ends, whichever outcome was posted.
            CacheCleaner.clean(new File(this.cacheDir));
        } else {
            logger.appendTrace("onHandlerTask: mMediaList.size=0");
            EventBus.getDefault().postSticky(new HomeworkEvent(100));
        }
    }

    /**
     * Whole percentage of completed weight, truncated and clamped up to 1. Example: 0 of 32 gives
     * 0, reported as 1; 16 of 32 gives 50.
     */
    public static int getProgress2() {
        int p = (int) (completedWeight * 100.0 / totalWeight);
        if (p < 1) {
            p = 1;
        }
        return p;
    }

    /**
     * Like getProgress2 but adds an offset without storing it; uploadVideo passes 1 to 10 while
     * bytes are sent. Example: total 30, completed 18, offset 6 gives 24 * 100 / 30 = 80.
     */
    public static int getProgressWithOffset(int offset) {
        int p = (int) ((completedWeight + offset) * 100.0 / totalWeight);
        if (p < 1) {
            p = 1;
        }
        return p;
    }

    /**
     * Fractional variant for partial credit within one unit of weight. Example: total 31,
     * completed 0, fraction 0.5 gives 1.6, truncated to 1.
     */
    public static int getProgressWithFraction(float fraction) {
        int p = (int) ((completedWeight + fraction) * 100.0 / totalWeight);
        if (p < 1) {
            p = 1;
        }
        return p;
    }

    /**
     * Adds permanently to the shared completed weight and returns the new percentage.
     */
    public static int addProgress(int part) {
        completedWeight += part;
        return getProgress2();
    }

    /**
     * 上传到oss网站
     */
    private boolean uploadAndPublish(MaltMediaMO media) {
        // Dispatches on media type and reads success back as media.isDeleted() once the type's
        // upload method returns, since those methods report through the media object and events
        // rather than by return value. A missing local path or an unknown type posts a 4444 event
        // with a message and fails at once.
        long startTime = System.currentTimeMillis();
        if (!media.hasLocalPath()) {
            logger.appendTrace("uploadAndPublish: media inValid=" + media.path);
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "文件读取错误～"));
            return false;
        }

        // An image adds its weight of 1 only on success. The post here is non-sticky, unlike most
        // other progress posts.
        if (media.isImage()) {
            uploadImage(media);
            reportUploadStat(media, "IMAGE", (System.currentTimeMillis() - startTime) + "");
            if (media.isDeleted()) {
                completedWeight += 1;
                EventBus.getDefault().post(new HomeworkEvent(getProgress2()));
            }

            return media.isDeleted();
        } else if (media.isVideo()) {
            uploadVideoCover(media);
            uploadVideoGifCover(media);
            uploadVideo(media);
            reportUploadStat(media, "VIDEO", (System.currentTimeMillis() - startTime) + "");
            return media.isDeleted();
        } else if (media.isTape()) {
            throttle.setReady();
            uploadVoice(media);
            return media.isDeleted();
        } else if (media.isVoice()) {
            throttle.setReady();
            uploadVideo(media);
            reportUploadStat(media, "VOICE", (System.currentTimeMillis() - startTime) + "");
            return media.isDeleted();
        } else {
            logger.appendTrace("uploadAndPublish: 文件类型错误=" + media.path + ", type=" + media.type);
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "文件类型错误～"));
            return false;
        }
    }

    /**
     * Uploads a locally edited cover as an image item; paths starting with http are left alone. On
     * success the uploaded fields are applied to video.surface, the local file is deleted and
     * localPath is cleared, so a later call takes the invalid branch. On failure surface becomes
     * null and the video continues without a cover.
     */
    private void uploadVideoCover(MaltMediaMO video) {
        if (video != null && video.surface != null) {
            if (!TextUtils.isEmpty(video.surface.localPath) && !video.surface.localPath.startsWith("http")) { // upload image
                // A throwaway media object carries only the path; uploadImage fills in its size,
                // dimensions, key and status.
                MaltMediaMO surface = new MaltMediaMO();
                surface.path = video.surface.localPath;
                surface = uploadImage(surface);
                // uploadImage sets status to 0 only after putObject returns.
                if (surface != null && surface.status == 0) {
                    video.surface.applyMedia(surface);
                    File oldCoverFile = new File(video.surface.localPath);
                    if (oldCoverFile.exists()) {
                        //delete local cover file.
                        boolean isDeleted = oldCoverFile.delete();
                        video.surface.localPath = "";
                        logger.appendTrace("uploadVideoCover: delete image surface(" + isDeleted + ")=" + video.surface.localPath);
                    }
                } else {
                    logger.appendTrace("uploadVideoCover: fail=" + video.surface.localPath);
                    video.surface = null;
                }
            } else {
                logger.appendTrace("uploadVideoCover: gif is inValid=" + video.surface.localPath);
            }
        } else {
            logger.appendTrace("uploadVideoCover: video or gif is null");
        }
    }

    /**
     * Starts a CoverGifUploadTask only for a gif cover that has no URL, and that task receives the
     * throttle. Otherwise the throttle is marked ready here, giving the later await in uploadVideo
     * or runUploads its counterpart.
     */
    private void uploadVideoGifCover(MaltMediaMO video) {
        if (video != null && video.gifSurface != null && TextUtils.isEmpty(video.gifSurface.getUrl())) {
            new CoverGifUploadTask(context)
                    .readFfmpegConfig(enableFfmpeg)
                    .setBarrier(throttle)
                    .setLogger(logger)
                    .setMedia(video)
                    .execute();
        } else {
            logger.appendTrace("uploadVideoGifCover: gif is not valid");
            throttle.setReady();
        }
    }

    /**
     * Prepares a temporary copy of the image and uploads it, returning the same media object in
     * every case. Bucket, key, endpoint, size and status 0 are filled only after a successful put.
     * Each failure posts a sticky 4444 event with a message instead of throwing. OSS client and
     * service failures also report their duration; file errors only post.
     */
    public MaltMediaMO uploadImage(MaltMediaMO media) {
        File file = new File(media.path);
        if (!file.exists()) {
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "图片文件不存在了，请稍后后重试～"));
            logger.appendTrace("uploadImage: image not exists=" + media.path);
            return media;
        }
        File tmpImgFile = null;
        String ossKey = null;
        Map<String, String> mapJudg;
        PutObjectResult putObjectResult = null;
        long operateDuration = System.currentTimeMillis();
        try {
            // decodeAndRotate also decides compressInApp and rewrites media.width and height to
            // the rotated, possibly scaled size. It returns null on any decode failure.
            Bitmap tmpBitmap = decodeAndRotate(media);
            String cacheFileName = buildCacheFileName(media.path);
            // Flagged images are re-encoded from the already scaled and rotated bitmap. Others are
            // copied byte for byte into the cache directory under the encoded name.
            if (media.compressInApp) { //decodeAndRotate 已经裁剪
                if (enableFfmpeg) {
                    tmpImgFile = compressImage(media, tmpBitmap, cacheDir, cacheFileName);
                } else {
                    tmpImgFile = compressBitmapToFile(media, tmpBitmap, 85, cacheDir, cacheFileName);
                }
            } else {
                tmpImgFile = new File(this.cacheDir, cacheFileName);
                copyFile(new File(media.path), tmpImgFile);
            }

            // A null file means compression produced nothing, for example compressBitmapToFile
            // given a null bitmap. The item is then returned without an upload or an error event.
            if (tmpImgFile != null) {
                logger.appendTrace("uploadImage: image compress success=" + tmpImgFile.getAbsolutePath() + "" + media.size + ", compress size=" + tmpImgFile.length() / 1024L);
                // Size is kept in kilobytes, truncated: 1,500,000 bytes gives 1464.
                media.size = tmpImgFile.length() / 1024L;

                mapJudg = new HashMap<String, String>();
                mapJudg.put("uploadkey", media.uploadkey);
                // operateDuration first holds a start time and becomes the elapsed time here. It
                // is then restarted for the upload phase, and each phase is added to
                // media.allTime.
                operateDuration = System.currentTimeMillis() - operateDuration;
                mapJudg.put("operateDuration", operateDuration + "");
                mapJudg.put("type", "compress");
                mapJudg.put("mediatype", "IMAGE");
                mapJudg.put("mediaSize", media.size + "");
                ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                        ApiApplication.getCurrentUserId(), "image_compress", true, mapJudg);
                media.allTime += operateDuration;
                operateDuration = System.currentTimeMillis();
                //写入exif
                ExifCopier.saveAllExif(media.path, media.width, media.height, 0, tmpImgFile.getAbsolutePath());
                // The key is the prefix, then a generated key, then the extension of the original
                // path.
                if (!TextUtils.isEmpty(this.objectPrefix)) {
                    ossKey = this.objectPrefix + AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(media.path);
                } else {
                    ossKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(media.path);
                }
                PutObjectRequest put = new PutObjectRequest(this.bucketName, ossKey, tmpImgFile.getAbsolutePath());
                // A new client is created for every upload, aimed at the configured endpoint.
                OSSClient oss = AliyunOssUtils.createClientWithEndpoint(this.context, String.format("https://%s.aliyuncs.com/", this.endPoint));
                putObjectResult = oss.putObject(put);
                Logger2.debug("PutObject", "UploadSuccess");
                mapJudg.clear();
                mapJudg.put("uploadkey", media.uploadkey);
                operateDuration = System.currentTimeMillis() - operateDuration;
                mapJudg.put("operateDuration", operateDuration + "");
                mapJudg.put("type", "ossupload");
                mapJudg.put("mediatype", "IMAGE");
                mapJudg.put("mediaSize", media.size + "");
                logger.appendTrace("uploadImage: image upload success=" + tmpImgFile.getAbsolutePath() + ", url=" + AliyunOssUtils.mediaEndpoint + ossKey);
                ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                        ApiApplication.getCurrentUserId(), "image_ossUpload", true, mapJudg);
                media.allTime += operateDuration;
                Logger2.debug("ETag", putObjectResult.getETag());
                Logger2.debug("RequestId", putObjectResult.getRequestId());
                media.bucketName = this.bucketName;
                media.objectKey = ossKey;
                media.endPoint = this.endPoint;

                media.status = 0;
                String tmpPath = tmpImgFile.getAbsolutePath();
                // Deletes only temporary files: the path must differ from the source and contain
                // the app package name, which holds for the app's private cache directory.
                if (!media.path.equals(tmpPath) && !TextUtils.isEmpty(tmpPath) && tmpPath.contains(ApiApplication.getAppPackageName())) {
                    boolean isDeleted = tmpImgFile.delete();
                    logger.appendTrace("uploadImage: delete file=" + isDeleted);
                }
            }

        } catch (ClientException e) {
            // The reported duration runs from the last restart of operateDuration, so a failure
            // during the put measures the upload phase.
            e.printStackTrace();
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "图片上传到云端失败，请切换网络后重试～"));
            mapJudg = new HashMap<String, String>();
            mapJudg.put("uploadkey", media.uploadkey);
            operateDuration = System.currentTimeMillis() - operateDuration;
            mapJudg.put("operateDuration", operateDuration + "");
            mapJudg.put("type", "ossupload");
            mapJudg.put("mediatype", "IMAGE");
            mapJudg.put("mediaSize", media.size + "");
            ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                    ApiApplication.getCurrentUserId(), "image_ossUpload" + e.getMessage(), false, mapJudg);
            media.allTime += operateDuration;
        } catch (ServiceException e) {
            // 服务异常
            Logger2.error("RequestId", e.getRequestId());
            Logger2.error("ErrorCode", e.getErrorCode());
            Logger2.error("HostId", e.getHostId());
            Logger2.error("RawMessage", e.getRawMessage());
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "图片上传到服务端失败，请切换网络后重试～"));
            mapJudg = new HashMap<String, String>();
            mapJudg.put("uploadkey", media.uploadkey);
            operateDuration = System.currentTimeMillis() - operateDuration;
            mapJudg.put("operateDuration", operateDuration + "");
            mapJudg.put("type", "ossupload");
            mapJudg.put("mediatype", "IMAGE");
            mapJudg.put("mediaSize", media.size + "");
            ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                    ApiApplication.getCurrentUserId(), "image_ossUpload" + e.getRawMessage(), false, mapJudg);
            media.allTime += operateDuration;
        } catch (IOException e) {
            // File errors from copying or compressing only post an event; no report is sent.
            e.printStackTrace();
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "图片上传到云端，文件读取失败～"));
        }

        return media;
    }

    /**
     * Compresses when needed, uploads the result and awaits the gif cover before crediting the
     * final weight. It returns the same object; success shows as bucket, key, endpoint and status
     * 0 being set. Voice items also pass through here.
     */
    public MaltMediaMO uploadVideo(MaltMediaMO video) {
        File tmpVideoFile = null;
        if (TextUtils.isEmpty(video.path)) {
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, ""));
            logger.appendTrace("uploadVideo: video is null");
            return video;
        }
        File file = new File(video.path);
        if (!file.exists()) {
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "视频文件不存在了，请重新选择～"));
            logger.appendTrace("uploadVideo: video is not exists=" + video.path);
            return video;
        }
        String ossKey = null;
        Map<String, String> mapJudg;
        PutObjectResult putObjectResult = null;
        long operateDuration = System.currentTimeMillis();
        try {
            String compressVideoPath = null;
            try {
                VideoDetail videoInfo = MediaInfoUtils.parseVideoInfo(video.path);
                // Rotation 90 or 270 means the stored frame is sideways, so width and height are
                // swapped to the displayed orientation. Example: a 1920x1080 stream with rotation
                // 90 becomes 1080x1920.
                if (videoInfo.getRotation() == 90 || videoInfo.getRotation() == 270) {
                    int changeWidth = videoInfo.getWidth();
                    videoInfo.setWidth(videoInfo.getHeight());
                    videoInfo.setHeight(changeWidth);
                }

                // Cropped videos, and those above QueryLimits.LIMIT_AMOUNT kbps, go through
                // VideoCropper. Others upload unchanged, credit 18 weight at once, and take the
                // probed dimensions only when both are positive.
                if (video.isCropped()) {
                    compressVideoPath = VideoCropper.compressFeedVideo(context, video, video.path, video.cropBeginTime, video.cropEndTime, "", true, 1);
                    logger.appendTrace("uploadVideo: crop by ali=" + video.path);
                } else if (videoInfo.getBitrateKbps() > QueryLimits.LIMIT_AMOUNT) {
                    compressVideoPath = VideoCropper.compressFeedVideo(context, video, video.path, video.cropBeginTime, video.cropEndTime, "", true, 1);
                    logger.appendTrace("uploadVideo: crop by ali bit=" + video.path + "," + videoInfo.getBitrateKbps());
                } else {
                    compressVideoPath = video.path;
                    if (videoInfo.getWidth() > 0 && videoInfo.getHeight() > 0) {
                        video.width = videoInfo.getWidth();
                        video.height = videoInfo.getHeight();
                    }
                    logger.appendTrace("uploadVideo: not compress=" + video.path);
                    completedWeight += 18;
                }
            } catch (Exception e) {
                // Any failure while probing or compressing ends this item with a 4444 event and no
                // upload.
                e.printStackTrace();
                EventBus.getDefault().postSticky(new HomeworkEvent(4444, ""));
                logger.appendTrace("uploadVideo: compress fail=" + video.path + ", msg=" + e.getMessage());
                return video;
            }
            // Cancellation is checked after compression and again after the put.
            if (this.isCancelled()) {
                logger.appendTrace("uploadVideo: cancel 1");
                return video;
            }
            // An empty compressed path posts a failure event. tmpVideoFile then stays null, so the
            // upload below is skipped.
            if (!TextUtils.isEmpty(compressVideoPath)) {
                tmpVideoFile = new File(compressVideoPath);
                logger.appendTrace("uploadVideo: compress success, ori size=" + video.size + ", compress size=" + tmpVideoFile.length() / 1024L);
                video.size = tmpVideoFile.length() / 1024L; //update file size.

                mapJudg = new HashMap<String, String>();
                mapJudg.put("uploadkey", video.uploadkey);
                operateDuration = System.currentTimeMillis() - operateDuration;
                mapJudg.put("operateDuration", operateDuration + "");
                mapJudg.put("videoDuration", video.getVideoDuration() + "");
                mapJudg.put("type", "compress");
                mapJudg.put("mediatype", "VIDEO");
                mapJudg.put("mediaSize", video.size + "");
                ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                        ApiApplication.getCurrentUserId(), video.getCompressToolOrDefault(), true, mapJudg);
                video.allTime += operateDuration;
            } else {
                logger.appendTrace("uploadVideo: compress fail, outFile is null");
                EventBus.getDefault().postSticky(new HomeworkEvent(4444, ""));
                operateDuration = System.currentTimeMillis() - operateDuration;
                video.allTime += operateDuration;
            }

            if (tmpVideoFile != null) {
                if (!TextUtils.isEmpty(this.objectPrefix)) {
                    ossKey = this.objectPrefix + AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(video.path);
                } else {
                    ossKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(video.path);
                }
                operateDuration = System.currentTimeMillis();
                PutObjectRequest put = new PutObjectRequest(this.bucketName, ossKey, tmpVideoFile.getAbsolutePath());
                OSSClient oss = AliyunOssUtils.createClientWithEndpoint(this.context, String.format("https://%s.aliyuncs.com/", this.endPoint));
                final AtomicInteger lastPercent = new AtomicInteger(0);
                // Maps bytes sent to an offset of 1 to 10: currentSize * 10 / total + 1, capped at
                // 10. Example: 0 of 100 gives 1, 55 of 100 gives 6, and 100 of 100 gives 11,
                // capped to 10. Each tick posts a sticky event with that offset added to the
                // completed weight, without changing it.
                put.setProgressCallback((request, currentSize, total) -> {
                    int percent = (int) (currentSize * 10 / total + 1);
                    if (percent >= 10) {
                        percent = 10;
                    }
                    if (lastPercent.get() != percent) {
                        lastPercent.set(percent);
                    }
                    EventBus.getDefault().postSticky(new HomeworkEvent(getProgressWithOffset(percent)));
                });
                putObjectResult = oss.putObject(put);
                // A cancel seen after the put returns leaves the stored object's key unrecorded on
                // the item.
                if (this.isCancelled()) {
                    logger.appendTrace("uploadVideo: cancel 2");
                    return video;
                }
                Logger2.debug("PutObject", "UploadSuccess");
                mapJudg = new HashMap<String, String>();
                mapJudg.put("uploadkey", video.uploadkey);
                operateDuration = System.currentTimeMillis() - operateDuration;
                mapJudg.put("operateDuration", operateDuration + "");
                mapJudg.put("videoDuration", video.getVideoDuration() + "");
                mapJudg.put("type", "ossupload");
                mapJudg.put("mediatype", "VIDEO");
                mapJudg.put("mediaSize", video.size + "");
                video.allTime += operateDuration;

                logger.appendTrace("uploadVideo: upload success, " + tmpVideoFile.getAbsolutePath() + ", url=" + AliyunOssUtils.mediaEndpoint + ossKey);
                ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                        ApiApplication.getCurrentUserId(), "video_crop", true, mapJudg);
                Logger2.debug("ETag", putObjectResult.getETag());
                Logger2.debug("RequestId", putObjectResult.getRequestId());

                video.bucketName = this.bucketName;
                video.objectKey = ossKey;
                video.endPoint = this.endPoint;
                video.status = 0;
                // Awaits the gif cover task, or the ready mark set when none runs, before
                // crediting the last 10 weight, so this item's final progress follows both
                // uploads.
                throttle.await("upload_gif_wait_time");
                completedWeight += 10;
                EventBus.getDefault().postSticky(new HomeworkEvent(getProgress2()));
                // An uncompressed upload uses the source path, which fails the first test, so the
                // user's file is kept.
                if (!video.path.equals(compressVideoPath) && !TextUtils.isEmpty(compressVideoPath) && compressVideoPath.contains(ApiApplication.getAppPackageName())) {
                    boolean isDeleted = tmpVideoFile.delete();
                    logger.appendTrace("uploadVideo: delete=" + isDeleted);
                }
            } else {
                logger.appendTrace("uploadVideo: file is null, " + video.path);
            }
        } catch (ClientException e) {
            // Client and service failures post a 4444 event and report the duration of the phase
            // that was running.
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "视频上传到云端失败，请切换网络后重试～"));
            mapJudg = new HashMap<String, String>();
            mapJudg.put("uploadkey", video.uploadkey);
            operateDuration = System.currentTimeMillis() - operateDuration;
            mapJudg.put("operateDuration", operateDuration + "");
            mapJudg.put("videoDuration", video.getVideoDuration() + "");
            mapJudg.put("type", "ossupload");
            mapJudg.put("mediatype", "VIDEO");
            mapJudg.put("mediaSize", video.size + "");
            ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                    ApiApplication.getCurrentUserId(), "video_crop" + e.getMessage(), false, mapJudg);
            video.allTime += operateDuration;
        } catch (ServiceException e) {
            // 服务异常
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "视频上传到服务端失败，请切换网络后重试～"));
            mapJudg = new HashMap<String, String>();
            mapJudg.put("uploadkey", video.uploadkey);
            operateDuration = System.currentTimeMillis() - operateDuration;
            mapJudg.put("operateDuration", operateDuration + "");
            mapJudg.put("videoDuration", video.getVideoDuration() + "");
            mapJudg.put("type", "ossupload");
            mapJudg.put("mediatype", "VIDEO");
            mapJudg.put("mediaSize", video.size + "");
            ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                    ApiApplication.getCurrentUserId(), "video_crop" + e.getRawMessage(), false, mapJudg);
            video.allTime += operateDuration;
        }

        return video;
    }

    /**
     * Uploads the original file without compression. Unlike image and video, it also sets the
     * item's URL to AliyunOssUtils.mediaEndpoint plus the key. The callback computes a percentage
     * but posts nothing, and this method adds no weight, so the event after the put repeats the
     * current progress.
     */
    public MaltMediaMO uploadVoice(MaltMediaMO music) {
        if (TextUtils.isEmpty(music.path)) {
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, ""));
            logger.appendTrace("uploadVoice: video is null");
            return music;
        }
        File file = new File(music.path);
        if (!file.exists()) {
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "语音文件不存在了，请重新选择～"));
            logger.appendTrace("uploadVoice: video is not exists=" + music.path);
            return music;
        }
        String ossKey = null;
        long operateDuration = System.currentTimeMillis();
        try {
            // Cancellation is checked before and after the put.
            if (isCancelled()) {
                logger.appendTrace("uploadVoice: cancel 1");
                return music;
            }
            if (!TextUtils.isEmpty(this.objectPrefix)) {
                ossKey = this.objectPrefix + AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(music.path);
            } else {
                ossKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(music.path);
            }
            PutObjectRequest put = new PutObjectRequest(this.bucketName, ossKey, file.getAbsolutePath());
            OSSClient oss = AliyunOssUtils.createClientWithEndpoint(this.context, String.format("https://%s.aliyuncs.com/", this.endPoint));
            final AtomicInteger lastPercent = new AtomicInteger(0);
            put.setProgressCallback((request, currentSize, total) -> {
                int percent = (int) (currentSize * 10 / total + 1);
                if (percent >= 10) {
                    percent = 10;
                }
                if (lastPercent.get() != percent) {
                    lastPercent.set(percent);
                }
            });
            oss.putObject(put);
            if (isCancelled()) {
                logger.appendTrace("uploadVoice: cancel 2");
                return music;
            }
            logger.appendTrace("uploadVoice: upload success, " + file.getAbsolutePath() + ", url=" + AliyunOssUtils.mediaEndpoint + ossKey);
            operateDuration = System.currentTimeMillis() - operateDuration;
            music.allTime += operateDuration;
            music.bucketName = this.bucketName;
            music.objectKey = ossKey;
            music.endPoint = this.endPoint;
            music.status = 0;
            music.setUrl(AliyunOssUtils.mediaEndpoint + ossKey);
            EventBus.getDefault().postSticky(new HomeworkEvent(getProgress2()));
        } catch (ClientException e) {
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "视频上传到云端失败，请切换网络后重试～"));
            operateDuration = System.currentTimeMillis() - operateDuration;
            Map<String, String> mapJudg = new HashMap<String, String>();
            mapJudg.put("uploadkey", music.uploadkey);
            mapJudg.put("operateDuration", operateDuration + "");
            mapJudg.put("videoDuration", music.getVideoDuration() + "");
            mapJudg.put("type", "ossupload");
            mapJudg.put("mediatype", "VIDEO");
            mapJudg.put("mediaSize", music.size + "");
            ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                    ApiApplication.getCurrentUserId(), "video_crop" + e.getMessage(), false, mapJudg);
            music.allTime += operateDuration;
        } catch (Exception e) {
            // ServiceException and any other exception land here, reported under the voice_crop
            // name.
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, "上传到服务端失败，请切换网络后重试～"));
            operateDuration = System.currentTimeMillis() - operateDuration;
            Map<String, String> mapJudg = new HashMap<String, String>();
            mapJudg.put("uploadkey", music.uploadkey);
            mapJudg.put("operateDuration", operateDuration + "");
            mapJudg.put("videoDuration", music.getVideoDuration() + "");
            mapJudg.put("type", "ossupload");
            mapJudg.put("mediatype", "VIDEO");
            mapJudg.put("mediaSize", music.size + "");
            ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                    ApiApplication.getCurrentUserId(), "voice_crop" + e.getLocalizedMessage(), false, mapJudg);
            music.allTime += operateDuration;
        }

        return music;
    }

    /**
     * Sends one "all" event per image, video or voice item, with the milliseconds since
     * uploadAndPublish began passed as a string.
     */
    private void reportUploadStat(MaltMediaMO media, String mediaType, String time) {
        Map<String, String> mapJudg = new HashMap<String, String>();
        mapJudg.put("uploadkey", media.uploadkey);
        mapJudg.put("operateDuration", time);
        mapJudg.put("type", "all");
        mapJudg.put("mediatype", mediaType);
        mapJudg.put("mediaSize", media.size + "");
        ApiApplication.getInstance().getAliReporter().reportEvent("OTHER_MEDIA",
                ApiApplication.getCurrentUserId(), "all", true, mapJudg);
    }

    /**
     * Runs FFmpeg on a pool thread while this thread waits, and returns its output file or the
     * Bitmap fallback result. An image with non-normal EXIF orientation is first saved as a
     * quality-100 JPEG of the already rotated bitmap, so FFmpeg reads rotated pixels. An EXIF read
     * failure falls back to compressBitmapToFile at quality 85.
     */
    public File compressImage(MaltMediaMO media, Bitmap bitmap, String dir, String cacheFile) {
        File orientationFile = null;
        try {
            ExifInterface exifInterface = new ExifInterface(media.path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation != ExifInterface.ORIENTATION_NORMAL && bitmap != null) {
                orientationFile = saveBitmapAsJpeg(dir, "orientation_" + cacheFile, bitmap);
            } else {
                orientationFile = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApiApplication.getInstance().getAliReporter().reportError("FEED_MEDIA_COMPRESS", (media != null ? media.toLogString() : "") + e.getMessage());
            return compressBitmapToFile(media, bitmap, 85, dir, cacheFile);
        }

        // A one-element array holds the result because the lambda cannot assign a local variable.
        // It is also the lock the worker notifies.
        final File[] compressFile = {null};
        // The caller holds this lock from before submitting the job until wait() releases it, and
        // the worker notifies only inside the same lock. The notify therefore cannot arrive before
        // the wait starts.
        synchronized (compressFile) {
            // Eight arguments, with the input at index 1, width and height at index 3 and the
            // output inside dir at index 7.
            String[] compressCmds = new String[8];
            compressCmds[0] = "";
            compressCmds[1] = (orientationFile != null ? orientationFile.getAbsolutePath() : media.path);
            compressCmds[2] = "";
            compressCmds[3] = media.width + "" + media.height;
            compressCmds[4] = "";
            compressCmds[5] = "";
            compressCmds[6] = "";
            compressCmds[7] = dir + File.separator + cacheFile;

            ThreadPoolManager.getInstance().execute(() -> {
                compressImageWithFfmpeg(compressCmds, compressFile, dir, cacheFile, bitmap, media);
            });
            try {
                compressFile.wait();
            } catch (InterruptedException e) {
                ApiApplication.getInstance().getAliReporter().reportError("FEED_MEDIA_COMPRESS", (media != null ? media.toLogString() : "") + e.getMessage());
                e.printStackTrace();
            }
        }

        // Null when neither FFmpeg nor the fallback produced a file, or when the wait was
        // interrupted before the worker set one.
        return compressFile[0];
    }

    /**
     * Runs on a pool thread. A zero return code means success, and the output at dir/cacheFile is
     * used. Any other code or an exception switches to compressBitmapToFile at quality 85. The
     * finally block wakes the waiting caller in every case.
     */
    private void compressImageWithFfmpeg(String[] compressCmds, File[] compressFile, String dir, String cacheFile, Bitmap bitmap, MaltMediaMO media) {
        try {
            int ret = com.arthenica.mobileffmpeg.FFmpeg.execute(compressCmds);
            if (ret == 0) {
                logger.appendTrace("compressImageByFFmPeg_success cyclicBarrier await, msg= " + ret);
                compressFile[0] = new File(dir, cacheFile);
                // The bitmap is recycled here only on success, because the fallback still needs it
                // and recycles it itself.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                Config.printLastCommandOutput(4);
                logger.appendTrace("compressImageByFFmPeg_failure cyclicBarrier await, msg= " + ret);
                compressFile[0] = compressBitmapToFile(media, bitmap, 85, dir, cacheFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApiApplication.getInstance().getAliReporter().reportError("FEED_MEDIA_COMPRESS", media.toLogString() + e.getMessage());
            compressFile[0] = compressBitmapToFile(media, bitmap, 85, dir, cacheFile);
        } finally {
            synchronized (compressFile) {
                compressFile.notify();
            }
        }
    }

    /**
     * Returns null for a null bitmap; otherwise it recycles the bitmap before returning, so
     * callers must not reuse it. Non-PNG sources are JPEG-encoded at the given quality into dir
     * under the encoded cache name. PNG sources are copied unchanged into the cache directory.
     */
    public File compressBitmapToFile(MaltMediaMO media, Bitmap bitmap, int quality, String dir, String cacheFile) {
        File tmpImgFile = null;
        if (bitmap == null) {
            return null;
        }
        try {
            if (!media.path.toLowerCase().endsWith(".png")) {  // png is copied unchanged
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                File filesDir = new File(dir);
                if (!filesDir.exists()) {
                    filesDir.mkdirs();
                }
                tmpImgFile = new File(dir, buildCacheFileName(media.path));
                FileOutputStream fos = new FileOutputStream(tmpImgFile);
                fos.write(os.toByteArray());
                fos.flush();
                fos.close();
                os.close();

                double oriSize = new File(media.path).length();
                double newSize = tmpImgFile.length();
                // If the re-encode is not smaller than the source, the source bytes are copied to
                // cacheDir/cacheFile. uploadImage passes the cache directory and the same encoded
                // name, so the copy replaces the larger JPEG. Example: a 400 KB source that
                // encodes to 450 KB is replaced by the 400 KB original.
                if (oriSize > 0 && newSize >= oriSize) {
                    copyFile(new File(media.path), new File(this.cacheDir, cacheFile));
                }
            } else {
                tmpImgFile = new File(this.cacheDir, buildCacheFileName(media.path));
                copyFile(new File(media.path), tmpImgFile);
                tmpImgFile = new File(this.cacheDir, buildCacheFileName(media.path));
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApiApplication.getInstance().getAliReporter().reportError("FEED_MEDIA_COMPRESS", (media != null ? media.toLogString() : "") + e.getMessage());
        }

        return tmpImgFile;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG, creating dir if needed. It returns null when
     * encoding reports failure or any exception occurs, and compressImage then feeds the source
     * path instead.
     */
    public static File saveBitmapAsJpeg(String dir, String cacheFile, Bitmap bitmap) {
        File filesDir = new File(dir);
        try {
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            File jpegFile = new File(dir, cacheFile);
            FileOutputStream jpegOutputStream = new FileOutputStream(jpegFile);
            boolean jpegSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegOutputStream);
            jpegOutputStream.flush();
            jpegOutputStream.close();
            if (jpegSaved) {
                return jpegFile;
            } else {
                return null;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Copies through a 1 KB buffer until read returns no bytes, overwriting cacheFile. Both
     * streams are closed in finally blocks, the input last.
     */
    public static void copyFile(File file, File cacheFile) throws IOException {
        InputStream ins = new FileInputStream(file);
        try {
            OutputStream outs = new FileOutputStream(cacheFile);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = ins.read(buf)) > 0) {
                    outs.write(buf, 0, len);
                }
            } finally {
                outs.close();
            }
        } finally {
            ins.close();
        }
    }

    /**
     * Builds the name from the Base64 of the source's file name, with "/" removed so it stays one
     * path segment, plus the extension (default jpg). Example: a.png becomes YS5wbmc=.png. Empty
     * paths, and paths whose file does not exist, are returned unchanged.
     */
    public static String buildCacheFileName(String mediaPath) {
        String cacheFileName = mediaPath;
        if (!TextUtils.isEmpty(cacheFileName)) {
            String ext = CommonUtils.getFileExtension(cacheFileName, "jpg");
            File oriFile = new File(cacheFileName);
            if (oriFile.exists()) {
                cacheFileName = oriFile.getName();
                try {
                    cacheFileName = Base64.encodeToString(cacheFileName.getBytes(), Base64.NO_WRAP);
                    cacheFileName = cacheFileName.replace("/", "");
                    cacheFileName += "." + ext;
                } catch (Exception e) {
                    //不做处理，用原来的名字
                }
            }
        }
        return cacheFileName;
    }


    public static String getCompressCacheDir(Context context) {
        // Context.getDir gives the app-private fore_compress directory. ensureDirectory logs when
        // creation fails but returns the path anyway.
        String dir = MediaUploadTask.ensureDirectory(context.getDir("fore_compress", Context.MODE_PRIVATE))
                .getAbsolutePath();
        return dir;
    }

    @NonNull
    private static File ensureDirectory(File dir) {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Logger2.log("directory not created -> " + dir.getAbsolutePath());
            }
            return dir;
        }
        return dir;
    }

    /**
     * submitUploads and submitUploadsDefault pass an empty prefix, and submitUploadsToPath passes
     * an empty endpoint. The constructor turns empty values into defaults.
     */
    public static void submitUploads(String bucketName,
                                     @NonNull List<MaltMediaMO> mediaList) {
        MediaUploadTask.submitUploadsToPath(bucketName, "", mediaList);
    }

    public static void submitUploadsToPath(String bucketName, String objectPrefix,
                                           @NonNull List<MaltMediaMO> mediaList) {
        MediaUploadTask.submitUploadTask("", bucketName, objectPrefix, mediaList);
    }

    public static void submitUploadTask(String endPoint, String bucketName, String objectPrefix,
                                        @NonNull List<MaltMediaMO> mediaList) {
        // An empty list never creates a task; a 4444 event with an empty message is posted
        // instead.
        if (mediaList.size() == 0) {
            EventBus.getDefault().postSticky(new HomeworkEvent(4444, ""));
            return;
        }
        MediaUploadTask.submitTask(new MediaUploadTask(ApiApplication.getInstance(), true, endPoint, bucketName,
                objectPrefix, mediaList));
    }

    public static void submitUploadsDefault(@NonNull List<MaltMediaMO> mediaList) {
        MediaUploadTask.submitUploadsToPath(AliyunOssUtils.mediaBucket, "", mediaList);
    }

    /**
     * Always requires login, so a logged-out user's task is dropped without any event.
     */
    public static void submitTask(BaseTask baseTask) {
        MediaUploadTask.submitTaskIfLoggedIn(null, baseTask,
                true);
    }

    /**
     * A null task, or a logged-out user when loginRequired, returns silently. Otherwise the task
     * goes to TaskIntentService, using the application instance when no context is given.
     */
    public static void submitTaskIfLoggedIn(Context context,
                                            BaseTask baseTask, boolean loginRequired) {
        if (baseTask == null) {
            return;
        }
        if (loginRequired && !ApiApplication.isLogin()) {
            return;
        }
        TaskIntentService.enqueue(context == null ? ApiApplication
                .getInstance() : context, baseTask);
    }

    /**
     * Decodes the full image, picks a target size and whether to recompress, and returns a new
     * bitmap scaled and rotated by the EXIF orientation. It writes media.width, height and
     * compressInApp as side effects. Any exception or OutOfMemoryError, including a failed decode,
     * returns null.
     */
    public static Bitmap decodeAndRotate(MaltMediaMO media) {
        String path = media.path;
        Bitmap bitmap = null;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // images above about 5.2 megapixels are scaled down
            double scale = 1;
            // Above 5,200,000 pixels, both sides are divided by sqrt(pixels / 5,200,000), keeping
            // the aspect ratio. Example: 4000x3000 (12,000,000 pixels) gives a scale of about
            // 1.519 and a size of 2633x1974.
            if (width * height > 5200000) {
                scale = Math.sqrt(width * height / 5200000.0);
            }
            int desiredWidth = (int) (width / scale);
            int desiredHeight = (int) (height / scale);

            double fileLength = new File(media.path).length();
            // Over 5,000,000 pixels after scaling keeps the scaled size and forces recompression.
            // Example: 2633x1974 = 5,197,542 qualifies, as does an unscaled 2400x2100.
            if (desiredWidth * desiredHeight > 5000000) {
                media.width = desiredWidth;
                media.height = desiredHeight;
                media.compressInApp = true;
            } else {
                // Otherwise the size is unchanged, and recompression is chosen when pixels per
                // file byte are under 8000. Example: 3,000,000 pixels in a 500,000-byte file give
                // 6, so the image is recompressed. A length of 0 leaves compressInApp false.
                if (fileLength > 0 && (desiredWidth * desiredHeight / fileLength) < 8000) {
                    media.compressInApp = true;
                } else {
                    media.compressInApp = false;
                }
                media.width = width;
                media.height = height;
            }

            Matrix matrix = new Matrix();
            // The scale factors are 1 unless the size was reduced above; rotation is applied after
            // scaling.
            matrix.postScale(media.width * 1.0f / width, media.height * 1.0f / height);

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            // Uses the full source area with the matrix. media.width and height are then read from
            // the result, so a 90 or 270 rotation swaps them.
            Bitmap target = Bitmap.createBitmap(bitmap, 0,
                    0, width, height, matrix, true);
            Logger2.debug("ForegroundUploadTask", "check target Image:" + target.getWidth() + "" + target.getHeight());
            media.width = target.getWidth();
            media.height = target.getHeight();
            // createBitmap can return the source itself when the matrix changes nothing, so only a
            // distinct source is recycled.
            if (!target.equals(bitmap)) {
                bitmap.recycle();
            }
            return target;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }
}
