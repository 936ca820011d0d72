/*
 * Screen for publishing or editing a feed post for a DoluNm account, where the post's reach is
 * limited to a homepage flag and a set of shops. onInitBiz picks the DoluNm from the launch extras
 * or the feed being edited, and onInitView hides rows this flow doesn't use. onInitDone either
 * restores a saved scope or fetches the permitted shops from the server. onClick and
 * onActivityResult let the user change the scope, and onPublish checks the input, fills the feed,
 * saves it locally and hands it to the task queue. Both onUpdateShopScope and getShopScopeList
 * write mFeedInfo.visible.dooluuVisible, mLoadShopScopeSuccess and the permission fields.
 */
package com.lornelio.malt.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishDoluShopListMO;
import com.lornelio.malt.api.model.PublisherLocationMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.VisibleDoluMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.feed.SelectShopScopeAct;
import com.lornelio.malt.ui.photos.PhotoListAct;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.RepeatGuard;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route path must match the string built in both show methods, or navigation finds no target.
 */
@Route(path = "/publish/dolu/shop")
public class PublishDoluShopFeedAct extends BasePublishFeedAct implements StatisticsInitializer {

    /**
     * The scope row is hidden when the shop list fails to load and shown once a scope is known.
     */
    private RelativeLayout mRlPublishShopScope;

    private TextView mTvShopScope;
    /**
     * Comes from the "dolunm_key" extra, or else from the feed being edited; if both are null,
     * onInitBiz returns false.
     */
    private DoluNmMO mDoluNm;
    /**
     * Set from the server's hasReleaseDooluu answer and passed to the scope selector, which uses
     * it to decide whether the homepage choice is offered.
     */
    private boolean hasPermissionForHomePage;
    /**
     * Appended to on each successful shop-list load and never cleared in this class; it is handed
     * to the scope selector.
     */
    private List<DoluNmShopMO> mReleaseShopList = new ArrayList<>();
    /**
     * Edit entry: no DoluNm extra is sent, so onInitBiz falls back to feedInfo.dooluu.
     */
    public static void show(Activity activity, FeedInfo feedInfo, int requestCode) {
        ARouter.getInstance()
                .build("/publish/dolu/shop")
                .withSerializable("feed_key", feedInfo)
                .navigation(activity, requestCode);

    }

    /**
     * New-post entry; the list is cast to Serializable, so a list type that isn't serializable
     * fails here with a ClassCastException.
     */
    public static void show(Activity activity, DoluNmMO dooluuMO, List<MaltMediaMO> imagesList, int requestCode) {
        ARouter.getInstance()
                .build("/publish/dolu/shop")
                .withSerializable("dolunm_key", dooluuMO)
                .withSerializable("image_list_key", (Serializable) imagesList)
                .navigation(activity, requestCode);

    }

    /**
     * One builder serves both initStatistics and the page-view send in onResume, so bizType and
     * bizId set in onInitBiz travel with every send.
     */
    private BizStatisticsBuilder mCommonStatistics=new BizStatisticsBuilder(this).setSpm("b1feedpublish");

    @Override
    public TrackingParams initStatistics() {
        // Handed back disabled; the page event is instead sent explicitly from onResume with feed
        // details attached.
        mCommonStatistics.setEnabled(false);
        return mCommonStatistics;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keys are added only when they carry a value; for example, templateId 0 is left out and
        // an empty feedId is omitted.
        HashMap<String,String> ext=new HashMap<>();
        if(mFeedInfo!=null){
            if(!TextUtils.isEmpty(mFeedInfo.feedId)){
                ext.put("feedId",mFeedInfo.feedId);
            }
            if(mFeedInfo.templateId>0){
                ext.put("templateId",String.valueOf(mFeedInfo.templateId));
            }
        }
        mCommonStatistics.setExt(ext).send();
    }

