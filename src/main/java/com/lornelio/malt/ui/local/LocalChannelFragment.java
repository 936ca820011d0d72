/*
 * Shows the local city channel: a collapsible header with a city picker, a banner and channel
 * config, above a two-column feed. The fragment's view must already be created when
 * onVisibleFragment runs; it then builds the list and calls reLoadData. reLoadData goes through
 * the location permission check to requestData, which sends the feed, banner and config requests
 * together. Three pieces of state are shared by these requests and their callbacks: cityCode
 * drives all three requests, isClearData decides whether a feed response replaces or extends the
 * list, and mArrayMap holds the feed ids already shown so repeats are dropped. Exposure tracking
 * and EventBus events for likes and the publish bar run alongside the list.
 */
package com.lornelio.malt.ui.local;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornelio.lib.app.db.manager.LocalSearchDAOManager;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.WaterFallsTypeEnum;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.AllBannerMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.local.ChanelConfigMo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.LocalSearchApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.LikeEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.tabs.FeedTabAct2;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.tabs.comment.WaterFallsFeedHelper;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.local.view.LocalHomeTopView;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.ExposureTracker;
import com.lornelio.malt.utils.PermissionRequester;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.appbar.AppBarLayout;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalChannelFragment extends BaseEnjoyListFragment<BaseViewModel> implements StatisticsInitializer {

    private Context mContext;
    /**
     * Set by the first requestData; from then on reLoadData skips the permission check and
     * requests data directly.
     */
    private boolean hasRequest;
    String[] mPermission = null;
    private AppBarLayout appBarLayout;
    /**
     * True when the next feed response must replace the list (refresh) rather than append to it;
     * every successful feed response sets it back to false.
     */
    private boolean isClearData = true;
    /**
     * Sent with all three channel requests; starts from the SDK's stored city code and is replaced
     * when the user picks another city in the header.
     */
    public String cityCode;

    /**
     * False once the header has been scrolled fully out of view; becoming true again restarts
     * exposure timing.
     */
    private boolean appbarShow = true;
    private String mCityName;
    private ExposureTracker mExposureHelper;
    /**
     * Feed ids currently in the list, used to drop feeds the server returns again; it is cleared
     * only when a refresh response replaces the list.
     */
    private ArrayMap<String, FeedInfo> mArrayMap = new ArrayMap<>();
    private View mCover;

    private WaterFallsFeedHelper mWaterFallsPresenter;

    private View mEmptyView;
    LocalHomeTopView homeTopView;
    private Banner mIvBanner;

    private String latitude;
    private String longitude;

    private View viewBanner;
    private List<MineBannerMO> mMOList = new ArrayList<>();

    /**
     * The banner request includes coordinates only while this is true and both latitude and
     * longitude are set.
     */
    private boolean isCurLocation = true;

    private View mPublishSubstituteView;
    private ImageView mIvTopImage;

    public LocalChannelFragment() {
        // Read at construction time, so a fragment built before the stored city changes keeps the
        // old code until the header callback updates it.
        cityCode = AppSdk.INSTANCE.getLocalChannelCityCode();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The city name argument read here later becomes the statistics biz id in initStatistics.
        View view = inflater.inflate(R.layout.fra_local_channel, container, false);
        //本地名称
        mCityName = (String) getArgumentByKey("local_name_key");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored local search entries are deleted every time the view is created.
        LocalSearchDAOManager.getInstance().deleteAllInfo();
        mRecyclerView = view.findViewById(com.lornelio.ttslecast.R.id.rv);
        mPublishSubstituteView = view.findViewById(R.id.view_publish_substitute);
        mIvTopImage = view.findViewById(R.id.iv_top_image);
        int statusBarH = ScreenUtils2.getStatusBarHeight(mActivity);
        ViewGroup.LayoutParams layoutParams = mIvTopImage.getLayoutParams();
        // The top image spans 90dp plus the status bar, e.g. 270px + 72px = 342px on a density-3
        // screen with a 72px status bar, so it covers the area under the status bar.
        layoutParams.height = ScreenUtils2.dp2px(mActivity, 90) + statusBarH;
        mIvTopImage.setLayoutParams(layoutParams);
        mIvTopImage.setBackgroundResource(R.color.white);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mCover = view.findViewById(R.id.view_cover);

        homeTopView = view.findViewById(R.id.top_view);
        homeTopView.setActivityContext(getActivity());
        // A picked city takes effect only when a cached location exists; the header label and
        // cityCode are updated before the reload, so the new requests carry the new code.
        homeTopView.setSelectCallback((cityCode, cityName) -> {
            if (H5CacheUtil.getLocation() != null) {
                LocalChannelFragment.this.cityCode = cityCode;
                homeTopView.setCityCode(cityName, cityCode);// 设置本地空间最上侧的名称
                onRefresh();
            }
        });

        // The cover view is shown while the header's dialog is open and hidden when the dialog
        // closes.
        homeTopView.setDialogShowCallback(visibility -> {
            mCover.setVisibility(visibility ? View.VISIBLE : View.GONE);
        });
        appBarLayout = view.findViewById(R.id.appBar);
        mEmptyView = view.findViewById(R.id.empty_view);

        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));

        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    LocalChannelFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page arguments are passed on to the base class, but loadMoreData ignores
                    // its page number; a load-more request differs from a refresh only because
                    // isClearData is false.
                    LocalChannelFragment.this.onLoadMore(mCurPageNum + 1, 10);
                }
            });
        }

        onInitEmptyView(view);

        // Registration survives view recreation because unregistering happens only in onDestroy,
        // so the guard prevents EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                // Besides scrolling the list, the AppBar behavior offset is reset to 0 so the
                // header is fully expanded again; any exception, such as the AppBar not sitting in
                // a CoordinatorLayout, is ignored.
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onVisibleFragment() {
        // The adapter must exist before loading starts, because the feed callbacks write into
        // mAdapter.
        initRvData();
        showLoading();
        reLoadData();
    }

    @Override
    public void reLoadData() {
        isClearData = true;
        // A reload always replaces the list, so the next feed response clears the old items and
        // ids.
        requestLocationPermissionIfNecessay();
    }

    private void requestData() {
        // The three requests run in parallel with no ordering between them; each one ends the
        // refresh indicator when it finishes.
        hasRequest = true;
        getLocalRecommed();
        getTopBanner();
        getLocalChannelConfig();
    }

    @Override
    public void loadMoreData(int pageNum) {
        // No page or cursor is sent; the request is the same as a refresh except that pullDown is
        // false.
        getLocalRecommed();
    }

    private void initRvData() {
        // A fresh adapter is created each time the fragment becomes visible, so old items are
        // dropped even before the refresh response clears them.
        mAdapter = new WaterFallsAdapter(getContext());
        ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsTypeEnum.TYPE_LOCAL_TRENDS.code);
        // Two vertical columns; with GAP_HANDLING_NONE the layout does not move items around to
        // close gaps between columns.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mIvBanner = homeTopView.getIvBanner();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 滑动停止时恢复图片加载，快速滑动时暂停
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    // While the user drags, the pipeline stays in whatever state it was in, so
                    // only flings pause image loading.
                    Fresco.getImagePipeline().pause();
                }

            }
        });
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooter());
        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
        // For each exposed feed item, the exposure duration (now minus the model's save time) is
        // reported with a JSON extra holding the exposure index, the local organization type and
        // the cityCode current at report time.
        mExposureHelper.setListener(model -> {
            if (model instanceof BaseWaterViewModel) {
                BaseWaterViewModel feedViewModel = (BaseWaterViewModel) model;
                FeedExtInfo info = new FeedExtInfo(model.exposureIndex , OrganizationTypeTypeEnum.LOCAL.code,cityCode);
                String exterEnv = GsonUtils.toJson(info);
                AppSdk.reportNewFeedExposure(feedViewModel.getFeedInfo().feedId, "", System.currentTimeMillis() - model.saveTime, exterEnv);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when the header is expanded and -range when it is collapsed;
                // with a range of 400 and i = -100, scale is 0.25, so the top image fades in until
                // half the range and is opaque beyond it.
                float scale = Math.abs(i / (float) appBarLayout.getTotalScrollRange()); //0-1
                if (scale > 0.5) {//0.5-1
                    mIvTopImage.setVisibility(View.VISIBLE);
                    mIvTopImage.setAlpha(1f);
                } else if (scale <= 0.5) {//0-0.5
                    mIvTopImage.setVisibility(View.VISIBLE);
                    mIvTopImage.setAlpha(scale);
                } else {
                    mIvTopImage.setVisibility(View.INVISIBLE);
                    mIvTopImage.setAlpha(1f);
                }

                // Offsets are summed while the total stays within ±10dp; on the first callback
                // after it leaves that band, the topic list auto-scroll is restarted and the sum
                // is reset. For example, with a 30px band, -20 then -20 gives -40, and the restart
                // happens on the next callback.
                if (distance < DensityUtils.dip2px(getContext(), 10) && distance > -DensityUtils.dip2px(getContext(), 10)) {
                    distance += i;
                } else {
                    homeTopView.getViewTopicList().startAutoScroll();
                    distance = 0;
                }
                // When the header returns from fully hidden (offset equal to its height) to partly
                // visible, exposure timing is reset and the items now visible are recorded again.
                if (-i < homeTopView.getHeight() && !appbarShow) {
                    appbarShow = true;
                    mExposureHelper.refreshExposureTime();
                    mExposureHelper.recordExposure();
                } else if (-i == homeTopView.getHeight()) {
                    appbarShow = false;
                }
            }
        });

        // Feed items are added through this helper, which is given the same adapter.
        mWaterFallsPresenter = new WaterFallsFeedHelper(getActivity(), (WaterFallsAdapter) mAdapter);

        // Each list setup also resets the AppBar to expanded, so a reload does not start with the
        // header hidden.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                appBarLayout.setExpanded(true, true);
            }
        }
    }

    private void getTopBanner() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // cityCode is always sent; coordinates are added only when both values are present.
        if (isCurLocation && latitude != null && longitude != null) {
            map.put("longitude", longitude);
            map.put("latitude", latitude);
        }
        map.put("cityCode", cityCode);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryAllBanner(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AllBannerMo>>() {
                    @Override
                    public void onSuccess(CommonResult<AllBannerMo> result) {
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            if (mIvBanner != null) {
                                // The banner list is kept only when the banner view exists;
                                // otherwise the response is dropped.
                                mMOList = result.model.indexBannerList;
                                MyBindingAdapter.initBannerMargined(mIvBanner, result.model.indexBannerList, 16);
                            }
                        }
                        // Whichever of the three requests returns first ends the refresh
                        // animation; later calls have the same effect.
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRefreshComplete();
                    }
                }));
    }

    private void getLocalChannelConfig() {

        onLifecycle(RetrofitClient.getInstance().create(LocalSearchApi.class).getHomepage(cityCode)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        // The config model is cast to ChanelConfigMo here; handleConfig is a local
                        // helper of this callback, not an override.
                        handleConfig((ChanelConfigMo) model);
                    }

                    public void handleConfig(ChanelConfigMo result) {
                        homeTopView.setDataList(result);
                        onRefreshComplete();
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRefreshComplete();
                    }
                }));
    }

    private void requestLocationPermissionIfNecessay() {
        // After the first request, permission is not checked again, even if it was granted or
        // revoked since.
        if (hasRequest) {
            requestData();
            return;
        }
        List<String> permissionList = new ArrayList<>();
        // Background location is not asked for with it: from Android 11 such a request is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPermission = new String[]{ACCESS_FINE_LOCATION};
        } else {
            mPermission = new String[]{ACCESS_FINE_LOCATION};
        }
        for (String permission : mPermission) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        // With every permission in mPermission already granted, data is requested straight away
        // through location().
        if (permissionList.size() == 0) {
            location();
            return;
        }
        // When a permission is missing, data is requested at once, without waiting for the user's
        // answer; cancelling or denying leaves that data in place.
        requestData();
        PermissionRequester permissionRequester = new PermissionRequester(getActivity());
        permissionRequester.requestPermissions("露米需要获取你的位置信息，用于推荐适合的内容", new PermissionRequester.PermissionCallback() {
            @Override
            public void onRequestCancelled() {

            }

            @Override
            public void onPermissionGranted() {
                // On grant, the channel is requested again as a refresh, so the position now
                // available can be used.
                isClearData = true;
                location();
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    /** With the location permission held, the channel is requested (queries read the cached position). */
    private void location() {
        requestData();
    }

    private void getLocalRecommed() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", 7);
        map.put("limit", 20);

        MaltLocationMo location = H5CacheUtil.getLocation();
        // The cached position is sent only when the latitude and longitude fields are set and the
        // cached coordinates are positive; otherwise the request carries only cityCode.
        if (latitude != null && longitude != null && location.latitude > 0 && location.longitude > 0) {
            QueryFeedsLocationMo mo = new QueryFeedsLocationMo(location.latitude + "", location.longitude + "",
                    location.province, location.city,location.area,cityCode);

            map.put("location", mo);
        } else {
            QueryFeedsLocationMo locationDefault = new QueryFeedsLocationMo();
            locationDefault.cityCode = cityCode;
            map.put("location", locationDefault);
        }

        // pullDown tells the server whether this is a refresh (true) or a continuation (false).
        if (isClearData) {
            map.put("pullDown", true);
        } else {
            map.put("pullDown", false);
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeeds(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        if (result.success && result.model != null) {
                            // On refresh, both the dedup map and the adapter are emptied before
                            // the new page is added.
                            if (isClearData) {
                                mArrayMap.clear();
                                mAdapter.clear();
                            }

                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                            List<FeedInfo> feedInfoList = result.model.getFeedList();
                            List<FeedInfo> feedInfos = new ArrayList<>();
                            int size = feedInfoList.size();
                            // Null feeds and feeds whose id is already in mArrayMap are skipped;
                            // for example, 20 returned feeds with 3 repeats leave 17 to add.
                            for (int i = 0; i < size; i++) {
                                FeedInfo feedInfo = feedInfoList.get(i);
                                if (feedInfo != null) {
                                    FeedInfo hasFeedInfo = mArrayMap.get(feedInfo.feedId);
                                    if (hasFeedInfo == null) {
                                        mArrayMap.put(feedInfo.feedId, feedInfo);
                                        feedInfos.add(feedInfo);
                                    }
                                }
                            }
                            int dataSize = feedInfos.size();
                            mWaterFallsPresenter.addFeedItems(feedInfos);
                            // A refresh replaces the shared local feed cache and, 100ms later,
                            // once the new items can be laid out, restarts topic auto-scroll and
                            // records exposures; load-more appends to the cache instead.
                            if (isClearData) {
                                FeedInfoCache.replaceFeeds("local", feedInfos);
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        homeTopView.getViewTopicList().startAutoScroll();
                                        if (mExposureHelper != null) {
                                            mExposureHelper.recordExposure();
                                        }
                                    }
                                }, 100);
                            } else {
                                FeedInfoCache.appendFeeds("local", feedInfos);
                            }
                            // The end of the feed is assumed when any feed was skipped or nothing
                            // new came back: 17 of 20 kept, or 0 kept, both pass true, which adds
                            // the footer and turns load-more off.
                            if (dataSize < size || dataSize == 0) {
                                onDataUpdateComplete(true);
                            } else {
                                onDataUpdateComplete(false);
                            }

                            // A refresh that adds fewer than 5 feeds asks again at once.
                            // isClearData is still true when that request is built, so it sends
                            // pullDown true; it is false by the time its response arrives, so
                            // those feeds are appended, not swapped in.
                            if (isClearData && dataSize < 5) {
                                getLocalRecommed();
                            }
                            // Cleared only on success, so a failed refresh stays a refresh for the
                            // next attempt.
                            isClearData = false;
                        }
                        // Checked even when the response failed, so an empty list always shows the
                        // empty view.
                        if (mAdapter.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        disLoading();
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed refresh empties the list and ends paging; a failed load-more
                        // keeps the items already shown.
                        if (isClearData) {
                            mAdapter.clear();
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            onDataUpdateComplete(true);
                        }
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    public void onDataUpdateComplete(boolean canLoadMore) {
        if (mAdapter == null) {
            return;
        }
        // Despite its name, canLoadMore = true marks the end: a footer is appended once (not if
        // the last item already is one) and load-more is disabled. False re-enables load-more, and
        // an empty list always disables it.
        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (canLoadMore) {
                if (mRefreshLayout != null) {
                    BaseViewModel lastTab = mAdapter.getItem(mAdapter.getList().size() - 1);
                    if (!(lastTab instanceof FooterViewModel)) {
                        mAdapter.add(new FooterViewModel(), false);
                        mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                    }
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
    public void onRefreshComplete() {
        if (mRefreshLayout != null) {
            // Both indicators are finished after 100ms, so the call works after either a refresh
            // or a load-more, and mIsLoading is cleared so the next load can start.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
        mIsLoading = false;
    }

    /**
     * Header offset summed since the topic list auto-scroll was last restarted; see the offset
     * listener.
     */
    private int distance;

    @Override
    public void onRegister() {
        super.onRegister();
        // The publish placeholder follows the stored bar state only inside the two feed tab
        // activities.
        if (getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) {
            if (mPublishSubstituteView != null) {
                if (FeedBarData.INSTANCE.showBar.get() == 1) {
                    mPublishSubstituteView.setVisibility(View.VISIBLE);
                } else {
                    mPublishSubstituteView.setVisibility(View.GONE);
                }
            }
        }
        // The topic list auto-scroll restarts 200ms after registration rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                homeTopView.getViewTopicList().startAutoScroll();
            }
        }, 200);
        if (mExposureHelper != null) {
            mExposureHelper.refreshExposureTime();
        }
        if (mIvBanner != null && mIvBanner.getVisibility() == View.VISIBLE) {
            mIvBanner.startAutoPlay();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        // Stops the topic scroll and banner, and reports all pending exposures, so time while
        // hidden is not counted.
        homeTopView.getViewTopicList().stopAutoScroll();
        if (mExposureHelper != null) {
            mExposureHelper.reportAllExposure();
        }
        if (mIvBanner != null && mIvBanner.getVisibility() == View.VISIBLE) {
            mIvBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getFragmentTag() {
        return "LocalChannelFragment";
    }

    @Override
    public void onRetryLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        Logger2.info("onMessageEvent", "lumi-trends-event");
        // The liked feed's item is refreshed in place, without reloading the list.
        if (mAdapter != null) {
            ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(event.mFeedInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent event) {
        if (getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) {
            // Sticky, so a registration after the event still receives the last one; for eventType
            // 1 the placeholder shows while progress is below 100 and hides at 100 or more.
            if (event.eventType == 1) {
                if (event.progress < 100) {
                    if (mPublishSubstituteView != null) {
                        mPublishSubstituteView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mPublishSubstituteView != null) {
                        mPublishSubstituteView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public TrackingParams initStatistics() {
        // mCityName comes from the fragment arguments and may be null if none was passed.
        return new BizStatisticsBuilder(this).setBizType("CITY").setBizId(mCityName).setSpm("b1local");
    }

    public LocalHomeTopView getHomeTopView() {
        return homeTopView;
    }


}
