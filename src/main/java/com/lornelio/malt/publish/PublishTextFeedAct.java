/*
 * Publishing screen for a baby's single-image (UImage) feed, built either from one media item
 * passed as media_key or from a passed feed_key. onInitBiz resolves the baby, and onInitAct builds
 * or reads mFeedInfo and sizes the preview to the image's aspect ratio. onInitView decides whether
 * the feed can be synced to a class circle, fetching syncable grades for new feeds. onPublish
 * fills owner, publisher and grade fields, saves the feed and its media locally, then finishes
 * with RESULT_OK; a grade picked in SelectGradeAct returns through onActivityResult.
 */
package com.lornelio.malt.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.dao.ImagesDao;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.medias.MediaPreviewFullScreenAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.feed.SelectGradeAct;
import com.lornelio.malt.ui.photos.PhotoListAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublishTextFeedAct extends BasePublishFeedAct {

    private BabyMO mBaby;
    private MaltMediaMO maltMediaMO;
    private EditText mEtContent;
    private ImageView mIvTextImage;

    /**
     * Syncable grades from querySyncableGradeList; null until that call succeeds, and the class
     * row opens the picker only when the list is non-empty.
     */
    private List<GradeMO> mGradeList;


    @Override
    public boolean onInitBiz() {
        // Falls back to the baby on mFeedInfo, so mFeedInfo must already be set when this runs;
        // with no baby the method returns false.
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        if (mBaby == null) {
            mBaby = mFeedInfo.baby;
        }

        if (mBaby == null) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onInitAct(Bundle bundle) {

        // A media_key extra takes precedence over feed_key and starts a brand-new UImage feed
        // holding just that item, with friends visibility and the current time as record time.
        maltMediaMO = (MaltMediaMO) getIntent().getSerializableExtra("media_key");
        if (maltMediaMO != null) {
            maltMediaMO.status = 1;
            mFeedInfo = new FeedInfo();
            mFeedInfo.type = MediumTypeEnum.UIMAGE.code;
            mFeedInfo.visible = new VisibleMO();
            mFeedInfo.mediaList = new ArrayList<>();
            mFeedInfo.mediaList.add(maltMediaMO);
            mFeedInfo.visible.type = VisibleEnum.VISIBLE_FRIENDS.code;
            mFeedInfo.recordTime = new Date();
        } else {
            //获取发布生长价值动态
            mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");

            // For a passed feed the first media item becomes the preview unless the feed is a
            // video, so maltMediaMO can stay null.
            if (mFeedInfo != null && !mFeedInfo.isVideoType() && mFeedInfo.mediaList != null && mFeedInfo.mediaList.size() > 0) {
                maltMediaMO = mFeedInfo.mediaList.get(0);
            }
        }


            // If neither extra yields a feed, setup stops before the layout is inflated.
            if (mFeedInfo == null) {
            return false;
        }


        mMusicUrl = mFeedInfo.getMusicUrl();

        setContentView(R.layout.act_publish_text_feed);

        mEtContent = findViewById(R.id.et_content);

        mIvTextImage = findViewById(R.id.iv_text_image);

        mRlPublishClass = (RelativeLayout) this.findViewById(R.id.rl_publish_class);
        mIvCircleArrow = (ImageView) findViewById(R.id.iv_circle_arrow);

        if (maltMediaMO != null) {
            // The cover URL is preferred and the local path is the fallback; with neither, no
            // image is loaded.
            if (!TextUtils.isEmpty(maltMediaMO.getCoverUrl())) {
                ImageBindingUtils.loadImage(mIvTextImage, maltMediaMO.getCoverUrl());
            } else if (!TextUtils.isEmpty(maltMediaMO.path)) {
                ImageBindingUtils.loadImage(mIvTextImage, maltMediaMO.path);
            }

            ViewGroup.LayoutParams layoutParams = mIvTextImage.getLayoutParams();
            // Height is fixed at 192dp and width follows the image's aspect ratio, multiplying
            // before dividing to keep integer precision. Example: a 1080x1920 image with a 576px
            // height gives 576*1080/1920 = 324px. A zero width or height would divide by zero, so
            // 108dp is used instead.
            layoutParams.height = ScreenUtils.dip2px(context, 192);

            if (maltMediaMO.width == 0 || maltMediaMO.height == 0) {
                layoutParams.width = ScreenUtils.dip2px(context, 108);
            } else {
                layoutParams.width = layoutParams.height * maltMediaMO.width / maltMediaMO.height;
            }


            mIvTextImage.setLayoutParams(layoutParams);
        }

        mIvTextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a full-screen, non-editable preview of the single media item.
                if (maltMediaMO != null) {
                    Bundle bundle = new Bundle();
                    List<MaltMediaMO> data = new ArrayList<>();
                    data.add(maltMediaMO);
                    bundle.putBoolean("is_show_edit", false);
                    bundle.putBoolean("is_preview_full_media_pure", true);
                    MediaPreviewFullScreenAct.start(PublishTextFeedAct.this, data, bundle);
                }
            }
        });

        // The visibility row is forced visible; these clicks go to onClick, which passes each one
        // to the base class first.
        findViewById(R.id.feed_visible).setVisibility(View.VISIBLE);
        findViewById(R.id.feed_visible).setOnClickListener(this);
        findViewById(R.id.feed_datetime).setOnClickListener(this);
        findViewById(R.id.feed_location).setOnClickListener(this);
        findViewById(R.id.feed_music).setOnClickListener(this);
        findViewById(R.id.rl_publish_class).setOnClickListener(this);
        return true;
    }

    @Override
    public boolean onPublish() {
        if (mBaby == null) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是宝宝的信息为空~");
            return false;
        }

        // An empty or null description is stored as an empty string.
        if (TextUtils.isEmpty(mFeedInfo.description)) {
            mFeedInfo.description = "";
        }

        mFeedInfo.announcer = MaltClientEnum.C.code;
        mLabelPresenter.pruneUnselectedLabels();
        mFeedInfo.owner = true;
        // A publisher already on the feed is kept; otherwise one is built from the logged-in user
        // and the baby's relation name.
        if (mFeedInfo.publisher == null) {
            mFeedInfo.publisher = new PublisherMO();
            DUserInfo userInfo = AndroidApp.getUserInfo();
            mFeedInfo.publisher.uid = userInfo.getUserId();
            mFeedInfo.publisher.name = userInfo.nickname;
            mFeedInfo.publisher.avatar = userInfo.avatar;
            mFeedInfo.publisher.relationName = mBaby.relationName;
        }

        // A grade id of -1 counts as no grade, so gradeId is left unchanged.
        if (mFeedInfo.grade != null && mFeedInfo.grade.id != -1) {
            mFeedInfo.gradeId = mFeedInfo.grade.id;
        }

        mFeedInfo.babyId = mBaby.id;
        mFeedInfo.baby = mBaby;
        mFeedInfo.status = 1;
        // Saving locally first yields localId, which ImagesDao uses together with feedId to store
        // the media for this feed.
        mFeedInfo.localId = FeedInfoDao.saveOrUpdate(mFeedInfo);

        // Only a feed that already has a feedId stamps it on each media item.
        if (mFeedInfo.mediaList != null && !TextUtils.isEmpty(mFeedInfo.feedId)) {
            for (MaltMediaMO media : mFeedInfo.mediaList) {
                media.feedId = mFeedInfo.feedId;
            }
        }

        ImagesDao.replaceByFeedAndLocal(mFeedInfo.feedId, mFeedInfo.localId, mFeedInfo.mediaList);
        TaskStarter.startDefault();
        // Only feeds without a feedId post the refresh event.
        if (mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)) {
            EventBus.getDefault().post(new RefreshFeedEvent(true));

        }

        if (mFeedInfo.recordTime != null) {
            AppSdk.updateLastPublishTime(mFeedInfo.recordTime.getTime());
        }

        setResult(RESULT_OK);
        finish();
        // The activity finishes itself before returning false.
        return false;
    }


    @Override
    public String getPageName() {
        return "BasePublishFeedAct";
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // A new feed can pick a grade, so the arrow shows and grades are fetched. An existing feed
        // only shows its synced grade as read-only text, or hides the row when it has none.
        if (mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)) { //在发布之前进行查询
            mIvCircleArrow.setVisibility(View.VISIBLE);
            mRlPublishClass.setEnabled(true);
            getGradleCircle();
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

    /**
     * 获取班级圈
     */
    private void getGradleCircle() {

        Map<String, Object> param = new ArrayMap<>();
        // The baby id is sent as organizationId.
        param.put("organizationId", mBaby.id);

        onLifecycle(RetrofitClient
                .getInstance()
                .create(FeedApi.class)
                .querySyncableGradeList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeMO>> result) {
                        if (result != null && result.isSuccessCode()) {
                            mGradeList = result.model;
                            // The row appears only when at least one grade can be synced; failures
                            // are ignored and leave the row as it was.
                            if (mGradeList != null && mGradeList.size() > 0) {
                                mRlPublishClass.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    @Override
    public void onAlbum() {
        Bundle data = new Bundle();
        data.putSerializable("baby_key", mBaby);
        data.putInt("model_has_video_key", 1);
        data.putBoolean("is_from_publish", true);
        // The video length limit comes from the app config for BABY, and the picker returns with
        // request code 188.
        data.putInt("video_crop_max_time", AppSdk.getAppOpenRedPackageConfig().getVideoDurationLimit("BABY"));

        RouteUtils.startActivityForResult(PublishTextFeedAct.this, PhotoListAct.class, data, 188);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.rl_publish_class:
                if (mGradeList != null && mGradeList.size() > 0) {
                    // The current grade id is passed as the preselection, or -1 when there is
                    // none; the choice returns with request code 802.
                    SelectGradeAct.show(this, mFeedInfo != null && mFeedInfo.grade != null ? mFeedInfo.grade.id : -1L, mGradeList, 802);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data from the grade picker replaces mFeedInfo.grade, after which
        // onUpdateGrade is called; onPublish later copies the grade's id into gradeId.
        if (requestCode == 802 && data != null) {
            if (resultCode == RESULT_OK) {
                mFeedInfo.grade = (GradeMO) data.getSerializableExtra("feed_selected_grade");
                onUpdateGrade();
            }
        }
    }
}
