/*
 * Second step of the leave flow. It takes the child chosen on the previous screen from the
 * "MODEL_KEY" extra, lists the classes returned for that child, and forwards both the child and
 * the tapped class to LeaveApplyAct4C. onInitData reads and checks the child. reLoadData posts the
 * child's babyId and, on a non-empty success, stores the classes and calls onUpdateUI to rebuild
 * the adapter. mBaby is shared by the request and the click handler, and reLoadData sends nothing
 * while it is null. Refresh completion, toasts and the network-error tip follow the same rules as
 * in LeaveBabyListAct.
 */
package com.lornelio.malt.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveBabyMo;
import com.lornelio.malt.api.model.LeaveGradeMo;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectLeaveGradeViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择需要请假的班级
 */
public class LeaveGradeListAct extends BasePublishStep1Act<SelectLeaveGradeViewModel> implements OnClickPresenter<SelectLeaveGradeViewModel> {

    private static final String TAG = "LeaveGradeListAct";

    /**
     * Starts as an empty list so the size check in onUpdateUI works before the first response.
     * onSuccess can replace it with null, which both callbacks test for.
     */
    private List<LeaveGradeMo> mDataList = new ArrayList<>();
    //选择的学生
    private LeaveBabyMo mBaby;
    private String mTitle;

    @Override
    public void onInitData() {
        // A missing extra leaves mBaby null, which shows a parameter-error toast and closes the
        // screen. reLoadData repeats the null check before building its request.
        mBaby = (LeaveBabyMo) getIntent().getSerializableExtra("MODEL_KEY");
        if (mBaby == null) {
            ToastUtils.showDeduped(this, "参数错误");
            finish();
        }
    }

    @Override
    public void onUpdateUI() {
        // Read again on every call, so a non-empty "TITLE" extra always has the last word on the
        // tips text.
        mTitle = getIntent().getStringExtra("TITLE");

        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));

        // Unlike the child list, an empty list sets no fallback message here, so the tips keep
        // whatever text they already held.
        if (mDataList.size() > 0) {
            mTvActionTips.setText("向哪个班级提交请假？");
            mRecyclerView.setVisibility(View.VISIBLE);

            // Clearing first means the call from onSuccess replaces the rows rather than adding a
            // second copy of them. The adapter is notified once, after all rows are added.
            mAdapter.clear();

            for (LeaveGradeMo model : mDataList) {
                mAdapter.add(new SelectLeaveGradeViewModel(model), false);
            }
            mAdapter.notifyDataSetChanged();
        }

        if(!TextUtils.isEmpty(mTitle)){
            mTvActionTips.setText(mTitle);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view, SelectLeaveGradeViewModel model) {
        Bundle bundle = new Bundle();
        // Both extras travel under "baby_key" and "grade_key". The child is the one received in
        // onInitData, not a value taken from the tapped row.
        bundle.putSerializable("baby_key", mBaby);
        bundle.putSerializable("grade_key", model.leaveGrade);
        RouteUtils.startActivity(context, LeaveApplyAct4C.class, bundle);
    }

    @Override
    public void reLoadData() {
        if(mBaby==null){
            return;
        }

        // The body carries a single "babyId" field from the selected child, and RequestParams
        // converts it into the request body.
        Map<String,Object> bodyParams = new ArrayMap<>();
        bodyParams.put("babyId",mBaby.babyId);

        // Loading is shown on every reload, and each callback hides it again, so the spinner ends
        // whichever way the request finishes.
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).queryGradeBabyLeaveList(RequestParams.toRequestBody(bodyParams))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LeaveGradeMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LeaveGradeMo>> result) {
                        disLoading();
                        // A null result and a non-success code are treated alike. A toast shows
                        // the server message when present, and otherwise the generic retry text.
                        if (result != null && result.isSuccessCode()) {
                            mDataList = result.model;
                            // A null or empty class list hides the rows and clears the adapter
                            // without calling onUpdateUI.
                            if (mDataList == null || mDataList.size() == 0) {
                                /* 显示空视图*/
                                mRecyclerView.setVisibility(View.GONE);
                                mAdapter.clear();
                            } else {
                                onUpdateUI();
                            }
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The network-error tip appears only while no classes have loaded, so a
                        // failed refresh keeps an existing list and its prompt.
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(com.lornelio.malt.R.string.network_error_tips);
                        }
                        disLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 700 with RESULT_OK triggers a new query. Anything else is passed
        // through the superclass alone.
        if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            reLoadData();
        }
    }


    @Override
    public void onFinishAct() {
        this.finish();
        // The fast fade pair applies when closing through this method, while onBackPressed uses
        // slide_no_change with a fade out.
        overridePendingTransition(com.lornelio.malt.R.anim.fast_fade_in, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

}
