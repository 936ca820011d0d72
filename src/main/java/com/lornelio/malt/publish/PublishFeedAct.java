/*
 * Publishes a single baby feed record from the C client, either as a new feed or as an edit of an
 * existing one. onInitBiz picks the baby and marks the feed's announcer, onInitView and onInitDone
 * set up the class-sync row, labels, media picker, grow album view and config. onPublish checks
 * the input, fills mFeedInfo, and then takes one of two paths. In the background path it saves
 * locally, caches media off the main thread, starts the upload task and finishes. In the
 * foreground path uploadPresenter finishes the page once publishing succeeds. mIsSaving is shared
 * between onPublish and the background task callbacks.
 */
package com.lornelio.malt.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.PublishLessonFeedEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.publish.presenter.ForegroundUploadFeedPresenter;
import com.lornelio.malt.publish.presenter.PublishGrowAlbumPresenter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.tasks.taskimpl.UploadUtil;
import com.lornelio.malt.ui.feed.SelectGradeAct;
import com.lornelio.malt.ui.photos.PhotoListAct;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.RepeatGuard;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/c/feed/publish")
public class PublishFeedAct extends BasePublishFeedV2Act implements StatisticsInitializer {

    /**
     * initStatistics returns this builder with setEnabled(false), yet onResume still calls send()
     * on it directly; onInitBiz adds the biz type and baby id once a baby is known.
     */
    private BizStatisticsBuilder mCommonStatistics = new BizStatisticsBuilder(this).setSpm("b1feedpublish");
    private BabyMO mBaby;
    private PublishGrowAlbumPresenter mGrowAlbumPresenter;
    /**
     * Set true only after the local save succeeds, and reset in both onDone and onError, so a
     * second publish tap is refused while media caching runs.
     */
    private AtomicBoolean mIsSaving = new AtomicBoolean(false);       // 后台保存状态

    @Override
    public TrackingParams initStatistics() {
        mCommonStatistics.setEnabled(false);
        return mCommonStatistics;
    }

    @Override
    public String initOrgType() {
        return "BABY";
    }

