/*
 * Shows a paged ranking list for one goal library and baby, with a friends/all scope toggle, a
 * header row for the baby's own rank, and an invite/share action. Pull-to-refresh and tab switches
 * reset curPage to 0; load-more increments it. getRankListData sends babyId, pageSize, curPage,
 * goalLibraryId and scope, and its callback either replaces mList (page 0) or appends to it. A
 * page shorter than pageSize adds the footer and switches load-more off. The views found in
 * onCreateView must exist before switchScope or any request runs, which is why the first load
 * starts from onViewCreated.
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

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeFragment;
import com.ixderia.small_target.adapter.PerfectRankListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

public class SmallTargetDetailRankListFragment extends BaseWeFragment {
  /**
   * Zero-based page index sent as "page". Refresh and switchScope reset it to 0, load-more raises
   * it before requesting, and onError lowers it again so the failed page is requested next time.
   */
  private int curPage = 0;
  /**
   * Sent as "count". A returned page with fewer rows than this is treated as the last one.
   */
  private int pageSize = 20;
  private long babyId;
  /**
   * Sent as "scope" with every request and rewritten by switchScope before it can trigger a load.
   */
  private String scope="private";
  private String goalLibraryId;
  private TextView mTvFriend;
  private TextView mTvAll;
  private TextView mBabyName;
  private TextView mBabyInfo;

  private PerfectRankListAdapter mAdapter;

  private SmartRefreshLayout mSmartRefreshLayout;
  private RecyclerView mRecyclerView;

  private View mEmptyView,mBabyInfoView;
  private TextView mTvInvite;

  /**
   * The same list instance is handed to the adapter, so the callback mutates it in place and then
   * calls notifyDataSetChanged.
   */
  private ArrayList<MedalRankListResp.RankListItem> mList;

  public SmallTargetDetailRankListFragment(long babyId, String goalLibraryId) {
    this.babyId = babyId;
    this.goalLibraryId = goalLibraryId;
  }

  /**
   * With this constructor babyId stays 0 and goalLibraryId stays null, and both values are put
   * into the request as they are.
   */
  public SmallTargetDetailRankListFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_rank, container, false);
    mBabyInfoView = view.findViewById(R.id.rank_head);
    mTvFriend = view.findViewById(R.id.tv_friend);
    mTvAll = view.findViewById(R.id.tv_all);
    mBabyName = view.findViewById(R.id.tv_baby_name);
    mBabyInfo = view.findViewById(R.id.tv_baby_info);
    // The invite label is set here. The same view is looked up again below as mTvInvite and gets
    // its click listener only once a successful response carries baby info.
    TextView textView = view.findViewById(R.id.tv_invite_action);
    textView.setText("邀请好友");
    mSmartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned back on because showFooterView or showEmptyView may have disabled
        // it. Resetting curPage to 0 makes the callback replace the list instead of appending.
        mSmartRefreshLayout.setEnableLoadMore(true);
        curPage = 0;
        getRankListData();
      }
    });
    mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request goes out; onError undoes this if the call fails.
        curPage++;
        getRankListData();
      }
    });
    mTvFriend.setOnClickListener(v -> switchScope(0));
    mTvAll.setOnClickListener(v -> switchScope(1));

    mRecyclerView = view.findViewById(R.id.recyclerView);
    mEmptyView = view.findViewById(R.id.empty_view);
    mTvInvite = view.findViewById(R.id.tv_invite_action);

    mList = new ArrayList<>() ;
    // The adapter receives mList itself, not a copy, and babyId is passed to it as well.
    mAdapter = new PerfectRankListAdapter(getContext(),R.layout.item_small_target_rank_list,mList,2,babyId);
    mRecyclerView.setAdapter(mAdapter);

    return view;
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Starts on the friends tab and loads its first page. This runs after onCreateView, so the tab
    // views used by switchScope are already bound.
    switchScope(0) ;
  }

  /**
   * Index 0 is the friends tab and sends scope "private"; index 1 is the all tab and sends
   * "public". Requests only fire from inside the selection checks below, each for the first page.
   */
  private void switchScope(int oldIndex) {
    scope = oldIndex == 0?"private":"public";
    curPage = 0;
    if (oldIndex == 0 && !mTvFriend.isSelected()) {
      mTvFriend.setSelected(true);
      getRankListData() ;
    }else{
      mTvAll.setSelected(false);
    }

    if (oldIndex == 1&&!mTvAll.isSelected() ) {
      mTvAll.setSelected(true);
      getRankListData() ;
    }else{
      mTvFriend.setSelected(false);
    }
    // Background and text colour follow the index passed in, not the selected flags, so the tapped
    // tab always gets the rounded background and the darker colour.
    mTvAll.setBackgroundResource( oldIndex == 1 ? R.drawable.bg_round_eee : 0);
    mTvFriend.setBackgroundResource( oldIndex == 0? R.drawable.bg_round_eee : 0);
    mTvAll.setTextColor(oldIndex == 1?ContextCompat.getColor(getActivity(),R.color.color_333333):ContextCompat.getColor(getActivity(),R.color.color_666666));
    mTvFriend.setTextColor(oldIndex == 0?ContextCompat.getColor(getActivity(),R.color.color_333333):ContextCompat.getColor(getActivity(),R.color.color_666666));

  }

  //获取排行榜数据
  private void getRankListData() {
    // The request is rebuilt from the current fields on every call, so scope and curPage must be
    // set before calling.
    Map<String, Object> params = new ArrayMap<>();
    params.put("babyId", babyId);
    params.put("count", pageSize);
    params.put("page", curPage);
    params.put("goalLibraryId", goalLibraryId);
    params.put("scope", scope);
    onLifecycle(RetrofitClient.getInstance()
        .create(GoalApi.class).queryRankingDetail(params)
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new CommonResultCallback() {
          @Override
          public void onSuccess(Object data) {
            // The generic callback delivers an Object, which is cast to the rank response here.
            bindRankData((MedalRankListResp) data);

          }

          private void bindRankData(MedalRankListResp bean) {
            if (bean != null && bean.babyInfo != null) {
              mBabyName.setText(bean.babyInfo.nickName);
              // completeTotal fills the %d slot and ranking fills the %s slot, both wrapped in
              // orange font tags and rendered through Html.fromHtml. For example, 12 and "3" show
              // 12 and 3 highlighted.
              mBabyInfo.setText(Html.fromHtml(String.format("完成<font color='#ff9600'>%d</font>天 | 第<font color='#ff9600'>%s</font>名",
                  bean.babyInfo.completeTotal, bean.babyInfo.ranking)));
              // The header row is hidden when ranking is empty or "0"; any other ranking string
              // shows it.
              if (TextUtils.isEmpty(bean.babyInfo.ranking) || TextUtils.equals(bean.babyInfo.ranking, "0")) {
                mBabyInfoView.setVisibility(View.GONE);
              } else {
                mBabyInfoView.setVisibility(View.VISIBLE);
              }
              // The invite action appears whenever babyInfo is present, and its listener is
              // replaced on each such response.
              showInviteAction(true, bean.babyInfo.babyId);
            }
            // First page: for example, with pageSize 20 and 7 rows, the list becomes those 7 rows
            // and the footer is added. With 0 rows, the empty view shows the no-data text and
            // load-more is disabled.
            if (curPage == 0) {
              mList.clear();
              MediaUtils.addAllSafe(mList, bean == null ? null : bean.rankingList);
              showEmptyView(MediaUtils.isListEmpty(mList), true);
              if (bean != null&&bean.rankingList!=null) {
                if (bean.rankingList.size() < pageSize) {
                  showFooterView();
                }
              }

            } else {
              // Later pages always keep the list visible, even if they bring no rows.
              showEmptyView(false, false);
              // An absent or empty later page only ends paging. A full page of 20 is appended and
              // load-more stays on. A page of 5 is appended and also ends paging.
              if (bean == null || bean.rankingList == null || bean.rankingList.size() == 0) {
                showFooterView();
              } else {
                if (bean.rankingList.size() < pageSize) {
                  showFooterView();
                }
                mList.addAll(bean.rankingList);
              }
            }

            mAdapter.notifyDataSetChanged();
            // Stops whichever indicator started this request, refresh or load-more.
            onRefreshComplete();
          }

          @Override
          public void onError(Throwable e) {
            // On failure both indicators stop, a failed later page is asked for again, and the
            // network-error empty view replaces the list only when no rows are shown.
            onRefreshComplete();
            if (curPage > 0) {
              curPage--;
            }
            if (mList.isEmpty()) {
              showEmptyView(true, false);
            }
          }
        }));
  }

  private void onRefreshComplete() {
    // Guards against a call before onCreateView has assigned the layout.
    if (mSmartRefreshLayout!=null){
      mSmartRefreshLayout.finishRefresh();
      mSmartRefreshLayout.finishLoadMore();
    }
  }

  private void showInviteAction(boolean canShow, long babyId) {
    mTvInvite.setVisibility(canShow ? View.VISIBLE : View.GONE);
    // Each successful response installs a new listener, so only the latest one is kept.
    mTvInvite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QueryShareInfo shareInfo = new QueryShareInfo();
        // The share target is the goal library id under the GOAL share type. The dialog is
        // anchored to the bottom of the list view.
        shareInfo.type = ShareQueryEnum.GOAL.code;
        shareInfo.targetId = goalLibraryId;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_share_common, null);
        ShareDialog3 shareDialog = new ShareDialog3(getActivity(), view, shareInfo);
        shareDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shareDialog.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
      }
    });
  }

  /**
   * show=true hides the list in favour of the empty view. isNoData chooses the text: true gives
   * the join prompt, false the network error. Load-more is switched off while the empty view shows.
   */
  private void showEmptyView(boolean show, boolean isNoData) {
    mSmartRefreshLayout.setEnableLoadMore(!show);
    if (mEmptyView != null) {
      mSmartRefreshLayout.setEnableLoadMore(!show);
      mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
      mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
      TextView tv = mEmptyView.findViewById(R.id.tv);
      ImageView iv = mEmptyView.findViewById(R.id.iv);
      tv.setText(isNoData ? "立即参加抢第一名～" : "网络异常请重试");
    }
  }

  private void showFooterView() {
    // Any earlier footer is removed before the new one is added, so repeated calls leave exactly
    // one footer. Load-more stays off until the next refresh.
    mSmartRefreshLayout.setEnableLoadMore(false);
    mAdapter.removeAllFooterView();
    View footerView = View.inflate(getActivity(), R.layout.small_target_load_more_view, null);
    mAdapter.addFooterView(footerView);
  }

  @Override
  public void onRetryLoad() {

  }
}
