/*
 * Lets the user choose the date for a feed item, either the media's own taken date or a custom
 * date picked in a date picker, and returns the chosen Date as a RESULT_OK extra under
 * "feed_date_time_key". onInit reads up to five Date extras and fills in missing ones so the taken
 * and custom dates are never null. It then shows which of the two rows is current. The picker is
 * built lazily in showSelectDateTime. Its callback records the date in mSelectDate and ends the
 * screen through onSelectDone. When the grow album time extra is present, the picker opens as soon
 * as the screen is set up.
 */
package com.lornelio.malt.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/app/select/date")
public class SelectDateAct extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "SelectDateAct";
    /**
     * Built on the first call to showSelectDateTime and reused on later calls, so the selection
     * listener is attached only once.
     */
    DatePickerHelper mDateTimerPickerView;

    /**
     * Calendar that sets the picker's starting year, month and day; it stays null until the picker
     * is first shown or a date is picked.
     */
    private Calendar mSelectDate = null;
    private Date mTakenDate;
    private Date mCustomDate;
    private Date mStartDate;
    private Date mEndDate;
    private Date mGrowAlbumTakeTime;

    private TextView mTvTakenTime;
    private ImageView mIvTakenTime;
    private TextView mTvCustomTakenTime;
    private ImageView mIvCustomTakenTime;


    @Override
    public void onInit(Bundle savedInstanceState) {
        mTakenDate = getExtraValue(Date.class, "feed_media_taken_time_key");
        mCustomDate = getExtraValue(Date.class, "feed_media_custom_time_key");
        mStartDate = getExtraValue(Date.class, "feed_media_custom_start_time_key");
        mEndDate = getExtraValue(Date.class, "feed_media_custom_end_time_key");
        mGrowAlbumTakeTime = getExtraValue(Date.class, "feed_media_grow_album_time_key");

        setContentView(R.layout.act_select_date);
        mTvTakenTime = findViewById(R.id.tv_taken_time);
        mIvTakenTime = findViewById(R.id.iv_taken_time);
        mTvCustomTakenTime = findViewById(R.id.tv_custom_time);
        mIvCustomTakenTime = findViewById(R.id.iv_custom_time);
        findViewById(R.id.feed_taken_time).setOnClickListener(this);
        findViewById(R.id.feed_custom_time).setOnClickListener(this);


        // Fills in defaults: a missing custom date becomes the current time and a missing taken
        // date copies the custom date. With no extras at all, both fields end up as the same Date
        // object, compareTo returns 0, and the taken row is shown as current.
        if (mCustomDate == null) {
            mCustomDate = new Date();
        }
        if (mTakenDate == null) {
            mTakenDate = mCustomDate;
        }

        // With equal dates, only the taken row shows a date and a visible check icon, and the
        // custom row's text is blanked. With different dates, both rows show their dates and only
        // the custom row's icon is visible. Both icons are marked selected in either branch, so
        // visibility alone tells the rows apart.
        if (mTakenDate.compareTo(mCustomDate) == 0) {
            mTvTakenTime.setText(DateUtils2.formatWithPattern(mTakenDate, "yyyy-MM-dd"));
            mTvCustomTakenTime.setText("");

            mIvTakenTime.setVisibility(View.VISIBLE);
            mIvTakenTime.setSelected(true);
            mIvCustomTakenTime.setVisibility(View.INVISIBLE);
            mIvCustomTakenTime.setSelected(true);
        } else {
            mTvTakenTime.setText(DateUtils2.formatWithPattern(mTakenDate, "yyyy-MM-dd"));
            mTvCustomTakenTime.setText(DateUtils2.formatWithPattern(mCustomDate, "yyyy-MM-dd"));

            mIvTakenTime.setVisibility(View.INVISIBLE);
            mIvTakenTime.setSelected(true);
            mIvCustomTakenTime.setVisibility(View.VISIBLE);
            mIvCustomTakenTime.setSelected(true);
        }

        // A grow album time skips the row choice and opens the picker straight away.
        if (mGrowAlbumTakeTime != null) {
            showSelectDateTime();
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.feed_publish_datetime);
    }


    /**
     * Ends the screen with the given date; the taken row passes mTakenDate, and the picker passes
     * the date the user chose.
     */
    private void onSelectDone(Date date) {
        Intent intent = new Intent();
        intent.putExtra("feed_date_time_key", date);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void showSelectDateTime() {
        // Hides the keyboard first so it does not cover the picker.
        hideSoftInput();

        if (null == mDateTimerPickerView) {
            mDateTimerPickerView = new DatePickerHelper(this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    mSelectDate = Calendar.getInstance();
                    mSelectDate.setTime(date);
                    onSelectDone(date);
                }
            });
        }

        // On a first open with no earlier pick, the picker starts at today's date.
        if (null == mSelectDate) {
            mSelectDate = Calendar.getInstance();
        }
        int year;
        int month;
        int days;
        // With both a grow album time and a start date, the picker starts on the start date's day,
        // and the time of day is reset to midnight. This overwrites mSelectDate, so a later reopen
        // also starts from that day. Calendar.MONTH is zero-based, so a start date in March passes
        // 2 as the month.
        if (mGrowAlbumTakeTime != null && mStartDate != null) {
            mSelectDate.setTime(mStartDate);
            mSelectDate.set(mSelectDate.get(Calendar.YEAR), mSelectDate.get(Calendar.MONTH), mSelectDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            year = mSelectDate.get(Calendar.YEAR);
            month = mSelectDate.get(Calendar.MONTH);
            days = mSelectDate.get(Calendar.DAY_OF_MONTH);

            mDateTimerPickerView.showDatePicker(year, month, days);
        } else {
            // Otherwise the picker starts from the last picked date, or from today if nothing was
            // picked yet.
            year = mSelectDate.get(Calendar.YEAR);
            month = mSelectDate.get(Calendar.MONTH);
            days = mSelectDate.get(Calendar.DAY_OF_MONTH);

            mDateTimerPickerView.showDatePicker(year, month, days);
        }
    }


    @Override
    public void onClick(View v) {
        // The custom row opens the picker, while the taken row returns mTakenDate at once without
        // showing a picker.
        switch (v.getId()) {
            case R.id.feed_custom_time:
                showSelectDateTime();
                break;
            case R.id.feed_taken_time:
                onSelectDone(mTakenDate);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
