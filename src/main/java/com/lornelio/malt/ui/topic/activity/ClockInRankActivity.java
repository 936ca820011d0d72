/*
 * Shows the check-in ranking list for one subject and opens a member's detail page when a row is
 * tapped. startActivity puts the id into the bundle under "subjectId", and onInit reads it back,
 * closing with a toast when it is empty. Otherwise it finds the views, builds the adapter over
 * mList and starts the first load through onRefresh. Each load posts the id to getPunchRankList,
 * replaces mList's contents and re-adds the footer, showing a blank view when the list is empty.
 * Load-more is switched off, and onRefreshComplete ends both spinners after every response.
 */
package com.lornelio.malt.ui.topic.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.RandListMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.topic.adapter.RankListAdapter;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  打卡排行榜单
 */
public class ClockInRankActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "ClockInRankActivity";
    private Context mContext;
    public  RefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;


    /**
     * The same list instance backs the adapter and is read by the item click listener, so a tapped
     * position always indexes the data that is shown; it must be mutated in place, never
     * reassigned.
     */
    private List<RandListMo> mList = new ArrayList<>();
    private RankListAdapter adapter;
    private View blankView;
    private View mFootView;
    private String mSubjectId;

    /**
     * The bundle key must match the "subjectId" key that onInit reads back.
     */
    public static void startActivity(Context activity, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", data);
        RouteUtils.startActivity(activity, ClockInRankActivity.class, bundle);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clock_in_rank);
        mContext = this;

        mSubjectId = getExtraValue(String.class, "subjectId");
        // A null or empty id ends the activity before initView and initData run, so no views are
        // bound and no request is sent.
        if (TextUtils.isEmpty(mSubjectId)){
            ToastUtils.showDeduped(mContext, "话题不存在~");
            finish();
            return;
        }
        // initView must come first, because initData dereferences mRecyclerView and
        // mRefreshLayout.
        initView();
        initData();
    }

    private void initData() {
        // Footer and blank views are inflated once with no parent and reused on every refresh.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView error= blankView.findViewById(R.id.tv_hint);
        error.setText(R.string.not_baby);

        adapter = new RankListAdapter(mContext, R.layout.item_rank_list, mList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list has only a footer and no header, so the adapter position maps straight
                // onto mList; empty strings fill the last two arguments.
                RouteNavigator.openBabyDetail(ClockInRankActivity.this, mList.get(position).dooluuId,mList.get(position).userId, "", "");
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // With load-more disabled the empty onLoadMore is never triggered, and pull-to-refresh is
        // the only way to reload.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load takes the same path as a pull-to-refresh.
        onRefresh(mRefreshLayout);

    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView =  findViewById(R.id.swipe_target);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_pick_up_list);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryPunchRankList(true);
    }

    /**
     * The refresh flag only gates the empty view; the only caller passes true.
     */
    private void queryPunchRankList(boolean refresh){
        showProgressDialog(200);
        Map<String,Object> param = new ArrayMap<>();
        param.put("subjectId",mSubjectId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).getPunchRankList(RequestParams.toRequestBody(param)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<RandListMo>>>() {
            @Override
            public void onSuccess(CommonResult<List<RandListMo>> result) {
                if (result != null && result.isSuccessCode()) {
                    // A null model leaves the previous rows in mList untouched instead of clearing
                    // them.
                    if (result.model != null) {
                        mList.clear();
                        mList.addAll(result.model);
                        adapter.setNewData(mList);
                        // The footer is removed before being added again so repeated refreshes
                        // never stack several footers.
                        adapter.removeAllFooterView();
                        adapter.addFooterView(mFootView);
                    }
                    // This checks mList after any replacement, so an empty model shows the blank
                    // view, but a null model on a previously filled list does not.
                    if (refresh && mList.size() == 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setEmptyView(blankView);
                    }
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(mContext, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                }
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                // Spinners are stopped on network errors too, and the exception's localized
                // message is toasted.
                onRefreshComplete();
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        }));
    }
    /**
     * 刷新回调
     */
    public void onRefreshComplete() {
        dismissLoading();
        // Both refresh and load-more are finished so whichever indicator is running stops; the
        // null check covers a finish before initView ran.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }
}
