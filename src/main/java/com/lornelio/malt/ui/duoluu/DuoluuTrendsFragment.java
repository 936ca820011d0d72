/*
 * Shows the feed posts of one organization as a two-column staggered waterfall list, with
 * pull-to-refresh and automatic load-more. The organization id and page type arrive in the
 * fragment arguments. onAttach uses them to choose the query type (9 for the person page type,
 * otherwise 5), and initRecycleView uses them to set the adapter's source tag. onVisibleFragment
 * calls reLoadData, which resets the cursor and has initData fetch the first page; loadMoreData
 * then appends pages by sending the feedId of the last item received. Exposure tracking, a feed
 * cache keyed by tabNameKey, and like events from EventBus keep items in step with the rest of the
 * app.
 */
package com.lornelio.malt.ui.duoluu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.WaterFallsTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.events.LikeEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.tabs.comment.WaterFallsFeedHelper;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.utils.ExposureTracker;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多路-动态
 */
public class DuoluuTrendsFragment extends BaseEnjoyListFragment implements OnClickPresenter<BaseViewModel>, StatisticsInitializer {
    private static final String TAG = "DuoluuTrendsFragment";
    /**
     * Selects the person variant of the page; both onAttach and initRecycleView compare pageType
     * against it.
     */
    public static final String PAGE_TYPE_VALUE = "person";//基本资料-个人

    private LinearLayout lLayoutEmpty;//无数据布局
    /**
     * Paging cursor: the feedId of the last feed received. Every request sends it as "feedId", and
     * reLoadData resets it to an empty string.
     */
    protected String mLastFeedId;
    /**
     * reLoadData resets this to 0. The load-more listener passes mCurPageNum + 1, but loadMoreData
     * only logs that number and pages by mLastFeedId.
     */
    public int mCurPageNum = 0;
    /**
     * Page size for the first page only; load-more requests send a literal 20.
     */
    private int mPageSize = 20;
    /**
     * Query type sent as "type": 5 by default, set to 9 in onAttach for the person page type.
     */
    private int mType = 5;

    /**
     * Holds the most recent page from the server, not the whole list; each response replaces it.
     */
    private List<FeedInfo> mFeedInfoList = new ArrayList<>();
    private WaterFallsFeedHelper mWaterFallsPresenter;
    private ExposureTracker mExposureHelper;//埋点

    /**
     * Organization id from the arguments. It is also the statistics biz id and, as text, the
     * adapter's source id.
     */
    private long mDooluuId;//本乐生馆id
    private String pageType;//持有类型，当前基本资料页面
    /**
     * FeedInfo cache key; onAttach sets it to an empty string on both branches.
     */
    private String tabNameKey = "";


