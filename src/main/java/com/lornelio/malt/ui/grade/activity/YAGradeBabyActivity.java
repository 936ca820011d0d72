/*
 * Lists the babies of one class a page at a time and opens a baby's detail screen on tap. onInit
 * reads gradeId, starts a separate class-info request whose name becomes the toolbar title, then
 * sets up the views and adapter. onResume calls onRefresh, which resets the page to 1; onLoadMore
 * fetches the next page. Both go through queryGradeBabyList. mIndex and mList are shared by the
 * two paths: a successful reply advances the page and appends rows, and a page shorter than
 * ITEM_SIZE ends paging.
 */
package com.lornelio.malt.ui.grade.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.model.BabyGradeMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.grade.adapter.GradeBabyAdapter;
import com.lornelio.malt.ui.redesign.activity.YAGradeBabyInformationActivity;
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
 * 班级宝贝
 */
public class YAGradeBabyActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = "YAGradeBabyActivity";
    public RefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    private GradeBabyAdapter adapter;
    private View blankView;
    private long gradeId;
    private Context mContext;
    /**
     * The same list object the adapter is built with, so changes here show once the adapter is
     * notified.
     */
    private List<BabyGradeMO> mList = new ArrayList<>();
    /**
     * Sent as "limit". For example, a reply with 4 babies is below 10, so it is treated as the
     * last page.
     */
    private final int ITEM_SIZE = 10;
    /**
     * One-based page number. onRefresh resets it to 1, and each successful response increments it.
     */
    private int mIndex = 1;
    private View mFootView;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_grade_baby);
        mContext = this;
        gradeId = getExtraValue(Long.class, "gradeId");
        // The class-info request starts before the views are looked up. Its callback only changes
        // the toolbar title and does not use the list views.
        onLoadGradeInfo();
        initView();
        initData();
    }

    private void initData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new GradeBabyAdapter(mContext, R.layout.item_grade_baby, mList);
        adapter.setOnItemClick(new GradeBabyAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                //查看宝贝信息
                Bundle bundle = new Bundle();
                // Opens the baby's detail screen with the baby's id and this class's id, both as
                // longs.
                bundle.putLong("babyId", mList.get(position).getBabyId());
                bundle.putLong("gradeId", gradeId);
                RouteUtils.startActivity(mContext, YAGradeBabyInformationActivity.class, bundle);
            }
        });
        // Empty-state view. It is attached only when a refresh returns no babies.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView mImage = blankView.findViewById(R.id.iv_logo);
        TextView mHint = blankView.findViewById(R.id.tv_hint);
        mHint.setText(R.string.baby_hint);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    @Override
    public String getToolbarTitle() {
        // The default title, shown until onLoadGradeInfo replaces it with the class name.
        return getString(R.string.act_title_baby);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mIndex = 1;
        queryGradeBabyList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen becomes visible, for example on return from a
        // baby's detail screen.
        onRefresh(mRefreshLayout);
    }

    /**
     * With isRefresh true, the reply replaces the list. With false, it is appended as the next
     * page.
     */
    private void queryGradeBabyList(boolean isRefresh) {
        Map<String, Object> deleteMap = new ArrayMap<>();
        deleteMap.put("gradeId", gradeId);
        deleteMap.put("limit", ITEM_SIZE);
        deleteMap.put("page", mIndex);
        onLifecycle(RetrofitClient.getInstance()
                .create(UserCenterApi.class)
                .queryGradeBabyList(RequestParams.toRequestBody(deleteMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyGradeMO>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<BabyGradeMO>> resultCommonResult) {
                        onRefreshComplete();
                        // On refresh, old rows and the footer are removed and load-more is enabled
                        // again. This happens before the response is checked for success.
                        if (isRefresh) {
                            mList.clear();
                            adapter.notifyDataSetChanged();
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        if (resultCommonResult != null && resultCommonResult.success) {
                            // The page advances only on success, so a failed load-more asks for
                            // the same page again.
                            mIndex++;
                            if (resultCommonResult.model != null) {
                                mList.addAll(resultCommonResult.model);
                                adapter.setNewData(mList);
                                // A short page ends paging: the adapter is told no more data
                                // remains, the footer is shown and load-more is disabled until the
                                // next refresh.
                                if (resultCommonResult.model.size() < ITEM_SIZE) {
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreEnd(true);
                                    adapter.removeAllFooterView();
                                    adapter.addFooterView(mFootView);
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                            // The empty view appears only when a refresh leaves the list empty,
                            // not on an empty load-more page.
                            if (isRefresh && mList.size() == 0) {
                                adapter.notifyDataSetChanged();
                                adapter.setEmptyView(blankView);
                            }
                        } else {
                            if (resultCommonResult != null && !TextUtils.isEmpty(resultCommonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, resultCommonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Called on every query outcome. It finishes both the refresh and load-more states, because
     * one method serves both gestures.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 获取班级
     */
    public void onLoadGradeInfo() {
        Map<String, Object> deleteMap = new ArrayMap<>();
        // This request identifies the class with the key "id", not "gradeId".
        deleteMap.put("id", gradeId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .queryGradeInfo(RequestParams.toRequestBody(deleteMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeMO> resultCommonResult) {
                        dismissLoading();
                        if (resultCommonResult != null && resultCommonResult.success) {
                            if (resultCommonResult.model != null) {
                                // Sets the title to the class name followed by the generic baby
                                // title. If no model comes back, the default title stays.
                                setToolbarTitle(resultCommonResult.model.name + getString(R.string.act_title_baby));
                            }
                        } else {
                            if (resultCommonResult != null && !TextUtils.isEmpty(resultCommonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, resultCommonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fetches the page in mIndex, which the last successful response has already advanced.
        queryGradeBabyList(false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
