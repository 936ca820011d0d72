/*
 * Drives the screen for publishing a personal feed post. The three static show overloads start it
 * through ARouter with an existing FeedInfo, with a DoluNmMO plus a media list, or with a subject
 * and punch pair. onInitBiz reads extras and deep-link query parameters into mDoluNm, mSubject,
 * mPunch and mFrom, onInitView adjusts the form, and onInitDone builds the topic, punch and media
 * presenters around the shared mFeedInfo. onPublish validates the input, fills the FeedInfo from
 * the form, the cached location and the current user, saves it with its media through FeedInfoDao,
 * and posts sticky EventBus events before finishing. Results from the visibility, album, video and
 * topic screens come back through onActivityResult, keyed by request code.
 */
package com.lornelio.malt.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublisherLocationMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.DoluFeedPublishEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.publish.presenter.MediaPresenter;
import com.lornelio.malt.publish.punch.FeedPunchPanel;
import com.lornelio.malt.publish.topic.PublishTopicSection;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.feed.SelectVisibleAct;
import com.lornelio.malt.ui.photos.PhotoListAct;
import com.lornelio.malt.ui.topic.activity.TopicSquareActivity;
import com.lornelio.malt.ui.topic.fragment.TopicForUserJoinFragment;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.H5CacheUtil;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.utils.RepeatGuard;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/publish/dolu/personal")
public class PublishDoluNmFeedAct extends BasePublishFeedAct implements StatisticsInitializer {


    /**
     * Starts the screen with only a FeedInfo under feed_key; since no dolunm_key extra is sent,
     * onInitBiz takes mDoluNm from mFeedInfo.dooluu instead.
     */
    public static void show(Activity activity, FeedInfo feedInfo, int requestCode) {
        ARouter.getInstance().build("/publish/dolu/personal")
                .withSerializable("feed_key", feedInfo)
                .navigation(activity, requestCode);
    }

    /**
     * The list is cast to Serializable for the extra, so callers must pass a serializable List
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static void show(Activity activity, DoluNmMO doluNm, List<MaltMediaMO> mediaList, int requestCode) {
        ARouter.getInstance().build("/publish/dolu/personal")
                .withSerializable("dolunm_key", doluNm)
                .withSerializable("image_list_key", (Serializable) mediaList)
                .navigation(activity, requestCode);
    }

    /**
     * An empty media list is sent so image_list_key is present for this entry point; onPublish
     * still refuses to post until media are selected.
     */
    public static void show(Activity activity, SubjectMo subject, SubjectMo punch, int requestCode) {
        ARouter.getInstance().build("/publish/dolu/personal")
                .withSerializable("dolu_subject_key", subject)
                .withSerializable("dolu_punch_key", punch)
                .withSerializable("image_list_key", new ArrayList<MaltMediaMO>())
                .navigation(activity, requestCode);
    }

    /**
     * Publishing target: taken from extras or from mFeedInfo.dooluu, or left null when a subject
     * or punch alone is enough to publish.
     */
    private DoluNmMO mDoluNm;
    private SubjectMo mSubject;
    private SubjectMo mPunch;

    /**
     * Origin of the launch; isFromSubjectPage compares it, and it is forwarded in
     * DoluFeedPublishEvent.
     */
    private String mFrom;

    /**
     * Origin marker set by onInitScheme whenever a deep link carries a non-empty source parameter.
     */
    private static final String FROM_WEB = "from_web";

    private PublishTopicSection mSubjectPresenter;
    private FeedPunchPanel mPunchPresenter;
    private MediaPresenter mMediaSelectPresenter;
    private BizStatisticsBuilder mCommonStatistics;
    /**
     * Extra statistics fields filled by onInitBiz and onResume and sent on each onResume.
     */
    private HashMap<String, String> mStatisticsExt;


    public PublishDoluNmFeedAct() {
        mCommonStatistics = new BizStatisticsBuilder(this).setSpm("b1feedpublish");
        mStatisticsExt = new HashMap<>();
    }

