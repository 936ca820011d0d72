/*
 * Runs a teacher's clock-in screen for one school, using the LeaveSchoolMO passed in the launching
 * intent. It fills a header with the signed-in user's avatar, nickname, attendance-group name and
 * today's date, and loads the school detail to set the toolbar title.
 * queryTeacherDailyAttendRecordList fetches today's punch records and uses how many there are to
 * choose the next punch mode, ON_DUTY with none and OFF_DUTY otherwise, then lays out the clock-in
 * and clock-out rows. A tap on the clock-in button sends teacherPunch with that mode, after an
 * early-leave confirmation when needed; on success it plays a sound, shows a dialog and reloads
 * the records. A Handler re-posts a runnable every second that refreshes the clock text and the
 * button's look from the shared fields mDuty, isInto and isLate.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.TeacherDailyAttendRecordDTO;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.ClockInDialog;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.music.AudioPlayer;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class YAAttendanceClockInActivity extends BaseEnjoyActivity implements View.OnClickListener, StatisticsInitializer {
    public static final String TAG = "YAAttendanceClockInActivity";
    /**
     * Sent as attendType by teacherPunch and compared against mDuty to choose the success text,
     * the sound and the ticker's look.
     */
    public static final String OFF_DUTY = "OFF_DUTY";
    public static final String ON_DUTY = "ON_DUTY";
    /**
     * Holds the school detail after a successful getSchool response; it stays null until then and
     * is never cleared.
     */
    public SchoolVO mSchool;
    /**
     * Read from the "MODEL_KEY" extra in onInit. initData, the queries and teacherPunch read it
     * without a null check, so the extra must be present before they run.
     */
    private LeaveSchoolMO leaveSchoolMO;
    private TextView tvTag, tvLocation, tvTagTime;
    private TextView tvName, tvContent, tvTime;
    private ImageView ivLogo;
    private LinearLayout llWorkUp, llWorkDown;
    private TextView tvWorkUpTime, tvWorkDownTime, tvWorkAddress;
    private TextView tvPickUpTime, tvPickUpDownTime;
    private TextView tvLocationUp, tvLocationDown;
    private LinearLayout llLoctionUp, llLoctionDown;
    private Context mContext;
    private LinearLayout llClockIn;
    private RelativeLayout rlClockIn;
    /**
     * Next punch mode, either ON_DUTY or OFF_DUTY. It stays null until the first successful record
     * query; while it is null, showDialog shows nothing and the ticker changes neither the button
     * nor the tag.
     */
    private String mDuty;

    /**
     * Reports this page to statistics with the school id as business id, or an empty id when no
     * model is present.
     */
    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this)
                .setSpm("b2teacherchk")
                .setBizType("SCHOOL")
                .setBizId(leaveSchoolMO != null ? leaveSchoolMO.schoolId : "");
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set first because every findViewById below, including the loading
        // container, reads from it.
        setContentView(R.layout.act_attendance_clock_in_b);
        LinearLayout linearLayout = findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(linearLayout);
        mContext = this;
        // The model is stored under the same "MODEL_KEY" that the records screen receives in
        // onClick.
        leaveSchoolMO = getExtraValue(LeaveSchoolMO.class, "MODEL_KEY");
        // initView must run before initData, the two requests and the ticker, since all of them
        // write into the views it looks up.
        initView();
        activate();
        initData();
        getSchool();
        // The first tick comes one second later and each tick re-posts itself until onDestroy
        // nulls the handler.
        handler.postDelayed(runnable, 1000);
        // Loads today's records. Until the response arrives, mDuty is null and the clock-in button
        // has no mode.
        queryTeacherDailyAttendRecordList();
    }

    /**
     * Fills the header from the signed-in user and the model; the date line uses dots, for example
     * 2024.03.05.
     */
    private void initData() {
        ImageBindingUtils.loadAvatar(ivLogo, AndroidApp.getUserInfo().avatar);
        tvName.setText(AndroidApp.getUserInfo().nickname);
        // Without an attendance group the subtitle says the teacher is not in one, and
        // showDialogGuide shows a guide dialog once per school.
        if (leaveSchoolMO.attendGroupDetailDTO == null) {
            tvContent.setText("未加入考勤组");
            showDialogGuide();
        } else {
            tvContent.setText("考勤组:" + leaveSchoolMO.attendGroupDetailDTO.getName());
        }

        tvTime.setText(DateUtils2.formatWithPattern(new Date(), "yyyy.MM.dd"));
    }

    private void initView() {
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(com.lornelio.record.R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
        tvLocation = findViewById(R.id.tv_location);
        tvTag = findViewById(R.id.tv_tag);
        tvTagTime = findViewById(R.id.tv_tag_time);

        llWorkUp = findViewById(R.id.ll_work_up);
        tvWorkUpTime = findViewById(R.id.tv_work_up_time);
        tvStateUp = findViewById(R.id.tv_state_up);
        tvPickUpTime = findViewById(R.id.tv_pick_up_time);
        llLoctionUp = findViewById(R.id.ll_loction_up);
        tvLocationUp = findViewById(R.id.tv_location_up);
        llStateUp = findViewById(R.id.ll_state_up);

        llWorkDown = findViewById(R.id.ll_work_down);
        llLoctionDown = findViewById(R.id.ll_loction_down);
        tvWorkDownTime = findViewById(R.id.tv_work_down_time);
        tvStateDown = findViewById(R.id.tv_state_down);
        tvWorkAddress = findViewById(R.id.tv_work_address);
        tvPickUpDownTime = findViewById(R.id.tv_pick_up_down_time);
        tvLocationDown = findViewById(R.id.tv_location_down);
        llStateDown = findViewById(R.id.ll_state_down);

        llClockIn = findViewById(R.id.ll_clock_in);

        // Only these three views have click handling; onClick tells them apart by id.
        rlClockIn = findViewById(R.id.rl_clock_in);
        rlClockIn.setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        tvLocation.setOnClickListener(this);
    }

    /**
     * Shows a success dialog with the current HH:mm and plays the matching sound. It reads mDuty
     * at call time, so it must run before the refresh in teacherPunch returns; by then mDuty still
     * holds the mode that was just punched.
     */
    private void showDialog() {
        ClockInDialog clockInDialog = new ClockInDialog(this);
        clockInDialog.setListener(new ClockInDialog.ClockInListener() {
            @Override
            public void onSelected(int which) {

            }
        });
        if (ON_DUTY.equals(mDuty)) {
            clockInDialog.showClockIn(DateUtils2.formatWithPattern(new Date(), "HH:mm"), "上班打卡成功");
            // A new raw-resource descriptor is opened for each playback and handed to the shared
            // AudioPlayer.
            AudioPlayer.getInstance().playAsset(getResources().openRawResourceFd(R.raw.attends_up));
        } else if (OFF_DUTY.equals(mDuty)) {
            clockInDialog.showClockIn(DateUtils2.formatWithPattern(new Date(), "HH:mm"), "下班打卡成功");
            AudioPlayer.getInstance().playAsset(getResources().openRawResourceFd(R.raw.attends_down));
        }
    }

    /**
     * 设置Toolbar title
     */
    @Override
    public String getToolbarTitle() {
        // Names longer than 9 characters are cut to their first 9 plus "...": a 12-character name
        // shows 9 characters and the ellipsis, while a 9-character name shows whole. A null name
        // returns null. getSchool later replaces this title with the school's own name.
        if (leaveSchoolMO != null) {
            if (!TextUtils.isEmpty(leaveSchoolMO.name) && leaveSchoolMO.name.length() > 9) {
                return leaveSchoolMO.name.substring(0, 9) + "...";
            }
            return leaveSchoolMO.name;
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clock_in:
                // The early-leave confirmation appears only for an OFF_DUTY punch inside the
                // early-leave window. Button index 1 (confirm) punches, and either button
                // dismisses the dialog.
                if (OFF_DUTY.equals(mDuty) && isShowDialog()) {
                    CenterCommDialog dialog = new CenterCommDialog(this);
                    dialog.showDoubleButton("还未到下班时间，现在打卡将记录为早退，确定要打卡吗？", "", "取消", "确定", "", 0, 0);
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == 1) {
                                teacherPunch();
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    teacherPunch();
                }
                break;
            case R.id.tv_record:
                Bundle bundle = new Bundle();
                // This writes the current user's avatar, nickname and id into the shared model
                // before passing it on, so leaveSchoolMO.name holds the nickname from here on.
                leaveSchoolMO.avatar = AndroidApp.getUserInfo().avatar;
                leaveSchoolMO.name = AndroidApp.getUserInfo().nickname;
                leaveSchoolMO.userId = AndroidApp.getUserInfo().getUserId();
                bundle.putSerializable("MODEL_KEY", leaveSchoolMO);
                RouteUtils.startActivity(mContext, YAAttendanceRecordsActivity.class, bundle);
                break;
            // Needs a network connection. getLoaction then enables the button and sets isInto,
            // which the ticker reads on its next tick.
            case R.id.tv_location:
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtils.showDeduped(context, "请开启网络后重试~");
                    return;
                }
                isInto = getLoaction();
                rlClockIn.setClickable(isInto);
                break;
        }
    }

    /**
     * Switches the clock-in button to its active image and returns true; callers store the result
     * in isInto and in the button's clickable state.
     */
    private boolean getLoaction() {
        rlClockIn.setBackgroundResource(R.mipmap.icon_off_duty);
        return true;
    }

    /**
     * 每天打卡记录列表查询接口 返回今天打卡记录
     */
    public void queryTeacherDailyAttendRecordList() {
        // Each callback below calls disLoading, so the loading view is hidden whether the request
        // succeeds or fails.
        showLoading();
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("schoolId", leaveSchoolMO.schoolId);
        params.put("attendantId", (AndroidApp.getUserInfo().getUserId()));
        // groupId is left out when the teacher has no attendance group; teacherPunch follows the
        // same rule.
        if (leaveSchoolMO.attendGroupDetailDTO != null) {
            params.put("groupId", leaveSchoolMO.attendGroupDetailDTO.getGroupId());
        }
        // The date is sent as the current instant with a literal T, milliseconds and a numeric
        // zone, such as 2024-03-05T08:30:00.000+0800.
        params.put("attendDate", DateUtils2.formatWithPattern(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        // Asks for punched records of today, first page, at most 10; only the first two records
        // are read below.
        params.put("isPunch", true);
        params.put("page", 1);
        params.put("limit", 10);
        onLifecycle(RetrofitClient.getInstance()
                .create(AttendanceLeaveApi.class)
                .queryTeacherDailyAttendRecordList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<TeacherDailyAttendRecordDTO>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TeacherDailyAttendRecordDTO>>() {
                    @Override
                    public void onSuccess(CommonResult<TeacherDailyAttendRecordDTO> data) {
                        disLoading();
                        if (data != null && data.isSuccessCode() && data.model != null) {
                            // No records yet means the next punch is clock-in. Only the clock-in
                            // row is shown, with the scheduled on-duty time when a group exists,
                            // and its punched time and location are hidden.
                            if (data.model.getTeacherDailyAttendRecordList() == null || data.model.getTeacherDailyAttendRecordList().size() == 0) {
                                mDuty = ON_DUTY;
                                llWorkUp.setVisibility(View.VISIBLE);
                                llWorkDown.setVisibility(View.GONE);
                                if (leaveSchoolMO.attendGroupDetailDTO != null) {
                                    tvWorkUpTime.setText(getString(R.string.pick_up_up_time) + leaveSchoolMO.attendGroupDetailDTO.getOnDuty());
                                } else {
                                    tvWorkUpTime.setText(getString(R.string.pick_up_up_time));
                                }
                                tvPickUpTime.setVisibility(View.GONE);
                                llLoctionUp.setVisibility(View.GONE);
                                tvTag.setText(R.string.up_work_pickup);
                            } else {
                                // At least one record means the next punch is clock-out. Record 0
                                // fills the clock-in row and record 1, if present, fills the
                                // clock-out row. mDuty stays OFF_DUTY even when both exist.
                                mDuty = OFF_DUTY;
                                String time1 = "";
                                // time1 is the first record's HH:mm, or empty when it has no
                                // attend time.
                                if (data.model.getTeacherDailyAttendRecordList().get(0).getAttendTime() != null) {
                                    time1 = DateUtils2.formatWithPattern(data.model.getTeacherDailyAttendRecordList().get(0).getAttendTime(), "HH:mm");
                                }
                                // Any status other than NORMAL shows a status label formatted by
                                // NameFormatter. The punched-time text is hidden only when there
                                // is also no time; a NORMAL record shows the time label even when
                                // time1 is empty.
                                if (!TextUtils.equals(data.model.getTeacherDailyAttendRecordList().get(0).getStatus(), "NORMAL")) {
                                    if (TextUtils.isEmpty(time1)) {
                                        tvPickUpTime.setVisibility(View.GONE);
                                    } else {
                                        tvPickUpTime.setText(getString(R.string.pick_up_time) + time1);
                                    }
                                    tvStateUp.setVisibility(View.VISIBLE);
                                    tvStateUp.setText(NameFormatter.formatStatus(data.model.getTeacherDailyAttendRecordList().get(0).getStatus()));
                                } else {
                                    tvPickUpTime.setText(getString(R.string.pick_up_time) + time1);
                                }
                                tvLocationUp.setText(data.model.getTeacherDailyAttendRecordList().get(0).getAddress());
                                if (leaveSchoolMO.attendGroupDetailDTO != null) {
                                    tvWorkUpTime.setText(getString(R.string.pick_up_up_time) + leaveSchoolMO.attendGroupDetailDTO.getOnDuty());
                                    tvWorkDownTime.setText(getString(R.string.pick_up_down_time) + leaveSchoolMO.attendGroupDetailDTO.getOffDuty());
                                } else {
                                    tvWorkDownTime.setText(getString(R.string.pick_up_down_time));
                                    tvWorkUpTime.setText(getString(R.string.pick_up_up_time));
                                }

                                // A second record means both punches are done, so the clock-in
                                // area llClockIn is hidden and the clock-out location is shown.
                                if (data.model.getTeacherDailyAttendRecordList().size() > 1) {
                                    String time2 = "";
                                    if (data.model.getTeacherDailyAttendRecordList().get(1).getAttendTime() != null) {
                                        time2 = DateUtils2.formatWithPattern(data.model.getTeacherDailyAttendRecordList().get(1).getAttendTime(), "HH:mm");
                                    }
                                    if (!TextUtils.equals(data.model.getTeacherDailyAttendRecordList().get(1).getStatus(), "NORMAL")) {
                                        if (TextUtils.isEmpty(time2)) {
                                            tvPickUpDownTime.setVisibility(View.GONE);
                                        } else {
                                            tvPickUpDownTime.setText(getString(R.string.pick_up_time) + time2);
                                        }
                                        tvStateDown.setVisibility(View.VISIBLE);
                                        tvStateDown.setText(NameFormatter.formatStatus(data.model.getTeacherDailyAttendRecordList().get(1).getStatus()));
                                    } else {
                                        tvPickUpDownTime.setText(getString(R.string.pick_up_time) + time2);
                                    }
                                    llClockIn.setVisibility(View.GONE);
                                    tvLocationDown.setText(data.model.getTeacherDailyAttendRecordList().get(1).getAddress());
                                    llLoctionDown.setVisibility(View.VISIBLE);
                                    // Visibility is set again here: the clock-out time hides only
                                    // when time2 is empty and the status is not NORMAL. A NORMAL
                                    // record with no time still shows the label alone.
                                    tvPickUpDownTime.setVisibility(TextUtils.isEmpty(time2) && !TextUtils.equals(data.model.getTeacherDailyAttendRecordList().get(1).getStatus(), "NORMAL") ? View.GONE : View.VISIBLE);
                                } else {
                                    // With only the clock-in record, the same rule applies to
                                    // time1. The clock-in location is shown and the tag switches
                                    // to the clock-out label.
                                    tvPickUpTime.setVisibility(TextUtils.isEmpty(time1) && !TextUtils.equals(data.model.getTeacherDailyAttendRecordList().get(0).getStatus(), "NORMAL") ? View.GONE : View.VISIBLE);
                                    llLoctionUp.setVisibility(View.VISIBLE);
                                    llLoctionDown.setVisibility(View.GONE);
                                    tvPickUpDownTime.setVisibility(View.GONE);
                                    tvTag.setText(R.string.down_work_pickup);
                                }
                                llWorkDown.setVisibility(View.VISIBLE);
                                llWorkUp.setVisibility(View.VISIBLE);
                            }
                            // Both branches end by enabling the button, so the ticker treats it as
                            // active from here on.
                            isInto = getLoaction();
                            rlClockIn.setClickable(isInto);

                        } else {
                            // A failed or empty result shows the server's msgInfo, or a generic
                            // retry message, and closes the screen, because there is no state to
                            // display.
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                            finish();
                        }
                    }

                    // A transport error also shows a toast asking to check the network and closes
                    // the screen.
                    @Override
                    public void onError(Throwable t) {
                        disLoading();
                        ToastUtils.showDeduped(context, "请打开网络后重试~");
                        finish();
                    }
                }));
    }

    /**
     * 获取学校信息
     */
    private void getSchool() {
        // Asks for the school's admin detail by the model's schoolId.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", leaveSchoolMO.schoolId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getSchoolAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<SchoolVO>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SchoolVO>>() {
                    @Override
                    public void onSuccess(CommonResult<SchoolVO> data) {
                        // On success with a model, the title uses the same 9-character cut as
                        // getToolbarTitle. Unlike the record query, a failure here only shows a
                        // toast and the screen stays open.
                        if (data != null && data.isSuccessCode()) {
                            if (data.model != null) {
                                mSchool = data.model;
                                if (!TextUtils.isEmpty(mSchool.name) && mSchool.name.length() > 9) {
                                    String name = mSchool.name.substring(0, 9);
                                    setToolbarTitle(name + "...");
                                } else {
                                    setToolbarTitle(mSchool.name);
                                }
                            }
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Releases the shared AudioPlayer and stops the ticker. Nulling the handler also stops a
        // tick that is already running from posting itself again.
        super.onDestroy();
        AudioPlayer.getInstance().release();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }

    }

    /**
     * 老师打卡（上下班）
     */
    public void teacherPunch() {
        // Punches in the mode held in mDuty with an empty remark; groupId is sent only when a
        // group exists.
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("schoolId", leaveSchoolMO.schoolId);
        if (leaveSchoolMO.attendGroupDetailDTO != null) {
            params.put("groupId", leaveSchoolMO.attendGroupDetailDTO.getGroupId());
        }
        params.put("attendType", mDuty);
        params.put("remark", "");
        onLifecycle(RetrofitClient.getInstance()
                .create(AttendanceLeaveApi.class)
                .teacherPunch(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<String>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> data) {
                        // On success the dialog is shown first, then the records are reloaded. The
                        // reload turns mDuty into OFF_DUTY after the first punch and hides the
                        // clock-in area after the second. On failure the screen stays open.
                        if (data != null && data.isSuccessCode()) {
                            showDialog();
                            // 刷新数据
                            queryTeacherDailyAttendRecordList();
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Created during field initialization of the activity, so it binds to the looper of the main
     * thread, and the runnable may touch views.
     */
    public Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Any exception is swallowed. An exception thrown before the re-post at the end ends
            // the ticking for good.
            try {
                if (tvTagTime != null) {
                    tvTagTime.setText(DateUtils2.formatWithPattern(new Date(), "HH:mm:ss"));
                }
                // In ON_DUTY mode, an active button after the late threshold shows the on-duty
                // image and the late label. An active button before it shows the normal image and
                // clock-in label. An inactive button shows a grey background.
                if (TextUtils.equals(mDuty, ON_DUTY)) {
                    if (isLate() && isInto) {
                        rlClockIn.setBackgroundResource(R.mipmap.icon_on_duty);
                        tvTag.setText(R.string.late_work_pickup);
                    } else {
                        if (isInto) {
                            rlClockIn.setBackgroundResource(R.mipmap.icon_off_duty);
                            tvTag.setText(R.string.up_work_pickup);
                        } else {
                            rlClockIn.setBackgroundResource(R.drawable.bg_dddddd);
                            tvTag.setText(R.string.up_work_pickup);
                        }
                    }

                } else if (TextUtils.equals(mDuty, OFF_DUTY)) {
                    // In OFF_DUTY mode the label is always the clock-out one, and only the
                    // background follows isInto.
                    if (isInto) {
                        rlClockIn.setBackgroundResource(R.mipmap.icon_off_duty);
                        tvTag.setText(R.string.down_work_pickup);
                    } else {
                        rlClockIn.setBackgroundResource(R.drawable.bg_dddddd);
                        tvTag.setText(R.string.down_work_pickup);
                    }
                }
                if (handler != null) {
                    handler.postDelayed(runnable, 1000);
                }
            } catch (Exception ignored) {

            }
        }
    };
    private boolean isFirst = true;
    /**
     * Request code passed when opening the system location-settings screen from hintGPS.
     */
    private static final int PRIVATE_CODE = 1315;//开启定位服务的

    /**
     * Prompts only when the GPS provider is off. Button index 0 opens the system location-source
     * settings, and either button dismisses the dialog.
     */
    private void hintGPS() {
        final LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final CenterCommDialog dialog = new CenterCommDialog(this);
            dialog.showConfirmDialog("提示", "青苗不能确定你的位置，" +
                    "你可以通过以下操作提高青苗的定位精确度：在位置设置中打开GPS和无线网络", "去设置", "取消");
            dialog.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int which) {
                    if (which == 0) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, PRIVATE_CODE);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * From Android 10 (Q) on, background location is a separate permission, so it is requested
     * together with fine location; older versions request fine location only.
     */
    public static void onRequestPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionManager.with(context)
                    .permissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {

                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    })
                    .request();
        } else {
            PermissionManager.with(context)
                    .permissions("android.permission.ACCESS_FINE_LOCATION")
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {

                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    })
                    .request();
        }
    }


    private Date getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String string = "2020-01-16 02:00";
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(string, pos);
    }

    /**
     * 早退
     */
    public boolean isShowDialog() {
        // Returns true only inside today's early-leave window, from the early-leave start up to
        // but not including off-duty time. With a start of 17:00 and off-duty at 18:00, 17:30
        // gives true, while 16:50 and 18:05 give false. Both times are joined to today's date and
        // must be HH:mm to match the pattern.
        if (leaveSchoolMO != null && leaveSchoolMO.attendGroupDetailDTO != null) {
            String end = DateUtils2.formatWithPattern(new Date(), "yyyy-MM-dd ") + leaveSchoolMO.attendGroupDetailDTO.getOffDuty();
            String string = DateUtils2.formatWithPattern(new Date(), "yyyy-MM-dd ") + leaveSchoolMO.attendGroupDetailDTO.getEarlyLeaveStartTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos2 = new ParsePosition(0);
            ParsePosition pos3 = new ParsePosition(0);

            Date endDate = formatter.parse(end, pos2);
            Date endTime = formatter.parse(string, pos3);
            Date now = new Date();
            int result1 = now.compareTo(endTime);
            if (result1 == -1) {
                return false;
            }
            int result = now.compareTo(endDate);
            if (result == -1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 迟到
     */
    public boolean isLate() {
        // Treats the teacher as late once the time one minute ago reaches today's on-duty time.
        // With on-duty at 08:00, 08:00:30 gives 07:59:30, which is earlier, so not late. 08:01:00
        // gives exactly 08:00, so late.
        if (leaveSchoolMO != null && leaveSchoolMO.attendGroupDetailDTO != null) {
            String end = DateUtils2.formatWithPattern(new Date(), "yyyy-MM-dd ") + leaveSchoolMO.attendGroupDetailDTO.getOnDuty();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos2 = new ParsePosition(0);
            Date endDate = formatter.parse(end, pos2);
            Date now;
            long time = System.currentTimeMillis() - (60 * 1000);
            now = new Date(time);
            int result1 = now.compareTo(endDate);
            if (result1 == -1) {
                return false;
            }
            return true;
        } else {
            return false;
        }

    }

    TextView tvStateUp;
    TextView tvStateDown;
    private TextView tvWorkDown;
    /**
     * False until getLoaction's result is stored by the record query or the location tap; the
     * ticker greys the button while it is false.
     */
    private boolean isInto;
    private LinearLayout llStateUp;
    private LinearLayout llStateDown;

    private void activate() {}

    /**
     * Shows the no-group guide once per school. The flag key is the schoolId followed by
     * "schoolId", for example "42schoolId", and the value stored is the key itself. The flag is
     * written before the dialog opens, so a later visit skips it even if this dialog is never
     * confirmed.
     */
    public void showDialogGuide() {
        String s = leaveSchoolMO.schoolId + "schoolId";
        String schoolId = UserStore.getString(s, "");
        if (TextUtils.equals(s, schoolId)) {
            return;
        }
        UserStore.putValue(s, s);
        CenterCommDialog dialog = new CenterCommDialog(this);
        dialog.showTitleContent("你还没有被加入任何考勤组哦，可以联系学校管理员在“考勤统计—设置考勤组”将你加入考勤组。", "", "我知道了", R.color.color_ffbd29);
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int which) {
                dialog.dismiss();
            }
        });
    }
}
