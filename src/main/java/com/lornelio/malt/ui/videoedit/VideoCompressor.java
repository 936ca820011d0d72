/*
 * Re-encodes a local video with the Tencent UGC editor before it is uploaded, and blocks the
 * calling thread until a result is ready. The public overloads all call compressVideoInternal with
 * a 1280x1280 bound. That method returns the source path unchanged for original media, or for
 * H.264 files that need no cut and whose bitrate is within the limit. Otherwise it starts
 * generateVideo and waits on a monitor, which is woken by the completion listener, a 720-second
 * timeout task or a stall-check task. The static editor and timer fields are shared by every call,
 * so each call first runs releaseEditor.
 */
package com.lornelio.malt.ui.videoedit;

import android.content.Context;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.events.ChatMediaUploadEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.ForeUploadEvent;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.UploadChatMediaTask;
import com.lornelio.malt.tasks.taskimpl.FeedUploadTask;
import com.lornelio.malt.tasks.taskimpl.ForeUploadTask;
import com.lornelio.malt.tasks.taskimpl.PublishTraceReporter;
import com.lornelio.malt.tasks.taskimpl.UploadUtil;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.ui.videoedit.crop.VideoCropper;
import com.lornelio.malt.upload.media.MediaInfoUtils;
import com.solnorio.android.common.Logger2;
import com.ixderia.module_im.client.message.Message;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCompressor {

    /**
     * Static so the listener, both timer tasks and releaseEditor act on the same editor instance;
     * it is set to null after release.
     */
    private static TXVideoEditer editor;

    /**
     * Last progress value seen by the stall-check task, which compares it with the latest value
     * from the listener to detect a stall.
     */
    private static float progress;
    /**
     * Time of the last progress change seen by the stall-check task; a stall is reported once it
     * is 50 seconds old.
     */
    private static long lastProgressTime;
    /**
     * Static, unlike the per-call timeout timer, so releaseEditor can cancel it from outside a
     * running compression.
     */
    private static Timer stuckTimer;

    /**
     * Passes no chat message and no trace reporter; null reporters make every trace call a no-op.
     */
    public static String compressVideo(Context context, FeedInfo feedInfo, MaltMediaMO maltMediaMO, String filePath, long startTimeMs, long endTimeMs, String userId, boolean reCrop, int source) throws Exception {
        return compressVideoInternal(context, feedInfo, maltMediaMO, filePath, startTimeMs, endTimeMs, 1280, 1280, userId, reCrop, source, null, null);
    }

    public static String compressVideo(Context context, FeedInfo feedInfo, MaltMediaMO maltMediaMO, String filePath, long startTimeMs, long endTimeMs, String userId, boolean reCrop, int source, PublishTraceReporter traceReporter) throws Exception {
        return compressVideoInternal(context, feedInfo, maltMediaMO, filePath, startTimeMs, endTimeMs, 1280, 1280, userId, reCrop, source, null, traceReporter);
    }

    /**
     * feedInfo is null here, so no PublishStatistics are written; msg is attached to the
     * ChatMediaUploadEvent posted for source 2.
     */
    public static String compressVideo(Context context, MaltMediaMO maltMediaMO, String filePath, long startTimeMs, long endTimeMs, String userId, boolean reCrop, int source, Message msg) throws Exception {
        return compressVideoInternal(context, null, maltMediaMO, filePath, startTimeMs, endTimeMs, 1280, 1280, userId, reCrop, source, msg, null);
    }

    /**
     * 上报异常
     *
     * @param tag           统计分类
     * @param exceptionName 异常的名称
     * @param memo          异常的备注
     */
    private static void reportCompress(PublishTraceReporter traceReporter,
                                       PublishStatistics statistics,
                                       String tag,
                                       String exceptionName,
                                       String memo) {
        // The trace entry joins the name and memo with an underscore, e.g.
        // "tencent_crop_timeout_(cost=...)".
        if (traceReporter != null) {
            traceReporter.appendTrace(exceptionName + "_" + memo);
        }
        // Statistics record the error name under the tag passed in, such as "client" or
        // "compress".
        if (statistics != null) {
            statistics.setErrorTypes(tag, exceptionName);
        }
    }

    /**
     * 输出压缩信息日志
     */
    private static void logCompress(PublishTraceReporter traceReporter, String exception) {
        // Writes only to the trace, never to statistics, so it is used for informational steps
        // rather than errors.
        if (traceReporter != null) {
            traceReporter.appendTrace(exception);
        }
    }

    /**
     * 压缩视频
     */
    private static String compressVideoInternal(Context context,
                                                FeedInfo feedInfo,
                                                MaltMediaMO maltMediaMO,
                                                String filePath,
                                                long startTimeMs,
                                                long endTimeMs,
                                                int width,
                                                int height,
                                                String userId,
                                                boolean reCrop,
                                                int source,
                                                Message msg,
                                                PublishTraceReporter traceReporter) throws Exception {
        // Only feed uploads carry statistics; chat uploads reach here with a null feedInfo.
        PublishStatistics statistics = feedInfo != null ? feedInfo.mPublishStatistics : null;
        // Resets shared state left by an earlier call so the stall check does not start from a
        // stale progress value.
        progress = 0f;
        releaseEditor();
        // A missing or empty path is reported and thrown before any progress event is posted.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            reportCompress(traceReporter, statistics, "client", "tencent_compressFeed_file_not_exists", filePath);
            throw new Exception("tencent_compressFeed_file_not_exists");
        }
        // Original media skips encoding and moves the progress bar forward by the whole 18-point
        // compression share at once. A source other than 0, 1 or 2 posts no event.
        if (maltMediaMO.isOriginal()) {
            if (source == 0) {
                EventBus.getDefault().postSticky(new FeedBarEvent(1, FeedUploadTask.advanceProgress(18)).growthAlbum(feedInfo));
            } else if (source == 1) {
                EventBus.getDefault().postSticky(new HomeworkEvent(MediaUploadTask.addProgress(18)));
                EventBus.getDefault().post(new ForeUploadEvent(ForeUploadTask.advanceProgress(18)));
            } else if (source == 2) {
                EventBus.getDefault().postSticky(new HomeworkEvent(UploadChatMediaTask.addProgress(18)));
            }
            logCompress(traceReporter, "tencent_compressFeed_hasCompressed4Feed: source=" + source + ", file=" + filePath);
            return filePath;
        }
        maltMediaMO.compressTool = "tencent_video_crop";
        if (statistics != null) {
            statistics.setCompressType("tencent");
        }
        // Single-element arrays let the anonymous listener and timer tasks change values that the
        // enclosing method also reads.
        final float[] cp = new float[]{0};
        final float[] progresses = new float[]{0, 0};//[1] 为最近一次的进度
        final PublishStatistics finalStatistics = statistics;
        String dir = UploadUtil.getDirPath(context, "back_compress");
        StringBuilder filename = new StringBuilder();
        filename.append(dir).append("/");
        // The monitor is held from the synchronized block below until wait() releases it. Because
        // the listener and timer tasks must take the same lock before they notify, none of their
        // notifications can happen before the wait begins.
        final Object waitObject = new Object();
        final String[] result = new String[1];
        VideoDetail detail = null;
        int distWidth = width, distHeight = height;
        synchronized (waitObject) {
            String originFilePath = filePath;
            // Media info that has already been parsed is reused only when filePath is the media's
            // own path; a different file is parsed again.
            if (TextUtils.equals(maltMediaMO.path, filePath)) {
                detail = MediaInfoUtils.getOrParseVideoInfo(maltMediaMO);
            } else {
                detail = MediaInfoUtils.parseVideoInfo(filePath);
                if (detail != null) {
                    detail.swapWidthHeight();
                }
            }
            // Source dimensions are stored on the media first, so the skip path below returns with
            // accurate width and height.
            if (detail != null) {
                maltMediaMO.width = detail.getWidth();
                maltMediaMO.height = detail.getHeight();
            }
            if (shouldSkipCompress(startTimeMs, endTimeMs, detail)) {
                // Unlike the original-media branch, every source other than 0 posts HomeworkEvent
                // and ForeUploadEvent here, including source 2.
                if (source == 0) {
                    EventBus.getDefault().postSticky(new FeedBarEvent(1, FeedUploadTask.advanceProgress(18)).growthAlbum(feedInfo));
                } else {
                    EventBus.getDefault().postSticky(new HomeworkEvent(MediaUploadTask.addProgress(18)));
                    EventBus.getDefault().post(new ForeUploadEvent(ForeUploadTask.advanceProgress(18)));
                }
                logCompress(traceReporter, "tencent_compressFeed_not_need: detail=" + GsonUtils.toJson(detail) + ", end=" + endTimeMs + ", begin=" + startTimeMs);
                return filePath;
            }
            cp[0] = 0;
            // The output name is the current time in milliseconds, so each call writes a new .mp4
            // file under the back_compress directory.
            filename.append(System.currentTimeMillis()).append(".mp4");
            String outPath = filename.toString();
            // With no parsed info, 720x1280 is assumed; these values are only used to fill in
            // maltMediaMO dimensions if the output cannot be parsed.
            if (detail != null) {
                distWidth = detail.getWidth();
                distHeight = detail.getHeight();
            } else {
                distWidth = 720;
                distHeight = 1280;
            }
            // The frame is scaled down by the larger overflow ratio, and each side is rounded down
            // to a multiple of 4. For 1000x1500 the height ratio is 1.171875, the width becomes
            // ceil(853.3)=854 and then 852, and the height stays 1280.
            if (distWidth > width || distHeight > height) {
                float wRatio = distWidth * 1.0f / width;
                float hRatio = distHeight * 1.0f / height;
                float ratio = Math.max(wRatio, hRatio);
                int nWidth = (int) Math.ceil(distWidth / ratio);
                int nHeight = (int) Math.ceil(distHeight / ratio);
                distWidth = nWidth - nWidth % 4;
                distHeight = nHeight - nHeight % 4;
            }// 宽高向下取 4 的倍数
            final int fDistWidth = distWidth;
            final int fDistHeight = distHeight;
            final String[] fResultFile = result;
            final VideoDetail fDetail = detail;
            final Timer timerTimeout = new Timer();
            stuckTimer = new Timer();
            final long currentTimeMillis = System.currentTimeMillis();
            editor = new TXVideoEditer(context);
            //设置要剪切的源视频
            editor.setVideoPath(originFilePath);
            // A cut is applied only for a valid range; endTimeMs of 0 or less, or one not after
            // startTimeMs, encodes the full length.
            if (endTimeMs > 0 && endTimeMs > startTimeMs) {
                editor.setCutFromTime(startTimeMs, endTimeMs);
            }
            editor.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                @Override
                public void onGenerateProgress(float progress) {
                    Logger2.debug("onGenerateProgress", "progress -> " + progress);
                    // Updates are throttled to steps of at least 0.01, plus the final 1.0. Scaling
                    // by 18 maps them onto the compression share, so a progress of 0.5 posts 9.
                    if (progress == 1 || (progress - cp[0] >= 0.01)) {
                        progresses[1] = progress;
                        Logger2.info("AliyunonProgressUpdate", "progress -> " + progress);
                        if (source == 0) {
                            EventBus.getDefault().postSticky(new FeedBarEvent(1, FeedUploadTask.calcProgressPercentFloat(18.0F * progress)).growthAlbum(feedInfo));
                        } else if (source == 2) {
                            ChatMediaUploadEvent chatMediaUploadEvent = new ChatMediaUploadEvent(UploadChatMediaTask.progressAtFloat(18.0F * progress), msg);
                            EventBus.getDefault().postSticky(chatMediaUploadEvent);
                        } else {
                            HomeworkEvent homeworkEvent = new HomeworkEvent(MediaUploadTask.getProgressWithFraction(18.0F * progress));
                            EventBus.getDefault().postSticky(homeworkEvent);

                            ForeUploadEvent foreUploadEvent = new ForeUploadEvent(ForeUploadTask.getProgressWithOffset(18.0F * progress));
                            EventBus.getDefault().post(foreUploadEvent);
                        }
                        cp[0] = progress;

                        // The first forwarded progress cancels the 720-second timeout, so from
                        // then on only the stall check can end the wait early.
                        timerTimeout.cancel();
                    }
                }

                @Override
                public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                    // On completion the full 18-point share is added, whatever progress has
                    // already been reported.
                    if (source == 0) {
                        EventBus.getDefault().postSticky(new FeedBarEvent(1, FeedUploadTask.advanceProgress(18)).growthAlbum(feedInfo));
                    } else if (source == 2) {
                        ChatMediaUploadEvent chatMediaUploadEvent = new ChatMediaUploadEvent(UploadChatMediaTask.addProgress(18), msg);
                        EventBus.getDefault().postSticky(chatMediaUploadEvent);
                    } else {
                        HomeworkEvent homeworkEvent = new HomeworkEvent(MediaUploadTask.addProgress(18));
                        EventBus.getDefault().postSticky(homeworkEvent);

                        ForeUploadEvent foreUploadEvent = new ForeUploadEvent(ForeUploadTask.advanceProgress(18));
                        EventBus.getDefault().post(foreUploadEvent);
                    }
                    // If the output cannot be parsed, the computed target dimensions are used
                    // instead, swapped for sources rotated 90 or 270 degrees.
                    VideoDetail dstDetail = MediaInfoUtils.parseVideoInfo(outPath, false);
                    if (dstDetail != null) {
                        maltMediaMO.width = dstDetail.getWidth();
                        maltMediaMO.height = dstDetail.getHeight();
                        logCompress(traceReporter, "tencent_compressFeed_onComplete: dest=" + GsonUtils.toJson(dstDetail) + ", exists=" + fileExists(outPath));
                    } else {
                        if (fDetail != null && (fDetail.getRotation() == 90 || fDetail.getRotation() == 270)) {
                            maltMediaMO.width = fDistHeight;
                            maltMediaMO.height = fDistWidth;
                        } else {
                            maltMediaMO.width = fDistWidth;
                            maltMediaMO.height = fDistHeight;
                        }
                        logCompress(traceReporter, "tencent_compressFeed_onComplete: detail=" + GsonUtils.toJson(fDetail) + ", exists=" + fileExists(outPath));
                    }
                    // A result path is set only if the file really exists; otherwise the editor's
                    // retCode goes into the error name and the result stays null.
                    if (fileExists(outPath)) {
                        fResultFile[0] = outPath;
                    } else {
                        reportCompress(traceReporter, finalStatistics, "compress", "tencent_compress_error_" + result.retCode, "file=" + originFilePath + ", exists=" + fileExists(originFilePath));
                    }
                    // Wakes the thread waiting below; this is the only place that sets a
                    // successful result.
                    synchronized (waitObject) {
                        waitObject.notify();
                    }
                }
            });
            StringBuilder paramSB = new StringBuilder();
            // A source bitrate within the limit is kept; a higher bitrate, or missing info, falls
            // back to 3000 kbps.
            if (detail != null && detail.getBitrateKbps() <= QueryLimits.LIMIT_AMOUNT) {
                editor.setVideoBitrate(detail.getBitrateKbps());
                paramSB.append("bitrateInKbps=").append(detail.getBitrateKbps()).append("_");
            } else {
                editor.setVideoBitrate(3000);
                paramSB.append("bitrateInKbps=").append(3000).append("_");
            }
            editor.generateVideo(3, outPath);
            // The bitrate and the generateVideo argument are joined into one string, e.g.
            // "bitrateInKbps=3000_videoCompressed=3_", and stored in statistics.
            paramSB.append("videoCompressed=").append(3).append("_");
            if (finalStatistics != null) {
                finalStatistics.setCompressParam(paramSB.toString());
            }
            // Runs if no progress arrives within 720 seconds. It reports the duration, elapsed
            // cost and size, cancels and releases the editor, sets processStatus to 70 and wakes
            // the waiting thread with a null result.
            TimerTask timerTaskTimeout = new TimerTask() {
                @Override
                public void run() {
                    long duration = (fDetail != null) ? fDetail.getDurationMs() : 0;

                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    Map<String, String> map = new HashMap<>();
                    map.put("operateDuration", "" + cost);
                    map.put("videoDuration", "" + duration);
                    map.put("type", "compress");
                    map.put("mediatype", "VIDEO");
                    map.put("mediaSize", "" + maltMediaMO.size);
                    reportCompress(traceReporter, finalStatistics, "compress", "tencent_crop_timeout", "(cost=" + cost + "), file=" + originFilePath + ", exists=" + fileExists(originFilePath));
                    ApiApplication.getInstance().getAliReporter().report(
                            "FEED_MEDIA_PUBLISH", ApiApplication.getCurrentUserId(), "tencent_crop_timeout", false, map
                    );
                    if (editor != null) {
                        editor.cancel();
                        editor.release();
                    }
                    maltMediaMO.processStatus = 70;

                    synchronized (waitObject) {
                        waitObject.notifyAll();
                    }
                }
            };
            // A progress callback may have cancelled the timer already, and scheduling on a
            // cancelled Timer throws IllegalStateException, which is ignored here.
            try {
            timerTimeout.schedule(timerTaskTimeout, 720 * 1000);
            } catch (IllegalStateException ignored) {
            }

            lastProgressTime = System.currentTimeMillis();
            TimerTask timerStuck = new TimerTask() {
                @Override
                public void run() {
                    Logger2.debug("TAG", "mTimerStuck=" + progress);
                    // A stall means progress has not changed for at least 50 seconds. Because the
                    // check runs every 10 seconds, detection comes 50 to 60 seconds after the last
                    // change; a stall stops the editor and wakes the waiter just as the timeout
                    // does.
                    if (System.currentTimeMillis() - lastProgressTime >= 50 * 1000 && progress == progresses[1]) {
                        long duration = (fDetail != null) ? fDetail.getDurationMs() : 0;
                        long cost = System.currentTimeMillis() - currentTimeMillis;
                        Map<String, String> map = new HashMap<>();
                        map.put("operateDuration", "" + cost);
                        map.put("videoDuration", "" + duration);
                        map.put("type", "compress");
                        map.put("mediatype", "VIDEO");
                        map.put("mediaSize", "" + maltMediaMO.size);
                        reportCompress(traceReporter, finalStatistics, "compress", "tencent_crop_stuck", "progress=" + progress + ", map=" + GsonUtils.toJson(map));
                        ApiApplication.getInstance().getAliReporter().report(
                                "FEED_MEDIA_PUBLISH", ApiApplication.getCurrentUserId(), "tencent_crop_stuck", false, map
                        );
                        if (editor != null) {
                            editor.cancel();
                        }
                        if (editor != null) {
                            editor.release();
                        }
                        maltMediaMO.processStatus = 70;

                        synchronized (waitObject) {
                            waitObject.notifyAll();
                        }
                    }
                    // Each time the listener's latest value differs from the tracked one, it is
                    // copied over and the stall clock restarts.
                    if (progress != progresses[1]) {
                        progress = progresses[1];
                        lastProgressTime = System.currentTimeMillis();
                    }
                }
            };
            // Delay 0, so the first check runs at once and records the starting progress.
            stuckTimer.schedule(timerStuck, 0, 10 * 1000);//每 10s 检查一次

            try {
                logCompress(traceReporter, "tencent_compressFeed_wait");
                // wait() releases the monitor so the callbacks can acquire it; it returns on
                // completion, timeout or stall, and only the completion path fills result[0].
                waitObject.wait();
                // Both timers are cancelled after waking so neither task fires after the method
                // has returned.
                timerTimeout.cancel();
                if (stuckTimer != null) {
                    stuckTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                logCompress(traceReporter, "tencent_compressFeed_exception: " + e.getMessage());
            }
            // The shared editor is released and cleared here, whichever event ended the wait.
            if (editor != null) {
                editor.release();
                editor = null;
            }
            // Only callers that pass reCrop=true get the fallback, and it is called with
            // reCrop=false so it cannot fall back again.
            if (reCrop && result[0] == null) {
                // 未得到压缩结果时改用裁剪流程
                result[0] = VideoCropper.compressFeedVideo(context, feedInfo, maltMediaMO, filePath, maltMediaMO.cropBeginTime, maltMediaMO.cropEndTime, userId, false, source);
            }
            logCompress(traceReporter, "tencent_compressFeed_final: " + result[0] + ", exists=" + fileExists(result[0]));
            // Returns null when neither compression nor the fallback produced a file.
            return result[0];
        }
    }

    /**
     * Skipping needs parsed info, H.264 video, no valid cut range and a bitrate within the limit;
     * unknown info always leads to compression.
     */
    private static boolean shouldSkipCompress(long startTimeMs, long endTimeMs, VideoDetail detail) {
        return detail != null
                && detail.isH264()
                && (endTimeMs <= 0 || endTimeMs <= startTimeMs)
                && (detail.getBitrateKbps() <= QueryLimits.LIMIT_AMOUNT);
    }

    /**
     * The File constructor throws NullPointerException on a null path, so a null result from
     * compression is logged as exists=false.
     */
    private static boolean fileExists(String filePath) {
        try {
            return new File(filePath).exists();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Synchronized on the class, so concurrent external calls do not both release the same editor;
     * any Throwable from release or cancel is swallowed so cleanup never fails a call.
     */
    public synchronized static void releaseEditor() {
        try {
            if (editor != null) {
                editor.release();
                editor = null;
            }
            if (stuckTimer != null) {
                stuckTimer.cancel();
                stuckTimer = null;
            }
        } catch (Throwable e) {

        }
    }
}
