package com.lornelio.malt.tabs;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tasks.taskimpl.AliyunAdLoader;
import com.lornelio.malt.tasks.taskimpl.FeedAdLoader;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.AdFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AliyunAdContainerViewModel;
import com.lornelio.malt.ui.vm.ArticleIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.EvaluateIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.EvaluateIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedBoxAttentionViewModel;
import com.lornelio.malt.ui.vm.FeedBoxCourseViewModel;
import com.lornelio.malt.ui.vm.FeedBoxNewsViewModel;
import com.lornelio.malt.ui.vm.FeedBoxShopViewModel;
import com.lornelio.malt.ui.vm.FeedBoxWebViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfLiveViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVoiceViewModel;
import com.lornelio.malt.ui.vm.FeedUpgradeViewModel;
import com.lornelio.malt.ui.vm.LinkIndexOfFeedViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.ThirdPartyAdContainerViewModel;
import com.lornelio.malt.ui.vm.TrackIndexOfFeedViewModel;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态列表
 */
public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel>, FeedsAdapter.OperateCallback, SpmProvider {


    /**
     * Compared against "SubjectAct" and "ClockInThemeDetailAct" to derive each feed's
     * localSourceType.
     */
    protected String mPageType;

    private long mBabyId;//当前宝贝ID

    /**
     * Sent as the feedId cursor when loading the next page.
     */
    protected String mLastFeedId;

    /**
     * May be null. Both methods are always called together when loading ends without appending
     * more.
     */
    protected LoadDataCompleteCallback mLoadDataCompleteCallBack;

    /**
     * feed列表解析后刷新
     */
    protected void onReplaceFeedData(FeedListInfo feedListInfo, boolean refresh, int feedOwnerType) {
        if (feedListInfo == null) {
            return;
        }

        // Only boxes with a non-empty feedId are kept. If two boxes share a feedId, the later one
        // wins.
        HashMap<String, FeedBoxMO> boxMOMap = new HashMap<>();
        if (feedListInfo.getBoxList() != null) {
            List<FeedBoxMO> boxMOList = feedListInfo.getBoxList();
            for (int i=0; i < boxMOList.size(); i++) {
                FeedBoxMO boxMO = boxMOList.get(i);
                if (boxMO != null && !TextUtils.isEmpty(boxMO.feedId)) {
                    boxMOMap.put(boxMOList.get(i).feedId, boxMO);
                }
            }
        }

        List<FeedInfo> dataList = feedListInfo.getFeedList();
        // Adds pass false so the adapter is not notified per item. One notifyDataSetChanged
        // follows once the whole page and its boxes are in.
        mAdapter.clear(false);
        // These markers are reset only on replace. Appended pages continue the same scan, so each
        // marker is given at most once across all loaded pages.
        isFirstOwnerType = false;
        isFirstOtherType = false;
        if (dataList != null && dataList.size() > 0) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

            for (FeedInfo viewModel : dataList) {
                FeedInfo newViewModel = FeedInfoCache.resolveFeed(viewModel);
                if (TextUtils.equals(mPageType, "SubjectAct")) {
                    // localSourceType is set on the object returned by resolveFeed.
                    // localOwnerFirstType and position below are set on the incoming item.
                    // "SubjectAct" maps to 1, "ClockInThemeDetailAct" to 2, and any other page
                    // type to 0.
                    newViewModel.localSourceType = 1;
                } else if (TextUtils.equals(mPageType, "ClockInThemeDetailAct")) {
                    newViewModel.localSourceType = 2;
                } else {
                    newViewModel.localSourceType = 0;
                }

                // This decision uses getFeedOwnerType(), not the feedOwnerType argument. In the
                // parent-child view, the first feed whose baby is the query's target baby gets 1
                // and the first other baby's feed gets 2. A feed with no baby, or no query info,
                // stays -1 and gets 0.
                if (getFeedOwnerType() == FeedQueryInfo.FEED_PARENT_CHILD_INTERACTION) {
                    int isOwner = -1;
                    if ((((FeedsAdapter)mAdapter).getFeedQueryInfo() != null) && (viewModel.baby != null)) {
                        if (((FeedsAdapter) mAdapter).getFeedQueryInfo().targetBabyId == viewModel.baby.id ) {
                            isOwner = 0;
                        } else {
                            isOwner = 1;
                        }
                    }

                    if (!isFirstOwnerType && (isOwner == 0)) {
                        isFirstOwnerType = true;
                        viewModel.localOwnerFirstType = 1;
                    } else if (!isFirstOtherType && (isOwner == 1)) {
                        isFirstOtherType = true;
                        viewModel.localOwnerFirstType = 2;
                    } else {
                        viewModel.localOwnerFirstType = 0;
                    }

                } else {
                    viewModel.localOwnerFirstType = 0;
                }

                // The position is the item count before this feed is added. It includes box rows
                // added after earlier feeds but no headers. For example, with feed A at 0 followed
                // by a box, feed B gets position 2.
                viewModel.position = mAdapter.getBasicItemCount();
                if (viewModel.isAdBiz()) {
                    if ("RHAD".equals(viewModel.thirdParty)) { // 第三方广告
                        // The feed id is overwritten before onAppendBoxData runs. A box keyed to
                        // the server's ad id is never matched. A box keyed "RHAD" attaches after
                        // every such slot.
                        viewModel.feedId = "RHAD";
                        mAdapter.add(new ThirdPartyAdContainerViewModel(viewModel, feedOwnerType), false);
                        Logger2.log("SyncSTAdDataTask", "后台返回广告坑位，位置" + viewModel.position);
                        // The loader flags are static and shared. A new load starts only when none
                        // is running and the pool is empty, so many ad slots on one page start at
                        // most one load.
                        if (!FeedAdLoader.isLoading && FeedAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                            new FeedAdLoader(getActivity(), 1).loadAd();
                        }
                    } else if ("ALIYUN".equals(viewModel.thirdParty)) { // 阿里云广告商
                        viewModel.feedId = "ALIYUN";
                        mAdapter.add(new AliyunAdContainerViewModel(viewModel, feedOwnerType), false);
                        Logger2.log("SyncAliyunAdDataTask", "后台返回广告坑位，位置" + viewModel.position);
                        if (!AliyunAdLoader.isLoading && AliyunAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                            new AliyunAdLoader(getActivity()).loadAds();
                        }
                    } else if (viewModel.isVideoType()) {
                        mAdapter.add(new AdFeedInfoViewModel(viewModel, feedOwnerType), false);
                    } else if (viewModel.isPhotoType()) {
                        mAdapter.add(new AdImageFeedInfoViewModel(viewModel, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(viewModel, feedOwnerType), false);
                    }
                } else if (viewModel.isPunchBiz()) {
                    // Each row is built from the object resolveFeed returns. The type checks still
                    // read the incoming item.
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isVideoType()) {
                        mAdapter.add(new PunchIndexOfVideoViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isPhotoType() || viewModel.isAudioImageType()) {
                        mAdapter.add(new PunchIndexOfImageViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isAudioType()) {
                        mAdapter.add(new FeedIndexOfVoiceViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isFeedBiz() || viewModel.isGoalBiz() || viewModel.isRecipesBiz()) {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isVideoType()) {
                        mAdapter.add(new FeedIndexOfVideoViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isPhotoType()) {
                        mAdapter.add(new FeedIndexOfImageViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isLiveType()) {
                        mAdapter.add(new FeedIndexOfLiveViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isDiaryBiz() || viewModel.isArticleBiz() || viewModel.isNoticeBiz()) {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isLongImageTextType()) {
                        mAdapter.add(new ArticleIndexOfImageViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isLinkShareBiz()) {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isLinkType()) {
                        mAdapter.add(new LinkIndexOfFeedViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isTrackBiz()) {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    mAdapter.add(new TrackIndexOfFeedViewModel(info, feedOwnerType), false);
                } else if (viewModel.isFeedbackBiz()) {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    // Video media is checked first, so a feedback with both kinds of media gets
                    // the video row.
                    if (viewModel.hasVideoMedia()) {
                        mAdapter.add(new EvaluateIndexOfVideoViewModel(info, feedOwnerType), false);
                    } else if (viewModel.hasNoPicMedia()) {
                        mAdapter.add(new EvaluateIndexOfImageViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }

                onAppendBoxData(viewModel.feedId, boxMOMap);
            }
            mAdapter.notifyDataSetChanged();
            registerEmptyView();
        } else {
            // An empty or null feed list still leaves the adapter cleared, so the old content is
            // replaced by the empty state.
            onUpdateEmptyView();
            checkIfEmptyView();
            mAdapter.notifyDataSetChanged();
        }

        onHomeTabOk();
        onFeedExposure2();
    }

    /**
     * Adds at most one box right after the feed with this id. An H5 container needs no content.
     * The other kinds are shown only when their list is non-empty, otherwise nothing is added.
     */
    private void onAppendBoxData(String feedId, HashMap<String, FeedBoxMO> boxMOMap) {
        if (boxMOMap == null) {
            return;
        }

        FeedBoxMO boxMO = boxMOMap.get(feedId);
        if (boxMO != null) {
            if (boxMO.isH5Container()) {
                mAdapter.add(new FeedBoxWebViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isRecommendAttention() && boxMO.organizationList != null && boxMO.organizationList.size() > 0) {
                mAdapter.add(new FeedBoxAttentionViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isRecommendFeed() && boxMO.feedList != null && boxMO.feedList.size() > 0) {
                mAdapter.add(new FeedBoxNewsViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isRecommendShop() && boxMO.shopList != null && boxMO.shopList.size() > 0) {
                mAdapter.add(new FeedBoxShopViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isPublicClass() && boxMO.productList != null && boxMO.productList.size() > 0) {
                mAdapter.add(new FeedBoxCourseViewModel(boxMO, getFeedOwnerType()), false);
            }
        }
    }

    /**
     * Track whether the parent-child "first owner" and "first other" markers have been given in
     * the current list.
     */
    private boolean isFirstOwnerType;
    private boolean isFirstOtherType;
    /**
     * feed列表解析后刷新
     */
    protected void onReplaceFeedData(FeedListInfo feedListInfo, boolean refresh) {
        // Evaluation data is prepared before the rows are built. The owner type comes from
        // getFeedOwnerType().
        initEvaluateFeed(feedListInfo);
        onReplaceFeedData(feedListInfo, refresh, getFeedOwnerType());
    }

    /**
     * feed列表解析后刷新
     */
    protected void onAppendFeedData(FeedListInfo feedListPage, boolean isRefresh, int feedOwnerType) {
        if (feedListPage == null) {
            return;
        }

        // Runs before the empty-list check, so evaluation data is prepared even when the page has
        // no feeds.
        initEvaluateFeed(feedListPage);

        List<FeedInfo> dataList = feedListPage.getFeedList();
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        HashMap<String, FeedBoxMO> boxMOMap = new HashMap<>();
        if (feedListPage.getBoxList() != null) {
            List<FeedBoxMO> boxMOList = feedListPage.getBoxList();
            for (int i=0; i < boxMOList.size(); i++) {
                FeedBoxMO boxMO = boxMOList.get(i);
                if (boxMO != null && !TextUtils.isEmpty(boxMO.feedId)) {
                    boxMOMap.put(boxMOList.get(i).feedId, boxMO);
                }
            }
        }

        // The start is an adapter position, so header rows are counted here, unlike
        // viewModel.position.
        int startIndex = mAdapter.getBasicItemCount() + mAdapter.getHeaderSize();
        for (FeedInfo viewModel : dataList) {
            FeedInfo newViewModel = FeedInfoCache.resolveFeed(viewModel);
            if (TextUtils.equals(mPageType, "SubjectAct")) {
                newViewModel.localSourceType = 1;
            } else if (TextUtils.equals(mPageType, "ClockInThemeDetailAct")) {
                newViewModel.localSourceType = 2;
            } else {
                newViewModel.localSourceType = 0;
            }
            if (getFeedOwnerType() == FeedQueryInfo.FEED_PARENT_CHILD_INTERACTION) {
                int isOwner = -1;
                if ((((FeedsAdapter)mAdapter).getFeedQueryInfo() != null) && (viewModel.baby != null)) {
                    if (((FeedsAdapter) mAdapter).getFeedQueryInfo().targetBabyId == viewModel.baby.id ) {
                        isOwner = 0;
                    } else {
                        isOwner = 1;
                    }
                }

                if (!isFirstOwnerType && (isOwner == 0)) {
                    isFirstOwnerType = true;
                    viewModel.localOwnerFirstType = 1;
                } else if (!isFirstOtherType && (isOwner == 1)) {
                    isFirstOtherType = true;
                    viewModel.localOwnerFirstType = 2;
                } else {
                    viewModel.localOwnerFirstType = 0;
                }

            } else {
                viewModel.localOwnerFirstType = 0;
            }

            viewModel.position = mAdapter.getBasicItemCount();
            if (viewModel.isAdBiz()) {
                if ("RHAD".equals(viewModel.thirdParty)) { // 第三方广告
                    viewModel.feedId = "RHAD";
                    mAdapter.add(new ThirdPartyAdContainerViewModel(viewModel, feedOwnerType), false);
                    Logger2.log("SyncSTAdDataTask", "后台返回广告坑位,位置" + viewModel.position);
                    if (!FeedAdLoader.isLoading && FeedAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                        new FeedAdLoader(getActivity(), 1).loadAd();
                    }
                } else if ("ALIYUN".equals(viewModel.thirdParty)) { // 阿里云广告商
                    viewModel.feedId = "ALIYUN";
                    mAdapter.add(new AliyunAdContainerViewModel(viewModel, feedOwnerType), false);
                    Logger2.log("SyncAliyunAdDataTask", "后台返回广告坑位，位置" + viewModel.position);
                    if (!AliyunAdLoader.isLoading && AliyunAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                        new AliyunAdLoader(getActivity()).loadAds();
                    }
                } else if (viewModel.isVideoType()) {
                    mAdapter.add(new AdFeedInfoViewModel(viewModel, feedOwnerType), false);
                } else if (viewModel.isPhotoType()) {
                    mAdapter.add(new AdImageFeedInfoViewModel(viewModel, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(viewModel, feedOwnerType), false);
                }
            } else if (viewModel.isPunchBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isVideoType()) {
                    mAdapter.add(new PunchIndexOfVideoViewModel(info, feedOwnerType), false);
                } else if (viewModel.isPhotoType() || viewModel.isAudioImageType()) {
                    mAdapter.add(new PunchIndexOfImageViewModel(info, feedOwnerType), false);
                } else if (viewModel.isAudioType()) {
                    mAdapter.add(new FeedIndexOfVoiceViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isFeedBiz() || viewModel.isGoalBiz() || viewModel.isRecipesBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isVideoType()) {
                    mAdapter.add(new FeedIndexOfVideoViewModel(info, feedOwnerType), false);
                } else if (viewModel.isPhotoType()) {
                    mAdapter.add(new FeedIndexOfImageViewModel(info, feedOwnerType), false);
                } else if (viewModel.isLiveType()) {
                    mAdapter.add(new FeedIndexOfLiveViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isDiaryBiz() || viewModel.isArticleBiz() || viewModel.isNoticeBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isLongImageTextType()) {
                    mAdapter.add(new ArticleIndexOfImageViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isLinkShareBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isLinkType()) {
                    mAdapter.add(new LinkIndexOfFeedViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isTrackBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                mAdapter.add(new TrackIndexOfFeedViewModel(info, feedOwnerType), false);
            } else if (viewModel.isFeedbackBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.hasVideoMedia()) {
                    mAdapter.add(new EvaluateIndexOfVideoViewModel(info, feedOwnerType), false);
                } else if (viewModel.hasNoPicMedia()) {
                    mAdapter.add(new EvaluateIndexOfImageViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
            }

            onAppendBoxData(viewModel.feedId, boxMOMap);
        }

        // If the range notification throws, the whole list is rebound instead.
        try {
            mAdapter.notifyItemRangeInserted(startIndex, dataList.size());
        } catch (Exception e) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * feed列表解析后刷新
     */
    protected void onAppendFeedData(FeedListInfo feedListPage, boolean isRefresh) {
        onAppendFeedData(feedListPage, isRefresh, getFeedOwnerType());
    }

    @Override
    public void loadMoreData(int pageNum) {
        superLoadMoreData(pageNum);
    }

    private void superLoadMoreData(int pageNum) {
        // With no items there is no cursor to page from. The refresh is ended and both callbacks
        // fire without a request.
        if (mAdapter.getList().size() == 0) {
            onRefreshComplete();

            if (mLoadDataCompleteCallBack != null) {
                mLoadDataCompleteCallBack.onLoadComplete();
                mLoadDataCompleteCallBack.onLoadFinished();
            }

            return;
        } else if (mAdapter.getList().size() < 10) {
            checkLoadMoreStatus2(mRecyclerView, null);

            return;
        }

        final Map<String, Object> map = new ArrayMap<>();
        // The last feed id acts as the paging cursor. The page size is 20.
        map.put("feedId", mLastFeedId);
        map.put("limit", 20);

        // A zero or negative baby id leaves the key out of the request.
        if (mBabyId > 0) {
            map.put("babyId", mBabyId);
        }

        // 发送定位到服务器
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        // Location is sent only when both coordinates are above zero. A zero, unset or negative
        // coordinate omits the whole location object. Coordinates are sent as strings.
        if (locationMo.latitude > 0 && locationMo.longitude > 0) {
            map.put("location"
                    , new QueryFeedsLocationMo(
                            locationMo.latitude + ""
                            , locationMo.longitude + ""
                            , locationMo.province
                            , locationMo.city
                            , locationMo.area
                            , AppSdk.INSTANCE.getLocalChannelCityCode())
            );
        }

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(map))
                .map(new Function<CommonResult<FeedListInfo>, CommonResult<FeedListInfo>>() {
                    @Override
                    public CommonResult<FeedListInfo> apply(CommonResult<FeedListInfo> result) throws Exception {
                        // a page that is no longer the next one is dropped
                        if ( (FeedsFragmentV2.this.mCurPageNum+1) != pageNum) {
                            return null;
                        }

                        return convertCommonResult(result);
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> info) {
                        // Checked again on delivery because the page counter can move between the
                        // background step and this callback. mCurPageNum only advances here, on a
                        // successful reply with a model, so a failed or empty page is requested
                        // again with the same pageNum.
                        if (mCurPageNum+1 != pageNum) {
                            return;
                        }

                        if (info != null && info.isSuccessCode() && info.model != null) {
                            onUpdateHeader(info.model);

                            FeedsFragmentV2.this.mCurPageNum = pageNum;
                            onAppendFeedData(info.model, false);
                        }

                        // An empty or missing feed list ends paging. It stops the load-more footer
                        // and fires both completion callbacks, the same as a failure does.
                        if (info == null || info.model == null ||
                                MediaUtils.isListEmpty(info.model.getFeedList())) {
                            onFinishLoadMore();
                            if (mLoadDataCompleteCallBack != null) {
                                mLoadDataCompleteCallBack.onLoadComplete();
                                mLoadDataCompleteCallBack.onLoadFinished();
                            }
                        } else {
                            checkLoadMoreStatus2(mRecyclerView, info.model.getFeedList());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        onFinishLoadMore();

                        if (mLoadDataCompleteCallBack != null) {
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }
                    }
                }));
    }

    /**
     * Completion hooks for load-more. In this class onLoadComplete is always followed directly by
     * onLoadFinished.
     */
    public interface LoadDataCompleteCallback {
        void onLoadComplete();
        void onLoadFinished();
    }
}
