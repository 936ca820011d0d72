/*
 * Cuts a span of a local video into an animated cover (WebP or GIF), uploads it to the Aliyun OSS
 * media bucket and records the bucket, object key and URL on the media's gifSurface. Callers
 * configure it through the chained setters, then execute() runs run() on the thread pool. Once
 * media is set, logger and barrier are used unconditionally, so both must be set before execute.
 * generate() picks FFmpeg or the Qiniu composer, and each of its branches, success or failure,
 * ends in barrier.await, so the task reaches the shared barrier even when no cover is made.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.FileUtils2;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class CoverGifUploadTask implements Runnable {
    private Context context;
    private CyclicBarrierHelper barrier;
    private OnGifUploadListener listener;
    private MaltMediaMO media;
    private PublishTraceReporter logger;

    /**
     * Stays false until readFfmpegConfig is called, so a task built without that call always takes
     * the Qiniu path.
     */
    private boolean useFfmpeg;
    /**
     * Read once from the global config, defaulting to true; it only chooses WebP over GIF on the
     * FFmpeg path, because the Qiniu path always writes a GIF.
     */
    private boolean supportWebp;

    public CoverGifUploadTask(Context context) {
        this.context = context;

        // 是否支持生成webp
        supportWebp = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_support_webp", true);
    }

    /**
     * Reads the FFmpeg switch from the global config, defaulting to true; call it before execute
     * for FFmpeg to be used at all.
     */
    public CoverGifUploadTask readFfmpegConfig(boolean notBatchPublish) {
        useFfmpeg = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);

        return this;
    }

    public CoverGifUploadTask setLogger(PublishTraceReporter logger) {
        this.logger = logger;
        return this;
    }

    public CoverGifUploadTask setBarrier(CyclicBarrierHelper barrier) {
        this.barrier = barrier;

        return this;
    }

    public CoverGifUploadTask setMedia(MaltMediaMO media) {
        this.media = media;

        return this;
    }

    public CoverGifUploadTask setListener(OnGifUploadListener listener) {
        this.listener = listener;

        return this;
    }

    /**
     * Queues this task on the shared ThreadPoolManager, so generation and the blocking OSS upload
     * do not run on the caller's thread.
     */
    public void execute() {
        ThreadPoolManager.getInstance().execute(this);
    }

    @Override
    public void run() {
        // With null media nothing is generated and barrier.await is not reached from here.
        if (media != null) {
            logger.appendTrace("generateAndUploadGif: start, oriFile=" + media.path + ", exists=" + CommonUtils.fileExists(media.path) + ", cacheFile=" + media.cachePath + ", exists=" + CommonUtils.fileExists(media.cachePath));

            generate();
        }
    }

    private void generate() {
        if (useFfmpeg) {
            // FFmpeg生成gif文件
            generateByFfmpeg(media);
        } else {
            // 七牛云生成gif文件
            generateByQn(media);
        }
    }

    private void generateByFfmpeg(MaltMediaMO media) {
        String filePath = media != null ? media.path : "";
        if (media == null || TextUtils.isEmpty(filePath)) {
            logger.appendTrace("generateGifByFFmpeg: video is null");
            barrier.await();
            return;
        }

        // When the original video is gone, the cached copy is used as the source; with neither
        // present, the method logs, reaches the barrier and returns.
        if (!CommonUtils.fileExists(filePath)) {
            logger.appendTrace("generateGifByFFmpeg: video is not exists=" + filePath);

            // 原始文件不存在的，验证是否已经有cache
            if (CommonUtils.fileExists(media.cachePath)) {
                filePath = media.cachePath;

                logger.appendTrace("generateGifByFFmpeg: cache is exists=" + media.cachePath);
            } else {
                logger.appendTrace("generateGifByFFmpeg: cache is not exists");
                barrier.await();
                return;
            }
        }

        // gifSurface supplies the start (ms), span, size and frame count for the cover, so without
        // it nothing can be rendered.
        if (media.gifSurface == null) {
            logger.appendTrace("generateGifByFFmpeg: gifSurface is null, " + filePath);
            barrier.await();
            return;
        }

        if (supportWebp) {
            generateWebp(media, filePath);
        } else {
            generateGif(media, filePath);
        }
    }

    private void generateWebp(MaltMediaMO media, String finalVideoPath) {

        media.gifSurface.surfaceType = MediumTypeEnum.WEBP.name;
        // The output file is named by the current millisecond in the back_compress directory;
        // storing it on gifSurface is how uploadGif finds the file.
        media.gifSurface.localPath = UploadUtil.getDirPath(context, "back_compress") + File.separator + (System.currentTimeMillis() + "");

        // FFmpeg takes the start in seconds while gifSurface.start is in milliseconds, e.g. 2500
        // becomes 2.5f.
        runWebpCommand(finalVideoPath,
                (float) (media.gifSurface.start / 1000.0),
                media.gifSurface.timeSpan,
                media.gifSurface.width,
                media.gifSurface.height,
                media.gifSurface.frameCount,
                media.gifSurface.localPath);
    }

    private void generateGif(MaltMediaMO media, String finalVideoPath) {
        media.gifSurface.surfaceType = MediumTypeEnum.GIF.name;
        media.gifSurface.localPath = UploadUtil.getDirPath(context, "back_compress") + File.separator + (System.currentTimeMillis() + "_cover.gif");

        String[] command = buildGifCommand(finalVideoPath,
                (float) (media.gifSurface.start / 1000.0),
                media.gifSurface.timeSpan,
                media.gifSurface.width + "" + media.gifSurface.height,
                media.gifSurface.frameCount,
                media.gifSurface.localPath);

        logger.appendTrace("generateTypeGif: start generate gif, command=" + Arrays.toString(command) + ", video=" + GsonUtils.toJson(media.gifSurface));

        //执行FFmpeg命令
        long start = SystemClock.elapsedRealtime();
        // The finally block makes success, a non-zero exit code and an exception each reach the
        // barrier exactly once. Because uploadGif runs before that, the URL is already on
        // gifSurface when the barrier is reached.
        try {
            int command_result = FFmpeg.execute(command);
            logger.appendTrace("generateTypeGif result=" + command_result);

            if (command_result == 0) {
                logger.appendTrace("generateTypeGif onSuccess(cost=" + (SystemClock.elapsedRealtime() - start) + ")=" + command_result);

                uploadGif();
            } else {
                // On a non-zero exit code, FFmpeg's last output is dumped to the log and no upload
                // is attempted.
                Config.printLastCommandOutput(4);
                logger.appendTrace("generateTypeGif onFailure msg= " + command_result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.appendTrace("generateTypeGif, onException: " + e.getMessage());
        } finally {
            logger.appendTrace("generateTypeGif await");
            barrier.await();
            logger.appendTrace("generateTypeGif onFinish");
        }
    }

    private void generateByQn(MaltMediaMO media) {
        String filePath = media != null ? media.path : "";
        if (media == null || TextUtils.isEmpty(filePath)) {
            logger.appendTrace("generateGifByQN: video is null");
            barrier.await();
            return;
        }

        if (!CommonUtils.fileExists(filePath)) {
            logger.appendTrace("generateGifByQN: video is not exists=" + filePath);

            // 原始文件不存在的，验证是否已经有cache
            if (CommonUtils.fileExists(media.cachePath)) {
                filePath = media.cachePath;

                logger.appendTrace("generateGifByQN: cache is exists=" + media.cachePath);
            } else {
                logger.appendTrace("generateGifByQN: cache is not exists");
                barrier.await();
                return;
            }
        }

        if (media.gifSurface == null) {
            logger.appendTrace("generateGifByQN: gifSurface is null, " + filePath);
            barrier.await();
            return;
        }

        final long startTime = SystemClock.elapsedRealtime();
        media.gifSurface.localPath = UploadUtil.getDirPath(context, "back_compress") + File.separator + (System.currentTimeMillis() + "_qn_cover.gif");
        logger.appendTrace("generateGifByQN: start generate gif=" + GsonUtils.toJson(media.gifSurface));

        PLShortVideoComposer plShortVideoComposer = new PLShortVideoComposer(context);
        // Qiniu works in milliseconds, so the end is start + timeSpan * 1000, e.g. start 2500 and
        // timeSpan 3 give 5500. The call is asynchronous, so the barrier is reached in the
        // listener callbacks, not after this statement.
        plShortVideoComposer.extractVideoToGIF(
                filePath,                           //srcPath,
                (long) media.gifSurface.start,      //startTimeMs,
                (long) (media.gifSurface.start + media.gifSurface.timeSpan * 1000.0F), //endTimeMs,
                media.gifSurface.frameCount,        //framesPerSecond,
                media.gifSurface.width,             //gifWidth,
                media.gifSurface.height,            //gifHeight,
                media.gifSurface.frameCount,        //loopCount,
                false,			                    //reverse,
                media.gifSurface.localPath,         //dstPath
                new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(final String outPutPath)
                    {
                        long cost = SystemClock.elapsedRealtime() - startTime;
                        logger.appendTrace("generateGifByQN: onSaveVideoSuccess cost=" + cost + ", path=" + media.gifSurface.localPath);

                        // The upload runs synchronously inside the success callback, before the
                        // await.
                        uploadGif();

                        logger.appendTrace("generateGifByQN uploadGif finish await");
                        barrier.await();
                        logger.appendTrace("generateGifByQN uploadGif finish start");
                    }

                    // On failure or cancel nothing is uploaded; the callback only logs and reaches
                    // the barrier so the task still completes.
                    @Override
                    public void onSaveVideoFailed(int errorCode)
                    {
                        Logger2.error("UploadPhotoTask", "generateGifByQN: onSaveVideoFailed path=" + media.gifSurface.localPath + ",msg=" + errorCode);

                        logger.appendTrace("generateGifByQN: onSaveVideoFailed cyclicBarrier await, path=" + media.gifSurface.localPath + ", msg=" + errorCode);
                        barrier.await();
                        logger.appendTrace("generateGifByQN: onSaveVideoFailed cyclicBarrier start");
                    }

                    @Override
                    public void onSaveVideoCanceled()
                    {
                        Logger2.error("UploadPhotoTask", "generateGifByQN: onSaveVideoCanceled path=" + media.gifSurface.localPath);

                        logger.appendTrace("generateGifByQN: onSaveVideoCanceled cyclicBarrier await, path=" + media.gifSurface.localPath);
                        barrier.await();
                        logger.appendTrace("generateGifByQN: onSaveVideoCanceled cyclicBarrier start");
                    }

                    @Override
                    public void onProgressUpdate(float percentage) {
                        Logger2.debug("UploadPhotoTask", "generateGifByQN: onProgressUpdate=" + percentage);
                    }
                }
        );
    }

    //生成图片命令
    private String[] buildGifCommand(String finalVideoPath, float gifStart, float gifSpan, String gifSize, int giffps, String outPath) {
        float gifStartTime = gifStart;
        // Places the video path, start in seconds, span, size string, frame rate and output path
        // at their positions among the fixed entries of the FFmpeg argument array.
        return new String[]{"", finalVideoPath, "", gifStartTime + "", "", gifSpan + "", "", gifSize + "", "",
                giffps + "", "", "", "" + outPath};
    }

    private void runWebpCommand(String finalVideoPath, float gifStart, float gifSpan, int w, int h, int fps, String outPath) {
        // The width, height and frame rate are joined into a single entry, and the output path
        // sits second to last.
        String cmd[] = {"", String.valueOf(finalVideoPath), "", "", "", gifStart + "", "", gifSpan + "", "", "", "", "", "",
                w + "" + h + "" + fps, "", outPath, ""};
        try {
            logger.appendTrace("generateWbpCommand command=" + Arrays.toString(cmd));

            int command_result = FFmpeg.execute(cmd);
            logger.appendTrace("generateWbpCommand result=" + command_result);

            // Success, a non-zero exit code and an exception each call barrier.await once, and on
            // success the upload finishes first.
            if (command_result == 0) {
                uploadGif();

                logger.appendTrace("generateWbpCommand FFmpeg success cyclicBarrier await");
                barrier.await();
                logger.appendTrace("generateWbpCommand FFmpeg success cyclicBarrier start");
            } else {
                Config.printLastCommandOutput(4);
                logger.appendTrace("generateWbpCommand FFmpeg onFailure cyclicBarrier await, msg= " + command_result);
                barrier.await();
                logger.appendTrace("generateWbpCommand FFmpeg onFailure cyclicBarrier start");
            }
        } catch (Exception e) {
            e.printStackTrace();

            logger.appendTrace("generateWbpCommand FFmpeg Exception cyclicBarrier await, msg= " + e.getMessage());
            barrier.await();
            logger.appendTrace("generateWbpCommand FFmpeg cyclicBarrier start");
        }
    }

    private void uploadGif() {
        File file = CommonUtils.getFile(media.gifSurface.localPath);

        if (media != null && media.gifSurface != null && !TextUtils.isEmpty(media.gifSurface.localPath) && file != null && file.exists()) {
            // The object key is a freshly generated key plus the extension of the local file.
            String key = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(media.gifSurface.localPath);

            try {
                logger.appendTrace("uploadGif: start upload=" + media.gifSurface.localPath);
                long start = SystemClock.elapsedRealtime();

                // 构造上传请求。
                PutObjectRequest put = new PutObjectRequest(AliyunOssUtils.mediaBucket, key, media.gifSurface.localPath);

                // 上传之前生成OSSClient。
                OSSClient oss = AliyunOssUtils.createClient(context);

                AtomicInteger uploadProgress = new AtomicInteger();
                put.setProgressCallback((request, currentSize, totalSize) -> reportProgress(uploadProgress, request, currentSize, totalSize));

                // 同步上传。
                PutObjectResult result = oss.putObject(put);
                // 存储桶名称
                media.gifSurface.bucketName = AliyunOssUtils.mediaBucket;
                // 存储的路径
                media.gifSurface.objectKey = key;
                // The public URL is mediaEndpoint with the key appended.
                media.gifSurface.url = AliyunOssUtils.mediaEndpoint + key;
                logger.appendTrace("uploadGif: success(cost=" + (SystemClock.elapsedRealtime() - start) + ") ETag=" + result.getETag() + ", RequestId=" + result.getRequestId() + ", url=" + media.gifSurface.url);

                if (listener != null) {
                    listener.onUploadSuccess(media);
                }

                // 上传成功就删除本地图片文件
                File uploadFile = new File(media.gifSurface.localPath);
                if (uploadFile.exists()) {
                    boolean result1 = uploadFile.delete();

                    logger.appendTrace("uploadGif: success and delete(" + result1 + ")=" + media.gifSurface.localPath);
                }
            } catch (ClientException | ServiceException e) {
                logger.appendTrace("uploadGif: upload fail msg=" + e.getMessage() + ", path=" + media.gifSurface.localPath);
                e.printStackTrace();
            }
        } else {
            logger.appendTrace("uploadGif fail, " + file);
        }
    }

    /**
     * Maps bytes sent to a coarse step from 1 to 11 and logs only when the step changes, e.g. 450
     * of 1000 bytes gives 450*10/1000 + 1 = 5.
     */
    private static void reportProgress(AtomicInteger uploadProgress, PutObjectRequest request, long currentSize, long totalSize) {
        int progress = (int) ((currentSize * 10 / totalSize) + 1);
        if (uploadProgress.get() != progress) {
            uploadProgress.set(progress);

            Logger2.debug("UploadPhotoTask", Thread.currentThread() + ":uploadGif onProgress=" + progress);
        }
    }

    /**
     * Called once per successful upload, on the thread that ran the upload, after gifSurface holds
     * the bucket, key and URL.
     */
    public interface OnGifUploadListener {
        void onUploadSuccess(MaltMediaMO media);
    }
}
