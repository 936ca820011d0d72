/*
 * Screen for writing or editing a feed post published as a brand account (DoluNmMO) rather than as
 * the user. The show overloads route here either with an existing FeedInfo or with an account plus
 * picked media. The base class then calls onInitBiz, onInitView and onInitDone in turn; onInitBiz
 * resolves mDoluNm, which later steps read. onPublish checks the input, fills the shared
 * mFeedInfo, saves it with its media and returns the result. One statistics builder is shared by
 * initStatistics, onInitBiz and onResume.
 */
package com.lornelio.malt.publish;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublisherLocationMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.VisibleDoluMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.photos.PhotoListAct;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.H5CacheUtil;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.RepeatGuard;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/publish/dolu/brand")
public class PublishDoluBrandFeedAct extends BasePublishFeedAct implements StatisticsInitializer {
    private DoluNmMO mDoluNm;
    private TextView mTvShopScope;
    /**
     * Built once per activity; onInitBiz sets its biz type and id, and onResume sends it on each
     * resume.
     */
    private BizStatisticsBuilder mCommonStatistics =
            new BizStatisticsBuilder(this).setSpm("b1feedpublish");

    /**
     * Edit path: passes the whole feed under "feed_key" and returns the result to the caller's
     * requestCode.
     */
    public static void show(Activity from, FeedInfo feedInfo, int requestCode) {
        ARouter.getInstance().build("/publish/dolu/brand")
                .withSerializable("feed_key", feedInfo)
                .navigation(from, requestCode);
    }

    /**
     * New-post path: the cast needs the runtime list to be Serializable (for example an
     * ArrayList), or it throws ClassCastException here.
     */
    public static void show(Activity from, DoluNmMO doluNmMO, List<MaltMediaMO> selectImages, int requestCode) {
        ARouter.getInstance().build("/publish/dolu/brand")
                .withSerializable("dolunm_key", doluNmMO)
                .withSerializable("image_list_key", (Serializable) selectImages)
                .navigation(from, requestCode);
    }

    @Override
    public TrackingParams initStatistics() {
        // Hands the framework a disabled builder, so the page event is sent only by the explicit
        // send in onResume, with its ext map.
        mCommonStatistics.setEnabled(false);
        return mCommonStatistics;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh map on each resume: feedId is added only when non-empty and templateId only when
        // positive, so an unsaved post with no template sends an empty map.
        HashMap<String, String> ext = new HashMap<>();
        if (mFeedInfo != null) {
            if (!TextUtils.isEmpty(mFeedInfo.feedId)) {
                ext.put("feedId", mFeedInfo.feedId);
            }

            if (mFeedInfo.templateId > 0) {
                ext.put("templateId", String.valueOf(mFeedInfo.templateId));
            }
        }
        mCommonStatistics.setExt(ext).send();
    }

    @Override
    public boolean onInitBiz() {
        // An account passed as an extra wins; the feed's own dooluu is read only when none was
        // passed.
        mDoluNm = getExtraValue(DoluNmMO.class, "dolunm_key");
        mOrgType = "DOOLUU_BRAND";

        if (null == mDoluNm) {
            mDoluNm = mFeedInfo.dooluu;
        }
        mCommonStatistics.setBizType(String.valueOf(MaltClientEnum.DOOLUU.code))
                .setBizId(mDoluNm != null ? String.valueOf(mDoluNm.getId()) : "");
        // False when neither source yields an account, reporting that setup failed.
        return null != mDoluNm;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mTvShopScope = findViewById(R.id.tv_shop_scope);
        // The scope row is shown without its arrow. Labels, visibility and date rows are hidden
        // because onPublish fixes visibility itself.
        findViewById(R.id.feed_shop_scope).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_shop_arrow).setVisibility(View.GONE);
        findViewById(R.id.ll_labels).setVisibility(View.GONE);
        findViewById(R.id.feed_visible).setVisibility(View.GONE);
        findViewById(R.id.feed_datetime).setVisibility(View.GONE);

        mBinding.titleView.setVisibility(View.VISIBLE);
        mBinding.productView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onInitDone() {
        super.onInitDone();


        // The cover is refreshed only when the first video already has a surface image.
        if (mFeedInfo.getFirstVideoMedia() != null
                && mFeedInfo.getFirstVideoMedia().surface != null) onUpdateCover();

        onUpdateShopScope();

        // Writes the account into the feed before productView and the config load read
        // mFeedInfo.dooluu.
        if (mDoluNm != null) {
            mFeedInfo.dooluuId = mDoluNm.getId();
            mFeedInfo.dooluu = mDoluNm;
        }

        mBinding.productView.setData(mFeedInfo);
        initLocation();

        mConfigPresenter.addListener(mBinding.productView);
        // Sends -1 as the id when the feed has no account.
        mConfigPresenter.loadPublishConfig(Long.valueOf(mFeedInfo.dooluu != null ? mFeedInfo.dooluu.getId() : -1L),
                Integer.valueOf(MaltClientEnum.DOOLUU.code));
        return true;
    }

