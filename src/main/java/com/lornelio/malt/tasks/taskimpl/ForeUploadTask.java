/*
 * Uploads the media of one pending post in the foreground and then publishes it, posting progress
 * and result events on the EventBus. isStopped is the entry point: it runs the whole upload on the
 * calling thread, from progress totals and temp-file cleanup through uploadAndPublish to a
 * LegacyFeedPublishTask. uploadAndPublish picks an image, voice-plus-image or video path by the
 * feed's type and returns whether publishing succeeded. Progress lives in two static counters
 * shared by every instance, so execute, advanceProgress and the static getters all read and move
 * the same counts. A barrier helper, reset before each feed, ties the video GIF step to the video
 * upload or publish.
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
import com.lornelio.malt.events.BackFrontEvent;
import com.lornelio.malt.events.ForeUploadEvent;
import com.lornelio.malt.tasks.BaseTask;
import com.solnorio.android.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 前台上传任务
 */

public class ForeUploadTask extends BaseTask {
    /**
     * One logger goes to the barrier, the upload helper, the network observer and the GIF task, so
     * a run's trace lines all end up in one report.
     */
    private PublishTraceReporter logger;//统计器
    /**
     * Built with a count of 2; uploadVideoGif either hands it to a GIF job or marks it ready at
     * once.
     */
    private CyclicBarrierHelper barrier;//协助ffmpeg GIF生成完毕后同步所有任务
    private boolean enableFfmpeg; //是否打开ffmpeg: true 开，false 关（默认开）
    protected Context context;
    private final UploadUtil fileHelper; //上传工具辅助类
    private List<FeedInfo> feedList = new ArrayList<>(); //待上传的feed列表
    /**
     * Static, so all instances share this pair of counters; computeProgressTotals resets both at
     * the start of each run.
     */
    private static int progressTotal = 1; // 总进度单位数
    private static int progressDone; //已完成任务数
    /**
     * This class never reads or sets this flag; it only passes it to the upload helper on each
     * back/front switch.
     */
    private AtomicBoolean cancelled2 = new AtomicBoolean(false);
    private String compressConfigKey;

    /**
     * The constructor adds exactly one feed and nothing else in this class adds more, so the
     * per-feed loop in uploadAndPublishAll runs once.
     */
    public ForeUploadTask(Context context, FeedInfo feed) {
        this.context = context;
        this.logger = new PublishTraceReporter();
        this.barrier = new CyclicBarrierHelper(2);
        this.barrier.setLogger(logger);
        // The ffmpeg switch is read once here from global config and is only used when
        // uploadVideoGif starts a GIF job.
        this.enableFfmpeg = ApiApplication.getAppGlobalConfig().getBoolOrDefault("upload_enable_ffmpeg", true);
        this.fileHelper = new UploadUtil(logger);
        // This directory path is the compress location passed to every ImageUploadTask and to both
        // temp-file cleanups.
        this.compressConfigKey = UploadUtil.getDirPath(context, "fore_compress2");
        this.feedList.add(feed);
    }

    /**
     * Returns true on both paths: at once when the current user id is empty or the placeholder
     * default_user_id, otherwise only after the entire upload has run synchronously.
     */
    @Override
    public boolean isStopped() {
        if (TextUtils.isEmpty(ApiApplication.getCurrentUserId()) || TextUtils.equals(ApiApplication.getCurrentUserId(), "default_user_id")) {
            return true;
        }
        // The observer is registered just before the blocking upload and unregistered right after
        // it, so it watches only while prepareAndUpload runs.
        NetworkMediaObserver networkMediaObserver = new NetworkMediaObserver(context, logger);
        networkMediaObserver.register(this);
        prepareAndUpload();
        networkMediaObserver.unregister(this);
        return true;
    }

