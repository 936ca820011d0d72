/*
 * Uploads and publishes the local feed posts that are waiting, in one background pass, and reports
 * progress over EventBus. isStopped checks for a signed-in user, loads feeds with status 1 and
 * then 6668, caches their media, counts progress steps and clears the compression folder before
 * iterateFeedList walks the feeds. Each feed goes through uploadAndPublish, which validates it and
 * sends it either to uploadImages or to uploadVideoFeed; both end in a detail or legacy publish
 * task. Progress lives in two static counters shared by every instance, which the public execute
 * and advanceProgress methods also advance. For video feeds, a two-party CyclicBarrierHelper joins
 * the gif-cover upload to the publish step.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.content.Context;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishAlbumBabyMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.dao.ImagesDao;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.events.BackFrontEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.tasks.BaseTask;
import com.lornelio.malt.tasks.OssLogManager;
import com.lornelio.malt.upload.a.Options2;
import com.lornelio.malt.upload.a.Payload;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.LibNetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedUploadTask extends BaseTask {
    /**
     * Built by initFeedList with status-1 feeds followed by status-6668 feeds. Its size also
     * decides the publish route: more than one feed allows the detail publish task.
     */
    private List<FeedInfo> feedList;

    /**
     * Static, so every instance shares them. Percent is completedSteps * 100 / totalSteps, and
     * totalSteps starts at 1, so the division never hits zero, even with no feeds.
     */
    private static int totalSteps = 1, completedSteps;

    private final UploadUtil cacheManager;
    protected Context context;
    private final boolean autoResume;
    private String feedText;

    private String compressCachePath;
    /**
     * Only handed to cacheManager on back/front events; this class never reads it.
     */
    private AtomicBoolean cancelFlag = new AtomicBoolean(false);
    private OssLogManager progressHelper;
    private boolean enableFfmpeg;
    /**
     * Reset for every feed; in the video path one party awaits while the gif side signals
     * setReady.
     */
    private CyclicBarrierHelper cyclicBarrier;

    public FeedUploadTask(final Context context, String feedText, boolean autoResume) {
        this.context = context;
        this.feedText = feedText;
        this.autoResume = autoResume;
        this.impl = getImpl();
        this.progressHelper = new OssLogManager();
        // Two parties: the publishing thread and the gif-cover side.
        this.cyclicBarrier = new CyclicBarrierHelper(2);
        this.cyclicBarrier.setLogger(impl);
        // Read once per task with a default of true, then handed to CoverGifUploadTask.
        this.enableFfmpeg = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);
        this.cacheManager = new UploadUtil(impl);
        // Compression output folder; it is cleared both before and after the pass.
        this.compressCachePath = UploadUtil.getDirPath(context, "back_compress");
    }

    @Override
    public boolean isStopped() {
        // With no user id, or the placeholder "default_user_id", the method returns at once and
        // uploads nothing.
        if (TextUtils.isEmpty(ApiApplication.getCurrentUserId()) || TextUtils.equals(ApiApplication.getCurrentUserId(), "default_user_id")) {
            return true;
        }

        NetworkMediaObserver networkMediaObserver = new NetworkMediaObserver(context, impl);
        // Registered only for the length of the pass and unregistered after iterateFeedList
        // returns.
        networkMediaObserver.register(this);

        // Order matters: dirty data is cleaned before feeds load, cacheMediaList needs the loaded
        // feedList, and steps are counted last. isCancelled() is evaluated once here and passed as
        // a plain boolean.
        cacheManager.cleanDirtyData(autoResume);
        initFeedList();
        cacheManager.cacheMediaList(context, feedList, isCancelled(), false);
        computeTotalSteps();

        cacheManager.cleanTempFiles(compressCachePath, "init_upload");

        iterateFeedList();

        networkMediaObserver.unregister(this);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackFrontEvent event) {
        if (event == null || impl == null)
            return;

        impl.appendTrace("onBackFrontEvent_isBack_" + event.isBack);
        // The subscriber runs on the main thread, so the cache work is moved onto the thread pool.
        ThreadPoolManager.getInstance().execute(() -> handleBackFrontEvent(event));
    }

    private void handleBackFrontEvent(BackFrontEvent event) {
        // isCancelled() is read when the pooled job runs, not when the event arrived.
        cacheManager.handleBackFrontEvent(event, context, feedList, isCancelled(), cancelFlag);
    }

    private void showNotification(boolean finishAll) {
        // The trace logs this call's count; the posted event carries the result of a separate
        // call.
        long errCnt = FeedInfoDao.deleteFailed();
        impl.appendTrace("showNotification: after upload, isDone=" + finishAll + ", errCnt=" + errCnt);
        EventBus.getDefault().post(new Options2(finishAll, FeedInfoDao.deleteFailed(), "after_upload"));
    }

    private void notifyProgressDone(boolean finishAll) {
        // The sticky 100% event is posted only when every feed in the pass ended in normal status.
        if (finishAll) {
            EventBus.getDefault().postSticky(new FeedBarEvent(1, 100));
        }
    }

    private void initFeedList() {
        impl.feedLog.append(feedText);
        EventBus.getDefault().post(new Payload(-1L, ""));

        feedList = FeedInfoDao.listByStatus(1);
        impl.appendTrace("initFeedList: draft_feed_size_" + feedList.size());

        // Status-6668 feeds go after the status-1 feeds, so they are tried last.
        List<FeedInfo> failList = FeedInfoDao.listByStatus(6668);
        impl.appendTrace("initFeedList: error_feed_size_" + failList.size());
        feedList.addAll(failList);
        cacheManager.markProhibitDelete(feedList);

        if (feedList.size() > 0) {
            // Only the last feed of the combined list gets the guide flag; an empty list sets
            // none.
            feedList.get(feedList.size() - 1).isShowFeedGuide = true;
        }
    }

    /**
     * Example: a video feed whose first video isn't uploaded, plus an image feed with 3 media of
     * which 1 is uploaded, gives totalSteps 1+29+3 = 33 and completedSteps 1, which is 3%.
     */
    private void computeTotalSteps() {
        totalSteps = 1;
        completedSteps = 0;
        for (int i = 0, len = feedList.size(); i < len; i++) {
            FeedInfo feedInfo = feedList.get(i);
            impl.feedLog.append(feedInfo.toDebugString(i)).append("\n");
            if (feedInfo.isVideoType()) {
                // a video feed counts as 29 progress steps
                totalSteps += 1 + 24 + 4;
                // A video counts as done only when its first video media is uploaded; partial
                // progress is added later through the step methods.
                if (feedInfo.getFirstVideoMedia() != null && feedInfo.getFirstVideoMedia().isUploaded()) {
                    completedSteps += 29;
                }
            } else if (feedInfo.isImageType()
                    && !CommonUtils.isListEmpty(feedInfo.mediaList)) {

                // An image feed adds one step per medium, while an image feed with an empty list
                // adds none.
                totalSteps += feedInfo.mediaList.size();
                for (MaltMediaMO media : feedInfo.mediaList) {
                    if (media.isUploaded()) completedSteps++;
                }
            }
        }
    }

    private void iterateFeedList() {
        // With no feeds, nothing is posted, not even the end-of-pass events.
        if (CommonUtils.isListEmpty(feedList))
            return;

        EventBus.getDefault().post(new Payload(true));
        // The first bar value already includes media that were uploaded before.
        EventBus.getDefault().postSticky(new FeedBarEvent(1, calcProgressPercent()));

        progressHelper.clearOssLog();
        boolean isDone = true;
        for (int i = 0, cnt = feedList.size(); i < cnt; i++) {
            FeedInfo feedInfo = feedList.get(i);

            // Cancellation is checked before each feed. Breaking out still runs the end-of-pass
            // notifications below.
            if (isCancelled()) {
                impl.appendTrace("iterateFeedList: cancel_by_user_before_for");
                break;
            }

            // Feeds already in normal status are skipped and leave isDone unchanged.
            if (feedInfo.isNormalStatus()) {
                impl.appendTrace("iterateFeedList: feed is Done");
                continue;
            }

            // This return and the Wi-Fi return below skip the notifications, the temp-file cleanup
            // and the final events after the loop.
            if (!LibNetworkUtil.isNetworkAvailable(context)) {
                impl.appendTrace("iterateFeedList: network_disabled");
                EventBus.getDefault().postSticky(new FeedBarEvent(1, -102, calcProgressPercent()).growthAlbum(feedInfo));
                EventBus.getDefault().post(new Payload(-1L));
                return;
            }

            // Without Wi-Fi the pass goes on only if isWiFiRestart() is true.
            if (!LibNetworkUtil.isWifiConnected(context)
                    && !ApiApplication.getInstance().isWiFiRestart()
            ) {
                impl.appendTrace("iterateFeedList: wifi_disabled");
                EventBus.getDefault().postSticky(new FeedBarEvent(1, -101, calcProgressPercent()).growthAlbum(feedInfo));
                EventBus.getDefault().post(new Payload(-1L));
                return;
            }

            EventBus.getDefault().post(new Payload(feedInfo.localId));

            // A fresh key for each attempt, made from the user id and the current milliseconds.
            feedInfo.uploadKey = ApiApplication.getCurrentUserId() + "_" + System.currentTimeMillis();
            if (LibNetworkUtil.isWifiConnected(context)) {
                EventBus.getDefault().postSticky(new FeedBarEvent(1, -103, calcProgressPercent()).growthAlbum(feedInfo));
            }

            // Reset so that a barrier released for the previous feed doesn't release this one
            // early.
            cyclicBarrier.reset();
            final PublishStatistics statistics = new PublishStatistics(feedInfo, ApiApplication.getCurrentUserId());
            impl.setStartTime(statistics.totalStart);
            impl.appendTrace("uploadAndPublish_upload_start >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            // isDone stays true only while every published feed reports normal status; once false,
            // it stays false.
            if (uploadAndPublish(feedInfo)) {
                statistics.finishTotal(true);
                if (isDone) {
                    isDone = feedInfo.isNormalStatus();
                }
                impl.appendTrace("uploadAndPublish_success, isDone=" + feedInfo.isNormalStatus() + ", feedInfo.status=" + feedInfo.status);

                if (!feedInfo.isNormalStatus() && feedInfo.hasGrowthAlbumAdds()) {
                    EventBus.getDefault().postSticky(new FeedBarEvent(6, 0).growthAlbum(feedInfo));
                }
            } else {
                statistics.finishTotal(false);
                impl.appendTrace("uploadAndPublish_fail_feedInfo.status=" + feedInfo.status);
                if (feedInfo.hasGrowthAlbumAdds()) {
                    EventBus.getDefault().postSticky(new FeedBarEvent(6, 0).growthAlbum(feedInfo));
                }
                // A failed feed still at status 1 is saved as 6668, so the next pass's
                // initFeedList picks it up again through listByStatus(6668).
                if (feedInfo.status == 1) {
                    long localId = FeedInfoDao.saveWithStatus(feedInfo, 6668);
                    impl.appendTrace("uploadAndPublish_FeedsDAO.saveOnly(" + feedInfo.traceId + ")=" + localId);
                }
                isDone = false;
            }
            // Statistics are reported after both success and failure.
            impl.reportPublish(statistics, feedInfo);
        }

        notifyProgressDone(isDone);
        showNotification(isDone);
        cacheManager.cleanTempFiles(compressCachePath, "after_upload");

        EventBus.getDefault().post(new Payload(false));
        EventBus.getDefault().postSticky(new FeedBarEvent(4, 100));

    }

    @Override
    public void execute(int status) {
        // Adds to the shared counter without returning a percent.
        completedSteps += status;
    }

    @Override
    public int getProgress() {
        return calcProgressPercent();
    }

    @Override
    public int executeStep(int status) {
        // Returns the percent as if status more steps were done, without storing them.
        return calcProgressPercentWith(status);
    }

    public static int calcProgressPercent() {
        // Clamped to at least 1, so the bar never shows 0: completedSteps 0 of 33 gives 0, which
        // becomes 1.
        return Math.max((int) (completedSteps * 100.0 / totalSteps), 1);
    }

    //为了准确画进度
    private static int calcProgressPercentWith(int status) {
        // Example: completedSteps 10, status 5, totalSteps 33 gives (int)(1500 / 33.0) = 45.
        return Math.max((int) ((completedSteps + status) * 100.0 / totalSteps), 1);
    }

    //为了准确画进度
    public static int calcProgressPercentFloat(float status) {
        return Math.max((int) ((completedSteps + status) * 100.0 / totalSteps), 1);
    }

    /**
     * Unlike the calc methods, this stores the added steps before computing the percent.
     */
    public static int advanceProgress(int status) {
        completedSteps += status;
        return calcProgressPercent();
    }

    /**
     * Statistics come from the feed's own mPublishStatistics field. When validateFeed returns
     * true, the feed is not processed.
     */
    private boolean uploadAndPublish(FeedInfo feedInfo) {
        PublishStatistics statistics = feedInfo.mPublishStatistics;

        if (validateFeed(feedInfo, statistics)) {
            return false;
        }

        if (feedInfo.isImageType()) {
            return uploadImages(feedInfo, statistics);
        } else if (feedInfo.isVideoType()) {
            return uploadVideoFeed(feedInfo, statistics);
        } else {
            statistics.setErrorTypes("other", "uploadAndPublish_unKnow_type");
            impl.appendTrace("uploadAndPublish_i_do_not_know_why, status=" + feedInfo.status + ", type=" + feedInfo.type);
            return false;
        }
    }

    /**
     * Each medium counts as one step, whatever its outcome, matching the one step per medium
     * counted in computeTotalSteps.
     */
    private boolean uploadImages(FeedInfo feedInfo, PublishStatistics statistics) {
        for (int i = 0; i < feedInfo.mediaList.size(); i++) {
            MaltMediaMO mediaMO = feedInfo.mediaList.get(i);
            if (isCancelled()) {//任务取消
                impl.appendTrace("uploadAndPublish: cancel_by_user_at_for");
                statistics.cancelWithError(getMessage());
                return false;
            }

            if (mediaMO.hasRemoteUrl()) {
                impl.appendTrace("uploadAndPublish: image_done_url=" + mediaMO.getRemoteUrl());
                mediaMO.markUploaded();
            } else if (mediaMO.isWaiting()) {
                // The return value is ignored; publishImages later sorts the media by their
                // status.
                new ImageUploadTask(this, compressCachePath, feedInfo, mediaMO, i).call();
            } else {
                impl.appendTrace("uploadAndPublish_image_status_error=" + mediaMO.status);
            }

            completedSteps++;
            EventBus.getDefault().post(new FeedBarEvent(1, calcProgressPercent()).growthAlbum(feedInfo));
        }

        // Checked again because a cancel during the last image would otherwise still publish.
        if (isCancelled()) {//任务取消
            impl.appendTrace("uploadAndPublish: cancel_by_user_before_publishImages");
            statistics.cancelWithError(getMessage());
            return false;
        }

        return publishImages(feedInfo);
    }

    /**
     * There are three cases. A video already uploaded gets its covers, waits on the barrier and
     * publishes. A local file goes to UploadVideoTask after its covers. A missing file deletes the
     * feed. The last two fall through to the isVideoDone check.
     */
    private boolean uploadVideoFeed(FeedInfo feedInfo, PublishStatistics statistics) {

        if (feedInfo.hasVideoUrl()) {
            impl.appendTrace("uploadAndPublish: video done=" + feedInfo.getVideoUrl()
                    + ", isDone=" + feedInfo.isVideoDone());
            uploadVideoCover(feedInfo);
            uploadGifCover(feedInfo);

            impl.appendTrace("uploadAndPublish: cyclicBarrier await");
            // Blocks until the gif side calls setReady, which uploadGifCover does at once when
            // there is no gif to upload.
            cyclicBarrier.await("upload_gif_wait_time");

            impl.appendTrace("uploadAndPublish: cyclicBarrier start");
            boolean result = publishVideo(feedInfo);
            impl.appendTrace("uploadAndPublish: publishVideo=" + result);
            return result;
        } else if (!feedInfo.isVideoFileMissing()) {
            uploadVideoCover(feedInfo);
            uploadGifCover(feedInfo);

            // UploadVideoTask gets the same barrier, so the gif upload and the video upload meet
            // there.
            new UploadVideoTask(this, cyclicBarrier, feedList, feedInfo).call();
        } else {
            impl.appendTrace("uploadAndPublish_isOriOrCacheExists_false"
                    + ", path(" + cacheManager.pathExists(feedInfo.getMediaPath()) + ")=" + feedInfo.getMediaPath()
                    + ", cachePath(" + cacheManager.pathExists(feedInfo.getMediaCachePath()) + ")=" + feedInfo.getMediaCachePath()
            );
            statistics.setErrorTypes("client", "uploadVideo_file_not_exists");

            // The feed row is deleted, and control still reaches the isVideoDone branch below.
            cacheManager.checkFileDbExists(feedInfo.getFirstVideoMedia());
            boolean result = FeedInfoDao.deleteFeed(feedInfo);
            impl.appendTrace("uploadAndPublish_delFeed(" + feedInfo.traceId + ")=" + result);
        }

        // The feed is saved, one step is added after the progress post, and then it is published.
        if (feedInfo.isVideoDone()) {
            long localId = FeedInfoDao.saveOrUpdate(feedInfo);
            impl.appendTrace("uploadAndPublish_video_done_FeedsDAO.saveOnly(" + feedInfo.traceId + ")=" + localId);
            EventBus.getDefault().post(new FeedBarEvent(1, calcProgressPercent()).growthAlbum(feedInfo));
            completedSteps++;

            boolean result = publishVideo(feedInfo);
            impl.appendTrace("uploadAndPublish: video done, publishVideo=" + result);
            return result;
        } else {
            impl.appendTrace("uploadAndPublish_video_not_done"
                    + " isCancelled=" + isCancelled()
            );
            // On cancel, the sticky event with type 4 is posted instead of the per-feed progress
            // event.
            if (!isCancelled()) {
                EventBus.getDefault().post(new FeedBarEvent(1, calcProgressPercent(), feedInfo.localId, feedInfo.feedId).growthAlbum(feedInfo));
            } else {
                EventBus.getDefault().postSticky(new FeedBarEvent(4, 100));
            }
            return false;
        }
    }

    /**
     * Returns true when the feed must not be processed; every rejecting branch sets error types
     * and either saves the feed with status 69 or deletes it.
     */
    private boolean validateFeed(FeedInfo feedInfo, PublishStatistics statistics) {

        if (statistics == null) {
            impl.appendTrace("uploadAndPublish_publishStatistics_is_null");
            return true;
        }

        // Only a post still waiting (status 1, or 6668 after a failed try) is sent; one the server
        // already has (status 0) is not sent again.
        if (feedInfo.isValid()) {
            impl.appendTrace("uploadAndPublish_feed_invalid, feed.status=" + feedInfo.status + ", feed.type=" + feedInfo.type);
            statistics.setErrorTypes("other", "uploadAndPublish_feed_invalid");

            long localId = FeedInfoDao.saveWithStatus(feedInfo, 69);
            impl.appendTrace("uploadAndPublish_FeedsDAO.saveOnly(" + feedInfo.traceId + ")=" + localId);
            return true;
        }

        if (!feedInfo.isTypeValid()) {
            impl.appendTrace("uploadAndPublish_feed_type_error, feed.status=" + feedInfo.status + ", feed.type=" + feedInfo.type);
            statistics.setErrorTypes("other", "uploadAndPublish_feed_type_error");

            long localId = FeedInfoDao.saveWithStatus(feedInfo, 69);
            impl.appendTrace("uploadAndPublish_FeedsDAO.saveOnly(" + feedInfo.traceId + ")=" + localId);
            return true;
        }

        // Posted before the media checks, so a feed rejected below still gets this event.
        if (feedInfo.hasGrowthAlbumAdds()) {
            EventBus.getDefault().postSticky(new FeedBarEvent(1, calcProgressPercent()).growthAlbum(feedInfo));
        }

        // An image feed with no media is marked 69 in memory and deleted from the database.
        if (feedInfo.isImageType()
                && CommonUtils.isListEmpty(feedInfo.mediaList)) {
            feedInfo.status = 69;
            boolean bret = FeedInfoDao.deleteFeed(feedInfo);
            impl.appendTrace("uploadAndPublish_image_mediaList_is_null"
                    + " and FeedsDAO.delFeed(" + feedInfo.traceId + ")=" + bret
            );
            statistics.setErrorTypes("other", "uploadAndPublish_image_mediaList_is_null");
            return true;
        }

        if (feedInfo.isVideoType() && feedInfo.getFirstVideoMedia() == null) {
            feedInfo.status = 69;
            boolean bret = FeedInfoDao.deleteFeed(feedInfo);
            impl.appendTrace("uploadAndPublish_video_is_null"
                    + " and FeedsDAO.delFeed(" + feedInfo.traceId + ")=" + bret
            );
            statistics.setErrorTypes("other", "uploadAndPublish_video_is_null");
            return true;
        }
        return false;
    }

    /**
     * Uploads the video's cover image. It skips a missing surface, an empty path or a path
     * starting with "http". On status 0 it applies the result, clears localPath and persists. On
     * failure it drops the surface to null.
     */
    private void uploadVideoCover(FeedInfo feedInfo) {
        if (feedInfo.getFirstVideoMedia() == null || feedInfo.getFirstVideoMedia().surface == null) {
            impl.appendTrace("uploadVideoCover: image surface is null");
            return;
        }

        final String localPath = feedInfo.getFirstVideoMedia().surface.localPath;
        if (TextUtils.isEmpty(localPath)
                || localPath.startsWith("http")) {
            impl.appendTrace("uploadVideoCover: image surface localPath is invalid=" + localPath);
            return;
        }

        impl.appendTrace("uploadVideoCover: start, localPath=" + localPath);
        MaltMediaMO mediaMO = new MaltMediaMO();
        mediaMO.path = localPath;
        // Index -1 marks this as a cover rather than a position in mediaList.
        MaltMediaMO result = new ImageUploadTask(this, compressCachePath, feedInfo, mediaMO, -1).call();

        if (result != null && result.status == 0) {
            feedInfo.getFirstVideoMedia().surface.applyMedia(result);
            feedInfo.getFirstVideoMedia().surface.localPath = "";
            ImagesDao.upsertByLocalId(feedInfo.localId, feedInfo.getFirstVideoMedia());
        } else {
            impl.appendTrace("uploadVideoCover: fail=" + localPath);
            feedInfo.getFirstVideoMedia().surface = null;
        }

        File surfaceFile = CommonUtils.getFile(localPath);
        if (surfaceFile != null
                && cacheManager.isTempFile(surfaceFile)) {
            boolean isDeleted = surfaceFile.delete();
            // The surface may have been set to null by the failure branch above, so it is checked
            // first.
            if (feedInfo.getFirstVideoMedia().surface != null) {
                feedInfo.getFirstVideoMedia().surface.localPath = "";
            }
            impl.appendTrace("uploadVideoCover: delete image surface("+ isDeleted + ")=" + localPath);
        }
    }

    /**
     * When there is no gif surface, or it already has a URL, setReady is called at once so the
     * barrier await in uploadVideoFeed does not block.
     */
    private void uploadGifCover(FeedInfo feedInfo) {
        if (feedInfo.getFirstVideoMedia() == null
                || feedInfo.getFirstVideoMedia().gifSurface == null) {
            cyclicBarrier.setReady();
            impl.appendTrace("uploadVideoCover: video or gif surface invalid");
            return;
        }

        if (!TextUtils.isEmpty(feedInfo.getFirstVideoMedia().gifSurface.getUrl())) {
            cyclicBarrier.setReady();
            impl.appendTrace("uploadVideoCover: gif url not null =" + feedInfo.getFirstVideoMedia().gifSurface.getUrl());
            return;
        }

        // The gif task gets the barrier so that it can release the waiting publisher, and its
        // result is stored through saveMediaToDb.
        new CoverGifUploadTask(context).readFfmpegConfig(enableFfmpeg)
                .setBarrier(cyclicBarrier)
                .setLogger(impl)
                .setMedia(feedInfo.getFirstVideoMedia())
                .setListener(result -> saveMediaToDb(feedInfo, result))
                .execute();
    }

    private static void saveMediaToDb(FeedInfo feedInfo, MaltMediaMO result) {
        // Keyed by the feed's localId, so the row stays linked to its feed.
        ImagesDao.upsertByLocalId(feedInfo.localId, result);
    }

    private boolean publishVideo(FeedInfo feedInfo) {
        // Rejects only when both hold: the URL is empty and the video is not done.
        if (TextUtils.isEmpty(feedInfo.getVideoUrl()) && !feedInfo.isVideoDone()) {
            impl.appendTrace("publishVideo: video not done, or url null=" + feedInfo.getVideoUrl() + "," + feedInfo.isVideoDone());
            return false;
        }

        // The detail task is used when the switch is on (default true) and the pass holds more
        // than one feed; otherwise the legacy task is used.
        if (ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_publish_with_detail", true)
                && feedList.size() > 1) {
            return new FeedDetailPublishTask(this, feedInfo).call();
        } else {
            return new LegacyFeedPublishTask(this, feedInfo).call();
        }
    }

    private boolean publishImages(FeedInfo feedInfo) {
        List<MaltMediaMO> successList = new ArrayList<>();
        List<MaltMediaMO> readyList = new ArrayList<>();
        List<MaltMediaMO> delList = new ArrayList<>();
        List<MaltMediaMO> notFoundList = new ArrayList<>();

        // Sorts the media into buckets. Deletable ones are removed from the database, uploaded
        // ones are saved, and publishing waits for no medium to be still waiting.
        for (MaltMediaMO mediaMO : feedInfo.mediaList) {
            // status 0 is an uploaded medium; one the upload found without a path (2) is dropped
            if (mediaMO.isStatusProcessing()) {
                delList.add(mediaMO);
            } else if (mediaMO.isWaiting()) {
                readyList.add(mediaMO);
            } else if (mediaMO.isUploaded()) {
                successList.add(mediaMO);
            } else if (mediaMO.isNotFound()) {
                notFoundList.add(mediaMO);
            }
        }

        impl.appendTrace("publishImages: deleteList.size=" + delList.size()
                + ",todoList.size=" + readyList.size()
                + ",doneList.size=" + successList.size()
                + ",notFoundList.size=" + notFoundList.size());

        if (delList.size() > 0) {
            boolean isSucceed = ImagesDao.delete(delList);
            impl.appendTrace("publishImages: ImagesDAO.delete=" + isSucceed);
        }

        if (successList.size() > 0) {
            //存到数据库
            boolean isSucceed = ImagesDao.updateAllByLocalId(feedInfo.localId, successList);
            impl.appendTrace("publishImages: ImagesDAO.save=" + isSucceed);
        }

        // validateFeed rejects empty image lists, so this needs at least one medium. All of them
        // missing means status 0, the row is deleted and, with no successes, the method returns
        // false below.
        if (notFoundList.size() == feedInfo.mediaList.size()) {
            // every image is missing: drop the feed
            feedInfo.status = 0;
            FeedInfoDao.delete(FeedInfoTable.getTableName(), FeedInfoTable._id.name(), "" + feedInfo.localId);

            EventBus.getDefault().post(new FeedBarEvent(1, calcProgressPercent(), feedInfo.localId, feedInfo.feedId).growthAlbum(feedInfo));
            impl.appendTrace("publishImages: image all not found=" + feedInfo.mediaList.size());
        }

        // Example: 3 media, 2 uploaded and 1 not found gives readyList 0 and successList 2, so
        // mediaList shrinks to the 2 uploaded media before publishing.
        if (readyList.size() == 0 && successList.size() > 0) {
            feedInfo.mediaList = successList;
            // realign the album entries with the uploaded media list
            if (!CommonUtils.isListEmpty(feedInfo.growthAlbumAdds)
                    && feedInfo.mediaList.size() != feedInfo.growthAlbumAdds.size()) {
                // Each media gets the first album list whose first entry's media key equals its
                // path or objectKey, or an empty list if none match. Example: media [A, C] with
                // lists [[A], [B], [C]] gives [[A], [C]].
                List<List<PublishAlbumBabyMO>> newBabyList = new ArrayList<>();
                for (int i = 0, size = feedInfo.mediaList.size(); i < size; i++) {
                    MaltMediaMO mediaMO = feedInfo.mediaList.get(i);
                    boolean hasData = false;
                    for (List<PublishAlbumBabyMO> albumAdds : feedInfo.growthAlbumAdds) {
                        if (CommonUtils.isListEmpty(albumAdds)) {
                            continue;
                        }

                        if (TextUtils.equals(mediaMO.path, albumAdds.get(0).getMedia())
                                || TextUtils.equals(mediaMO.objectKey, albumAdds.get(0).getMedia())) {
                            newBabyList.add(albumAdds);
                            hasData = true;
                            break;
                        }
                    }
                    // An empty placeholder keeps each album list at the same index as its medium.
                    if (!hasData) {
                        newBabyList.add(new ArrayList<>());
                    }
                }
                feedInfo.growthAlbumAdds = newBabyList;
            }

            if (ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_publish_with_detail", true)
                    && feedList.size() > 1) {
                return new FeedDetailPublishTask(this, feedInfo).call();
            } else {
                return new LegacyFeedPublishTask(this, feedInfo).call();
            }
        } else {
            impl.appendTrace("publishImages: has todoList=" + readyList.size());
            return false;
        }
    }
}
