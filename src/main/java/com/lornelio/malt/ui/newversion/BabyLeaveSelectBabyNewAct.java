/*
 * Lets a parent choose which child to file a leave request for, in the school and grade given by
 * the launch URI. reLoadData posts schoolId and gradeId as a request body. A successful reply
 * carries both the children and the grade info, and the grade info is kept for every later
 * navigation. toLeaveApplyAct is the single exit point. It opens the leave record list when the
 * grade's finish flag is set, and otherwise opens the leave application screen. With one child it
 * jumps there straight away and closes the picker. With several children it shows the list, and a
 * tap navigates while the picker stays open.
 */
package com.lornelio.malt.ui.newversion;

import android.content.Intent;
import android.net.Uri;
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
import com.lornelio.malt.api.model.LeaveNewMo;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.leave.LeaveRecordListAct;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.leave.LeaveApplyAct4C;
import com.lornelio.malt.ui.vm.SelectLeaveBabyViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BabyLeaveSelectBabyNewAct extends BasePublishStep1Act<SelectLeaveBabyViewModel> implements
        OnClickPresenter<SelectLeaveBabyViewModel> {

    /**
     * Initially empty rather than null, so loadError can check its size before the first response.
     * It is replaced by the response's baby list.
     */
    private List<LeaveBabyMo> mDataList = new ArrayList<>();
    /**
     * schoolId and gradeId are null when the intent has no data URI or the matching query
     * parameter is absent.
     */
    private String schoolId;
    private String gradeId;

    /**
     * Null until a successful load. Every tap passes it to toLeaveApplyAct, where a null value
     * leads to the application screen.
     */
    private LeaveGradeMo gradeInfo;

    @Override
    public void onInitData() {
        onInitScheme();
        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));
        showLoading();
    }

    private void onInitScheme() {
        Intent data = getIntent();
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                schoolId = uri.getQueryParameter("schoolId");
                gradeId = uri.getQueryParameter("gradeId");
            }

        }
    }

    @Override
    public void onUpdateUI() {
        mTvActionTips.setText("想为哪个孩子请假？");
        mRecyclerView.setVisibility(View.VISIBLE);

        // Cleared before re-adding so a refresh does not duplicate rows. Items are added without
        // notifying, then one notifyDataSetChanged redraws the list.
        mAdapter.clear();

        for (LeaveBabyMo babyMO : mDataList) {
            mAdapter.add(new SelectLeaveBabyViewModel(babyMO), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View widget, SelectLeaveBabyViewModel data) {
        // Passes false so the picker stays in place and the user can come back and pick another
        // child.
        toLeaveApplyAct(data.leaveBaby, gradeInfo, false);
    }

    @Override
    public void onAddData() {
    }

    /**
     * Both targets get the same two extras, "baby_key" and "grade_key". Only the grade's finish
     * flag decides between the record list and the application form. A null gradeMO always goes to
     * the application form. When isFinishCurrent is true, finish runs after startActivity so the
     * new screen is launched before this one closes.
     */
    private void toLeaveApplyAct(LeaveBabyMo babyMO, LeaveGradeMo gradeMO, boolean isFinishCurrent) {
        if (gradeMO != null && gradeMO.finish) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("baby_key", babyMO);
            bundle.putSerializable("grade_key", gradeMO);
            RouteUtils.startActivity(this, LeaveRecordListAct.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("baby_key", babyMO);
            bundle.putSerializable("grade_key", gradeMO);
            RouteUtils.startActivity(context,
                    LeaveApplyAct4C.class, bundle);
        }
        if (isFinishCurrent) {
            finish();
        }
    }

    @Override
    public void reLoadData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", schoolId);
        params.put("gradeId", gradeId);
        onLifecycle(RetrofitClient.getInstance()
                .create(AttendanceLeaveApi.class)
                .queryBabyLeaveListV2(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LeaveNewMo>>() {
            @Override
            public void onSuccess(CommonResult<LeaveNewMo> response) {
                loadSuccess(response);
            }

            @Override
            public void onFailure(Throwable t) {
                loadError();
            }
        }));
    }

    private void loadSuccess(CommonResult<LeaveNewMo> response) {
        disLoading();
        // The response counts as usable only if the model, its baby list and its grade info are
        // all present. A reply without grade info is handled like a failure and shows a toast.
        if (response != null && response.isSuccessCode() && response.model != null && response.model.getBabyList() != null && response.model.getGradeInfo() != null) {
            gradeInfo = response.model.getGradeInfo();
            mDataList = response.model.getBabyList();
            if (null != mDataList && mDataList.size() != 0) {
                // Two or more children show the list. A single child is routed directly with
                // isFinishCurrent true, so the picker closes.
                if (mDataList.size() > 1) {
                    onUpdateUI();
                } else {
                    toLeaveApplyAct(response.model.getBabyList().get(0), response.model.getGradeInfo(), true);
                }
            } else {
                // An empty baby list hides the recycler and shows the no-children prompt instead
                // of a list.
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.clear();
                mTvActionTips.setText("当前没有可选择的宝宝哦~");
            }
            // Reached in every success branch, including the single-child one that has already
            // called finish.
            mRefreshLayout.finishRefresh(true);
        } else {
            // The server's msgInfo is shown when present, and a generic retry text otherwise.
            if (response != null && !TextUtils.isEmpty(response.msgInfo))
                ToastUtils.showDeduped(context, response.msgInfo);
            else
                ToastUtils.showDeduped(context, "失败，请重试~");
            mRefreshLayout.finishRefresh(false);
        }
    }

    private void loadError() {
        // The tip text switches to the network-error prompt only if no children were loaded
        // before, so an existing list survives a failed refresh.
        if (mDataList == null || mDataList.size() <= 0) {
            mTvActionTips.setText(com.lornelio.malt.R.string.network_error_tips);
        }
        disLoading();
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onFinishAct() {
        finish();
        overridePendingTransition(com.lornelio.malt.R.anim.fast_fade_in, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public String getPageName() {
        return "BaseEnjoyActivity";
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