    /**
     * Delivered on the main thread, so the helper's work is moved to the thread pool;
     * isCancelled() is read now and passed as a snapshot, while cancelled2 is passed as a live
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackFrontEvent event) {
        if (event == null || logger == null) {
            return;
        }
        logger.appendTrace("onBackFrontEvent_isBack_" + event.isBack);
        ThreadPoolManager.getInstance().execute(() -> {
            fileHelper.handleBackFrontEvent(event, context, feedList, isCancelled(), cancelled2);
        });
    }

    /**
     * 计算进度总值
     */
    private void computeProgressTotals() {
        // The total starts at 1, not 0, so the percent division always has a non-zero divisor;
        // with no media, done stays 0 and the percent shows the floor of 1.
        progressDone = 0;
        progressTotal = 1;
        int forSize = feedList.size();
        FeedInfo feedInfo = null;
        for (int i = 0; i < forSize; i++) {
            feedInfo = feedList.get(i);
            // Each feed's debug string, tagged with its index, goes into the feed log before it is
            // counted.
            logger.feedLog.append(feedInfo.toDebugString(i)).append("\n");
            if (feedInfo.isVideoType()) {
                // A video counts as 29 units and gets full credit if its first video media is
                // already done: total 1+29=30, done 29, so the first event shows 96%.
                progressTotal += 29;
                if (feedInfo.getFirstVideoMedia() != null && feedInfo.getFirstVideoMedia().isDone()) { //如果视频已经ready，则完成进度应该加上去
                    progressDone += 29;
                }
            } else if (feedInfo.isMediaListType() && !CommonUtils.isListEmpty(feedInfo.mediaList)) {
                // A media list counts one unit per medium, and each medium already done is
                // credited: 3 images with 1 done give total 4, done 1, or 25%.
                progressTotal += feedInfo.mediaList.size();
                for (MaltMediaMO mo : feedInfo.mediaList) { //如果文件当前状态检测发现已经ready，则完成进度应该加上去
                    if (mo.isDone()) progressDone++;
                }
            }
        }
    }

    private void prepareAndUpload() {
        // Totals must be computed before uploadAndPublishAll posts its first progress event, or
        // that event would use the last run's counters.
        computeProgressTotals();//计算总任务数
        // Temp files are cleaned before the upload under the tag init_upload and again afterwards
        // under after_upload.
        fileHelper.cleanTempFiles(compressConfigKey, "init_upload");
        uploadAndPublishAll();//上传朋友圈全流程
    }


