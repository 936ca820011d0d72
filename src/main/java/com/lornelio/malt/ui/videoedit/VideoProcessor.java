/*
 * Prepares a local video for upload and returns the path of the file to send, writing the final
 * width and height into the media object. It first trims the clip if a valid time range is given.
 * It then either keeps the file unchanged or transcodes it down to fit a bounding box. Trimming
 * and transcoding both finish through listener callbacks, so the calling thread blocks on a
 * monitor until a callback or a 12-minute timer wakes it. Progress and errors are posted to
 * EventBus as HomeworkEvent objects. The static trimmer and transcoder let cancelActive stop the
 * latest jobs, and each new compression calls it first.
 */
package com.lornelio.malt.ui.videoedit;

import android.content.Context;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.upload.media.MediaInfoUtils;
import com.lornelio.record.utils.AudioConfig;
import com.solnorio.android.common.Logger2;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VideoProcessor {

    /**
     * Replaced by each trimming call and never cleared, so cancelActive may act on a job that has
     * already finished.
     */
    static PLShortVideoTrimmer trimmer;
    static PLShortVideoTranscoder transcoder;

    /**
     * Uses a 1280 by 1280 box, so the longer side of a transcoded video is at most 1280.
     */
    public static String compressVideo(final Context context, final MaltMediaMO media, String path, long startTime, long endTime) throws Exception {
        return compressVideoToSize(context, media, path, startTime, endTime, 1280, 1280);
    }

    /**
     * 视频压缩到指定尺寸
     *
     * @param srcPath  视频路径
     * @param newWidth 新视频最大宽度
     */
    private static String compressVideoToSize(Context ctx, final MaltMediaMO media, String srcPath, long startTime, long endTime, int newWidth, int newHeight) throws Exception {
        // Stops any earlier job before the static fields are overwritten by this one.
        cancelActive();

        // A missing source throws, while a failed, cancelled or timed-out trim returns "".
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) {
            throw new Exception("file not exist -> " + srcPath);
        }

        // One-element arrays let the anonymous listeners update these values; lastProgress
        // throttles progress posts for whichever stage is running.
        final float[] lastProgress = {0};
        final float[] currentProgress = {0, 0};

        final String compressFolder = MediaUploadTask.getCompressCacheDir(ctx) + "/";

        String path;
        // This thread holds notify from here on; the later notify.wait() releases it so the
        // transcode callbacks can enter their synchronized blocks.
        final Object notify = new Object();
        synchronized (notify) {

            // Input for the second stage: the trimmed file, srcPath when there is no trim, or ""
            // after a failure, cancel or timeout.
            String[] tmpVideoPath = new String[1];

            Object lockTrimmer = new Object();
            long start = System.currentTimeMillis();
            // For example, 0 to 5000 trims the clip, while endTime 0 or endTime not after
            // startTime skips trimming.
            if (endTime > 0 && endTime > startTime) {

                final Timer trimTimer = new Timer();

                // The lock is held from before trim() until wait() releases it, so a callback
                // cannot notify before this thread is waiting.
                synchronized (lockTrimmer) {

                    String trimPath = compressFolder + System.currentTimeMillis() + ".mp4";

                    trimmer = new PLShortVideoTrimmer(ctx, srcPath, trimPath);
                    trimmer.trim(startTime,
                            endTime,
                            PLShortVideoTrimmer.TRIM_MODE.ACCURATE,
                            new PLVideoSaveListener() {

                                @Override
                                public void onSaveVideoSuccess(String tPath) {
                                    // Stores trimPath, not the callback's argument, as the next
                                    // stage's input.
                                    tmpVideoPath[0] = trimPath;
                                    synchronized (lockTrimmer) {
                                        lockTrimmer.notify();
                                    }
                                    EventBus.getDefault().post(new HomeworkEvent(MediaUploadTask.addProgress(9)));
                                }

                                @Override
                                public void onSaveVideoFailed(int errorCode) {
                                    tmpVideoPath[0] = "";
                                    ApiApplication.getInstance().getAliReporter().logEvent("FEED_MEDIA_COMPRESS", (media != null ? media.toLogString() : "") + "\r\nqiniu_crop\r\nerrorStatus=" + errorCode + "视频裁剪失败～");
                                    EventBus.getDefault().post(new HomeworkEvent(4444, "视频裁剪失败～"));
                                    synchronized (lockTrimmer) {
                                        lockTrimmer.notify();
                                    }
                                }

                                @Override
                                public void onSaveVideoCanceled() {
                                    tmpVideoPath[0] = "";
                                    EventBus.getDefault().post(new HomeworkEvent(4444, "视频裁剪取消～"));
                                    synchronized (lockTrimmer) {
                                        lockTrimmer.notify();
                                    }
                                }

                                @Override
                                public void onProgressUpdate(float percentage) {
                                    // Throttles posts: 0.305 after 0.30 is skipped, while 0.31 or
                                    // exactly 1 is posted. The first posted update cancels the
                                    // timer, so the timeout only covers the wait for the first
                                    // progress report.
                                    if (percentage == 1 || percentage - lastProgress[0] >= 0.01) {
                                        currentProgress[0] = percentage;
                                        Logger2.log("onProgressUpdate", "trim -> " + percentage);
                                        // Scales 0..1 trim progress to 0..9 before handing it to
                                        // MediaUploadTask.getProgressWithFraction.
                                        EventBus.getDefault().post(new HomeworkEvent(MediaUploadTask.getProgressWithFraction(9f * percentage)));
                                        lastProgress[0] = percentage;
                                        trimTimer.cancel();
                                    }
                                }
                            });

                    try {
                    // 720000 ms is 12 minutes. schedule throws IllegalStateException on a timer
                    // that a progress update has already cancelled; that exception is ignored so
                    // the wait still happens.
                    trimTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            tmpVideoPath[0] = "";
                            ApiApplication.getInstance().getAliReporter().logEvent("FEED_MEDIA_COMPRESS", (media != null ? media.toLogString() : "") + "视频裁剪超时～");
                            EventBus.getDefault().post(new HomeworkEvent(4444, "视频裁剪超时～"));
                            trimmer.cancelTrim();
                            synchronized (lockTrimmer) {
                                lockTrimmer.notify();
                            }
                        }
                    }, 720000L);
                    } catch (IllegalStateException ignored) {
                    }
                    try {
                        // Returns after a success, failure or cancel callback or after the timeout
                        // task; an interrupt is only printed.
                        lockTrimmer.wait();
                        trimTimer.cancel();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Without trimming, the source is used directly and the trim stage's 9 progress
                // points are credited at once.
                tmpVideoPath[0] = srcPath;
                EventBus.getDefault().post(new HomeworkEvent(MediaUploadTask.addProgress(9)));
            }

            // Probes media.path, the original media, not the trimmed file.
            VideoDetail videoDetail = MediaInfoUtils.parseVideoInfo(media.path);
            if (TextUtils.isEmpty(tmpVideoPath[0]))
                return "";
            // Transcoding is skipped only for an untrimmed H.264 video whose bitrate is within
            // QueryLimits.LIMIT_AMOUNT. Trimmed clips, a null probe or any other codec always go
            // through the transcoder.
            if (videoDetail != null && videoDetail.isH264() && (endTime <= 0 || endTime <= startTime) && videoDetail.getBitrateKbps() <= QueryLimits.LIMIT_AMOUNT) {
                // Swaps the dimensions for rotated video so they give the displayed shape; for
                // example, 1920x1080 at 90 degrees becomes 1080x1920.
                if (videoDetail.getRotation() == 90 || videoDetail.getRotation() == 270) {
                    int w = videoDetail.getWidth();
                    videoDetail.setWidth(videoDetail.getHeight());
                    videoDetail.setHeight(w);
                }
                media.width = videoDetail.getWidth();
                media.height = videoDetail.getHeight();
                path = tmpVideoPath[0];
            } else {

                // Restarts throttling so the transcode's first small percentages are not compared
                // against the trim's final value.
                lastProgress[0] = 0;

                String tmpPath = tmpVideoPath[0];

                String[] resultVideoPath = new String[1];
                String compressPath = compressFolder + System.currentTimeMillis() + ".mp4";

                transcoder = new PLShortVideoTranscoder(ctx, tmpPath, compressPath);

                int srcWidth = transcoder.getSrcWidth();
                int srcHeight = transcoder.getSrcHeight();

                int dstWidth = srcWidth;
                int dstHeight = srcHeight;

                // Scales by the larger overshoot to keep the aspect ratio and never upscales. For
                // 1000x1500, the ratio is max(0.781, 1.172) = 1.172, giving ceil 854 by 1280,
                // which is rounded down to 852 by 1280. For 1920x1080, the ratio is 1.5, giving
                // 1280x720.
                if (srcWidth > newWidth || srcHeight > newHeight) {
                    float ratio = Math.max((float) srcWidth / newWidth, (float) srcHeight / newHeight);
                    dstWidth = (int) Math.ceil((float) srcWidth / ratio);
                    dstHeight = (int) Math.ceil((float) srcHeight / ratio);

                    int yushuWidth = dstWidth % 4;
                    dstWidth = dstWidth - yushuWidth; //确保是4的倍数

                    int yushuHeight = dstHeight % 4;
                    dstHeight = dstHeight - yushuHeight;
                }

                final int finalWidth = dstWidth;
                final int finalHeight = dstHeight;
                final Timer transcodeTimer = new Timer();
                // The bitrate preset comes from getPresetValue; width and height are the 4-aligned
                // values computed above.
                transcoder.transcode(dstWidth, dstHeight, getPresetValue(7), new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String s) {

                        // The reported time runs from before trimming, so it covers both stages.
                        long dt = (videoDetail != null) ? videoDetail.getDurationMs() : 0;
                        long ct = System.currentTimeMillis() - start;
                        ApiApplication.getInstance().getAliReporter().reportLog("FEED_MEDIA_COMPRESS", ApiApplication.getCurrentUserId(), "qiniu_compress\r\ndurationMs=" + dt + "\r\ncompressTime=" + ct, true);
                        EventBus.getDefault().post(new HomeworkEvent(MediaUploadTask.addProgress(9)));

                        // Prefers dimensions probed from the output; if that fails, it uses the
                        // requested size, swapped for 90 or 270 degree rotation.
                        VideoDetail resultDetail = MediaInfoUtils.parseVideoInfo(s);
                        if (resultDetail != null) {
                            media.width = resultDetail.getWidth();
                            media.height = resultDetail.getHeight();
                        } else {

                            if (videoDetail != null && (videoDetail.getRotation() == 90 || videoDetail.getRotation() == 270)) {
                                media.width = finalHeight;
                                media.height = finalWidth;
                            } else {
                                media.width = finalWidth;
                                media.height = finalHeight;
                            }
                        }
                        resultVideoPath[0] = s;
                        transcoder.cancelTranscode();
                        synchronized (notify) {
                            notify.notify();
                        }
                    }

                    @Override
                    public void onSaveVideoFailed(int i) {
                        ApiApplication.getInstance().getAliReporter().logEvent("FEED_MEDIA_COMPRESS", (media != null ? media.toLogString() : "") + "\r\nqiniu_compress\r\nerrorStatus=" + i + "视频压缩失败～");
                        EventBus.getDefault().post(new HomeworkEvent(4444, "视频压缩失败～"));
                        synchronized (notify) {
                            notify.notify();
                        }
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                        EventBus.getDefault().post(new HomeworkEvent(4444, "视频压缩取消～"));
                        synchronized (notify) {
                            notify.notify();
                        }
                    }

                    @Override
                    public void onProgressUpdate(float percentage) {
                        if (percentage == 1 || percentage - lastProgress[0] >= 0.01) {
                            currentProgress[1] = percentage;
                            Logger2.log("onProgressUpdate", "progress -> " + percentage);
                            EventBus.getDefault().post(new HomeworkEvent(MediaUploadTask.getProgressWithFraction(9f * percentage)));
                            lastProgress[0] = percentage;
                            transcodeTimer.cancel();
                        }
                    }
                });

                try {
                // The same 12-minute timer as the trim stage; notifyAll wakes the waiting thread
                // with the result path still null.
                transcodeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        tmpVideoPath[0] = "";
                        ApiApplication.getInstance().getAliReporter().logEvent("FEED_MEDIA_COMPRESS", (media != null ? media.toLogString() : "") + "视频压缩超时～");
                        EventBus.getDefault().post(new HomeworkEvent(4444, "视频压缩超时～"));
                        transcoder.cancelTranscode();
                        synchronized (notify) {
                            notify.notifyAll();
                        }
                    }
                }, 720000L);
                } catch (IllegalStateException ignored) {
                }
                try {
                    // Releases notify, which has been held since the outer synchronized block,
                    // until a transcode callback or the timer signals.
                    notify.wait();
                    transcodeTimer.cancel();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                path = resultVideoPath[0];
            }
        }

        return path;
    }

    /**
     * Synchronized on the class; any Throwable from the library is swallowed so a failed cancel
     * never stops a new compression from starting.
     */
    public static synchronized void cancelActive() {
        try {
            if (trimmer != null) {
                trimmer.cancelTrim();
            }
            if (transcoder != null) {
                transcoder.cancelTranscode();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A plain lookup into AudioConfig.BITRATES, so an index outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int getPresetValue(int index) {
        return AudioConfig.BITRATES[index];
    }
}
