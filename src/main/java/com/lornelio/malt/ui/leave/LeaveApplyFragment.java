/*
 * Lets a teacher fill in and submit a leave request for one school, passed in as a serialized
 * school model. A leave type is picked from a lazily fetched list, start and end times from a
 * shared time popup, and, when the school model has no attendance group, an approver from a
 * separate picker screen. onPublish validates the form and builds the request; requests with
 * images go to the upload task first, while requests without images go straight through
 * onCommitInfo to the submit call. The inherited start and end dates, adapter and views are shared
 * state read by several methods here.
 */
package com.lornelio.malt.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CheckerListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveDurationMo;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.api.model.LeaveTypeMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishMaltMediaMO;
import com.lornelio.malt.api.model.SubmitTeacherLeave;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.attendance.YASelectReviewerActivity;
import com.lornelio.malt.ui.leave.fragment.BaseLeaveApplyFragment;
import com.lornelio.malt.ui.leave.view.LeaveTypePopup;
import com.lornelio.malt.ui.leave.view.TimePopup;
import com.lornelio.malt.ui.vm.LeaveImageViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.views.LoadingButton;
import com.google.gson.reflect.TypeToken;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师请假（B）
 **/

public class LeaveApplyFragment extends BaseLeaveApplyFragment implements StatisticsInitializer {

    /**
     * Rebuilt on every publish attempt and read later by onCommitInfo and submitTeacherLeave, so
     * those must run after onPublish has set it.
     */
    private SubmitTeacherLeave mSubmitInfo;
    private LeaveTypePopup mChoosePop;
    private TimePopup mTimePop;

    private LeaveSchoolMO mLeaveSchoolMO;
    private ImageView mIvArrow;
    private EditText mEtRemark;
    private TextView mTvGroup;
    private TextView mTvChecker;
    private TextView mTvTypeName;
    private LoadingButton mTvCommit;
    private LinearLayout mLlApprover;

    /**
     * Starts empty; a tap on the leave type row fetches it only while it is still empty, so an
     * empty server list means the next tap fetches again.
     */
    private List<LeaveTypeMo> mTypeList = new ArrayList<>();
    /**
     * Holds the selected type's code, not its display name; empty until a type is picked, which
     * blocks publishing.
     */
    private String mLeaveType;
    /**
     * User id of the approver chosen on the picker screen; the default 0 means none was chosen,
     * and onPublish rejects values of 0 or less.
     */
    private long approver;

    /**
     * Request code for the approver picker screen.
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * Request code for the leave record detail screen opened after a successful submit.
     */
    private static final int LEAVE_MAIN_CODE = 1002;

    @Override
    protected void onInitBiz() {
        if (getArguments() != null) {
            // Stays null when the argument is missing; later code checks for null before using it.
            mLeaveSchoolMO = (LeaveSchoolMO) getArguments().getSerializable("MODEL_KEY");
        }
    }

