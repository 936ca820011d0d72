/*
 * Loads the school's reviewer list from the queryCheckerList endpoint, lets the user pick exactly
 * one entry, and returns the chosen CheckerListMO. onInit reads the school id and an optional user
 * id chosen earlier, and closes at once when the school id is missing. initView wires the list and
 * the confirm button and fires a single refresh request, and the response checks the row whose id
 * matches the earlier choice. Tapping a row clears every other check and stores that row in
 * mCheckerListMO, which confirm puts into the result intent.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.content.Intent;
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
import com.lornelio.malt.api.model.CheckerListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.ui.attendance.adapter.SelectReviewAdapter;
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

public class YASelectReviewerActivity extends BaseEnjoyActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    protected static final String TAG = YASelectReviewerActivity.class.getSimpleName();
    private Context mContext;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectReviewAdapter selectReviewAdapter;
    private TextView tvConfirm;
    private View blankView;
    private List<CheckerListMO> mList = new ArrayList<>();
    private View mFootView;
    private String schoolId;                 //幼儿园Id
    private long groupId;                   //班级Id
    /**
     * User id of the reviewer chosen earlier, read as a long. Zero or less means nothing was
     * chosen before.
     */
    private long selectId;
    /**
     * The row the user last tapped. It stays null until a tap, even when a row was checked from
     * selectId.
     */
    private CheckerListMO mCheckerListMO;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_review);

        mContext = this;
        schoolId = getIntent().getStringExtra("schoolId");
        // The field's own value, still 0 here, is the default when the extra is absent.
        selectId = getIntent().getLongExtra("MODEL_KEY", selectId);
        // finish() only schedules closing, so return here before initView and the request
        // run.
        if (TextUtils.isEmpty(schoolId)) {
            ToastUtils.showDeduped(this, "参数错误");
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivLogo = blankView.findViewById(R.id.iv_logo);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.not_baby);

        selectReviewAdapter = new SelectReviewAdapter(this, R.layout.item_select_review, mList);
        mRecyclerView.setAdapter(selectReviewAdapter);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Both gestures are off, so the list loads only through the call at the end of this
        // method.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        selectReviewAdapter.setOnItemClick(new SelectReviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single choice: every flag is cleared before the tapped row is set, and a full
                // rebind redraws the row that lost its check.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                mList.get(position).setCheck(true);
                mCheckerListMO = mList.get(position);
                selectReviewAdapter.notifyDataSetChanged();
            }
        });

        queryCheckerList(true);
    }

    /**
     * Sends only schoolId. When isRefresh is true, the adapter and its footers are cleared first;
     * when false, rows are appended to mList.
     */
    public void queryCheckerList(final boolean isRefresh) {

        Map<String, Object> rootMap = new ArrayMap<>();
        rootMap.put("schoolId", schoolId);

        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .queryCheckerList(RequestParams.toRequestBody(rootMap))
                .compose(RxSchedulers.<CommonResult<List<CheckerListMO>>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<CheckerListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<CheckerListMO>> result) {
                        // Runs before the status check, so the loading state also ends on failed
                        // responses.
                        onRefreshComplete();
                        if (isRefresh) {
                            selectReviewAdapter.clearData(false);
                            selectReviewAdapter.removeAllFooterView();
                        }
                        if (result != null && result.isSuccessCode()) {
                            if (isRefresh) {
                                if (result.model == null || result.model.size() == 0) {
                                    selectReviewAdapter.setEmptyView(blankView);
                                }
                            }
                            if (result.model != null && result.model.size() > 0) {
                                // Rows are compared by numeric userId. With selectId 12 and rows
                                // 5, 12 and 20, only the middle row starts checked; if several
                                // rows share that id, all of them are checked.
                                if (selectId > 0) {
                                    for (CheckerListMO bean : result.model) {
                                        if (bean.getUserId() == selectId) {
                                            bean.setCheck(true);
                                        }
                                    }
                                }
                                // The flag set above lives on these objects, so the adapter shows
                                // the earlier choice as checked.
                                mList.addAll(result.model);
                                selectReviewAdapter.setNewData(mList);
                            } else {
                                // An empty page gets the footer view, and refresh is disabled.
                                selectReviewAdapter.notifyDataSetChanged();
                                selectReviewAdapter.removeAllFooterView();
                                selectReviewAdapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableRefresh(false);
                            }

                        } else {
                            // Shows the server's message first, otherwise a fixed text.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a refresh clears the loading state on error; the message is shown
                        // either way.
                        if (isRefresh) {
                            onRefreshComplete();
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_select_review);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Without a tapped row, a toast asks for a choice and the screen stays open. A row
                // that is only checked from selectId does not count.
                if(mCheckerListMO == null){
                    ToastUtils.showDeduped(mContext, "请选择审核人");
                } else {
                    Intent intent = new Intent();
                    // The whole row object goes back to the caller under "check_reviewer_key".
                    intent.putExtra("check_reviewer_key", mCheckerListMO);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryCheckerList(true);
    }


    /**
     * Hides the loading indicator and ends both the refresh and the load-more state on the layout.
     */
    private void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        queryCheckerList(false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
