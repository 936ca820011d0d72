/*
 * Lets a teacher choose a class into which parents will be invited. mDataList is seeded from
 * SchoolCache. reLoadData then fetches unfinished grades from the institution endpoint, scoped to
 * the schoolId in the launching URI's query when one was parsed, and unscoped otherwise. A
 * successful, non-empty school list is written back to SchoolCache and GradeDao, and onUpdateUI2
 * redraws the rows. Tapping a row opens InviteOfStudentListAct for that grade with request code
 * 1699, and a RESULT_OK return triggers another reLoadData.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.net.Uri;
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
import com.lornelio.malt.api.model.InstitutionAndSchoolData;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.db.dao.GradeDao;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.InviteOfGradeViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请班级选择
 */
public class InviteOfGradeListAct extends BasePublishStep1Act<InviteOfGradeViewModel> implements View.OnClickListener, OnClickPresenter<InviteOfGradeViewModel> {
    private static final String             TAG   = "SchoolListAct";
    /**
     * Replaced wholesale by each successful load rather than edited in place; before that it holds
     * the cached valid grades.
     */
    private              List<GradeMO>      mDataList = new ArrayList<>();
    /**
     * Zero means no school filter. It is set only by onInitScheme when the URI query parses as a
     * number.
     */
    private              long               schoolId;

    @Override
    public void onInitData() {
        // schoolId has to be parsed before reLoadData runs, or the unscoped request is sent.
        onInitScheme();
        // Seeding from the cache means a later network failure, with cached grades present, keeps
        // the current prompt instead of switching to the network error tip.
        this.mDataList = SchoolCache.getValidGrades();
    }

    @Override
    public void onAddData() {

    }

    @Override
    public void onUpdateUI() {
        showLoading();
    }

    public void onUpdateUI2() {
        // For example, two grades give the parent-invite prompt and two rows, while zero grades
        // hide the list and show the zero-grade tip.
        if (mDataList.size() > 0) {
            mTvActionTips.setText(R.string.choose_grade_for_invite_parent);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            for (GradeMO grade : mDataList) {
                mAdapter.add(new InviteOfGradeViewModel(grade), false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mTvActionTips.setText(R.string.choose_grade_for_invite_0_grade_tips);
            mRecyclerView.setVisibility(View.GONE);
            mAdapter.clear();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showLoading(QueryLimits.MAX_COUNT);
    }


    @Override
    public void onClick(View view, InviteOfGradeViewModel viewModel) {
        // 点击打开邀请宝宝页面
        Bundle bundle = new Bundle();
        // The grade travels as a Serializable under grade_key, the same key InviteOfStudentListAct
        // reads back in its onInitData.
        bundle.putSerializable("grade_key", viewModel.grade);
        // 1699 is the code onActivityResult matches before it reloads the list.
        RouteUtils.startActivityForResult(this, InviteOfStudentListAct.class, bundle, 1699);
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri intentUri = intent.getData();
            if (intentUri != null) {
                // A URI such as "...?schoolId=15" yields 15.
                String schoolIdStr = intentUri.getQueryParameter("schoolId");
                try {
                    // Long.valueOf throws on a missing or non-numeric value. The exception is
                    // swallowed, so schoolId stays 0 and the unscoped request is used.
                    schoolId = Long.valueOf(schoolIdStr);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void reLoadData() {
        // A non-zero schoolId sends the school-scoped request instead. The return ensures only one
        // of the two requests is made.
        if (schoolId != 0) {
            loadSchoolData();
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        // gradeFinish=false is sent with the request, and no school filter is added on this path.
        params.put("gradeFinish", false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getInstitutionSchoolGrades(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<InstitutionAndSchoolData>>() {
                    @Override
                    public void onSuccess(CommonResult<InstitutionAndSchoolData> response) {
                        dismissLoading();
                        if (response != null && response.isSuccessCode()) {
                            // The cache and the database are overwritten only when the school list
                            // is non-empty, so an empty response leaves the stored grades as they
                            // were even though the screen empties.
                            if (response.model != null && response.model.schoolList != null && response.model.schoolList.size() > 0) {
                                SchoolCache.setGrades(SchoolCache.getGradesFromSchools(response.model.schoolList));
                                GradeDao.replaceGrades(SchoolCache.getGradesFromSchools(response.model.schoolList));
                            }
                            // A null model gives an empty list, which onUpdateUI2 renders as the
                            // zero-grade state.
                            mDataList = response.model != null ? SchoolCache.getGradesFromSchools(response.model.schoolList) : new ArrayList<GradeMO>();
                            mAdapter.clear();
                            onUpdateUI2();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(InviteOfGradeListAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(InviteOfGradeListAct.this, "失败，请重试~");
                            }
                            // On an error code, the current rows remain and only the refresh is
                            // marked as failed.
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure, the tip switches to the network error text only when there
                        // is nothing to show. Otherwise the existing rows stay visible and no
                        // toast is shown.
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(R.string.network_error_tips);
                        }
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    private void loadSchoolData() {
        Map<String, Object> params = new ArrayMap<>();
        // The request is the same as reLoadData's with a schoolId added. On success, the cache and
        // GradeDao are replaced with just this school's grades.
        params.put("schoolId", schoolId);
        params.put("gradeFinish", false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getInstitutionSchoolGrades(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<InstitutionAndSchoolData>>() {
                    @Override
                    public void onSuccess(CommonResult<InstitutionAndSchoolData> response) {
                        dismissLoading();
                        if (response != null && response.isSuccessCode()) {
                            if (response.model != null && response.model.schoolList != null && response.model.schoolList.size() > 0) {
                                SchoolCache.setGrades(SchoolCache.getGradesFromSchools(response.model.schoolList));
                                GradeDao.replaceGrades(SchoolCache.getGradesFromSchools(response.model.schoolList));
                            }
                            mDataList = response.model != null ? SchoolCache.getGradesFromSchools(response.model.schoolList) : new ArrayList<GradeMO>();
                            mAdapter.clear();
                            onUpdateUI2();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(InviteOfGradeListAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(InviteOfGradeListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(R.string.network_error_tips);
                        }
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the 1699 request reloads the list; a cancel keeps the rows
        // as they are.
        if (requestCode == 1699 && resultCode == RESULT_OK) {
            reLoadData();
        }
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
