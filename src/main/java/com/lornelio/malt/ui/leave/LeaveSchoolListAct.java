/*
 * Lets the user pick a school for one of three flows: leave application, attendance statistics or
 * clock-in. The flow is held in mType, taken from the "SCHOOL_TYPE" extra or from a deep-link URI.
 * reLoadData runs the loader for that flow. Its callback fills mDataList and calls onUpdateUI,
 * which rebuilds the adapter with that flow's row view model. A row click, or a list of exactly
 * one school, routes to LeaveApplyAct, YAAttendanceClockInActivity or a web page and finishes this
 * screen. schoolId and groupId from the URI narrow the requests.
 */
package com.lornelio.malt.ui.leave;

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
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.api.model.TeacherPunchSchoolListMO;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.attendance.YAAttendanceClockInActivity;
import com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel;
import com.lornelio.malt.ui.vm.SelectAttendchoolViewModel;
import com.lornelio.malt.ui.vm.SelectLeaveSchoolViewModel;
import com.lornelio.malt.web.MaltWebToolbarTabAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.vm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择学校
 */
public class LeaveSchoolListAct extends BasePublishStep1Act<BaseViewModel> implements OnClickPresenter<BaseViewModel> {

    /**
     * Also returned by getPageName as this screen's page name.
     */
    private static final String TAG = "LeaveSchoolListAct";

    /**
     * Schools currently on screen. initLeaveData replaces it with the server list, which may be
     * null. The two punch loaders clear and refill it in place.
     */
    private List<LeaveSchoolMO> mDataList = new ArrayList<>();
    private String mTitle;
    /**
     * Must hold one of the three flow keys before reLoadData, onUpdateUI or onClick run, since a
     * switch on a null String throws NullPointerException.
     */
    private String mType;
    /**
     * schoolId and groupId come only from deep-link query parameters. When absent they stay null
     * and are left out of the requests.
     */
    private String schoolId;
    private String groupId;

    @Override
    public void onInitData() {
        // The extra is read first, so a recognised deep-link path in onInitScheme overrides it.
        mType = getIntent().getStringExtra("SCHOOL_TYPE");
        onInitScheme();
    }

