/*
 * Shows a home recommendation feed as a two-column staggered grid under one header view that holds
 * a banner, an interaction area, a second-tab strip, a topic list and a backdrop image.
 * onViewCreated builds the list and header, then fires four independent requests that each fill
 * one part of the header. The paged feed itself comes from getHomeRecommendInfo, whose results
 * buildAdapterData de-duplicates through mArrayMap and maps to typed view models. Header callbacks
 * share attentionTabBg and call setAttentionBgHeight to refit the backdrop. Item clicks go through
 * onClick to links, feed pages, profiles, or a like toggle that rolls back on failure.
 */
package com.lornelio.malt.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.AttentionTabBgMO;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeRecommendBMo;
import com.lornelio.malt.api.model.HomeRecommendMo;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;
import com.lornelio.malt.api.model.InteractionStatisticsMo;
import com.lornelio.malt.api.model.InteractionStatisticsResp;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.ItemHeadFeedBinding;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.HomeRecommendAdapter;
import com.lornelio.malt.tabs.mine.adapter.HomeRecommendItemDecoration;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.RecommendBannerViewModel;
import com.lornelio.malt.ui.vm.RecommendBoxViewModel;
import com.lornelio.malt.ui.vm.RecommendFeedAdViewModel;
import com.lornelio.malt.ui.vm.RecommendGeneralViewModel;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.lornelio.malt.ui.vm.RecommendListenViewModel;
import com.lornelio.malt.ui.vm.RecommendProductLiveViewModel;
import com.lornelio.malt.ui.vm.RecommendSubjectViewModel;
import com.lornelio.malt.utils.ExposureTracker;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.lornelio.malt.widgets.InteractionArea;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScrollTopImageHelper;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.solnorio.android.vm.BaseViewModel;
import com.like.LikeButton;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.netease.nim.uikit.common.badger.Badger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's click presenter and supplies the page code b1recommend through getSpm.
 */
public class HomeRecommendFragment extends BaseEnjoyListFragment<BaseViewModel> implements OnClickPresenter<BaseViewModel>, SpmProvider {

    private LinearLayout mFlHeaderRoot;
    private Banner mTopBanner;

    private StaggeredGridLayoutManager mLayoutManager;

    private ImageView mIvTopImage;
    private ScrollTopImageHelper mTopImageUtils;
    private AppGlobalConfig mGlobalConfig;
    private View mMInteractionAreaHeder;
    private FeedTopicListView mViewTopicList;
    private View mViewTopicTop;
    private FeedSecondTabView mViewSecondTab;
    private MultipleTypeDisplayView mMvAttentionBg;

    /**
     * True until the first onRegister call, which uses it to skip re-fetching the banner and
     * interaction data that onViewCreated has just requested.
     */
    private boolean mIsInit = true;
    private InteractionArea mInteractionArea;
    /**
     * Set only from a response whose item list is non-empty; updateRedDot walks its items, so it
     * must be assigned before that call.
     */
    private InteractionStatisticsResp mInteractionStatisticsResp;

    private BottomDialog2 dialogBottomUtil;
    /**
     * Set only by a backdrop response with a non-empty image URL. While it is null,
     * setAttentionBgHeight hides the backdrop and refreshInteractionData leaves the text colors
     * alone.
     */
    private AttentionTabBgMO attentionTabBg;
    //触达数据上报工具
    private ExposureTracker mExposureHelper;

    /**
     * Read once in onViewCreated and sent with feed pages and with exposure and click reports;
     * getInteractionData reads the city code from AppSdk on each call instead.
     */
    private String mCityCode;
    /**
     * Stays 0 when mActivity is null at view creation, and a 0 width makes setAttentionBgHeight
     * hide the backdrop.
     */
    private int mScreenWidth;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_home_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCityCode = AppSdk.INSTANCE.getLocalChannelCityCode();
        if (mActivity != null) {
            mScreenWidth = DensityUtils.screenWidth;
        }
        mGlobalConfig = ApiApplication.getAppGlobalConfig();
        LinearLayout llLoading = view.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(llLoading);
        // initList must run before the state restore below, which needs mTopImageUtils, and before
        // the requests, whose callbacks write into the header views it looks up.
        initList(view);
        if (savedInstanceState != null) {
            // Restores the top image offset saved by onSaveInstanceState; a 0 or missing value
            // leaves the helper at its initial offset.
            int scrollY = savedInstanceState.getInt("top_image_scroll_y", 0);
            if (scrollY > 0) {
                if (mTopImageUtils != null) {
                    mTopImageUtils.setScrollOffset(scrollY);
                }
            }
        }
        // None of these four requests waits for another, so their callbacks can land in any order.
        // That is why most of them re-run setAttentionBgHeight against whatever the header looks
        // like at that moment.
        getRecommendData(true);
        getRecommendBanner();
        getInteractionData();
        getAttentionBg();

