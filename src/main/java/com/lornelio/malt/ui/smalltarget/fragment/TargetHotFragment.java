/*
 * Shows a two-column staggered feed of hot posts for one goal library, fetched page by page from
 * GoalApi and rendered by WaterFallsAdapter through WaterFallsFeedHelper. onVisibleFragment shows
 * a loading view and calls reLoadData, which resets the page to 0 and replaces both the list and
 * the FeedInfoCache entry. A pull-up first advances mPageNo, then loadMoreData appends the next
 * page and steps the counter back if the request fails. An ExposureTracker records which items
 * were on screen and reports each of them through AppSdk, and like events from EventBus refresh
 * the matching item.
 */
package com.lornelio.malt.ui.smalltarget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.base.SmallTargetFooterViewModel;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.WaterFallsTypeEnum;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.events.LikeEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.tabs.comment.WaterFallsFeedHelper;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.vm.SubjectEmptyViewModel;
import com.lornelio.malt.utils.ExposureTracker;
import com.lornelio.malt.utils.MediaUtils;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 小目标-热帖
 *
 */

public class TargetHotFragment extends BaseEnjoyListFragment {

    private static final String TAG = "TargetHotFragment";
    /**
     * Static, so it holds the bottom view of whichever instance most recently ran onViewCreated;
     * onDestroyView clears it only for that instance.
     */
    private static View mViewBottom;
    private WaterFallsFeedHelper mWaterFallsPresenter;
    private String goalLibraryId;//目标库id
    private ExposureTracker mExposureHelper;

    /**
     * Zero-based page index, sent as "page"; both the load-more listener and loadMoreData change
     * it.
     */
    public int mPageNo = 0;
    private int mPageSize = 20;
    private String mLastFeedId;

    private StaggeredGridLayoutManager manager;

