/*
 * Lets the user pick which teachers of a class to include, then returns the choice to the calling
 * screen as an activity result. onInit reads the "gradeId" extra and builds the list in initView.
 * queryGradeTeacherList then fetches that class's teachers and marks every one as checked, so all
 * start selected. Tapping a row flips its isCheck flag. The submit button gathers the checked
 * teachers, refuses an empty selection with a toast, and otherwise returns them under
 * "grade_teacher_list_key" with RESULT_OK. Toolbar and empty-selection texts switch on
 * AppSdk.isMalt4C between notify-teacher and reviewer wording.
 */
package com.lornelio.malt.ui.leave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveGradeTeacherMo;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.leave.adapter.LeaveGradeTeacherAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 请假添加通知老师列表
 */
public class LeaveGradeTeacherListAct extends BaseEnjoyListActivity {

    /**
     * Holds this activity, and serves as the context for the layout manager, the adapter and every
     * toast.
     */
    private Context mContext;
    private String mkeyId;
    /**
     * Read by the adapter, the row-click handler and the submit handler. It is filled in place
     * with clear and addAll and never reassigned, and the adapter is constructed from this same
     * object in initView.
     */
    private ArrayList<LeaveGradeTeacherMo> mList = new ArrayList<>();
    private LeaveGradeTeacherAdapter mAdapter;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_leave_grade_teacher_list);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mContext = this;
        mkeyId = getIntent().getStringExtra("gradeId");
        // An empty or missing gradeId shows a parameter-error toast and closes the screen.
        if (TextUtils.isEmpty(mkeyId)) {
            ToastUtils.showDeduped(this, "参数错误");
            finish();
        }
        initView();
    }

    @Override
    public String getToolbarTitle() {
        // The same isMalt4C switch picks the empty-selection toast in the submit handler, so the
        // title and that message always use matching wording.
        if (AppSdk.isMalt4C()) {
            return "选择通知老师";
        } else {
            return "选择审核人";
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Both hooks do nothing: pull-to-refresh and load-more are disabled in initView, and the list
     * is fetched once through queryGradeTeacherList.
     */
    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    private void initView() {
        // Refresh and load-more are both turned off, so neither reLoadData nor loadMoreData is
        // reached through the refresh layout.
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        //禁止刷新
        mRefreshLayout.setEnableRefresh(false);
        //禁止加载
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LeaveGradeTeacherAdapter(mContext, R.layout.rv_iv_grade_teacher, mList);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Flips the tapped teacher's flag and redraws every row. For example, a row that
                // starts checked becomes unchecked on the first tap and checked again on the
                // second.
                if (mList.get(position).isCheck) {
                    mList.get(position).isCheck = false;
                } else {
                    mList.get(position).isCheck = true;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The query starts after the adapter is attached, so the success callback's
        // notifyDataSetChanged has a view to update.
        queryGradeTeacherList();

        //提交
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<LeaveGradeTeacherMo> list = new ArrayList<>();
                // Collects checked teachers in list order. For example, with three teachers and
                // only the middle one unchecked, the result holds the first and third.
                for (int i = 0; i < mList.size(); i++) {
                    LeaveGradeTeacherMo model = mList.get(i);
                    if (model.isCheck) {
                        list.add(model);
                    }
                }
                if (list.size() == 0) {
                    if (AppSdk.isMalt4C()) {
                        ToastUtils.showDeduped(mContext, "请选择通知老师");
                    } else {
                        ToastUtils.showDeduped(mContext, "请选择审核人");
                    }
                    return;
                }
                // setResult comes before finish so the caller receives RESULT_OK together with the
                // selected list.
                Intent data = new Intent();
                data.putExtra("grade_teacher_list_key", list);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    private void queryGradeTeacherList() {
        showLoading();
        HashMap<String, Object> bodyParams = new HashMap<>();
        // The body holds one "gradeId" field, taken from the extra read in onInit.
        bodyParams.put("gradeId", mkeyId);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).queryGradeTeacherList(RequestParams.toRequestBody(bodyParams))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LeaveGradeTeacherMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LeaveGradeTeacherMo>> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode()) {
                            // A non-success code, or a success with a null or empty list, only
                            // hides the loading view. The current rows stay unchanged and no toast
                            // appears.
                            if (result.model != null && result.model.size() > 0) {
                                mList.clear();
                                mList.addAll(result.model);
                                // Every fetched teacher starts checked, so submitting without any
                                // taps returns the whole list.
                                for (int i = 0; i < mList.size(); i++) {
                                    mList.get(i).isCheck = true;
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // A failed request hides the loading view and shows a toast, and the
                    // list keeps whatever it held.
                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, "加载失败");
                    }
                }));
    }
}
