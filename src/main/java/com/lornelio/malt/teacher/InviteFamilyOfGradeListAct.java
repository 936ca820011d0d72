/*
 * Lets the user choose one of their own babies' classes in order to invite family into it.
 * reLoadData posts myBaby=true to the baby-grade endpoint, replaces mDataList with the result and
 * calls onUpdateUI2. That method either shows one row per entry or hides the list behind an
 * empty-state tip. Tapping a row opens the invitation screen with that row's baby and grade ids,
 * then calls onFinishAct. The loading indicator shown in onPostCreate is dismissed by either
 * request callback.
 */
package com.lornelio.malt.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MyBabyGradeMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.vm.InviteFamilyOfGradeViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请班级选择
 */
public class InviteFamilyOfGradeListAct extends BasePublishStep1Act<InviteFamilyOfGradeViewModel> implements View.OnClickListener, OnClickPresenter<InviteFamilyOfGradeViewModel> {
    private static final String             TAG   = "SchoolListAct";
    /**
     * Reset to empty in onInitData and otherwise changed only by the clear-and-refill in a
     * successful reLoadData.
     */
    private              List<MyBabyGradeMO> mDataList = new ArrayList<>();

    @Override
    public void onInitData() {
        // Starts empty, with the choose prompt set, until the first response arrives.
        this.mDataList = new ArrayList<>();
        mTvActionTips.setText(R.string.choose_grade_for_invite_family);
    }

    @Override
    public void onAddData() {

    }

    @Override
    public void onUpdateUI() {
      // Only switches on the full-screen transparent bar; the list itself is drawn by onUpdateUI2
      // after data arrives.
      ImmersionBar.with(this).fullScreen(true).transparentBar().init();
    }

    public void onUpdateUI2() {
        // For example, three grades give the choose prompt and three rows, while zero grades hide
        // the list and show the alternate tips string.
        if (mDataList.size() > 0) {
            mTvActionTips.setText(R.string.choose_grade_for_invite_family);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            for (MyBabyGradeMO grade : mDataList) {
                // Rows are added with false, and the adapter is refreshed once after the loop.
                mAdapter.add(new InviteFamilyOfGradeViewModel(grade), false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mTvActionTips.setText(R.string.choose_grade_for_invite_family_tips);
            mRecyclerView.setVisibility(View.GONE);
            // The adapter is cleared in the empty case too, so no rows from an earlier load
            // survive behind the hidden list.
            mAdapter.clear();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The indicator is dismissed only in reLoadData's callbacks.
        showLoading(QueryLimits.MAX_COUNT);
    }


    @Override
    public void onClick(View view, InviteFamilyOfGradeViewModel viewModel) {
        // The inviteType and source values are fixed; only babyId and gradeId, taken from the
        // tapped row's MyBabyGradeMO, vary per row.
        Bundle bundle = new Bundle();
        bundle.putInt("inviteType", 5);
        bundle.putString("source", "OUTCHAINSOURCE");
        bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
        bundle.putLong("babyId", viewModel.babyGrade.babyId);
        bundle.putLong("gradeId", viewModel.babyGrade.gradeId);
        RouteUtils.startActivity(this, YAInvitationTeacherActivity.class, bundle);
        onFinishAct();
    }

    @Override
    public void reLoadData() {
        Map<String, Object> params = new ArrayMap<>();
        // myBaby is the only filter sent with the request.
        params.put("myBaby", true);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getBabyGrades(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<MyBabyGradeMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<MyBabyGradeMO>> response) {
                        dismissLoading();
                        if (response != null && response.isSuccessCode()) {
                            // The list is cleared before addAll, so a reload replaces the rows
                            // instead of appending. A null model leaves the list empty, which
                            // gives the empty state.
                            mDataList.clear();
                            if (response.model != null)
                                mDataList.addAll(response.model);
                            onUpdateUI2();
                            // Success is reported to the refresh layout only after the UI has been
                            // rebuilt.
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // On an error code, the old list and rows stay as they were; only a
                            // toast is shown and the refresh ends as failed.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(InviteFamilyOfGradeListAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(InviteFamilyOfGradeListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network failures also leave the current rows untouched.
                        ToastUtils.showDeduped(InviteFamilyOfGradeListAct.this, e.getLocalizedMessage());
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_data;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
