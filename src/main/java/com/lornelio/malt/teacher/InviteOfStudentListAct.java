/*
 * Lists the students of one class so a teacher can invite a particular baby's parents, or invite
 * babies to the class in general. The GradeMO arrives under grade_key from InviteOfGradeListAct.
 * reLoadData posts its id with finish=false to the grade-babies endpoint and fills the adapter
 * directly from the response. Row taps, onAddData and the tv_add button each open the invitation
 * screen with their own inviteType and sourceId. Those paths and reLoadData read mGrade.id, so
 * they depend on the grade extra being present.
 */
package com.lornelio.malt.teacher;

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
import com.lornelio.malt.api.model.StudentMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.vm.InviteOfStudentViewModel;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请宝宝列表选择
 */
public class InviteOfStudentListAct extends BasePublishStep1Act<InviteOfStudentViewModel> implements View.OnClickListener, OnClickPresenter<InviteOfStudentViewModel> {
    private static final String             TAG   = "InviteOfStudentListAct";
    /**
     * Read from the extras in onInitData; onUpdateUI closes the screen when it is null or has a
     * non-positive id.
     */
    private GradeMO           mGrade;
    /**
     * Reset to empty in onInitData and never filled by reLoadData, which writes straight into the
     * adapter.
     */
    private List<StudentMO> mDataList = new ArrayList<>();

    @Override
    public void onInitData() {
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        this.mDataList = new ArrayList<>();
        mRefreshLayout.setEnableNestedScroll(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        // tv_add has its own listener instead of going through the activity's click handling.
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitationBaby();
            }
        });
    }

    /**
     * Sends the same extras as onAddData but starts the screen without waiting for a result. It
     * also updates the red-dot state under the key "BABY_ATTENTION_GRADE".
     */
    private void invitationBaby() {
        Bundle bundle = new Bundle();
        bundle.putInt("inviteType", 2);
        bundle.putSerializable("gradeId", mGrade.id);
        bundle.putSerializable("source", "OUTCHAINSOURCE");
        bundle.putSerializable("sourceId", "OUTCHAINSOURCE_BABYATTENTIONGRADE_GRADEMANAGE");
        RouteUtils.startActivity(this, YAInvitationTeacherActivity.class, bundle);
        // The red-dot change is applied locally and then reported. Both calls use the grade id as
        // text, so id 42 is passed as "42".
        RedDotManager.onRedDotChanged("BABY_ATTENTION_GRADE", String.valueOf(mGrade.id));
        RedDotManager.reportRedDot("BABY_ATTENTION_GRADE", "", String.valueOf(mGrade.id));
    }

    @Override
    public void onAddData() {
        Bundle bundle = new Bundle();
        bundle.putInt("inviteType", 2);
        bundle.putSerializable("gradeId", mGrade.id);
        bundle.putSerializable("source", "OUTCHAINSOURCE");
        bundle.putSerializable("sourceId", "OUTCHAINSOURCE_BABYATTENTIONGRADE_GRADEMANAGE");
        // Unlike invitationBaby, this entry starts the invitation screen with request code 600 and
        // touches no red dot.
        RouteUtils.startActivityForResult(this, YAInvitationTeacherActivity.class, bundle, 600);
    }

    @Override
    public void onUpdateUI() {
        // mDataList is empty here, so this pass shows the prompt with no rows. The rows come later
        // from reLoadData.
        mTvActionTips.setText(R.string.choose_grade_for_invite_parent_baby);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.clear();
        for (StudentMO student : mDataList) {
            mAdapter.add(new InviteOfStudentViewModel(student), false);
        }
        mAdapter.notifyDataSetChanged();
        // 不存在班级 则退出页面
        if (mGrade == null || mGrade.id <= 0) {
            finish();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showLoading(QueryLimits.MAX_COUNT);
    }


    @Override
    public void onClick(View view, InviteOfStudentViewModel viewModel) {
        // 点击打开邀请宝宝页面
        Bundle bundle = new Bundle();
        // The row entry differs from the other invitation entries in three ways: it uses
        // inviteType 7, adds the tapped student's id as babyId, and sends its own sourceId.
        bundle.putInt("inviteType", 7);
        bundle.putSerializable("babyId", viewModel.student.id);
        bundle.putSerializable("gradeId", mGrade.id);
        bundle.putSerializable("source", "OUTCHAINSOURCE");
        bundle.putSerializable("sourceId", "OUTCHAINSOURCE_ATTENTIONBABYGRADE_TEACHER");
        RouteUtils.startActivityForResult(this, YAInvitationTeacherActivity.class, bundle, 600);
    }

    @Override
    public void reLoadData() {
        Map<String, Object> params = new ArrayMap<>();
        // mGrade.id is read without a null check, so this request needs the grade extra to have
        // been present.
        params.put("gradeId", mGrade.id);
        params.put("finish", false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getGradeBabies(RequestParams.toRequestBody(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<StudentMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<StudentMO>> response) {
                        // On a success code, the rows are rebuilt from the model, and a null model
                        // just empties them. On an error code, the old rows stay and a toast is
                        // shown. notifyDataSetChanged and onRefreshComplete run on every onSuccess
                        // path.
                        if (response != null && response.isSuccessCode()) {
                            if (response.model != null) {
                                mAdapter.clear();
                                for (StudentMO student : response.model) {
                                    mAdapter.add(new InviteOfStudentViewModel(student), false);
                                }
                            } else {
                                mAdapter.clear();
                            }
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(InviteOfStudentListAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(InviteOfStudentListAct.this, "获取内容失败，请重试~");
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures leave the rows as they were and only end the refresh.
                        ToastUtils.showDeduped(InviteOfStudentListAct.this, e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when a result with request code 1699 comes back as RESULT_OK.
        if (requestCode == 1699 && resultCode == RESULT_OK) {
            reLoadData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_baby;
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
