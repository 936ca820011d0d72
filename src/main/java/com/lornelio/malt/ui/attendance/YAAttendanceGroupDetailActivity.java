/*
 * Shows one existing attendance group and saves each edit to the server as soon as it is made.
 * onInit reads the school id and group id, binds the views and loads the group; setAttendDetail
 * then fills the views and seeds the selection fields (participants, reviewer, week days,
 * on/off-duty times, holiday flag). Row clicks either open a picker in this screen or start
 * another screen for a result. Rule edits go through queryTeacherDailyAttendRecordList,
 * participant edits go through checkAttendTeacherList, and a reviewer edit goes through
 * updateAttendCheckerList. Delete asks for confirmation, then invalidates the group and closes the
 * screen.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AttendGroupDetailDMO;
import com.lornelio.malt.api.model.CheckerListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.teacher.YAInputDataActivity;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener;
import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView;
import com.lornelio.ttslecast.dialog.CommonDialog;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseEnjoyActivity for onInit, getExtraValue, the context field, hideSoftInput and
 * onLifecycle, which is given every request subscription made here.
 */
public class YAAttendanceGroupDetailActivity extends BaseEnjoyActivity {

    /**
     * Returned by getPageName as this screen's page name.
     */
    public static final String TAG = "YAAttendanceSettingActivity";

