/*
 * Lists the grades of one school for a transfer and returns the tapped grade to the caller as the
 * "grade_key" extra with RESULT_OK, then closes. The school id is read from the "schoolId" extra
 * in onInitData and is sent as the request body of getTransferSchoolGrades in reLoadData. A
 * successful response replaces mDataList, and onUpdateUI rebuilds the adapter or shows the empty
 * tips. onAddData opens YACreateSchoolActivity with request code 1699, and a RESULT_OK for that
 * code fetches the grades again.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectGradeViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转班时，选择班级。
 */
public class TransferGradeOfBabyListAct extends BasePublishStep1Act<SelectGradeViewModel> implements
        View.OnClickListener, OnClickPresenter<SelectGradeViewModel> {

    private static final String TAG = "TransferGradeOfBabyListAct";
    private List<GradeMO> mDataList = new ArrayList<>();
    /**
     * Boxed so it can go into the request map as an object; its value is sent unchanged on every
     * fetch.
     */
    private Long mSchoolId;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_data;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onInitData() {
        // Read once here and reused by every reLoadData call, including the refetch after a school
        // is created.
        mSchoolId = getExtraValue(Long.class, "schoolId");
    }

    @Override
    public void onUpdateUI() {
        // mDataList is not null here: it starts as an empty list and onSuccess substitutes an
        // empty list for a null model. Example: three grades give three rows and one notify; zero
        // grades show the empty tips, hide the list and clear the adapter.
        if (mDataList.size() > 0) {
            mTvActionTips.setText(R.string.choose_grade_for_transfer);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            for (GradeMO grade : mDataList) {
                mAdapter.add(new SelectGradeViewModel(grade), false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mTvActionTips.setText(R.string.choose_grade_for_transfer_tips);
            mRecyclerView.setVisibility(View.GONE);
            mAdapter.clear();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The loading indicator shown here is dismissed by both fetch callbacks.
        showLoading(QueryLimits.MAX_COUNT);
    }

    @Override
    public void onClick(View v, SelectGradeViewModel viewModel) {
        // The grade is put into the result without a null check, so whatever the view model holds
        // is returned.
        Intent data = new Intent();
        data.putExtra("grade_key", viewModel.grade);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void reLoadData() {
        // The map is turned into the request body by RequestParams.toRequestBody, so "schoolId" is
        // the only field sent.
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", mSchoolId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getTransferSchoolGrades(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeMO>> response) {
                        dismissLoading();
                        if (response != null && response.isSuccessCode()) {
                            // mDataList ends as the server list, or a fresh empty list when model
                            // is null; the check below assigns the same list again only when it is
                            // non-empty.
                            mDataList = (response.model != null) ? response.model : new ArrayList<>();
                            mAdapter.clear();
                            if (mDataList != null && mDataList.size() > 0) {
                                mDataList = response.model;
                            }
                            // Rebuilds the rows from the new mDataList, so the adapter shows the
                            // empty tips when the school has no grades.
                            onUpdateUI();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // On a failed result code the previous grades stay; the toast prefers
                            // the server's msgInfo over the generic retry text.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(TransferGradeOfBabyListAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(TransferGradeOfBabyListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors show the exception's localized message; loading and refresh are
                        // both ended so the screen does not stay busy.
                        ToastUtils.showDeduped(TransferGradeOfBabyListAct.this, e.getLocalizedMessage());
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {
        Bundle bundle = new Bundle();
        // These source extras are passed unchanged to the school-creation screen; request code
        // 1699 must match onActivityResult.
        bundle.putString("source", "SCHOOLADD");
        bundle.putString("sourceId", "SCHOOLADD_APP");
        RouteUtils.startActivityForResult(this, YACreateSchoolActivity.class, bundle, 1699);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the creation screen refetches the grades for the same mSchoolId.
        if (requestCode == 1699) {
            if (resultCode == Activity.RESULT_OK) {
                reLoadData();
            }
        }
    }
}
