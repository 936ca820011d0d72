/*
 * Lets the user choose which grades of a school a punch topic is published to, and returns the
 * choice to the hosting activity. The school id and the grade ids chosen earlier come in the
 * arguments. The grade list is loaded once by school, with no paging or refresh, and shown under a
 * leading "all grades" row. onClick keeps that row and the grade rows in step, and onSave collects
 * the checked rows and finishes the activity with them as its result.
 */
package com.lornelio.malt.punch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnorio.android.utils.KeyboardUtils;
import com.lornelio.base.BaseListFragment;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.punch.vm.PunchGradeSelectViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PunchPublishGradeFragment extends
        BaseListFragment<List<GradePunchMO>, GradePunchMO, PunchGradeSelectViewModel> {

    public static final String SELECTED_ID_LIST = "selected_id_list";
    private static final String TAG = "PublishPunchGradeAct";
    private String mSchoolId;
    /**
     * Grade ids chosen earlier. A null or empty list, or a single empty id, means every grade is
     * selected.
     */
    private List<String> mSelectIdList;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle b = getArguments();
        if (b != null) {
            mSchoolId = b.getString("schoolId");
            mSelectIdList = (List<String>) b.get(SELECTED_ID_LIST);
        }
        // Hides the soft keyboard on entry so it does not cover the list.
        if (context instanceof android.app.Activity) KeyboardUtils.hideKeyboard((android.app.Activity) context);
    }

    @Override
    protected Map<String, Object> initParam() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", mSchoolId);
        return params;
    }

    @Override
    protected Flowable<CommonResult<List<GradePunchMO>>> initRequest(Map<String, Object> params) {
        return RetrofitClient.getInstance().create(FeedApi.class).queryPunchGradeList(RequestParams.toRequestBody(params));
    }

    @Override
    protected void updateList(List<GradePunchMO> list) {
        // Example: ids ["g2"] check only the grade whose id is g2, while ids [""] or none check
        // the all row and every grade.
        boolean isSelectAll = isSelectAllGrade();
        PunchGradeSelectViewModel allGrade = new PunchGradeSelectViewModel(new GradePunchMO("所有班级"));
        allGrade.checked.set(isSelectAll);
        // The all row is built from a placeholder grade and added first; onClick finds it by
        // isAllGrades.
        mAdapter.add(allGrade);
        for (GradePunchMO model : list) {
            PunchGradeSelectViewModel selectVm = new PunchGradeSelectViewModel(model);
            if (isSelectAll) {
                selectVm.checked.set(true);
            } else if (!MediaUtils.isListEmpty(mSelectIdList)) {
                selectVm.checked.set(mSelectIdList.contains(selectVm.gradePunch.getGradeId()));
            }
            mAdapter.add(selectVm, false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean isSelectAllGrade() {
        return MediaUtils.isListEmpty(mSelectIdList)
                || mSelectIdList.size() == 1 && TextUtils.isEmpty(mSelectIdList.get(0));
    }

    @Override
    public void onClick(View v, PunchGradeSelectViewModel model) {
        // 先切换当前项的选中状态
        model.checked.set(!model.checked.get());
        // For a single grade, the all row follows the grades: it is checked only when every real
        // grade is checked. Example: with three grades of which two are checked, checking the
        // third finds none unchecked, so the all row is checked as well; unchecking any grade
        // clears it.
        if (!model.isAllGrades()) {
            boolean isNeedSelectAll = true;
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                // A short list ends with the list's footer row, which is no grade.
                if (!(mAdapter.getList().get(i) instanceof PunchGradeSelectViewModel)) {
                    continue;
                }
                PunchGradeSelectViewModel gradeVm = mAdapter.getItem(i);
                if (!gradeVm.isAllGrades() && !gradeVm.checked.get()) {
                    isNeedSelectAll = false;
                    break;
                }
            }
            // The all row is added first, so the scan stops at the first match.
            for (int i = 0; i < mAdapter.getList().size() - 1; i++) {
                PunchGradeSelectViewModel gradeVm = mAdapter.getItem(i);
                if (gradeVm.isAllGrades()) {
                    gradeVm.checked.set(isNeedSelectAll);
                    break;
                }
            }
        } else {
            // Checking or unchecking the all row copies its new state to every grade row.
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                // A short list ends with the list's footer row, which is no grade.
                if (!(mAdapter.getList().get(i) instanceof PunchGradeSelectViewModel)) {
                    continue;
                }
                PunchGradeSelectViewModel gradeVm = mAdapter.getItem(i);
                gradeVm.checked.set(model.checked.get());
            }
        }
    }

    /**
     * 保存
     */
    public void onSave() {
        if (MediaUtils.isListEmpty(mAdapter.getList())) {
            MediaUtils.showToast(R.string.app_error_data_miss);
            return;
        }
        // Non-grade rows such as the footer are skipped. A checked all row is included along with
        // its placeholder grade.
        List<GradePunchMO> gradeList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (!(mAdapter.getList().get(i) instanceof PunchGradeSelectViewModel)) {
                continue;
            }
            PunchGradeSelectViewModel gradeVm = mAdapter.getItem(i);
            if (gradeVm.checked.get()) {
                GradePunchMO gradePunchMO = gradeVm.gradePunch;
                gradeList.add(gradePunchMO);
            }
        }
        // If nothing is checked, the page stays open with a prompt.
        if (MediaUtils.isListEmpty(gradeList)) {
            MediaUtils.showToast("至少选择一个班级");
            return;
        }
        // Without an attached activity nothing is returned; otherwise the caller reads the checked
        // grades from punch_selected_grade_key.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("punch_selected_grade_key", (Serializable) gradeList);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    protected List<GradePunchMO> convertData(List<GradePunchMO> data) {
        return data;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

}
