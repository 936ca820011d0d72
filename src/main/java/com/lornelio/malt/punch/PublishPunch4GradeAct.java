/*
 * First step of publishing a punch: it fetches the schools and grades the user may publish to,
 * shows them in one list and forwards the chosen organization to PublishPunchAct. reLoadData asks
 * for the SCHOOL and GRADE groups, filters them by mSchoolId when that is set, and hands the kept
 * items to onUpdateData, which builds rows with schools first. When exactly one item is left, a
 * delayed jump picks it automatically and taps are ignored; otherwise onClick forwards the tapped
 * item. The punch template read in onInitData goes along with every choice, and the whole-school
 * flag goes along only with schools.
 */
package com.lornelio.malt.punch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.OrganizationGroupListDTO;
import com.lornelio.malt.api.model.OrganizationMO;
import com.lornelio.malt.api.model.PunchTemplateModel;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.ui.vm.SelectGradeOrSchoolViewModel;
import com.lornelio.malt.ui.vm.SelectGradeViewModel;
import com.lornelio.malt.ui.vm.SelectSchoolViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description   :打卡-发布到班级或学校
 */
@Route(path = "/app/punch/publish/b/step1")
public class PublishPunch4GradeAct extends BasePublishStep1Act<SelectGradeOrSchoolViewModel>
        implements View.OnClickListener, OnClickPresenter<SelectGradeOrSchoolViewModel> {

    private static final String TAG = "PublishPunch4GradeAct";
    /**
     * The template passed in by the caller; it may be null and is forwarded as is.
     */
    private PunchTemplateModel mPunchTemplateModel;
    /**
     * These two lists hold the filtered results of the last usable load; each such load clears and
     * refills them, and onUpdateData, onClick and the auto jump read them.
     */
    private List<GradeMO> gradeList = new ArrayList<>();
    private List<SchoolMO> schoolList = new ArrayList<>();
    /**
     * 是否全校打卡
     */
    protected boolean mSchoolAllGrade = false;

    @Override
    public void onInitData() {
        if (getIntent() != null) {
            mPunchTemplateModel = (PunchTemplateModel) getIntent().getSerializableExtra("punch_template_key");
            mSchoolAllGrade = getExtraValue(Boolean.class, "schoolAllGrade");
        }
    }

    @Override
    public void onAddData() {

    }

    @Override
    public void onUpdateUI() {

    }

    /**
     * Rebuilds the list from schoolList and then gradeList, so schools always appear above grades.
     */
    private void onUpdateData() {
        mAdapter.clear();
        // The prompt title is set first and replaced below when both lists are empty.
        mTvActionTips.setText(R.string.punch_grade_step_0_title);
        mRecyclerView.setVisibility(View.VISIBLE);
        for (SchoolMO schoolMO : schoolList) {
            SelectSchoolViewModel viewModel = new SelectSchoolViewModel(schoolMO);
            mAdapter.add(viewModel, false);
        }
        for (GradeMO gradeMO : gradeList) {
            SelectGradeViewModel viewModel = new SelectGradeViewModel(gradeMO);
            mAdapter.add(viewModel, false);
        }

        mAdapter.notifyDataSetChanged();
        // The auto jump fires only when there is exactly one item in total, for example 1 grade
        // and 0 schools; 1 grade and 1 school shows both so the user can choose.
        if ((gradeList.size() == 1 && schoolList.size() == 0) || (gradeList.size() == 0 && schoolList.size() == 1)) //只有一个直接跳转
        {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Grades are checked first, but the condition above ensures that only one of
                    // the two lists holds an item.
                    if (gradeList.size() == 1) {
                        onAutoGotoPunch(gradeList.get(0));
                    } else if (schoolList.size() == 1) {
                        onAutoGotoPunch(schoolList.get(0));
                    }
                }
            }, 300);
        }

        if (gradeList.size() == 0 && schoolList.size() == 0) {
            mTvActionTips.setText("没有可发布的班级或学校");
        }

    }

    /**
     * Forwards a single grade with no whole-school flag, adding the template only when it is
     * present, and closes this screen.
     */
    private void onAutoGotoPunch(GradeMO gradeMO) {
        dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putSerializable("organization_key", new OrganizationDTO(gradeMO));
        if (mPunchTemplateModel != null) {
            bundle.putSerializable("punch_template_key", mPunchTemplateModel);
        }
        RouteUtils.startActivity(this, PublishPunchAct.class, bundle);
        finish();
    }

    /**
     * The school version of the auto jump, which also carries the whole-school flag.
     */
    private void onAutoGotoPunch(SchoolMO schoolMO) {
        dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putSerializable("organization_key", new OrganizationDTO(schoolMO));
        bundle.putBoolean("schoolAllGrade", mSchoolAllGrade);
        if (mPunchTemplateModel != null) {
            bundle.putSerializable("punch_template_key", mPunchTemplateModel);
        }
        RouteUtils.startActivity(this, PublishPunchAct.class, bundle);
        finish();
    }

    @Override
    public void onClick(View view, SelectGradeOrSchoolViewModel viewModel) {
        // Taps are ignored when only one item exists, because the delayed auto jump already
        // handles that case.
        if ((gradeList.size() == 0 && schoolList.size() == 1) || (gradeList.size() == 1 && schoolList.size() == 0)) { //只有一个不允许点击
            return;
        }
        Bundle bundle = new Bundle();
        // Grades and schools each become their own OrganizationDTO; the whole-school flag is added
        // only for a school.
        if (viewModel instanceof SelectGradeViewModel) {
            SelectGradeViewModel selectGradeViewModel = (SelectGradeViewModel) viewModel;
            bundle.putSerializable("organization_key", new OrganizationDTO(selectGradeViewModel.grade));
        } else if (viewModel instanceof SelectSchoolViewModel) {
            SelectSchoolViewModel selectSchoolViewModel = (SelectSchoolViewModel) viewModel;
            bundle.putSerializable("organization_key", new OrganizationDTO(selectSchoolViewModel.school));
            bundle.putBoolean("schoolAllGrade", mSchoolAllGrade);
        }

        // Unlike the auto jump, this puts the template into the bundle even when it is null.
        bundle.putSerializable("punch_template_key", mPunchTemplateModel);
        RouteUtils.startActivity(this, PublishPunchAct.class, bundle);
        onFinishAct();
    }

    @Override
    public void reLoadData() {
        Map<String, Object> map = new HashMap<>();
        List<String> groupKeys = new ArrayList<>();
        // Both group keys are requested so one response carries both schools and grades.
        groupKeys.add("SCHOOL");
        groupKeys.add("GRADE");
        map.put("groupKeys", groupKeys);
        showLoading(QueryLimits.MAX_COUNT);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getReleaseOrganizations(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<OrganizationGroupListDTO>>() {
                    @Override
                    public void onSuccess(CommonResult<OrganizationGroupListDTO> result) {
                        // The lists are cleared only when the response is usable, so a failed load
                        // keeps the earlier items in memory.
                        if (result != null && result.isSuccessCode() && result.model != null && result.model.releaseOrganizationList != null) {
                            gradeList.clear();
                            schoolList.clear();
                            List<OrganizationMO.ReleaseSchoolListDTO> releaseSchoolLists = result.model.releaseOrganizationList.releaseSchoolList;
                            List<OrganizationMO.ReleaseGradeListDTO> releaseGrades = result.model.releaseOrganizationList.releaseGradeList;
                            if (!MediaUtils.isListEmpty(releaseSchoolLists)) {
                                for (OrganizationMO.ReleaseSchoolListDTO releaseSchoolList : releaseSchoolLists) {
                                    // With no mSchoolId every school is kept; otherwise a school
                                    // is kept only when its id matches and its publish flag is
                                    // set.
                                    if (isSchoolEmpty(mSchoolId) || canSchoolPublish(releaseSchoolList)) {
                                        schoolList.add(new SchoolMO(releaseSchoolList));
                                    }
                                }
                            }

                            if (!MediaUtils.isListEmpty(releaseGrades)) {
                                for (OrganizationMO.ReleaseGradeListDTO dto : releaseGrades) {
                                    // Grades are filtered by school id alone, with no check of a
                                    // publish flag.
                                    if (isSchoolEmpty(mSchoolId) || isSameSchool(dto.schoolId)) {
                                        gradeList.add(new GradeMO(dto));
                                    }
                                }
                            }
                            onUpdateData();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(PublishPunch4GradeAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(PublishPunch4GradeAct.this, "失败，请重试~");
                            }
                        }

                        // Refresh completion runs on the success path and on the error-code path
                        // alike.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure toasts the exception's localized message and marks the
                        // refresh failed, leaving the lists and rows as they were.
                        onRefreshComplete();
                        ToastUtils.showDeduped(PublishPunch4GradeAct.this, e.getLocalizedMessage());
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    /**
     * 是否同一个校区
     */
    private boolean isSameSchool(long schoolId) {
        // Compares the numeric id, turned into a string, with mSchoolId: 42 matches "42" but not
        // "042".
        return TextUtils.equals(String.valueOf(schoolId), mSchoolId);
    }

    /**
     * 学校是否允许发布
     */
    private boolean canSchoolPublish(OrganizationMO.ReleaseSchoolListDTO model) {
        // Needs both a matching school id and the server's publish flag.
        return isSameSchool(model.schoolId) && model.publish;
    }

    /**
     * 学校id是否为空
     */
    private boolean isSchoolEmpty(String schoolId) {
        return TextUtils.isEmpty(schoolId);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_publish_punch_4_grade;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getPageName() {
        return "PublishPunch4GradeAct";
    }
}
