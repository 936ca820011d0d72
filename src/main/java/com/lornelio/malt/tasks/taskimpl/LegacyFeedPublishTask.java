/*
 * Publishes one feed in one of two modes, chosen by the foreground flag before call runs.
 * publishFeed only updates the FeedInfo in memory and posts a ForeUploadEvent on success.
 * publishFeedWithSave also saves or deletes the local row, handles several message codes and posts
 * completion and bar events. Both modes send a first request through requestPublish
 * (MaltApi.updateFeed). If no id comes back, retryPublish tries again through clients built per
 * call that use MaltApi.createFeedWithService. Here the response model is the feed id string
 * itself.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.network.HeaderInterceptor;
import com.lornelio.malt.biz.network.RetrofitFactory;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.FeedUploadCompleteEvent;
import com.lornelio.malt.events.ForeUploadEvent;
import com.lornelio.malt.tasks.BaseTask;
import com.lornelio.malt.upload.a.Payload;
import com.solnorio.android.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class LegacyFeedPublishTask implements Callable<Boolean> {

    private BaseTask publishTask;
    private PublishTraceReporter logger;
    private FeedInfo feedInfo;
    private UploadUtil networkProbe;
    /**
     * Defaults to false, so a task whose setForeground was never called runs publishFeedWithSave.
     */
    private boolean foreground;

    public LegacyFeedPublishTask(BaseTask publishTask, FeedInfo feedInfo) {
        this.publishTask = publishTask;
        this.logger = publishTask.getTraceReporter();
        this.feedInfo = feedInfo;
        this.networkProbe = new UploadUtil(logger);
    }

    /**
     * Takes effect only if called before the task runs. It returns this so it can be chained after
     * the constructor.
     */
    public LegacyFeedPublishTask setForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    @Override
    public Boolean call() {
        if (foreground) {
            return publishFeed(feedInfo);
        } else {
            return publishFeedWithSave(feedInfo);
        }
    }

    /**
     * 发布帖子
     *
     * @param feedInfo Feed
     */
    @SuppressLint("CheckResult")
    public boolean publishFeed(final FeedInfo feedInfo) {
        // Missing statistics end the call with false before the cancellation check or any trace.
        final PublishStatistics statistics = feedInfo.mPublishStatistics;
        if (statistics == null) {
            return false;
        }

        // Cancellation is checked only here; retries run even if the task is cancelled after the
        // first request.
        if (publishTask.isCancelled()) {
            logger.appendTrace("onPublishFeed: cancel_by_user onPublishFeed_start");
            statistics.cancelWithError(publishTask.getMessage());
            return false;
        }

        if (!TextUtils.isEmpty(feedInfo.feedId)) {
            statistics.setFeedStatus("update");
        }

        // Unlike publishFeedWithSave, a feed with no target fails here without saving any status.
        FeedMO feedMO = new FeedMO(feedInfo);
        if (!feedMO.hasAnyTarget()) {
            logger.appendTrace("onPublishFeed_invalid_param");
            statistics.setErrorTypes("other", "onPublishFeed_invalid_param");
            return false;
        }

        // This mode uses the WithTape media type step and writes no User-Agent into
        // HeaderInterceptor.extraHeaders.
        feedMO.applyHomeworkMediaTypesWithTape(feedInfo);
        statistics.markPublishStart();
        CommonResult<String> result = requestPublish(feedMO);
        // A success code yields result.model as the id, which may be null or empty.
        // TextUtils.isEmpty treats both as no id, so the retries then run.
        String feedId = result != null && result.isSuccessCode() ? result.model : "";

        feedId = retryPublish(statistics, feedMO, feedId);
        if (!TextUtils.isEmpty(feedId)) {
            // No database write happens in this mode; only this FeedInfo object is updated.
            feedInfo.feedId = feedId;
            feedInfo.status = 0;
            statistics.markPublishEnd();
            EventBus.getDefault().post(new ForeUploadEvent(publishTask.getProgress()));
            return true;
        }

        // Reaching here means every attempt failed to return an id; the request is traced as JSON.
        logger.appendTrace("onPublishFeed_fail_request_param:" + GsonUtils.toJson(feedMO));
        if (result != null) {
            logger.appendTrace("onPublishFeed_publish_fail_result_not_null_" + result.msgInfo);
            // result is the first response, since retries do not replace it. Its message goes to
            // setErrorInfo both inside the error text and as a separate third value.
            statistics.setErrorInfo("publish", "onPublishFeed_fail_" + result.msgInfo, result.msgInfo);
            // 发布超时
            if (result.isTimeout()) {
                // 判断ping网络质量
                statistics.setPingStatus(
                        String.valueOf(networkProbe.ping("www.baidu.com")));
                statistics.setImStatus(
                        networkProbe.checkImConnection());
                statistics.setServerTimeWhenTimeout(networkProbe.getServerTime());
            }
        } else {
            logger.appendTrace("onPublishFeed_fail_result_is_null");
            // Without any response, a fixed message string is stored in place of a server message.
            statistics.setErrorInfo("publish", "onPublishFeed_fail_result_is_null",
                    "\u53d1\u5e03\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
        }
        // This mode has no message-code handling, no deletion and no status save on failure.
        return false;
    }

    /**
     * 发布帖子(保存到本地数据库)
     *
     * @param feedInfo Feed
     */
    @SuppressLint("CheckResult")
    public boolean publishFeedWithSave(FeedInfo feedInfo) {
        // Follows the same steps as FeedDetailPublishTask.publishFeedWithDetail. The difference is
        // that the server model is only an id string, so no server copy is merged into the table.
        PublishStatistics statistics = feedInfo.mPublishStatistics;
        if (statistics == null) {
            return false;
        }

        if (publishTask.isCancelled()) {
            logger.appendTrace("onPublishFeed: cancel_by_user onPublishFeed_start");
            statistics.cancelWithError(publishTask.getMessage());
            return false;
        }

        if (!TextUtils.isEmpty(feedInfo.feedId)) {
            statistics.setFeedStatus("update");
        }

        FeedMO feedMO = new FeedMO(feedInfo);
        if (!feedMO.hasAnyTarget()) {
            logger.appendTrace("onPublishFeed_invalid_param");
            statistics.setErrorTypes("other", "onPublishFeed_invalid_param");
            // A feed with no target is saved with status 68 and fails before any request.
            long saveStatus = FeedInfoDao.saveWithStatus(feedInfo, 68);
            logger.appendTrace("onPublishFeed_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveStatus);
            return false;
        }

        feedMO.applyHomeworkMediaTypes(feedInfo);

        statistics.markPublishStart();
        // The value differs per attempt, e.g. "android-<current millis>-4821", with a suffix from
        // 0 to 9999. It is kept in the statistics only when the first request times out.
        String userAgent = "android-" + System.currentTimeMillis() + "-" + new Random().nextInt(10000);
        HeaderInterceptor.extraHeaders.put("User-Agent", userAgent);
        CommonResult<String> result = requestPublish(feedMO);
        // This holds the id from the first request only; an empty or null model leads to the
        // retries.
        String feedId = result != null && result.isSuccessCode() ? result.model : "";

        if (result != null && result.isTimeout()) {
            statistics.setTimeoutUserAgent(userAgent);
        }

        // Returns feedId unchanged when already non-empty; otherwise it returns the first id a
        // retry obtains, or an empty string.
        feedId = retryPublish(statistics, feedMO, feedId);
        if (!TextUtils.isEmpty(feedId)) {
            // The row is saved with the server id and status 0 before any event is posted.
            long saveStatus = FeedInfoDao.saveWithFeedIdAndStatus(feedInfo, feedId, 0);
            logger.appendTrace("onPublishFeed_success_FeedsDAO_save(" + feedInfo.getIdOrLocalId() + ")=" + saveStatus);

            // The event is sticky, so a subscriber that registers after the publish still receives
            // it.
            if (feedInfo.isShowFeedGuide) {
                EventBus.getDefault().postSticky(new FeedUploadCompleteEvent(feedId));
            }

            statistics.markPublishEnd();

            // The event with first argument 5 is posted only for feeds that add growth album
            // items, and always before the event with 1.
            if (feedInfo.hasGrowthAlbumAdds()) {
                EventBus.getDefault().post(new FeedBarEvent(5,
                        publishTask.getProgress(), feedInfo.localId, feedInfo.feedId)
                        .growthAlbum(feedInfo));
            }

            EventBus.getDefault().post(new FeedBarEvent(1,
                    publishTask.getProgress(), feedInfo.localId, feedInfo.feedId));
            return true;
        }

        logger.appendTrace("onPublishFeed_fail_request_param:" + GsonUtils.toJson(feedMO));
        if (result != null) {
            // These three codes end like a success: the server message is posted as a Payload
            // event, the feed is saved with status 0 and true is returned. There are no completion
            // or bar events, and no toast for 113000000.
            if ("114000001".equalsIgnoreCase(result.msgCode) ||
                    "114000000".equalsIgnoreCase(result.msgCode)) {
                logger.appendTrace("onPublishFeed_forbidden_words_success");
                EventBus.getDefault().post(new Payload(String.valueOf(result.msgInfo)));
                ToastUtils.showDeduped(ApiApplication.getInstance(), String.valueOf(result.msgInfo));
                logger.appendTrace("onPublishFeed_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 0));
                return true;
            } else if ("113000000".equalsIgnoreCase(result.msgCode)) {
                logger.appendTrace("onPublishFeed_repeat_publish_punch_success");
                EventBus.getDefault().post(new Payload(String.valueOf(result.msgInfo)));
                logger.appendTrace("onPublishFeed_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 0));
                return true;
            } else if ("11000006".equalsIgnoreCase(result.msgCode)) {
                logger.appendTrace("onPublishFeed_publish_punch_not_permission");
                EventBus.getDefault().post(new Payload(String.valueOf(result.msgInfo)));
                ToastUtils.showDeduped(ApiApplication.getInstance(), String.valueOf(result.msgInfo));
                logger.appendTrace("onPublishFeed_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 0));
                return true;
            }

            // This uses the first response's message, because result is never replaced by a retry
            // result.
            statistics.setErrorTypes("publish", "onPublishFeed_fail_" + result.msgInfo);
            // 发布超时
            if (result.isTimeout()) {
                // 判断ping网络质量
                statistics.setPingStatus(
                        String.valueOf(networkProbe.ping("www.baidu.com")));
                // These probe calls are extra network requests, made only for a timed-out first
                // result.
                statistics.setImStatus(
                        networkProbe.checkImConnection());
                statistics.setServerTimeWhenTimeout(networkProbe.getServerTime());
            }

            logger.appendTrace("onPublishFeed_publish_fail_result_not_null_" + result.msgInfo);
            // A code starting with 1100006, e.g. 11000061, sets status 69 and deletes the local
            // row instead of saving it. 11000006 does not have this prefix and returns earlier.
            if (!TextUtils.isEmpty(result.msgCode) && result.msgCode.startsWith("1100006")) {
                feedInfo.status = 69;
                boolean deleteFeed = FeedInfoDao.deleteFeed(feedInfo);
                logger.appendTrace("onPublishFeed_FeedsDAO.delFeed(" + feedInfo.getIdOrLocalId() + ")=" + deleteFeed + ", " + result.msgCode);
                return false;
            }
        } else {
            logger.appendTrace("onPublishFeed_fail_result_is_null");
            statistics.setErrorTypes("publish", "onPublishFeed_fail_result_is_null");
        }
        // Every other failure, including a null first result, saves the feed with status 6668 and
        // returns false.
        logger.appendTrace("onPublishFeed_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 6668));
        return false;
    }

    /**
     * Sends the first attempt through MaltApi.updateFeed and traces the outcome. The result is
     * returned unchanged, including null.
     */
    private CommonResult<String> requestPublish(FeedMO feedMO) {
        CommonResult<String> result = MaltApi.updateFeed(feedMO);
        String feedId = result != null && result.isSuccessCode() ? result.model : "";
        if (result != null) {
            if (result.isSuccessCode()) {
                logger.appendTrace("onPublishFeed: publishFeed_success_feedId=" + feedId + ", msg=" + result.msgInfo);
            } else {
                logger.appendTrace("onPublishFeed_publish_fail_" + result.msgInfo + ", feedId=" + feedId);
            }
        } else {
            logger.appendTrace("onPublishFeed_publish_fail_result_is_null");
        }
        return result;
    }

    /**
     * Retries only when the first attempt gave no id, up to upload_publish_retry_time times
     * (default 2); 0 or less means no retry. With the default, at most three requests are made in
     * total. The first non-empty id stops the loop and marks the statistics as a retry success.
     */
    private String retryPublish(PublishStatistics statistics, FeedMO feedMO, String feedId) {
        // 重发机制
        if (TextUtils.isEmpty(feedId)) {
            int retryTimes = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_publish_retry_time", 2);
            for (int i = 0; i < retryTimes; i++) {
                logger.appendTrace("onPublishFeed_publishFeedByNewOkHttp_retryCount_" + i + "/" + retryTimes);
                CommonResult<String> result = requestPublishByNewOkHttp(feedMO);
                // A success code whose model is null or empty counts as no id, and the loop
                // continues.
                feedId = result != null && result.isSuccessCode() ? result.model : "";
                if (!TextUtils.isEmpty(feedId)) {
                    statistics.setSuccessByRetryPublish(true);
                    break;
                }
            }
        }
        return feedId;
    }

    /**
     * Builds a fresh Retrofit client on each call from four feed_upload config values: each
     * timeout defaults to 120 and retry-on-fail to true. It returns null when no service is
     * created, which callers treat like a missing response.
     */
    private CommonResult<String> requestPublishByNewOkHttp(FeedMO feedMO) {
        // 重试机制
        boolean retryOnFail = ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_ok_http_retry_on_fail", true);
        // 连接超时
        int connectTime = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_connect_timeout", 120);
        // 读取超时
        int readTime = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_read_timeout", 120);
        // 写入超时
        int writeTime = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_write_timeout", 120);
        Retrofit retrofit = RetrofitFactory.buildRetrofitWithTimeouts(
                ApiUrls.getApiUrl(), retryOnFail, connectTime, readTime, writeTime);
        logger.appendTrace("publishFeedByNewOkHttp_connect=" + connectTime + ", readTime=" + readTime + ", writeTime=" + writeTime + ", retryOnFail=" + retryOnFail);

        MaltApiService mActionService = retrofit.create(MaltApiService.class);
        if (mActionService == null) {
            logger.appendTrace("publishFeedByNewOkHttp_iSyncService_is_null");
            return null;
        }

        CommonResult<String> result = MaltApi.createFeedWithService(
                mActionService, feedMO);
        // This id is used only for the trace line below; the caller reads the id again from
        // result.
        String feedId = result != null && result.isSuccessCode() ? result.model : "";
        if (result != null) {
            if (result.isSuccessCode()) {
                logger.appendTrace("publishFeedByNewOkHttp_success_feedId=" + feedId + ", msg=" + result.msgInfo);
            } else {
                logger.appendTrace("publishFeedByNewOkHttp_publish_fail_" + result.msgInfo + ", feedId=" + feedId);
            }
        } else {
            logger.appendTrace("publishFeedByNewOkHttp_publish_fail_result_is_null");
        }
        return result;
    }
}
