/*
 * Builds and submits a leave request for the child and grade passed in the fragment arguments.
 * onUpdateUi binds the form, then fetches the sick-reason list and the grade's teachers; the
 * teachers become the default people to notify. The time popup writes the start and end dates and
 * halves into base-class fields and derives mDuration from them. onPublish checks those fields,
 * fills a new SubmitBabyLeave, and either starts the media uploads or calls onCommitInfo.
 * onCommitInfo submits only once every media item has a URL. After a successful submit, a dialog
 * can open the record detail, and returning from it with RESULT_OK opens the school home.
 */
package com.lornelio.malt.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveBabyMo;
import com.lornelio.malt.api.model.LeaveGradeMo;
import com.lornelio.malt.api.model.LeaveGradeTeacherMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishMaltMediaMO;
import com.lornelio.malt.api.model.SubmitBabyLeave;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.leave.disease.LeaveDisease;
import com.lornelio.malt.ui.leave.adapter.LeaveDiseaseAdapter;
import com.lornelio.malt.ui.leave.fragment.BaseLeaveApplyFragment;
import com.lornelio.malt.ui.leave.view.LeaveTimePopupWindow;
import com.lornelio.malt.ui.vm.LeaveImageViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.views.LoadingButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LeaveApplyFragment4C extends BaseLeaveApplyFragment {

    private GridView mGvDisease;
    /**
     * The adapter is built on this same list instance, so the list is cleared and refilled in
     * place rather than replaced, followed by notifyDataSetChanged.
     */
    private List<LeaveDisease> mDiseaseList = new ArrayList<>();
    private LeaveDiseaseAdapter mDiseaseAdapter;
    private LinearLayout mLlChooseNotice;
    private TextView mTvSick, mTvAffair, mTvBabyName, mTvGroup, mTvChooseNotice;
    private EditText mEtRemark;
    /**
     * Leave length in days, in steps of half a day. Only the time popup sets it, and only when
     * both dates are known; onPublish copies it into duration.
     */
    private double mDuration;
    private LeaveGradeMo mLeaveGradeMo;
    private LeaveBabyMo mLeaveBabyMo;
    /**
     * mReason is sent only when mLeaveType is "SICK". It is replaced by the first fetched reason
     * or by a grid tap. mLeaveType toggles between "SICK" and "AFFAIR" through the two text views.
     */
    private String mReason = "其他", mLeaveType = "SICK";
    private LoadingButton mLoadingButton;
    /**
     * When this is 1, the notice-teacher row is hidden, the teacher check is skipped, noticerList
     * is left unset, and the success message is shorter.
     */
    private int mSourceType;
    /**
     * Created on the first showPopup call and reused on every later call.
     */
    private LeaveTimePopupWindow chooseLeaveTimePopupWindow;
    /**
     * Rebuilt on each publish tap. onCommitInfo and submitBabyLeave read it, so both must run
     * after onPublish has filled it.
     */
    private SubmitBabyLeave mSubmitInfo;
    /**
     * User ids of the teachers to notify. queryGradeTeacherList fills it with every teacher of the
     * grade, and the picker result in onActivityResult replaces it.
     */
    private ArrayList<String> mNoticeList;
    private LinearLayout mLlDiseaseTitle;
    private View mLineDisease;
    /**
     * Request code for the teacher picker; LEAVE_MAIN_CODE is for the record detail opened after a
     * successful submit.
     */
    private static final int REQUEST_CODE = 1001;
    private static final int LEAVE_MAIN_CODE = 1002;

    @Override
    protected void onInitBiz() {
        if (getArguments() != null) {
            mLeaveGradeMo = (LeaveGradeMo) getArguments().getSerializable("grade_key");
            mSourceType = getArguments().getInt("source_type");
            mLeaveBabyMo = (LeaveBabyMo) getArguments().getSerializable("baby_key");
        }
    }

    @Override
    protected View onInitFrg(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_leave_apply_c, container, false);
    }

    @Override
    protected void onUpdateUi() {
        initLoadingView(mRootView.findViewById(com.lornelio.record.R.id.ll_loading));

        mLlChooseNotice = mRootView.findViewById(R.id.ll_choose_notice);
        mLlDiseaseTitle = mRootView.findViewById(R.id.ll_disease_title);
        mLineDisease = mRootView.findViewById(R.id.line_disease);
        mTvAffair = mRootView.findViewById(R.id.tv_affair);
        mTvSick = mRootView.findViewById(R.id.tv_sick);
        mTvBabyName = mRootView.findViewById(R.id.tv_baby_name);
        mTvChooseNotice = mRootView.findViewById(R.id.tv_choose_notice);
        mGvDisease = mRootView.findViewById(R.id.gv_disease);
        mEtRemark = mRootView.findViewById(R.id.et_remark);
        mTvGroup = mRootView.findViewById(R.id.tv_group);
        // The adapter is bound before the null check, so the grid has an adapter even when the
        // early return skips the rest of the setup.
        mDiseaseAdapter = new LeaveDiseaseAdapter(mContext, mDiseaseList);
        mGvDisease.setAdapter(mDiseaseAdapter);
        // Without both models there is nothing to submit, so click listeners and both network
        // fetches are skipped and the form stays inert.
        if (mLeaveGradeMo == null || mLeaveBabyMo == null) {
            return;
        }

        mTvBabyName.setText(NameFormatter.withRelation(mLeaveBabyMo.nickName, mLeaveBabyMo.name));
        mTvGroup.setText(NameFormatter.withRelation(mLeaveGradeMo.gradeName, mLeaveGradeMo.schoolName));

        mLlChooseNotice.setOnClickListener(this);

        mLoadingButton = mRootView.findViewById(R.id.bt_submit);
        mRootView.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeaveGradeMo == null || mLeaveBabyMo == null) {
                    return;
                }
                onPublish();
            }
        });

        mGvDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every flag is cleared, only the tapped item is marked, and its
                // name becomes the reason.
                for (int i = 0; i < mDiseaseList.size(); i++) {
                    mDiseaseList.get(i).selected = false;
                }
                mDiseaseList.get(position).selected = true;
                mReason = mDiseaseList.get(position).name;
                mDiseaseAdapter.notifyDataSetChanged();
            }
        });
        mTvSick.setOnClickListener(this);
        mTvAffair.setOnClickListener(this);

        if (mSourceType == 1) {
            mLlChooseNotice.setVisibility(View.GONE);
        }

        // Both requests call showLoading, and each calls disLoading on success or on error.
        getSickLeaveTypeList();
        queryGradeTeacherList();
    }

    private void onPublish() {
        // A fresh object is built on each tap. The ids are copied before validation, so a failed
        // check leaves a partial object that the next tap replaces.
        mSubmitInfo = new SubmitBabyLeave();
        mSubmitInfo.schoolId = mLeaveGradeMo.schoolId;
        mSubmitInfo.leaverId = mLeaveBabyMo.babyId;
        mSubmitInfo.gradeId = mLeaveGradeMo.gradeId;

        // 校验时间
        if (mStartDate == null) {
            ToastUtils.showDeduped(mContext, "请选择开始时间");
            return;
        }
        if (mEndDate == null) {
            ToastUtils.showDeduped(mContext, "请选择结束时间");
            return;
        }

        // A teacher list is required unless source type is 1. A null or empty mNoticeList stops
        // the publish here.
        if (mSourceType != 1 && (mNoticeList == null || mNoticeList.size() == 0)) {
            ToastUtils.showDeduped(mContext, "请选择通知老师");
            return;
        }

        mSubmitInfo.startTime = mStartDate;
        mSubmitInfo.endTime = mEndDate;
        // A value of 0 maps to "AM" and any other value to "PM"; the end half below follows the
        // same rule.
        if (startAmPm == 0) {
            mSubmitInfo.startTimeAp = "AM";
        } else {
            mSubmitInfo.startTimeAp = "PM";
        }
        if (endAmPm == 0) {
            mSubmitInfo.endTimeAp = "AM";
        } else {
            mSubmitInfo.endTimeAp = "PM";
        }

        // For AFFAIR leave, reason is left as the new object holds it, even if a disease was
        // chosen earlier.
        if (TextUtils.equals(mLeaveType, "SICK")) {
            mSubmitInfo.reason = mReason;
        }
        mSubmitInfo.type = mLeaveType;
        mSubmitInfo.remark = mEtRemark.getText().toString();
        // 通知老师
        if (mSourceType != 1) {
            mSubmitInfo.noticerList = mNoticeList;
        }
        mSubmitInfo.duration = mDuration;

        mSubmitInfo.mediaList = new ArrayList<>();
        for (LeaveImageViewModel item : mAdapter.getList()) {
            // Media items whose path is "add_img_default" are not uploaded or submitted.
            if ("add_img_default".equals(item.image.path)) {
                continue;
            }
            // Every real media item gets status 1 before it joins mediaList.
            item.image.status = 1;
            mSubmitInfo.mediaList.add(item.image);
        }
        com.solnorio.android.utils.KeyboardUtils.hideKeyboard(getActivity());
        mLoadingButton.startLoading();

        // When there is media, onCommitInfo is not called here. TaskStarter.finishUpload runs
        // first, then submitUploads is posted on mRecyclerView to run 2000 ms later. The leave is
        // sent only when onCommitInfo runs and finds every item uploaded.
        if (mSubmitInfo.mediaList != null && mSubmitInfo.mediaList.size() > 0) {
            TaskStarter.finishUpload(mContext, "LeaveApply");
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaUploadTask.submitUploads("prod-transfer", mSubmitInfo.mediaList);
                }
            }, 2000);
        } else {
            onCommitInfo();
        }
    }

    @Override
    protected void onCommitInfo() {
        // If any single item has no URL, submission is blocked with an uploading toast. The
        // loading button is left spinning on that path.
        boolean uploading = false;
        if (mSubmitInfo.mediaList != null && mSubmitInfo.mediaList.size() > 0) {
            for (MaltMediaMO mediaMO : mSubmitInfo.mediaList) {
                if (!mediaMO.hasUrl()) {
                    uploading = true;
                    break;
                }
            }
        }
        if (uploading) {
            ToastUtils.showDeduped(mContext, "上传中...");
            return;
        }

        // Each uploaded item is converted to a PublishMaltMediaMO. With no media, mediaItems is
        // sent as an empty list.
        mSubmitInfo.mediaItems = new ArrayList<>();
        if (mSubmitInfo.mediaList != null) {
            for (MaltMediaMO mo : mSubmitInfo.mediaList) {
                mSubmitInfo.mediaItems.add(new PublishMaltMediaMO(mo));
            }
        }

        submitBabyLeave();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The start and end rows set isStart before opening the popup. The popup listener
            // reads isStart when a time is picked.
            case R.id.ll_start_time:
                isStart = true;
                showPopup();
                break;
            case R.id.ll_end_time:
                isStart = false;
                showPopup();
                break;
            case R.id.ll_choose_notice:
                Bundle bundle = new Bundle();
                // The picker receives the gradeId. Its selection comes back through
                // onActivityResult under REQUEST_CODE.
                bundle.putString("gradeId", mLeaveGradeMo.gradeId);
                RouteUtils.startFragmentActivityForResult(this, LeaveGradeTeacherListAct.class, bundle, REQUEST_CODE);
                break;
            case R.id.tv_affair:
                // AFFAIR hides the disease grid, its divider and its title, and swaps the
                // highlight colour. mReason is kept but is not sent while the type is AFFAIR.
                mLeaveType = "AFFAIR";
                mGvDisease.setVisibility(View.GONE);
                mLineDisease.setVisibility(View.GONE);
                mLlDiseaseTitle.setVisibility(View.GONE);
                mTvSick.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mTvAffair.setTextColor(mContext.getResources().getColor(R.color.color_ffbd29));
                break;
            case R.id.tv_sick:
                // SICK shows the disease section again, and the previously chosen reason still
                // applies.
                mLeaveType = "SICK";
                mGvDisease.setVisibility(View.VISIBLE);
                mLineDisease.setVisibility(View.VISIBLE);
                mLlDiseaseTitle.setVisibility(View.VISIBLE);
                mTvSick.setTextColor(mContext.getResources().getColor(R.color.color_ffbd29));
                mTvAffair.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                break;
        }
    }

    // 显示popup
    private void showPopup() {

        if (chooseLeaveTimePopupWindow == null) {
            // The initial half is PM only when the end is already PM and the start is being
            // picked. This only affects the first creation; later calls go through reset instead.
            boolean isAm = true;
            if (endAmPm == 1 && isStart) {
                isAm = false;
            }
            chooseLeaveTimePopupWindow = new LeaveTimePopupWindow(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.popup_choose_leave_time, null), isAm);
            chooseLeaveTimePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            chooseLeaveTimePopupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
            chooseLeaveTimePopupWindow.setPickingStart(isStart);
            chooseLeaveTimePopupWindow.setOnTimeSelectedListener(new LeaveTimePopupWindow.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(Date date, int ampm, String strDate) {
                    // isStart is a field, not a captured local, so the single reused listener
                    // follows whichever row last opened the popup.
                    if (isStart) {
                        mStartDate = date;
                        mTvStartTime.setText(strDate);
                        startAmPm = ampm;
                        // A start later than the end clears the end. On the same day, a start of
                        // PM with an end of AM also clears the end. The duration label is emptied
                        // in both cases.
                        if (mStartDate != null && mEndDate != null) {
                            if (mEndDate.getTime() < mStartDate.getTime()) {
                                mEndDate = null;
                                mTvEndTime.setText("请选择");
                                mTvLeaveTime.setText("");
                            } else if (mEndDate.getTime() == mStartDate.getTime()) {
                                if (startAmPm > endAmPm) {
                                    mEndDate = null;
                                    mTvEndTime.setText("请选择");
                                    mTvLeaveTime.setText("");
                                }
                            }
                        }
                    } else {
                        mEndDate = date;
                        endAmPm = ampm;
                        mTvEndTime.setText(strDate);
                        // This mirrors the start branch, but it clears the start instead, so the
                        // half just picked is kept.
                        if (mStartDate != null && mEndDate != null) {
                            if (mEndDate.getTime() < mStartDate.getTime()) {
                                mStartDate = null;
                                mTvStartTime.setText("请选择");
                                mTvLeaveTime.setText("");
                            } else if (mEndDate.getTime() == mStartDate.getTime()) {
                                if (startAmPm > endAmPm) {
                                    mStartDate = null;
                                    mTvStartTime.setText("请选择");
                                    mTvLeaveTime.setText("");
                                }
                            }
                        }
                    }

                    if (mStartDate != null && mEndDate != null) {
                        // Rounding the millisecond gap gives whole days, so both
                        // pickers must return dates at the same time of day. For example, Monday
                        // AM to Wednesday PM gives 2 days, and the differing halves add 1, for 3.0
                        // days.
                        int days = (int) Math.round((mEndDate.getTime() - mStartDate.getTime()) / (24 * 60 * 60 * 1000.0));
                        // The clamp only matters if a reversed pair survives the checks above; a
                        // negative gap then counts as zero days.
                        if (days < 0) {
                            days = 0;
                        }
                        String strOut = "";
                        // 只半天
                        if (startAmPm == endAmPm) {
                            strOut = (days) + ".5天";
                            mDuration = days + 0.5;
                        } else if (startAmPm < endAmPm) {
                            strOut = (days + 1) + "天";
                            mDuration = days + 1;
                        } else {
                            strOut = days + "天";
                            mDuration = days;
                        }
                        mTvLeaveTime.setText(strOut);
                    }
                }
            });
        } else {
            // On reuse, the popup is reset, told which end is being picked, and shown again; the
            // listener set at creation stays attached.
            chooseLeaveTimePopupWindow.reset();
            chooseLeaveTimePopupWindow.setPickingStart(isStart);
            chooseLeaveTimePopupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    private void submitBabyLeave() {
        // Posts mSubmitInfo and delivers the result on the main thread through ioToMain; the
        // subscription is passed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .submitBabyLeaveRecord(mSubmitInfo)
                .compose(RxSchedulers.<CommonResult<String>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {

                    @Override
                    public void onSuccess(final CommonResult<String> result) {
                        // The button stops loading on every success callback, whatever the result
                        // code.
                        mLoadingButton.finishLoading(true);
                        if (result != null && result.isSuccessCode()) {
                            final CenterCommDialog dialog = new CenterCommDialog(mContext);
                            dialog.showMessage(mSourceType == 1 ? "请假提交成功" : "请假提交成功，已短信通知对\u2f45方及时查看处理");
                            dialog.setListener(new CenterCommDialog.CenterCommListener() {
                                @Override
                                public void onClick(int which) {
                                    // Only button 0 opens the record detail, with the returned
                                    // model as the record id. Under LEAVE_MAIN_CODE, a RESULT_OK
                                    // return then leads to the school home. Every button dismisses
                                    // the dialog.
                                    if (which == 0) {

                                        Bundle bundle = new Bundle();
                                        bundle.putString("leave_record_id_key", result.model);
                                        RouteUtils.startFragmentActivityForResult(LeaveApplyFragment4C.this, LeaveRecordInfo4CAct.class, bundle, LEAVE_MAIN_CODE);
                                    }
                                    dialog.dismiss();
                                }
                            });
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingButton.finishLoading(true);
                        disLoading();
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes, so the default teacher
        // list survives a cancelled picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    // If the extra is null or empty, mNoticeList becomes empty and the label is
                    // unchanged. The next publish then fails the teacher check unless source type
                    // is 1.
                    ArrayList<LeaveGradeTeacherMo> list = (ArrayList<LeaveGradeTeacherMo>) data.getSerializableExtra("grade_teacher_list_key");
                    mNoticeList = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            mNoticeList.add(list.get(i).userId);
                        }

                        // One teacher shows that teacher's nickname. Three teachers show the first
                        // nickname followed by "(共3位)".
                        if (list.size() == 1) {
                            mTvChooseNotice.setText(list.get(0).nickName);
                        } else if (list.size() > 1) {
                            mTvChooseNotice.setText(list.get(0).nickName + "(共" + list.size() + "位)");
                        }
                    }
                }
            } else if (requestCode == LEAVE_MAIN_CODE) {
                if (getActivity() != null) {
                    RouteNavigator.openSchoolHome(mContext);
                }
            }
        }
    }

    /**
     * The first reason returned is preselected and becomes mReason. A successful but empty list
     * leaves the grid and the default reason untouched, with no toast.
     */
    private void getSickLeaveTypeList() {
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .getSickLeaveTypeList()
                .compose(RxSchedulers.<CommonResult<List<String>>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<String>> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            if (result.model.size() > 0) {
                                mDiseaseList.clear();
                                for (int i = 0; i < result.model.size(); i++) {
                                    LeaveDisease leaveDisease = new LeaveDisease();
                                    leaveDisease.name = result.model.get(i);
                                    if (i == 0) {
                                        leaveDisease.selected = true;
                                        mReason = leaveDisease.name;
                                    } else {
                                        leaveDisease.selected = false;
                                    }
                                    mDiseaseList.add(leaveDisease);
                                }
                                mDiseaseAdapter.notifyDataSetChanged();
                            }
                        } else if (result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                    }
                }));
    }

    /**
     * This sets the default notice list to every teacher of the grade. It runs alongside the
     * reason fetch, so the two responses can arrive in either order.
     */
    private void queryGradeTeacherList() {
        if (mLeaveGradeMo == null) {
            return;
        }

        showLoading();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("gradeId", mLeaveGradeMo.gradeId);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .queryGradeTeacherList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.<CommonResult<List<LeaveGradeTeacherMo>>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LeaveGradeTeacherMo>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<LeaveGradeTeacherMo>> result) {
                        disLoading();
                        // An empty, failed or error response leaves mNoticeList as it was, null at
                        // first, so a teacher must then be picked manually.
                        if (result != null && result.isSuccessCode() && result.model != null && result.model.size() > 0) {
                            mNoticeList = new ArrayList<>();
                            List<LeaveGradeTeacherMo> list = result.model;
                            for (int i = 0; i < list.size(); i++) {
                                mNoticeList.add(list.get(i).userId);
                            }
                            // The label marks the default selection of the whole class's teachers
                            // until the picker replaces it.
                            mTvChooseNotice.setText("全班老师");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                    }
                }));
    }
}