    /**
     * After a load-more this holds only the last page returned, not the whole list.
     */
    private List<FeedInfo> mFeedInfoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The key must match the one newInstance writes; without it goalLibraryId stays null
            // and is sent as null in every request.
            goalLibraryId = bundle.getString("GOAL_LIBRARY_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trends_target_hot, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mViewBottom = view.findViewById(R.id.view_trends_bottom);
        initLoadingView((LinearLayout) view.findViewById(R.id.ll_trends_target_hot));
        initRecycleView(view);
        onInitEmptyView(view);

        // With auto load-more on, onLoadMore fires as the list nears its end, without a pull.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger2.debug(TAG, "onRefresh……");
                TargetHotFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request. loadMoreData sends mPageNo and
                // decrements it when the request fails: after a refresh at page 0 the first
                // load-more sends 1, and a failure returns the counter to 0.
                mPageNo++;
                TargetHotFragment.this.onLoadMore(mPageNo, mPageSize);
            }
        });
    }

    private void initRecycleView(View view) {
        mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // spans to close gaps after scrolling.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);

        // The adapter is tagged with the hot-list source type and the goal library id.
        // goalLibraryId is already set here because onAttach runs before onViewCreated.
        mAdapter = new WaterFallsAdapter(getActivity());
        ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsTypeEnum.TYPE_TARGET_DETAIL_HOT.code, goalLibraryId);

        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                // Image loading pauses while a fling settles and resumes when scrolling stops; a
                // drag leaves the pipeline state unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滑动
                    Fresco.getImagePipeline().resume();
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    Fresco.getImagePipeline().pause();
                }
            }
        });

        // The footer gets a white background, and iv_more_2 is shown in place of iv_more.
        BaseLoadMoreFooterView mBaseLoadMoreFooterView = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        mBaseLoadMoreFooterView.findViewById(R.id.rl_root).setBackgroundColor(getResources().getColor(R.color.white));
        mBaseLoadMoreFooterView.findViewById(R.id.iv_more).setVisibility(View.GONE);
        mBaseLoadMoreFooterView.findViewById(R.id.iv_more_2).setVisibility(View.VISIBLE);
        mAdapter.setLoadMoreFooterView(mBaseLoadMoreFooterView);

        mWaterFallsPresenter = new WaterFallsFeedHelper(getActivity(), (WaterFallsAdapter) mAdapter);
        // The tracker watches the recycler and the refresh layout and calls the listener once for
        // each exposed model.
        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
        mExposureHelper.setListener(model -> {

            // Only waterfall feed models are reported. The duration is the current time minus
            // model.saveTime, and the ext info carries the item's exposure index and the
            // TARGET_DETAIL_HOT type.
            if (model instanceof BaseWaterViewModel) {
                BaseWaterViewModel sourceModel = (BaseWaterViewModel) model;
                String type = OrganizationTypeTypeEnum.TARGET_DETAIL_HOT.code;
                String extInfo = GsonUtils.toJson(new FeedExtInfo(model.exposureIndex, type, ""));
                AppSdk.reportNewFeedExposure(sourceModel.getFeedInfo().feedId, "", System.currentTimeMillis() - model.saveTime, extInfo);
            }
        });
    }


    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.include_course_empty);
        mEmptyView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

        ImageView mEmptyImg = mEmptyView.findViewById(R.id.iv_listen_empty);
        mEmptyImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.iv_feed_empty_logo));

        TextView mTvEmptyView = mEmptyView.findViewById(R.id.tv_empty);
        mTvEmptyView.setText("快来当第一个发动态的宝宝");
        // The empty view starts hidden; empty responses below add a SubjectEmptyViewModel row to
        // the list instead of showing this view.
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onVisibleFragment() {
        // The loading height is the screen height minus 254dp and the status bar height. For
        // example, a 2000px screen at 3x density with a 75px status bar gives 2000 - 762 - 75 =
        // 1163px.
        int showLoadingHeight = DensityUtils.screenHeight - ScreenUtils2.dip2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext());
        showLoading(showLoadingHeight);
        reLoadData();
    }

    private void initData() {
        // Requests the first page; mPageNo is 0 when this is reached from reLoadData.
        Map<String, Object> params = new ArrayMap<>();
        params.put("goalLibraryId", goalLibraryId);
        params.put("page", mPageNo);
        params.put("count", mPageSize);

        onLifecycle(
                RetrofitClient.getInstance().create(GoalApi.class).getHotFeedList(params)
                        .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> data) {
                        // On a success code with a model, both branches below end by telling the
                        // adapter the page mPageNo + 1, which is 1 after a refresh.
                        if (data != null && data.isSuccessCode() && data.model != null) {
                            List<FeedInfo> dataList = data.model;
                            // A non-empty first page replaces the adapter contents and the cache
                            // under the "FEED_TARGET_DETAIL_HOT" key, then re-enables load-more.
                            if (null != dataList && dataList.size() > 0) {
                                ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(null);
                                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                    mAdapter.clear();
                                }
                                FeedInfoCache.replaceFeeds("FEED_TARGET_DETAIL_HOT", dataList);
                                mWaterFallsPresenter.addFeedItems(dataList);
                                mRefreshLayout.setEnableLoadMore(true);

                                onRefreshComplete();

                                // The 100ms delay lets the recycler lay out the new items before
                                // exposure is recorded; the null check covers a tracker that is
                                // gone by then.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mExposureHelper != null) {
                                            mExposureHelper.recordExposure();
                                        }
                                    }
                                }, 100);

                                // Jumps to the top so the fresh first page is shown from its
                                // start.
                                mRecyclerView.getLayoutManager().scrollToPosition(0);

                            } else {
                                // An empty first page clears the list, turns off load-more and
                                // shows a single empty-state row.
                                mAdapter.clear(true);
                                mRefreshLayout.setEnableLoadMore(false);
                                mAdapter.add(new SubjectEmptyViewModel(), true);
                                onRefreshComplete();
                            }
                            ((WaterFallsAdapter) mAdapter).setPage(mPageNo + 1);
                        } else {
                            // A failing code leaves the current list in place and shows the server
                            // message, deduplicated, when there is one.
                            onRefreshComplete();
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), data.msgInfo);
                            }
                        }
                        // The loading view is dismissed on every success path, whatever the
                        // response held.
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure replaces the list with an empty-state row.
                        disLoading();
                        if (mAdapter != null) {
                            mAdapter.clear();
                            mAdapter.add(new SubjectEmptyViewModel(), true);
                        }
                        onRefreshComplete();
                    }
                })
        );
    }

    @Override
    public void onRetryLoad() {
        Logger2.debug(TAG, "mtf……onRetryLoad……");
    }

    @Override
    public void loadMoreData(int pageNum) {
        Logger2.debug(TAG, "loadMoreData……pageNum=" + pageNum);
        // Nothing has been loaded yet, so no request is made and only the refresh indicator is
        // stopped.
        if (mAdapter.getList().size() == 0) {
            onRefreshComplete();
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("goalLibraryId", goalLibraryId);
        // Sends mPageNo, which the load-more listener has already advanced; the pageNum parameter
        // is only logged.
        params.put("page", mPageNo);
        params.put("count", mPageSize);

        onLifecycle(
                RetrofitClient.getInstance().create(GoalApi.class).getHotFeedList(params)
                        .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> data) {
                        if (null != data && data.isSuccessCode() && data.model != null) {
                            // The response is appended to the cache even when the page is empty.
                            FeedInfoCache.appendFeeds("FEED_TARGET_DETAIL_HOT", data.model);
                            mFeedInfoList = data.model;
                            if (mFeedInfoList != null && mFeedInfoList.size() > 0) {
                                mWaterFallsPresenter.addFeedItems(mFeedInfoList);
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                                SmallTargetFooterViewModel footerViewModel = new SmallTargetFooterViewModel();
                                mAdapter.add(footerViewModel, false);
                                mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);

                            }

                            onRefreshComplete();
                            ((WaterFallsAdapter) mAdapter).setPage(mPageNo + 1);
                        } else {
                            // Steps the counter back so the next load-more requests the same page
                            // again.
                            mPageNo--;
                            onFinishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mPageNo--;
                        onFinishLoadMore();
                    }
                })
        );
    }

    @Override
    public void onDestroyView() {
        // Clears the static view only while it still belongs to this instance, so destroying an
        // older instance later does not drop a newer one's reference.
        if (getView() != null && mViewBottom == getView().findViewById(R.id.view_trends_bottom)) {
            mViewBottom = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "……onDestroy……");
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void reLoadData() {
        Logger2.debug(TAG, "mtf……reLoadData……");
        // Every reload restarts from the first page.
        mPageNo = 0;
        initData();
    }

    /**
     * MAIN mode delivers the event on the UI thread, where the adapter can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        Logger2.debug("onMessageEvent", "my-trends-event");
        if (mAdapter != null) {
            ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(event.mFeedInfo);
        }

    }

    /**
     * 更新listFeedId
     */
    protected void onUpdateListFeedId(List<FeedInfo> feedList) {
        // Walks from the end and keeps the id of the last entry that is not an ad and has a
        // non-empty feedId. If there is no such entry, mLastFeedId is left unchanged.
        if (feedList != null && feedList.size() > 0) {
            for (int index = feedList.size() - 1; index >= 0; index--) {
                FeedInfo feedInfo = feedList.get(index);
                if (!feedInfo.isAdBiz() && !TextUtils.isEmpty(feedInfo.feedId)) {
                    mLastFeedId = feedInfo.feedId;
                    return;
                }
            }
        }
    }

    @Nullable
    public CommonResult<FeedListInfo> convertCommonResult(CommonResult<FeedListInfo> commonResult) {
        // Returns its argument as is; mLastFeedId is updated only for a success code with a
        // non-empty feed list.
        if (commonResult != null && commonResult.model != null && !MediaUtils.isListEmpty(commonResult.model.getFeedList())) {
            List<FeedInfo> feedInfoList = commonResult.model.getFeedList();
            if (commonResult.isSuccessCode()) {
                onUpdateListFeedId(feedInfoList);
            }
        }
        return commonResult;
    }

    public static TargetHotFragment newInstance(String desc) {
        TargetHotFragment fragment = new TargetHotFragment();
        Bundle args = new Bundle();
        // The argument is stored as the goal library id that onAttach reads back.
        args.putString("GOAL_LIBRARY_ID", desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume……");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause……");
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // Exposure timing restarts when the fragment is registered again.
        if (mExposureHelper != null) {
            mExposureHelper.refreshExposureTime();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (mExposureHelper != null) {
            // Pending exposures are reported all at once when the fragment is unregistered.
            mExposureHelper.reportAllExposure();
        }
    }

    /**
     * Has an effect only while some instance holds a created view; otherwise mViewBottom is null
     * and nothing changes.
     */
    public static void showBottomView(boolean show) {
        Logger2.debug("mJSWebView", "show=" + show);
        if (mViewBottom == null) {
            return;
        }
        if (show) {
            mViewBottom.setVisibility(View.VISIBLE);
        } else {
            mViewBottom.setVisibility(View.GONE);
        }
    }

}
