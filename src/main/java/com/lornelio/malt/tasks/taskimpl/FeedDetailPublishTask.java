/*
 * Publishes one feed to the server, records the outcome in the local feed table, the publish
 * statistics and the event bus, and returns it as the Callable result. call runs
 * publishFeedWithDetail, which checks cancellation and targets and then sends a first request
 * through MaltApi.createFeed. If that request returns no feed id, retryPublishWithDetail retries
 * with Retrofit clients built per call. Both request paths pass their result to
 * handlePublishResult, which only writes trace lines. The task writes to the owning BaseTask's
 * trace reporter and puts a User-Agent into the static HeaderInterceptor.extraHeaders map.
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
import com.lornelio.malt.tasks.BaseTask;
import com.lornelio.malt.upload.a.Payload;
import com.solnorio.android.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class FeedDetailPublishTask implements Callable<Boolean> {

    private BaseTask publishTask;
    /**
     * Taken from the owning task, so traces from this class and from publishTask go to the same
     * reporter.
     */
    private PublishTraceReporter logger;
    private FeedInfo feedInfo;
    /**
     * Used only after a timed-out failure, to gather ping, IM connection and server time figures
     * for the statistics.
     */
    private UploadUtil networkProbe;

    public FeedDetailPublishTask(BaseTask publishTask, FeedInfo feedInfo) {
        this.publishTask = publishTask;
        this.logger = publishTask.getTraceReporter();
        this.feedInfo = feedInfo;
        this.networkProbe = new UploadUtil(logger);
    }

    @Override
    public Boolean call() {
        return publishFeedWithDetail(feedInfo);
    }

    /**
     * 发布帖子(返回帖子详情)
     *
     * @param feedInfo Feed
     */
    @SuppressLint("CheckResult")
    public boolean publishFeedWithDetail(FeedInfo feedInfo) {
        // Without a statistics object the method returns false at once: no trace, no save and no
        // event.
        PublishStatistics statistics = feedInfo.mPublishStatistics;
        if (statistics == null) {
            return false;
        }

        // Cancellation is checked only here, before any request, so a cancel after the first
        // request starts does not stop the retries.
        if (publishTask.isCancelled()) {
            logger.appendTrace("onPublishFeedWithDetail: cancel_by_user onPublishFeed_start");
            statistics.cancelWithError(publishTask.getMessage());
            return false;
        }

        // A non-empty feedId only marks the statistics as an update; the request path taken stays
        // the same.
        if (!TextUtils.isEmpty(feedInfo.feedId)) {
            statistics.setFeedStatus("update");
        }

        FeedMO feedMO = new FeedMO(feedInfo);
        // A feed with no target is saved with status 68 and fails without any network call.
        if (!feedMO.hasAnyTarget()) {
            logger.appendTrace("onPublishFeedWithDetail_invalid_param");
            statistics.setErrorTypes("other", "onPublishFeedWithDetail_invalid_param");
            long saveStatus = FeedInfoDao.saveWithStatus(feedInfo, 68);
            logger.appendTrace("onPublishFeedWithDetail_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveStatus);
            return false;
        }

        feedMO.applyHomeworkMediaTypes(feedInfo);

        statistics.markPublishStart();
        // The value differs per attempt, e.g. "android-<current millis>-4821", with a random
        // suffix from 0 to 9999. It is copied into the statistics only when the first request
        // times out.
        String userAgent = "android-" + System.currentTimeMillis() + "-" + new Random().nextInt(10000);
        HeaderInterceptor.extraHeaders.put("User-Agent", userAgent);
        CommonResult<FeedInfo> result = requestPublishWithDetailByNewOkHttp(feedMO);

        // Only the first response's model is kept. A feed id obtained by a retry is written into
        // this payload below, if the payload exists.
        FeedInfo payload = result != null && result.isSuccessCode() ? result.model : null;
        String feedId = payload != null ? payload.feedId : "";

        if (result != null && result.isTimeout()) {
            statistics.setTimeoutUserAgent(userAgent);
        }

        // Returns feedId unchanged when it is already non-empty; otherwise it returns the id from
        // the first successful retry, or an empty string.
        feedId = retryPublishWithDetail(statistics, feedMO, feedId);
        if (!TextUtils.isEmpty(feedId)) {
            // The local row is saved with the server id and status 0 before any server copy is
            // merged in.
            long saveStatus = FeedInfoDao.saveWithFeedIdAndStatus(feedInfo, feedId, 0);
            logger.appendTrace("onPublishFeedWithDetail_success_FeedsDAO_save(" + feedInfo.getIdOrLocalId() + ")=" + saveStatus);

            // A payload with a bizType is saved as a full server copy. It first takes over the
            // local id, the final feed id and status 0, and its index is then copied back to
            // feedInfo.
            if (payload != null && !TextUtils.isEmpty(payload.bizType)) {
                // 拿到feedInfo的更新到数据库
                payload.localId = feedInfo.localId;
                payload.feedId = feedId;
                payload.status = 0;

                String saveFromServer = FeedInfoDao.saveFromServer(payload);
                logger.appendTrace("onPublishFeedWithDetail: ").appendTrace(saveFromServer);
                feedInfo.index = payload.index;

                // The event is sticky, so a subscriber that registers after the publish still
                // receives it.
                if (feedInfo.isShowFeedGuide) {
                    EventBus.getDefault().postSticky(new FeedUploadCompleteEvent(payload));
                }
            } else {
                long saveOnly = FeedInfoDao.saveWithFeedIdAndStatus(feedInfo, feedId, 0);
                logger.appendTrace("onPublishFeedWithDetail_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")=" + saveOnly);
                if (feedInfo.isShowFeedGuide) {
                    EventBus.getDefault().postSticky(new FeedUploadCompleteEvent(feedId));
                }
            }

            statistics.markPublishEnd();

            // The event with first argument 5 is posted only when the feed adds growth album
            // items, and always before the event with 1. Both events carry the task's current
            // progress.
            if (feedInfo.hasGrowthAlbumAdds()) {
                EventBus.getDefault().post(new FeedBarEvent(5,
                        publishTask.getProgress(), feedInfo.localId, feedInfo.feedId)
                        .growthAlbum(feedInfo));
            }

            EventBus.getDefault().post(new FeedBarEvent(1,
                    publishTask.getProgress(), feedInfo.localId, feedInfo.feedId));
            return true;
        }

        // Reaching here means every attempt failed to return an id; the whole request is traced as
        // JSON first.
        logger.appendTrace("onPublishFeedWithDetail_fail_request_param:" + GsonUtils.toJson(feedMO));
        if (result != null) {
            // These three codes end like a success: the server message is posted as a Payload
            // event, the feed is saved with status 0 and true is returned. There are no completion
            // or bar events, and no toast for 113000000.
            if ("114000001".equalsIgnoreCase(result.msgCode) ||
                    "114000000".equalsIgnoreCase(result.msgCode)) {
                logger.appendTrace("onPublishFeedWithDetail_forbidden_words_success");
                EventBus.getDefault().post(new Payload(String.valueOf(result.msgInfo)));
                ToastUtils.showDeduped(ApiApplication.getInstance(), String.valueOf(result.msgInfo));
                logger.appendTrace("onPublishFeedWithDetail_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 0));
                return true;
            } else if ("113000000".equalsIgnoreCase(result.msgCode)) {
                logger.appendTrace("onPublishFeedWithDetail_repeat_publish_punch_success");
                EventBus.getDefault().post(new Payload(String.valueOf(result.msgInfo)));
                logger.appendTrace("onPublishFeedWithDetail_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 0));
                return true;
            } else if ("11000006".equalsIgnoreCase(result.msgCode)) {
                logger.appendTrace("onPublishFeedWithDetail_publish_punch_not_permission");
                EventBus.getDefault().post(new Payload(String.valueOf(result.msgInfo)));
                ToastUtils.showDeduped(ApiApplication.getInstance(), String.valueOf(result.msgInfo));
                logger.appendTrace("onPublishFeedWithDetail_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 0));
                return true;
            }

            // result is never reassigned, so the error type and the timeout checks below use the
            // first response, not the retries.
            statistics.setErrorTypes("publish", "onPublishFeedWithDetail_fail_" + result.msgInfo);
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

            logger.appendTrace("onPublishFeedWithDetail_publish_fail_result_not_null_" + result.msgCode + "_" + result.msgInfo);
            // A code starting with 1100006, e.g. 11000061, sets status 69 and deletes the local
            // row instead of saving it. 11000006 does not have this prefix and is handled earlier.
            if (!TextUtils.isEmpty(result.msgCode) && result.msgCode.startsWith("1100006")) {
                feedInfo.status = 69;
                boolean deleteFeed = FeedInfoDao.deleteFeed(feedInfo);
                logger.appendTrace("onPublishFeedWithDetail_FeedsDAO.delFeed(" + feedInfo.getIdOrLocalId() + ")=" + deleteFeed + ", " + result.msgCode);
                return false;
            }
        } else {
            // A null result means the first request produced no response object; the retries
            // failed too.
            logger.appendTrace("onPublishFeedWithDetail_fail_result_is_null");
            statistics.setErrorTypes("publish", "onPublishFeedWithDetail_fail_result_is_null");
        }
        // Every other failure, including a null first result, saves the feed with status 6668 and
        // returns false.
        logger.appendTrace("onPublishFeedWithDetail_FeedsDAO.saveOnly(" + feedInfo.getIdOrLocalId() + ")_" + FeedInfoDao.saveWithStatus(feedInfo, 6668));
        return false;
    }

    /**
     * Retries only when the first attempt gave no feed id, up to upload_publish_retry_time times
     * (default 2); a value of 0 or less skips retrying. With the default, at most three requests
     * are made, traced as retryCount_0/2 and retryCount_1/2. The first non-empty id ends the loop
     * and marks the statistics as a retry success.
     */
    private String retryPublishWithDetail(PublishStatistics statistics, FeedMO feedMO, String feedId) {
        // 重发机制
        if (TextUtils.isEmpty(feedId)) {
            int retryTimes = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_publish_retry_time", 2);
            for (int i = 0; i < retryTimes; i++) {
                logger.appendTrace("onPublishFeedWithDetail_publishFeedByNewOkHttp_retryCount_" + i + "/" + retryTimes);
                CommonResult<FeedInfo> result = requestPublishWithDetail(feedMO);
                // A success code with a null model counts as no id, so the loop goes on.
                feedId = result != null && result.isSuccessCode() && result.model != null ? result.model.feedId : "";
                if (!TextUtils.isEmpty(feedId)) {
                    statistics.setSuccessByRetryPublish(true);
                    break;
                }
            }
        }
        return feedId;
    }

    /**
     * Builds a new Retrofit client on every call from four feed_upload config values: each timeout
     * defaults to 120 and retry-on-fail defaults to true. It then sends the feed through
     * MaltApi.updateFeedWithService. A null service returns null, which callers treat like a
     * missing response.
     */
    private CommonResult<FeedInfo> requestPublishWithDetail(FeedMO feedMO) {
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

        CommonResult<FeedInfo> result = MaltApi.updateFeedWithService(mActionService, feedMO);
        handlePublishResult(result);
        return result;
    }

    /**
     * The first attempt goes through MaltApi.createFeed, without the per-call client and
     * configured timeouts that the retries build.
     */
    private CommonResult<FeedInfo> requestPublishWithDetailByNewOkHttp(FeedMO feedMO) {
        CommonResult<FeedInfo> result = MaltApi.createFeed(feedMO);
        handlePublishResult(result);
        return result;
    }

    /**
     * Writes trace lines only. The success line needs a success code, a model and hasFeedIdFlag;
     * any other non-null result is traced as a failure with its message.
     */
    private void handlePublishResult(CommonResult<FeedInfo> result) {
        FeedInfo payload = result != null && result.isSuccessCode() ? result.model : null;
        if (result != null) {
            if (result.isSuccessCode() && payload != null && payload.hasFeedIdFlag()) {
                logger.appendTrace("onPublishFeed: publishFeed_success_feedId=" + payload.feedId + ", msg=" + result.msgInfo);
            } else {
                FeedInfo obj = payload != null ? payload : null;
                logger.appendTrace("onPublishFeed_publish_fail_" + result.msgInfo + ", feedId=" + (obj != null ? obj.feedId : "null"));
            }
        } else {
            logger.appendTrace("onPublishFeed_publish_fail_result_is_null");
        }
    }
}
