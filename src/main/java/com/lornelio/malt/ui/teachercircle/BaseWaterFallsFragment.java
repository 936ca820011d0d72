/*
 * Abstract base for two-column staggered feed lists with pull-to-refresh, load-more, exposure
 * reporting and like-event syncing. onViewCreated binds the views and wires the refresh listener;
 * when initData returns true it builds the list and starts loading at once, otherwise
 * onVisibleFragment does so later. reLoadData resets the paging cursor and calls the subclass's
 * queryFeeds. That method fills mAdapter and then calls onDataUpdateComplete and
 * onRefreshComplete. Subclasses share mLastFeedId, isClearData and the organization fields with
 * this class and must call setFormType only after the adapter exists.
 */
package com.lornelio.malt.ui.teachercircle;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornelio.base.FooterViewModel;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.events.LikeEvent;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.tabs.comment.WaterFallsFeedHelper;
import com.lornelio.malt.utils.ExposureTracker;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.appbar.AppBarLayout;
import com.calvomex.common_vm.R;
import com.ixderia.module_data_statistics.report.StatisticsReporter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWaterFallsFragment extends BaseEnjoyListFragment<BaseViewModel> {

    protected AppBarLayout appBarLayout;

    protected View mEmptyView;

    /**
     * Cursor for the next page: the feedId of the last loaded item, or empty to request the first
     * page.
     */
    protected String mLastFeedId;

    protected int mPageNo;

    /**
     * True while the next response should replace the list instead of appending to it; reLoadData
     * sets it and subclasses clear it after a successful load.
     */
    protected boolean isClearData = true;

    protected ExposureTracker mExposureHelper;
    protected ArrayMap<String, FeedInfo> mArrayMap = new ArrayMap<>();

    protected WaterFallsFeedHelper mWaterFallsPresenter;

    protected String organizationId;//机构节点id

    protected String organizationType;//组织机构类型

    protected boolean clearLocalInfoList = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mEmptyView = view.findViewById(R.id.empty_view);
        initLoadingView(view.findViewById(R.id.ll_loading));

        // All refresh setup is skipped when the layout has no refreshLayout view.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);// 内容不满一页时是否可以上拉加载更多
            mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
            mRefreshLayout.setEnableNestedScroll(true);//启用嵌套滚动
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    clearLocalInfoList = true;
                    BaseWaterFallsFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Asks for the next page number with size 10, but loadMoreData ignores the
                    // page and pages by mLastFeedId instead.
                    BaseWaterFallsFragment.this.onLoadMore(mCurPageNum + 1, 10);
                }

            });
        }

        // Guarded so that a view recreated for the same fragment does not register it twice;
        // onDestroy is where it is unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        boolean initData = initData();
        if (initData) {
            isDataInitiated = true; // loaded here, so the lazy first load (onVisibleFragment) doesn't load it again
            initRvData();
            showLoading();
            reLoadData();
        }
    }

    @Override
    public void onVisibleFragment() {
        initRvData();
        showLoading();
        reLoadData();
    }

    /**
     * Resets the cursor before querying so the subclass requests the first page and clears old
     * items on success.
     */
    @Override
    public void reLoadData() {
        isClearData = true;
        mLastFeedId = "";
        mPageNo = 0;
        queryFeeds();
    }

    @Override
    public void loadMoreData(int page) {
        queryFeeds();
    }

    /**
     * Builds a fresh adapter, layout manager, scroll listener, exposure tracker and feed helper
     * each time it runs, so onViewCreated and onVisibleFragment both start from a clean list.
     */
    protected void initRvData() {
        mAdapter = new WaterFallsAdapter(getContext());
        // Runs after the adapter is created because subclasses cast mAdapter to WaterFallsAdapter
        // inside it.
        setFormType();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap strategy 0 is GAP_HANDLING_NONE, so items are never moved between columns to fill
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(0);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loading is paused only while a fling settles and resumed at rest; dragging
                // leaves the pipeline in its current state.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    Fresco.getImagePipeline().resume();
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    Fresco.getImagePipeline().pause();
                }
            }
        });

        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
        // Exposure is reported only for feed models and only when organizationType is set; the
        // extra info includes organizationId only when that is non-null. The duration is now minus
        // the model's saveTime, e.g. 5000 ms saved and 8200 ms now gives 3200 ms.
        mExposureHelper.setListener(model -> {
            if (model instanceof BaseWaterViewModel) {
                BaseWaterViewModel baseModel = (BaseWaterViewModel) model;
                if (organizationType != null) {
                    String extInfo;
                    if (organizationId != null) {
                        extInfo = GsonUtils.toJson(new FeedExtInfo(model.exposureIndex, organizationType, organizationId));
                    } else {
                        extInfo = GsonUtils.toJson(new FeedExtInfo(model.exposureIndex, organizationType));
                    }
                    StatisticsReporter.reportFeedExposure(
                            baseModel.getFeedInfo().feedId, "", System.currentTimeMillis() - model.saveTime, extInfo);
                }
            }
        });

        // The helper gets the same adapter instance, so items it adds show in this list.
        mWaterFallsPresenter = new WaterFallsFeedHelper(getActivity(), (WaterFallsAdapter) mAdapter);
    }


    /**
     * 当初始化数据或者刷新数据时调用
     *
     * @param isLastPage 加载的数据是否是最后一页
     */
    public void onDataUpdateComplete(boolean isLastPage) {
        // Safe to call before initRvData has run; it then does nothing.
        if (null == mAdapter) {
            return;
        }

        // An empty list disables load-more. A last page appends one footer item and disables
        // load-more; otherwise load-more is enabled again. For example, 12 items with isLastPage
        // true add a footer at position 12.
        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (isLastPage) {
                if (mRefreshLayout != null) {
                    mAdapter.add(new FooterViewModel(), false);
                    mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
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
            // Both finish calls use a 100 ms delay, so whichever gesture was active ends, and
            // mIsLoading is cleared for the next request.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
        mIsLoading = false;
    }

    /**
     * Restarts exposure timing when the fragment registers; onUnregister flushes pending
     * exposures.
     */
    @Override
    public void onRegister() {
        super.onRegister();
        if (mExposureHelper != null) {
            mExposureHelper.refreshExposureTime();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (mExposureHelper != null) {
            mExposureHelper.reportAllExposure();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        Logger2.log("onMessageEvent", "duoluu-trends-event");
        // Events arriving before the adapter exists are dropped; otherwise the adapter updates the
        // item matching the event's feed.
        if (mAdapter != null) {
            ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(event.mFeedInfo);
        }
    }

    @Override
    public String getFragmentTag() {
        return "TeacherCircleFragment";
    }

    public abstract boolean initData();

    public abstract void queryFeeds();

    public abstract void setFormType();

    @Override
    public void onRetryLoad() {

    }

}