    @Override
    public boolean onInitBiz() {
        // Extras win over the edited feed; the fallback reads mFeedInfo, so it must already be set
        // when no extra is passed.
        mDoluNm = getExtraValue(DoluNmMO.class, "dolunm_key");
        mOrgType="DOOLUU_SHOP";
        if (mDoluNm == null) {
            mDoluNm = mFeedInfo.dooluu;
        }
        // bizId is an empty string when no DoluNm was found.
        mCommonStatistics.setBizType(String.valueOf(MaltClientEnum.DOOLUU.code)).setBizId(mDoluNm!=null?String.valueOf(mDoluNm.getId()):"");
        return mDoluNm != null;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mRlPublishShopScope=findViewById(R.id.feed_shop_scope);
        mTvShopScope=findViewById(R.id.tv_shop_scope);
        // Labels, the generic visibility row and the date row are hidden because the shop scope
        // row takes their place in this flow.
        findViewById(R.id.ll_labels).setVisibility(View.GONE);
        findViewById(R.id.feed_visible).setVisibility(View.GONE);
        findViewById(R.id.feed_datetime).setVisibility(View.GONE);
        mBinding.titleView.setVisibility(View.VISIBLE);
        mBinding.productView.setVisibility(View.VISIBLE);
        mRlPublishShopScope.setOnClickListener(this);
    }

    /**
     * 加载完成
     */
    @Override
    public boolean onInitDone() {
        super.onInitDone();
        // The cover is refreshed only when the first video already has a surface image.
        if(mFeedInfo.getFirstVideoMedia()!=null && mFeedInfo.getFirstVideoMedia().surface!=null){onUpdateCover();}
        // A saved dooluuVisible means an edited post with a known scope, so no server call is
        // made; otherwise the permitted shops are fetched and a default scope is built from them.
        if(mFeedInfo.visible==null || mFeedInfo.visible.dooluuVisible==null){
            mLoadShopScopeSuccess=false;
            getShopScopeList();
        }else{
            mLoadShopScopeSuccess=true;
            mRlPublishShopScope.setVisibility(View.VISIBLE);
            onUpdateShopScope(mFeedInfo.visible.dooluuVisible.shopShow,mFeedInfo.visible.dooluuVisible.indexShow);
        }
        // Copies the DoluNm into the feed so the product view and the config request below see it.
        if(mDoluNm!=null){
            mFeedInfo.dooluuId=mDoluNm.getId();
            mFeedInfo.dooluu=mDoluNm;
        }
        mBinding.productView.setData(mFeedInfo);
        initLocation();
        mConfigPresenter.addListener(mBinding.productView);

        // Sends -1 as the id when the feed has no DoluNm.
        mConfigPresenter.loadPublishConfig(mFeedInfo.dooluu != null ? mFeedInfo.dooluu.getId() : -1L,MaltClientEnum.DOOLUU.code);
        return true;
    }

    /**
     * Intentionally empty; location is read from H5CacheUtil at publish time instead.
     */
    private void initLocation() {
    }

    @Override
    public boolean onPublish() {
        if (mDoluNm == null) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是多鹿号的信息为空~");
            return false;
        }
        // Publishing without a scope is blocked at most twice: mShowTipCount goes 0→1 and then
        // 1→2, each time retrying the load. On the third attempt the check passes even if the
        // scope never loaded.
        if (!mLoadShopScopeSuccess && mShowTipCount < 2) {
            mShowTipCount++;
            ToastUtils.showDeduped(this, "尝试发布动态，但是展示范围信息为空~");
            getShopScopeList();
            return false;
        }
        if (mSelectedImages.size() == 0) {
            ToastUtils.showDedupedResId(this, R.string.feed_no_media);
            return false;
        }
        // The repeat-click guard runs only after the input checks, so rejected attempts are not
        // counted as clicks.
        if (RepeatGuard.isRepeatedClick()) {
            ToastUtils.showDeduped(this, "手速好快额～");
            return false;
        }

        // The views must write their current input into the feed before it is filled in and saved
        // below.
        mBinding.titleView.saveTitle();
        mBinding.descView.saveDescription();
        mBinding.productView.prepareProducts();
        mFeedInfo.announcer = MaltClientEnum.DOOLUU.code;
        mFeedInfo.dooluuId = mDoluNm.getId();