    @Override
    public TrackingParams initStatistics() {
        mCommonStatistics.setEnabled(false);
        return mCommonStatistics;
    }

    @Override
    public void onResume() {
        super.onResume();
        // feedId and templateId are added only when set, so a templateId of 0 is left out; subject
        // keys put in onInitBiz stay in the map.
        if (mFeedInfo != null) {
            if (!TextUtils.isEmpty(mFeedInfo.feedId)) {
                mStatisticsExt.put("feedId", mFeedInfo.feedId);
            }
            if (mFeedInfo.templateId > 0) {
                mStatisticsExt.put("templateId", String.valueOf(mFeedInfo.templateId));
            }
        }
        mCommonStatistics.setExt(mStatisticsExt).send();
    }

    /**
     * Deep-link parameters replace subject and punch from extras only when their id is non-empty;
     * the title is copied even when it is null.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            String subjectId = data.getQueryParameter("subjectId");
            String subjectTitle = data.getQueryParameter("subjectTitle");
            String punchId = data.getQueryParameter("punchId");
            String punchTitle = data.getQueryParameter("punchTitle");
            String source = data.getQueryParameter("source");
            if (!TextUtils.isEmpty(subjectId)) {
                mSubject = new SubjectMo();
                mSubject.setId(subjectId);
                mSubject.setTitle(subjectTitle);
            }
            if (!TextUtils.isEmpty(punchId)) {
                mPunch = new SubjectMo();
                mPunch.setId(punchId);
                mPunch.setTitle(punchTitle);
            }
            if (!TextUtils.isEmpty(source)) {
                this.mFrom = FROM_WEB;
            }
        }
    }

    @Override
    public boolean onInitBiz() {
        // Extras are read first and onInitScheme runs afterwards, so values from a URI win over
        // values from extras.
        mDoluNm = getExtraValue(DoluNmMO.class, "dolunm_key");
        mSubject = getExtraValue(SubjectMo.class, "dolu_subject_key");
        mPunch = getExtraValue(SubjectMo.class, "dolu_punch_key");
        mFrom = getExtraValue(String.class, "from_page");
        mOrgType = "DOOLUU";

        onInitScheme();
        // Falls back to the feed's own target; this dereferences mFeedInfo, which must already
        // exist here.
        if (mDoluNm == null) {
            mDoluNm = mFeedInfo.dooluu;
        }
        if (mSubject != null) {
            mFeedInfo.subjectId = mSubject.getId();
            mStatisticsExt.put("subjectId", mSubject.getId());
        }
        if (mPunch != null) {
            mFeedInfo.subjectPunchId = mPunch.getId();
            mStatisticsExt.put("subjectPunchId", mPunch.getId());
        }

        // The announcer is set before it is read as the statistics biz type just below.
        mFeedInfo.announcer = MaltClientEnum.DOOLUU_PERSONAL.code;

        mCommonStatistics.setBizType(String.valueOf(mFeedInfo.announcer))
                .setBizId(mDoluNm != null ? String.valueOf(mDoluNm.getId()) : "");
        // Returns false when target, subject and punch are all unknown, for example a feed_key
        // launch whose FeedInfo has no dooluu.
        return mSubject != null || mPunch != null || mDoluNm != null;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        this.findViewById(R.id.feed_visible).setVisibility(View.VISIBLE);
        this.findViewById(R.id.iv_tips).setVisibility(View.VISIBLE);
        mBinding.titleView.setVisibility(View.VISIBLE);
        mBinding.productView.setVisibility(View.VISIBLE);
        this.findViewById(R.id.ll_labels).setVisibility(View.GONE);
        this.findViewById(R.id.feed_datetime).setVisibility(View.GONE);

        this.findViewById(R.id.iv_tips).setOnClickListener(this);
        this.findViewById(R.id.feed_visible).setOnClickListener(this);

        final PublishDoluNmFeedAct act = this;
        // This lambda is the last listener set on feed_visible. It opens SelectVisibleAct with the
        // current visibility type, and the choice comes back under request code 800.
        this.findViewById(R.id.feed_visible).setOnClickListener(view -> {
            Bundle param = new Bundle();
            param.putInt("feed_visible_type_key", 4);
            param.putInt("baby_visible_key", act.mFeedInfo.visible.type);
            RouteUtils.startActivityForResult(act, SelectVisibleAct.class, param, 800);
        });
    }

    @Override
    public boolean onInitDone() {
        // Presenters are created before super.onInitDone and all work on the same mFeedInfo; the
        // media presenter also shares mAdapter and mSelectedImages, so its changes are what
        // onPublish later reads.
        mSubjectPresenter = new PublishTopicSection(this, mFeedInfo);
        mPunchPresenter = new FeedPunchPanel(this, mFeedInfo);
        mMediaSelectPresenter = new MediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages, mOrgType);
        super.onInitDone();
        // Copies the target into the feed after the base setup has run.
        if (mDoluNm != null) {
            mFeedInfo.dooluuId = mDoluNm.getId();
            mFeedInfo.dooluu = mDoluNm;
        }

        // The cover is refreshed only when the first video already has a surface.
        if (mFeedInfo.getFirstVideoMedia() != null && mFeedInfo.getFirstVideoMedia().surface != null) {
            onUpdateCover();
        }

        mBinding.productView.setData(mFeedInfo);

        mMediaSelectPresenter.updateSelectType();
        onUpdateVisible();
        initLocation();
        // 动态话题设置
        mSubjectPresenter.bindSubject(mSubject, isFromSubjectPage());
        // 打卡设置
        mPunchPresenter.bindSubject(mPunch);

        mConfigPresenter.addListener(mBinding.productView);
        // The publish config is loaded by target id, or by -1 when the feed has no dooluu.
        mConfigPresenter.loadPublishConfig(mFeedInfo.dooluu != null ? mFeedInfo.dooluu.getId() : -1L, MaltClientEnum.DOOLUU_PERSONAL.code);
        return true;
    }

    @Override
    public boolean onPublish() {
        // Checks run in order: a target or subject/punch id, then at least one selected media
        // item, then the repeat-click guard. Each failure shows a toast and returns false before
        // the feed is touched.
        if (mDoluNm == null
                && TextUtils.isEmpty(mFeedInfo.subjectId) && TextUtils.isEmpty(mFeedInfo.subjectPunchId)) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是信息不完整~");
            return false;
        }

        if (mSelectedImages.size() == 0) {
            ToastUtils.showDedupedResId(this, R.string.feed_no_media);
            return false;
        }

        if (RepeatGuard.isRepeatedClick()) {
            ToastUtils.showDeduped(this, "手速好快额～");
            return false;
        }

        // Form views write their content into the feed before the remaining fields are filled.
        mBinding.titleView.saveTitle();
        mBinding.descView.saveDescription();
        mBinding.productView.prepareProducts();
        mSubjectPresenter.reset();

        mFeedInfo.announcer = MaltClientEnum.DOOLUU_PERSONAL.code;
        if (mDoluNm != null) {
            mFeedInfo.dooluuId = mDoluNm.getId();
            mFeedInfo.dooluu = mDoluNm;
        }

        if (mFeedInfo.publisherLocation == null) {
            mFeedInfo.publisherLocation = new PublisherLocationMO();
        }

        // Coordinates from the cached location overwrite earlier ones; city, POI name and address
        // become null when the location lacks them.
        MaltLocationMo location = H5CacheUtil.getLocation();
        if (location != null) {
            mFeedInfo.publisherLocation.latitude = String.valueOf(location.getLatitude());
            mFeedInfo.publisherLocation.longitude = String.valueOf(location.getLongitude());
            mFeedInfo.publisherLocation.city = location.getCity() != null ? String.valueOf(location.getCity()) : null;
            mFeedInfo.publisherLocation.name = location.getPoiName() != null ? String.valueOf(location.getPoiName()) : null;
            mFeedInfo.publisherLocation.address = location.getAddress() != null ? String.valueOf(location.getAddress()) : null;
        }

        mFeedInfo.owner = true;
        // Publisher and a fallback dooluu are built from the current user only when the feed has
        // no publisher yet; an existing publisher leaves dooluu as it is.
        if (mFeedInfo.publisher == null) {
            mFeedInfo.publisher = new PublisherMO();
            DUserInfo userInfo = AndroidApp.getUserInfo();
            mFeedInfo.publisher.uid = userInfo.getUserId();
            mFeedInfo.publisher.name = userInfo.nickname;
            mFeedInfo.publisher.avatar = userInfo.avatar;
            if (mFeedInfo.dooluu == null) {
                mFeedInfo.dooluu = new DoluNmMO();
                if (!TextUtils.isEmpty(userInfo.nickname)) {
                    mFeedInfo.dooluu.setName(userInfo.nickname);
                }
                mFeedInfo.dooluu.setIcon(userInfo.avatar);
            }
        }
        mFeedInfo.status = 1;
        // The media list is rebuilt from the adapter, skipping the add placeholder tile. Each
        // media item gets the feedId and status 1, plus a trace of whether its local file exists
        // and the current time.
        mFeedInfo.mediaList = new ArrayList<>();
        for (ImageViewModelV2 model : mAdapter.getList()) {
            if ("add_img_default".equals(model.media.path)) {
                continue;
            }
            model.media.feedId = mFeedInfo.feedId;
            model.media.status = 1;
            model.media.mExistsTrace += ", publish_" + model.media.isLocalFileExists() + ":" + System.currentTimeMillis();
            mFeedInfo.mediaList.add(model.media);
        }

        // If the local save fails, nothing is queued or announced and the user stays on the screen
        // to retry.
        if (!FeedInfoDao.saveOrUpdateWithMedia(mFeedInfo)) {
            showToast("数据保存失败，请重试~");
            return false;
        }
        TaskStarter.enqueue(mFeedInfo.toDebugString(-1));

        // The refresh event is posted only when the feed has no feedId.
        if (mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)) {
            EventBus.getDefault().postSticky(new RefreshFeedEvent(true));
        }
        AppSdk.updateLastPublishTime(mFeedInfo.recordTime.getTime());

        // The event type depends on the origin: subject-style origins get TYPE_SUBJECT and every
        // other origin gets TYPE_TEACHER_CIRCLE, both with the local id.
        if (isFromSubjectPage()) {
            EventBus.getDefault().postSticky(new DoluFeedPublishEvent("TYPE_SUBJECT", mFeedInfo.localId, mFrom));
        } else {
            EventBus.getDefault().postSticky(new DoluFeedPublishEvent("TYPE_TEACHER_CIRCLE", mFeedInfo.localId, mFrom));
        }
        // The caller receives RESULT_OK and the screen closes; the method still returns false
        // afterwards.
        setResult(Activity.RESULT_OK);
        finish();
        return false;
    }

    /**
     * True only for the five listed origins, including FROM_WEB from any deep link with a source;
     * a null mFrom matches none of them.
     */
    private boolean isFromSubjectPage() {
        return TextUtils.equals("SubjectAct", mFrom) ||
                TextUtils.equals("ClockInThemeDetailAct", mFrom) ||
                TextUtils.equals(FROM_WEB, mFrom) ||
                TextUtils.equals(TopicSquareActivity.TAG, mFrom) ||
                TextUtils.equals(TopicForUserJoinFragment.TAG, mFrom);
    }


