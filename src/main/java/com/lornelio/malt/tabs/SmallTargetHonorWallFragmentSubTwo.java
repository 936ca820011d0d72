/*
 * Shows a paged medal ranking with a header for the current baby and two scopes: "private" behind
 * the friend tab and "public" behind the all tab. switchScope selects a tab and resets to page 0,
 * pull-to-refresh also restarts at page 0, and load-more asks for the next page; each path calls
 * queryMedalRanking with the current scope, page and a page size of 20. Page 0 replaces the list
 * and later pages append to it. A short or empty page ends paging with a footer, while a failed
 * request steps curPage back. The fragment also supplies tracking parameters that tie the page to
 * the current target id.
 */
package com.lornelio.malt.tabs;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseDataFragment;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.small_target.adapter.PerfectRankListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmallTargetHonorWallFragmentSubTwo extends BaseDataFragment implements StatisticsInitializer {

    /**
     * Zero-based page index: page 0 replaces the list, higher pages append to it, and a failed
     * request rolls it back by one.
     */
    private int curPage = 0;
    private int pageSize = 20;
    private TextView mBabyName;
    private TextView mBabyInfo;
    private TextView mTvFriend;
    private TextView mTvAll;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<MedalRankListResp.RankListItem> mList = new ArrayList<>();
    private PerfectRankListAdapter mAdapter;
    private View mEmptyView;
    /**
     * Holds the request value for the selected tab; switchScope(0) sets "private" and
     * switchScope(1) sets "public".
     */
    private String scope = "private";
    private View mBabyInfoView;
    private TextView mTvInvite;


    public SmallTargetHonorWallFragmentSubTwo() {
    }

    public SmallTargetHonorWallFragmentSubTwo(long babyId) {

    }

    @Override
    public void onRetryLoad() {
        // switchScope only reloads when the tab is not already selected, so clearing the friend
        // tab first makes retry always send a fresh page-0 request.
        if (mTvFriend != null) {
            mTvFriend.setSelected(false);
        }
        switchScope(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_target_honor_wall_sub_two, container, false);
        mBabyName = view.findViewById(R.id.tv_baby_name);
        mBabyInfo = view.findViewById(R.id.tv_baby_info);
        mTvFriend = view.findViewById(R.id.tv_friend_switch);
        mBabyInfoView = view.findViewById(R.id.baby_info_headerView);
        mTvAll = view.findViewById(R.id.tv_all_switch);
        mSmartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page in the current scope.
                curPage = 0;
                getRankListData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // curPage is advanced before the request; onError moves it back if that page
                // fails.
                curPage++;
                getRankListData();
            }
        });
        // Tab 0 is the friend tab and tab 1 is the all tab.
        mTvFriend.setOnClickListener(view1 -> switchScope(0));
        mTvAll.setOnClickListener(view1 -> switchScope(1));
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mEmptyView = view.findViewById(R.id.empty_view);
        mTvInvite = view.findViewById(R.id.tv_invite_action);
        mAdapter = new PerfectRankListAdapter(getContext(), R.layout.item_small_target_rank_list, mList, 1, SmallTargetAct.sTargetId);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    private void switchScope(int type) {
        // The scope is updated even when the views are missing or the tab is already selected, so
        // the next refresh or load-more uses it.
        scope = (type == 0) ? "private" : "public";
        if (mTvFriend == null || mTvAll == null) {
            return;
        }
        // Tapping the tab that is already selected sends no request and only reapplies the styling
        // below.
        if (type == 0 && !mTvFriend.isSelected()) {
            mTvFriend.setSelected(true);
            mTvAll.setSelected(false);
            curPage = 0;
            getRankListData();
        } else if (type == 1 && !mTvAll.isSelected()) {
            mTvAll.setSelected(true);
            mTvFriend.setSelected(false);
            curPage = 0;
            getRankListData();
        }
        // The selected tab gets the rounded background and the darker text colour, and the other
        // tab loses its background.
        mTvAll.setBackgroundResource(type == 1 ? R.drawable.bg_round_eee : 0);
        mTvFriend.setBackgroundResource(type == 0 ? R.drawable.bg_round_eee : 0);
        mTvAll.setTextColor(type == 1 ? ContextCompat.getColor(getActivity(), R.color.color_333333) : ContextCompat.getColor(getActivity(), R.color.color_666666));
        mTvFriend.setTextColor(type == 0 ? ContextCompat.getColor(getActivity(), R.color.color_333333) : ContextCompat.getColor(getActivity(), R.color.color_666666));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The friend tab starts unselected, so this first call passes the selection check and
        // loads page 0 of the "private" scope.
        switchScope(0);
    }

    /**
     * 请求勋章排名数据
     */
    private void getRankListData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", SmallTargetAct.sTargetId);

        params.put("count", pageSize);
        params.put("page", curPage);
        params.put("scope", scope);
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class)
                .queryMedalRanking(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        bindRankListResp((MedalRankListResp) data);
                    }

                    public void bindRankListResp(MedalRankListResp data) {
                        // The header is refreshed from every successful response, including later
                        // pages.
                        if (data != null && data.babyInfo != null) {
                            if (mBabyName != null) {
                                mBabyName.setText(data.babyInfo.nickName);
                            }
                            if (mBabyInfo != null) {
                                // The count and the rank are shown in orange; with completeTotal 3
                                // and ranking "7" the line reads 3枚勋章 | 第7名. The %d needs
                                // completeTotal to be an integer, while ranking is inserted as
                                // text.
                                mBabyInfo.setText(Html.fromHtml(String.format("<font color='#ff9600'>%d</font>枚勋章 | 第<font color='#ff9600'>%s</font>名", data.babyInfo.completeTotal, data.babyInfo.ranking)));
                            }
                            // The header row is shown only when ranking is present and is not "0";
                            // otherwise it is hidden.
                            if (!TextUtils.isEmpty(data.babyInfo.ranking) && !TextUtils.equals(data.babyInfo.ranking, "0")) {
                                mBabyInfoView.setVisibility(View.VISIBLE);
                            } else {
                                mBabyInfoView.setVisibility(View.GONE);

                            }

                            // The invite action is shown whenever baby info is present, whatever
                            // the ranking is.
                            showInviteAction(true, SmallTargetAct.sTargetId);
                        }
                        if (curPage == 0) {
                            mList.clear();
                            if (data == null || data.rankingList == null || data.rankingList.size() == 0) { //此处不需要考虑footer的情况
                                showEmptyView(true, true);
                            } else {
                                showEmptyView(false, true);
                                mList.addAll(data.rankingList);
                                // A first page with fewer than 20 rows, say 12, is known to be the
                                // last one, so the footer shows and load-more stops. A full page
                                // of exactly 20 keeps load-more on, and the next, empty page adds
                                // the footer.
                                if (data.rankingList.size() < pageSize) {
                                    showFooterView();
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // This call turns load-more back on, so on an empty later page the
                            // showFooterView call that follows has to run after it to switch
                            // load-more off again.
                            showEmptyView(false, false);
                            if (data == null || data.rankingList == null || data.rankingList.size() == 0) {
                                showFooterView();
                            } else {
                                mList.addAll(data.rankingList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Both spinners are ended because the same handler serves refresh and
                        // load-more.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // For example, a failed page 2 sets curPage back to 1, so the next
                        // load-more asks for page 2 again.
                        if (curPage > 0) {
                            curPage--;
                        }
                        // Rows that are already shown stay visible, and the network error view
                        // appears only when nothing has loaded.
                        if (mList.isEmpty()) {
                            showEmptyView(true, false);
                        }
                    }
                }));
    }

    /**
     * Each tap builds a new share query for the GOAL invite scene, reading
     * SmallTargetAct.sTargetId at tap time, and opens the share popup at the bottom of the screen,
     * anchored on the ranking list.
     */
    private void showInviteAction(boolean show, long targetId) {
        if (mTvInvite == null) {
            return;
        }
        mTvInvite.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QueryShareInfo queryShareInfo = new QueryShareInfo();
                queryShareInfo.type = ShareQueryEnum.MEDAL.code;
                queryShareInfo.targetId = "" + SmallTargetAct.sTargetId;
                queryShareInfo.subType = "GOAL";
                queryShareInfo.scene = "INVITE";
                ShareDialog3 shareDialog3 = new ShareDialog3(getContext(), LayoutInflater.from(getActivity()).inflate(R.layout.popup_share_common, null), queryShareInfo);
                shareDialog3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                shareDialog3.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 显示列表为空的状态
     */
    private void showEmptyView(boolean hasError, boolean showNormalBg) {
        if (mEmptyView != null) {
            if (hasError) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            if (hasError) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            TextView tv = mEmptyView.findViewById(R.id.tv);
            ImageView imageView = mEmptyView.findViewById(R.id.iv);
            tv.setText(showNormalBg ? "立即参加抢第一名～" : "网络异常请重试");
        }
        // Load-more is turned off only when the empty view is shown.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(!hasError);
        }
    }

    /**
     * Marks the end of the ranking by turning off load-more and replacing any footer with a single
     * fresh one.
     */
    private void showFooterView() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        if (mAdapter != null) {
            mAdapter.removeAllFooterView();
            View footerView = View.inflate(getActivity(), R.layout.small_target_load_more_view, null);
            mAdapter.addFooterView(footerView);

        }
    }

    @Override
    public TrackingParams initStatistics() {
        String bzId = "";
        if (SmallTargetAct.sTargetId > 0) {
            bzId = "" + SmallTargetAct.sTargetId;
        }
        return new BizStatisticsBuilder(this)
                .setBizType("BABY")
                .setBizId(bzId)
                .setSpm("b1goalrank");
    }
}
