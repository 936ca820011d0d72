/*
 * A bottom panel for picking a date, set up from a DateSelectorDialog.Builder. The wheel picker
 * takes its range, starting date, visible row count and types from the builder. Cancel only calls
 * the dismiss callback. Confirm calls the dismiss callback and then hands the picker's selected
 * date to the builder's callback.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aitangba.pickdatetime.DateTimePickerView;
import com.aitangba.pickdatetime.OnChangeListener;
import com.aitangba.pickdatetime.bean.DatePickParams;
import com.lornelio.malt.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateBottomView extends RelativeLayout {
    private Context context;
    private DateTimePickerView pickerView;
    private TextView cancelView;
    private TextView confirmView;
    private DateSelectorDialog.Builder pickerOptions;
    private final String dateFormat;
    private DismissCallback dismissCallback;

    public DateBottomView(Context context, DateSelectorDialog.Builder pickerOptions,DismissCallback callback) {
        super(context);
        this.context = context;
        this.dismissCallback = callback;
        this.pickerOptions = pickerOptions;
        // The format pattern comes from the builder's highlightDays through
        // DatePickParams.getFormatPattern, the same value that is passed to the picker as
        // config.types.
        dateFormat = DatePickParams.getFormatPattern(this.pickerOptions.highlightDays);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.cbk_dialog_pick_time, this);
        pickerView = findViewById(R.id.wheelLayout);
        pickerView.setOnChangeListener(new OnChangeListener() {
            @Override
            public void onChanged(Date date) {
                setDate(date);
            }
        });
        // The picker takes its range from minDate to maxDate, its current date from selectedDate
        // and its number of rows from visibleCount.
        DatePickParams config = new DatePickParams();
        config.types = pickerOptions.highlightDays;

        config.startDate = pickerOptions.minDate;
        config.endDate = pickerOptions.maxDate;
        config.currentDate = pickerOptions.selectedDate;
        config.pickerCount = pickerOptions.visibleCount;
        pickerView.setupData(config);
        // On DOWN and MOVE the parent is told not to intercept, so a container such as a bottom
        // sheet does not take the wheel's vertical drag. UP releases that hold. Returning false
        // leaves the event to the picker.
        pickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the panel through the host and reports no date.
                if(dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });

        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss callback runs first and the date callback runs second, with the date
                // read from pickerView.getSelectDate(). A null callback is skipped.
                if(dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                if(pickerOptions.callback != null){
                    pickerOptions.callback.onDatePicked(pickerView.getSelectDate());
                }
            }
        });
        setDate(pickerOptions.minDate);
    }

    public interface DismissCallback{
        void onDismiss();
    }

    private void setDate(Date date) {
        if (date == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        format.format(date);
    }
}
