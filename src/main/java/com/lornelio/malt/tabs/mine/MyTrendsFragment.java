/*
 * Shows a two-column staggered grid of feed posts loaded from FeedApi.queryFeedList, paging by
 * cursor: each load-more request sends the feedId of the last item already shown. The arguments
 * set by newInstance choose the type filter, the owner id and the whereFrom tag. whereFrom picks
 * the adapter mode, the FeedInfoCache key that pages are mirrored into, and the organization code
 * sent with exposure reports. onVisibleFragment starts the first load through reLoadData and
 * initData, and the refresh layout drives onRefresh and loadMoreData. For "type_my_tab",
 * isTrendsNoMore records an empty first page and is mirrored to RedDotManager, and onResume
 * re-checks it through initData(int).
 */
package com.lornelio.malt.tabs.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.lornelio.malt.tabs.mine.adapter.WaterFallsItemDecoration;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.utils.ExposureTracker;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 - Tab - 动态
 */
public class MyTrendsFragment extends BaseEnjoyListFragment implements View.OnClickListener, SpmProvider {

    private static final String TAG = "MyTrendsFragment";

    /**
     * Paging cursor that loadMoreData sends as feedId. It is set from the last item of each
     * non-empty page and cleared when the filter changes; initData always sends an empty feedId
     * instead.
     */
    protected String mLastFeedId = "";
    /**
     * Reset to 0 by reLoadData and onResume, and onLoadMore passes it plus one to loadMoreData,
     * which only logs the page number; paging itself follows mLastFeedId.
     */
    public int mCurPageNum = 0;
    /**
     * Sent as "type" in every request. The default and the "all" button use -1, the person button
     * uses 9, and 9 also adds organizationId from mOwnerId. If the arguments bundle exists but has
     * no "trends_type", getInt returns 0.
     */
    private int mType = -1;
    private String mOwnerId = "";
    /**
     * Compared only against "type_my_tab" and "type_feed_nearby". A null from the arguments fails
     * both equals checks, so that case falls to the else branches.
     */
    private String whereFrom = "type_my_tab";

    /**
     * Holds only the most recent load-more page and is replaced on each successful load.
     */
    private List<FeedInfo> mFeedInfoList = new ArrayList<>();
    private View viewSelect;

    private TextView mTvTypeAll,mTvTypePerson;
    private Drawable mDrawableSel, mDrawableUnSel;
    private WaterFallsItemDecoration mWaterFallsItemDecoration;
    private WaterFallsFeedHelper mWaterFallsPresenter;
    private ExposureTracker mExposureHelper;
    private StaggeredGridLayoutManager manager;
    /**
     * True after a first-page fetch for the my-tab source came back empty or failed with an error
     * code; false after a non-empty page. onResume and onPause read it.
     */
    private boolean isTrendsNoMore = false;

    /**
     * Limit for first-page requests; loadMoreData sends the literal 20, which matches this value.
     */
    private int mPageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a re-created
        // fragment from crashing; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trends, null);

