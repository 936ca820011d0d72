/*
 * Lists the participants of one goal, identified by GOAL_LIBRARY_ID, for a given baby, 20 rows per
 * page. Unlike the view creation, nothing is fetched here; loading starts when onVisibleFragment
 * fires. That shows a loading view and reloads page 0. Refresh and load-more then go through
 * reLoadData and loadMoreData, which set mPage before getRankListData. The callback merges rows
 * into the shared mList, sets the footer and load-more state, and picks the empty view.
 */
package com.ixderia.small_target.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.small_target.R;
import com.ixderia.small_target.adapter.ParticipantListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmallTargetParticipantFragment extends BaseEnjoyListFragment<BaseViewModel> {
    private ParticipantListAdapter mAdapter;
    private String goalLibraryId;
    private long mBabyId;
    /**
     * Zero-based page index: 0 after reLoadData, one higher for each loadMoreData, and taken back
     * by one on a failed later page.
     */
    private int mPage;
    private List<MedalRankListResp.RankListItem> mList = new ArrayList<>();
    private View mFootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_participant, container, false);
        initLoadingView((LinearLayout) rootView.findViewById(R.id.ll_loading));
        rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mFootView = getLayoutInflater().inflate(R.layout.small_target_load_more_view, null);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SmallTargetParticipantFragment.this.onRefresh();
            }
        });

        mEmptyView = rootView.findViewById(R.id.empty_view);

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                int pageNum = SmallTargetParticipantFragment.this.mCurPageNum + 1;
                SmallTargetParticipantFragment.this.onLoadMore(pageNum, 4);
            }
        });
        if (getArguments() != null) {
            mBabyId = getArguments().getLong("babyId");
            goalLibraryId = getArguments().getString("GOAL_LIBRARY_ID");
        }
        mAdapter = new ParticipantListAdapter(getContext(), R.layout.item_small_target_participant, mList, mBabyId);
        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }



    /**
     * Sends the babyId, goalLibraryId, a count of 20 and the current mPage, and applies the result
     * on the main thread.
     */
    private void getRankListData() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("babyId", mBabyId);
        paramsMap.put("count", 20);
        paramsMap.put("page", mPage);
        paramsMap.put("goalLibraryId", goalLibraryId);
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).queryOnceRanking(paramsMap)
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new CommonResultCallback<MedalRankListResp>() {

            @Override
            public void onSuccess(MedalRankListResp data) {
                handleResponse(data);
            }

            public void handleResponse(MedalRankListResp data) {


                // This reads mPage when the response arrives, not the page that was sent.
                if (mPage == 0) {
                    mAdapter.removeAllFooterView();
                    mList.clear();
                }
                // With no data or no rankingList, nothing is appended and the load-more switch and
                // footer keep their last state. The list is still refreshed and the empty view
                // checked.
                if (data != null && data.rankingList != null) {
                    mList.addAll(data.rankingList);
                    // Fewer than 20 rows marks the last page: the footer is added and load-more is
                    // turned off. A full page keeps load-more on.
                    if (data.rankingList.size() < 20) {
                        mAdapter.addFooterView(mFootView);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);// 开启上拉加载
                    }
                }
                mAdapter.notifyDataSetChanged();
                SmallTargetParticipantFragment.this.onRefreshComplete();


                if (mList.size() == 0) {
                    //空状态界面
                    showEmptyView(true, true);
                } else {
                    showEmptyView(false, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stepping back lets the next load-more request the same page again. Page 0 stays
                // at 0.
                if (mPage > 0) {
                    mPage--;
                }
                if (mList.isEmpty()) {
                    showEmptyView(true, false);
                }
                SmallTargetParticipantFragment.this.onRefreshComplete();
            }
        }));

    }

    @Override
    public void onVisibleFragment() {
        // Offsets the loading view from the top by the screen height minus 254dp and the status
        // bar. For example, a 2000px screen with 254dp = 762px and a 72px status bar gives 1166.
        int top = DensityUtils.screenHeight - ScreenUtils2.dp2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext());
        showLoading(top);
        reLoadData();
    }

    /**
     * Shows either the empty view or the list, never both, and sets the empty-state text for
     * success versus a network failure.
     */
    private void showEmptyView(boolean show, boolean isNetSuccess) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);

            TextView mTextView = mEmptyView.findViewById(R.id.tv);
            mTextView.setText(isNetSuccess ? "快来当第一个完成目标的宝宝～" : "网络异常请重试");
        }
    }



    @Override
    public void reLoadData() {
        mPage = 0;
        getRankListData();
    }

    @Override
    public void loadMoreData(int pn) {
        mPage++;
        getRankListData();
    }

    @Override
    public void onRetryLoad() {

    }
}
