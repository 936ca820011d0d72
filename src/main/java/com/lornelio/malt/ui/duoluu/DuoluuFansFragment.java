/*
 * Shows a cursor-paged list of fans for a dooluu or a user. onCreateView reads the ids from the
 * arguments, onViewCreated wires the RecyclerView and the refresh layout, and onVisibleFragment
 * shows the loading view and calls reLoadData. The first page, fetched by getDuoluuFansList with
 * an empty nextUserId, replaces the adapter data; load-more calls loadMoreData, which sends the
 * nextUserId returned by the previous response and appends the result. A response with an empty
 * nextUserId ends paging by disabling load-more and adding a no-more footer; an empty first page
 * shows the empty view.
 */
package com.lornelio.malt.ui.duoluu;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DuoluuFansMO;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.adapter.DuoluuFansAdapter;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DuoluuFansFragment extends BaseEnjoyListFragment  implements StatisticsInitializer {

  private static final String TAG = "DuoluuFansFragment";


  private DuoluuFansAdapter   mAdapter;
  /**
   * Holds only the most recently received page, not the whole list shown.
   */
  private List<DuoluuFansMO.FansInfo> mFansInfoList;
  private View viewEmpty;

  private long mDooluuId;
  private String mDooluuUserId;

  private RecyclerView mRecyclerView;
  private SmartRefreshLayout mRefreshLayout;
  /**
   * Sent as the limit of every request.
   */
  private int mPageSize = 20;
  /**
   * Cursor returned by the server; empty means start from the first page.
   */
  private String nextUserId;

  @Override
  public TrackingParams initStatistics() {
    // A positive dooluu id takes priority, otherwise the user id is used; with neither, type and
    // id stay null. For a dooluu id of 42 the id is "42" with type DOOLUU.
    String bizId = null;
    String bizType = null;
    if(mDooluuId>0){
      bizId = String.valueOf(mDooluuId);
      bizType = "DOOLUU";
    }else if(!TextUtils.isEmpty(mDooluuUserId)){
      bizId = String.valueOf(mDooluuUserId);
      bizType = "USER";
    }
    return new BizStatisticsBuilder(this)
            .setSpm("b2fanslist")
            .setBizType(bizType)
            .setBizId(bizId);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onRetryLoad() {

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.fragment_duoluu_fans, null);
    initLoadingView((LinearLayout) contentView.findViewById(com.lornelio.record.R.id.ll_loading));
    Bundle bundle = getArguments();
    if (null != bundle) {
      // Bundle.getLong gives 0 when the key is absent, which makes initStatistics fall back to the
      // user id.
      mDooluuId = bundle.getLong("dolunm_id_key");
      mDooluuUserId = bundle.getString("duoluu_person_user_id");
      Logger2.log("mDooluuId", "fans-mDooluuId="+mDooluuId+";mDooluuUserId="+mDooluuUserId);
      // Null or empty user ids become "", so the requests always send a non-null string.
      if  (TextUtils.isEmpty(mDooluuUserId)){
        mDooluuUserId = "";
      }
    }
    return contentView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRefreshLayout = view.findViewById(R.id.smrfl_duoluu_fans);
    mRecyclerView = view.findViewById(R.id.rv_duoluu_fans);
    initRecycleView();
    mRefreshLayout.setEnableAutoLoadMore(true);
    mRefreshLayout.setEnableNestedScroll(true);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger2.log("OnRefreshLoadMoreListener", "onRefresh……");
        reLoadData();
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Logger2.log("OnRefreshLoadMoreListener", "onLoadMore……");
        // Paging is driven by nextUserId rather than by the page number passed in.
        loadMoreData(mCurPageNum);
      }
    });
  }

  private void initRecycleView() {
    // mFansInfoList is null at this point unless a response has already arrived; later data goes
    // through setNewData and addData.
    mAdapter = new DuoluuFansAdapter(getActivity(), R.layout.item_duoluu_fans, mFansInfoList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setHasFixedSize(true);
    mAdapter.bindToRecyclerView(mRecyclerView);
    //空布局
    viewEmpty =  LayoutInflater.from(getActivity()).inflate(R.layout.include_listen_empty_view, null);
    TextView txView = viewEmpty.findViewById(R.id.tv_empty);
    txView.setText("暂时没有粉丝");
    // The empty view stays hidden until a first load comes back without rows.
    mAdapter.setEmptyView(viewEmpty);
    viewEmpty.setVisibility(View.GONE);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DuoluuFansMO.FansInfo fansInfo = (DuoluuFansMO.FansInfo) adapter.getItem(position);
        if (fansInfo == null) {
          return;
        }
        RouteNavigator.openDooluuPerson(getActivity(), fansInfo.getUserId() + "", fansInfo.getNickName(), StatisticsSourceEnum.FOLLOW.code);
      }
    });
  }

  @Override
  public void onVisibleFragment() {
    // The loading view's height is the screen height minus 254 dp minus the status bar height.
    showLoading(DensityUtils.screenHeight - ScreenUtils2.dip2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext()));
    reLoadData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  @Override
  public void reLoadData() {
    getDuoluuFansList();
  }

  @Override
  public void loadMoreData(int pageNum) {
    //请求更多数据并刷新列表
    Map<String, Object> params = new ArrayMap<>();
    params.put("dooluuId", mDooluuId);
    params.put("dooluuUserId", mDooluuUserId);
    // The cursor from the previous response selects which fans come next.
    params.put("nextUserId", nextUserId);
    params.put("limit", mPageSize);

    onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
        .queryFansList(params)
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<DuoluuFansMO>>() {
          @Override
          public void onSuccess(CommonResult<DuoluuFansMO> response){
            dismissLoading();
            // Load-more is finished before the response is checked, so the footer stops spinning
            // on every outcome.
            mRefreshLayout.finishLoadMore(true);
            if (response != null && response.model != null) {
              mFansInfoList = response.model.getList();
              nextUserId = response.model.getNextUserId();
             if (mFansInfoList != null && mFansInfoList.size() > 0) {
                mAdapter.addData(mFansInfoList);
               // An empty cursor marks the last page; for example, a response with 20 fans and an
               // empty nextUserId appends those 20 and then shows the no-more footer.
               if(TextUtils.isEmpty(nextUserId)){
                 mRefreshLayout.setEnableLoadMore(false);
                 mAdapter.removeAllFooterView();
                 mAdapter.addFooterView(AppSdk.createLoadMoreFooterWithNoMore(getContext()));
               }else {
                 mRefreshLayout.setEnableLoadMore(true);
               }
              } else {
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.removeAllFooterView();
                mAdapter.addFooterView(AppSdk.createLoadMoreFooterWithNoMore(getContext()));
              }
            } else {
              // A null response or model also ends paging; the server message is shown as a toast
              // when there is one.
              mRefreshLayout.setEnableLoadMore(false);
              mAdapter.removeAllFooterView();
              mAdapter.addFooterView(AppSdk.createLoadMoreFooterWithNoMore(getContext()));
              if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                ToastUtils.showDeduped(getActivity(), response.msgInfo);
              }
            }
          }

          @Override
          public void onFailure(Throwable t) {
            Logger2.log(TAG, "t=" + t.getMessage());
            dismissLoading();
            disLoading();
            if(mRefreshLayout!=null){
              // Both are finished with a 100 ms delay, so either kind of pull ends even after a
              // failure.
              mRefreshLayout.finishRefresh(100);
              mRefreshLayout.finishLoadMore(100);
            }
          }
        }));
  }

   private void getDuoluuFansList() {
     // Resetting the cursor requests the first page again, and removing footers drops a no-more
     // footer left from earlier paging.
     nextUserId = "";
     if(mAdapter!=null){
       mAdapter.removeAllFooterView();
     }
     Map<String, Object> params = new ArrayMap<>();
     params.put("dooluuId", mDooluuId);
     params.put("dooluuUserId", mDooluuUserId);
     params.put("nextUserId", nextUserId);
     params.put("limit", mPageSize);

     onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
        .queryFansList(params)
        .compose(RxSchedulers.ioToMain())
    .subscribeWith(new ResponseCallback<CommonResult<DuoluuFansMO>>() {
      @Override
      public void onSuccess(CommonResult<DuoluuFansMO> response){
        disLoading();
        mRefreshLayout.finishRefresh(true);
        if(response!=null){
          mFansInfoList = new ArrayList<>();
          DuoluuFansMO duoluuInfoMO = response.model;
          if (duoluuInfoMO != null) {
            mFansInfoList = duoluuInfoMO.getList();
            nextUserId = duoluuInfoMO.getNextUserId();
            if(null != mFansInfoList && mFansInfoList.size()>0){
              // Replaces the adapter data, unlike loadMoreData, which appends.
              mAdapter.setNewData(mFansInfoList);
              mRefreshLayout.setEnableLoadMore(true);
              if(TextUtils.isEmpty(nextUserId)){
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.removeAllFooterView();
                mAdapter.addFooterView(AppSdk.createLoadMoreFooterWithNoMore(getContext()));
              }else {
                mRefreshLayout.setEnableLoadMore(true);
              }
            }else {
              // An empty first page clears the list, shows the empty view and disables load-more;
              // the two branches below do the same for a missing model or response.
              mAdapter.setNewData(null);
              viewEmpty.setVisibility(View.VISIBLE);
              mRefreshLayout.setEnableLoadMore(false);
            }
          } else {
            mAdapter.setNewData(null);
            viewEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
          }
        }
        else{
          mAdapter.setNewData(null);
          viewEmpty.setVisibility(View.VISIBLE);
          mRefreshLayout.setEnableLoadMore(false);
        }

      }

      @Override
      public void onFailure(Throwable t) {
        Logger2.log(TAG, "t=" + t.getMessage());
        disLoading();
        mRefreshLayout.finishRefresh();
        // A failed first load also clears the list shown.
        mAdapter.setNewData(null);
      }
    }));
  }

}