        if (mFeedInfo.visible == null) {
            mFeedInfo.visible = new VisibleMO();
        }
        // The visibility type is forced to the DoluNm kind on every publish; the shop and homepage
        // choice lives in dooluuVisible.
        mFeedInfo.visible.type = VisibleEnum.VISIBLE_DOLU_NM.code;
        if (mFeedInfo.publisherLocation == null) {
            mFeedInfo.publisherLocation = new PublisherLocationMO();
        }
        // Coordinates come from the cached location; without one, any location already on the feed
        // is kept. Missing city, POI or address values become null rather than "null".
        MaltLocationMo data = H5CacheUtil.getLocation();
        if (data != null) {
            mFeedInfo.publisherLocation.latitude = String.valueOf(data.getLatitude());
            mFeedInfo.publisherLocation.longitude = String.valueOf(data.getLongitude());
            mFeedInfo.publisherLocation.city = data.getCity() != null ? String.valueOf(data.getCity()) : null;
            mFeedInfo.publisherLocation.name = data.getPoiName() != null ? String.valueOf(data.getPoiName()) : null;
            mFeedInfo.publisherLocation.address = data.getAddress() != null ? String.valueOf(data.getAddress()) : null;
        }

        mFeedInfo.owner = true;
        // Publisher details are filled from the current user only for a feed that has none yet, so
        // an edited post keeps its original publisher.
        if (mFeedInfo.publisher == null) {
            mFeedInfo.publisher = new PublisherMO();
            DUserInfo user = AndroidApp.getUserInfo();

            mFeedInfo.publisher.uid = user.getUserId();
            mFeedInfo.publisher.name = user.nickname;
            mFeedInfo.publisher.avatar = user.avatar;
        }
        mFeedInfo.status = 1;
        // mediaList is rebuilt from the adapter on every publish, skipping the "add_img_default"
        // placeholder tile; each kept item gets the feed id, status 1 and a trace note.
        mFeedInfo.mediaList = new ArrayList<>();
        for (ImageViewModelV2 vm : mAdapter.getList()) {
            if (!"add_img_default".equals(vm.media.path)) {
                vm.media.feedId = mFeedInfo.feedId;
                vm.media.status = 1;
                vm.media.mExistsTrace+=", publish_"+vm.media.isLocalFileExists()+":"+System.currentTimeMillis();
                mFeedInfo.mediaList.add(vm.media);
            }
        }
        // On a failed save the screen stays open so the user can retry. On success the feed is
        // queued, callers are notified and the screen closes with RESULT_OK.
        if(!FeedInfoDao.saveOrUpdateWithMedia(mFeedInfo)){
            showToast("数据保存失败，请重试~");
        }else{
            TaskStarter.enqueue(mFeedInfo.toDebugString(-1));
            // A refresh event is posted only when the feed has no feedId yet, which means a new
            // post.
            if (mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)) {
                EventBus.getDefault().post(new RefreshFeedEvent(true));
            }
            AppSdk.updateLastPublishTime(mFeedInfo.recordTime.getTime());
            setResult(RESULT_OK);
            finish();
        }
        // Returns false on every path; on success the closing is already handled above by
        // finish().
        return false;

    }

    @Override
    public String getPageName() {
        return "BasePublishFeedAct";
    }

    @Override
    public void onAlbum() {
        Bundle bundle = new Bundle();
        bundle.putInt("model_has_video_key", 1);
        bundle.putSerializable("dolunm_key", mDoluNm);
        bundle.putBoolean("is_from_publish", true);
        // The video length limit depends on the DoluNm type code; the result comes back under
        // request code 188.
        bundle.putInt("video_crop_max_time", AppSdk.getAppOpenRedPackageConfig().getVideoDurationLimit(mDoluNm.getTypeCode()));
        RouteUtils.startActivityForResult(this, PhotoListAct.class, bundle, 188);
    }
    private boolean mLoadShopScopeSuccess;
    /**
     * Counts blocked publish attempts caused by a missing scope; see the limit in onPublish.
     */
    private int mShowTipCount=0;
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId()==R.id.feed_shop_scope){
            // Before any scope exists, the selector opens with no shops and the homepage
            // unchecked; 804 is the request code that onActivityResult listens for.
            List<Long> shopList=new ArrayList<>();
            boolean indexShow=false;
            if(mFeedInfo.visible!=null && mFeedInfo.visible.dooluuVisible!=null){
                indexShow=mFeedInfo.visible.dooluuVisible.indexShow;
                shopList=mFeedInfo.visible.dooluuVisible.shopShow;
            }
            SelectShopScopeAct.show(this,mDoluNm,hasPermissionForHomePage,indexShow,shopList,mReleaseShopList,804);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored after the base class has seen them.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode == 804 && data!=null){
            boolean dolunmHomePage=data.getBooleanExtra("feed_selected_dolunm_homepage",false);
            // The shop ids arrive as a serialized list; the unchecked cast assumes the selector
            // put a List<Long> there.
            onUpdateShopScope((List<Long>) data.getSerializableExtra("feed_selected_shop_id"),dolunmHomePage);
        }
    }

    /**
     * Stores the scope on the feed, creating holders as needed, and picks the label. With the
     * homepage on and 3 shops it shows feed_show_dolu_shop with 3; with the homepage on and no
     * shops it shows feed_show_only_dolu; with shops only it shows feed_show_shop; with nothing
     * selected it shows the placeholder.
     */
    private void onUpdateShopScope(List<Long> shopScopeList,boolean isShowHomePage){
        if(mFeedInfo.visible==null){
            mFeedInfo.visible=new VisibleMO();
        }
        if(mFeedInfo.visible.dooluuVisible==null){
            mFeedInfo.visible.dooluuVisible= new VisibleDoluMO();
        }
        mFeedInfo.visible.dooluuVisible.indexShow=isShowHomePage;
        mFeedInfo.visible.dooluuVisible.shopShow=shopScopeList;
        if(isShowHomePage && MediaUtils.isListEmpty(shopScopeList)){
            mTvShopScope.setText(R.string.feed_show_only_dolu);
        }else if (isShowHomePage && !MediaUtils.isListEmpty(shopScopeList)){
            mTvShopScope.setText(getString(R.string.feed_show_dolu_shop,shopScopeList.size()));
        }else if ((!isShowHomePage && !MediaUtils.isListEmpty(shopScopeList))){
            mTvShopScope.setText(getString(R.string.feed_show_shop,shopScopeList.size()));
        }else{
            mTvShopScope.setText(R.string.feed_publish_shop_scope);
        }
    }

    private void getShopScopeList() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Sends 0 as dooluuId when no DoluNm is set.
        params.put("dooluuId", mDoluNm!=null?mDoluNm.getId():0L);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryReleaseOrganizationDetailList(
                RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<PublishDoluShopListMO>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PublishDoluShopListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<PublishDoluShopListMO> result) {
                        dismissLoading();
                        // On a null or failed result the row is hidden and mLoadShopScopeSuccess
                        // stays false, so onPublish will retry the load.
                        if( result==null || result.model==null || !result.isSuccessCode()) {
                            mRlPublishShopScope.setVisibility(View.GONE);
                            showErrorMessage(result);
                            return;
                        }
                        mRlPublishShopScope.setVisibility(View.VISIBLE);
                        hasPermissionForHomePage = result.model.hasReleaseDooluu();
                        List<Long> idList=new ArrayList<>();
                        // Every permitted shop is marked publishable and preselected, so the
                        // default scope covers all shops plus the homepage when allowed.
                        if(!MediaUtils.isListEmpty(result.model.getReleaseShopList())){
                            for(DoluNmShopMO mo:result.model.getReleaseShopList()){
                                mo.hasPermissionForPublish=true;//默认都是true
                                idList.add(mo.getId());
                            }
                            mReleaseShopList.addAll(result.model.getReleaseShopList());
                        }
                        // With neither homepage nor shop permission, the screen closes with result
                        // code 652; onUpdateShopScope still runs on the closing screen.
                        if(!result.model.hasReleaseDooluu() && MediaUtils.isListEmpty(result.model.getReleaseShopList())){
                            ToastUtils.showDeduped(PublishDoluShopFeedAct.this,"您没有该对象的发布权限");
                            setResult(652);
                            finish();
                        }else{
                            mLoadShopScopeSuccess=true;
                        }
                        onUpdateShopScope(idList,result.model.hasReleaseDooluu());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        // A network failure hides the row and shows the error text; the success
                        // flag stays false so a later publish retries.
                        mRlPublishShopScope.setVisibility(View.GONE);
                        ToastUtils.showDeduped(PublishDoluShopFeedAct.this,e.getLocalizedMessage());
                    }
                }));
    }
    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base teardown; pending requests are tied to the lifecycle
        // through onLifecycle.
        super.onDestroy();
    }
}