    @Override
    public void onUpdateUI() {
        // The title is re-read on every update. When it is non-empty it replaces whatever tip the
        // switch below set.
        mTitle = getIntent().getStringExtra("TITLE");

        // With an empty list the switch is skipped. The loaders show the empty state themselves
        // before ever calling this.
        if (mDataList.size() > 0) {
            switch (mType) {
                case "SCHOOL_LEAVE_KEY":
                    mTvActionTips.setText(R.string.teacher_leave_choose_school);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.clear();
                    for (LeaveSchoolMO data : mDataList) {
                        mAdapter.add(new SelectLeaveSchoolViewModel(data), false);
                    }
                    mAdapter.notifyDataSetChanged();
                    // With exactly one school the list is bypassed: that school goes straight to
                    // LeaveApplyAct and this screen finishes.
                    if (mDataList.size() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("MODEL_KEY", mDataList.get(0));
                        RouteUtils.startActivity(context, LeaveApplyAct.class, bundle);
                        finish();
                    }
                    break;
                case "SCHOOL_ATTENDANCE_KEY":
                    mTvActionTips.setText(R.string.teacher_attendance_choose_school);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.clear();
                    // Here the list is only shown. The single-school jump for attendance
                    // statistics happens in initPickUpData.
                    for (LeaveSchoolMO data : mDataList) {
                        mAdapter.add(new SelectAttendStatisticsViewModel(data), false);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case "SCHOOL_PICK_UP_KEY":
                    mTvActionTips.setText(R.string.teacher_pick_up_choose_school);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.clear();
                    for (LeaveSchoolMO data : mDataList) {
                        mAdapter.add(new SelectAttendchoolViewModel(data), false);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }

        if (!TextUtils.isEmpty(mTitle)) {
            mTvActionTips.setText(mTitle);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent == null) return;
        Uri uri = intent.getData();

        if (uri != null) {
            // Paths are matched by substring in this order. A URI that matches none keeps the
            // extra's mType, but schoolId and groupId are still read from any non-null URI.
            if (uri.toString().contains("/attend/teacherPunch")) {
                mType = "SCHOOL_PICK_UP_KEY";
            } else if (uri.toString().contains("/attendance/attendanceStatistics")) {
                mType = "SCHOOL_ATTENDANCE_KEY";
            } else if (uri.toString().contains("/leave/teacherLeave")) {
                mType = "SCHOOL_LEAVE_KEY";
            }
            schoolId = uri.getQueryParameter("schoolId");
            groupId = uri.getQueryParameter("groupId");
        }
    }

    @Override
    public void onAddData() {

    }

    @Override
    public void reLoadData() {
        // Attendance statistics calls the V1 endpoint with isSummary true. Clock-in calls V2 with
        // isSummary false. Any other mType loads nothing.
        switch (mType) {
            case "SCHOOL_LEAVE_KEY":
                initLeaveData();
                break;
            case "SCHOOL_ATTENDANCE_KEY":
                initPickUpData(true);
                break;
            case "SCHOOL_PICK_UP_KEY":
                initPickUpData2(false);
                break;
        }
    }

    /**
     * 获取学校列表
     */
    private void initPickUpData(boolean isSummary) {
        Map<String, Object> params = new ArrayMap<>();
        // isSummary is always sent. schoolId is added only when the deep link supplied it.
        params.put("isSummary", isSummary);

        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        }
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).queryTeacherPunchSchoolListV1(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<TeacherPunchSchoolListMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<TeacherPunchSchoolListMO>> result) {
                dismissLoading();
                // A null or failed result toasts the server's msgInfo, or a generic retry message
                // when it is blank. It then ends the refresh as failed and leaves the current list
                // untouched.
                if (result == null || !result.isSuccessCode()) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(LeaveSchoolListAct.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(LeaveSchoolListAct.this, "失败，请重试~");
                    }
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                // An empty result hides the list and clears the adapter but does not clear
                // mDataList.
                if (result.model == null || result.model.size() == 0) {
                    mTvActionTips.setText(R.string.leave_none_school);
                    mRecyclerView.setVisibility(View.GONE);
                    mAdapter.clear();
                } else {
                    mDataList.clear();
                    for (TeacherPunchSchoolListMO mo : result.model) {
                        // Copies the group detail and both roles from each wrapper onto its
                        // LeaveSchoolMO, because the rows, the routed screens and
                        // gotoAttendanceWeb work with LeaveSchoolMO alone.
                        mo.getSchoolDetail().attendGroupDetailDTO = mo.getGroupDetail();
                        mo.getSchoolDetail().schoolRole = mo.getSchoolRole();
                        mo.getSchoolDetail().gradeRole = mo.getGradeRole();
                        mDataList.add(mo.getSchoolDetail());
                    }
                    // One school in summary mode goes straight to the attendance web page, which
                    // also finishes this screen. onUpdateUI still runs afterwards.
                    if (isSummary && mDataList.size() == 1) {
                        //直接跳转至考勤页面
                        gotoAttendanceWeb(mDataList.get(0));
                    }
                    onUpdateUI();
                }
                mRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Throwable e) {
                // A network error keeps any list already shown. The error tip appears only when
                // nothing has loaded yet.
                if (mDataList == null || mDataList.size() <= 0) {
                    mTvActionTips.setText(R.string.network_error_tips);
                }
                dismissLoading();
                mRefreshLayout.finishRefresh(false);
            }
        }));
    }

    /**
     * 获取打卡学校列表
     */
    private void initPickUpData2(boolean isSummary) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("isSummary", isSummary);

        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).queryTeacherPunchSchoolListV2(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<TeacherPunchSchoolListMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<TeacherPunchSchoolListMO>> result) {
                dismissLoading();
                if (result == null || !result.isSuccessCode()) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(LeaveSchoolListAct.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(LeaveSchoolListAct.this, "失败，请重试~");
                    }
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                if (result.model == null || result.model.size() == 0) {
                    mTvActionTips.setText(R.string.leave_none_school);
                    mRecyclerView.setVisibility(View.GONE);
                    mAdapter.clear();
                } else {
                    // When the deep link gave both schoolId and groupId, only the first returned
                    // entry is used and opened directly in clock-in. If the device is offline, a
                    // toast appears and the code falls through to build the normal list instead.
                    if (!TextUtils.isEmpty(schoolId) && !TextUtils.isEmpty(groupId)) {
                        if (!NetworkUtil.isNetworkConnected()) {
                            ToastUtils.showDeduped(context, "请开启网络后重试~");
                        } else {
                            Bundle bundle = new Bundle();
                            result.model.get(0).getSchoolDetail().attendGroupDetailDTO = result.model.get(0).getGroupDetail();
                            result.model.get(0).getSchoolDetail().schoolRole = result.model.get(0).getSchoolRole();
                            result.model.get(0).getSchoolDetail().gradeRole = result.model.get(0).getGradeRole();
                            bundle.putSerializable("MODEL_KEY", result.model.get(0).getSchoolDetail());
                            RouteUtils.startActivity(context, YAAttendanceClockInActivity.class, bundle);
                            finish();
                            mRefreshLayout.finishRefresh(true);
                            // The return skips building the list and the second finishRefresh call
                            // below.
                            return;
                        }
                    }

                    mDataList.clear();
                    for (TeacherPunchSchoolListMO mo : result.model) {
                        mo.getSchoolDetail().attendGroupDetailDTO = mo.getGroupDetail();
                        mo.getSchoolDetail().schoolRole = mo.getSchoolRole();
                        mo.getSchoolDetail().gradeRole = mo.getGradeRole();
                        mDataList.add(mo.getSchoolDetail());
                    }
                    // reLoadData passes isSummary false, so one school from this loader opens
                    // clock-in directly. onUpdateUI still runs after finish.
                    if (!isSummary && mDataList.size() == 1) {
                        Bundle bundle = new Bundle();
                        result.model.get(0).getSchoolDetail().attendGroupDetailDTO = result.model.get(0).getGroupDetail();
                        result.model.get(0).getSchoolDetail().schoolRole = result.model.get(0).getSchoolRole();
                        result.model.get(0).getSchoolDetail().gradeRole = result.model.get(0).getGradeRole();
                        bundle.putSerializable("MODEL_KEY", result.model.get(0).getSchoolDetail());
                        RouteUtils.startActivity(context, YAAttendanceClockInActivity.class, bundle);
                        finish();
                    }
                    onUpdateUI();
                }
                mRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Throwable e) {
                if (mDataList == null || mDataList.size() <= 0) {
                    mTvActionTips.setText(R.string.network_error_tips);
                }
                dismissLoading();
                mRefreshLayout.finishRefresh(false);
            }
        }));
    }

    private void initLeaveData() {
        Map<String, Object> params = new ArrayMap<>();
        // Only schoolId is sent, and only when present. No isSummary or groupId is sent for the
        // leave flow.
        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        }

        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).querySchoolAtGroupList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LeaveSchoolMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<LeaveSchoolMO>> result) {
                dismissLoading();
                if (result == null || !result.isSuccessCode()) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(LeaveSchoolListAct.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(LeaveSchoolListAct.this, "失败，请重试~");
                    }
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                // The server list is assigned as is, so a null model leaves mDataList null until
                // the next successful load. onError checks for null for this reason.
                mDataList = result.model;
                if (mDataList == null || mDataList.size() == 0) {
                    mTvActionTips.setText(R.string.leave_none_school);
                    mRecyclerView.setVisibility(View.GONE);
                    mAdapter.clear();
                } else {
                    // Through onUpdateUI, a single school here goes directly to LeaveApplyAct.
                    onUpdateUI();
                }
                mRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Throwable e) {
                if (mDataList == null || mDataList.size() <= 0) {
                    mTvActionTips.setText(R.string.network_error_tips);
                }
                dismissLoading();
                mRefreshLayout.finishRefresh(false);
            }
        }));
    }

    /**
     * 请求码 700 成功返回时重新加载
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the current list as it is.
        if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            reLoadData();
        }
    }


    @Override
    public void onFinishAct() {
        finish();
        // Called after finish so the closing transition uses the fast fade pair. Back navigation
        // uses a different pair below.
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_no_change, R.anim.fast_fade_out);
    }

    @Override
    public void onClick(View v, BaseViewModel item) {
        // The school is taken from whichever of the three row view models was clicked. The next
        // screen is chosen by mType alone, not by the row type.
        LeaveSchoolMO leaveSchool = null;
        if (item instanceof SelectLeaveSchoolViewModel) {
            leaveSchool = ((SelectLeaveSchoolViewModel) item).leaveSchool;
        } else if (item instanceof SelectAttendchoolViewModel) {
            leaveSchool = ((SelectAttendchoolViewModel) item).leaveSchool;
        } else if (item instanceof SelectAttendStatisticsViewModel) {
            leaveSchool = ((SelectAttendStatisticsViewModel) item).leaveSchool;
        }
        switch (mType) {
            case "SCHOOL_LEAVE_KEY":
                Bundle bundle = new Bundle();
                bundle.putSerializable("MODEL_KEY", leaveSchool);
                RouteUtils.startActivity(context, LeaveApplyAct.class, bundle);
                finish();
                break;
            case "SCHOOL_PICK_UP_KEY":
                // Clock-in needs a connection. When offline, only a toast appears and this screen
                // stays open.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtils.showDeduped(context, "请开启网络后重试~");
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable("MODEL_KEY", leaveSchool);
                RouteUtils.startActivity(context, YAAttendanceClockInActivity.class, bundle);
                finish();
                break;
            case "SCHOOL_ATTENDANCE_KEY":
                // gotoAttendanceWeb finishes this screen itself, so this branch has no finish
                // call.
                gotoAttendanceWeb(leaveSchool);
                break;
        }
    }

    private void gotoAttendanceWeb(LeaveSchoolMO leaveSchool) {
        // Extras depend on which roles NameFormatter.isValid accepts. With a valid gradeRole,
        // ATTEND_BABY_URL is the grade page. With a valid schoolRole, ATTEND_BABY_URL is
        // overwritten with the baby page and the teacher page is added, along with both role keys.
        // For example, only gradeRole valid gives one URL, while only schoolRole valid gives the
        // teacher and baby URLs. schoolId is always passed.
        Intent intent = new Intent(this, MaltWebToolbarTabAct.class);
        if (NameFormatter.isValid(leaveSchool.gradeRole)) {
            intent.putExtra("ATTEND_BABY_URL", ApiUrls.getMobileUrl() + "/bonus/attend/grade/" + leaveSchool.schoolId);
            intent.putExtra("GRADE_ADMIN_KEY", leaveSchool.gradeRole);
        }
        if (NameFormatter.isValid(leaveSchool.schoolRole)) {
            intent.putExtra("ATTEND_TEACHER_URL", ApiUrls.getMobileUrl() + "/bonus/attend/teacher/" + leaveSchool.schoolId);
            intent.putExtra("ATTEND_BABY_URL", ApiUrls.getMobileUrl() + "/bonus/attend/baby/" + leaveSchool.schoolId);
            intent.putExtra("GRADE_ADMIN_KEY", leaveSchool.gradeRole);
            intent.putExtra("SCHOOL_ADMIN_KEY", leaveSchool.schoolRole);
        }
        intent.putExtra("schoolId", leaveSchool.schoolId);
        startActivity(intent);
        finish();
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
}