    @Override
    protected boolean initRandomBgMusic() {
        // Random background music is allowed only off subject pages and for non-video feeds, and
        // only when the feed is a dooluu or personal announcer or carries a subject or punch id.
        return !isFromSubjectPage() && !(mFeedInfo != null && mFeedInfo.isVideoType())
                && (mFeedInfo.isDooluuAnnouncer() || mFeedInfo.isDooluuPersonalAnnouncer() ||
                mFeedInfo.hasSubjectId() || mFeedInfo.hasSubjectPunchId()) && !mFeedInfo.isVideoType();
    }

    private void initLocation() {

    }

    @Override
    public void onAlbum() {
        Bundle bundle = new Bundle();
        bundle.putInt("model_has_video_key", 1);
        if (mDoluNm != null) {
            bundle.putSerializable("dolunm_key", mDoluNm);
        }
        bundle.putBoolean("is_from_publish", true);
        RouteUtils.startActivityForResult(this, PhotoListAct.class, bundle, 188);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_tips) {
            showTips();
        }
    }

    /**
     * The content is rendered as HTML, so its br tags give the line breaks; the single button's
     * callback only dismisses the dialog.
     */
    private void showTips() {
        CenterDialog dialog = new CenterDialog(this);
        dialog.setContentColor(getResources().getColor(R.color.color_666666));
        dialog.setContentGravity(Gravity.LEFT);
        dialog.setBoldTitle(true);
        dialog.setHtmlContent(true);
        String content = "多鹿鼓励积极、真实、原创的内容，含以下内容的动态将不会被推荐：<br/><br/>"
                + "1.含有不文明语言、色情暴力等其他违法违规的内容；<br/><br/>"
                + "2.含有网址链接、联系方式、二维码或售卖语言；<br/><br/>"
                + "3.冒充他人身份的作品；<br/><br/>"
                + "4.为刻意博取眼球，在标题、封面等处使用过分夸张表达。";
        dialog.showSingleButtonDialogWithColor("发布小贴士", content, "我知道了", getResources().getColor(R.color.color_ff9600));
        dialog.setCallback(which -> dialog.dismiss());
    }

    @Override
    protected int onInitVisible() {
        // Default visibility for new feeds; a visibility result without the extra falls back to
        // the private code instead.
        return VisibleEnum.TEACHER_CIRCLE_PUBLIC.code;
    }

    @Override
    public void onClick(View view, ImageViewModelV2 item) {
        // The placeholder tile hides the keyboard and opens the add menu; real media go to the
        // base handling.
        if ("add_img_default".equals(item.media.path)) {
            hideSoftInput();
            mMediaSelectPresenter.showAddMenu(item);
        } else {
            super.onClick(view, item);
        }
    }

    @Override
    public boolean onLongClick(View view, ImageViewModelV2 item) {
        // A long press on the placeholder is consumed without showing a menu. For real media, the
        // menu callback refreshes the add button and select type after an edit, and any open popup
        // guide is dismissed and recorded under feed_popup_tip.
        int imagePosition = mAdapter.getList().indexOf(item);
        if ("add_img_default".equals(item.media.path)) {
            return true;
        }
        mMediaSelectPresenter.showMediaMenu(item, imagePosition, mUrlList, () -> {
            mMediaSelectPresenter.refreshAddButton();
            mMediaSelectPresenter.updateSelectType();
        });
        dismissCoverPopupGuide();
        if (mPopupGuide != null) {
            dismissPopupGuide();
            SpHelper.put("feed_popup_tip", true);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped here, including for request codes that would otherwise fall
        // through to the base class.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 903) {
            mSubjectPresenter.onActivityResult(data);
        } else if (requestCode == 800 && data != null) {
            mFeedInfo.visible.type = data.getIntExtra("baby_visible_key", VisibleEnum.TEACHER_CIRCLE_PRIVATE.code);
            onUpdateVisible();
        } else if (requestCode == 188) {
            // Image (188) and video (988) picks both refresh the photos with focus once the
            // presenter has applied them.
            mMediaSelectPresenter.onImagesPicked(resultCode, data, () -> onUpdatePhotos(true));
        } else if (requestCode == 988) {
            mMediaSelectPresenter.onVideoPicked(resultCode, data, () -> onUpdatePhotos(true));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onUpdatePhotos(boolean focus) {
        super.onUpdatePhotos(focus);
        // The add button is refreshed only for non-video feeds, while the select type is always
        // updated.
        if (!mFeedInfo.isVideoType()) {
            mMediaSelectPresenter.refreshAddButton();
        }
        mMediaSelectPresenter.updateSelectType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public String getPageName() {
        return "BasePublishFeedAct";
    }

}