        // The arguments are read here, before onViewCreated builds the adapter, because the
        // adapter mode and the exposure code both depend on whereFrom.
        Bundle bundle = getArguments();
        if(null!=bundle){
            this.mType = bundle.getInt("trends_type");
            this.whereFrom = bundle.getString("trends_where_from");
            this.mOwnerId = bundle.getString("trends_owner_id");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mRefreshLayout must be assigned before initRecycleView, because the ExposureTracker
        // created there receives it.
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        initLoadingView(view.findViewById(R.id.ll_my_trends));

        initRecycleView(view);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger2.debug(TAG, "onRefresh……");
                MyTrendsFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger2.debug(TAG, "onLoadMore……mCurPageNum="+mCurPageNum);
                // Asks for the next page number, but the request itself pages by mLastFeedId.
                MyTrendsFragment.this.onLoadMore(mCurPageNum + 1, mPageSize);
            }
        });

        initChoicBtn(view);
    }

    private void initRecycleView(View view) {
        mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);

        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items to close
        // gaps, so items keep their columns.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new WaterFallsAdapter(getActivity());

        if("type_my_tab".equals(whereFrom)){
            ((WaterFallsAdapter)mAdapter).setFromType(WaterFallsTypeEnum.TYPE_MY_TRENDS.code);
        }else if("type_feed_nearby".equals(whereFrom)){
            ((WaterFallsAdapter)mAdapter).setFromType(WaterFallsTypeEnum.TYPE_FEED_NEARBY_TRENDS.code);
        }

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
                // 当不滚动时
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                }else if(2==scrollState){
                    Fresco.getImagePipeline().pause();
                }
            }
        });

        // The footer shows the no-more style with a white background; iv_more is hidden and
        // iv_more_2 is shown.
        BaseLoadMoreFooterView footer = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        footer.findViewById(R.id.rl_root).setBackgroundColor(getResources().getColor(R.color.white));
        footer.findViewById(R.id.iv_more).setVisibility(View.GONE);
        footer.findViewById(R.id.iv_more_2).setVisibility(View.VISIBLE);
        mAdapter.setLoadMoreFooterView(footer);

        int divideSpace = ScreenUtils2.dp2px(getActivity(), 16);
        mWaterFallsItemDecoration = new WaterFallsItemDecoration(divideSpace);

        mWaterFallsPresenter = new WaterFallsFeedHelper(getActivity(), (WaterFallsAdapter) mAdapter);

        // For each exposed BaseWaterViewModel item, the listener reports its feedId, how long it
        // was visible (the time now minus saveTime) and a JSON holding the item's exposure index
        // and an organization code.
        mExposureHelper = new ExposureTracker(mRecyclerView,mAdapter,mRefreshLayout);
        mExposureHelper.setListener((model)->{
            if(model instanceof BaseWaterViewModel){
                FeedInfo feedInfo =   ((BaseWaterViewModel)model).getFeedInfo();
                // Starts as MYTAB and is overwritten below. Any whereFrom other than
                // "type_my_tab", including "type_feed_nearby" and null, reports NEARMORE.
                String strGuid = OrganizationTypeTypeEnum.MYTAB.code;
                if("type_my_tab".equals(whereFrom)){
                    strGuid = OrganizationTypeTypeEnum.MYTAB.code;
                }else {
                    strGuid = OrganizationTypeTypeEnum.NEARMORE.code;
                }
                FeedExtInfo extInfo = new FeedExtInfo(model.exposureIndex,strGuid,"");
                String extJson = GsonUtils.toJson(extInfo);
                AppSdk.reportNewFeedExposure(feedInfo.feedId, "", System.currentTimeMillis() - model.saveTime, extJson);
            }
        });
    }

    private void initChoicBtn(View view){
        viewSelect = view.findViewById(R.id.include_my_trends_choic);
        mTvTypeAll = view.findViewById(R.id.tv_follow_tag_all);
        mTvTypePerson = view.findViewById(R.id.tv_follow_tag_album);
        // The selected background and a transparent background are swapped between the two filter
        // buttons in onClick.
        mDrawableSel = getActivity().getResources().getDrawable(R.drawable.bt_btn_all_eeeeee);
        mDrawableUnSel = getActivity().getResources().getDrawable(R.color.transparent);
        mTvTypePerson.setText("个人主页");
        mTvTypeAll.setOnClickListener(this);
        mTvTypePerson.setOnClickListener(this);
        // The filter row is hidden right after wiring; onClick still handles both buttons if the
        // row is made visible.
        viewSelect.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_follow_tag_all:
                // Taps are ignored while a request is running, so the backgrounds and mType cannot
                // change halfway through a load.
                if (mIsLoading) return;

                mTvTypeAll.setBackground(mDrawableSel);
                mTvTypePerson.setBackground(mDrawableUnSel);

                // Clearing the cursor drops the old filter's paging position; initData fetches
                // the first page of the newly selected filter.
                mType = -1;
                mLastFeedId = "";
                initData();
                break;
            case R.id.tv_follow_tag_album:
                if (mIsLoading) return;

                mTvTypeAll.setBackground(mDrawableUnSel);
                mTvTypePerson.setBackground(mDrawableSel);

                // Filter 9 limits results to one owner: initData and loadMoreData add
                // organizationId from mOwnerId when mType is 9.
                mType = 9;
                mLastFeedId = "";
                initData();
                break;
        }
    }

    @Override
    public void onVisibleFragment() {
        // Height for the loading view: screen height minus 254dp minus the status bar. For
        // example, a 2340px screen at density 3 with a 72px status bar gives 2340 - 762 - 72 =
        // 1506px.
        int height = DensityUtils.screenHeight - ScreenUtils2.dp2px(getContext(), 254)
                - ScreenUtils2.getStatusBarHeight(getContext());
        showLoading(height);
        reLoadData();
    }

    /**
     * Fetches the first page for the current filter and replaces the grid with it. The request
     * always sends an empty feedId so the server starts from the top.
     */
    private void initData() {

        Map<String, Object> map = new ArrayMap<>();
        map.put("type", mType);
        map.put("feedId", "");
        map.put("limit", mPageSize);

        if (9 == mType) {
            map.put("organizationId", mOwnerId);
        }

        setComRequestParams(map);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeedList(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {

                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        // The grid is rebuilt only when the call succeeds and returns a non-empty
                        // list. An empty list clears the grid instead, and an error or a null
                        // model leaves the items already shown in place.
                        if (null != result && result.isSuccessCode() && result.model != null) {
                            List<FeedInfo> feedInfoList = result.model.getFeedList();
                            if (feedInfoList != null && feedInfoList.size() > 0) {

                                ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(null);

                                if ("type_my_tab".equals(whereFrom)) {
                                    isTrendsNoMore = false;
                                    RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 6);
                                }

                                // The old items are cleared only after a non-empty page has
                                // arrived, so a failed refresh does not blank the grid.
                                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                    mAdapter.clear();
                                }

                                if ("type_my_tab".equals(whereFrom)) {
                                    //蹭热度动态维护到缓存中
                                    FeedInfoCache.replaceFeeds("my_tab_bc_trends", feedInfoList);
                                } else if ("type_feed_nearby".equals(whereFrom)) {
                                    FeedInfoCache.replaceFeeds("feed_nearby", feedInfoList);
                                }

                                mWaterFallsPresenter.addFeedItems(feedInfoList);

                                // The cursor moves to the last item of the page. With 20 items,
                                // the next loadMoreData sends the feedId at index 19.
                                mLastFeedId = feedInfoList.get(feedInfoList.size() - 1).feedId;

                                mRefreshLayout.setEnableLoadMore(true);
                                onRefreshComplete();
                                // Exposure is recorded 100 ms later rather than inside this
                                // callback, after the new items have had time to be laid out. The
                                // null check guards against the tracker being gone.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(null!=mExposureHelper){
                                            mExposureHelper.recordExposure();
                                        }
                                    }
                                },100);

                                // A short first page, say 5 items split over two columns, may not
                                // fill the screen enough to trigger auto load-more. The next page
                                // is therefore requested at once from the new cursor; the 0 is
                                // only logged.
                                if(feedInfoList.size()<8) {
                                    loadMoreData(0);
                                }

                                // After the replacement the grid returns to the top, so a refresh
                                // started from deep in the list does not leave the view part-way
                                // down.
                                mRecyclerView.getLayoutManager().scrollToPosition(0);

                            } else {
                                // An empty first page clears the grid and, for the my-tab source,
                                // marks the list as having nothing.
                                mAdapter.clear(true);
                                if ("type_my_tab".equals(whereFrom)) {
                                    isTrendsNoMore = true;
                                    RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 5);
                                }
                                onRefreshComplete();
                            }
                        } else {
                            // An error code or a null model marks the list as empty for the my-tab
                            // source and shows the server's message, if any, once.
                            if ("type_my_tab".equals(whereFrom)) {
                                isTrendsNoMore = true;
                                RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 5);
                            }
                            onRefreshComplete();
                            if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            }
                        }
                        // Every success branch ends here, and onFailure also calls disLoading, so
                        // the loading view is always dismissed.
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Sends the same first-page request as initData but never changes the adapter. It only updates
     * isTrendsNoMore and the red-dot flag from whether the server now returns any items. onResume
     * runs it only for the my-tab source.
     */
    private void initData(int type) {

        Map<String, Object> map = new ArrayMap<>();
        map.put("type", mType);
        map.put("feedId", "");
        map.put("limit", mPageSize);

        if (9 == mType) {
            map.put("organizationId", mOwnerId);
        }

        setComRequestParams(map);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeedList(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        // A non-empty list clears the empty mark. An empty list, a null model or
                        // an error code sets it and completes the refresh.
                        if (null != result && result.isSuccessCode()) {
                            if (result.model != null) {

                                List<FeedInfo> feedInfoList = result.model.getFeedList();

                                if (feedInfoList != null && feedInfoList.size() > 0) {
                                    isTrendsNoMore = false;
                                    RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 6);
                                } else {
                                    isTrendsNoMore = true;
                                    RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 5);
                                    onRefreshComplete();
                                }
                            } else {
                                isTrendsNoMore = true;
                                RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 5);
                                onRefreshComplete();
                            }
                        } else {
                            isTrendsNoMore = true;
                            RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 5);
                            onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG,"mtf……onDestroy……");
        super.onDestroy();
        // Pairs with the guarded register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetryLoad() {
        // Only logs; a retry does not trigger a fetch.
        Logger2.debug(TAG,"mtf……onRetryLoad……");
    }

    @Override
    public void reLoadData() {
        Logger2.debug(TAG,"mtf……reLoadData……");
        // Resets the page counter and reloads the first page for the current mType.
        mCurPageNum = 0;
        initData();
    }

    @Override
    public void loadMoreData(final int pageNum) {
        Logger2.debug(TAG,"loadMoreData……pageNum="+pageNum);

        // With no items there is nothing to page after, so the request is skipped and the refresh
        // state is closed.
        if(mAdapter.getList().size()==0){
            onRefreshComplete();
            return;
        }

        Map<String, Object> map = new ArrayMap<>();
        map.put("type", mType);
        map.put("feedId", mLastFeedId);
        // Unlike initData, this request carries the stored cursor, so the server continues after
        // the last item shown.
        map.put("limit", 20);

        if (9 == mType) {
            map.put("organizationId", mOwnerId);
        }
        setComRequestParams(map);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeedList(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        if (null != result && result.isSuccessCode()) {

                            if (result.model != null) {

                                // The page is appended to the cache before the empty check, so the
                                // cache receives every successful page result.
                                if ("type_my_tab".equals(whereFrom)) {
                                    FeedInfoCache.appendFeeds("my_tab_bc_trends", result.model.getFeedList());
                                } else if ("type_feed_nearby".equals(whereFrom)) {
                                    FeedInfoCache.appendFeeds("feed_nearby", result.model.getFeedList());
                                }

                                mFeedInfoList = result.model.getFeedList();
                                if (mFeedInfoList != null && mFeedInfoList.size() > 0) {
                                    mWaterFallsPresenter.addFeedItems(mFeedInfoList);

                                    mLastFeedId = mFeedInfoList.get(mFeedInfoList.size() - 1).feedId;
                                    mRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    // An empty page ends paging: load-more is turned off and a
                                    // footer model is appended as the last row, and its insertion
                                    // is announced with notifyItemInserted.
                                    mRefreshLayout.setEnableLoadMore(false);
                                    FooterViewModel footerViewModel = new FooterViewModel();
                                    mAdapter.add(footerViewModel, false);
                                    mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                                }
                                // A successful response completes through onRefreshComplete. An
                                // error code, a null model or a failure only calls
                                // onFinishLoadMore.
                                onRefreshComplete();
                            } else {
                                onFinishLoadMore();
                            }
                        } else {
                            onFinishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        onFinishLoadMore();
                    }
                }));
    }

    /**
     * Adds the cached location to a request map. All three fetch methods call it just before
     * sending.
     */
    private void setComRequestParams(Map<String, Object> map) {
        MaltLocationMo maltLocationMo = H5CacheUtil.getLocation();
        // Location is sent only when both coordinates are above zero. A latitude of -33.9 with a
        // longitude of 151.2 is skipped, and so is 0,0. The values are turned into strings by
        // concatenation, so 30.25 becomes "30.25".
        if (maltLocationMo.latitude > 0 && maltLocationMo.longitude > 0) {
            QueryFeedsLocationMo locationMo = new QueryFeedsLocationMo(""+maltLocationMo.latitude, ""+maltLocationMo.longitude, maltLocationMo.province, maltLocationMo.city, maltLocationMo.area, AppSdk.INSTANCE.getLocalChannelCityCode());
            map.put("location", locationMo);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the adapter update requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        Logger2.debug("onMessageEvent","my-trends-event");
        if(null!=mAdapter){
            ((WaterFallsAdapter)mAdapter).updateRefreshSomeItem(event.mFeedInfo);
        }
    }

    protected void onUpdateListFeedId(List<FeedInfo> feedInfos) {
        if (null != feedInfos && feedInfos.size() > 0) {
            // Scans from the end for the last item that is not an ad and has a non-empty feedId.
            // For [A, B, ad], the cursor becomes B. If no item qualifies, the cursor stays
            // unchanged.
            for (int i = feedInfos.size() -1 ; i >= 0; i-- ) {
                FeedInfo feedInfo = feedInfos.get(i);
                if (!feedInfo.isAdBiz() &&!TextUtils.isEmpty(feedInfo.feedId)) {
                    mLastFeedId = feedInfo.feedId;
                    return;
                }
            }
        }
    }

    @Nullable
    public CommonResult<FeedListInfo> convertCommonResult(CommonResult<FeedListInfo> result) {
        // Returns the result unchanged. The cursor is updated from it only when the code is a
        // success and the feed list is non-empty.
        if (null != result && null != result.model && !MediaUtils.isListEmpty(result.model.getFeedList())) {
            List<FeedInfo> feedInfos = result.model.getFeedList();
            if (result.isSuccessCode()) {
                onUpdateListFeedId(feedInfos);
            }
        }
        return result;
    }

    /**
     * The bundle keys must match those read in onCreateView.
     */
    public static MyTrendsFragment newInstance(int type, String where, String ownerId) {
        Bundle bundle = new Bundle();
        MyTrendsFragment fragment = new MyTrendsFragment();
        bundle.putInt("trends_type", type);
        bundle.putString("trends_where_from", where);
        bundle.putString("trends_owner_id", ownerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The caller's bundle must use the "trends_type", "trends_where_from" and "trends_owner_id"
     * keys; a missing type reads as 0, not -1.
     */
    public static MyTrendsFragment newInstance(Bundle bundle) {
        MyTrendsFragment fragment = new MyTrendsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("MyTrends", "my_trends----onResume-isTrendsNoMore=" + isTrendsNoMore);
        // For the my-tab source while the list is marked empty, the first page is re-checked on
        // every resume. The cursor is cleared only when the grid has no items.
        if ("type_my_tab".equals(whereFrom) && isTrendsNoMore) {
            mCurPageNum = 0;
            if (mAdapter.getList().size() == 0) {
                mLastFeedId = "";
            }
            initData(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("MyTrends", "my_trends----onPause-isTrendsNoMore=" + isTrendsNoMore);

        // For the my-tab source, while the list is marked empty, pausing posts the
        // TRENDS_NO_MORE_FLAG event with value 6, the same value posted when a non-empty page
        // arrives.
        if ("type_my_tab".equals(whereFrom) && isTrendsNoMore) {
            RedDotManager.postRedDotEvent("TRENDS_NO_MORE_FLAG", false, 6);
        }

    }

    @Override
    public void onRegister() {
        super.onRegister();

        // Restarts exposure timing when the fragment registers, so time spent hidden is not
        // counted.
        if(null!=mExposureHelper) {
            mExposureHelper.refreshExposureTime();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();

        // Reports all pending exposures when the fragment unregisters, before the items leave
        // view.
        if(null!=mExposureHelper) {
            mExposureHelper.reportAllExposure();
        }
    }

    private void moveToPosition(int position ) {
        // -1 means no target position, so nothing scrolls. Otherwise the list scrolls to the
        // position and aligns it to the top with a zero offset.
        if(position==-1){
            return;
        }
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public String getSpm() {
        return "b1minefeed";
    }
}