    @Override
    public boolean onPublish() {
        // Checks run in order: missing account, then no media, then a repeated tap, so a blocked
        // publish never counts as the last click.
        if (null == mDoluNm) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是多鹿号的信息为空~");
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

        // Views write their input back into mFeedInfo before the remaining fields are set, so
        // these values go into the save below.
        mBinding.titleView.saveTitle();
        mBinding.descView.saveDescription();
        mBinding.productView.prepareProducts();

        mFeedInfo.announcer = MaltClientEnum.DOOLUU.code;
        mFeedInfo.dooluuId = mDoluNm.getId();

        if (mFeedInfo.visible == null) {
            mFeedInfo.visible = new VisibleMO();
        }
        // Visibility is always forced to the brand-account type, whatever the feed held before.
        mFeedInfo.visible.type = VisibleEnum.VISIBLE_DOLU_NM.code;

        mFeedInfo.publisherLocation =
                PublisherLocationMO.fromMaltLocation(H5CacheUtil.getLocation());

        mFeedInfo.owner = true;
        // The current user is filled in only when there is no publisher, so an edited feed keeps
        // its original one.
        if (null == mFeedInfo.publisher) {
            mFeedInfo.publisher = new PublisherMO();
            DUserInfo userInfo = AndroidApp.getUserInfo();
            mFeedInfo.publisher.uid = userInfo.getUserId();
            mFeedInfo.publisher.name = userInfo.nickname;
            mFeedInfo.publisher.avatar = userInfo.avatar;
        }

        mFeedInfo.status = 1;
        mFeedInfo.mediaList = new ArrayList<>();
        // Rebuilds the media list from the adapter, stamping each item with the feed id and status
        // 1 like the feed itself.
        for (ImageViewModelV2 imageViewModel : mAdapter.getList()) {
            // skip the "add image" placeholder item
            if ("add_img_default".equals(imageViewModel.media.path)) continue;
            imageViewModel.media.feedId = mFeedInfo.feedId;
            imageViewModel.media.status = 1;
            mFeedInfo.mediaList.add(imageViewModel.media);
        }

        // On a failed save the screen stays open, so the user can retry.
        if (!FeedInfoDao.saveOrUpdateWithMedia(mFeedInfo)) {
            showToast("数据保存失败，请重试~");
            return false;
        }
        TaskStarter.startDefault();

        // The refresh event is posted only when the feed still has no feedId, which is the case
        // for a new post.
        if (null == mFeedInfo || TextUtils.isEmpty(mFeedInfo.feedId)) {
            EventBus.getDefault().post(new RefreshFeedEvent(true));
        }
        AppSdk.updateLastPublishTime(mFeedInfo.recordTime.getTime());

        setResult(Activity.RESULT_OK);
        finish();
        return false;
    }

    @Override
    public void onAlbum() {
        Bundle params = new Bundle();
        params.putInt("model_has_video_key", 1);
        params.putSerializable("dolunm_key", mDoluNm);
        params.putBoolean("is_from_publish", true);
        // The video crop limit depends on the account's type code; the result comes back under
        // request code 188.
        params.putInt("video_crop_max_time", AppSdk.getAppOpenRedPackageConfig().getVideoDurationLimit(mDoluNm.getTypeCode()));
        RouteUtils.startActivityForResult(PublishDoluBrandFeedAct.this, PhotoListAct.class, params, 188);
    }

    private void onUpdateShopScope() {
        if (mFeedInfo.visible == null) {
            mFeedInfo.visible = new VisibleMO();
        }

        if (mFeedInfo.visible.dooluuVisible == null) {
            mFeedInfo.visible.dooluuVisible = new VisibleDoluMO();
        }
        // Set on every call, so the post always shows on the account's page.
        mFeedInfo.visible.dooluuVisible.indexShow = true;

        // With an account named "A" the text reads "展示在A的多鹿号"; with no account, "品牌" takes its
        // place.
        mTvShopScope.setText(String.format("展示在%s的多鹿号", mDoluNm != null ? mDoluNm.getSafeName() : "品牌"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initLocation() {
    }

    @Override
    public String getPageName() {
        return "BasePublishFeedAct";
    }
}