    /**
     * The bound views are null until ButterKnife.bind runs in onInit, so no code may touch them
     * before that call.
     */
    @BindView(R.id.tv_attendance_name)
    TextView tvAttendanceName;
    @BindView(R.id.tv_select_group)
    TextView tvSelectGroup;
    @BindView(R.id.tv_select_auditor)
    TextView tvSelectAuditor;
    @BindView(R.id.tv_attendance_date)
    TextView tvAttendanceDate;
    @BindView(R.id.tv_up_work)
    TextView tvUpWork;
    @BindView(R.id.tv_down_work)
    TextView tvDownWork;
    @BindView(R.id.tv_work_province)
    TextView tvWorkProvince;
    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.ll_scope)
    LinearLayout llScope;
    @BindView(R.id.ll_select_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.ll_select_auditor)
    LinearLayout llSelectAuditor;
    @BindView(R.id.ll_attendance_date)
    LinearLayout llAttendanceDate;
    @BindView(R.id.ll_up_work)
    LinearLayout llUpWork;
    @BindView(R.id.ll_down_work)
    LinearLayout llDownWork;
    @BindView(R.id.ll_work_address)
    LinearLayout llWorkAddress;

    /**
     * Read from the MODEL_KEY extra, and sent as groupId by every request except the participant
     * check.
     */
    private String groupId;
    /**
     * Passed to both selector screens and to the participant check request.
     */
    private String schoolId;

    /**
     * Replaced with a new helper on each on-duty or off-duty row click.
     */
    private DatePickerHelper mDateTimerPickerView;

    /**
     * Holds the label picked in the scope picker. setAttendDetail shows the loaded range but never
     * sets this field, so punchRange is sent only after a pick in this session.
     */
    private String mRange;

    /**
     * Rebuilt by initOptionPicker on every scope row click.
     */
    private OptionsPickerView pvOptions;
    /**
     * Stays null until a result with request code 660 supplies a location. While it is null, no
     * province, city or area is sent, and the address views are not refreshed after a save.
     */
    private SchoolLocationMO locationMO;
    /**
     * Participant ids kept as strings, because that is the form the selector screen takes and
     * returns. checkAttendTeacherList only replaces this list after the server accepts it or the
     * user confirms.
     */
    private ArrayList<String> selectTeacher;
    /**
     * Treated as a single reviewer: only element 0 goes to the reviewer selector, and a reviewer
     * result replaces the list with exactly one id.
     */
    private ArrayList<Long> selectAuditor;
    /**
     * Week-day codes "1" to "7" kept as strings, taken from the group detail or from the week
     * selector result.
     */
    private ArrayList<String> selectDate;
    /**
     * Display text for selectDate, rebuilt whenever the days are loaded or re-chosen, and shown
     * after a successful rule save.
     */
    private String strShow;
    /**
     * Set from the detail through getShowDate or from the time picker. The time picker callback
     * compares it with downDate to keep on-duty before off-duty.
     */
    private Date upDate;
    private Date downDate;
    /**
     * 1 means the time picker edits upDate, 2 means it edits downDate, and -1 means no time row
     * has been tapped yet.
     */
    private int mDateType = -1;
    /**
     * Sent as holidayAuto only together with a non-empty selectDate.
     */
    private boolean isArrangement;//节假日是否自动排休

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind can find the annotated view ids.
        setContentView(R.layout.act_attendance_group_detail);
        this.schoolId = getExtraValue(String.class, "schoolId");
        // Both extras are read before initData, because the detail request needs groupId.
        this.groupId = getExtraValue(String.class, "MODEL_KEY");
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        getAttendanceDetail();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_add_attendance_group);
    }

    /**
     * Request codes 2220 to 2223 started here match the branches of onActivityResult. The scope
     * and time rows open pickers in place instead of starting a screen.
     */
    @OnClick({R.id.ll_edit_name, R.id.ll_scope, R.id.ll_select_group, R.id.ll_select_auditor,
            R.id.ll_attendance_date, R.id.ll_up_work, R.id.ll_down_work, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scope:
                initOptionPicker();
                break;
            case R.id.ll_select_group:
                Bundle bundle = new Bundle();
                bundle.putString("schoolId", schoolId);
                // The current participants are passed only when there are some, so the selector
                // can preselect them.
                if (selectTeacher != null && selectTeacher.size() > 0) {
                    bundle.putStringArrayList("MODEL_KEY", selectTeacher);
                }
                // The result code 2221 goes to checkAttendTeacherList, not straight to
                // selectTeacher.
                RouteUtils.startActivityForResult(this, YASelectAttendanceActivity.class, bundle, 2221);
                break;
            case R.id.ll_select_auditor:
                bundle = new Bundle();
                bundle.putString("schoolId", schoolId);
                if (selectAuditor != null && selectAuditor.size() > 0) {
                    // Only the first reviewer id is passed, since this screen keeps a single
                    // reviewer.
                    bundle.putLong("MODEL_KEY", selectAuditor.get(0));
                }
                RouteUtils.startActivityForResult(this, YASelectReviewerActivity.class, bundle, 2222);
                break;
            case R.id.ll_attendance_date:
                bundle = new Bundle();
                if (selectDate != null && selectDate.size() > 0) {
                    bundle.putStringArrayList("MODEL_KEY", selectDate);
                }
                // The holiday flag goes in under general_id_key, and the week selector returns it
                // under MODEL_KEY.
                bundle.putBoolean("general_id_key", isArrangement);
                RouteUtils.startActivityForResult(this, YASelectWeekActivity.class, bundle, 2223);
                break;
            case R.id.ll_up_work:
                // The mode must be set before the picker opens, because the picker callback reads
                // it to decide which time it is editing.
                mDateType = 1;
                Calendar calendars = Calendar.getInstance();
                // The picker starts at the current hour and minute, not at the stored on-duty
                // time.
                showSelectDateTime(calendars.get(Calendar.HOUR_OF_DAY), calendars.get(Calendar.MINUTE));
                break;
            case R.id.ll_down_work:
                mDateType = 2;
                Calendar calendar = Calendar.getInstance();
                showSelectDateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                break;
            case R.id.ll_edit_name:
                bundle = new Bundle();
                bundle.putString("EDIT_DATA_KEY", tvAttendanceName.getText().toString());
                bundle.putString("EDIT_DATA_TITLE_KEY", getString(R.string.attend_name));
                // The input screen gets the current name, a title and a maximum length of 40, and
                // returns the edited text under EDIT_DATA_KEY.
                bundle.putInt("EDIT_DATA_MAX_LENG_KEY", 40);
                RouteUtils.startActivityForResult(this, YAInputDataActivity.class, bundle, 2220);
                break;
            case R.id.tv_delete:
                // Button type 0 runs invalidAttendGroup. Every button dismisses the dialog, so any
                // other button just cancels.
                final CenterCommDialog dialog = new CenterCommDialog(this);
                dialog.showConfirmDialog("", "", "", "");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int btType) {
                        if (btType == 0) {
                            invalidAttendGroup();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2221 && data != null && resultCode == RESULT_OK) {
            // The chosen ids are only candidates here; checkAttendTeacherList decides whether they
            // replace selectTeacher.
            checkAttendTeacherList(data.getStringArrayListExtra("choose_list"));
        } else if (requestCode == 2220 && data != null && resultCode == RESULT_OK) {
            String editData = data.getStringExtra("EDIT_DATA_KEY");
            // The text view must be updated before the save, because
            // queryTeacherDailyAttendRecordList reads the name back from tvAttendanceName.
            tvAttendanceName.setText(editData);
            queryTeacherDailyAttendRecordList();
        } else if (requestCode == 2222 && data != null && resultCode == RESULT_OK) {
            CheckerListMO mo = (CheckerListMO) data.getSerializableExtra("check_reviewer_key");
            // A non-null reviewer replaces selectAuditor with a one-element list, so the update
            // request sends exactly that user id.
            if (mo != null) {
                selectAuditor = new ArrayList<>();
                selectAuditor.add(mo.getUserId());
            }
            updateAttendCheckerList(mo);
        } else if (requestCode == 2223 && data != null && resultCode == RESULT_OK) {
            // The week selector returns day codes under choose_list and the holiday flag under
            // MODEL_KEY. The flag falls back to its current value when the extra is absent.
            selectDate = data.getStringArrayListExtra("choose_list");
            isArrangement = data.getBooleanExtra("MODEL_KEY", isArrangement);
            // strShow is reset first so labels from the previous choice don't carry over. Each
            // code from 1 to 7 then appends its own label.
            strShow = "";
            if (selectDate.size() > 0) {
                for (String s : selectDate) {
                    if (TextUtils.equals(s, "2")) {
                        strShow += "";
                    } else if (TextUtils.equals(s, "3")) {
                        strShow += "";
                    } else if (TextUtils.equals(s, "4")) {
                        strShow += "";
                    } else if (TextUtils.equals(s, "5")) {
                        strShow += "";
                    } else if (TextUtils.equals(s, "6")) {
                        strShow += "";
                    } else if (TextUtils.equals(s, "7")) {
                        strShow += "";
                    } else if (TextUtils.equals(s, "1")) {
                        strShow += "";
                    }
                }
                strShow = strShow.substring(0, strShow.length() - 1);
            }
            // The days are saved through the full rule update, which shows strShow only after the
            // server reports success.
            queryTeacherDailyAttendRecordList();

        } else if (requestCode == 660 && data != null && resultCode == RESULT_OK) {
            // The location is only stored here; the following rule update sends its province, city
            // and area and then shows its address.
            locationMO = (SchoolLocationMO) data.getSerializableExtra("LOCATION");
            queryTeacherDailyAttendRecordList();
        }
    }

    /**
     * Builds a one-column picker over thirteen range labels. The picked index selects a label,
     * which becomes mRange, is shown in tvScope and is saved at once.
     */
    private void initOptionPicker() {
        final List<String> options = new ArrayList<>();
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        pvOptions = new OptionsPickerBuilder(this, new OptionsViewSelectListener() {
            @Override
            public void onOptionsViewSelect(int options1, int option2, int options3, View v) {
                try {
                    // options1 indexes the options list built above; options2 and options3 are
                    // ignored because the picker has one column.
                    mRange = options.get(options1);
                    tvScope.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    tvScope.setText(mRange);
                    queryTeacherDailyAttendRecordList();
                } catch (Exception e) {

                }
            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_eeeeee))
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_ffbd29))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(ContextCompat.getColor(this, R.color.color_80000000))
                .setOptionsSelectChangeListener(new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int i1, int i2) {
                        String tx = "options1: " + i + "\noptions2: " + i1 + "\noptions3: " + i2;
                    }
                })
                .build();

        // The list can only be attached after build, and it must be attached before show so the
        // wheel has items.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    //**********************************  接口 start **********************************/
    //获取考勤组详情
    public void getAttendanceDetail() {
        // Loads the group by groupId. A successful response with a model fills the screen;
        // otherwise the toast shows the server's msgInfo, or a generic message if there is none. A
        // network or parse failure shows the throwable's message.
        Map<String, Object> params = new ArrayMap<>();
        params.put("groupId", groupId);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .queryAttendGroupDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AttendGroupDetailDMO>>() {
                    @Override
                    public void onSuccess(final CommonResult<AttendGroupDetailDMO> response) {
                        if (response != null && response.success && response.model != null) {
                            setAttendDetail(response.model);
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(context, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }

    //废弃考勤组
    public void invalidAttendGroup() {
        // On success this screen calls finish, so the caller's list no longer shows this screen
        // after the group is invalidated. On failure the screen stays open with a toast.
        Map<String, Object> params = new ArrayMap<>();
        params.put("groupId", groupId);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .invalidAttendGroup(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(final CommonResult<String> response) {
                        if (response != null && response.success) {
                            ToastUtils.showDeduped(context, "");
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(context, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Fills the views and seeds the selection fields from the server model. Each id list is copied
     * only when it is non-empty; an empty or missing list leaves its field null, so the selectors
     * open with nothing preselected.
     */
    private void setAttendDetail(AttendGroupDetailDMO model) {
        if (model == null) return;
        tvAttendanceName.setText(model.getName());
        tvSelectAuditor.setText(model.getChecker());
        // Times arrive as text such as onDuty and are turned into Dates so the time picker can
        // compare new picks against them.
        upDate = getShowDate(model.getOnDuty());
        downDate = getShowDate(model.getOffDuty());
        strShow = "";
        if (model.getAttendIds() != null && model.getAttendIds().size() > 0) {
            // Only the participant count is shown, not the names.
            tvSelectGroup.setText(model.getAttendIds().size() + "");
            selectTeacher = new ArrayList<>();
            for (Long l : model.getAttendIds()) {
                // Long ids become strings to match the participant selector's string-list
                // contract.
                selectTeacher.add(l + "");
            }
        }
        if (model.getCheckerIds() != null && model.getCheckerIds().size() > 0) {
            selectAuditor = new ArrayList<>();
            for (Long l : model.getCheckerIds()) {
                selectAuditor.add(l);
            }
        }
        if (model.getAttendDates() != null && model.getAttendDates().size() > 0) {
            selectDate = new ArrayList<>();
            for (Long l : model.getAttendDates()) {
                selectDate.add(l + "");
            }
        }
        isArrangement = model.isHolidayAuto();
        // Codes outside 1 to 7 add no label.
        if (model.getAttendDates() != null && model.getAttendDates().size() > 0) {
            for (Long s : model.getAttendDates()) {
                if (s == 2) {
                    strShow += "";
                } else if (s == 3) {
                    strShow += "";
                } else if (s == 4) {
                    strShow += "";
                } else if (s == 5) {
                    strShow += "";
                } else if (s == 6) {
                    strShow += "";
                } else if (s == 7) {
                    strShow += "";
                } else if (s == 1) {
                    strShow += "";
                }
            }
            strShow = strShow.substring(0, strShow.length() - 1);
        }
        tvAttendanceDate.setText(strShow);
        tvUpWork.setText(model.getOnDuty());
        tvDownWork.setText(model.getOffDuty());
        // Province, city and area are joined with no separator, the same way the location refresh
        // joins them after a save.
        tvWorkProvince.setText(model.getProvince() + model.getCity() + model.getArea());
        tvWorkAddress.setText(model.getAddress());
        tvScope.setText(model.getPunchRange() + "");
    }

    //更改考勤组规则
    public void queryTeacherDailyAttendRecordList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("groupId", groupId);
        // The name is taken from the view and trimmed, so the name edit must update
        // tvAttendanceName before calling this.
        params.put("name", tvAttendanceName.getText().toString().trim());
        params.put("attendIds", selectTeacher);
        params.put("checkerIds", selectAuditor);
        if (selectDate != null && selectDate.size() > 0) {
            params.put("attendDates", selectDate);
            params.put("holidayAuto", isArrangement);
        }
        if (upDate != null) {
            params.put("onDuty", DateUtils2.formatWithPattern(upDate, ""));
        }
        if (downDate != null) {
            params.put("offDuty", DateUtils2.formatWithPattern(downDate, ""));
        }
        if (locationMO != null) {
            params.put("province", locationMO.province);
            params.put("city", locationMO.city);
            params.put("area", locationMO.area);
        }
        // The range is sent only after a pick in the scope picker; the range loaded by
        // setAttendDetail is never resent.
        if (!TextUtils.isEmpty(mRange)) {
            params.put("punchRange", mRange.replace("", ""));
        }
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .updateAttendGroup(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(final CommonResult<String> response) {
                        // On success, only fields that are set are redrawn in color_333333. The
                        // name and scope views were already updated before the request.
                        if (response != null && response.success) {
                            if (upDate != null) {
                                tvUpWork.setText(DateUtils2.formatWithPattern(upDate, ""));
                                tvUpWork.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            }
                            if (downDate != null) {
                                tvDownWork.setText(DateUtils2.formatWithPattern(downDate, ""));
                                tvDownWork.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            }
                            if (selectDate != null && selectDate.size() != 0) {
                                tvAttendanceDate.setText(strShow);
                                tvAttendanceDate.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            }
                            if (locationMO != null) {
                                tvWorkAddress.setText(locationMO.address);
                                tvWorkAddress.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                                tvWorkProvince.setText(locationMO.province + locationMO.city + locationMO.area);
                                tvWorkProvince.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            }
                            ToastUtils.showDeduped(context, "");
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(context, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Saves selectTeacher as userIds for this group. It is only called from checkAttendTeacherList
     * after selectTeacher has been replaced, so the count shown on success matches the list that
     * was sent.
     */
    public void updateAttendTeacherList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("groupId", groupId);
        params.put("userIds", selectTeacher);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .updateAttendTeacherList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(final CommonResult<String> response) {
                        if (response != null && response.success) {
                            tvSelectGroup.setText(selectTeacher.size() + "");
                            tvSelectGroup.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            ToastUtils.showDeduped(context, "");
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(context, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }
    //修改考勤组参与人前校验

    private void checkAttendTeacherList(final ArrayList<String> teacherIds) {
        // Checks candidate participants for the school before anything is saved, with three
        // outcomes. On success the list is adopted and saved. When msgCode equals the code tested
        // here, a dialog shows the server's msgInfo, and button 0 adopts and saves the list
        // anyway. Any other response only shows a toast and keeps the old participants.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userIds", teacherIds);
        params.put("schoolId", schoolId);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .checkAttendTeacherList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(final CommonResult<String> response) {
                        if (response != null && response.success) {
                            // selectTeacher is assigned only in this method, so a rejected or
                            // declined list never reaches updateAttendTeacherList.
                            selectTeacher = teacherIds;
                            tvSelectGroup.setText(selectTeacher.size() + "");
                            tvSelectGroup.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            updateAttendTeacherList();
                        } else if (response != null && TextUtils.equals(response.msgCode, "")) {
                            final CommonDialog commonDialog = new CommonDialog(context);
                            // The dialog body is the server's msgInfo, and its accent comes from
                            // the c_malt_brand color.
                            commonDialog.showCenterDialogDetailed("", response.msgInfo, "", "", "", getResources().getColor(R.color.c_malt_brand), 0);
                            commonDialog.setClickListener(new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(int btType) {
                                    if (btType == 0) {
                                        selectTeacher = teacherIds;
                                        tvSelectGroup.setText(selectTeacher.size() + "");
                                        tvSelectGroup.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                                        updateAttendTeacherList();
                                    }
                                    commonDialog.dismissDialog();
                                }
                            });
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(context, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }

    //更改考勤组审核人
    public void updateAttendCheckerList(final CheckerListMO checker) {
        // Sends selectAuditor as userIds. On success the reviewer row shows the checker's name
        // combined with its relation name through NameFormatter.withRelation.
        Map<String, Object> params = new ArrayMap<>();
        params.put("groupId", groupId);
        params.put("userIds", selectAuditor);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .updateAttendCheckerList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(final CommonResult<String> response) {
                        if (response != null && response.success) {
                            tvSelectAuditor.setText(NameFormatter.withRelation(checker.getName(), checker.getRelationName()));
                            tvSelectAuditor.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            ToastUtils.showDeduped(context, "");
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(context, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * calendar and calendar1 are the initial hour and minute for the time picker. The callback
     * checks the picked time against the other time before storing it, and only a valid pick
     * triggers the rule save.
     */
    private void showSelectDateTime(int calendar, int calendar1) {
        hideSoftInput();
        mDateTimerPickerView = new DatePickerHelper(context, new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                if (mDateType == 1) {
                    if (downDate != null) {
                        // An on-duty pick is rejected when it is after downDate, or formats the
                        // same as downDate. compareTo returns 1 only when the picked date is
                        // later.
                        if (date.compareTo(downDate) == 1 || TextUtils.equals(DateUtils2.formatWithPattern(date, ""), DateUtils2.formatWithPattern(downDate, ""))) {
                            ToastUtils.showDeduped(context, "上班时间不能晚于下班时间~");
                            return;
                        }
                    }
                    upDate = date;
                } else if (mDateType == 2) {
                    if (upDate != null) {
                        // An off-duty pick must be strictly after upDate. For example, with upDate
                        // at 09:00 on the same day, a pick of 08:30 gives compareTo -1, so the
                        // toast appears and downDate stays unchanged.
                        if (date.compareTo(upDate) != 1 || TextUtils.equals(DateUtils2.formatWithPattern(date, ""), DateUtils2.formatWithPattern(upDate, ""))) {
                            ToastUtils.showDeduped(context, "上班时间不能晚于下班时间~");
                            return;
                        }
                    }
                    downDate = date;
                }
                // The return statements above skip this line, so a rejected time is neither stored
                // nor sent.
                queryTeacherDailyAttendRecordList();//更改考勤组规则
            }
        });
        mDateTimerPickerView.showTimePicker(calendar, calendar1);
    }

    /**
     * Attaches a time-of-day string to a date prefix and parses the result as yyyy-MM-dd HH:mm.
     * Empty or null input returns null, which leaves upDate or downDate unset.
     */
    public Date getShowDate(String showStartTime) {
        if (TextUtils.isEmpty(showStartTime)) {
            return null;
        }
        // The prefix comes from DateUtils2 formatting the current moment, so the Date falls on
        // today's date and only its time part carries the stored value.
        String tempStartTime = DateUtils2.formatWithPattern(new Date(), "") + showStartTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Parsing with a ParsePosition returns null instead of throwing when the combined text
        // doesn't fit the pattern, so a malformed time yields a null Date.
        return sdf.parse(tempStartTime, new ParsePosition(0));
    }
//**********************************  接口 end **********************************/


}
