/*
 * Shows a paged ranking of perfect days for one baby, filtered by type and scope, with a header
 * giving that baby's own count and place. Creating the view reads the arguments, binds mList to
 * the adapter and fetches page 0 at once. Pull-to-refresh, load-more and onRefresh(type, scope)
 * all funnel into reLoadData or loadMoreData, which set mPage and call getRankListData. The
 * response callback then rewrites the shared mList, the footer, the load-more switch and the empty
 * view. A failed later page moves mPage back so the same page is asked for again.
 */
package com.ixderia.small_target.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.small_target.R;
import com.ixderia.small_target.adapter.PerfectRankListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PerfectDayRankFragment extends BaseEnjoyListFragment<BaseViewModel> {
    private PerfectRankListAdapter mAdapter;
    private String mType;
    private String mScope;
    private long mBabyId;
    /**
     * Zero-based page index sent as "page": reLoadData sets it to 0, loadMoreData adds one, and a
     * failed later page takes it back.
     */
    private int mPage;
    /**
     * Responses change this list in place and then call notifyDataSetChanged on the adapter built
     * from it.
     */
    private List<MedalRankListResp.RankListItem> mList = new ArrayList<>();
    private TextView mBabyName;
    private TextView mBabyInfo;
    private LinearLayout mRankHead;
    private View mFootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_perfect_day_rank, container, false);
        initLoadingView((LinearLayout) rootView.findViewById(R.id.ll_loading));
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mBabyName = rootView.findViewById(R.id.tv_baby_name);
        mBabyInfo = rootView.findViewById(R.id.tv_baby_info);
        mRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mFootView = getLayoutInflater().inflate(R.layout.small_target_load_more_view, null);
        mRankHead = rootView.findViewById(R.id.rank_head);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PerfectDayRankFragment.this.onRefresh();
            }
        });

        mEmptyView = rootView.findViewById(R.id.empty_view);

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                int pageNum = PerfectDayRankFragment.this.mCurPageNum + 1;
                PerfectDayRankFragment.this.onLoadMore(pageNum, 4);
            }
        });
        // Without arguments, type and scope stay null and babyId stays 0, and they are sent to the
        // server that way.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mScope = getArguments().getString("scope");
            mBabyId = getArguments().getLong("babyId");
        }
        rootView.findViewById(R.id.tv_invite_action).setVisibility(View.GONE);
        mAdapter = new PerfectRankListAdapter(getContext(), R.layout.item_small_target_rank_list, mList, 0, mBabyId);
        mRecyclerView.setAdapter(mAdapter);

        // This fragment starts loading as soon as its view is created.
        showLoading();
        reLoadData();
        return rootView;
    }

    /**
     * Each call asks for 20 rows of page mPage, and the result is applied on the main thread
     * through RxSchedulers.ioToMain.
     */
    private void getRankListData() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("babyId", mBabyId);
        paramsMap.put("type", mType);
        paramsMap.put("scope", mScope);
        paramsMap.put("count", 20);
        // The page is captured so the callback knows which request it answers, even if mPage
        // changes while the call is in flight.
        final int page = mPage;
        paramsMap.put("page", page);
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).queryPerfectDayRanking(paramsMap)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<MedalRankListResp>() {

                    @Override
                    public void onSuccess(MedalRankListResp data) {
                        handleResponse(data);
                    }

                    public void handleResponse(MedalRankListResp data) {


                        // Only page 0 rewrites the header and drops the old rows. Clearing here,
                        // not before the request, keeps the old rows on screen until new data
                        // arrives.
                        if (page == 0) {
                            mBabyName.setText(data.getBabyNickName());
                            if (data.babyInfo != null) {
                                SpannableStringBuilder ssb = new SpannableStringBuilder();
                                int color = Color.parseColor("#FFFE9601");
                                MedalRankListResp.BabyInfo babyInfo = data.babyInfo;
                                // A ranking of "0" means the baby has no place yet, so the header
                                // row is hidden and mBabyInfo keeps its previous text.
                                if (TextUtils.equals(babyInfo.ranking, "0")) {
                                    mRankHead.setVisibility(View.GONE);
                                } else {
                                    mRankHead.setVisibility(View.VISIBLE);
                                    String completeNum = babyInfo.completeTotal + "";
                                    ssb.append(completeNum);
                                    // Only the number gets the highlight colour. For example,
                                    // completeTotal 12 gives the span 0..2 of "12", and ranking
                                    // "3" is later coloured at 12..13 in "12 个满分日 | 第 3 名".
                                    ssb.setSpan(new ForegroundColorSpan(color), ssb.length() - completeNum.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ssb.append(" 个满分日 | 第 ");
                                    String ranking = babyInfo.ranking + "";
                                    ssb.append(ranking);
                                    ssb.setSpan(new ForegroundColorSpan(color), ssb.length() - ranking.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ssb.append(" 名");
                                    mBabyInfo.setText(ssb);
                                }
                            }
                            mAdapter.removeAllFooterView();
                            mList.clear();
                        }
                        mList.addAll(data.rankingList);
                        // A page shorter than the requested 20 is taken as the last one. For
                        // example, 20 rows then 7 rows leaves 27 rows, shows the footer and stops
                        // load-more.
                        if (data.rankingList.size() < 20) {
                            mAdapter.addFooterView(mFootView);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);// 开启上拉加载
                        }
                        mAdapter.notifyDataSetChanged();
                        PerfectDayRankFragment.this.onRefreshComplete();


                        // The empty view is checked against the whole list, not this page, so an
                        // empty later page keeps the existing rows visible.
                        if (mList.size() == 0) {
                            //空状态界面
                            showEmptyView(true, true);
                        } else {
                            showEmptyView(false, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the network-error empty state only while no rows are
                        // listed.
                        if (mList.isEmpty()) {
                            showEmptyView(true, false);
                        }
                        // The page is rolled back only if no reload or newer request has changed
                        // mPage since this one was sent. For example, if page 2 fails while mPage
                        // is still 2, it becomes 1, so the next load-more asks for page 2 again.
                        if (page > 0 && mPage == page) {
                            mPage = page - 1;
                        }
                        PerfectDayRankFragment.this.onRefreshComplete();
                    }
                }));

    }

    /**
     * Toggles between the empty view and the list. The flag picks between an invitation to take
     * part and a network-error text.
     */
    private void showEmptyView(boolean show, boolean isNetSuccess) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);

            TextView mTextView = mEmptyView.findViewById(R.id.tv);
            mTextView.setText(isNetSuccess ? "立即参加抢第一名～" : "网络异常请重试");
        }
    }

    /**
     * Switches the type and scope filters and reloads from page 0. The header and the list are
     * replaced when the new first page arrives.
     */
    public void onRefresh(String type, String scope) {
        mType = type;
        mScope = scope;
        reLoadData();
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
