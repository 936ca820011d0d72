/*
 * Shows a class's member list from the teacher side: teachers first, then every baby in one
 * section, with an invitation header and a footer that opens the baby history page. loadData posts
 * the class id with finish set to false. It refreshes the invite header and the grade's role
 * fields from the response, then hands packageData's rows to the adapter. packageData also
 * replaces the shared mDataList that the click handlers index into. Taps open baby info, teacher
 * info or parent user info, and every screen started with request code 600, including baby
 * history, reloads the list when it returns RESULT_OK.
 */
package com.lornelio.malt.ui.redesign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.BabyInfoAct;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.redesign.adapter.BaseGradeMemberAdapter;
import com.lornelio.malt.ui.redesign.adapter.TeacherGradeMemberAdapter;
import com.lornelio.malt.ui.redesign.view.GradeMemInviteHeaderView;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/grade/member/teacher")
public class YAGradeMemberTeacherActivity extends BaseGradeMemberActivity {
    private static final String TAG = "YAGradeMemberTeacherActivity";
    private GradeMemInviteHeaderView mGradeMemInviteHeaderView;
    /**
     * Footer view that opens baby history; it is inflated once in onInit and attached again after
     * each load.
     */
    protected View mHistoryBaby;


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Inflated with no parent, so the adapter can attach it as a footer on each reload.
        mHistoryBaby = getLayoutInflater().inflate(R.layout.foot_baby_hitory, null);
        mHistoryBaby.setOnClickListener(v -> intentToBabyHistory());
        showLoading();
        loadData();
    }

    @Override
    protected BaseGradeMemberAdapter initAdapter() {
        // This adapter also receives the grade. It is stored in mAdapter right away, and that
        // field is what gets returned.
        BaseGradeMemberAdapter adapter = new TeacherGradeMemberAdapter(this, R.layout.item_grade_members_v2, mDataList, mGrade);
        mAdapter = adapter;
        adapter.setOnClickItem(new BaseGradeMemberAdapter.GradeMemberClickListener() {

            /**
             * item 点击事件
             * @param parentPos 父索引
             */
            @Override
            public void onItemClick(int parentPos) {
                // A missing row shows the data-missing toast. A row with a baby opens baby info,
                // and any other row opens the teacher info route.
                if (mDataList.get(parentPos) == null) {
                    ToastUtils.showDeduped(YAGradeMemberTeacherActivity.this, getString(R.string.app_error_data_miss));
                    return;

                }
                if (mDataList.get(parentPos).hasBaby()) {
                    //跳转到baby
                    intentToBaby(parentPos);
                } else {
                    intentToTeacher(parentPos);
                }

            }

            /**
             * child item 点击事件
             * @param parentPos 父索引
             * @param childPos 子索引
             */
            @Override
            public void onItemClick(final int parentPos, final int childPos) {
                //跳转到家长
                intentToParent(parentPos, childPos);
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", mGradeId);
        // The finish flag is sent as false along with the class id.
        params.put("finish", false);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getTeacherGradeMembers(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListV2MO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListV2MO> response) {
                        // Unlike the failure handling on the parent side, headers are not removed
                        // here; only the blank footer and a toast are shown.
                        if (response == null || response.model == null || !response.success) {
                            addFooterView(mBlankView);
                            if (response != null && !TextUtils.isEmpty(response.msgInfo))
                                ToastUtils.showDeduped(YAGradeMemberTeacherActivity.this, response.msgInfo);
                            else
                                ToastUtils.showDeduped(YAGradeMemberTeacherActivity.this, getString(R.string.app_error_data_fail));
                        } else {
                            // Runs before setNewData. It also writes role and schoolRole into
                            // mGrade, which intentToTeacher later reads.
                            onUpdateInviteHeader(response.model);
                            mAdapter.setNewData(packageData(response.model));
                            // With no babies, packageData still adds a placeholder row. In that
                            // case all footers are cleared and the history footer is inserted at
                            // index 0 directly on the adapter.
                            if (MediaUtils.isListEmpty(response.model.getGradeMemberBabyFamilyList())) {
                                mAdapter.notifyDataSetChanged();
                                mAdapter.removeAllFooterView();
                                mAdapter.addFooterView(mHistoryBaby, 0);
                            } else {
                                // Otherwise the base helper attaches the blank footer for an empty
                                // list and the history footer for any other list.
                                addFooterView(MediaUtils.isListEmpty(mDataList) ? mBlankView : mHistoryBaby);
                            }
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure, refresh state ends, the blank footer is shown and the
                        // exception's message is toasted.
                        onRefreshComplete();
                        addFooterView(mBlankView);
                        ToastUtils.showDeduped(YAGradeMemberTeacherActivity.this, t.getLocalizedMessage());
                    }
                }));
    }

    private void onUpdateInviteHeader(MembersListV2MO responseModel) {
        // For a finished grade, the header and mGrade's role fields are left as they are. Past
        // this point mGrade must be non-null, because its fields are written.
        if ((mGrade != null && mGrade.finish)) {
            return;
        }
        mGrade.role = responseModel.getRole();
        mGrade.schoolRole = responseModel.getSchoolRole();
        boolean isOpen = responseModel.isInviteOpen();
        //初始化
        if (mGradeMemInviteHeaderView == null) {
            // The invite header is created once and reused by later loads and by onResume.
            mGradeMemInviteHeaderView = new GradeMemInviteHeaderView(this, mGrade);
        }
        if (isOpen) {
            // All headers are removed before adding, so repeated loads still leave a single invite
            // header.
            mAdapter.removeAllHeaderView();
            mAdapter.addHeaderView(mGradeMemInviteHeaderView);
            mGradeMemInviteHeaderView.refreshRedDot();
        } else {
            // When invitations are closed, only the invite header is removed.
            mAdapter.removeHeaderView(mGradeMemInviteHeaderView);
        }
    }

    /**
     * Builds rows as teachers, then babies, each sorted, with section labels on the first row of a
     * section and a divider on the last teacher. Example: teachers T1, T2 and no babies give rows
     * T1, T2 with divider, and an empty placeholder that carries the baby section header.
     */
    private List<MembersListV2MO.ShowDTO> packageData(MembersListV2MO responseModel) {
        List<MembersListV2MO.ShowDTO> mTemp = new ArrayList<>();
        if (responseModel == null) {
            // A null model returns an empty list without replacing mDataList.
            return mTemp;
        }
        if (!MediaUtils.isListEmpty(responseModel.getGradeMemberTeacherList())) {
            List<MembersListV2MO.ShowDTO> teachers = responseModel.getShowTeacherList();
            sort(teachers);
            mTemp.addAll(teachers);
            mTemp.get(0).setHeaderName(getString(R.string.current_grade_teacher));
            mTemp.get(0).setHeaderMoreTitle("班级管理员");
            mTemp.get(mTemp.size() - 1).setDivider(true);
        }
        if (!MediaUtils.isListEmpty(responseModel.getGradeMemberBabyFamilyList())) {
            // 处理baby
            List<MembersListV2MO.ShowDTO> mCurrentBaby = new ArrayList<>();
            for (MembersListV2MO.GradeMemberBabyFamilyListDTO d : responseModel.getGradeMemberBabyFamilyList()) {
                MembersListV2MO.ShowDTO mShowDTO = new MembersListV2MO.ShowDTO(d);
                if (!MediaUtils.isListEmpty(d.getGradeMemberFamilyList())) {
                    // Each baby's family members are ordered with sortParent before the row is
                    // listed.
                    sortParent(d.getGradeMemberFamilyList());
                }
                mCurrentBaby.add(mShowDTO);
            }
            sort(mCurrentBaby);
            // Safe to index: this branch runs only for a non-empty response list, and every item
            // in it adds a row.
            mCurrentBaby.get(0).setHeaderName(getString(R.string.current_grade_baby_parent));
            mCurrentBaby.get(0).setHeaderMoreTitle(getString(R.string.baby_admin));
            mTemp.addAll(mCurrentBaby);
        } else {
            // The placeholder wraps an empty baby-family item and is flagged empty, so the baby
            // section header still shows when there are no babies.
            MembersListV2MO.ShowDTO add = new MembersListV2MO.ShowDTO(new MembersListV2MO.GradeMemberBabyFamilyListDTO());
            add.setEmpty(true);
            add.setHeaderName(getString(R.string.current_grade_baby_parent));
            add.setHeaderMoreTitle(getString(R.string.baby_admin));
            mTemp.add(add);
        }
        // The click handlers read this same list by position.
        mDataList = mTemp;
        return mTemp;
    }

    /**
     * 跳转到宝贝信息
     *
     * @param parentPos 父索引
     */
    private void intentToBaby(int parentPos) {
        // Baby info needs the nested baby detail; without it the data-missing toast is shown.
        if (mDataList.get(parentPos) == null || mDataList.get(parentPos).getBaby() == null || mDataList.get(parentPos).getBaby().getBabyDetail() == null) {
            ToastUtils.showDeduped(YAGradeMemberTeacherActivity.this, getString(R.string.app_error_data_miss));
            return;
        }
        Bundle mBundle = new Bundle();
        // A BabyMO is built from the baby detail with the entrance copied in. Graduation tag,
        // entrance and graduation dates, the grade and the class id as a long travel alongside it.
        BabyMO mo = mDataList.get(parentPos).getBaby().getBabyDetail().toBabyMo();
        mo.entrance = mDataList.get(parentPos).getBaby().getEntrance();
        mBundle.putSerializable("baby_key", mo);
        mBundle.putBoolean("model_type_key", false);
        mBundle.putInt("GRADUATION_TAG_KEY", mDataList.get(parentPos).getBaby().getGraduationTag());
        mBundle.putSerializable("entrance_date_key", mDataList.get(parentPos).getBaby().getEntrance());
        mBundle.putSerializable("graduate_date_key", mDataList.get(parentPos).getBaby().getGraduation());
        mBundle.putSerializable("grade_key", mGrade);
        mBundle.putLong("gradeId", mGradeId);
        Intent it = new Intent(this, BabyInfoAct.class);
        it.putExtras(mBundle);
        // Request code 600 makes a successful return reload the list.
        startActivityForResult(it, 600);
    }

    /**
     * 跳转到家长信息
     *
     * @param parentPos 父索引
     * @param childPos  子索引
     */
    private void intentToParent(int parentPos, int childPos) {
        // Each check protects the next, ending with the user detail whose id is passed on.
        if (mDataList.get(parentPos) == null ||
                MediaUtils.isListEmpty(mDataList.get(parentPos).getFamilyList()) ||
                mDataList.get(parentPos).getFamilyList().get(childPos) == null ||
                mDataList.get(parentPos).getFamilyList().get(childPos).getUserDetail() == null) {
            ToastUtils.showDeduped(YAGradeMemberTeacherActivity.this, getString(R.string.app_error_data_miss));
            return;
        }

        String mUserId = String.valueOf(mDataList.get(parentPos).getFamilyList().get(childPos).getUserDetail().getUserId());
        Bundle mBundle = new Bundle();
        mBundle.putString("user_id_key", mUserId);
        mBundle.putString("gradeId", String.valueOf(mGradeId));
        // Unlike the parent-side list, the parent's user info page is opened for a result, so
        // returning with RESULT_OK reloads.
        RouteUtils.startActivityForResult(this, YAGradeUserInfoActivity.class, mBundle, 600);
    }

    /**
     * 跳转到老师信息
     *
     * @param parentPos 父索引
     */
    private void intentToTeacher(int parentPos) {
        if (mDataList.get(parentPos) == null) {
            ToastUtils.showDeduped(YAGradeMemberTeacherActivity.this, getString(R.string.app_error_data_miss));
            return;
        }
        // Passes the row id, the teacher id as the relation id, the grade id and the schoolRole
        // copied from the latest response. No result is requested.
        ARouter.getInstance().build("/plugin_other_api/teacher_info")
                .withString("user_id_key", String.valueOf(mDataList.get(parentPos).getId()))
                .withString("relation_id_key", mDataList.get(parentPos).getTeacherId())
                .withString("gradeId", String.valueOf(mGrade.id))
                .withString("SCHOOL_ROLE_KEY", mGrade.schoolRole)
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is refreshed each time the page resumes, but only once a load has created
        // the invite header.
        if (mGradeMemInviteHeaderView != null)
            mGradeMemInviteHeaderView.refreshRedDot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns with code 600 trigger a reload.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 600:
                loadData();
                break;
        }
    }

    private void intentToBabyHistory() {
        Bundle mBundle = new Bundle();
        // The history screen receives the grade and is opened with code 600, so changes made there
        // reload this list.
        mBundle.putSerializable("grade_key", mGrade);
        Intent i = new Intent(this, YAGradeBabyHistoryActivity.class);
        i.putExtras(mBundle);
        startActivityForResult(i, 600);
    }
}
