/*
 * Collects the timing, size, network-speed and error data of one feed publish attempt, and derives
 * ratios, percentages and efficiencies from them. The constructor binds the record to a FeedInfo,
 * starts the total clock and fixes a trace id. Callers then time the compress, upload and publish
 * phases with markXStart/markXEnd pairs, or add durations through addXCost, and finishTotal closes
 * the attempt. Several derived getters cache their last valid result in a field. Nested classes
 * snapshot per-medium details for video, voice and images.
 */
package com.lornelio.malt.api.model;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.ui.video.model.VideoDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishStatistics extends BaseReqModel {
    public static final String VIDEO = "video";
    /**
     * Set to VIDEO for video feeds and to FeedInfo.type otherwise; isVideo, isImage and isAudio
     * compare it case-insensitively with MediumTypeEnum codes.
     */
    private String feedType;

    /**
     * Values for errorType1; getErrorMessage maps each of them to its own user-facing text, and
     * cancelWithError sets CANCEL.
     */
    public static final String CLIENT = "client";
    public static final String COMPRESS = "compress";
    public static final String UPLOAD = "upload";
    public static final String PUBLISH = "publish";
    public static final String OTHER = "other";
    public static final String CANCEL = "cancel";

    /**
     * Values for feedStatus; a new record starts as NEW.
     */
    public static final String NEW = "new";
    public static final String UPDATE = "update";

    /**
     * Values for uploadType; OSS is the default.
     */
    public static final String UPLOAD_BY_OSS = "oss";
    public static final String UPLOAD_BY_SERVER = "server";

    public static final String FROM_SINGLE_FEED = "from_single_feed";//来源：动态详情
    public static final String FROM_LIST_FEED = "from_list_feed";//来源：动态列表

    /**
     * The initial value of stepType, which the constructor sets again; no method of this class
     * assigns any other value.
     */
    public static final String APP_DONE = "app_done";

    /**
     * Caches for the efficiency getters; each keeps its last computed value whenever its inputs
     * are not both positive.
     */
    private double totalEfficiency;
    private double compressEfficiency;
    private double uploadEfficiency;
    /**
     * Phase timestamps from SystemClock.elapsedRealtime, in milliseconds since boot, so only
     * differences between them carry meaning; being public, callers can also read or overwrite
     * them directly.
     */
    public long totalStart;
    public long totalEnd;
    public long compressStart;
    public long compressEnd;
    public long uploadStart;
    public long uploadEnd;
    public long publishStart;
    public long publishEnd;
    private String bizType;
    /**
     * 上传类型
     * oss 上传到对象存储
     * server 上传到服务器
     */
    private String uploadType = UPLOAD_BY_OSS;
    private String ossLog;
    /**
     * 时间统计
     */
    private long totalCost;
    /**
     * Phase durations in milliseconds; markXEnd replaces a phase's cost with end minus start,
     * while addXCost adds to whatever is already stored.
     */
    private long compressCost;
    private long uploadCost;
    private long publishCost;
    private long publishRequestTime;//调用发布接口的时间戳
    private long detailRequestTime;

    private String feedStatus = NEW;
    /**
     * Written only by finishTotal.
     */
    private boolean success;
    private boolean successByRetryPublish;
    private String mediaType;
    /**
     * 错误类型
     */
    private String errorType1;
    private String errorType2;
    private String errorMsg;

    /**
     * 原始文件大小
     */
    private double totalOriMediaSize;
    /**
     * Summed through addTotalCompressMediaSize; getCompressRatio divides it by the original total,
     * so both totals need the same unit.
     */
    private double totalCompressMediaSize;
    private double compressRatio; // 压缩率

    /**
     * Incremented once per medium and used as the divisor in getAverageOriMediaSize.
     */
    private int totalMediaCount;

    private PublishVideoStatistics video;
    private PublishVoiceStatistics voice;
    private List<PublishImageStatistics> imageList = new ArrayList<>();

    /**
     * 网速
     */
    private String compressType;
    /**
     * Speed samples; the getters return these live lists, callers add samples to them, and the
     * averages skip null and non-positive entries.
     */
    private List<Float> txNetSpeedList = new ArrayList<>();
    private List<Float> rxNetSpeedList = new ArrayList<>();
    private String id;

    private String pingStatus;
    private String imStatus;

    private String feedFrom;
    private String serverTimeWhenTimeout;
    private String compressParam;
    // 流程
    private String stepType = APP_DONE;
    private String timeoutUserAgent;
    private String serverTime;

    public String getTimeoutUserAgent() {
        return timeoutUserAgent;
    }

    public void setTimeoutUserAgent(String timeoutUserAgent) {
        this.timeoutUserAgent = timeoutUserAgent;
    }

    public String getBizType() {
        return bizType;
    }

    public boolean isSuccessByRetryPublish() {
        return successByRetryPublish;
    }

    public void setSuccessByRetryPublish(boolean successByRetryPublish) {
        this.successByRetryPublish = successByRetryPublish;
    }

    public String getPingStatus() {
        return pingStatus;
    }

    public void setPingStatus(String pingStatus) {
        this.pingStatus = pingStatus;
    }

    public String getImStatus() {
        return imStatus;
    }

    public void setImStatus(String imStatus) {
        this.imStatus = imStatus;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getOssLog() {
        return ossLog;
    }

    public void setOssLog(String ossLog) {
        this.ossLog = ossLog;
    }

    /**
     * Starts the total clock first, so totalCost covers everything after construction. A traceId
     * already on the feed is reused. Otherwise an id is built as prefix_idOrLocalId_millis, for
     * example "pub_42_" followed by the current time, and written back to feedInfo, so later
     * records for the same feed get the same id. Each construction also increments the feed's
     * retry count and stores this record in feedInfo.mPublishStatistics.
     */
    public PublishStatistics(FeedInfo feedInfo, String publishTraceIdPrefix) {
        markTotalStart();
        if (feedInfo.isVideoType()) {
            this.feedType = PublishStatistics.VIDEO;
        } else {
            this.feedType = feedInfo.type;
        }
        String id;
        if (!TextUtils.isEmpty(feedInfo.traceId)) {
            id = feedInfo.traceId;
        } else {
            id = publishTraceIdPrefix + "_"
                    + feedInfo.getIdOrLocalId()
                    + "_" + System.currentTimeMillis();
            feedInfo.traceId = id;
        }
        this.id = id;
        this.bizType = feedInfo.bizType;
        feedInfo.incrementRetryCount();
        feedInfo.mPublishStatistics = this;
        stepType = APP_DONE;

        feedFrom = feedInfo.log;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getServerTimeWhenTimeout() {
        return serverTimeWhenTimeout;
    }

    public void setServerTimeWhenTimeout(String serverTimeWhenTimeout) {
        this.serverTimeWhenTimeout = serverTimeWhenTimeout;
    }

    public String getFeedFrom() {
        return feedFrom;
    }

    public String getId() {
        return id;
    }

    public String getCompressType() {
        return compressType;
    }

    public void setCompressType(String compressType) {
        this.compressType = compressType;
    }

    public String getFeedStatus() {
        return feedStatus;
    }

    public void setFeedStatus(String feedStatus) {
        this.feedStatus = feedStatus;
    }


    public boolean isSuccess() {
        return success;
    }

    public String getErrorType1() {
        return errorType1;
    }

    public String getErrorType2() {
        return errorType2;
    }

    public long getTotalCost() {
        return totalCost;
    }

    public long getPublishRequestTime() {
        return publishRequestTime;
    }

    public void setPublishRequestTime(long publishRequestTime) {
        this.publishRequestTime = publishRequestTime;
    }

    public long getDetailRequestTime() {
        return detailRequestTime;
    }

    public long getCompressCost() {
        return compressCost;
    }

    /**
     * Percentage of the total time, or 0 until both costs are positive; for example, compressCost
     * 1500 and totalCost 6000 give 25.0. totalCost is set only by finishTotal, so this reads 0
     * before the attempt is closed.
     */
    public float getCompressCostPercent() {
        if (totalCost <= 0 || compressCost <= 0) {
            return 0;
        }

        return compressCost * 100f / totalCost;
    }

    /**
     * Adds to the stored cost, so several timed pieces can be summed; a later markCompressEnd
     * replaces the sum with one end-minus-start span.
     */
    public void addCompressCost(long cost) {
        this.compressCost += cost;
    }

    public long getUploadCost() {
        return uploadCost;
    }

    /**
     * Same rule as getCompressCostPercent, applied to the upload phase.
     */
    public float getUploadCostPercent() {
        if (totalCost <= 0 || uploadCost <= 0) {
            return 0;
        }

        return uploadCost * 100f / totalCost;
    }

    public long getPublishCost() {
        return publishCost;
    }

    /**
     * Same rule as getCompressCostPercent, applied to the publish phase.
     */
    public float getPublishCostPercent() {
        if (totalCost <= 0 || publishCost <= 0) {
            return 0;
        }

        return publishCost * 100f / totalCost;
    }

    public void addUploadCost(long cost) {
        this.uploadCost += cost;
    }

    public void markTotalStart() {
        this.totalStart = SystemClock.elapsedRealtime();
    }

    /**
     * publishStart feeds publishCost, while publishRequestTime keeps an epoch timestamp, which
     * elapsedRealtime cannot provide.
     */
    public void markPublishStart() {
        this.publishStart = SystemClock.elapsedRealtime();
        setPublishRequestTime(System.currentTimeMillis());
    }

    public void markCompressStart() {
        this.compressStart = SystemClock.elapsedRealtime();
    }

    public void markUploadStart() {
        this.uploadStart = SystemClock.elapsedRealtime();
    }

    /**
     * Closes the attempt by computing totalCost and recording the outcome; the percentage getters
     * and getTotalEfficiency depend on this call.
     */
    public void finishTotal(boolean success) {
        this.totalEnd = SystemClock.elapsedRealtime();
        this.totalCost = this.totalEnd - this.totalStart;
        this.success = success;
    }

    /**
     * Call markCompressStart first; if compressStart is still 0, the cost becomes the whole time
     * since boot.
     */
    public void markCompressEnd() {
        this.compressEnd = SystemClock.elapsedRealtime();
        this.compressCost = this.compressEnd - this.compressStart;
    }

    /**
     * Needs markUploadStart first, for the same reason as markCompressEnd.
     */
    public void markUploadEnd() {
        this.uploadEnd = SystemClock.elapsedRealtime();
        this.uploadCost = this.uploadEnd - this.uploadStart;
    }

    /**
     * Needs markPublishStart first, for the same reason as markCompressEnd.
     */
    public void markPublishEnd() {
        this.publishEnd = SystemClock.elapsedRealtime();
        this.publishCost = this.publishEnd - this.publishStart;
    }

    public void setErrorInfo(String type1, String type2, String errorMsg) {
        this.errorType1 = type1;
        this.errorType2 = type2;
        this.errorMsg = errorMsg;
    }

    /**
     * Leaves errorMsg untouched, so a message set earlier still takes precedence in
     * getErrorMessage.
     */
    public void setErrorTypes(String type1, String type2) {
        this.errorType1 = type1;
        this.errorType2 = type2;
    }

    /**
     * errorMsg is kept, so getErrorMessage shows the cancel text only when no message was set.
     */
    public void cancelWithError(String type2) {
        this.errorType1 = CANCEL;
        this.errorType2 = type2;
    }

    public double getTotalOriMediaSize() {
        return totalOriMediaSize;
    }

    /**
     * Mean original size per medium; for example, a total of 3000 over 3 media gives 1000. Returns
     * 0 when either value is not positive.
     */
    public double getAverageOriMediaSize() {
        if (totalOriMediaSize <= 0 || totalMediaCount <= 0) {
            return 0;
        }

        return totalOriMediaSize / totalMediaCount;
    }

    /**
     * An explicit errorMsg wins; otherwise the text is chosen by errorType1, and a null or
     * unrecognised type gets the generic fallback. errorType2 is not consulted.
     */
    public String getErrorMessage() {
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }

        if (TextUtils.equals(errorType1, CLIENT)) {
            return "客户端失败了，请稍后再试~";
        } else if (TextUtils.equals(errorType1, COMPRESS)) {
            return "压缩失败了，请稍后再试~";
        } else if (TextUtils.equals(errorType1, UPLOAD)) {
            return "上传失败了，请稍后再试~";
        } else if (TextUtils.equals(errorType1, PUBLISH)) {
            return "发布接口失败了，请稍后再试~";
        } else if (TextUtils.equals(errorType1, CANCEL)) {
            return "发布被取消了，请稍后再试~";
        } else if (TextUtils.equals(errorType1, OTHER)) {
            return "发布失败了，未知原因，请稍后再试~";
        }
        return "发布失败了，请稍后再试";
    }

    /**
     * Call once per medium together with incrementTotalMediaCount, so the average divides matching
     * totals.
     */
    public void addTotalOriMediaSize(double totalOriMediaSize) {
        this.totalOriMediaSize += totalOriMediaSize;
    }

    public double getTotalCompressMediaSize() {
        return totalCompressMediaSize;
    }

    public void addTotalCompressMediaSize(double totalCompressMediaSize) {
        this.totalCompressMediaSize += totalCompressMediaSize;
    }

    /**
     * Compressed size over original size; for example, 400 over 1000 gives 0.4. With 995 over 1000
     * the saving is only 5, so the previous ratio is returned unchanged, or 0 if none was ever
     * computed.
     */
    public double getCompressRatio() {
        // 只有节约的大小超过10时才重新计算，否则返回上次的结果
        if (totalCompressMediaSize > 0 && totalOriMediaSize > 0
                && totalOriMediaSize - totalCompressMediaSize > 10) {
            compressRatio = totalCompressMediaSize / totalOriMediaSize;
        }
        return compressRatio;
    }

    /**
     * Original size per second of total time, with totalCost converted from milliseconds; for
     * example, 2048 over 4000 ms gives 512.
     */
    public double getTotalEfficiency() {
        if (totalOriMediaSize > 0 && totalCost > 0) {
            totalEfficiency = totalOriMediaSize * 1d / (totalCost / 1000f);
        }
        return totalEfficiency;
    }

    /**
     * Like getTotalEfficiency, but divides by the compress time.
     */
    public double getCompressEfficiency() {
        if (totalOriMediaSize > 0 && compressCost > 0) {
            compressEfficiency = totalOriMediaSize * 1d / (compressCost / 1000f);
        }
        return compressEfficiency;
    }

    /**
     * Uses the compressed size, because the compressed files are what gets uploaded during
     * uploadCost.
     */
    public double getUploadEfficiency() {
        if (totalCompressMediaSize > 0 && uploadCost > 0) {
            uploadEfficiency = totalCompressMediaSize * 1d / (uploadCost / 1000f);
        }
        return uploadEfficiency;
    }

    public int getTotalMediaCount() {
        return totalMediaCount;
    }

    public void incrementTotalMediaCount() {
        this.totalMediaCount += 1;
    }

    public PublishVideoStatistics getVideo() {
        return video;
    }

    public void setVideo(PublishVideoStatistics video) {
        this.video = video;
    }

    public PublishVoiceStatistics getVoice() {
        return voice;
    }

    public void setVoice(PublishVoiceStatistics voice) {
        this.voice = voice;
    }

    /**
     * While the list is empty, each call installs and returns a fresh list, so samples must be
     * added to the list returned by the latest call.
     */
    public List<PublishImageStatistics> getImageList() {
        if (FormatUtils.isListEmpty(imageList)) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    /**
     * A null feedType makes this check and the other two type checks false, because
     * equalsIgnoreCase returns false for null.
     */
    public boolean isVideo() {
        return MediumTypeEnum.VIDEO.code.equalsIgnoreCase(feedType);
    }

    public boolean isImage() {
        return MediumTypeEnum.IMAGE.code.equalsIgnoreCase(feedType)
                || MediumTypeEnum.UIMAGE.code.equalsIgnoreCase(feedType);
    }

    public boolean isAudio() {
        return MediumTypeEnum.AUDIO.code.equalsIgnoreCase(feedType)
                || MediumTypeEnum.AUDIO_IMAGE.code.equalsIgnoreCase(feedType);
    }

    public List<Float> getTxNetSpeedList() {
        return txNetSpeedList;
    }

    public List<Float> getRxNetSpeedList() {
        return rxNetSpeedList;
    }

    /**
     * Total efficiency as a percentage of the average upload speed; for example, 512 against an
     * average of 1024 gives 50. Returns 0 when either value is not positive, and the figure is
     * meaningful only if both use the same unit.
     */
    public float getTotalEfficiencyPercent() {
        double efficiency = getTotalEfficiency();
        float speed = getAvgTxNetSpeed();

        if (efficiency <= 0 || speed <= 0) {
            return 0f;
        }

        return (float) (efficiency / speed * 100);
    }

    /**
     * Same as getTotalEfficiencyPercent, but with the upload efficiency based on compressed size.
     */
    public float getUploadEfficiencyPercent() {
        double efficiency = getUploadEfficiency();
        float speed = getAvgTxNetSpeed();

        if (efficiency <= 0 || speed <= 0) {
            return 0f;
        }

        return (float) (efficiency / speed * 100);
    }

    /**
     * Same averaging rule as getAvgTxNetSpeed, applied to the received-speed samples.
     */
    public float getAvgRxNetSpeed() {
        if (FormatUtils.isListEmpty(rxNetSpeedList)) {
            return 0f;
        }

        int count = 0;
        float total = 0f;
        for (Float speed : rxNetSpeedList) {
            if (speed == null || speed <= 0) {
                continue;
            }

            total += speed;
            count += 1;
        }

        return count > 0 ? total / count : 0f;
    }

    /**
     * Averages only positive, non-null samples; for example, [2.0, null, 0, 4.0] gives 3.0. A list
     * with no such samples gives 0.
     */
    public float getAvgTxNetSpeed() {
        if (FormatUtils.isListEmpty(txNetSpeedList)) {
            return 0f;
        }

        int count = 0;
        float total = 0f;
        for (Float speed : txNetSpeedList) {
            if (speed == null || speed <= 0) {
                continue;
            }

            total += speed;
            count += 1;
        }

        return count > 0 ? total / count : 0f;
    }

    public String getCompressParam() {
        return compressParam;
    }

    public void setCompressParam(String compressParam) {
        this.compressParam = compressParam;
    }

    public String getStepType() {
        return stepType;
    }

    /**
     * Checks only the two error types, so an errorMsg set on its own does not count as an error
     * here.
     */
    public boolean hasNoError() {
        return TextUtils.isEmpty(errorType1)
                && TextUtils.isEmpty(errorType2);
    }

    public static class PublishVoiceStatistics extends BaseReqModel {
        private String size;
        private String duration;

        /**
         * With a null medium every field stays null. size is the file length in KB as text; for
         * example, 2048 bytes give "2.0", and a missing file gives "0.0" because File.length
         * returns 0. An empty path leaves size null, but duration is still filled.
         */
        public PublishVoiceStatistics(MaltMediaMO first) {
            if (first == null) {
                return;
            }

            if (!TextUtils.isEmpty(first.path)) {
                File file = new File(first.path);
                this.size = String.valueOf(file.length() / 1024f);
            }

            duration = String.valueOf(first.getDuration());
        }

        public String getDuration() {
            return duration;
        }

        public String getSize() {
            return size;
        }
    }

    public static class PublishImageStatistics extends BaseReqModel {
        private String size;
        private String width;
        private String height;
        private String rotation;
        private String format;

        public PublishImageStatistics() {

        }

        /**
         * Uses the same size rule as the voice statistics. Width, height and rotation are copied
         * as text, and format is the path's extension, defaulting to jpg.
         */
        public PublishImageStatistics(MaltMediaMO first) {
            if (first == null) {
                return;
            }

            if (!TextUtils.isEmpty(first.path)) {
                File file = new File(first.path);
                this.size = String.valueOf(file.length() / 1024f);
            }
            setWidth(String.valueOf(first.width));
            setHeight(String.valueOf(first.height));
            setRotation(String.valueOf(first.rotation));
            setFormat(getFileExtension(first.path, "jpg"));
        }

        /**
         * Returns the text after the last dot, unless there is no dot or the last dot comes before
         * the last slash. For example, "/x/p.png" gives "png", "/a.b/photo" gives the default, and
         * "/x/p." gives an empty string.
         */
        public static String getFileExtension(String filePath, String defaultType) {
            if (TextUtils.isEmpty(filePath)) {
                return defaultType;
            }
            int lastDot = filePath.lastIndexOf(".");
            if (lastDot <= filePath.lastIndexOf('/')) {
                return defaultType;
            }
            return filePath.substring(lastDot + 1);
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getRotation() {
            return rotation;
        }

        public void setRotation(String rotation) {
            this.rotation = rotation;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getSize() {
            return size;
        }
    }

    public static class PublishVideoStatistics extends BaseReqModel {
        private String width;
        private String height;
        private String bitrate;
        private String duration;
        private String rotation;
        private String frameRate;
        private String format;
        private String size;

        /**
         * size is stored before the null check, so it is kept even without a VideoDetail; every
         * other field is then copied from videoDetail as text.
         */
        public PublishVideoStatistics(VideoDetail videoDetail, String videoOriginSize) {
            this.size = videoOriginSize;

            if (videoDetail == null) {
                return;
            }

            width = String.valueOf(videoDetail.getWidth());
            height = String.valueOf(videoDetail.getHeight());
            bitrate = String.valueOf(videoDetail.getBitrateKbps());
            duration = String.valueOf(videoDetail.getDurationMs());
            rotation = String.valueOf(videoDetail.getRotation());
            frameRate = String.valueOf(videoDetail.getFrameRate());
            format = String.valueOf(videoDetail.getCodec());
        }

        public String getSize() {
            return size;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getBitrate() {
            return bitrate;
        }

        public String getDuration() {
            return duration;
        }

        public String getRotation() {
            return rotation;
        }

        public String getFrameRate() {
            return frameRate;
        }

        public String getFormat() {
            return format;
        }
    }
}
