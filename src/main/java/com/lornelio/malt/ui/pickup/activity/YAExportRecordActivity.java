/*
 * Lets the user pick a start and end date, enter an e-mail address, and send them to the pick-up
 * API's exportTransferLog call. Both date rows open the same picker. onClick records which row was
 * tapped in mDateType, and the picker callback reads that flag to store the date in startTiem or
 * endTime and show it. confirmData reads those two fields and the trimmed e-mail, and sends the
 * request only when all three are present. A shared Handler closes the success dialog after a
 * delay, and onDestroy clears it.
 */
package com.lornelio.malt.ui.pickup.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.service.PickUpApi;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.pickup.view.LoadingDialogUtil;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Exports pick-up records for a date range to an e-mail address.
 */
public class YAExportRecordActivity extends BaseEnjoyActivity implements View.OnClickListener {

	private static final String TAG = "YAExportRecordActivity";

	private LinearLayout llStartTime;
	private TextView tvStartTime;
	private LinearLayout llEndTime;
	private TextView tvEndTime;
	private EditText edtEmail;
	private TextView tvConfirmExport;

	private Date mGraduate;
	private DatePickerHelper mDateTimerPickerView;
	/**
	 * Each stays null until a date is chosen for its row, and confirmData will not send while
	 * either is null.
	 */
	private Date startTiem, endTime;

	/**
	 * Which row the open picker fills: 1 for start, 2 for end, and -1 until a row is tapped.
	 */
	private int mDateType = -1;

	/**
	 * Carries the delayed dialog dismissal posted after a successful export, and is set to null in
	 * onDestroy.
	 */
	public Handler handler = new Handler();

	@Override
	public void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.act_export_record);
		initView();
	}

	private void initView() {

		llStartTime = findViewById(R.id.ll_time_start);
		tvStartTime = findViewById(R.id.tv_time_start);
		llEndTime = findViewById(R.id.ll_time_end);
		tvEndTime = findViewById(R.id.tv_time_end);

		llEndTime.setOnClickListener(this);
		llStartTime.setOnClickListener(this);

		edtEmail = findViewById(R.id.edt_email);

		edtEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				s.length();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		tvConfirmExport = findViewById(R.id.tv_confirm_export);
		tvConfirmExport.setOnClickListener(this);
	}

	@Override
	public String getPageName() {
		return TAG;
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.act_title_pick_up_record);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// mDateType must be set before the picker opens, because the picker callback reads it
			// only when a date is chosen. The first three arguments are today's year, zero-based
			// Calendar month and day, and the rest are passed as 0.
			case R.id.ll_time_start:
				mDateType = 1;
				Calendar calendar = Calendar.getInstance();
				showSelectDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
						0, 0, 0, 0, 0, 0);
				break;
			case R.id.ll_time_end:
				mDateType = 2;
				Calendar calendar1 = Calendar.getInstance();
				showSelectDateTime(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DATE),
						0, 0, 0, 0, 0, 0);
				break;
			case R.id.tv_confirm_export:
				confirmData();
				break;
		}
	}

	/**
	 * Builds a new DatePickerHelper on every call, replacing the previous one. The soft keyboard
	 * is hidden first. The listener reads mDateType when a date is chosen, so the row tapped last
	 * receives it.
	 */
	private void showSelectDateTime(int minYear, int minMonth, int minDate, int maxYear, int maxMonth, int maxDate, int currentYear, int currentMonth, int currentDate) {
		hideSoftInput();
		mDateTimerPickerView = new DatePickerHelper(context, new DatePickerHelper.DateSelectListener() {
			@Override
			public void onDateSelected(Date date) {
				mGraduate = date;

				if (mDateType == 1) {
					startTiem = date;
					tvStartTime.setText(DateUtils2.formatWithPattern(startTiem, ""));
				} else if (mDateType == 2) {
					endTime = date;
					tvEndTime.setText(DateUtils2.formatWithPattern(endTime, ""));
				}
			}
		});
		mDateTimerPickerView.showDatePickerFull(minYear, minMonth, minDate, maxYear, maxMonth, maxDate, currentYear, currentMonth, currentDate,
				2, 10);
	}

	public void confirmData() {
		// Dates are checked before the e-mail. Either failure shows a toast and returns without
		// making a request.
		if (startTiem == null || endTime == null) {
			ToastUtils.showDeduped(YAExportRecordActivity.this, "");
		} else if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
			ToastUtils.showDeduped(YAExportRecordActivity.this, "");
		} else {
			// Both dates use the same DateUtils2 pattern as the on-screen labels. The e-mail is
			// trimmed so surrounding spaces are not sent.
			Map<String, Object> params = new ArrayMap<>();
			params.put("transferStartTime", DateUtils2.formatWithPattern(startTiem, ""));
			params.put("transferEndTime", DateUtils2.formatWithPattern(endTime, ""));
			params.put("email", edtEmail.getText().toString().trim());

			// The map becomes the request body through RequestParams.toRequestBody, and the
			// composed subscription is handed to onLifecycle.
			onLifecycle(RetrofitClient.getInstance().create(PickUpApi.class)
					.exportTransferLog(RequestParams.toRequestBody(params))
					.compose(RxSchedulers.ioToMain())
					.subscribeWith(new ResponseCallback<CommonResponse>() {
						@Override
						public void onSuccess(CommonResponse resp) {
							dismissLoading();

							// On success a loading dialog is shown and closed 2000 ms later
							// through handler. Any other result shows resp.msgInfo when it is
							// non-empty, and otherwise a fixed toast.
							if (resp != null && resp.isCode00000000()) {
								LoadingDialogUtil.show(YAExportRecordActivity.this, "", null);
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										LoadingDialogUtil.dismiss();
									}
								}, 2000L);
							} else {
								if (resp != null && !TextUtils.isEmpty(resp.msgInfo)) {
									ToastUtils.showDeduped(YAExportRecordActivity.this, resp.msgInfo);
								} else {
									ToastUtils.showDeduped(YAExportRecordActivity.this, "");
								}
							}
						}

						@Override
						public void onFailure(Throwable t) {
							// Errors from the request show the throwable's localized message.
							dismissLoading();
							ToastUtils.showDeduped(YAExportRecordActivity.this, t.getLocalizedMessage());
						}
					}));
		}
	}

	@Override
	protected void onDestroy() {
		// Removes any pending dismissal, closes the dialog directly in case it is still open, then
		// drops the handler. The null check keeps this block from running a second time.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			LoadingDialogUtil.dismiss();
			handler = null;
		}
		super.onDestroy();
	}
}
