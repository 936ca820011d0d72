/*
 * Lets a user choose a start date, an end date, an email address and a student or teacher scope,
 * then asks the server to export attendance records for the school passed in as an extra. Taps on
 * the two date rows share one picker callback, and mDateType tells it which date to fill. The
 * email row opens a separate input screen with request code 11112, and onActivityResult writes the
 * returned text into tvEmail. confirmData checks the collected values, posts them through
 * PickUpApi.exportAttendRecord, and on success shows a dialog that the handler closes 2000 ms
 * later. onDestroy drops that pending close so it cannot run after the screen is gone.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.service.PickUpApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.teacher.YAInputDataActivity;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.pickup.view.LoadingDialogUtil;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 导出考勤记录
 */
public class YAAttendExportRecordActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Returned by getPageName as this screen's page name.
     */
    private static final String TAG = "YAExportRecordActivity";
    /**
     * Read from the "schoolId" extra in onInit and sent unchanged as the "schoolId" field of the
     * export request.
     */
    private String schoolId;
    private LinearLayout llStartTime, llEndTime;
    private TextView tvStartTime, tvEndTime;
    //选择开始时间
    private Date startTiem;
    //选择结束时间
    private Date endTime;
    //选择email
    private TextView tvEmail;
    //选择学生
    private TextView tvStudent;
    //选择老师
    private TextView tvTeacher;
    //email
    private LinearLayout llInputEmail;
    //确定导出按钮
    private TextView tvConfirmExport;
    /**
     * Export scope sent as "type": the student tab sets 2 and the teacher tab sets 1.
     */
    private int type;
    /**
     * Runs the delayed close of the success dialog; onDestroy clears and nulls it.
     */
    public Handler handler = new Handler();

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_attend_export_record);
        // Starts with the same value the student tab sets, so an export with neither tab tapped
        // uses the student scope.
        type = 2;
        schoolId = getExtraValue(String.class, "schoolId");
        initView();
    }

    /**
     * Each clickable view registers this activity as its listener, so every tap goes through the
     * single switch in onClick.
     */
    private void initView() {
        llStartTime = findViewById(R.id.ll_time_start);
        tvStartTime = findViewById(R.id.tv_time_start);
        llEndTime = findViewById(R.id.ll_time_end);
        tvEndTime = findViewById(R.id.tv_time_end);
        llEndTime.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        tvEmail = findViewById(R.id.tv_input_email);
        tvStudent = findViewById(R.id.tv_student);
        tvTeacher = findViewById(R.id.tv_teacher);
        llInputEmail = findViewById(R.id.ll_input_email);
        tvConfirmExport = findViewById(R.id.tv_confirm_export);
        tvConfirmExport.setOnClickListener(this);
        tvStudent.setOnClickListener(this);
        tvTeacher.setOnClickListener(this);
        llInputEmail.setOnClickListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_export_attendance_tab);
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    /**
     * A new helper is built each time a date row is tapped; this keeps only the latest one.
     */
    private DatePickerHelper mDateTimerPickerView;
    /**
     * Last date picked from either row, whichever row opened the picker.
     */
    private Date mGraduate;
    /**
     * Which date the shared picker callback fills: -1 before any date row is tapped, 1 for the
     * start row, 2 for the end row.
     */
    private int mDateType = -1;


    /**
     * Dispatches on the tapped view's id; ids not listed fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_input_email:
                Bundle bundle = new Bundle();
                // The prompt text counts as no email, so the input screen opens blank; for
                // example, while tvEmail still shows the please_input_attend_email string, "" is
                // passed instead.
                String inputEmail = TextUtils.equals(tvEmail.getText().toString().trim(), getString(R.string.please_input_attend_email)) ? "" : tvEmail.getText().toString().trim();
                bundle.putString("EDIT_DATA_KEY", inputEmail);
                bundle.putString("EDIT_DATA_TITLE_KEY", getString(R.string.string_pick_up_record_input_email));
                bundle.putInt("EDIT_DATA_MAX_LENG_KEY", 50);
                // Request code 11112 must equal the one onActivityResult checks, or the entered
                // email is ignored.
                RouteUtils.startActivityForResult(this, YAInputDataActivity.class, bundle, 11112);
                break;
            case R.id.ll_time_start:
                // Set before the picker opens so that onDateSelected writes to the start date.
                mDateType = 1;
                Calendar startDate = Calendar.getInstance();
                // The picker opens on today's year, month and day, with hour, minute and second at
                // 0 and all three offsets at 0.
                showSelectDateTime(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE), 0, 0, 0, 0, 0, 0);
                break;
            case R.id.ll_time_end:
                mDateType = 2;
                Calendar endDate = Calendar.getInstance();
                showSelectDateTime(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE), 0, 0, 0, 0, 0, 0);
                break;
            case R.id.tv_confirm_export:
                confirmData();
                break;
            case R.id.tv_student:
                // Student tab: the left button becomes filled with white text and the right button
                // becomes hollow with coloured text.
                type = 2;
                tvStudent.setBackgroundResource(R.drawable.bg_buttton_00ca9d_left_4);
                tvStudent.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvTeacher.setTextColor(ContextCompat.getColor(context, R.color.color_ffbd29));
                tvTeacher.setBackgroundResource(R.drawable.bg_buttton_hollow_00ca9d_right_4);
                break;
            case R.id.tv_teacher:
                // Teacher tab: the mirror of the student case, filling the right button and
                // clearing the left one.
                type = 1;
                tvStudent.setBackgroundResource(R.drawable.bg_buttton_00ca9d_ffffff_left_4);
                tvTeacher.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvStudent.setTextColor(ContextCompat.getColor(context, R.color.color_ffbd29));
                tvTeacher.setBackgroundResource(R.drawable.bg_buttton_00ca9d_right_4);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard, builds a DatePickerHelper whose listener stores the chosen date by
     * mDateType, and shows it with the given defaults and offsets.
     */
    private void showSelectDateTime(int defYear, int defMonth, int defDay,
                                    int defHour, int defMinute, int defSecond,
                                    int offsetYear, int offsetMonth, int offsetDay) {
        hideSoftInput();
        mDateTimerPickerView = new DatePickerHelper(context, new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                mGraduate = date;
                // If mDateType is still -1, only mGraduate is updated and neither date row
                // changes.
                if (mDateType == 1) {
                    startTiem = date;
                    tvStartTime.setText(DateUtils2.formatWithPattern(startTiem, ""));
                } else if (mDateType == 2) {
                    endTime = date;
                    tvEndTime.setText(DateUtils2.formatWithPattern(endTime, ""));
                }
            }
        });
        mDateTimerPickerView.showDatePickerFull(defYear, defMonth, defDay,
                defHour, defMinute, defSecond,
                offsetYear, offsetMonth, offsetDay, 2, 10);
    }


    /**
     * Sends the export only when both dates are set and the email is neither empty nor the prompt
     * text; each failed check shows a toast and returns before any request is built.
     */
    public void confirmData() {
        if (startTiem == null || endTime == null) {
            ToastUtils.showDeduped(this, "");
            return;
        }

        // The raw text is tested for emptiness and the trimmed text is compared with the prompt,
        // so both an empty field and the untouched prompt stop the export.
        if (TextUtils.isEmpty(tvEmail.getText().toString())
                || TextUtils.equals(tvEmail.getText().toString().trim(), getString(R.string.please_input_attend_email))) {
            ToastUtils.showDeduped(this, "");
            return;
        }

        // Request body: both dates formatted the same way as on screen, the trimmed email,
        // schoolId and the scope type as an int.
        Map<String, Object> map = new ArrayMap<>();
        map.put("startTime", DateUtils2.formatWithPattern(startTiem, ""));
        map.put("endTime", DateUtils2.formatWithPattern(endTime, ""));
        map.put("email", tvEmail.getText().toString().trim());
        map.put("schoolId", schoolId);
        map.put("type", type);

        // Wrapped in the base activity's onLifecycle, and the callbacks below handle the reply.
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(PickUpApi.class)
                        .exportAttendRecord(RequestParams.toRequestBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResponse>() {
                            @Override
                            public void onSuccess(CommonResponse response) {
                                dismissLoading();
                                // Success is the response's isCode00000000 check; the dialog is
                                // shown and closed again after 2000 ms by the handler.
                                if (response != null && response.isCode00000000()) {
                                    LoadingDialogUtil.show(YAAttendExportRecordActivity.this, "", null);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialogUtil.dismiss();
                                        }
                                    }, 2000);
                                } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                    // When the server sends msgInfo with a non-success reply, that
                                    // text is shown.
                                    ToastUtils.showDeduped(YAAttendExportRecordActivity.this, response.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(YAAttendExportRecordActivity.this, "");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // On transport or parsing failure the loading state is cleared and
                                // the throwable's localized message is shown.
                                dismissLoading();
                                ToastUtils.showDeduped(YAAttendExportRecordActivity.this, t.getLocalizedMessage());
                            }
                        })
        );
    }

    @Override
    protected void onDestroy() {
        // Removing every callback stops the delayed close from running after destroy, so the
        // dialog is closed here directly; nulling the handler makes a second call skip this block.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            LoadingDialogUtil.dismiss();
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The email changes only when the result has data, the code is 11112 and the user
        // confirmed with RESULT_OK; a cancel leaves the earlier text.
        if (data != null && requestCode == 11112 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("EDIT_DATA_KEY");
            tvEmail.setText(result);
        }
    }
}
