/*
 * Shows a two-column staggered feed of posts under a collapsing header that holds topic and
 * live-room content, loading both from the network. Becoming visible rebuilds the adapter and
 * calls reLoadData, which resets the cursor, fetches header content and requests the first page
 * through getFeeds. Pull-to-refresh and load-more hand off to the base class. getFeeds reads and
 * updates shared state across calls: isClearData decides replace versus append, mLastFeedId is the
 * paging cursor, and mArrayMap filters out duplicate ids. Posts published on this device arrive as
 * sticky EventBus events and are kept in localInfoList ahead of server items until their upload
 * result replaces them, while exposure of items and header topics is tracked as the app bar moves
 * and the fragment registers or unregisters.
 */
package com.lornelio.malt.ui.teachercircle;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.TagAndTopicMo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.DoluFeedPublishEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.LikeEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.comment.WaterFallsFeedHelper;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.teachercircle.view.TeacherCircleTopView;
import com.lornelio.malt.utils.ExposureTracker;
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
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc：教研圈
 */
public class TeacherCircleFragment extends BaseEnjoyListFragment<BaseViewModel> {
    private View mEmptyView;
    /**
     * Paging cursor sent as feedId: empty for a first-page load, otherwise the id of the last item
     * added by the previous successful response.
     */
    private String mLastFeedId;
    /**
     * True while the next successful response should replace the list instead of appending to it.
     * reLoadData and publish events set it, and only a successful response clears it.
     */
    private boolean isClearData = true;
    /**
     * Ids of feeds already in the list, used to drop items a later page returns again. It is
     * emptied together with the adapter on a replacing load.
     */
    private ArrayMap<String, FeedInfo> mArrayMap = new ArrayMap<>();
    private StaggeredGridLayoutManager mLayoutManager;
    private WaterFallsFeedHelper mWaterFallsPresenter;
    TeacherCircleTopView homeTopView;
    private ImageView mIvTopImage;
    private AppBarLayout appBarLayout;
    /**
     * Running sum of app bar offsets. Once it leaves the ±10dp band, header topic exposure is
     * rechecked and the sum restarts at zero.
     */
    private int distance;
    private ExposureTracker mExposureHelper;
    /**
     * Whether the header counts as on screen. It turns false at full collapse, and turning true
     * again restarts item exposure timing.
     */
    private boolean appbarShow = true;
    //离线数据
    private List<FeedInfo> localInfoList = new ArrayList<>();
    /**
     * When true, the next successful response discards localInfoList. A user refresh sets it; a
     * publish event clears it so the new local post survives the reload it triggers.
     */
    private boolean clearLocalInfoList = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_teacher_circle, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mRecyclerView = v.findViewById(R.id.rv);
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        homeTopView = v.findViewById(R.id.top_view);
        appBarLayout = v.findViewById(R.id.appBar);
        mEmptyView = v.findViewById(R.id.empty_view);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        LinearLayout loadLayout = v.findViewById(R.id.ll_loading);
        initLoadingView(loadLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A manual pull-to-refresh drops any local posts still waiting, so the reload
                    // shows server data only.
                    clearLocalInfoList = true;
                    TeacherCircleFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    TeacherCircleFragment.this.onLoadMore(mCurPageNum + 1, 10);
                }
            });
        }
        onInitEmptyView(v);
        // EventBus refuses to register the same subscriber twice, so the check keeps a recreated
        // view on the same fragment instance from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIvTopImage =  v.findViewById(R.id.iv_top_image);
        // The top image height is the status bar plus 96dp. For example, a 24px status bar at
        // density 2 gives 24 + 192 = 216px.
        int statusHeight = ScreenUtils2.getStatusBarHeight(mActivity);
        ViewGroup.LayoutParams lp = mIvTopImage.getLayoutParams();
        int toHeight = ScreenUtils2.dp2px(mActivity, 56+40);
        lp.height = statusHeight + toHeight;
        mIvTopImage.setLayoutParams(lp);
        mIvTopImage.setBackgroundResource(R.color.white);
    }

    @Override
    public void onVisibleFragment() {
        // The adapter is built before loading so that getFeeds has a list to clear and fill.
        initRvData();
        showLoading();
        reLoadData();
    }

    @Override
    public void reLoadData() {
        // An empty cursor together with isClearData makes getFeeds ask for the newest posts and
        // replace whatever is shown.
        mLastFeedId = "";
        Logger2.log("feedinfo", "reLoadData");
        getHotTags();
        isClearData = true;
        getFeeds();
    }

    @Override
    public void loadMoreData(int page) {
        // The page number is ignored; paging moves only by the mLastFeedId cursor left by the last
        // response.
        getFeeds();
    }

    /**
     * 初始数据
     */
    private void initRvData() {
        // Builds the adapter in teacher-circle mode on a two-column vertical staggered grid, and
        // wires in image pausing, exposure reporting, header fade and exposure on app bar moves,
        // and the feed helper.
        mAdapter = new WaterFallsAdapter(getContext());
        ((WaterFallsAdapter)mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_TEACHER_CIRCLE);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items in their columns instead of letting the layout shuffle
        // them to close gaps.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loading pauses while a fling settles and resumes once scrolling stops; a
                // finger drag leaves the pipeline as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    Fresco.getImagePipeline().pause();
                }
            }
        });
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter,mRefreshLayout);
        // Each exposed feed item is reported with its feed id, the time on screen (now minus
        // saveTime) and a JSON extra holding its exposure index and the teacher-circle
        // organization code.
        mExposureHelper.setListener(model -> {
            if (model instanceof BaseWaterViewModel) {
                BaseWaterViewModel baseWaterViewModel = (BaseWaterViewModel) model;
                String extInfo = GsonUtils.toJson(new FeedExtInfo(model.exposureIndex,OrganizationTypeTypeEnum.TEACHER_CIRLCE.code));
                AppSdk.reportNewFeedExposure(baseWaterViewModel.getFeedInfo().feedId,
                        "", System.currentTimeMillis() - model.saveTime,extInfo);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float pix;
                // pix is the collapsed fraction: 0 when expanded, 1 when fully collapsed. For
                // example, an offset of -150 over a range of 300 gives 0.5, so alpha is 0.5.
                // Anything above 0.5 is fully opaque.
                pix = (float) Math.abs(verticalOffset) /appBarLayout.getTotalScrollRange();
                if (pix > 0.5) {
                    mIvTopImage.setVisibility(View.VISIBLE);
                    mIvTopImage.setAlpha(1);
                } else if (pix <= 0.5) {
                    mIvTopImage.setVisibility(View.VISIBLE);
                    mIvTopImage.setAlpha(pix);
                } else {
                    mIvTopImage.setVisibility(View.INVISIBLE);
                    mIvTopImage.setAlpha(1);
                }
                // Offsets add up in distance until the sum passes ±10dp; then the topic row
                // rechecks which topics are visible, and the sum restarts.
                if (distance < DensityUtils.dp2px(getContext(), 10) && distance > -DensityUtils.dp2px(getContext(), 10)) {
                    distance += verticalOffset;
                } else {
                    homeTopView.getViewTopicList().checkExposure();
                    distance = 0;
                }

                // verticalOffset is zero or negative, so negating it gives the collapse depth. At
                // exactly the header height the header counts as hidden. Expanding again from
                // there restarts exposure timing and records the currently visible items.
                int absDistance = -verticalOffset;
                if (absDistance < homeTopView.getHeight() && !appbarShow) {
                    appbarShow = true;
                    mExposureHelper.refreshExposureTime();
                    mExposureHelper.recordExposure();
                } else if(absDistance == homeTopView.getHeight()){
                    appbarShow = false;
                }
            }
        });
        // addFeedItems in getFeeds goes through this helper to put feeds into the adapter.
        mWaterFallsPresenter = new WaterFallsFeedHelper(getActivity(), (WaterFallsAdapter) mAdapter);

        // If the app bar behavior still holds an offset from before, it is reset to zero and the
        // bar expanded, so the rebuilt list starts with the header fully shown.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            // 获取到顶部偏移量
            int topAndBottomOffset = appBarBehavior.getTopAndBottomOffset();
            // 有偏移
            if (topAndBottomOffset != 0){
                appBarBehavior.setTopAndBottomOffset(0);
                appBarLayout.setExpanded(true,true);
            }
        }
    }

    /**
     * Forwards live rooms to the header view; homeTopView must already be bound by onViewCreated.
     */
    public void setToLiveList(List<LiveRoomMO> liveRoomMOList){
        homeTopView.setToLiveData(liveRoomMOList);
    }

    /**
     * 获取圈子推荐
     */
    private void getHotTags() {
        // Header content is applied only when the call succeeds with a model. A failure just hides
        // the loading view and leaves the header as it was.
        onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class)
                .getTopContent()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TagAndTopicMo>>() {
            @Override
            public void onSuccess(CommonResult<TagAndTopicMo> commonResult) {
                if (commonResult.success && commonResult.model != null) {
                    homeTopView.setData(commonResult.model);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                disLoading();
            }
        }));
    }
    /**
     * 获取帖子列表
     */
    private void getFeeds() {
        // Request body: type 9, up to 20 items, the cursor, and pullDown true only for a replacing
        // first-page load.
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", 9);
        map.put("limit", 20);
        map.put("feedId", mLastFeedId);

        //第一页拉最新数据回来，翻页的时候不处理
        if(isClearData == true){
            map.put("pullDown", true);
        }else{
            map.put("pullDown", false);
        }

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeeds(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
            @Override
            public void onSuccess(CommonResult<FeedListInfo> commonResult) {
                if (commonResult.success && commonResult.model != null) {
                    //先判断是否为清除数据
                    if (isClearData) {
                        mArrayMap.clear();
                        mAdapter.clear();
                    }
                    mEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    List<FeedInfo> feedInfos = commonResult.model.getFeedList();
                    List<FeedInfo> feeds = new ArrayList<>();
                    int feedSize = feedInfos.size();
                    for (int i = 0; i < feedSize; i++) {
                        FeedInfo feedInfo = feedInfos.get(i);
                        // Null entries and ids already seen are skipped. For example, after a page
                        // of [X, A], a page of [A, B, C] adds only B and C.
                        if (feedInfo != null && mArrayMap.get(feedInfo.feedId) == null) {
                            mArrayMap.put(feedInfo.feedId, feedInfo);
                            feeds.add(feedInfo);
                        }
                    }
                    if(clearLocalInfoList==true){
                        localInfoList.clear();
                    }
                    // On a replacing load, local posts are put ahead of the server feeds. They are
                    // not entered in mArrayMap.
                    if(isClearData==true){
                        feeds.addAll(0,localInfoList);
                    }

                    // size includes any prepended local posts, so a first load that holds only
                    // local posts still counts as having data.
                    int size = feeds.size();
                    mWaterFallsPresenter.addFeedItems(feeds); //更新数据

                    disLoading();
                    if(isClearData == true) {
                        // The shared cache under this key is replaced on a first-page load and
                        // appended to on later pages.
                        FeedInfoCache.replaceFeeds("FEED_TEACHER_CIRCLE", feeds);
                        // Header and item exposure are checked 100 ms later, after the new items
                        // have been handed to the adapter.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                homeTopView.getViewTopicList().checkExposure();
                                if (mExposureHelper != null) {
                                    mExposureHelper.recordExposure();
                                }
                            }
                        },100);
                    }else {
                        FeedInfoCache.appendFeeds("FEED_TEACHER_CIRCLE", feeds);
                    }
                    // An empty batch marks the end of the feed. Otherwise the last item's id
                    // becomes the cursor and load-more stays on.
                    if (size == 0) {
                        onDataUpdateComplete(true);
                    } else {
                        mLastFeedId = feeds.get(size - 1).feedId;
                        onDataUpdateComplete(false);
                    }

                    // Only a successful response ends replace mode, so after a failed first load
                    // the next request still replaces.
                    isClearData = false;
                }
                // This runs even when the call succeeded without a model, so an empty list always
                // shows the empty view.
                if (mAdapter.getList().size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                onRefreshComplete();

            }

            @Override
            public void onFailure(Throwable t) {
                // A failed replacing load empties the list and shows the empty view. A failed page
                // load keeps the items already shown.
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
    /**
     * 获取数据完成，修改footerview
     */
    public void onDataUpdateComplete(boolean noMore) {
        // With an empty list, load-more is turned off and no footer is added. When noMore is true,
        // a footer item is appended and load-more turned off. Otherwise load-more is turned back
        // on.
        if (mAdapter == null) return;
        if (mAdapter.getList().size() == 0) {
            // 列表为空，关闭加载更多
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(false);
            return;
        }

        if (noMore) {
            if (mRefreshLayout != null) {
                mAdapter.add(new FooterViewModel(), false);
                mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(true);
        }
    }
    @Override
    public void onRefreshComplete() {
        if (mRefreshLayout != null) {
            // Both indicators finish after 100 ms, and mIsLoading is reset so a new load can
            // start.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
        mIsLoading = false;
    }
    @Override
    public void onRegister() {
        super.onRegister();
        // Header topic exposure is rechecked 200 ms after the fragment registers, and item
        // exposure timing starts over.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                homeTopView.getViewTopicList().checkExposure();
            }
        },200);
        if (mExposureHelper!= null){
            mExposureHelper.refreshExposureTime();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        // Header topic exposure stops and all pending item exposures are reported before the
        // fragment goes inactive.
        homeTopView.getViewTopicList().stopExposure();
        if (mExposureHelper!= null){
            mExposureHelper.reportAllExposure();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        Logger2.log("onMessageEvent", "duoluu-trends-event");
        // The adapter updates whichever item matches the liked feed.
        if (mAdapter != null) {
            ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(event.mFeedInfo);
        }
    }

    //新建帖子成功后刷一下列表
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DoluFeedPublishEvent event) {
        // Only teacher-circle publishes are handled. The stored post is put at the front of
        // localInfoList and a replacing reload keeps it. If the adapter does not exist yet, the
        // post waits there for the next load.
        if (TextUtils.equals(event.type, "TYPE_TEACHER_CIRCLE")) {
            FeedInfo feedInfo = FeedInfoDao.findFeed(event.feedLocalId, "");
            localInfoList.add(0,feedInfo);
            isClearData = true;
            clearLocalInfoList = false;
            if (mAdapter != null) {
                getFeeds();
            }
        }
        // The sticky event is removed so that it is handled only once, including by later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent event) {
        // eventType 1 with a positive local id marks an upload result for a post stored on this
        // device.
        if (event.eventType == 1 && event.localId > 0) {
            onUpdateUpload(event.localId, event.feedId);
        }
    }

    /**
     * Matches an adapter item by local id, or by server id when one is given, and swaps in the
     * stored copy. When an item matches, the same local post in localInfoList is updated, cached
     * and redrawn. Its index there is used as the adapter position, which relies on local posts
     * sitting at the front of the list.
     */
    public void onUpdateUpload(long localId, String feedId) {
        FeedInfo newFeedInfo = FeedInfoDao.findFeed(localId, feedId);
        if (newFeedInfo != null && mAdapter != null) {
            boolean findLocalInfo = false;
            for (BaseViewModel baseViewModel : mAdapter.getList()) {
                if (baseViewModel instanceof BaseWaterViewModel) {
                    BaseWaterViewModel itemInfo = (BaseWaterViewModel) baseViewModel;
                    if (itemInfo.getFeedInfo().localId == localId || (!TextUtils.isEmpty(feedId) && TextUtils.equals(itemInfo.getFeedInfo().feedId, feedId))) {
                        itemInfo.setFeedInfo( newFeedInfo);
                        findLocalInfo = true;
                        break;
                    }
                }
            }
            if (findLocalInfo) {
                for(int i=0,size = localInfoList.size();i<size;i++){
                    if(localInfoList.get(i).localId == localId){
                        AppSdk.INSTANCE.showToast(getActivity(), R.string.publish_success);
                        localInfoList.set(i,newFeedInfo);
                        if (mAdapter != null){
                            FeedInfoCache.cacheFeed(newFeedInfo);
                            ((WaterFallsAdapter) mAdapter).notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onRetryLoad() {
    }

    @Override
    public String getFragmentTag() {
        return "TeacherCircleFragment";
    }
}
