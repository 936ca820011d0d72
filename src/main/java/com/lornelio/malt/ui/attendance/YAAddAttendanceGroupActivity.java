/*
 * Screen for creating an attendance group. The user enters a name, then picks attendees, one
 * reviewer and attendance days through three child screens started for result. On-duty and
 * off-duty times come from a time picker, and a scope can be chosen from a list. Each child
 * screen's reply arrives in onActivityResult and is stored in a field and shown in its row;
 * attendees are stored only after a server check accepts them. The commit button validates those
 * fields in order and posts them to addAttendGroup, closing the screen on success. mDateType must
 * be set before showSelectDateTime runs, because the picker callback reads it to decide which time
 * it is editing.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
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
import com.lornelio.malt.api.model.CheckerListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView;
import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener;
import com.lornelio.ttslecast.dialog.CommonDialog;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 新增考勤组
 */
public class YAAddAttendanceGroupActivity extends BaseEnjoyActivity {


    /**
     * Used as this screen's page name through getPageName.
     */
    public static final String TAG = "YAAttendanceSettingActivity";

    @BindView(R.id.edt_attendance_name)
    EditText edtAttendanceName;
    @BindView(R.id.tv_select_group)
    TextView tvSelectGroup;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_select_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.tv_select_auditor)
    TextView tvSelectAuditor;
    @BindView(R.id.ll_select_auditor)
    LinearLayout llSelectAuditor;
    @BindView(R.id.tv_attendance_date)
    TextView tvAttendanceDate;
    @BindView(R.id.ll_attendance_date)
    LinearLayout llAttendanceDate;
    @BindView(R.id.tv_up_work)
    TextView tvUpWork;
    @BindView(R.id.ll_up_work)
    LinearLayout llUpWork;
    @BindView(R.id.tv_down_work)
    TextView tvDownWork;
    @BindView(R.id.ll_down_work)
    LinearLayout llDownWork;
    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;
    @BindView(R.id.ll_work_address)
    LinearLayout llWorkAddress;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.ll_scope)
    LinearLayout llScope;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Set to this activity in onInit and used as the Context for toasts and color lookups,
     * including inside the network callbacks.
     */
    private Context mContext;

    /**
     * 考勤类型
     */
    private String attendType;
    /**
     * School id from the launching intent; it goes with the attendee check, is passed to both
     * selection screens and is included in the create request.
     */
    private String schoolId;
    private String groupId;
    /**
     * Attendee user ids, assigned only after checkAttendTeacherList accepts them, and passed back
     * to the attendee screen so it can preselect them.
     */
    private ArrayList<String> selectTeacher;
    /**
     * Reviewer user ids; the reviewer result replaces it with a one-element list, and only its
     * first element is sent back to the reviewer screen.
     */
    private ArrayList<Long> selectAuditor;
    /**
     * Attendance day codes returned by the week screen and sent as attendDates.
     */
    private ArrayList<String> selectDate;

    /**
     * Rebuilt on each tap of the scope row.
     */
    private OptionsPickerView pvOptions;
    /**
     * Text of the last chosen scope option, also shown in tvScope.
     */
    private String mRange;

    /**
     * Chosen on-duty and off-duty times; null until the matching row is tapped, when the row seeds
     * it with the current time so the picker has a starting hour and minute.
     */
    private Date upDate;
    private Date downDate;
    /**
     * Tells the shared time-picker callback which time it is editing: 1 for on-duty, 2 for
     * off-duty; -1 until a row is tapped, and the callback ignores any other value.
     */
    private int mDateType = -1;//上下班类型
    private DatePickerHelper mDateTimerPickerView;
    /**
     * Flag exchanged with the week screen and sent as holidayAuto; starts false.
     */
    private boolean isArrangement;


    @Override
    public void onInit(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.act_add_attendance_group);
        attendType = getExtraValue(String.class, "model_type_key");
        schoolId = getExtraValue(String.class, "schoolId");
        groupId = getExtraValue(String.class, "MODEL_KEY");
        ButterKnife.bind(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_add_attendance_group);
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    /**
     * Single handler for all bound clicks; each selection row starts a child screen with its own
     * request code, which onActivityResult uses to tell the replies apart. ll_work_address and
     * ll_bottom are bound here but reach the default branch and do nothing.
     */
    @OnClick({R.id.ll_select_group, R.id.ll_select_auditor, R.id.ll_attendance_date, R.id.ll_up_work, R.id.ll_down_work, R.id.ll_work_address, R.id.ll_scope, R.id.tv_commit, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_group:
                Bundle bundle = new Bundle();
                bundle.putString("schoolId", schoolId);
                // Earlier attendees are passed only when non-empty, so the child screen starts
                // from the current choice.
                if (null != selectTeacher && selectTeacher.size() > 0) {
                    bundle.putStringArrayList("MODEL_KEY", selectTeacher);
                }
                RouteUtils.startActivityForResult(this, YASelectAttendanceActivity.class,
                        bundle, 2221);
                break;
            case R.id.ll_select_auditor:
                Bundle bundleSelect = new Bundle();
                bundleSelect.putString("schoolId", schoolId);
                if (selectAuditor != null && null != selectAuditor && selectAuditor.size() > 0) {
                    bundleSelect.putLong("MODEL_KEY", selectAuditor.get(0));
                }
                RouteUtils.startActivityForResult(this, YASelectReviewerActivity.class, bundleSelect, 2222);
                break;
            case R.id.ll_attendance_date:
                Bundle arrangeBundle = new Bundle();
                if (null != selectDate && selectDate.size() > 0) {
                    arrangeBundle.putStringArrayList("MODEL_KEY", selectDate);
                }
                arrangeBundle.putBoolean("general_id_key", isArrangement);
                RouteUtils.startActivityForResult(YAAddAttendanceGroupActivity.this,
                        YASelectWeekActivity.class, arrangeBundle, 2223);
                break;
            case R.id.ll_up_work:
                // The type must be set before showSelectDateTime, since the picker callback reads
                // it only later when a time is chosen.
                mDateType = 1;
                // Seeded with now when unset, so the picker opens at the current hour and minute;
                // from then on upDate is non-null for both the ordering check and the commit
                // check.
                if (null == upDate) {
                    upDate = new Date();
                }
                Calendar upCalendar = Calendar.getInstance();
                showSelectDateTime(upDate.getHours(), upDate.getMinutes());
                break;
            case R.id.ll_down_work:
                // Same seeding as for on-duty; once set here, downDate counts as present for the
                // commit check and limits which on-duty times are accepted.
                if (null == downDate) {
                    downDate = new Date();
                }
                mDateType = 2;
                Calendar downCalendar = Calendar.getInstance();
                showSelectDateTime(downDate.getHours(), downDate.getMinutes());
                break;
            case R.id.ll_scope:
                initOptionPicker();
                break;
            case R.id.tv_commit:
                // Extra guard against a quick second tap on top of the debouncing listener, so one
                // tap sends at most one create request.
                if (DoubleUtils.isFastDoubleClick()) {
                    ToastUtils.showDedupedResId(this, R.string.app_click_fast);
                    return;
                }
                queryTeacherDailyAttendRecordList();
                break;
            default:
                break;
        }

    }

    /**
     * 接收从其他页面返回的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch acts only on RESULT_OK with data, so a cancelled child screen leaves the
        // fields unchanged.
        if (requestCode == 2221 && data != null && resultCode == RESULT_OK) {
            //选择考勤人员返回的列表
            ArrayList<String> userIds = data.getStringArrayListExtra("choose_list");
            // The returned list is not stored here; checkAttendTeacherList stores it only if the
            // server accepts it.
            checkAttendTeacherList(userIds);

        } else if (requestCode == 2222 && data != null && resultCode == RESULT_OK) {
            CheckerListMO selectItemAuditor = (CheckerListMO) data.getSerializableExtra("check_reviewer_key");
            //选择审核人返回的数据
            if (selectItemAuditor != null) {
                // A new single-element list replaces any earlier reviewer.
                selectAuditor = new ArrayList<>();
                selectAuditor.add(selectItemAuditor.getUserId());
            }
            tvSelectAuditor.setText(NameFormatter.withRelation(selectItemAuditor.getName(), selectItemAuditor.getRelationName()));
            tvSelectAuditor.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else if (requestCode == 2223 && data != null && resultCode == RESULT_OK) {
            //选择考勤日期返回的数据
            selectDate = data.getStringArrayListExtra("choose_list");
            // Falls back to the current flag when the extra is absent.
            isArrangement = data.getBooleanExtra("MODEL_KEY", isArrangement);
            String dateDay = "";
            if (selectDate.size() > 0) {
                for (String date : selectDate) {
                    if (TextUtils.equals(date, "2")) {
                        dateDay = dateDay + "";
                    } else if (TextUtils.equals(date, "3")) {
                        dateDay = dateDay + "";
                    } else if (TextUtils.equals(date, "4")) {
                        dateDay = dateDay + "";
                    } else if (TextUtils.equals(date, "5")) {
                        dateDay = dateDay + "";
                    } else if (TextUtils.equals(date, "6")) {
                        dateDay = dateDay + "";
                    } else if (TextUtils.equals(date, "7")) {
                        dateDay = dateDay + "";
                    } else if (TextUtils.equals(date, "1")) {
                        dateDay = dateDay + "";

                    }


                }
                dateDay = dateDay.substring(0, dateDay.length() - 1);
            }
            tvAttendanceDate.setText(dateDay);
            tvAttendanceDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
    }


    /**
     * 批量验证考勤人员
     */
    private void checkAttendTeacherList(final ArrayList<String> userIds) {
        // Body carries the candidate ids and the school id, turned into a request body by
        // RequestParams.toRequestBody.
        Map<String, Object> map = new ArrayMap<>();
        map.put("userIds", userIds);
        map.put("schoolId", schoolId);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .checkAttendTeacherList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        // Accepted: the ids become the selection and the row shows their count,
                        // e.g. three ids show 3.
                        if (null != result && result.isSuccessCode()) {
                            selectTeacher = userIds;
                            tvSelectGroup.setText(selectTeacher.size() + "");
                            tvSelectGroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        } else if (TextUtils.equals(result.msgCode, "")) {
                            final CommonDialog customDialog = new CommonDialog(YAAddAttendanceGroupActivity.this);
                            customDialog.showCenterDialogDetailed(
                                    "", result.msgInfo,
                                    "", "", "", getResources().getColor(R.color.c_malt_brand), 0);
                            customDialog.setClickListener(new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(int tag) {
                                    if (tag == 0) {
                                        selectTeacher = userIds;
                                        tvSelectGroup.setText(selectTeacher.size() + "");
                                        tvSelectGroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                    }
                                    customDialog.dismissDialog();
                                }
                            });
                        } else {//失败直接提示
                            // Any other reply shows the server's message, or a fixed text when
                            // there is none, and selectTeacher keeps its previous value.
                            if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Request errors only toast, leaving the previous selection in place.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 选择考勤范围
     */
    private void initOptionPicker() {//条件选择器初始化
        //选项1
        final ArrayList<String> options = new ArrayList<>();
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
            public void onOptionsViewSelect(int options1, int options2, int options3, View v) {
                // Any exception while applying the choice is swallowed, so a bad index does not
                // crash the screen.
                try {

                    mRange = options.get(options1);
                    tvScope.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    tvScope.setText(mRange);
                } catch (Exception ignore) {
                }

            }
        })
                .setTitleText("")
                .setTextSize(20)
                .setBgColor(ContextCompat.getColor(YAAddAttendanceGroupActivity.this, R.color.color_eeeeee))
                .setSelectOptions(0)//默认选中项
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_999999))//分割线以外的文字颜色
                .setTextColorCenter(ContextCompat.getColor(YAAddAttendanceGroupActivity.this, R.color.color_ffbd29))
                .setContentTextColor(ContextCompat.getColor(YAAddAttendanceGroupActivity.this, R.color.color_333333))
                .setCyclic(true)//是否无限循环
                .setOutSideCancelable(false)//点击屏幕外侧不消失
                .setOverlayColor(ContextCompat.getColor(YAAddAttendanceGroupActivity.this, R.color.color_80000000))
                .setOptionsSelectListener(new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                        String tx = "options1: " + options1 + "\n"
                                + "options2: " + options2 + "\n"
                                + "options3: " + options3;
                    }
                })
                .build();
        // Only the first level is filled, so options2 and options3 carry no choice.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * 校验输入并提交新增考勤组
     */
    public void queryTeacherDailyAttendRecordList() {
        // Checks run in a fixed order and the first failure toasts and returns, so one tap shows
        // at most one hint: name, attendees, reviewer, days, then both times.
        if (TextUtils.isEmpty(edtAttendanceName.getText().toString().trim())) {
            ToastUtils.showDeduped(mContext, "");
            return;
        }
        if (selectTeacher == null || selectTeacher.size() == 0) {
            ToastUtils.showDeduped(mContext, "\u8bf7\u9009\u62e9\u8003\u52e4\u4eba\u5458~");
            return;
        }
        if (selectAuditor == null || selectAuditor.size() == 0) {
            ToastUtils.showDeduped(mContext, "\u8bf7\u9009\u62e9\u5ba1\u6838\u4eba~");
            return;
        }
        if (selectDate == null || selectDate.size() == 0) {
            ToastUtils.showDeduped(mContext, "\u8bf7\u9009\u62e9\u8003\u52e4\u65e5\u671f~");
            return;
        }
        if (selectDate == null || selectDate.size() == 0) {
            ToastUtils.showDeduped(mContext, "\u8bf7\u9009\u62e9\u8003\u52e4\u65e5\u671f~");
            return;
        }
        // Both times must exist; each becomes non-null once its row has been tapped at least once.
        if (upDate == null || downDate == null) {
            ToastUtils.showDeduped(mContext, "\u8bf7\u9009\u62e9\u4e0a\u4e0b\u73ed\u65f6\u95f4~");
            return;
        }
        // Lists go in as held; both times are sent as text formatted by DateUtils2.
        Map<String, Object> map = new ArrayMap<>();
        map.put("schoolId", schoolId);
        map.put("name", edtAttendanceName.getText().toString().trim());
        map.put("attendIds", selectTeacher);
        map.put("checkerIds", selectAuditor);
        map.put("attendDates", selectDate);
        map.put("holidayAuto", isArrangement);
        map.put("onDuty", DateUtils2.formatWithPattern(upDate, ""));
        map.put("offDuty", DateUtils2.formatWithPattern(downDate, ""));
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .addAttendGroup(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        // Success needs a success code and a non-null model; only then does the
                        // screen close.
                        if (null != result && result.isSuccessCode() && result.model != null) {
                            ToastUtils.showDeduped(mContext, "");
                            finish();
                        } else {//失败直接提示
                            if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Hides the keyboard, then opens a time picker at the given hour and minute; one listener
     * serves both times and branches on mDateType. A pick is kept only if on-duty stays strictly
     * before off-duty, and times whose formatted texts match count as equal and are rejected too.
     * Example on the same day: with off-duty at 18:00, picking on-duty 18:30 gives compareTo 1 and
     * is rejected, keeping the old value, while 08:00 gives -1 and is stored and shown.
     */
    private void showSelectDateTime(int hour, int minute) {
        hideSoftInput();
        mDateTimerPickerView = new DatePickerHelper(mContext, new DatePickerHelper.DateSelectListener() {

            @Override
            public void onDateSelected(Date date) {
                if (mDateType == 1) {//上班时间
                    // Rejected when off-duty is set and the new time is not before it, or formats
                    // to the same text as off-duty.
                    if (null != downDate &&
                            (!(date.compareTo(downDate) == -1) ||
                                    TextUtils.equals(DateUtils2.formatWithPattern(date, ""),
                                            DateUtils2.formatWithPattern(downDate, "")))) {
                        ToastUtils.showDeduped(context, "\u4e0a\u73ed\u65f6\u95f4\u4e0d\u80fd\u665a\u4e8e\u4e0b\u73ed\u65f6\u95f4~");
                    } else {
                        upDate = date;
                        tvUpWork.setText(DateUtils2.formatWithPattern(upDate, ""));
                        tvUpWork.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }
                } else if (mDateType == 2) {
                    // Mirror check: off-duty must be after on-duty, and this rejection shows the
                    // same message as the on-duty branch.
                    if (null != upDate &&
                            (!(date.compareTo(upDate) == 1) ||
                                    TextUtils.equals(DateUtils2.formatWithPattern(date, ""),
                                            DateUtils2.formatWithPattern(upDate, "")))) {
                        ToastUtils.showDeduped(context, "\u4e0a\u73ed\u65f6\u95f4\u4e0d\u80fd\u665a\u4e8e\u4e0b\u73ed\u65f6\u95f4~");
                    } else {
                        downDate = date;
                        tvDownWork.setText(DateUtils2.formatWithPattern(downDate, ""));
                        tvDownWork.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }

                }
            }
        });
        mDateTimerPickerView.showTimePicker(hour, minute);
    }


}