    @Override
    public TrackingParams initStatistics() {
        // Spm and biz type are sent empty; only the biz id carries the organization id, as a
        // string.
        return new BizStatisticsBuilder(this)
                .setSpm("")
                .setBizType("")
                .setBizId(String.valueOf(mDooluuId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents registering the same instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //从上一个页面 传递数据到此
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys give 0 and null, the defaults of getLong and getString.
            mDooluuId = bundle.getLong("dolunm_id_key");
            pageType = bundle.getString("dolunm_type_key");
            Logger2.debug(TAG, "" + mDooluuId);
            Logger2.debug(TAG, "trends-pageType=" + pageType + "<-----");
            // With no organization id there is nothing to query, so the host activity is finished;
            // the rest of this method still runs.
            if (mDooluuId == 0) {
                getActivity().finish();
            }

            // equals is called on the constant, so a null pageType falls into the else branch and
            // gets type 5.
            if (PAGE_TYPE_VALUE.equals(pageType)) {
                mType = 9;
                tabNameKey = "";
            } else {
                mType = 5;
                tabNameKey = "";
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duoluu_trends, null);
        // The loading container is looked up by an id from another module's resource class.
        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRefreshLayout and mRecyclerView are inherited fields and must be set before
        // initRecycleView, which uses both.
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.smrfl_duoluu_trends);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_duoluu_trends);

        initRecycleView(view);
        // With auto load-more, onLoadMore fires as the list nears its end, without a pull-up
        // gesture.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger2.debug(TAG, "onRefresh……mCurPageNum=" + mCurPageNum);
                DuoluuTrendsFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger2.debug(TAG, "onLoadMore……mCurPageNum=" + mCurPageNum);
                // loadMoreData only logs the page number passed here; the request itself uses the
                // mLastFeedId cursor.
                DuoluuTrendsFragment.this.onLoadMore(mCurPageNum + 1, 20);
            }
        });

        // Must run after inflation, because it looks up the empty view inside this layout.
        onInitEmptyView(view);
    }

    private void initRecycleView(View view) {
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items to
        // fill gaps between the columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new WaterFallsAdapter(getActivity());

        // Person pages tag the adapter with the person source and all other pages with the
        // business source; both pass the organization id as a string.
        if (PAGE_TYPE_VALUE.equals(pageType)) {
            //页面来源-多路人
            ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_DUOLUU_PERSON, "" + mDooluuId);
        } else {
            //页面来源-多路企业
            ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsTypeEnum.TYPE_DUOLUU_BUSINESS.code, "" + mDooluuId);
        }

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 滚动时暂停图片加载，停止后恢复
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }
        });

        mAdapter.setOnClickPresenter(this);
        BaseLoadMoreFooterView loadMoreFooterView = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        loadMoreFooterView.findViewById(R.id.rl_root).setBackgroundColor(getResources().getColor(R.color.white));
        loadMoreFooterView.findViewById(R.id.iv_more).setVisibility(View.GONE);
        loadMoreFooterView.findViewById(R.id.iv_more_2).setVisibility(View.VISIBLE);
        mAdapter.setLoadMoreFooterView(loadMoreFooterView);

        ScreenUtils2.dp2px(getActivity(), 16);
        // Both initData and loadMoreData add feed lists to the adapter through this helper.
        mWaterFallsPresenter = new WaterFallsFeedHelper(getActivity(), (WaterFallsAdapter) mAdapter);
        // The tracker watches the recycler view, adapter and refresh layout, and calls the
        // listener below for each model it reports.
        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
        // Captured so the lambda reads pageType from the fragment at the moment it reports.
        DuoluuTrendsFragment fragment = DuoluuTrendsFragment.this;
        mExposureHelper.setListener(model -> {
            if (model instanceof BaseWaterViewModel) {
                BaseWaterViewModel baseWaterViewModel = (BaseWaterViewModel) model;
                // extInfo holds the item's exposure index and the organization type code as JSON.
                // The reported duration is the current time minus the model's saveTime.
                int exposureIndex = model.exposureIndex;
                String type = OrganizationTypeTypeEnum.DOOLUU.code;
                String extInfo = GsonUtils.toJson(new FeedExtInfo(exposureIndex, type, ""));
                // Exposure is reported only when no page type was passed in the arguments.
                if (TextUtils.isEmpty(fragment.pageType)) {
                    AppSdk.reportNewFeedExposure(baseWaterViewModel.getFeedInfo().feedId, "", System.currentTimeMillis() - model.saveTime, extInfo);
                }
            }
        });
    }

    @Override
    public void onVisibleFragment() {
        Logger2.debug(TAG, "onVisibleFragment()");
        // The loading view's height is the screen height minus 254 dp and the status bar height.
        showLoading(DensityUtils.screenHeight - ScreenUtils2.dp2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext()));
        reLoadData();
    }


    @Override
    public void onInitEmptyView(View view) {
        super.onInitEmptyView(view);
        // mEmptyView is inherited; the request callbacks show it and hide the recycler view, or
        // the reverse.
        mEmptyView = view.findViewById(R.id.include_fans_empty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时还没有动态哦~");

    }

    private void initData() {
        // After reLoadData, mLastFeedId is empty here, which marks a first-page request.
        Map<String, Object> map = new ArrayMap<>();
        map.put("organizationId", mDooluuId);
        map.put("type", mType);
        map.put("feedId", mLastFeedId);
        map.put("limit", mPageSize);

        // Adds a location object only when a usable cached location exists.
        setComRequestParams(map);

        // Results are observed on the main thread, so the callback changes views directly.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(map)).observeOn(RxSchedulers.mainThread()).subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
            @Override
            public void onSuccess(CommonResult<FeedListInfo> result) {
                dismissLoading();
                mRefreshLayout.finishRefresh(true);

                // A null result, a failure code or a missing model all show the empty view and end
                // the refresh state.
                if (result == null || !result.isSuccessCode() || result.model == null) {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    onRefreshComplete();
                    return;
                }

                mFeedInfoList = new ArrayList<>();
                mFeedInfoList = result.model.getFeedList();
                if (mFeedInfoList != null && mFeedInfoList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    // Existing items are cleared only after a non-empty page has arrived, so a
                    // refresh replaces the list instead of appending to it.
                    if (mAdapter != null && mAdapter.getItemCount() > 0) {
                        mAdapter.clear();
                    }
                    // The first page replaces the cache for tabNameKey; load-more appends to it.
                    FeedInfoCache.replaceFeeds(tabNameKey, mFeedInfoList);
                    mWaterFallsPresenter.addFeedItems(mFeedInfoList);
                    // The last feed's id becomes the cursor for the next load-more request.
                    mLastFeedId = mFeedInfoList.get(mFeedInfoList.size() - 1).feedId;
                    mRefreshLayout.setEnableLoadMore(true);
                    onRefreshComplete();
                    if (TextUtils.isEmpty(pageType)) {
                        // Recording runs 100 ms after the items are added, and only when pageType
                        // is empty, the same rule the exposure listener applies.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mExposureHelper != null) {
                                    mExposureHelper.recordExposure();
                                }
                            }
                        }, 100);
                    }
                    // 首页数据太少时继续加载下一页
                    if (mFeedInfoList.size() < 8) {
                        loadMoreData(0);
                    }
                    return;
                }

                // A successful response with a null or empty list also shows the empty view.
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                onRefreshComplete();

            }

            @Override
            public void onError(Throwable e) {
                // Errors only end the refresh state; the list and the empty view keep their
                // current visibility.
                onRefreshComplete();
            }
        }));
    }

    @Override
    public void onClick(View view, BaseViewModel viewModel) {
        // Fast double taps are dropped before any view id is checked.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("onResume", "onResume……");
    }


    @Override
    public void reLoadData() {
        Logger2.debug(TAG, "reLoadData……");
        // Clearing the cursor makes initData request the first page.
        mCurPageNum = 0;
        mLastFeedId = "";
        initData();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(int pageNum) {
        Logger2.debug(TAG, "loadMoreData……pageNum=" + pageNum);
        // Load-more depends on a loaded first page, because the cursor comes from it; with an
        // empty adapter this call only ends the refresh state.
        if (mAdapter.getList().size() == 0) {
            onRefreshComplete();
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("organizationId", mDooluuId);
        map.put("type", mType);
        map.put("feedId", mLastFeedId);
        // Load-more pages are fixed at 20, the same as mPageSize's initial value.
        map.put("limit", 20);
        setComRequestParams(map);

        // Unlike initData, this chain also subscribes on the io scheduler before observing on the
        // main thread.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(map)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
            @Override
            public void onSuccess(CommonResult<FeedListInfo> result) {
                dismissLoading();
                if (result == null || !result.isSuccessCode() || result.model == null) {
                    onRefreshComplete();
                    return;
                }
                // The raw list goes into the cache before the null or empty check, so an empty
                // page is passed to appendFeeds as well.
                FeedInfoCache.appendFeeds(tabNameKey, result.model.getFeedList());
                mFeedInfoList = result.model.getFeedList();
                // A null or empty page marks the end of the feed: load-more is turned off and a
                // footer view model is appended as the last row.
                if (mFeedInfoList == null || mFeedInfoList.size() <= 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    FooterViewModel footerViewModel = new FooterViewModel();
                    View view = LayoutInflater.from(getContext()).inflate(footerViewModel.getItemViewLayoutId(), null);
                    view.findViewById(R.id.iv_more).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_more_2).setVisibility(View.VISIBLE);
                    // Added with false as the second argument; the insertion at the last position
                    // is then announced with notifyItemInserted.
                    mAdapter.add(footerViewModel,false);
                    mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                } else {
                    mWaterFallsPresenter.addFeedItems(mFeedInfoList);
                    // Advances the cursor to the last feed of this page, so the next call
                    // continues after it.
                    mLastFeedId = mFeedInfoList.get(mFeedInfoList.size() - 1).feedId;
                    mRefreshLayout.setEnableLoadMore(true);
                }
                onRefreshComplete();
            }


            @Override
            public void onError(Throwable e) {
                // A failed load-more leaves the cursor unchanged, so the next attempt requests the
                // same page again.
                onFinishLoadMore();
            }
        }));
    }

    private void setComRequestParams(Map<String, Object> map) {
        MaltLocationMo cacheLocationMo = H5CacheUtil.getLocation();
        // The location is sent only when both latitude and longitude are positive, so a cached 0,0
        // is left out. Coordinates go out as strings together with the local channel city code.
        if (cacheLocationMo.latitude > 0 && cacheLocationMo.longitude > 0) {
            QueryFeedsLocationMo locationMo = new QueryFeedsLocationMo(cacheLocationMo.latitude + "", cacheLocationMo.longitude + "",
                    cacheLocationMo.province, cacheLocationMo.city, cacheLocationMo.area, AppSdk.INSTANCE.getLocalChannelCityCode());
            map.put("location", locationMo);
        }
    }

    /**
     * Walks the list from the end and takes the first non-ad feed with a non-empty id as the
     * cursor. If no feed qualifies, mLastFeedId stays as it was.
     */
    protected void onUpdateListFeedId(List<FeedInfo> feedInfoList) {
        if (feedInfoList == null || feedInfoList.size() <= 0) return;
        for (int i = feedInfoList.size() - 1; i >= 0; i--) {

            FeedInfo feed = feedInfoList.get(i);
            if (feed.isAdBiz()) continue;
            if (!TextUtils.isEmpty(feed.feedId)) {
                mLastFeedId = feed.feedId;
                break;
            }

        }
    }

    /**
     * Returns the result unchanged. It updates the cursor only when the result is successful and
     * its feed list is not empty.
     */
    @Nullable
    public CommonResult<FeedListInfo> convertCommonResult(CommonResult<FeedListInfo> result) {
        if (result != null && result.model != null && !MediaUtils.isListEmpty(result.model.getFeedList())) {
            List<FeedInfo> feedInfoList = result.model.getFeedList();
            if (result.isSuccessCode()) {
                onUpdateListFeedId(feedInfoList);
            }
        }
        return result;
    }


    @Override
    public void onRegister() {
        // Resets the tracker's exposure times when the base class's register hook runs.
        super.onRegister();
        if (mExposureHelper != null) {
            mExposureHelper.refreshExposureTime();
        }
    }

    @Override
    public void onUnregister() {
        // Reports every pending exposure when the base class's unregister hook runs.
        super.onUnregister();
        if (mExposureHelper != null) {
            mExposureHelper.reportAllExposure();
        }
    }

    /**
     * Runs on the main thread because it changes the adapter; the item for the liked feed is
     * refreshed in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent likeEvent) {
        Logger2.debug("onMessageEvent", "duoluu-trends-event");
        if (mAdapter != null) {
            ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(likeEvent.mFeedInfo);
        }
    }

}
