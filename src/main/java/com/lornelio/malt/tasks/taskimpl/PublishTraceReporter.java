/*
 * Collects a timestamped trace of a publish run, then sends it as one key-value event through the
 * application's reporter together with timing, size, speed and media statistics. appendTrace is
 * called throughout the run, including from the network and media callbacks, and grows traceLog.
 * setStartTime should come first so that each line carries an elapsed offset. reportPublish later
 * flattens a PublishStatistics into a string map and builds a human-readable statistics block. It
 * attaches traceLog and feedLog when remote config allows, then reports the result. reportPlugin
 * sends a smaller event built from a caller-provided map.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.Logger2;

import java.util.HashMap;
import java.util.Locale;

public class PublishTraceReporter {

    /**
     * Network and media-observer callbacks append from other threads. StringBuffer locks each
     * single append, so a chained line is written while holding the buffer's lock to keep it whole.
     */
    public StringBuffer traceLog = new StringBuffer();
    /**
     * Nothing in this class writes feedLog. Its content is sent as feedSimple when the
     * upload_log_feed_detail switch is on.
     */
    public StringBuffer feedLog = new StringBuffer();
    private StringBuffer tempBuffer = new StringBuffer();
    /**
     * Reference point on the SystemClock.elapsedRealtime clock. A value of zero or less means
     * every trace line gets offset 0.
     */
    private long startTime;

    /**
     * Writes the message to Logger2 and appends one line shaped like
     * thread_wallclockMillis(offset)_message to traceLog. It returns this so that calls can be
     * chained.
     */
    public PublishTraceReporter appendTrace(String str) {
        Thread thread = Thread.currentThread();
        Logger2.log("UploadPhotoTask", thread.getName() + "_" + thread.getPriority() + ":" + str);
        // The offset is monotonic time since setStartTime. For example, a start of 1000 and a
        // current elapsedRealtime of 3500 give 2500.
        long offset = startTime > 0 ? SystemClock.elapsedRealtime() - startTime : 0;
        synchronized (traceLog) {
            traceLog.append(thread.getName()).append("_")
                    .append(System.currentTimeMillis()).append("(").append(offset).append(")").append("_")
                    .append(str).append("\n");
        }
        return this;
    }

    /**
     * Same report, but with no mediaType key.
     */
    public void reportPublish(PublishStatistics stats, FeedInfo feedInfo) {
        reportPublish(stats, feedInfo, null);
    }

    /**
     * Does nothing when stats is null. Every value enters the map as a string, and the
     * media-specific keys and text depend on which media branch below matches.
     */
    public void reportPublish(PublishStatistics stats, FeedInfo feedInfo, MaltMediaMO mediaMO) {
        if (stats == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        String actPath = ApiApplication.getInstance().getAccessPath().toString();
        map.put("actPath", actPath);
        String Id = stats.getId();
        map.put("id", Id);

        // Costs are put as raw numbers, which the statistics text labels in ms. Ratios, sizes and
        // speeds go through FormatUtils.formatDecimal with the argument 2.
        String totalCost = String.valueOf(stats.getTotalCost());
        String compressCost = String.valueOf(stats.getCompressCost());
        String uploadCost = String.valueOf(stats.getUploadCost());
        String publishCost = String.valueOf(stats.getPublishCost());

        String compressCostRatio = FormatUtils.formatDecimal(stats.getCompressCostPercent(), 2);
        String uploadCostRatio = FormatUtils.formatDecimal(stats.getUploadCostPercent(), 2);
        String publishCostRatio = FormatUtils.formatDecimal(stats.getPublishCostPercent(), 2);


        String oriMediaSize = FormatUtils.formatDecimal(stats.getTotalOriMediaSize(), 2);
        String compressMediaSize = FormatUtils.formatDecimal(stats.getTotalCompressMediaSize(), 2);
        // The ratio is scaled by 100 before formatting so that it reads as a percentage. For
        // example, 0.35 is passed as 35.0.
        String compressRatio = FormatUtils.formatDecimal(stats.getCompressRatio() * 100.0, 2);
        String averageSize = FormatUtils.formatDecimal(stats.getAverageOriMediaSize(), 2);
        String totalMediaCount = String.valueOf(stats.getTotalMediaCount());

        String totalEfficiency = FormatUtils.formatDecimal(stats.getTotalEfficiency(), 2);
        String compressEfficiency = FormatUtils.formatDecimal(stats.getCompressEfficiency(), 2);
        String uploadEfficiency = FormatUtils.formatDecimal(stats.getUploadEfficiency(), 2);

        String avgTxNetSpeed = FormatUtils.formatDecimal(stats.getAvgTxNetSpeed(), 2);
        String avgRxNetSpeed = FormatUtils.formatDecimal(stats.getAvgRxNetSpeed(), 2);

        String totalEfficiencyPercent = FormatUtils.formatDecimal(stats.getTotalEfficiencyPercent(), 2);
        String uploadEfficiencyPercent = FormatUtils.formatDecimal(stats.getUploadEfficiencyPercent(), 2);

        map.put("totalCost", totalCost);
        map.put("compressCost", compressCost);
        map.put("uploadCost", uploadCost);
        map.put("publishCostRatio", publishCostRatio);
        map.put("compressCostRatio", compressCostRatio);
        map.put("uploadCostRatio", uploadCostRatio);
        map.put("publishCost", publishCost);

        map.put("totalOriMediaSize", oriMediaSize);
        map.put("totalCompressMediaSize", compressMediaSize);
        map.put("averageMediaSize", averageSize);
        map.put("totalMediaCount", totalMediaCount);
        map.put("compressRatio", compressRatio);

        map.put("totalEfficiency", totalEfficiency);
        map.put("compressEfficiency", compressEfficiency);
        map.put("uploadEfficiency", uploadEfficiency);

        map.put("rxAverageNetSpeed", avgRxNetSpeed);
        map.put("txAverageNetSpeed", avgTxNetSpeed);

        map.put("totalEfficiencyRatio", totalEfficiencyPercent);
        map.put("uploadEfficiencyRatio", uploadEfficiencyPercent);

        // imageInfo collects per-image and voice lines, and videoInfo holds the single video line.
        // Both are concatenated into the text, so whichever one stays empty adds nothing.
        StringBuilder imageInfo = new StringBuilder();
        String videoInfo = "";

        // Branches are checked in the order video, image, audio. A video whose details are null
        // falls through to the image and audio checks. Only the video branch adds structured keys
        // to the map; image and voice details appear only inside the statistics text.
        if (stats.isVideo() && stats.getVideo() != null) {
            map.put("videoWidth", stats.getVideo().getWidth());
            map.put("videoHeight", stats.getVideo().getHeight());
            map.put("videoBitrate", stats.getVideo().getBitrate());
            map.put("videoDuration", stats.getVideo().getDuration());
            map.put("videoRotation", stats.getVideo().getRotation());
            map.put("videoFrameRate", stats.getVideo().getFrameRate());
            map.put("videoFormat", stats.getVideo().getFormat());
            videoInfo = String.format(Locale.getDefault(), "# 视频: 分辨率=%s*%s, 大小=%skb, 格式=%s, 时长=%sms, 码率=%s, 旋转=%s, 帧率=%s \n",
                    stats.getVideo().getWidth(), stats.getVideo().getHeight(), stats.getVideo().getSize(),
                    stats.getVideo().getFormat(), stats.getVideo().getDuration(), stats.getVideo().getBitrate(),
                    stats.getVideo().getRotation(), stats.getVideo().getFrameRate());
        } else if (stats.isImage() && !FormatUtils.isListEmpty(stats.getImageList())) {
            for (int i = 0; i < stats.getImageList().size(); i++) {
                PublishStatistics.PublishImageStatistics image = stats.getImageList().get(i);
                // Images are numbered from 1 in the text, so list entry 0 is printed as 图片1.
                imageInfo.append(String.format(Locale.getDefault(), "# 图片%d: 分辨率=%s*%s, 大小=%skb, 格式=%s, 旋转=%s \n",
                        i + 1, image.getWidth(), image.getHeight(), image.getSize(), image.getFormat(), image.getRotation()));
            }
        } else if (stats.isAudio() && stats.getVoice() != null) {
            PublishStatistics.PublishVoiceStatistics voice = stats.getVoice();
            imageInfo.append(String.format(Locale.getDefault(), "# 语音: 时长=%s秒, 大小=%skb \n",
                    voice.getDuration(), voice.getSize()));
            // In the audio case, any attached images are listed after the voice line.
            if (!FormatUtils.isListEmpty(stats.getImageList())) {
                for (int i = 0; i < stats.getImageList().size(); i++) {
                    PublishStatistics.PublishImageStatistics image = stats.getImageList().get(i);
                    imageInfo.append(String.format(Locale.getDefault(), "# 图片%d: 分辨率=%s*%s, 大小=%skb, 格式=%s, 旋转=%s \n",
                            i + 1, image.getWidth(), image.getHeight(), image.getSize(), image.getFormat(), image.getRotation()));
                }
            }
        }

        // In these format strings, %% prints a literal percent sign. Rows of # frame the block so
        // it stands out in the raw log. Unlike the media lines, these format calls pass no
        // explicit locale.
        String statistics = "\n########################################################################################\n"
                + String.format("# 总耗时:%sms = 压缩:%sms(%s%%) + 上传:%sms(%s%%) + 发布:%sms(%s%%)", totalCost, compressCost, compressCostRatio, uploadCost, uploadCostRatio, publishCost, publishCostRatio) + "\n"
                + String.format("# 压缩比:%s%%（%s） = 压缩后:%skb / 压缩前:%skb", compressRatio, stats.getCompressType(), compressMediaSize, oriMediaSize) + "\n"
                + String.format("# 平均资源大小:%skb = 总体资源大小:%skb / 资源数量:%s", averageSize, oriMediaSize, totalMediaCount) + "\n"
                + "########################################################################################\n"
                + String.format("# 网速 = 上行:%skb/s, 下行:%skb/s", avgTxNetSpeed, avgRxNetSpeed) + "\n"
                + String.format("# 压缩效率 = %skb/s", compressEfficiency) + "\n"
                + String.format("# 上传效率百分比(%s%%) : 上传效率(%skb/s)", uploadEfficiencyPercent, uploadEfficiency) + "\n"
                + String.format("# 总体效率百分比(%s%%) : 总体效率(%skb/s)", totalEfficiencyPercent, totalEfficiency)
                + "\n########################################################################################\n"
                + videoInfo + imageInfo + "########################################################################################";

        map.put("statistics", statistics);

        // Optional fields are put only when non-empty, so absent values are left out of the event
        // rather than sent as empty strings.
        if (!TextUtils.isEmpty(stats.getCompressType())) {
            map.put("compressType", stats.getCompressType());
        }
        if (!TextUtils.isEmpty(stats.getCompressParam())) {
            map.put("compressParam", stats.getCompressParam());
        }
        if (!TextUtils.isEmpty(stats.getErrorType1())) {
            map.put("errorType1", stats.getErrorType1());
        }
        if (!TextUtils.isEmpty(stats.getErrorType2())) {
            map.put("errorType2", stats.getErrorType2());
        }
        if (!TextUtils.isEmpty(stats.getOssLog())) {
            map.put("ossLog", stats.getOssLog());
        }
        if (!TextUtils.isEmpty(stats.getServerTime())) {
            map.put("serverTime", stats.getServerTime());
        }
        // The A/B test name for feed_upload is attached only when config returns a non-empty one.
        String feedUpload = ApiApplication.getAppGlobalConfig().getAbTestName("feed_upload");
        if (!TextUtils.isEmpty(feedUpload)) {
            map.put("abTest", feedUpload);
        }
        if (!TextUtils.isEmpty(stats.getServerTimeWhenTimeout())) {
            map.put("serverTimeWhenTimeout", stats.getServerTimeWhenTimeout());
        }
        if (!TextUtils.isEmpty(stats.getBizType())) {
            map.put("bizType", stats.getBizType());
        }
        if (!TextUtils.isEmpty(stats.getImStatus())) {
            map.put("imStatus", stats.getImStatus());
        }
        if (!TextUtils.isEmpty(stats.getPingStatus())) {
            map.put("pingStatus", stats.getPingStatus());
        }
        if (!TextUtils.isEmpty(stats.getBizType())) {
            map.put("bizType", stats.getBizType());
        }
        if (!TextUtils.isEmpty(stats.getFeedFrom())) {
            map.put("feedFrom", stats.getFeedFrom());
        }
        if (!TextUtils.isEmpty(stats.getTimeoutUserAgent())) {
            map.put("timeoutUserAgent", stats.getTimeoutUserAgent());
        }
        if (stats.isSuccessByRetryPublish()) {
            map.put("successByRetryPublish", "true");
        }

        // Both config switches are read with true as the default argument. The whole accumulated
        // traceLog is sent as-is.
        if (ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_log_trace", true)) {
            map.put("trace", traceLog.toString());
        }
        if (ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_log_feed_detail", true)) {
            map.put("feedSimple", "\n" + feedLog.toString());
        }
        map.put("logVersion", "1.1.0");
        map.put("env", (ApiApplication.getInstance().isDebug ? "debug" : "release"));
        // These keys are put unconditionally, whatever the getters return.
        map.put("stepType", stats.getStepType());
        map.put("publishRequestTime", String.valueOf(stats.getPublishRequestTime()));
        map.put("detailRequestTime", String.valueOf(stats.getDetailRequestTime()));
        map.put("uploadType", stats.getUploadType());

        map.put("feedStatus", stats.getFeedStatus());
        // feedType and retryCount need a FeedInfo. The serialized feedDetail is additionally gated
        // by upload_log_feed_detail.
        if (feedInfo != null) {
            map.put("feedType", feedInfo.type);
            map.put("retryCount", String.valueOf(feedInfo.retryCount));
            if (ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_log_feed_detail", true)) {
                map.put("feedDetail", "\n" + GsonUtils.toJson(feedInfo));
            }

        }
        if (mediaMO != null) {
            map.put("mediaType", mediaMO.type);
        }

        // result mirrors stats.isSuccess(), which is also passed to the reporter as its success
        // flag.
        map.put("result", stats.isSuccess() ? "SUCCESS" : "FAIL");

        ApiApplication.getInstance().getAliReporter().report("FEED_PUBLISH", ApiApplication.getCurrentUserId(), "publish", stats.isSuccess(), map);
    }

    /**
     * A null map is replaced by an empty one. A non-null map belongs to the caller and is modified
     * in place, with logVersion, env and actPath overwriting any values already under those keys.
     */
    public void reportPlugin(HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("logVersion", "1.0.0");
        map.put("env", (ApiApplication.getInstance().isDebug ? "debug" : "release"));
        String actPath = ApiApplication.getInstance().getAccessPath().toString();
        map.put("actPath", actPath);
        ApiApplication.getInstance().getAliReporter().reportCustom("PLUGIN", ApiApplication.getCurrentUserId(), "", true, map);
    }

    /**
     * The time must come from SystemClock.elapsedRealtime(), because appendTrace subtracts it from
     * that clock. Passing 0 turns offsets off.
     */
    public void setStartTime(long time) {
        this.startTime = time;
    }
}