    @Override
    protected View onInitFrg(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_leave_apply_b, container, false);
    }

    @Override
    protected void onUpdateUi() {
        // The loading container id comes from a different R class than the other views.
        initLoadingView((LinearLayout) mRootView.findViewById(com.lornelio.record.R.id.ll_loading));
        mIvArrow = mRootView.findViewById(R.id.iv_arrow);

        mEtRemark = mRootView.findViewById(R.id.et_remark);
        mTvGroup = mRootView.findViewById(R.id.tv_group);
        mTvChecker = mRootView.findViewById(R.id.tv_checker);
        mTvTypeName = mRootView.findViewById(R.id.tv_type_name);
        mLlApprover = mRootView.findViewById(R.id.ll_approver);

        mTvCommit = mRootView.findViewById(R.id.tv_commit);
        // Attached before the null check below, so the approver row stays clickable even without a
        // school model; onClick guards that case itself.
        mLlApprover.setOnClickListener(this);
        // Without a school model the method stops here, so the leave type and commit rows get no
        // click listeners.
        if (null == mLeaveSchoolMO) {
            return;
        }
        mTvGroup.setText(mLeaveSchoolMO.getDisplayGroupName());
        // With an attendance group, its checker is the fixed approver, so the row is disabled and
        // its arrow hidden.
        if (mLeaveSchoolMO.atGroup != null) {
            mTvChecker.setText(NameFormatter.withRelation(mLeaveSchoolMO.atGroup.checkerName,
                    mLeaveSchoolMO.atGroup.checkerRelationName));
            mIvArrow.setVisibility(View.GONE);
            mLlApprover.setEnabled(false);
        } else {
            mLlApprover.setEnabled(true);
            mIvArrow.setVisibility(View.VISIBLE);

            // Show the tip only once per school and user
            HashMap<String, Boolean> tipsMap = (HashMap<String, Boolean>) GsonUtils.fromJson(
                    SpHelper.getString("leave_tips_map", ""),
                    new TypeToken<HashMap<String, Boolean>>() {
                    }.getType());
            // The tip shows when the stored map is missing, when the key is absent, or when its
            // value is false; each of these cases then stores true for the key so the tip does not
            // show again.
            if (null != tipsMap) {
                // The key joins the school id and the current user id.
                String key = mLeaveSchoolMO.schoolId + AndroidApp.getUserInfo().getUserId();
                Boolean isTips = tipsMap.get(key);
                if (null != isTips && !isTips) {
                    showTips();
                    tipsMap.put(key, true);
                    SpHelper.put("leave_tips_map", GsonUtils.toJson(tipsMap));
                } else if (null == isTips) {
                    showTips();
                    tipsMap.put(key, true);
                    SpHelper.put("leave_tips_map", GsonUtils.toJson(tipsMap));
                }
            } else {
                showTips();
                // No map could be read, so a new one is started holding just this key.
                Map<String, Boolean> map = new HashMap<>();
                map.put(mLeaveSchoolMO.schoolId + AndroidApp.getUserInfo().getUserId(), true);
                SpHelper.put("leave_tips_map", GsonUtils.toJson(map));
            }
        }

        mRootView.findViewById(R.id.tv_leave_type).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeaveSchoolMO == null) {
                    return;
                }
                onPublish();

            }
        });
    }

    private void onPublish() {
        // Only schoolId is set before validation, so a failed check leaves a half-filled object
        // that the next attempt replaces.
        mSubmitInfo = new SubmitTeacherLeave();
        mSubmitInfo.schoolId = mLeaveSchoolMO.schoolId;
        String remark = mEtRemark.getText().toString();
        // Checks run in a fixed order (type, remark, start, end, approver), and only the first
        // failure is shown as a toast.
        if (TextUtils.isEmpty(mLeaveType)) {
            ToastUtils.showDeduped(mContext, "请选择器请假类型");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showDeduped(mContext, "请输入请假说明");
            return;
        }
        if (mStartDate == null) {
            ToastUtils.showDeduped(mContext, "请选择开始时间");
            return;
        }
        if (mEndDate == null) {
            ToastUtils.showDeduped(mContext, "请选择结束时间");
            return;
        }
        mSubmitInfo.startTime = mStartDate;
        mSubmitInfo.endTime = mEndDate;
        mSubmitInfo.type = mLeaveType;
        mSubmitInfo.remark = remark;
        // Group members always submit the group checker as approver; others must have picked one,
        // and the long id is sent as a string.
        if (mLeaveSchoolMO.atGroup != null) {
            mSubmitInfo.groupId = mLeaveSchoolMO.atGroup.groupId;
            mSubmitInfo.approver = mLeaveSchoolMO.atGroup.checkerId + "";
        } else {
            if (approver <= 0) {
                ToastUtils.showDeduped(mContext, "请选择审核人");
                return;
            }
            mSubmitInfo.approver = approver + "";
        }
        // Takes images from the adapter, leaving out entries whose path is "add_img_default"; the
        // same image objects are added, so setting status also changes the adapter's items.
        mSubmitInfo.mediaList = new ArrayList<>();
        for (LeaveImageViewModel viewModel : mAdapter.getList()) {
            if ("add_img_default".equals(viewModel.image.path)) {
                continue;
            }
            viewModel.image.status = 1;
            mSubmitInfo.mediaList.add(viewModel.image);
        }
        com.solnorio.android.utils.KeyboardUtils.hideKeyboard(getActivity());
        // Loading starts only after every check has passed.
        mTvCommit.startLoading();
        // With images, the upload task gets the list after a two-second delay and onCommitInfo is
        // not called on this path; without images, submission happens at once.
        if (null != mSubmitInfo.mediaList && mSubmitInfo.mediaList.size() > 0) {
            TaskStarter.finishUpload(mContext, "LeaveApply");
            //开启延时上传
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaUploadTask.submitUploads("prod-transfer", mSubmitInfo.mediaList);
                }
            }, 2 * 1000);
        } else {
            onCommitInfo();
        }
    }

    private void showTips() {
        // Reminds the user that they are not in any attendance group; the single button only
        // dismisses it.
        final CenterCommDialog dialog = new CenterCommDialog(mContext);
        dialog.showTitleContent("你还没有被加入任何考勤组哦，可以联系学校管理员在“考勤统计—设置考勤组”将你加入考勤组", "", "我知道了",
                R.color.color_ffbd29);
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int position) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCommitInfo() {
        // Refuses to submit while any image still lacks a URL; with no images, it goes straight on
        // to build mediaItems and submit.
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
        // Each uploaded image is wrapped in a publish model for the request body.
        mSubmitInfo.mediaItems = new ArrayList<>();
        if (null != mSubmitInfo.mediaList) {
            for (MaltMediaMO mediaMO : mSubmitInfo.mediaList) {
                mSubmitInfo.mediaItems.add(new PublishMaltMediaMO(mediaMO));
            }
        }
        submitTeacherLeave();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leave_type:
                // Fetches the type list on first use, and getTypeList shows the popup itself when
                // the fetch succeeds.
                if (mTypeList.size() == 0) {
                    getTypeList();
                } else {
                    showPop();
                }
                break;
            case R.id.ll_start_time:
                // isStart is set before the popup opens because the time listener reads it when a
                // time is picked.
                isStart = true;
                showTimePopup();
                break;
            case R.id.ll_end_time:
                isStart = false;
                showTimePopup();
                break;
            case R.id.ll_approver:
                if (mLeaveSchoolMO == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("schoolId", mLeaveSchoolMO.schoolId);
                // Passes the current approver so the picker can show it; nothing is passed while
                // none is chosen.
                if (approver > 0) {
                    bundle.putLong("MODEL_KEY", approver);
                }
                RouteUtils.startFragmentActivityForResult(this, YASelectReviewerActivity.class, bundle, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    CheckerListMO checkerListMO = (CheckerListMO) data.getSerializableExtra("check_reviewer_key");
                    // A reviewer without a user id is ignored, so the earlier choice stays.
                    if (checkerListMO != null && checkerListMO.getUserId() != null) {
                        mTvChecker.setText(NameFormatter.withRelation(checkerListMO.getNickName(), checkerListMO.getRelationName()));
                        approver = (checkerListMO.getUserId());
                    }
                }
            } else if (requestCode == LEAVE_MAIN_CODE) {
                // Leaving the record detail screen sends the user to the school home, but only
                // while this fragment is attached.
                if (getActivity() != null) {
                    RouteNavigator.openSchoolHome(mContext);
                }
            }
        }
    }

    private void showTimePopup() {
        // The popup and its listener are created once and reused; later opens only switch mode and
        // reset it, and the shared listener still branches on the current isStart.
        if (mTimePop == null) {
            mTimePop = new TimePopup(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.popup_choose_leave_time_4b,
                    null));
            mTimePop.setStartMode(isStart);
            mTimePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTimePop.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
            mTimePop.setOnTimeSelectedListener(new TimePopup.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(Date date, String time) {
                    if (isStart) {
                        mStartDate = date;
                        mTvStartTime.setText(time);
                        // Picking a start after the current end clears the end: with end at 10:00,
                        // picking a start of 11:00 resets the end to "请选择".
                        if (mEndDate != null && mEndDate.getTime() < mStartDate.getTime()) {
                            mEndDate = null;
                            mTvEndTime.setText("请选择");
                        }
                    } else {
                        mEndDate = date;
                        mTvEndTime.setText(time);
                        // Same rule in reverse: an end earlier than the start clears the start.
                        if (mStartDate != null && mEndDate.getTime() < mStartDate.getTime()) {
                            mStartDate = null;
                            mTvStartTime.setText("请选择");
                        }
                    }
                    // The duration is only asked for once both dates are set, so clearing one of
                    // them skips the request.
                    if (mStartDate != null && mEndDate != null) {
                        getLeaveDuration();
                    }
                }
            });
        } else {
            mTimePop.setStartMode(isStart);
            mTimePop.reset();
            mTimePop.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    private void showPop() {
        // A new popup is built on each call from the current cached list.
        mChoosePop = new LeaveTypePopup(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.popup_choose_leave_type, null), mTypeList);
        mChoosePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mChoosePop.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        mChoosePop.setOnLeaveTypeSelectedListener(new LeaveTypePopup.OnLeaveTypeSelectedListener() {
            @Override
            public void onLeaveTypeSelected(LeaveTypeMo leaveTypeMo, int i) {
                mLeaveType = leaveTypeMo.code;
                mTvTypeName.setText(leaveTypeMo.name);
            }
        });
    }

    private void getTypeList() {
        Map<String, Object> params = new ArrayMap<>();
        // Asks for the leave types for role "B".
        params.put("role", "B");
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .getLeaveTypeList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LeaveTypeMo>>>() {
            @Override
            public void onSuccess(CommonResult<List<LeaveTypeMo>> data) {
                disLoading();
                // The list is replaced and shown only on a success code with a non-null model;
                // otherwise nothing changes and the next tap fetches again.
                if (data != null && data.isSuccessCode() && data.model != null) {
                    mTypeList = data.model;
                    showPop();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                disLoading();
            }
        }));
    }

    private void submitTeacherLeave() {
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .submitTeacherLeaveRecord(mSubmitInfo)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(final CommonResult<String> result) {
                // The button stops loading whatever the outcome, so the user can try again.
                mTvCommit.finishLoading(true);
                if (result != null) {
                    if (result.isSuccessCode()) {
                        final CenterCommDialog dialog = new CenterCommDialog(mContext);
                        dialog.showMessage("请假提交成功，已短信通知对\u2f45方及时查看处理");
                        dialog.setListener(new CenterCommDialog.CenterCommListener() {
                            @Override
                            public void onClick(int position) {
                                // Only button 0 opens the record detail, passing the id returned
                                // by the server; every button dismisses the dialog.
                                if (position == 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("leave_record_id_key", result.model);
                                    RouteUtils.startFragmentActivityForResult(LeaveApplyFragment.this, LeaveRecordInfoAct.class,
                                            bundle, LEAVE_MAIN_CODE);
                                }
                                dialog.dismiss();
                            }
                        });

                    } else if (!TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                mTvCommit.finishLoading(true);
                disLoading();
            }
        }));
    }

    private void getLeaveDuration() {
        Map<String, Object> map = new ArrayMap<>();
        // groupId is sent only for users in an attendance group.
        if (mLeaveSchoolMO.atGroup != null) {
            map.put("groupId", mLeaveSchoolMO.atGroup.groupId);
        }
        // Both times use a pattern with milliseconds and a numeric zone offset.
        map.put("startTime", DateUtils2.formatWithPattern(mStartDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        map.put("endTime", DateUtils2.formatWithPattern(mEndDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .queryTeacherLeaveDuration(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LeaveDurationMo>>() {
            @Override
            public void onSuccess(CommonResult<LeaveDurationMo> result) {
                disLoading();
                if (result != null && result.isSuccessCode() && result.model != null) {
                    // The label is the duration followed directly by its unit, with no space
                    // between them.
                    mTvLeaveTime.setText(result.model.duration + result.model.durationUnit);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                disLoading();
            }
        }));
    }

    @Override
    public TrackingParams initStatistics() {
        // Tracking data is built only when a school model exists; otherwise null is returned.
        if (null != mLeaveSchoolMO) {
            return new BizStatisticsBuilder(this)
                    .setBizType("SCHOOL")
                    .setBizId(mLeaveSchoolMO.schoolId)
                    .setSpm("b2teacherleave");
        }
        return null;
    }

}
