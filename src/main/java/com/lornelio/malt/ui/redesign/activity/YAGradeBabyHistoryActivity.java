/*
 * Teacher screen that lists the class's history babies. It asks the grade-members endpoint for
 * history records of mGradeId and turns the reply into ShowDTO rows sorted by baby name, with each
 * baby's parents sorted by nickname. These rows go to TeacherGradeMemBabyHisAdapter. Tapping a
 * baby opens BabyInfoAct and tapping a parent opens YAGradeUserInfoActivity, both with request
 * code 600. An OK result from either reloads the list and passes RESULT_OK back to the caller.
 */
package com.lornelio.malt.ui.redesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.BabyInfoAct;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.redesign.adapter.BaseGradeMemberAdapter;
import com.lornelio.malt.ui.redesign.adapter.TeacherGradeMemBabyHisAdapter;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/grade/member/teacher/babyHistory")
public class YAGradeBabyHistoryActivity extends BaseGradeMemberActivity {
    private static final String TAG = "YAGradeBabyHistoryActivity";

    @Override
    public String getToolbarTitle() {
        return getString(R.string.current_grade_graduate_baby);
    }

    @Override
    protected BaseGradeMemberAdapter initAdapter() {
        // A click with one index opens the baby at that row. A click with two indices opens the
        // parent at position inside the family list of the row at parentPosition.
        mAdapter = new TeacherGradeMemBabyHisAdapter(this, R.layout.item_grade_baby_history, mDataList, mGrade);
        mAdapter.setOnClickItem(new BaseGradeMemberAdapter.GradeMemberClickListener() {
            @Override
            public void onItemClick(int position) {
                intentToBaby(position);
            }

            @Override
            public void onItemClick(int parentPosition, int position) {
                intentToParent(parentPosition, position);
            }
        });
        return mAdapter;

    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // super.onInit has already inflated mBlankView, so its hint can be replaced here before
        // the first load.
        super.onInit(savedInstanceState);
        ((TextView) mBlankView.findViewById(R.id.tv_hint)).setText(R.string.baby_hint);
        showProgressDialog(500);
        loadData();
    }

    @Override
    protected void loadData() {

        // The request body asks for history records of this grade with finish set to true;
        // mGradeId is 0 if no grade was passed.
        Map<String, Object> map = new ArrayMap<>();
        map.put("history", true);
        map.put("gradeId", mGradeId);
        map.put("finish", true);

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getGradeMembers(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListV2MO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListV2MO> result) {
                        // Success needs a non-null result, a non-null model and a success code.
                        // The footer then becomes the blank view when the rebuilt list is empty,
                        // and the normal footer otherwise.
                        if (result != null && result.model != null && result.isSuccessCode()) {

                            mAdapter.setNewData(packageData(result.model));
                            addFooterView(MediaUtils.isListEmpty(mDataList) ? mBlankView : mFootView);
                        } else {
                            // A failed reply shows the blank footer and toasts the server's
                            // msgInfo if it has one, or a generic data-failure message if not.
                            addFooterView(mBlankView);
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YAGradeBabyHistoryActivity.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAGradeBabyHistoryActivity.this, getString(R.string.app_error_data_fail));
                            }
                        }
                        // Called in both the success and error callbacks so the refresh spinner
                        // and loading views close either way.
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        addFooterView(mBlankView);
                        onRefreshComplete();
                        ToastUtils.showDeduped(YAGradeBabyHistoryActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    private List<MembersListV2MO.ShowDTO> packageData(MembersListV2MO result) {
        List<MembersListV2MO.ShowDTO> babyHisDataList = new ArrayList<>();
        // A null model returns an empty list and leaves mDataList unchanged.
        if (result == null) {
            return babyHisDataList;
        }
        if (!MediaUtils.isListEmpty(result.getGradeMemberBabyFamilyList())) {
            List<MembersListV2MO.ShowDTO> historyDataList = new ArrayList<>();
            for (MembersListV2MO.GradeMemberBabyFamilyListDTO dto : result.getGradeMemberBabyFamilyList()) {
                MembersListV2MO.ShowDTO showDTO = new MembersListV2MO.ShowDTO(dto);
                if (!MediaUtils.isListEmpty(dto.getGradeMemberFamilyList())) {
                    sortParent(dto.getGradeMemberFamilyList());
                }
                historyDataList.add(showDTO);
            }
            sort(historyDataList);
            // get(0) is reached only when the source list is non-empty, and each source item adds
            // one row, so a first row exists. Only that first row carries the section header.
            historyDataList.get(0).setHeaderName(getString(R.string.teacher_current_grade_baby_history));
            babyHisDataList.addAll(historyDataList);
        }
        // mDataList becomes the same list that is returned to setNewData, so click positions are
        // looked up in the list just handed to the adapter.
        mDataList = babyHisDataList;
        return babyHisDataList;
    }

    private void intentToBaby(int position) {
        // Stops with a toast if the row, its baby or the baby detail is missing.
        if (mDataList.get(position) == null || mDataList.get(position).getBaby() == null || mDataList.get(position).getBaby().getBabyDetail() == null) {
            ToastUtils.showDeduped(this, getString(R.string.app_error_data_miss));
            return;
        }
        Bundle bundle = new Bundle();
        // The BabyMO is built from the baby detail and given the entrance date. The graduation tag
        // and both dates travel as separate extras.
        BabyMO mo = mDataList.get(position).getBaby().getBabyDetail().toBabyMo();
        mo.entrance = mDataList.get(position).getBaby().getEntrance();
        bundle.putSerializable("baby_key", mo);
        bundle.putBoolean("model_type_key", true);
        bundle.putInt("GRADUATION_TAG_KEY", mDataList.get(position).getBaby().getGraduationTag());
        bundle.putSerializable("entrance_date_key", mDataList.get(position).getBaby().getEntrance());
        bundle.putSerializable("graduate_date_key", mDataList.get(position).getBaby().getGraduation());
        bundle.putSerializable("grade_key", mGrade);
        bundle.putLong("gradeId", mGradeId);
        Intent intent = new Intent(YAGradeBabyHistoryActivity.this, BabyInfoAct.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 600);
    }

    private void intentToParent(int parentPosition, int position) {
        // Checks the row, its family list and the chosen parent before the user id is read.
        if (mDataList.get(parentPosition) == null || MediaUtils.isListEmpty(mDataList.get(parentPosition).getFamilyList())
                || mDataList.get(parentPosition).getFamilyList().get(position) == null) {
            ToastUtils.showDeduped(this, getString(R.string.app_error_data_miss));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", String.valueOf(mDataList.get(parentPosition).getFamilyList().get(position).getUserDetail().getUserId()));
        bundle.putString("gradeId", String.valueOf(mGradeId));
        RouteUtils.startActivityForResult(YAGradeBabyHistoryActivity.this, YAGradeUserInfoActivity.class,
                bundle, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 600 triggers a reload. The OK is also passed up to the
        // caller, which opened this screen with the same code through show.
        if (resultCode == Activity.RESULT_OK && requestCode == 600) {
            setResult(Activity.RESULT_OK);
            loadData();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
