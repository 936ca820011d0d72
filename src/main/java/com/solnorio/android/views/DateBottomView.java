/*
 * Bottom panel that wraps a wheel date-time picker with cancel and confirm buttons, set up from a
 * DatePickerDialogHelper builder. The builder's field types, range, default date and picker count
 * are copied into a DatePickParams for the wheel, and the same field types give the date pattern.
 * Both buttons call OnDateListener.onDone so the host can close the panel; only confirm also
 * passes the wheel's selected date to the builder's listener.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aitangba.pickdatetime.DateTimePickerView;
import com.aitangba.pickdatetime.OnChangeListener;
import com.aitangba.pickdatetime.bean.DatePickParams;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.DatePickerDialogHelper.Builder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateBottomView extends RelativeLayout {
    private TextView cancelText;
    private TextView confirmText;
    private DateTimePickerView wheelView;
    private Context context;
    private OnDateListener listener;
    private Builder params;
    private final String pattern;

    public DateBottomView(Context context, Builder params, OnDateListener listener) {

        super(context);
        this.context = context;
        this.listener = listener;
        this.params = params;

        // Computed before initView because setDate, called at the end of initView and on every
        // wheel change, formats with it.
        pattern = DatePickParams.getFormatPattern(this.params.selectedDays);

        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.date_picker_layout, this);
        wheelView = findViewById(R.id.wheelLayout);
        wheelView.setOnChangeListener(new OnChangeListener() {
            @Override
            public void onChanged(Date date) {
                setDate(date);
            }
        });
        wheelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // The wheel's range and starting date come from the builder's startDate, endDate and
        // defaultDate.
        DatePickParams config = new DatePickParams();
        config.types = params.selectedDays;
        config.startDate = params.startDate;
        config.endDate = params.endDate;
        config.currentDate = params.defaultDate;
        config.pickerCount = params.pickerCount;
        wheelView.setupData(config);
        cancelText = findViewById(R.id.tv_cancel);
        // Cancel only signals onDone; no date is delivered.
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
        confirmText = findViewById(R.id.tv_confirm);
        // onDone runs before the date is handed on, and getSelectDate is read at the moment of the
        // click.
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDone();
                }
                if (params.listener != null) {
                    params.listener.onDatePicked(wheelView.getSelectDate());
                }
            }
        });

        setDate(params.startDate);
    }

    private void setDate(Date date) {
        new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Called by both buttons; the picked date itself travels through the builder's listener.
     */
    public interface OnDateListener {
        void onDone();
    }
}