    @Override
    public boolean onInitBiz() {
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        if (mBaby == null) {
            mBaby = mFeedInfo.baby;
        }

        if (mFeedInfo != null) {
            mFeedInfo.announcer = MaltClientEnum.C.code;
        }

        mGrowAlbumPresenter = new PublishGrowAlbumPresenter(this, mFeedInfo);
        BabyMO babyMO = mGrowAlbumPresenter.parseBabyFromIntent();
        if (babyMO != null) {
            mBaby = babyMO;
        }

        if (mBaby != null) {
            mCommonStatistics.setBizType(String.valueOf(MaltClientEnum.C.code)).setBizId(String.valueOf(mBaby.id));
        }
        mBinding.lessonView.applyIntent(mFeedInfo, getIntent());
        return mBaby != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();

        if (mFeedInfo != null) {
            if (!TextUtils.isEmpty(mFeedInfo.feedId)) {
                map.put("feedId", mFeedInfo.feedId);
            }

            if (mFeedInfo.templateId > 0) {
                map.put("templateId", String.valueOf(mFeedInfo.templateId));
            }
        }

        mCommonStatistics.setExt(map).send();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mBinding.titleView.setVisibility(View.VISIBLE);

        // For a new record the class row gets an arrow and stays clickable, though getGradleCircle
        // only makes it visible once grades arrive; an edited feed shows a locked row with the
        // synced class name, or hides it when no grade is set.
        if (mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)) {  // 首次记录的时候
            mIvCircleArrow.setVisibility(View.VISIBLE);
            mRlPublishClass.setEnabled(true);
        } else {
            if (mFeedInfo.grade != null) {
                mRlPublishClass.setVisibility(View.VISIBLE);
                mIvCircleArrow.setVisibility(View.INVISIBLE);
                mTvPublishClass.setText("已同步到班级圈：" + mFeedInfo.grade.name);
                mRlPublishClass.setEnabled(false);
            } else {
                mRlPublishClass.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onInitDone() {
        boolean done = super.onInitDone();
        // When the grow album presenter is enabled, labels are requested and the image picker
        // opens right after init.
        if (mGrowAlbumPresenter.isEnabled()) {
            mLabelPresenter.requestLabels(mBaby.id, MaltClientEnum.C.code);
            mMediaSelectPresenter.openImagePicker();
        }

        // The syncable class list is fetched only for a feed without a feed id or lesson; a feed
        // with a lesson hides the class row.
        if (mFeedInfo == null || !mFeedInfo.hasFeedId()) {

            if (!mFeedInfo.hasLesson()) {
                getGradleCircle();
            }
        }

        if (mFeedInfo.hasLesson()) {
            mRlPublishClass.setVisibility(View.GONE);
        }

        mBinding.growAlbumView.setDataWithPresenter(mAdapter, mGrowAlbumPresenter, mFeedInfo, mBaby);
        mBinding.lessonView.setData(mFeedInfo);

        mConfigPresenter.loadPublishConfig(mBaby.id, MaltClientEnum.C.code);
        return done;
    }

    @Override
    protected void onTakeTimeChange(long newTime) {
        super.onTakeTimeChange(newTime);
        // The album view is refreshed for the new time only when the grow album presenter is not
        // enabled.
        if (!mGrowAlbumPresenter.isEnabled()) {
            mBinding.growAlbumView.refreshAlbum(newTime);
        }
    }

    /**
     * Foreground path callback: after a successful publish it shows a toast, posts
     * PublishLessonFeedEvent with the published feed, sets RESULT_OK and finishes.
     */
    private final ForegroundUploadFeedPresenter uploadPresenter = new ForegroundUploadFeedPresenter(this, f -> {
        showToast("发布成功~");
        EventBus.getDefault().post(new PublishLessonFeedEvent(f));
        setResult(RESULT_OK);
        finish();
    });

    @Override
    public boolean onPublish() {

        if (mBaby == null) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是宝宝的信息为空~");
            return false;
        }

        if (MediaUtils.isListEmpty(mSelectedImages)) {
            ToastUtils.showDedupedResId(this, R.string.feed_no_media);
            return false;
        }

        if (RepeatGuard.isRepeatedClickOf(com.lornelio.malt.biz.R.id.tv_save)) {
            ToastUtils.showDeduped(this, "手速好快额～");
            return false;
        }

        // Title, description and lesson data are written into mFeedInfo first, because the tip
        // check below reads mFeedInfo.title and description.
        mBinding.titleView.saveTitle();
        mBinding.descView.saveDescription();
        mBinding.lessonView.applyCrossBizType();

        // 让用户补充标题或者说明
        if (TextUtils.isEmpty(mFeedInfo.description) && TextUtils.isEmpty(mFeedInfo.title) && !SpHelper.getBoolean("publish_not_desc_tips", false)) {
            // The flag is stored before returning, so the tip blocks only the first publish
            // without text; the next tap goes on.
            SpHelper.put("publish_not_desc_tips", true);
            ToastUtils.showDeduped(this, "带有标题和文字的动态，更有纪念意义哦～");
            return false;
        }

        if (mIsSaving.get()) {
            ToastUtils.showDeduped(this, "正在保存中，请稍等~");
            return false;
        }

        mFeedInfo.announcer = MaltClientEnum.C.code;
        mFeedInfo.takenTime = new Date(mTakeTime);
        mLabelPresenter.pruneUnselectedLabels();  //设置标签

        mFeedInfo.owner = true;
        // The current user becomes the publisher only when none is set, so an edited feed keeps
        // its original publisher.
        if (mFeedInfo.publisher == null) {
            mFeedInfo.publisher = new PublisherMO();
            DUserInfo userInfo = AndroidApp.getUserInfo();
            mFeedInfo.publisher.uid = userInfo.getUserId();
            mFeedInfo.publisher.name = userInfo.nickname;
            mFeedInfo.publisher.avatar = userInfo.avatar;
            mFeedInfo.publisher.relationName = mBaby.relationName;
        }

        // gradeId is copied only for a real grade; -1 is the id onClick passes when no grade is
        // chosen.
        if (mFeedInfo.grade != null && mFeedInfo.grade.id != -1) {
            mFeedInfo.gradeId = mFeedInfo.grade.id;
        }
        // 标示来自单动态发布列表
        mFeedInfo.log = "from_single_feed";
        mFeedInfo.babyId = mBaby.id;
        mFeedInfo.baby = mBaby;
        mFeedInfo.status = 1;
        // mediaList is rebuilt from the adapter, skipping the "add_img_default" tile; each media
        // gets the feed id and a trace entry recording whether its local file exists, plus a
        // timestamp.
        mFeedInfo.mediaList = new ArrayList<>();
        for (ImageViewModelV2 imageVm : mAdapter.getList()) {
            if ("add_img_default".equals(imageVm.media.path)) {
                continue;
            }
            imageVm.media.feedId = mFeedInfo.feedId;
            imageVm.media.status = 1;
            imageVm.media.mExistsTrace = imageVm.media.mExistsTrace + ", publish_" + imageVm.media.isLocalFileExists() + ":" + System.currentTimeMillis();
            mFeedInfo.mediaList.add(imageVm.media);
            mFeedInfo.appendTrace("onPublish.mediaList.add=" + imageVm.media.feedId + "," + imageVm.media.status + ",path=" + imageVm.media.path);
        }
        mBinding.growAlbumView.buildGrowthAlbumAdds();
        String publishTrace;
        // Background path: the local save must succeed first; on failure the method returns with
        // mIsSaving false and nothing is uploaded.
        if (mIsUploadBackground) {
            // 保存到本地 -》上传
            if (!FeedInfoDao.saveOrUpdateWithMedia(mFeedInfo)) {
                showToast("数据保存失败，请重试~");
                mIsSaving.set(false);
                return false;
            }

            mIsSaving.set(true);
            // The trace is captured here, before the background task runs, and is passed to the
            // upload task start.
            publishTrace = mFeedInfo.mTraceLog + "\n" + mFeedInfo.toDebugString(-1);
            showLoading();
            // Both onDone and onError lead to onAfterCacheMedia, so a failed media cache still
            // starts the upload task and closes the page.
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    UploadUtil.cacheMediaListOnPublish(PublishFeedAct.this, mFeedInfo);
                }

                @Override
                public void onDone() {
                    disLoading();
                    onAfterCacheMedia(publishTrace);
                    mIsSaving.set(false);
                }

                @Override
                public void onError(Throwable throwable) {
                    disLoading();
                    onAfterCacheMedia(publishTrace);
                    mIsSaving.set(false);
                }
            });
            return false;
        }

        // 上传并且前台等待动态发布
        uploadPresenter.onPublish(mFeedInfo);
        // The foreground presenter closes the page from its callback.
        return false;
    }

    /**
     * Starts the upload task with the trace, posts a sticky refresh only for a new feed, opens the
     * grow album scheme, records recordTime as the last publish time and finishes with RESULT_OK.
     */
    private void onAfterCacheMedia(String publishTrace) {
        TaskStarter.startWithMessage(publishTrace);
        if (mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)) {
            EventBus.getDefault().postSticky(new RefreshFeedEvent(true));
        }

        mGrowAlbumPresenter.openScheme();
        AppSdk.updateLastPublishTime(mFeedInfo.recordTime.getTime());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAlbum() {
        Bundle b = new Bundle();
        b.putSerializable("baby_key", mBaby);
        b.putInt("model_has_video_key", 1);
        b.putBoolean("is_from_publish", true);
        b.putInt("video_crop_max_time", AppSdk.getAppOpenRedPackageConfig().getVideoDurationLimit("BABY"));
        RouteUtils.startActivityForResult(this, PhotoListAct.class, b, 188);  // 图库
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The class picker opens only after getGradleCircle has loaded a non-empty grade list; the
        // current grade id, or -1, is passed in.
        if (view.getId() == R.id.rl_publish_class && mGradeList != null && mGradeList.size() > 0) {
            //选择班级
            long gradeId = mFeedInfo != null ? ((mFeedInfo.grade != null) ? mFeedInfo.grade.id : -1) : -1;
            SelectGradeAct.show(this, gradeId, mGradeList, REQUEST_CODE_SELECT_CLASS);
        }
    }

    /**
     * Requests syncable grades using the baby id as organizationId; the class row is shown only
     * for a successful, non-empty result, and errors are ignored, leaving the row as it was.
     */
    private void getGradleCircle() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationId", mBaby.id);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
            .querySyncableGradeList(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                @Override
                public void onSuccess(CommonResult<List<GradeMO>> response) {
                    if (response != null && response.isSuccessCode()) {
                        mGradeList = response.model;
                        if (mGradeList != null && mGradeList.size() > 0) {
                            mRlPublishClass.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            }));
    }

    private static final int REQUEST_CODE_SELECT_CLASS = 802;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A grade is applied only on RESULT_OK with data; the extra may still hold null, which
        // clears mFeedInfo.grade before onUpdateGrade.
        if (requestCode == REQUEST_CODE_SELECT_CLASS && data != null && resultCode == RESULT_OK) {
            mFeedInfo.grade = (GradeMO) data.getSerializableExtra("feed_selected_grade");
            onUpdateGrade();
        }
    }

    @Override
    public String getPageName() {
        return "BasePublishFeedAct";
    }
}