        // Uses the same page code that getSpm returns.
        TrackDataManager.getInstance().setStatPageName("b1recommend");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mTopImageUtils != null) {
            // Saved under the same key that onViewCreated reads back.
            outState.putInt("top_image_scroll_y", mTopImageUtils.scrollOffset);
        }
        super.onSaveInstanceState(outState);
    }

    private void initList(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);
        mIvTopImage = view.findViewById(R.id.iv_top_image);
        mTopImageUtils = new ScrollTopImageHelper();
        mTopImageUtils.attach(mActivity, mIvTopImage, mRecyclerView);
        mIvTopImage.setBackgroundResource(R.color.white);
        // The header is inflated with a null parent and given to the adapter as its only header,
        // which is why the exposure tracker below is told there is one header row.
        ItemHeadFeedBinding headFeedBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_head_feed, null, false);
        headFeedBinding.setFeedBar(FeedBarData.INSTANCE);
        mMInteractionAreaHeder = headFeedBinding.getRoot();
        mInteractionArea = mMInteractionAreaHeder.findViewById(R.id.interaction_area);
        mViewSecondTab = mMInteractionAreaHeder.findViewById(R.id.view_second_tab);
        mViewTopicList = mMInteractionAreaHeder.findViewById(R.id.view_topic_list);
        mViewTopicTop = mMInteractionAreaHeder.findViewById(R.id.view_topic_top);
        mMvAttentionBg = mMInteractionAreaHeder.findViewById(R.id.mv_attention_bg);
        mFlHeaderRoot = mMInteractionAreaHeder.findViewById(R.id.fl_header_root);
        mTopBanner = headFeedBinding.feedTopBanner;

        mAdapter = new HomeRecommendAdapter(mActivity);
        // Two vertical columns. GAP_HANDLING_NONE keeps the layout manager from moving items
        // between columns to fill gaps after data changes.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Item spacing is 16dp converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new HomeRecommendItemDecoration(ScreenUtils.dip2px(mActivity, 16), 1));
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooter());
        mAdapter.addHeaderView(mMInteractionAreaHeder);
        mAdapter.setOnClickPresenter(this);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Clearing the de-duplication map first lets a refreshed page bring back items
                    // already shown; otherwise buildAdapterData would drop every uniqueId seen
                    // before the refresh.
                    mArrayMap.clear();
                    HomeRecommendFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Asks for the page after mCurPageNum with 20 items, the same page size that
                    // getHomeRecommendInfo sends.
                    HomeRecommendFragment.this.onLoadMore(mCurPageNum + 1, 20);
                }
            });
        }
        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
        // Must match the single header row added above, so exposure positions map onto list
        // entries.
        mExposureHelper.setHeaderCount(1);
        // Only plain and marked feed items are reported. The duration is the time since the view
        // model's saveTime, and the ext info carries its exposure index, the home recommend code
        // and the city code as JSON.
        mExposureHelper.setListener(baseViewModel -> {
            if (baseViewModel instanceof RecommendInfoViewModel) {
                RecommendInfoViewModel recommendInfoViewModel = (RecommendInfoViewModel) baseViewModel;
                if (recommendInfoViewModel.recommend.isPlainFeed() || recommendInfoViewModel.recommend.isMarkedFeed()) {
                    FeedExtInfo feedExtInfo = new FeedExtInfo(baseViewModel.exposureIndex, OrganizationTypeTypeEnum.RECOMMEND_HOME.code, mCityCode);
                    String extInfo = GsonUtils.toJson(feedExtInfo);
                    AppSdk.reportNewFeedExposure(recommendInfoViewModel.recommend.feed.feedId, "", System.currentTimeMillis() - baseViewModel.saveTime, extInfo);
                }
            }
        });
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // The first call skips these because onViewCreated already issued them; every later call
        // re-fetches the banner and the interaction counts.
        if (!mIsInit) {
            getRecommendBanner();
            getInteractionData();
        }
        mIsInit = false;
        if (mExposureHelper != null) {
            // Restarts exposure timing when the page is shown again; onUnregister flushes what was
            // collected.
            mExposureHelper.refreshExposureTime();
        }
        // Auto-play runs only while the banner is visible and the page is registered; onUnregister
        // stops it.
        if (mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE) {
            mTopBanner.startAutoPlay();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (mExposureHelper != null) {
            mExposureHelper.reportAllExposure();
        }
        if (mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE) {
            mTopBanner.stopAutoPlay();
        }
    }

    private void getInteractionData() {
        // Returns without a request when the header has not been built or when the global config
        // turns refresh off for this page.
        if (null == mInteractionArea) return;
        if (mGlobalConfig != null && mGlobalConfig.isRecommendNotRefresh()) return;
        Map map = new HashMap<>();
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        // Coordinates are sent only when both are positive; otherwise the location carries just
        // the city code. For example, latitude 30.5 with longitude 114.3 sends the full location,
        // while a latitude of 0 sends the city code alone.
        if (locationMo.latitude > 0 && locationMo.longitude > 0) {
            map.put("location", new QueryFeedsLocationMo(locationMo.latitude + "", locationMo.longitude + "", locationMo.province, locationMo.city, locationMo.area, AppSdk.INSTANCE.getLocalChannelCityCode()));
        } else {
            QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo();
            queryFeedsLocationMo.cityCode = AppSdk.INSTANCE.getLocalChannelCityCode();
            map.put("location", queryFeedsLocationMo);
        }
        map.put("pageSource", "RECOMMEND");
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(MaltApi.class)
                        .queryAllInteractionStatistics(RequestBodies.mapBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<InteractionStatisticsResp>>() {
                            @Override
                            public void onSuccess(CommonResult<InteractionStatisticsResp> commonResultInteractionStatisticsResp) {
                                refreshInteractionData(commonResultInteractionStatisticsResp);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failed request still refits the backdrop and shows the area
                                // with null data, the same state refreshInteractionData sets for
                                // an unsuccessful response.
                                setAttentionBgHeight();
                                mInteractionArea.setVisibility(View.VISIBLE);
                                mInteractionArea.setDataModel(null);
                                ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                            }
                        })
        );
    }

    private void refreshInteractionData(CommonResult<InteractionStatisticsResp> resp) {
        // setAttentionBgHeight posts its work, so the refit runs after the visibility changes made
        // below rather than before them.
        setAttentionBgHeight();
        // Three outcomes: a null or unsuccessful response shows the area with null data; a
        // successful one marked hidden for recommend, or with no items, hides it; otherwise the
        // items are shown and the message badge is updated.
        if (resp != null && resp.success) {
            if (resp.model != null && resp.model.isShowInRecommend()) {
                if (resp.model.item != null && resp.model.item.size() > 0) {
                    mInteractionArea.setVisibility(View.VISIBLE);
                    mInteractionStatisticsResp = resp.model;
                    if (attentionTabBg != null) {
                        // When a backdrop is already loaded, the text switches to white here;
                        // getAttentionBg does the same, with a different second flag, if the
                        // backdrop arrives later.
                        mInteractionArea.setTextColorWhite(true, false);
                    }
                    mInteractionArea.setDataModel(resp.model.item);
                    updateRedDot();
                } else {
                    mInteractionArea.setVisibility(View.GONE);
                }
            } else {
                mInteractionArea.setVisibility(View.GONE);
            }
        } else {
            mInteractionArea.setVisibility(View.VISIBLE);
            mInteractionArea.setDataModel(null);
        }
    }

    private void updateRedDot() {
        // Sums the counts of MESSAGE items only. With MESSAGE counts 2 and 3 plus a non-message
        // count of 5, the badge gets 5. A total of 0 posts nothing, so any existing badge is left
        // as is.
        int count = 0;
        for (InteractionStatisticsMo interactionStatisticsMo : mInteractionStatisticsResp.item) {
            if (interactionStatisticsMo.typeResp.interactionType.equals("MESSAGE")) {
                count = count + interactionStatisticsMo.count;
            }
        }
        if (count > 0) {
            Badger.updateBadgerCount(count);
            RedDotManager.postRedDotEvent("MESSAGE", true, count);
        }
    }

    @Override
    public void reLoadData() {
        // Reloads the feed with the loading view shown, sending the current mCurPageNum, and
        // re-requests every header part.
        getHomeRecommendInfo(true);
        getRecommendData(true);
        getRecommendBanner();
        getInteractionData();
        getAttentionBg();
    }

    @Override
    public void loadMoreData(int pageNum) {
        // The page sent is taken from mCurPageNum, which getHomeRecommendInfo advances by one
        // after each successful page.
        getHomeRecommendInfo(false);
    }

    public void getHomeRecommendInfo(boolean isRefresh) {
        // Only a refresh shows the loading view; both callbacks hide it and end the refresh or
        // load-more animation.
        if (isRefresh) showLoading();
        Map<String, Object> paramMap = new ArrayMap<>();
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        // Coordinates are sent when either is non-zero, a looser test than the both-positive check
        // in getInteractionData.
        if (locationMo.latitude != 0 || locationMo.longitude != 0) {
            paramMap.put("longitude", locationMo.longitude);
            paramMap.put("latitude", locationMo.latitude);
        }
        if (!TextUtils.isEmpty(mCityCode)) {
            paramMap.put("cityCode", mCityCode);
        }
        paramMap.put("page", mCurPageNum);
        paramMap.put("count", 20);
        onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class).recommendHome(RequestParams.toRequestBody(paramMap))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<HomeWaterRecommendMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<HomeWaterRecommendMo>> result) {
                        disLoading();
                        // A null, non-success or model-less result shows the error and keeps the
                        // page number, so the next request asks for the same page; only a usable
                        // page advances it before its items are added.
                        if (result == null || !result.isSuccessCode() || result.model == null) {
                            showErrorMessage(result);
                        } else {
                            mCurPageNum++;
                            buildAdapterData(result.model, isRefresh);
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Items already added, keyed by uniqueId, so an item repeated across pages appears once. Items
     * with an empty uniqueId are never recorded or filtered. Only the pull-to-refresh listener
     * clears it.
     */
    private ArrayMap<String, HomeWaterRecommendMo> mArrayMap = new ArrayMap<>();

    private void buildAdapterData(List<HomeWaterRecommendMo> list, boolean refresh) {
        // A null list returns before onDataUpdateComplete, so the load-more state is left as it
        // was.
        if (list == null) return;
        List<HomeWaterRecommendMo> tempList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HomeWaterRecommendMo recommendMo = list.get(i);
            if (recommendMo == null) continue;
            // Drops null items and those whose uniqueId is already in mArrayMap. If 20 items
            // arrive and 2 were on an earlier page, tempList holds 18.
            if (!TextUtils.isEmpty(recommendMo.uniqueId) && mArrayMap.get(recommendMo.uniqueId) != null) {
                continue;
            }
            if (!TextUtils.isEmpty(recommendMo.uniqueId)) {
                mArrayMap.put(recommendMo.uniqueId, recommendMo);
            }
            tempList.add(recommendMo);
        }
        size = tempList.size();
        // On refresh the old items are removed without notifying, since a full redraw follows;
        // itemCount marks where new rows begin for the load-more notify below.
        if (refresh) mAdapter.clear(false);
        int itemCount = mAdapter.getBasicItemCount() + mAdapter.getHeaderSize();
        for (HomeWaterRecommendMo recommend : tempList) {
            // Each item becomes the view model for the first type it matches. An item that matches
            // none is not added here, though it still counts toward size.
            if (recommend.isPlainFeed()) {
                //综合
                mAdapter.add(new RecommendGeneralViewModel(recommend), false);
            } else if (recommend.isMarkedFeed()) {
                //卡片广告
                mAdapter.add(new RecommendFeedAdViewModel(recommend), false);
            } else if (recommend.isTopicRecommend()) {
                //主题
                mAdapter.add(new RecommendSubjectViewModel(recommend), false);
            } else if (recommend.isBannerRecommend()) {
                //瀑布流广告
                mAdapter.add(new RecommendBannerViewModel(recommend), false);
            } else if (recommend.isBoxRecommend()) {
                //福箱
                mAdapter.add(new RecommendBoxViewModel(recommend), false);
            } else if (recommend.isProductRecommend()) {
                //商品
                mAdapter.add(new RecommendProductLiveViewModel(recommend), false);
            } else if (recommend.isDuotingRecommend()) {
                //多听
                mAdapter.add(new RecommendListenViewModel(recommend), false);
            }
        }

        if (refresh) {
            mAdapter.notifyDataSetChanged();
            // Exposure is recorded 100 ms after the full redraw, which gives the new rows time to
            // lay out before visible items are measured.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mExposureHelper != null) {
                        mExposureHelper.recordExposure();
                    }
                }
            }, 100);
        } else {
            try {
                // Announces only the new rows. With one header and 20 existing items, itemCount is
                // 21; adding 20 gives 41 rows, so 20 rows are inserted from position 21. Any
                // exception falls back to a full redraw.
                mAdapter.notifyItemRangeInserted(itemCount, mAdapter.getBasicItemCount() + mAdapter.getHeaderSize() - itemCount);
            } catch (Exception e) {
                mAdapter.notifyDataSetChanged();
            }
        }

        // A non-empty page with nothing dropped keeps loading enabled; an empty page, or any item
        // dropped as null or duplicate, is treated as the end. With 20 received and 20 kept,
        // loading continues; with 20 received and 19 kept, the footer is added.
        if (size >= list.size() && size != 0)
            onDataUpdateComplete(false);
        else
            onDataUpdateComplete(true);
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
    public void onClick(View target, BaseViewModel baseViewModel) {
        // Only RecommendInfoViewModel items react. index is the item's position in the adapter
        // list, without the header, and is passed on as the click report index.
        if (baseViewModel instanceof RecommendInfoViewModel) {
            RecommendInfoViewModel recommendInfoViewModel = (RecommendInfoViewModel) baseViewModel;
            int id = target.getId();
            List<BaseViewModel> viewModelList = mAdapter.getList();
            int index = viewModelList.indexOf(baseViewModel);
            if (id == R.id.ll_box_more) {
                //查看更多福箱
                if (recommendInfoViewModel.recommend.box != null) {
                    RouteUtils.openUrl(mActivity, recommendInfoViewModel.recommend.box.jumpUrl);
                }
            } else if (id == R.id.fl_listen_content) {
                //多听
                if (recommendInfoViewModel.recommend.duoting != null) {
                    RouteUtils.openUrl(mActivity, recommendInfoViewModel.recommend.duoting.jumpUrl);
                }
            } else if (id == R.id.ll_feed_content) {
                //图文
                if (recommendInfoViewModel.recommend.feed != null) {
                    toSingleFullFeedAct(recommendInfoViewModel.recommend.feed, index);
                }
            } else if (id == R.id.ll_ad_feed_content) {
                //广告图文
                if (recommendInfoViewModel.recommend.feed != null) {
                    toSingleFullFeedAct(recommendInfoViewModel.recommend.feed, index);
                }
            } else if (id == R.id.ll_link_no_cover_root) {
                //无封面链接
                if (recommendInfoViewModel.recommend.feed != null) {
                    toSingleFullFeedAct(recommendInfoViewModel.recommend.feed, index);
                }
            } else if (id == R.id.ll_product_root) {
                if (recommendInfoViewModel.recommend.product != null) {
                    RouteUtils.openUrl(mActivity, recommendInfoViewModel.recommend.product.jumpUrl);
                }
            } else if (id == R.id.ll_subject_root) {
                if (recommendInfoViewModel.recommend.topic != null) {
                    RouteUtils.openUrl(mActivity, recommendInfoViewModel.recommend.topic.getJumpUrl());
                }
            } else if (id == R.id.btn_wf_like) {
                //点赞
                if (recommendInfoViewModel.recommend.isPlainFeed()) {
                    // While a like request is in flight, the tap is undone by resetting the button
                    // to the stored state, so only one request per feed runs at a time.
                    if (recommendInfoViewModel.recommend.feed.isLikeing) {
                        ((LikeButton) target).setLiked(recommendInfoViewModel.recommend.feed.praised);
                        return;
                    }
                    // The state is flipped and shown before the request. onPraised sends it, and
                    // its failure callback flips it back.
                    recommendInfoViewModel.recommend.feed.praised = !recommendInfoViewModel.recommend.feed.praised;
                    LikeButton likeButton = (LikeButton) target;
                    likeButton.setLiked(recommendInfoViewModel.recommend.feed.praised);
                    onPraised(likeButton, recommendInfoViewModel);
                }
            } else if (id == R.id.iv_wf_user_icon || id == R.id.tv_wf_user_name)   //Moment用户区域模块跳转
            {
                // Product items with an owner open either a personal page or an organization page,
                // depending on the owner's type; plain feed items open their own target. Other
                // items do nothing.
                if (recommendInfoViewModel.recommend.isProductRecommend() && recommendInfoViewModel.recommend.product.dooluu != null) {
                    if (recommendInfoViewModel.recommend.product.dooluu.isPersonal()) {
                        RouteNavigator.openDooluuPersonById(mActivity, recommendInfoViewModel.recommend.product.dooluu.getId() + "", StatisticsSourceEnum.RECOMMEND_HOME.code);
                    } else if (recommendInfoViewModel.recommend.product.dooluu.isOrganization() || recommendInfoViewModel.recommend.product.dooluu.isBrandType()) {
                        RouteNavigator.openOrganization(mActivity, recommendInfoViewModel.recommend.product.dooluu.getId() + "", StatisticsSourceEnum.RECOMMEND_HOME.code);
                    }
                } else if (recommendInfoViewModel.recommend.isPlainFeed()) {
                    RouteNavigator.openFeedTarget(recommendInfoViewModel.recommend.feed, getActivity());
                }
            } else if (id == R.id.feed_location_container)  //定位
            {
                // Opens the address page only for plain feeds that carry a named location.
                if (recommendInfoViewModel.recommend.isPlainFeed() && recommendInfoViewModel.recommend.feed.getNamedLocation() != null) {
                    YAAddressActivity.startAct(getActivity(), recommendInfoViewModel.recommend.feed.getNamedLocation());
                }
            }
        }
    }

    private void toSingleFullFeedAct(FeedInfo feedInfo, int index) {
        // Ad feeds report AD_CLICK and open jumpUrl either in an external viewer through
        // ACTION_VIEW or in the in-app web page, depending on renderAdInBrowser. Other feeds use
        // their targetScheme first, then the article page for diary, article and notice types,
        // then the full-screen feed page.
        if (feedInfo.isAdBiz()) {
            if (feedInfo.renderAdInBrowser) {
                AppSdk.reportAdEvent("AD_CLICK", feedInfo.feedId);
                Intent intent = new Intent();
                intent.setData(Uri.parse(feedInfo.jumpUrl));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                AppSdk.reportAdEvent("AD_CLICK", feedInfo.feedId);
                RouteUtils.openWebPage(getActivity(), feedInfo.jumpUrl);
            }
        } else if (!TextUtils.isEmpty(feedInfo.targetScheme)) {
            RouteUtils.openUrl(getActivity(), feedInfo.targetScheme);
        } else if (feedInfo.isDiaryBiz() || feedInfo.isArticleBiz() || feedInfo.isNoticeBiz()) {
            RouteUtils.openWebPage(getContext(), ApiUrls.getArticleUrl(feedInfo.feedId));
        } else {
            FeedQueryInfo feedQueryInfo = new FeedQueryInfo();
            feedQueryInfo.mOpenFeedFrom = "open_feed_c_home_recommend";
            feedQueryInfo.mTargetFeedId = feedInfo.feedId;
            // The full-screen feed starts at page 0 with this feed as its target.
            feedQueryInfo.mPageNum = 0;
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", feedQueryInfo).navigation();
        }

        // Every branch above ends in this click report, which carries the item's list index, the
        // home recommend code and the city code.
        FeedExtInfo feedExtInfo = new FeedExtInfo(index, OrganizationTypeTypeEnum.RECOMMEND_HOME.code, mCityCode);
        String extInfo = GsonUtils.toJson(feedExtInfo);
        AppSdk.reportFeedClick(feedInfo.feedId, feedInfo.getBizTypeOrDefault(), extInfo);
    }

    /**
     * The guard returns only when the feed exists and a request is already in flight. isLikeing is
     * then set here and cleared in both callbacks, so a second tap waits for the first request to
     * finish.
     */
    public void onPraised(LikeButton likeButton, RecommendInfoViewModel recommendInfoViewModel) {
        if (recommendInfoViewModel != null && recommendInfoViewModel.recommend != null && recommendInfoViewModel.recommend.feed != null) {
            if (recommendInfoViewModel.recommend.feed.isLikeing) return;
        }
        recommendInfoViewModel.recommend.feed.isLikeing = true;
        Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", recommendInfoViewModel.recommend.feed.feedId);
        // delete is the opposite of the new praised state: after a like, praised is true and
        // delete is false; after an unlike, delete is true.
        map.put("delete", !recommendInfoViewModel.recommend.feed.praised);
        onLifecycle(
                RetrofitClient
                        .getInstance()
                        .create(FeedApi.class)
                        .publishPraise(RequestParams.toRequestBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                            @Override
                            public void onSuccess(CommonResult<String> stringCommonResult) {
                                // On success the local praise list is brought into line: the
                                // current user is added when praised and absent, or removed when
                                // unpraised and present. The row at list index plus header size is
                                // then redrawn with a payload.
                                if (recommendInfoViewModel.recommend.feed.praiseList == null) {
                                    recommendInfoViewModel.recommend.feed.praiseList = new ArrayList<>();
                                }
                                DUserInfo userInfo = AndroidApp.getUserInfo();
                                PersonMO personMO = null;
                                if (recommendInfoViewModel.recommend.feed.praised) {
                                    for (PersonMO imMsgInfoPraise : recommendInfoViewModel.recommend.feed.praiseList) {
                                        if (imMsgInfoPraise.uid.equals(userInfo._id + "")) {
                                            personMO = imMsgInfoPraise;
                                            break;
                                        }
                                    }

                                    if (personMO == null) {
                                        personMO = new PersonMO();
                                        personMO.uid = userInfo._id + "";
                                        personMO.name = userInfo.nickname;
                                        personMO.avatar = userInfo.avatar;
                                        recommendInfoViewModel.recommend.feed.praiseList.add(personMO);
                                    }
                                } else {
                                    for (PersonMO imMsgInfoPraise : recommendInfoViewModel.recommend.feed.praiseList) {
                                        if (imMsgInfoPraise.uid.equals(userInfo._id + "")) {
                                            personMO = imMsgInfoPraise;
                                            break;
                                        }
                                    }

                                    if (personMO != null) {
                                        recommendInfoViewModel.recommend.feed.praiseList.remove(personMO);
                                    }
                                }
                                ((HomeRecommendAdapter) mAdapter).onUpdatePayload(mRecyclerView, mAdapter.getList().indexOf(recommendInfoViewModel) + mAdapter.getHeaderSize(), recommendInfoViewModel);
                                recommendInfoViewModel.recommend.feed.isLikeing = false;
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Failure undoes the optimistic flip made in onClick and sets the
                                // button back to match.
                                recommendInfoViewModel.recommend.feed.praised = !recommendInfoViewModel.recommend.feed.praised;
                                likeButton.setLiked(recommendInfoViewModel.recommend.feed.praised);
                                ToastUtils.showDeduped(getActivity(), "点赞失败，请重试~");
                                recommendInfoViewModel.recommend.feed.isLikeing = false;
                            }
                        })
        );
    }

    private void getRecommendBanner() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        // Banner items are requested for a fixed location key; a failure is ignored and the banner
        // keeps what it had.
        paramsMap.put("location", "C_APP_INDEX_RECOMMEND_HEAD");
        onLifecycle(RetrofitClient
                .getInstance()
                .create(MaltApi.class)
                .listBannerByLocation(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<MineBannerMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<MineBannerMO>> listCommonResult) {
                        if (listCommonResult != null && listCommonResult.isSuccessCode() && listCommonResult.model != null) {
                            setAttentionBgHeight();
                            MyBindingAdapter.initBanner(mTopBanner, listCommonResult.model, 16);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    private void getRecommendData(boolean refresh) {
        // Needs a logged-in user and at least one of the two header views. Province and city are
        // sent only when either coordinate is non-zero, otherwise as empty strings.
        if (!AppSdk.isUserLoggedIn()) return;
        if (mViewSecondTab == null && mViewTopicList == null) {
            return;
        }
        String province = "";
        String city = "";
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        if (locationMo.latitude != 0 || locationMo.longitude != 0) {
            province = locationMo.province;
            city = locationMo.city;
        }
        onLifecycle(RetrofitClient
                .getInstance()
                .create(FeedApi.class)
                .queryHomeRecommendHeadModule(province, city)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<HomeRecommendBMo>>() {
                    @Override
                    public void onSuccess(CommonResult<HomeRecommendBMo> homeRecommendMoCommonResult) {
                        if (homeRecommendMoCommonResult != null && homeRecommendMoCommonResult.success && homeRecommendMoCommonResult.model != null) {
                            setAttentionBgHeight();
                            // The model is read only once success is true and it is non-null.
                            if (homeRecommendMoCommonResult.model.enters != null && homeRecommendMoCommonResult.model.enters.size() > 0) {
                                mViewSecondTab.setVisibility(View.VISIBLE);
                                HomeRecommendMo mo = homeRecommendMoCommonResult.model.toHomeRecommend();
                                mViewSecondTab.setRootData(mo);
                            } else {
                                mViewSecondTab.setVisibility(View.GONE);
                            }
                            // The topic list and its top view are hidden unless topics has a
                            // non-empty content list.
                            if (homeRecommendMoCommonResult.model.topics == null
                                    || homeRecommendMoCommonResult.model.topics.content == null
                                    || homeRecommendMoCommonResult.model.topics.content.size() <= 0) {
                                mViewTopicList.setVisibility(View.GONE);
                                if (mViewTopicTop != null) {
                                    mViewTopicTop.setVisibility(View.GONE);
                                }
                            } else {
                                mViewTopicList.setVisibility(View.VISIBLE);
                                if (mViewTopicTop != null) {
                                    mViewTopicTop.setVisibility(View.VISIBLE);
                                }
                                mViewTopicList.setTopics(homeRecommendMoCommonResult.model.topics, OrganizationTypeTypeEnum.ATTENTION.code);

                                // Auto-scroll starts 500 ms later, and only when the call was made
                                // as a refresh.
                                if (mViewTopicList != null && refresh) {
                                    mViewTopicList.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mViewTopicList.startAutoScroll();
                                        }
                                    }, 500);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                    }
                }));
    }

    private void getAttentionBg() {
        if (!AppSdk.isUserLoggedIn()) return;
        if (mMvAttentionBg == null) return;
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("needFarmEnergyRedPacketPop", false);
        paramsMap.put("locationNo", "C_APP_RECOMMEND_BACKDROP");
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService.class)
                .getAttentionTabBackdrop(RequestBodies.mapBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AttentionTabBgMO>>() {
                    @Override
                    public void onSuccess(CommonResult<AttentionTabBgMO> resp) {
                        if (resp != null && resp.success && resp.model != null) {
                            // A response without an image URL returns early, so attentionTabBg
                            // keeps any earlier value and no refit runs.
                            if (TextUtils.isEmpty(resp.model.imageUrl)) return;
                            attentionTabBg = resp.model;
                            mMvAttentionBg.setDataSource(resp.model.toSupportImageMo());
                            if (mInteractionArea != null) {
                                // White text is set with the second flag true here, whereas
                                // refreshInteractionData passes false.
                                mInteractionArea.setTextColorWhite(true, true);
                            }
                            setAttentionBgHeight();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    private void setAttentionBgHeight() {
        if (mFlHeaderRoot != null) {
            // Posted so the header height is read after pending visibility changes. The backdrop
            // is hidden when there is no backdrop data, when the image size is not positive, or
            // when the screen width is 0.
            mFlHeaderRoot.post(new Runnable() {
                @Override
                public void run() {
                    if (mMvAttentionBg != null) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMvAttentionBg.getLayoutParams();
                        if (attentionTabBg == null || attentionTabBg.imageWidth <= 0 || attentionTabBg.imageHeight <= 0 || mScreenWidth <= 0) {
                            mMvAttentionBg.setVisibility(View.GONE);
                            return;
                        }
                        // Scales the image to the screen width. With a width of 1080 and a 750 by
                        // 600 image, realHeight is 864; in a 700 px header the backdrop gets
                        // height 864 and top margin -164, so its bottom meets the header's bottom
                        // and its top runs past the header.
                        int realHeight = mScreenWidth * attentionTabBg.imageHeight / attentionTabBg.imageWidth;
                        if (realHeight > mFlHeaderRoot.getHeight()) {
                            mMvAttentionBg.setVisibility(View.VISIBLE);
                            params.height = realHeight;
                            params.topMargin = mFlHeaderRoot.getHeight() - realHeight;
                            mMvAttentionBg.setLayoutParams(params);
                        } else {
                            // A backdrop no taller than the header is stretched to the header
                            // height with no offset.
                            mMvAttentionBg.setVisibility(View.VISIBLE);
                            params.height = mFlHeaderRoot.getHeight();
                            params.topMargin = 0;
                            mMvAttentionBg.setLayoutParams(params);
                        }
                    }
                }
            });
        }
    }

    public void onDataUpdateComplete(boolean isAllData) {
        // An empty list disables load-more without adding a footer. Otherwise, when isAllData is
        // true, a FooterViewModel is appended as the last row, inserted at header size plus list
        // size minus one, and load-more is disabled; the footer is added only when mRefreshLayout
        // exists.
        if (mAdapter == null) return;
        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (isAllData) {
                if (mRefreshLayout != null) {
                    mAdapter.add(new FooterViewModel(), false);
                    mAdapter.notifyItemInserted(mAdapter.getHeaderSize() + mAdapter.getList().size() - 1);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public String getSpm() {
        // Same page code that onViewCreated passes to setStatPageName.
        return "b1recommend";
    }
}
