/*
 * Shows a paged list of leave records for one baby in one grade, taken from the "baby_key" and
 * "grade_key" intent extras. Pull-to-refresh and every resume after the first call reLoadData,
 * which resets mCurPageNum (held by the base class) to 1 and replaces the list. Load-more appends
 * the next page instead. Both paths go through getRecordList, which changes mList in place; the
 * adapter holds that same list and redraws on notifyDataSetChanged. Tapping a row opens the
 * record's detail screen with its recordId.
 */
package com.lornelio.malt.leave;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveBabyMo;
import com.lornelio.malt.api.model.LeaveGradeMo;
import com.lornelio.malt.api.model.LeaveRecordInfoMo;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.leave.adapter.LeaveRecordAdapter;
import com.lornelio.malt.ui.leave.LeaveRecordInfo4CAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请假记录列表
 */
public class LeaveRecordListAct extends BaseEnjoyListActivity {
    private Context mContext;
    private LeaveBabyMo mLeaveBabyMo;
    private LeaveGradeMo mLeaveGradeMo;
    /**
     * The adapter is given this same list object, so getRecordList must change it in place rather
     * than replace it.
     */
    private ArrayList<LeaveRecordInfoMo> mList = new ArrayList<>();
    /**
     * Lets the first onResume, which comes right after onInit, skip the reload; every later resume
     * reloads from page 1.
     */
    private boolean mIsInit = true;
    private LeaveRecordAdapter leaveRecordAdapter;


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void reLoadData() {
        // The page number is reset before the request, so the request asks for page 1 and the
        // successful response replaces the list.
        mCurPageNum = 1;
        getRecordList(true);
    }

    @Override
    public void loadMoreData(int page) {
        // The page argument is not used; getRecordList sends mCurPageNum, which already points at
        // the next page to fetch.
        getRecordList(false);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_leave_record_list);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        mContext = this;
        // Both extras are needed to build the request parameters, so if either is missing a toast
        // is shown and the activity finishes.
        mLeaveGradeMo = (LeaveGradeMo) getIntent().getSerializableExtra("grade_key");
        mLeaveBabyMo = (LeaveBabyMo) getIntent().getSerializableExtra("baby_key");
        if (mLeaveBabyMo == null || mLeaveGradeMo == null) {
            ToastUtils.showDeduped(mContext, "参数错误");
            finish();
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, such as coming back from the detail screen, the list is fetched again
        // from page 1.
        if (!mIsInit) {
            reLoadData();
        } else {
            mIsInit = false;
        }
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRecyclerView = findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        leaveRecordAdapter = new LeaveRecordAdapter(this, R.layout.rv_iv_leave_record, mList);
        mRecyclerView.setAdapter(leaveRecordAdapter);

        leaveRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position is used as an index into mList because the adapter displays that
                // same list.
                bundle.putString("leave_record_id_key", mList.get(position).recordId);
                RouteUtils.startActivity(mContext, LeaveRecordInfo4CAct.class, bundle);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData(mCurPageNum);
            }
        });
    }

    /**
     * firstPage chooses between replacing and appending. The request sends the leaver id, the
     * grade id, the current mCurPageNum and a fixed page size of 20.
     */
    private void getRecordList(boolean firstPage) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("leaverId", mLeaveBabyMo.babyId);
        params.put("gradeId", mLeaveGradeMo.gradeId);
        params.put("page", mCurPageNum);
        params.put("limit", 20);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).queryBabyLeaveRecordList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LeaveRecordInfoMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LeaveRecordInfoMo>> result) {
                        disLoading();
                        // On a null result, a failed code or a null model, only the refresh and
                        // load-more indicators are stopped. The list and the page number stay as
                        // they were, so the next load-more asks for the same page.
                        if (result == null || !result.isSuccessCode() || result.model == null) {
                            onRefreshComplete();
                            onFinishLoadMore();
                            return;
                        }
                        // A first-page load clears the old rows before adding, so an empty page 1
                        // leaves the list empty.
                        if (firstPage) {
                            mList.clear();
                            if (result.model.size() != 0) {
                                mList.addAll(result.model);
                            }
                        } else {
                            if (result.model.size() != 0) {
                                mList.addAll(result.model);
                            }
                        }
                        // The counter advances only when records came back. For example, page 1
                        // returns 20 rows and mCurPageNum becomes 2. If page 2 then returns 0
                        // rows, it stays 2 and load-more keeps asking for page 2.
                        if (result.model.size() > 0) {
                            mCurPageNum += 1;
                        }
                        leaveRecordAdapter.notifyDataSetChanged();
                        onRefreshComplete();
                        onFinishLoadMore();
                    }

                    @Override
                    public void onError(Throwable reason) {
                        // A failed call is handled like a failed result: the loading view and both
                        // indicators stop, and the list and page number are left unchanged.
                        disLoading();
                        onRefreshComplete();
                        onFinishLoadMore();
                    }
                }));
    }
}