    /** ================================= 上传朋友圈全流程 start =========================================*/
    private void uploadAndPublishAll() {
        // An empty list returns before any event and skips the after_upload cleanup. Otherwise one
        // event goes out first with the credit for media that were already done.
        if (CommonUtils.isListEmpty(feedList)) {
            return;
        }
        //先更新一次
        EventBus.getDefault().post(new ForeUploadEvent(getProgress4()));
        // A cancel stops the loop and posts one failure event. Later feeds get no statistics and
        // no report, but the cleanup after the loop still runs.
        for (FeedInfo feedInfo : feedList) {
            if (isCancelled()) {//执行每个任务前都检测下取消事件
                logger.appendTrace("onHandlerTask: cancel_by_user_before_for");
                EventBus.getDefault().post(new ForeUploadEvent().status(-1).errorMsg("发布被取消了~"));
                break;
            }
            // The barrier is reset per feed so that one feed's GIF state does not carry over to
            // the next.
            barrier.reset();//重置ffmpeg GIF计数
            // This statistics object drives the report. uploadAndPublish records its errors on
            // feedInfo.mPublishStatistics, so the failure message is read from there.
            PublishStatistics statistics = new PublishStatistics(feedInfo, ApiApplication.getCurrentUserId());//创建埋点对象，里面自带一些基础信息
            // The trace start time comes from the statistics object, so the logger and the report
            // measure from the same moment.
            logger.setStartTime(statistics.totalStart);
            logger.appendTrace("uploadAndPublish_upload_start >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            //===============================================================================
            //上传和发布前台
            //===============================================================================
            boolean uploadSuccess = uploadAndPublish(feedInfo);
            //===============================================================================
            if (uploadSuccess) {
                // Success posts status 1 with the feed id; failure below posts status -1 with an
                // error message.
                statistics.finishTotal(true);
                logger.appendTrace("uploadAndPublish_success, isDone=" + feedInfo.isNormalStatus() + ", feedInfo.status=" + feedInfo.status);
                EventBus.getDefault().post(new ForeUploadEvent().status(1).feedId(feedInfo.feedId));
            } else {
                statistics.finishTotal(false);
                logger.appendTrace("uploadAndPublish_fail_feedInfo.status=" + feedInfo.status);
                // The local statistics are the fallback only when the feed has none, which is
                // exactly the case where uploadAndPublish failed at its first check.
                String errorMessage = feedInfo.mPublishStatistics != null ? feedInfo.mPublishStatistics.getErrorMessage() : statistics.getErrorMessage();
                EventBus.getDefault().post(new ForeUploadEvent().status(-1).errorMsg(errorMessage));
            }
            // Every feed that gets past the cancel check is reported, whether it succeeded or
            // failed.
            logger.reportPublish(statistics, feedInfo);
        }
        fileHelper.cleanTempFiles(compressConfigKey, "after_upload");
    }
    /** ================================= 上传朋友圈全流程 end =========================================*/


    /**================================= static 调用start =====================================**/
    private static int getProgress4() {
        // The result is floored to an int and raised to at least 1: done 2 of total 4 gives 50,
        // and done 0 gives 0, shown as 1.
        return Math.max((int) (progressDone * 100.0 / progressTotal), 1);
    }

    /**
     * The float offset is added to done for display only and is not stored: done 10, total 30,
     * offset 4.5 gives 14.5*100/30 = 48.
     */
    public static int getProgressWithOffset(float addValue) {
        return Math.max((int) ((progressDone + addValue) * 100.0 / progressTotal), 1);
    }

    /**
     * Same as getProgressWithOffset with an int offset; progressDone is left unchanged.
     */
    public static int getProgressAt(int atValue) {
        return Math.max((int) ((progressDone + atValue) * 100.0 / progressTotal), 1);
    }

    /**
     * Unlike the getters, this one moves the shared counter and then returns the new percent.
     */
    public static int advanceProgress(int oneStep) {
        progressDone += oneStep;
        return getProgress4();
    }
    /**================================= static 调用end =====================================**/

    @Override
    public void execute(int progress) {
        // Adds to the shared done count without posting an event; the next getProgress4 call
        // reflects it.
        progressDone += progress;
    }

    /**
     * Both overrides only read the shared counters; executeStep adds its argument for display and
     * stores nothing.
     */
    @Override
    public int getProgress() {
        return getProgress4();
    }

    @Override
    public int executeStep(int atValue) {
        return getProgressAt(atValue);
    }

    /**================================= 逐个上传发布 start =====================================**/
    private boolean uploadAndPublish(FeedInfo feedInfo) {
        // Without the feed's statistics no error can be recorded, so this fails before any other
        // check.
        PublishStatistics feedStatistics = feedInfo.mPublishStatistics;
        if (feedStatistics == null) {
            logger.appendTrace("uploadAndPublish_publishStatistics_is_null");
            return false;
        }
        // Only a post still waiting (status 1, or 6668 after a failed try) is sent; one the server
        // already has (status 0) is not sent again.
        if (feedInfo.isValid()) {
            logger.appendTrace("uploadAndPublish_feed_invalid, feed.status=" + feedInfo.status + ", feed.type=" + feedInfo.type);
            feedStatistics.setErrorTypes("other", "uploadAndPublish_feed_invalid");
            return false;
        }
        // These early failures leave status as it is, while the two empty-media checks below set
        // status 69.
        if (!feedInfo.isTypeValid()) {
            logger.appendTrace("uploadAndPublish_feed_type_error, feed.status=" + feedInfo.status + ", feed.type=" + feedInfo.type);
            feedStatistics.setErrorTypes("other", "uploadAndPublish_feed_type_error");
            return false;
        }
        //======================================================================
        //逐类型处理图片、音频+图片、或视频
        //======================================================================
        if (feedInfo.isMediaListType() && CommonUtils.isListEmpty(feedInfo.mediaList)) {
            feedInfo.status = 69;
            feedStatistics.setErrorTypes("other", "uploadAndPublish_image_mediaList_is_null");
            return false;
        }
        if (feedInfo.isVideoType() && feedInfo.getFirstVideoMedia() == null) {
            feedInfo.status = 69;
            feedStatistics.setErrorTypes("other", "uploadAndPublish_video_is_null");
            return false;
        }
        //======================================================================
        //图片类型处理
        //======================================================================
        if (feedInfo.isImageType()) {
            // One unit is counted for each medium whatever its outcome, matching the one unit per
            // medium in computeProgressTotals.
            for (int i = 0; i < feedInfo.mediaList.size(); i++) {
                MaltMediaMO media = feedInfo.mediaList.get(i);
                if (isCancelled()) {//执行每个任务前都检测下取消事件
                    logger.appendTrace("uploadAndPublish: cancel_by_user_at_for");
                    feedStatistics.cancelWithError(getMessage());
                    return false;
                }
                // An uploaded medium is marked done. A to-do medium goes to ImageUploadTask with
                // its list index and DB save skipped. Any other status is only logged.
                if (media.isUploaded()) {//已完成
                    logger.appendTrace("uploadAndPublish: image_done_url=" + media.getRemoteUrl());
                    media.markDone();//强制设置为完成
                } else if (media.isTodo()) {//图片待上传
                    new ImageUploadTask(this, compressConfigKey, feedInfo, media, i)
                            .setSkipDbSave(true).call();
                } else {
                    logger.appendTrace("uploadAndPublish_image_status_error=" + media.status);
                }
                // This increment also runs after a failed upload or an unexpected status, so the
                // bar reaches the end of the list either way.
                progressDone++;
                EventBus.getDefault().post(new ForeUploadEvent(getProgress4()));
            }
            // One more cancel check after the loop, so a cancel during the last upload stops the
            // post before publishing.
            if (isCancelled()) {//执行每个任务前都检测下取消事件
                logger.appendTrace("uploadAndPublish: cancel_by_user_before_publishImages");
                feedStatistics.cancelWithError(getMessage());
                return false;
            }
            //======================================================================
            //图片类型朋友圈发布
            //======================================================================
            return publishImages(feedInfo);

        }
        //======================================================================
        //语音+图片 类型处理
        //======================================================================
        if (feedInfo.isAudioType()) {
            // The loop is the same as the image loop, except that a voice medium is handled by
            // VoiceUploadTask.
            for (int i = 0; i < feedInfo.mediaList.size(); i++) {
                MaltMediaMO media = feedInfo.mediaList.get(i);
                if (isCancelled()) {//执行每个任务前都检测下取消事件
                    logger.appendTrace("uploadAndPublish: cancel_by_user_at_for");
                    feedStatistics.cancelWithError(getMessage());
                    return false;
                }
                if (media.isUploaded()) {//已完成
                    logger.appendTrace("uploadAndPublish: audio_done_url=" + media.getRemoteUrl());
                    media.markDone();//强制设置为完成
                } else if (media.isVoiceTodo()) {//该音频还未处理
                    // If the voice is still not done after its task, the method returns at once:
                    // the media after it are not handled and nothing is published.
                    new VoiceUploadTask(this, barrier, feedInfo).call();
                    if (!feedInfo.isVoiceDone()) {//检查语音是否已处理完成
                        logger.appendTrace("uploadAndPublish_voice_not_done");
                        return false;
                    }
                } else if (media.isImageTodo()) {//该图片还未处理
                    new ImageUploadTask(this, compressConfigKey, feedInfo, media, i)
                            .setSkipDbSave(true).call();
                } else {
                    logger.appendTrace("uploadAndPublish_audio_status_error=" + media.status);
                }
                progressDone++;
                EventBus.getDefault().post(new ForeUploadEvent(getProgress4()));
            }
            if (isCancelled()) {//执行每个任务前都检测下取消事件
                logger.appendTrace("uploadAndPublish: cancel_by_user_before_publishAudioAndImages");
                feedStatistics.cancelWithError(getMessage());
                return false;
            }
            //======================================================================
            //语音+图片 类型朋友圈发布
            //======================================================================
            return publishAudioAndImages(feedInfo);
            //===============================================================================
        }
        //======================================================================
        //视频 类型处理
        //======================================================================
        if (feedInfo.isVideoType()) {
            // The already-processed path publishes straight away and returns, so it never reaches
            // the isVideoDone check below.
            if (feedInfo.isVideoProcessed()) {//视频已经处理完成
                logger.appendTrace("uploadAndPublish: video done=" + feedInfo.getVideoUrl() + ", isDone=" + feedInfo.isVideoDone());
                /**===== 监测封面图和GIF图是否已生成 start ===**/
                uploadVideoCover(feedInfo);
                // Only this path waits on the barrier here, so publishing happens only once the
                // cover upload and the GIF step have been dealt with.
                uploadVideoGif(feedInfo);
                logger.appendTrace("uploadAndPublish: cyclicBarrier await");
                barrier.await("upload_gif_wait_time");
                logger.appendTrace("uploadAndPublish: cyclicBarrier start");
                /**===== 监测封面图和GIF图是否已生成 end ===**/
                //===============================================================================
                //视频类型朋友圈发布
                //===============================================================================
                boolean isPublishOk = publishVideo(feedInfo);
                logger.appendTrace("uploadAndPublish: publishVideo=" + isPublishOk);
                return isPublishOk;
            } else {//视频未处理
                // A missing original or cached video is logged as a client error and checked
                // against the DB, with no upload; isVideoDone below then decides.
                if (!feedInfo.isVideoFileMissing()) { //原视频或缓存视频存在时才上传
                    /**===== 监测封面图和GIF图是否已生成 start ===**/
                    uploadVideoCover(feedInfo);
                    // The GIF job starts before UploadVideoTask, which gets the same barrier and
                    // the whole feed list and runs as a foreground upload.
                    uploadVideoGif(feedInfo);
                    /**===== 监测封面图和GIF图是否已生成 end ===**/
                    //===============================================================================
                    //视频类型上传
                    //===============================================================================
                    new UploadVideoTask(this, barrier, feedList, feedInfo)
                            .setForeUpload(true)
                            .call();
                    //===============================================================================
                } else {
                    logger.appendTrace("uploadAndPublish_isOriOrCacheExists_false, path(" + fileHelper.pathExists(feedInfo.getMediaPath()) + ")=" + feedInfo.getMediaPath() + ", cachePath(" + fileHelper.pathExists(feedInfo.getMediaCachePath()) + ")=" + feedInfo.getMediaCachePath());
                    feedStatistics.setErrorTypes("client", "uploadVideo_file_not_exists");
                    fileHelper.checkFileDbExists(feedInfo.getFirstVideoMedia());
                }
            }
            // Both unprocessed outcomes end here. The event is posted before the increment, so it
            // shows the value from before this step.
            if (feedInfo.isVideoDone()) {//视频处理完成
                EventBus.getDefault().post(new ForeUploadEvent(getProgress4()));
                progressDone++;
                boolean isPublishOk = publishVideo(feedInfo);
                logger.appendTrace("uploadAndPublish: video done, publishVideo=" + isPublishOk);
                return isPublishOk;
            } else {
                logger.appendTrace("uploadAndPublish_video_not_done");
                EventBus.getDefault().post(new ForeUploadEvent(getProgress4()));
                return false;
            }
            //===============================================================================
        }
        // Reached only when none of the image, audio or video branches matched the feed's type.
        feedStatistics.setErrorTypes("other", "uploadAndPublish_unKnow_type");
        logger.appendTrace("uploadAndPublish_i_do_not_know_why, status=" + feedInfo.status + ", type=" + feedInfo.type);
        return false;
    }
    /**================================= 逐个上传发布 end =====================================**/


    /**
     * 上传封面图
     */
    private void uploadVideoCover(FeedInfo feedInfo) {
        // A null video media or null surface skips the cover step; publishing still goes ahead.
        if (feedInfo.getFirstVideoMedia() == null || feedInfo.getFirstVideoMedia().surface == null) {
            logger.appendTrace("uploadVideoCover: image surface is null");
            return;
        }
        String localPath = feedInfo.getFirstVideoMedia().surface.localPath;
        // An empty path or one starting with http has no local file to upload. Index -1 marks the
        // cover as not belonging to any list position.
        if (!TextUtils.isEmpty(localPath) && !localPath.startsWith("http")) {
            logger.appendTrace("uploadVideoCover: start, localPath=" + localPath);
            MaltMediaMO tmpMedia = new MaltMediaMO();
            tmpMedia.path = localPath;
            //===============================================================================
            //视频类型封面上传
            //===============================================================================
            MaltMediaMO done = new ImageUploadTask(this, compressConfigKey, feedInfo, tmpMedia, -1)
                    .setSkipDbSave(true)
                    .call();
            //===============================================================================
            if (done != null && done.status == 0) {
                // A non-null result with status 0 is copied onto the surface and the local path is
                // cleared. Any other result drops the surface, so the post goes out without a
                // cover.
                feedInfo.getFirstVideoMedia().surface.applyMedia(done);
                feedInfo.getFirstVideoMedia().surface.localPath = "";
            } else {
                logger.appendTrace("uploadVideoCover: fail=" + localPath);
                feedInfo.getFirstVideoMedia().surface = null; //上传失败，置空
            }
            // The local file is deleted on success and on failure alike, using the path read
            // before the surface was changed or nulled.
            File file = CommonUtils.getFile(localPath);
            if (file != null) {
                if (fileHelper.fileExists(file)) {//文件存在，则删除
                    boolean isDelete = file.delete();
                    // The surface can be null here after a failed upload, hence the check before
                    // clearing its path.
                    if (feedInfo.getFirstVideoMedia().surface != null) {
                        feedInfo.getFirstVideoMedia().surface.localPath = "";
                    }
                    logger.appendTrace("uploadVideoCover: delete image surface(" + isDelete + ")=" + localPath);
                }
            }
        } else {
            logger.appendTrace("uploadVideoCover: image surface localPath is invalid=" + localPath);
        }
    }

    /**
     * Every branch either gives the barrier to a GIF job or calls setReady on it, so the await in
     * uploadAndPublish is always paired.
     */
    private void uploadVideoGif(FeedInfo feed) {
        if (feed.getFirstVideoMedia() != null && feed.getFirstVideoMedia().gifSurface != null) {
            // The GIF job runs only when the GIF has no remote URL yet; an existing URL just marks
            // the barrier ready.
            if (TextUtils.isEmpty(feed.getFirstVideoMedia().gifSurface.getUrl())) {
                new CoverGifUploadTask(context)
                        .readFfmpegConfig(enableFfmpeg)//开关离线生成
                        .setBarrier(barrier)//设置控制器
                        .setLogger(logger)//设置上报日志埋点
                        .setMedia(feed.getFirstVideoMedia())//设置需要处理的视频对象
                        .execute();
            } else {
                barrier.setReady();
                logger.appendTrace("uploadVideoCover: gif url not null =" + feed.getFirstVideoMedia().gifSurface.getUrl());
            }
        } else {
            barrier.setReady();
            logger.appendTrace("uploadVideoCover: video or gif surface invalid");
        }
    }

    /***
     * 发布视频类型朋友圈
     * @param feed FeedInfo
     * @return 处理结果
     */
    private boolean publishVideo(FeedInfo feed) {
        // Fails only when the URL is empty and the video is not done; either one alone is enough
        // to publish.
        if (TextUtils.isEmpty(feed.getVideoUrl()) && !feed.isVideoDone()) {
            logger.appendTrace("publishVideo: video not done, or url null="
                    + feed.getVideoUrl() + "," + feed.isVideoDone());
            return false;
        }
        // Publishing goes through LegacyFeedPublishTask in foreground mode, as it does for the
        // image and voice-plus-image paths.
        LegacyFeedPublishTask task = new LegacyFeedPublishTask(this, feed);
        return task.setForeground(true).call();
    }


    /** =================发布图片类型朋友圈start====================**/
    private boolean publishImages(FeedInfo feed) {
        //===============================================================================
        List<MaltMediaMO> doneImageList = new ArrayList<>();
        List<MaltMediaMO> todoImageList = new ArrayList<>();
        List<MaltMediaMO> deleteList = new ArrayList<>();
        List<MaltMediaMO> notFoundList = new ArrayList<>();
        // Media are sorted by status. The delete list is only counted in the log, and a medium
        // that fits none of the four checks is dropped from the list as well.
        for (MaltMediaMO media : feed.mediaList) {
            // status 0 is an uploaded medium; one the upload found without a path (2) is dropped
            if (media.isStatusProcessing()) {
                deleteList.add(media);
            } else if (media.isTodo()) {
                todoImageList.add(media);
            } else if (media.isDone()) {
                doneImageList.add(media);
            } else if (media.isNotFound()) {
                notFoundList.add(media);
            }
        }
        logger.appendTrace("publishImages: deleteList.size=" + deleteList.size()
                + ",todoList.size=" + todoImageList.size() + ",doneList.size="
                + doneImageList.size() + ",notFoundList.size=" + notFoundList.size());
        // When no file was found for any image, status is set to 0 and progress is posted. The
        // done list is then empty, so the check below still returns false.
        if (notFoundList.size() == feed.mediaList.size()) {//所有图片都找不到文件
            feed.status = 0;
            EventBus.getDefault().post(new ForeUploadEvent(getProgress4()));
            logger.appendTrace("publishImages: image all not found=" + feed.mediaList.size());
        }
        // Publishing goes ahead only with no to-do media and at least one done medium: 2 done and
        // 1 to-do gives false, and 2 done and 0 to-do goes on.
        if (todoImageList.size() != 0 || doneImageList.size() <= 0) {
            logger.appendTrace("publishImages: has todoList=" + todoImageList.size());
            return false;
        }
        // The published list holds only the done media, which is why the album lists may need
        // realigning below.
        feed.mediaList = doneImageList;
        // The album lists are realigned by index to the new mediaList. A list matches when its
        // first element's media equals the image path or objectKey, and an image with no match
        // gets an empty list. An image matching several lists adds only the first of them.
        if (!CommonUtils.isListEmpty(feed.growthAlbumAdds) && feed.mediaList.size() != feed.growthAlbumAdds.size()) {
            List<List<PublishAlbumBabyMO>> growthAdds = new ArrayList<>();//成长档案相册信息
            for (int i = 0; i < feed.mediaList.size(); i++) {
                MaltMediaMO imageMedia = feed.mediaList.get(i);
                boolean find = false;
                for (List<PublishAlbumBabyMO> albumBabyList : feed.growthAlbumAdds) {
                    if (!CommonUtils.isListEmpty(albumBabyList) && (TextUtils.equals(imageMedia.path, albumBabyList.get(0).getMedia()) || TextUtils.equals(imageMedia.objectKey, albumBabyList.get(0).getMedia()))) {
                        growthAdds.add(albumBabyList);//利用图片地址找到对应成长档案相册对象
                        find = true;
                        break;
                    }
                }
                if (!find)
                    growthAdds.add(new ArrayList<PublishAlbumBabyMO>());//找不到时补一个空列表
            }
            feed.growthAlbumAdds = growthAdds;//修改回真实有效值
        }
        // The feed goes out with its trimmed media list and, if they were realigned, the new album
        // lists.
        LegacyFeedPublishTask task = new LegacyFeedPublishTask(this, feed);
        return task.setForeground(true).call();
    }
    /** =================发布图片类型朋友圈end====================**/


    /** =================发布 语音+图片 类型start====================**/
    private boolean publishAudioAndImages(FeedInfo feed) {
        //===============================================================================
        List<MaltMediaMO> doneImageList = new ArrayList<>();
        List<MaltMediaMO> todoImageList = new ArrayList<>();
        List<MaltMediaMO> deleteList = new ArrayList<>();
        List<MaltMediaMO> notFoundList = new ArrayList<>();
        // This sorts, checks and realigns exactly as publishImages does, including the voice
        // entries, which stay in the list only if they report done.
        for (MaltMediaMO media : feed.mediaList) {
            // status 0 is an uploaded medium; one the upload found without a path (2) is dropped
            if (media.isStatusProcessing()) {
                deleteList.add(media);
            } else if (media.isTodo()) {
                todoImageList.add(media);
            } else if (media.isDone()) {
                doneImageList.add(media);
            } else if (media.isNotFound()) {
                notFoundList.add(media);
            }
        }
        logger.appendTrace("publishAudioAndImages: deleteList.size=" + deleteList.size()
                + ",todoList.size=" + todoImageList.size() + ",doneList.size="
                + doneImageList.size() + ",notFoundList.size=" + notFoundList.size());
        // With no file found for any medium, status is set to 0 and, since no medium is done, the
        // next check returns false.
        if (notFoundList.size() == feed.mediaList.size()) {//所有图片都找不到文件
            feed.status = 0;
            EventBus.getDefault().post(new ForeUploadEvent(getProgress4()));
            logger.appendTrace("publishAudioAndImages: image all not found=" + feed.mediaList.size());
        }
        // Any to-do medium, or no done medium at all, stops the publish.
        if (todoImageList.size() != 0 || doneImageList.size() <= 0) {
            logger.appendTrace("publishAudioAndImages: has todoList=" + todoImageList.size());
            return false;
        }
        // Only the done media stay in the list and are sent.
        feed.mediaList = doneImageList;
        // The album lists are realigned by index to the trimmed list only when their count differs
        // from it.
        if (!CommonUtils.isListEmpty(feed.growthAlbumAdds) && feed.mediaList.size() != feed.growthAlbumAdds.size()) {
            List<List<PublishAlbumBabyMO>> growthAdds = new ArrayList<>();//成长档案相册信息
            for (int i = 0; i < feed.mediaList.size(); i++) {
                MaltMediaMO imageMedia = feed.mediaList.get(i);
                boolean find = false;
                for (List<PublishAlbumBabyMO> albumBabyList : feed.growthAlbumAdds) {
                    if (!CommonUtils.isListEmpty(albumBabyList) && (TextUtils.equals(imageMedia.path, albumBabyList.get(0).getMedia()) || TextUtils.equals(imageMedia.objectKey, albumBabyList.get(0).getMedia()))) {
                        growthAdds.add(albumBabyList);//利用图片地址找到对应成长档案相册对象
                        find = true;
                        break;
                    }
                }
                if (!find)
                    growthAdds.add(new ArrayList<PublishAlbumBabyMO>());//找不到时补一个空列表
            }
            feed.growthAlbumAdds = growthAdds;//修改回真实有效值
        }
        // Publishes through the same foreground LegacyFeedPublishTask call as the image path.
        LegacyFeedPublishTask task = new LegacyFeedPublishTask(this, feed);
        return task.setForeground(true).call();
    }
    /** =================发布 语音+图片 类型end====================**/
}
