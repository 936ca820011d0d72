/*
 * Uploads a batch of chat media items to Aliyun OSS, one message per item, and reports each item's
 * status and the overall progress through EventBus events. A caller queues an instance through
 * startUpload and enqueue; when isStopped is called, uploadAll walks mediaList and messages in
 * index order and sends each pending item by type to uploadImage, uploadVideo, uploadAudio or
 * uploadFile. Images are decoded, scaled and turned upright by scaleImage, then written by ffmpeg
 * or JPEG encoding into the private cache directory before upload. Videos and voice go through
 * VideoCropper when cropped or above a bitrate limit. Progress lives in two static counters shared
 * by all instances, which uploadAll resets at the start of each batch.
 */
package com.lornelio.malt.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.events.ChatMediaUploadEvent;
import com.lornelio.malt.ui.video.ad.CacheCleaner;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.ui.videoedit.crop.VideoCropper;
import com.lornelio.malt.upload.media.MediaInfoUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.FileUtils2;
import com.ixderia.module_im.client.message.Message;
import com.lornelio.malt.tasks.taskimpl.ExifCopier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class UploadChatMediaTask extends BaseTask {


    /**
     * Absolute path of the private chat_compress directory. Compressed and copied images are
     * written here before upload, and uploadAll passes it to CacheCleaner before each batch.
     */
    private String cacheDir;

    private Context context;

    private List<MaltMediaMO> mediaList;

    /**
     * Index-aligned with mediaList: message i receives item i as its media, its isUploaded flag
     * and every event posted for that item, so it needs at least as many entries as mediaList.
     */
    public List<Message> messages;
    /**
     * Read once at construction from the global config key upload_enable_ffmpeg, defaulting to
     * true. When it is false, images that need in-app compression go straight to compressToJpeg.
     */
    private boolean useFfmpeg;

    /**
     * isActive is not stored. An empty bucketName or endPoint falls back to a fixed default, and a
     * non-empty keyPrefix gains a trailing separator so object keys read as prefix/key, e.g. chat
     * becomes chat/. A null prefix becomes empty and adds nothing.
     */
    public UploadChatMediaTask(Context context, boolean isActive, String endPoint, String bucketName, String keyPrefix, List<MaltMediaMO> mediaList, List<Message> messages) {
        this.context = context;
        this.cacheDir = getCacheDir(this.context);

        if (TextUtils.isEmpty(bucketName)) {
            this.bucketName = "im-content";
        } else {
            this.bucketName = bucketName;
        }
        if (!TextUtils.isEmpty(endPoint)) {
            this.endPoint = endPoint;
        } else {
            this.endPoint = "oss-cn-hangzhou";
        }
        this.mediaList = mediaList;
        this.messages = messages;
        this.keyPrefix = keyPrefix == null ? "" : keyPrefix;
        if (!TextUtils.isEmpty(this.keyPrefix) && !this.keyPrefix.endsWith(File.separator)) {
            this.keyPrefix = this.keyPrefix + File.separator;
        }
        useFfmpeg = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);
    }


    /**
     * The step-based hooks report no progress. Percentages come from the static counters through
     * getProgress3 and the posted events.
     */
    @Override
    public int getProgress() {
        return 0;
    }

    /**
     * Calling this runs the whole batch synchronously on the calling thread through uploadAll and
     * only then returns true, so it blocks for the length of every upload.
     */
    @Override
    public boolean isStopped() {
        uploadAll();
        return true;
    }

    /**
     * First sizes the progress budget: 1 base unit, plus 29 per video and 1 per image or homework
     * voice, with the units of deleted or URL-bearing items counted as already done. Example: two
     * videos, one already with a URL, plus one image give total 60 and done 29, so getProgress3
     * starts at 48.
     */
    private void uploadAll() {
        progressDone = 0;
        progressTotal = 1;
        int i = 0;

        for (MaltMediaMO mediaMO : mediaList) {
            if (mediaMO.isVideo()) {
                progressTotal += 29;
                if (mediaMO.isDeleted() || mediaMO.hasUrl()) {
                    progressDone += 29;
                }
            } else if (mediaMO.isImage() || mediaMO.isHomeworkVoice()) {
                progressTotal += 1;
                if (mediaMO.isDeleted() || mediaMO.hasUrl()) {
                    progressDone += 1;
                }
            }
        }

        // Runs before the loop, so the cleanup cannot touch files this batch is about to write and
        // upload.
        CacheCleaner.clean(new File(cacheDir));
        if (mediaList.size() > 0) {
            // Items are processed strictly in order. The loop ends after the last index, on
            // cancellation checked before each item, or at the first item whose upload returns
            // false, leaving later items untouched.
            while (true) {
                if (i >= mediaList.size()) {
                    break;
                }

                MaltMediaMO mediaMO = mediaList.get(i);
                Message message = messages.get(i);
                if (isCancelled()) {
                    break;
                }
                // Deleted items and messages already marked uploaded skip all network work but
                // still get the 8888 event, so every position the loop reaches gets an event.
                if (mediaMO.isDeleted() || message.isUploaded) {
                    EventBus.getDefault().postSticky(new ChatMediaUploadEvent(8888, "", message));
                } else {
                    boolean success = this.uploadMedia(mediaMO, message);
                    // A false result posts 4444 and breaks, which stops the whole batch. See
                    // uploadMedia for which types can return false.
                    if (!success) {
                        EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
                        break;
                    }
                    EventBus.getDefault().postSticky(new ChatMediaUploadEvent(8888, "", message));
                }
                ++i;
            }
        }
    }

    private String keyPrefix;
    private String bucketName;
    private String endPoint;


    /**
     * These are static, so every instance shares them. A second uploadAll resets the counts that
     * an earlier running batch is still using.
     */
    private static int progressTotal = 1;
    private static int progressDone = 0;

    /**
     * Percent of progressDone over progressTotal, truncated and never below 1. Example: 29 of 60
     * gives 48, and 0 of 1 gives 1 rather than 0.
     */
    public static int getProgress3() {
        return Math.max((int) (progressDone * 100.0 / progressTotal), 1);
    }

    /**
     * Percent as if i more units were done, without storing them. The OSS callbacks pass 1 to 11
     * units while a transfer is in flight; the counter itself advances only when the item
     * finishes.
     */
    public static int progressAt(int i) {
        return Math.max((int) ((progressDone + i) * 100.0 / progressTotal), 1);
    }

    /**
     * Float variant for the image callback, which passes a fraction from 0 to 1, so an image
     * transfer moves the bar by less than one unit. Example: done 29, total 60 and fraction 0.5
     * give 29.5 * 100 / 60 = 49.
     */
    public static int progressAtFloat(float i) {
        return Math.max((int) ((progressDone + i) * 100.0 / progressTotal), 1);
    }

    /**
     * Commits i units permanently and returns the new percentage.
     */
    public static int addProgress(int i) {
        progressDone += i;
        return getProgress3();
    }

    /**
     * Assigns uploadkey as user id plus current millis before any check, so every report for this
     * item shares one key. An item without a local path fails at once. The image branch returns
     * false only when the task was cancelled; a failed image upload shows only through events and
     * message.isUploaded. The video, voice and file branches always return true. An unrecognised
     * type returns false, which stops uploadAll.
     */
    private boolean uploadMedia(MaltMediaMO maltMediaMO, Message message) {

        long t1;

        EventBus.getDefault().post(new ChatMediaUploadEvent(0, message));
        maltMediaMO.uploadkey = ApiApplication.getUserId_2() + "_" + System.currentTimeMillis();
        t1 = System.currentTimeMillis();

        if (!maltMediaMO.hasLocalPath()) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "文件读取错误～", message));
            return false;
        }

        if (maltMediaMO.isImage() || maltMediaMO.type.equals("PICTURE")) {
            uploadImage(maltMediaMO, message);
            // The reported duration covers the whole uploader call, compression included.
            reportUpload(maltMediaMO, "IMAGE", "" + (System.currentTimeMillis() - t1));
            if (message.isUploaded) {
                EventBus.getDefault().post(new ChatMediaUploadEvent(getProgress3(), message));
                // The image's single budget unit is committed only after this event, so the event
                // carries the percentage from before this image counted.
                ++progressDone;
            }
            return !isCancelled();
        } else if (maltMediaMO.isVideo()) {
            uploadVideo(maltMediaMO, message);
            reportUpload(maltMediaMO, "VIDEO", "" + (System.currentTimeMillis() - t1));
            return true;
        } else if (maltMediaMO.isVoice()) {
            uploadAudio(maltMediaMO, message);
            reportUpload(maltMediaMO, "VOICE", "" + (System.currentTimeMillis() - t1));
            return true;

        } else if (maltMediaMO.type.equals("FILE")) {
            uploadFile(maltMediaMO, message);
            reportUpload(maltMediaMO, "FILE", "" + (System.currentTimeMillis() - t1));
            return true;
        }

        EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "文件类型错误～", message));
        return false;
    }

    /**
     * Reports the end-to-end duration under type all, always with success true, because callers
     * report before checking message.isUploaded.
     */
    private void reportUpload(MaltMediaMO uploadMedia, String mediaType, String duration) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uploadkey", uploadMedia.uploadkey);
        hashMap.put("operateDuration", duration);
        hashMap.put("type", "all");
        hashMap.put("mediatype", mediaType);
        hashMap.put("mediaSize", uploadMedia.size + "");
        ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "all", true, hashMap);
    }

    /**
     * Builds the object key as prefix + generated key + the path's extension. It stores bucket,
     * key and endpoint on the media and attaches the media to the message before the existence
     * check, so even failure events carry them. The file is uploaded unchanged; each failure type
     * posts its own 4444 event and a failed report, and message.isUploaded records the outcome.
     */
    private MaltMediaMO uploadFile(MaltMediaMO maltMediaMO, Message message) {
        File file = new File(maltMediaMO.path);
        String objectKey;

        String uploadFileKey = "";
        if (!TextUtils.isEmpty(this.keyPrefix)) {
            uploadFileKey = this.keyPrefix + AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(maltMediaMO.path);
        } else {
            uploadFileKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(maltMediaMO.path);
        }

        objectKey = uploadFileKey;
        maltMediaMO.bucketName = this.bucketName;
        maltMediaMO.objectKey = objectKey;
        maltMediaMO.endPoint = this.endPoint;
        message.media = maltMediaMO;

        if (!file.exists()) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "文件不存在了～", message));
            return maltMediaMO;
        }

        long currentTimeMillis = System.currentTimeMillis();

        try {
            PutObjectRequest request;

            request = new PutObjectRequest(this.bucketName, objectKey, file.getAbsolutePath());

            OSSClient oSSClient = AliyunOssUtils.createClientWithEndpoint(context, String.format("https://%s.aliyuncs.com/", this.endPoint));

            request.setProgressCallback(new OSSProgressCallback() {
                @Override
                public void onProgress(Object o, long l, long l2) {
                    updateProgress((PutObjectRequest) o, l, l2);
                }

                public void updateProgress(PutObjectRequest putObjectRequest, long j, long j2) {
                    // Maps bytes sent to 1 to 11 extra units in long arithmetic. Example: 512 of
                    // 1024 bytes gives 5120 / 1024 + 1 = 6; a finished transfer gives 11.
                    int i = (int) (((j * 10)) / j2 + 1);
                    EventBus.getDefault().postSticky(new ChatMediaUploadEvent(progressAt(i), message));
                }
            });

            // putObject blocks until the transfer finishes or throws, so everything after it runs
            // only on success.
            oSSClient.putObject(request);

            Logger2.info("PutObject", "UploadSuccess");

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uploadkey", maltMediaMO.uploadkey);
            hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap.put("type", "all");
            hashMap.put("mediatype", "FILE");
            hashMap.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "file_ossUpload", true, hashMap);
            message.isUploaded = true;

        } catch (ClientException e) {
            // Local or network failures land here, and server-side errors in the next catch. The
            // final Exception catch must stay last, or it would take both.
            message.isUploaded = false;
            e.printStackTrace();
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "文件上传到云端失败～", message));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uploadkey", maltMediaMO.uploadkey);
            hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap.put("type", "all");
            hashMap.put("mediatype", "FILE");
            hashMap.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "file_ossUpload" + e.getMessage(), false, hashMap);
        } catch (ServiceException e2) {
            message.isUploaded = false;
            Logger2.error("RequestId", e2.getRequestId());
            Logger2.error("ErrorCode", e2.getErrorCode());
            Logger2.error("HostId", e2.getHostId());
            Logger2.error("RawMessage", e2.getRawMessage());

            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "文件上传到云端，服务端失败～", message));

            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("uploadkey", maltMediaMO.uploadkey);
            hashMap2.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap2.put("type", "all");
            hashMap2.put("mediatype", "FILE");
            hashMap2.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "file_ossUpload" + e2.getRawMessage(), false, hashMap2);
        } catch (Exception e3) {
            message.isUploaded = false;

            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "文件上传到云端，服务端失败～", message));
            HashMap<String, String> hashMap3 = new HashMap<>();
            hashMap3.put("uploadkey", maltMediaMO.uploadkey);
            hashMap3.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap3.put("type", "all");
            hashMap3.put("mediatype", "FILE");
            hashMap3.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "file_ossUpload" + e3.getMessage(), false, hashMap3);
        }
        return maltMediaMO;
    }

    /**
     * Sets bucket, key and endpoint as uploadFile does, then produces an upload file in the cache
     * directory. scaleImage decides compressInApp and returns a scaled, upright bitmap. Compressed
     * items go through ffmpeg or JPEG; others are copied byte for byte under the name from
     * buildFileName. The result's size in KB is recorded, EXIF is copied onto it and it is
     * uploaded. Afterwards a copy under the app package path is deleted.
     */
    public MaltMediaMO uploadImage(MaltMediaMO maltMediaMO, Message message) {
        File file = new File(maltMediaMO.path);
        String objectKey;

        String uploadFileKey = "";
        if (!TextUtils.isEmpty(this.keyPrefix)) {
            uploadFileKey = this.keyPrefix + AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(maltMediaMO.path);
        } else {
            uploadFileKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(maltMediaMO.path);
        }

        objectKey = uploadFileKey;
        maltMediaMO.bucketName = this.bucketName;
        maltMediaMO.objectKey = objectKey;
        maltMediaMO.endPoint = this.endPoint;
        message.media = maltMediaMO;

        if (!file.exists()) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "图片文件不存在了～", message));
            return maltMediaMO;
        }

        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Runs even when no compression follows, because it also sets width, height and
            // compressInApp on the media. It returns null on a decode failure or OutOfMemoryError;
            // compressToJpeg then returns null too, which leads to the else branch below.
            Bitmap scaleImage = scaleImage(maltMediaMO);
            File file2;
            String buildFileName = buildFileName(maltMediaMO.path);

            if (maltMediaMO.compressInApp) {
                if (useFfmpeg) {
                    file2 = compressImage(maltMediaMO, scaleImage, this.cacheDir, buildFileName);
                } else {
                    file2 = compressToJpeg(maltMediaMO, scaleImage, 85, this.cacheDir, buildFileName);
                }

            } else {
                file2 = new File(this.cacheDir, buildFileName);
                copyFile(new File(maltMediaMO.path), file2);
            }

            if (file2 != null) {
                PutObjectRequest request;

                // Size is stored in kilobytes by integer division, so a 1500-byte file records 1.
                maltMediaMO.size = file2.length() / 1024;

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uploadkey", maltMediaMO.uploadkey);
                hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
                hashMap.put("type", "compress");
                hashMap.put("mediatype", "IMAGE");
                hashMap.put("mediaSize", maltMediaMO.size + "");
                ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "image_compress", true, hashMap);

                // The timer restarts so the upload report below measures only the transfer,
                // separate from the compress report above.
                currentTimeMillis = System.currentTimeMillis();

                // EXIF from the source is written into the upload file with the post-rotation
                // width and height set by scaleImage, because bitmap re-encoding writes none of
                // it.
                ExifCopier.saveAllExif(maltMediaMO.path, maltMediaMO.width, maltMediaMO.height, 0, file2.getAbsolutePath());
                request = new PutObjectRequest(this.bucketName, objectKey, file2.getAbsolutePath());
                OSSClient client = AliyunOssUtils.createClientWithEndpoint(context, String.format("https://%s.aliyuncs.com/", this.endPoint));
                request.setProgressCallback(new OSSProgressCallback() {
                    @Override
                    public void onProgress(Object o, long l, long l2) {
                        updateProgress((PutObjectRequest) o, l, l2);
                    }

                    public void updateProgress(PutObjectRequest putObjectRequest, long j, long j2) {
                        float i = (float) j / j2;
                        EventBus.getDefault().postSticky(new ChatMediaUploadEvent(progressAtFloat(i), message));
                    }
                });
                client.putObject(request);
                Logger2.info("PutObject", "UploadSuccess");

                hashMap.clear();
                hashMap.put("uploadkey", maltMediaMO.uploadkey);
                hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
                hashMap.put("type", "ossupload");
                hashMap.put("mediatype", "IMAGE");
                hashMap.put("mediaSize", maltMediaMO.size + "");
                ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "image_ossUpload", true, hashMap);
                message.isUploaded = true;

                String absolutePath = file2.getAbsolutePath();
                // Deletes only a file other than the source whose path contains the app package
                // name. The user's original image and anything outside that path are kept.
                if (!maltMediaMO.path.equals(absolutePath) && !TextUtils.isEmpty(absolutePath) && absolutePath.contains(ApiApplication.getAppPackageName())) {
                    file2.delete();
                }
            } else {
                // Reached when compression produced no file, e.g. JPEG encoding with a null
                // bitmap.
                message.isUploaded = false;
                EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
            }

        } catch (ClientException e) {
            message.isUploaded = false;
            e.printStackTrace();
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "图片上传到云端失败～", message));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uploadkey", maltMediaMO.uploadkey);
            hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap.put("type", "ossupload");
            hashMap.put("mediatype", "IMAGE");
            hashMap.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "image_ossUpload" + e.getMessage(), false, hashMap);
        } catch (ServiceException e2) {
            message.isUploaded = false;


            Logger2.error("RequestId", e2.getRequestId());
            Logger2.error("ErrorCode", e2.getErrorCode());
            Logger2.error("HostId", e2.getHostId());
            Logger2.error("RawMessage", e2.getRawMessage());

            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "图片上传到云端，服务端失败～", message));

            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("uploadkey", maltMediaMO.uploadkey);
            hashMap2.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap2.put("type", "ossupload");
            hashMap2.put("mediatype", "IMAGE");
            hashMap2.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "image_ossUpload" + e2.getRawMessage(), false, hashMap2);
        } catch (IOException e3) {
            // Comes from copyFile when the source cannot be read or the cache copy cannot be
            // written. This path sends no report.
            message.isUploaded = false;
            e3.printStackTrace();
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "图片上传到云端，文件读取失败～", message));

        }

        return maltMediaMO;
    }

    /**
     * Clears isUploaded first, so any early return leaves the message marked not uploaded. After
     * the same key setup, an empty or missing path posts 4444. The inner try probes the video and
     * either compresses it through VideoCropper or keeps the original; any failure there posts a
     * generic 4444 and returns. The outer try uploads the chosen file and maps each failure type
     * to its own event and report.
     */
    public MaltMediaMO uploadVideo(MaltMediaMO maltMediaMO, Message message) {
        message.isUploaded = false;
        String objectKey;
        String uploadFileKey = "";

        if (!TextUtils.isEmpty(this.keyPrefix)) {
            uploadFileKey = this.keyPrefix + AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(maltMediaMO.path);
        } else {
            uploadFileKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(maltMediaMO.path);
        }

        objectKey = uploadFileKey;
        maltMediaMO.bucketName = this.bucketName;
        maltMediaMO.objectKey = objectKey;
        maltMediaMO.endPoint = this.endPoint;
        message.media = maltMediaMO;

        if (TextUtils.isEmpty(maltMediaMO.path)) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
            return maltMediaMO;
        }

        if (!new File(maltMediaMO.path).exists()) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "视频文件不存在了～", message));
            return maltMediaMO;
        }
        long currentTimeMillis = System.currentTimeMillis();
        File file = null;
        String cropPath = null;

        try {
            try {
                VideoDetail videoDetail = MediaInfoUtils.parseVideoInfo(maltMediaMO.path);
                // With rotation 90 or 270 the stored width and height are swapped relative to the
                // display, so they are exchanged before being copied onto the media. Example: a
                // 1920x1080 stream with rotation 90 is recorded as 1080x1920.
                if (videoDetail.getRotation() == 90 || videoDetail.getRotation() == 270) {
                    int width = videoDetail.getWidth();
                    videoDetail.setWidth(videoDetail.getHeight());
                    videoDetail.setHeight(width);
                }

                // Compression runs for cropped items or when the bitrate exceeds
                // QueryLimits.LIMIT_AMOUNT. VideoCropper receives the crop range and the message
                // and returns the path to upload.
                if (maltMediaMO.isCropped() || videoDetail.getBitrateKbps() > QueryLimits.LIMIT_AMOUNT) {
                    cropPath = VideoCropper.compressImMedia(this.context, maltMediaMO, maltMediaMO.path, maltMediaMO.cropBeginTime, maltMediaMO.cropEndTime, message);
                } else {
                    cropPath = maltMediaMO.path;
                    // Dimensions are copied only when both are positive, so a failed probe keeps
                    // the values already on the media.
                    if (videoDetail.getWidth() > 0 && videoDetail.getHeight() > 0) {
                        maltMediaMO.width = videoDetail.getWidth();
                        maltMediaMO.height = videoDetail.getHeight();
                    }
                    // When no compression runs, 18 of the video's 29 budget units are committed
                    // here, and a successful upload adds 10 more below.
                    progressDone += 18;
                }

                // Cancellation returns quietly with isUploaded still false and no event.
                // uploadMedia still returns true, so uploadAll posts 8888 for this message before
                // its own cancellation check ends the loop.
                if (isCancelled()) {
                    return maltMediaMO;
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
                return maltMediaMO;
            }

            if (!TextUtils.isEmpty(cropPath)) {
                file = new File(cropPath);

                // Size in KB of the file actually uploaded, whether compressed or original.
                maltMediaMO.size = file.length() / 1024;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uploadkey", maltMediaMO.uploadkey);
                hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
                hashMap.put("videoDuration", "" + maltMediaMO.getVideoDuration());
                hashMap.put("type", "compress");
                hashMap.put("mediatype", "VIDEO");
                hashMap.put("mediaSize", maltMediaMO.size + "");
                ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "video_crop", true, hashMap);
            } else {
                // An empty path from compression posts 4444 but leaves file null, so no upload
                // happens and the method returns normally.
                EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
            }

            if (file != null) {
                currentTimeMillis = System.currentTimeMillis();

                PutObjectRequest request = new PutObjectRequest(this.bucketName, objectKey, file.getAbsolutePath());
                OSSClient client = AliyunOssUtils.createClientWithEndpoint(context, String.format("https://%s.aliyuncs.com/", this.endPoint));
                request.setProgressCallback(new OSSProgressCallback() {
                    @Override
                    public void onProgress(Object o, long l, long l2) {
                        updateProgress((PutObjectRequest) o, l, l2);
                    }

                    public void updateProgress(PutObjectRequest putObjectRequest, long j, long j2) {
                        int i = (int) (((j * 10)) / j2 + 1);
                        EventBus.getDefault().postSticky(new ChatMediaUploadEvent(progressAt(i), message));
                    }
                });
                client.putObject(request);

                // Checked after the blocking transfer: a cancelled task skips the success report,
                // the flag and the progress even though the object was stored.
                if (isCancelled()) {
                    return maltMediaMO;
                }

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uploadkey", maltMediaMO.uploadkey);
                hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
                hashMap.put("videoDuration", "" + maltMediaMO.getVideoDuration());
                hashMap.put("type", "ossupload");
                hashMap.put("mediatype", "VIDEO");
                hashMap.put("mediaSize", maltMediaMO.size + "");
                ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), "video_upload", true, hashMap);
                Logger2.info("PutObject", "UploadSuccess");
                message.isUploaded = true;
                progressDone += 10;
                EventBus.getDefault().postSticky(new ChatMediaUploadEvent(getProgress3(), message));
                // Removes the compressed copy only when its path differs from the source and
                // contains the package name, so the original video is kept.
                if (!maltMediaMO.path.equals(cropPath) && !TextUtils.isEmpty(cropPath) && cropPath.contains(ApiApplication.getAppPackageName())) {
                    file.delete();
                }
            }

        } catch (ClientException e) {
            message.isUploaded = false;
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "视频上传到云端失败～", message));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uploadkey", maltMediaMO.uploadkey);
            hashMap.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap.put("videoDuration", "" + maltMediaMO.getVideoDuration());
            hashMap.put("type", "ossupload");
            hashMap.put("mediatype", "VIDEO");
            hashMap.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), e.getMessage(), false, hashMap);
        } catch (ServiceException e2) {
            message.isUploaded = false;

            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "视频上传到云端，服务端失败～", message));

            Logger2.error("RequestId", e2.getRequestId());
            Logger2.error("ErrorCode", e2.getErrorCode());
            Logger2.error("HostId", e2.getHostId());
            Logger2.error("RawMessage", e2.getRawMessage());
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("uploadkey", maltMediaMO.uploadkey);
            hashMap2.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap2.put("videoDuration", "" + maltMediaMO.getVideoDuration());
            hashMap2.put("type", "ossupload");
            hashMap2.put("mediatype", "VIDEO");
            hashMap2.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), e2.getRawMessage(), false, hashMap2);

        } catch (Exception e3) {
            message.isUploaded = false;

            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "视频上传到云端，服务端失败～", message));
            HashMap<String, String> hashMap3 = new HashMap<>();
            hashMap3.put("uploadkey", maltMediaMO.uploadkey);
            hashMap3.put("operateDuration", "" + (System.currentTimeMillis() - currentTimeMillis));
            hashMap3.put("videoDuration", "" + maltMediaMO.getVideoDuration());
            hashMap3.put("type", "ossupload");
            hashMap3.put("mediatype", "VIDEO");
            hashMap3.put("mediaSize", maltMediaMO.size + "");
            ApiApplication.getInstance().getAliReporter().report("IM_MEDIA", ApiApplication.getUserId_2(), e3.getMessage(), false, hashMap3);

        }
        return maltMediaMO;
    }

    /**
     * Follows uploadVideo's steps, with the same probing and VideoCropper compression, but sends
     * no size or duration reports. After a successful upload it deletes the source recording as
     * well as any compressed copy. Unlike uploadVideo, it does not reset isUploaded on entry, so
     * an early return keeps whatever value the message already had.
     */
    public MaltMediaMO uploadAudio(MaltMediaMO mediaMO, Message message) {
        String objectKey;
        String uploadFileKey = "";

        if (!TextUtils.isEmpty(this.keyPrefix)) {
            uploadFileKey = this.keyPrefix + AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(mediaMO.path);
        } else {
            uploadFileKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(mediaMO.path);
        }

        objectKey = uploadFileKey;
        mediaMO.bucketName = this.bucketName;
        mediaMO.objectKey = objectKey;
        mediaMO.endPoint = this.endPoint;
        message.media = mediaMO;

        if (TextUtils.isEmpty(mediaMO.path)) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
            return mediaMO;
        }

        String cropPath = null;

        File mediaFile = new File(mediaMO.path);
        if (!mediaFile.exists()) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "视频文件不存在了～", message));
            return mediaMO;
        }

        File file = null;
        try {
            VideoDetail videoDetail = MediaInfoUtils.parseVideoInfo(mediaMO.path);
            if (videoDetail.getRotation() == 90 || videoDetail.getRotation() == 270) {
                int width = videoDetail.getWidth();
                videoDetail.setWidth(videoDetail.getHeight());
                videoDetail.setHeight(width);
            }

            if (mediaMO.isCropped() || videoDetail.getBitrateKbps() > QueryLimits.LIMIT_AMOUNT) {
                cropPath = VideoCropper.compressImMedia(this.context, mediaMO, mediaMO.path, mediaMO.cropBeginTime, mediaMO.cropEndTime, message);
            } else {
                cropPath = mediaMO.path;
                if (videoDetail.getWidth() > 0 && videoDetail.getHeight() > 0) {
                    mediaMO.width = videoDetail.getWidth();
                    mediaMO.height = videoDetail.getHeight();
                }
                progressDone += 18;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
            return mediaMO;
        }

        try {
            // Cancellation is checked between compression and upload and again after the upload.
            // Neither return posts anything.
            if (this.isCancelled()) {
                return mediaMO;
            }
            if (!TextUtils.isEmpty(cropPath)) {
                file = new File(cropPath);
            } else {
                EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", message));
            }

            if (file != null) {
                PutObjectRequest request;

                request = new PutObjectRequest(this.bucketName, objectKey, file.getAbsolutePath());
                OSSClient client = AliyunOssUtils.createClientWithEndpoint(context, String.format("https://%s.aliyuncs.com/", this.endPoint));
                request.setProgressCallback(new OSSProgressCallback() {
                    @Override
                    public void onProgress(Object o, long l, long l2) {
                        updateProgress((PutObjectRequest) o, l, l2);
                    }

                    public void updateProgress(PutObjectRequest putObjectRequest, long j, long j2) {
                        int i = (int) (((j * 10)) / j2 + 1);
                        EventBus.getDefault().postSticky(new ChatMediaUploadEvent(progressAt(i), message));
                    }
                });
                client.putObject(request);
                if (this.isCancelled()) {
                    return mediaMO;
                }
                Logger2.info("PutObject", "UploadSuccess");
                message.isUploaded = true;
                progressDone += 10;
                EventBus.getDefault().postSticky(new ChatMediaUploadEvent(getProgress3(), message));
                if (!mediaMO.path.equals(cropPath) && !TextUtils.isEmpty(cropPath) && cropPath.contains(ApiApplication.getAppPackageName())) {
                    file.delete();
                }
                // The source file itself is removed after success, unlike on the image and video
                // paths, so a later call for this item fails the existence check.
                mediaFile.delete();
            }

        } catch (ClientException e) {
            message.isUploaded = false;
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "音频上传到云端失败～", message));
        } catch (ServiceException e2) {
            message.isUploaded = false;
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "音频上传到云端，服务端失败～", message));
            Logger2.error("RequestId", e2.getRequestId());
            Logger2.error("ErrorCode", e2.getErrorCode());
            Logger2.error("HostId", e2.getHostId());
            Logger2.error("RawMessage", e2.getRawMessage());
        } catch (Exception e3) {
            message.isUploaded = false;
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "音频上传到云端，服务端失败～", message));
        }
        return mediaMO;
    }

    /**
     * Reads the source's EXIF orientation. When it is not 1, the already rotated bitmap is saved
     * as a full-quality JPEG, so ffmpeg reads upright pixels rather than the raw source. An EXIF
     * read failure falls back to compressToJpeg. The ffmpeg run is handed to the thread pool, and
     * this thread blocks on outFile until compressWithFfmpeg notifies, then returns the file it
     * stored.
     */
    public File compressImage(MaltMediaMO image, Bitmap bitmap, String dirPath, String fileName) {
        File exifFile = null;
        try {
            int attributeInt = new ExifInterface(image.path).getAttributeInt("Orientation", 1);

            if (attributeInt != 1 && bitmap != null) {
                exifFile = saveBitmapToFile(dirPath, "orientation_" + fileName, bitmap);
            }


        } catch (Exception e) {
            e.printStackTrace();
            ApiApplication.getInstance().getAliReporter().reportError("IM_MEDIA", (image != null ? image.toLogString() : "") + e.getMessage());
            return compressToJpeg(image, bitmap, 85, dirPath, fileName);
        }

        File outFile[] = {null};

        // The lock is taken before the task is queued and released only inside wait. The worker's
        // notify needs the same lock, so it cannot run before this thread waits and be missed.
        synchronized (outFile) {
            // The input is the upright copy when one was written, otherwise the original path. The
            // output is dirPath/fileName, the file compressWithFfmpeg looks up on success.
            String command[] = new String[]{"", exifFile != null ? exifFile.getAbsolutePath() : image.path, "", image.width + "" + image.height, "", "", "", dirPath + File.separator + fileName};
            ThreadPoolManager.getInstance().execute(() -> compressWithFfmpeg(command, outFile, dirPath, fileName, bitmap, image));
            try {
                //阻塞
                outFile.wait();
            } catch (InterruptedException e) {
                // On interruption the method returns whatever outFile[0] holds at that moment,
                // which is still null if the worker has not finished.
                ApiApplication.getInstance().getAliReporter().reportError("IM_MEDIA", (image != null ? image.toLogString() : "") + e.getMessage());
                e.printStackTrace();
            }
        }

        return outFile[0];
    }


    /**
     * Runs on a pool thread. Return code 0 is success: the output file is taken from
     * dirPath/fileName and the bitmap is recycled. Any other code, or an exception, falls back to
     * compressToJpeg with the same bitmap and name. The finally block notifies on every exit path,
     * which is what releases the wait in compressImage.
     */
    private void compressWithFfmpeg(@NonNull String[] command, @NonNull File[] outFile, String dirPath, String fileName, Bitmap bitmap, MaltMediaMO image) {
        try {
            try {
                int rc = com.arthenica.mobileffmpeg.FFmpeg.execute(command);
                if (rc == 0) {
                    Log.e("UploadChatMediaTask", "compressImageByFFmPeg_success" + " cyclicBarrier await, msg= " + rc);
                    outFile[0] = CommonUtils.createFile(dirPath, fileName);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                } else {
                    Config.printLastCommandOutput(4);
                    Log.e("UploadChatMediaTask", "compressImageByFFmPeg_failure" + " cyclicBarrier await, msg= " + rc);
                    outFile[0] = compressToJpeg(image, bitmap, 85, dirPath, fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ApiApplication.getInstance()
                        .getAliReporter()
                        .reportError("FEED_MEDIA_COMPRESS", image.toLogString() + e.getMessage());

                outFile[0] = compressToJpeg(image, bitmap, 85, dirPath, fileName);
            }
        } finally {
            synchronized (outFile) {
                outFile.notify();
            }
        }
    }

    /**
     * Returns null at once for a null bitmap. Non-PNG sources are encoded as JPEG at the given
     * quality into dirPath under buildFileName(path). PNG sources skip encoding and are copied
     * unchanged into the cache directory. The bitmap is recycled afterwards. Errors are reported,
     * and the method returns whatever file had been set, possibly null.
     */
    public File compressToJpeg(MaltMediaMO image, Bitmap bitmap, int quality, String dirPath, String fileName) {
        File file = null;
        if (bitmap == null) {
            return null;
        }
        try {
            if (!image.path.toLowerCase().endsWith(".png")) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);

                File fileDir = new File(dirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                file = new File(dirPath, buildFileName(image.path));
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                byteArrayOutputStream.close();

                double originalLen = new File(image.path).length();
                double compressedLen = file.length();
                // If the encoded output is not smaller, the original is copied to
                // cacheDir/fileName, which for the callers here is the same file, so the original
                // replaces it. Example: a 400 KB original that encodes to 450 KB is copied back
                // over the output. An originalLen of 0 skips the comparison.
                if (originalLen > 0 && compressedLen >= originalLen) {
                    copyFile(new File(image.path), new File(this.cacheDir, fileName));
                }
            } else {
                copyFile(new File(image.path), new File(this.cacheDir, buildFileName(image.path)));
                file = new File(this.cacheDir, buildFileName(image.path));
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApiApplication.getInstance().getAliReporter().reportError("IM_MEDIA", (image != null ? image.toLogString() : "") + e.getMessage());
        }
        return file;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into dirPath/fileName, creating the directory if
     * needed. Returns null when compress reports failure or on any exception.
     */
    public static File saveBitmapToFile(String dirPath, String fileName, Bitmap bmp) {
        File fileDir = new File(dirPath);
        try {
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(dirPath, fileName);
            FileOutputStream out = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (!isSuccess) {
                return null;
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Streams source into dest with a 1 KB buffer, overwriting dest. The loop ends when read
     * returns -1 at end of stream, or 0. Both streams are closed in finally blocks, and failures
     * propagate as IOException.
     */
    public static void copyFile(File source, File dest) throws IOException {
        int bytesRead;
        InputStream input = new FileInputStream(source);
        try {
            OutputStream output = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[1024];
                while (true) {
                    bytesRead = input.read(buf);
                    if (bytesRead <= 0) {
                        break;
                    }
                    output.write(buf, 0, bytesRead);
                }
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }

    /**
     * For an existing file, returns the Base64 of its name (NO_WRAP, with every '/' removed so the
     * result stays one path segment), then '.', then the extension, which defaults to jpg.
     * Example: a.png encodes to YS5wbmc= before the extension is appended. An empty path or a
     * nonexistent file returns the input unchanged. The name bytes use the platform default
     * charset.
     */
    public static String buildFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            String ext = CommonUtils.getFileExtension(path, "jpg");
            File file = new File(path);
            if (file.exists()) {
                String name = file.getName();
                path = name;
                try {
                    String data = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
                    String data2 = data.replace("/", "");
                    path = data2 + "." + ext;
                } catch (Exception e) {
                }
            }
        }
        return path;
    }

    /**
     * getDir creates or opens the private app directory for chat_compress. ensureDir only logs if
     * the directory is missing and cannot be made, and the path is returned either way.
     */
    public static String getCacheDir(Context context) {
        return ensureDir(context.getDir("chat_compress", Context.MODE_PRIVATE)).getAbsolutePath();
    }

    @NonNull
    private static File ensureDir(File file) {
        if (!file.exists() && !file.mkdirs()) {
            Logger2.info("directory not created -> " + file.getAbsolutePath());
        }
        return file;
    }

    /**
     * startUpload passes its first string in the constructor's endPoint position, so the empty
     * string here selects the default endpoint.
     */
    public static void uploadChatMedia(String bucketName, String prefix, @NonNull List<MaltMediaMO> medias, @NonNull List<Message> messages) {
        startUpload("", bucketName, prefix, medias, messages);
    }

    /**
     * An empty list posts 4444 with a null message and queues nothing. Otherwise the task is
     * queued as active, with eventFilter landing in the constructor's endPoint parameter.
     */
    public static void startUpload(String eventFilter, String bucketName, String prefix, @NonNull List<MaltMediaMO> medias, List<Message> messages) {
        if (medias.size() == 0) {
            EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "", null));
            return;
        }
        execute(new UploadChatMediaTask(ApiApplication.getInstance(), true, eventFilter, bucketName, prefix, medias, messages));
    }

    /**
     * Uses the im-content bucket and no key prefix.
     */
    public static void startDefaultUpload(@NonNull List<Message> messages, @NonNull List<MaltMediaMO> medias) {
        uploadChatMedia("im-content", "", medias, messages);
    }

    public static void execute(BaseTask tasks) {
        enqueue(null, tasks, true);
    }

    /**
     * Silently drops a null task, or an active task while no user is logged in. A null context
     * falls back to the application instance.
     */
    public static void enqueue(Context context, BaseTask tasks, boolean isActive) {
        if (tasks == null || (isActive && !ApiApplication.isLogin())) {
            return;
        }
        TaskIntentService.enqueue(context == null ? ApiApplication.getInstance() : context, tasks);
    }

    @Override
    public int executeStep(int t) {
        return 0;
    }

    @Override
    public void execute(int step) {
    }


    /**
     * Decodes the full image at sample size 1, then limits it to about 5,200,000 pixels by
     * dividing both sides by sqrt(pixels / 5200000). Example: 4000x3000 = 12,000,000 px gives a
     * scale of about 1.519 and 2633x1974 = 5,197,542 px. That is above 5,000,000, so the scaled
     * size is kept and compressInApp is set.
     */
    public static Bitmap scaleImage(MaltMediaMO image) {

        String path = image.path;

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            Bitmap bm = null;
            int attributeInt = exifInterface.getAttributeInt("Orientation", 1);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeFile(path, options);

            int originalWidth = bm.getWidth();
            int originalHeight = bm.getHeight();
            double scale = 1.0;

            if (originalWidth * originalHeight > 5200000) {
                scale = Math.sqrt(originalWidth * originalHeight / (double) 5200000);
            }

            int newWidth = (int) (originalWidth / scale);
            int newHeight = (int) (originalHeight / scale);

            double originalLen = new File(image.path).length();
            double newLen = newWidth * newHeight;

            if (newLen > 5000000) {
                image.width = newWidth;
                image.height = newHeight;
                image.compressInApp = true;
            } else {
                // Smaller images keep their size. compressInApp turns on when pixels per file byte
                // fall below 8000. Example: 2000x1500 px in a 512,000-byte file gives about 5.9,
                // so the image is compressed. A zero-length file leaves compression off.
                if (originalLen > 0 && newLen / originalLen < 8000) {
                    image.compressInApp = true;
                } else {
                    image.compressInApp = false;
                }
                image.width = originalWidth;
                image.height = originalHeight;
            }


            //缩放
            Matrix matrix = new Matrix();
            // The ratios are 1 unless the first branch shrank the size. The EXIF orientation then
            // adds a rotation: 6 turns 90 degrees, 3 turns 180 and 8 turns 270; any other value
            // adds none.
            float ratioX = image.width * 1.0f / originalWidth;
            float ratioY = image.height * 1.0f / originalHeight;

            matrix.postScale(ratioX, ratioY);

            if (attributeInt == 6) {
                matrix.postRotate(90);
            } else if (attributeInt == 3) {
                matrix.postRotate(180);
            } else if (attributeInt == 8) {
                matrix.postRotate(270);
            }

            Bitmap temp = Bitmap.createBitmap(bm, 0, 0, originalWidth, originalHeight, matrix, true);
            Logger2.info("UploadChatMediaTask", "check target Image:" + temp.getWidth() + "" + temp.getHeight());

            // Width and height are re-read from the result, so a 90 or 270 degree turn swaps them
            // on the media.
            image.width = temp.getWidth();
            image.height = temp.getHeight();

            // createBitmap can return the source itself when no transform applies, so the source
            // is recycled only when a new bitmap was made.
            if (!temp.equals(bm)) {
                bm.recycle();
            }

            return temp;
        } catch (Exception | OutOfMemoryError e) {
            // Any exception, including a null decode result, or an OutOfMemoryError ends in a null
            // return. The media fields may already be partly updated by then.
            e.printStackTrace();
        }
        return null;
    }
}
