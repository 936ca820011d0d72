/*
 * Shows the active grades so the user can pick one and then choose a teacher to invite into it.
 * The list first comes from SchoolCache. reLoadData later fetches grades from the server, either
 * for the one school named by the launch URI's schoolId or, if none was parsed, with no school
 * filter. It writes the results to SchoolCache and GradeDao and rebuilds the inherited adapter
 * through onUpdateUI. Tapping a grade opens teacher selection, and a successful return from school
 * creation triggers a new load.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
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
import com.lornelio.malt.ui.baby.YAChooseTeacherActivity;
import com.lornelio.malt.ui.vm.InviteOfGradeViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteTeacherOfGradeListAct extends BasePublishStep1Act<InviteOfGradeViewModel> implements View.OnClickListener, OnClickPresenter<InviteOfGradeViewModel> {
    /**
     * Returned by getPageName as this screen's page name.
     */
    private static final String TAG = "SchoolListAct";

    /**
     * Stays 0 unless the launch URI carries a parseable schoolId; 0 makes reLoadData request
     * grades without a school filter.
     */
    private long schoolId;

    /**
     * Grades currently listed; each successful load replaces it, and onUpdateUI reads it to fill
     * the adapter.
     */
    private List<GradeMO> mDataList = new ArrayList<>();

    @Override
    public void onInitData() {
        // Runs before anything else so schoolId is known before any reload decides which request
        // to send.
        onInitScheme();
        // 加载源数据
        mDataList = SchoolCache.getActiveGrades();

        mTvActionTips.setText(R.string.choose_grade_for_invite_teacher);
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A missing parameter gives null, which Long.valueOf rejects. For example,
                // "?schoolId=42" yields 42, while a missing or "abc" value is swallowed and leaves
                // schoolId at 0.
                String scId = uri.getQueryParameter("schoolId");
                try {
                    schoolId = Long.valueOf(scId);
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_data;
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

    @Override
    public void onUpdateUI() {
        // 加载源数据
        if (mDataList.size() > 0) {
            mTvActionTips.setText(R.string.choose_grade_for_invite_teacher);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            for (GradeMO grade : mDataList) {
                mAdapter.add(new InviteOfGradeViewModel(grade, true), false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // With no grades, the list is hidden and the tip explains there is no grade to choose.
            mTvActionTips.setText(R.string.choose_grade_for_add_teacher_0_grade_tips);
            mRecyclerView.setVisibility(View.GONE);
            mAdapter.clear();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The loading state starts once creation has finished; the load callbacks dismiss it.
        showLoading(QueryLimits.MAX_COUNT);
    }

    @Override
    public void onClick(View v, InviteOfGradeViewModel presenter) {
        // Every value is passed as a string, so ids are concatenated with "" (grade id 7 becomes
        // "7"). onActivityResult only reacts to request code 1699, so returning from this 600
        // request reloads nothing.
        Bundle bundle = new Bundle();
        bundle.putString("CHOOSE_TEACHER_TYPE", "CHOOSE_TEACHER_JOIN_GRADE");
        bundle.putString("gradeId", presenter.grade.id + "");
        bundle.putString("schoolId", presenter.grade.schoolId + "");
        bundle.putString("source", "OUTCHAINSOURCE");
        bundle.putString("sourceId", "OUTCHAINSOURCE_TEACHERATTENTIONGRADE_GRADEMANAGE");
        RouteUtils.startActivityForResult(this,
                YAChooseTeacherActivity.class,
                bundle,
                600);
    }

    @Override
    public void reLoadData() {
        // A known school gets its own request, and the return keeps the unfiltered request from
        // also running.
        if (schoolId != 0) {
            loadSchoolData();
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        // Asks only for grades that are not finished.
        params.put("gradeFinish", false);

        MaltApiService2 service = RetrofitClient.getInstance().create(MaltApiService2.class);
        onLifecycle(service.getInstitutionSchoolGrades(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<InstitutionAndSchoolData>>() {
                    @Override
                    public void onSuccess(CommonResult<InstitutionAndSchoolData> result) {
                        // 关闭加载状态
                        dismissLoading();
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && result.model.schoolList != null && result.model.schoolList.size() > 0) {
                                // The cache and database are replaced only when schools came back,
                                // so an empty response leaves stored grades untouched even though
                                // the screen then shows none.
                                SchoolCache.setGrades(SchoolCache.getGradesFromSchools(result.model.schoolList));
                                GradeDao.replaceGrades(SchoolCache.getGradesFromSchools(result.model.schoolList));
                            }
                            // A null model gives an empty list, which onUpdateUI turns into the
                            // no-grade tip.
                            mDataList = result.model != null ? SchoolCache.getGradesFromSchools(result.model.schoolList) : new ArrayList<GradeMO>();

                            mAdapter.clear();

                            onUpdateUI();

                            // Ends the pull-to-refresh animation as a success; the failure paths
                            // pass false instead.
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // 失败
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(InviteTeacherOfGradeListAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(InviteTeacherOfGradeListAct.this, "失败，请重试~");
                            }

                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The network error tip replaces the prompt only when nothing is listed,
                        // so grades already shown stay visible after a failed refresh.
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(R.string.network_error_tips);
                        }

                        dismissLoading();

                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    /**
     * Sends the same request as reLoadData but adds the schoolId, and handles success and failure
     * the same way.
     */
    private void loadSchoolData() {
        Map<String, Object> params = new ArrayMap<>();
        // Limits the response to the school taken from the launch URI.
        params.put("schoolId", schoolId);
        params.put("gradeFinish", false);

        MaltApiService2 service = RetrofitClient.getInstance().create(MaltApiService2.class);
        onLifecycle(service.getInstitutionSchoolGrades(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<InstitutionAndSchoolData>>() {
                    @Override
                    public void onSuccess(CommonResult<InstitutionAndSchoolData> result) {
                        // 关闭加载状态
                        dismissLoading();
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && result.model.schoolList !=null && result.model.schoolList.size() > 0) {
                                SchoolCache.setGrades(SchoolCache.getGradesFromSchools(result.model.schoolList));
                                GradeDao.replaceGrades(SchoolCache.getGradesFromSchools(result.model.schoolList));
                            }
                            mDataList = result.model != null ? SchoolCache.getGradesFromSchools(result.model.schoolList) : new ArrayList<GradeMO>();

                            mAdapter.clear();

                            onUpdateUI();

                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // 失败
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(InviteTeacherOfGradeListAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(InviteTeacherOfGradeListAct.this, "失败，请重试~");
                            }

                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(R.string.network_error_tips);
                        }

                        dismissLoading();

                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "SCHOOLADD");
        bundle.putString("sourceId", "SCHOOLADD_APP");
        RouteUtils.startActivityForResult(this,
                YACreateSchoolActivity.class,
                bundle,
                1699);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from school creation reloads, so the new school's grades
        // appear; a cancelled return leaves the list as it is.
        if (requestCode == 1699) {
            if (resultCode == Activity.RESULT_OK) {
                reLoadData();
            }
        }
    }
}
