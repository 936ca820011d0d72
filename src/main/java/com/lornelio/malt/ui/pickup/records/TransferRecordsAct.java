/*
 * Shows one child's handover records for a chosen date and lets the user switch child, pick
 * another date, add a handover or start a leave request. onInit reads the child, class, school and
 * date from the extras, ends the screen if the child or class is missing, and puts a
 * TransferRecordsFragment in the container. The activity keeps the selected child and date itself
 * and pushes each change into the fragment before asking it to refresh. Child selection and new
 * records come back through onActivityResult under request codes 1003 and 600.
 */
package com.lornelio.malt.ui.pickup.records;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.LeaveBabyMo;
import com.lornelio.malt.api.model.LeaveGradeMo;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.teacher.TransferBabyListAct;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.leave.LeaveApplyAct4C;
import com.lornelio.malt.ui.pickup.publish.PublishTransferAct;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 交接记录界面
 */
public class TransferRecordsAct extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Class id, used for the child picker and the leave request; it must be positive or the screen
     * closes at start.
     */
    private long mGradeId;
    /**
     * School id, passed on to the fragment and to the publish screen.
     */
    private long mSchoolId;
    /**
     * Defaults to the current time and is replaced by the "date_key" extra when one is given.
     */
    private Date mPickDate = new Date();
    private BabyMO mBaby;
    private ImageView mIvAvatar;
    private TextView mTvBabyName;
    private TextView mTvTime;
    /**
     * The list fragment; it is created on first launch and found again in the container after the
     * activity is recreated.
     */
    private TransferRecordsFragment mFragment;
    /**
     * Made lazily on the first date click and reused after that.
     */
    private DatePickerHelper mDateTimerPickerView;

    /**
     * Opens the screen with its extras; the date is optional and, if left out, the screen uses the
     * current time.
     */
    public static void openAct(Context context, BabyMO baby, long grade, long schoolId, Date pickDate) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("baby_key", baby);
        // The ids are stored boxed as Long so that onInit can read them back with Long.class.
        bundle.putSerializable("gradeId", grade);
        bundle.putSerializable("schoolId", schoolId);
        if (pickDate != null) {
            bundle.putSerializable("date_key", pickDate);
        }

        RouteUtils.startActivity(context, TransferRecordsAct.class, bundle);
    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mGradeId = getExtraValue(Long.class, "gradeId");
        mSchoolId = getExtraValue(Long.class, "schoolId");

        Date date = getExtraValue(Date.class, "date_key");
        if (date != null) mPickDate = date;

        // Closes before any layout is set, so later methods can count on a non-null child.
        if (mBaby == null || mGradeId <= 0) {
            finish();
            return;
        }
        setContentView(R.layout.act_frg_transfer_record);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvBabyName = findViewById(R.id.tv_baby_name);
        mTvTime = findViewById(R.id.tv_time);

        findViewById(R.id.tv_choose_baby).setOnClickListener(this);
        findViewById(R.id.ll_select_time).setOnClickListener(this);
        findViewById(R.id.tv_add_record).setOnClickListener(this);
        findViewById(R.id.tv_add_attend).setOnClickListener(this);

        // A new fragment is added only on first creation; after recreation the system restores the
        // old one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putLong("schoolId", mSchoolId);
            bundle.putSerializable("baby_key", mBaby);
            bundle.putSerializable("date_key", mPickDate);
            mFragment = TransferRecordsFragment.newInstance(TransferRecordsFragment.class, bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frg_container, mFragment)
                    .commitAllowingStateLoss();
        } else {
            mFragment = (TransferRecordsFragment) getSupportFragmentManager().findFragmentById(R.id.frg_container);
        }
        // Both header updates must run after mFragment is set, because onUpdateBabyInfo calls
        // setBaby on it.
        onUpdateDate();
        onUpdateBabyInfo();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.pick_up_records_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_select_time) {
            // Opens the picker on the current date, or on today if there is none; Calendar.MONTH
            // counts from zero, so March is passed as 2.
            Calendar calendar = Calendar.getInstance();
            if (mPickDate != null) {
                calendar.setTime(mPickDate);
            }
            showSelectDateTime(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

        } else if (id == R.id.tv_choose_baby) {

            Bundle bundle = new Bundle();
            bundle.putInt("model_type_key", 1);
            bundle.putLong("gradeId", mGradeId);
            // Result code 1003 brings back the chosen child under "baby_key".
            RouteUtils.startActivityForResult(this, TransferBabyListAct.class, bundle, 1003);

        } else if (id == R.id.tv_add_record) {

            // The publish screen gets a SchoolVO that holds only the school id.
            SchoolVO vo = new SchoolVO();
            vo.schoolId = mSchoolId;
            Bundle bundle = new Bundle();
            bundle.putSerializable("school_model_key", vo);
            bundle.putSerializable("baby_key", mBaby);
            // Request 600 lets the list refresh after the publish screen returns RESULT_OK.
            RouteUtils.startActivityForResult(this, PublishTransferAct.class, bundle, 600);

        } else if (id == R.id.tv_add_attend) {

            Bundle bundle = new Bundle();
            if (mBaby != null) {
                LeaveBabyMo babyMo = new LeaveBabyMo();
                // The leave models hold ids as strings, so a child id of 42 is sent as "42".
                babyMo.babyId = mBaby.id + "";
                babyMo.name = mBaby.name;
                babyMo.nickName = mBaby.nickName;
                bundle.putSerializable("baby_key", babyMo);
            }

            LeaveGradeMo gradeMo = new LeaveGradeMo();
            gradeMo.gradeId = mGradeId + "";
            bundle.putInt("source_type", 1);
            bundle.putSerializable("grade_key", gradeMo);
            // Started without a request code, so a leave made there does not refresh this list.
            RouteUtils.startActivity(context, LeaveApplyAct4C.class, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {

            if (resultCode == RESULT_OK) {
                BabyMO baby = null;
                if (data != null) {
                    baby = (BabyMO) data.getSerializableExtra("baby_key");
                }

                // A new child is applied only when one came back and the fragment exists;
                // otherwise the old child stays.
                if (baby != null && mFragment != null) {
                    mBaby = baby;
                    onUpdateBabyInfo();
                    mFragment.onRefresh();
                }
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                // Refreshes only while the fragment is attached, since a detached fragment cannot
                // reload its list.
                if (mFragment != null && mFragment.isAdded()) {
                    mFragment.onRefresh();
                }
            }

        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Updates the name and avatar in the header and hands the child to the fragment, so a later
     * refresh loads that child's records.
     */
    private void onUpdateBabyInfo() {
        mTvBabyName.setText(NameFormatter.withRelation(mBaby.nickName, mBaby.name));
        com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(mIvAvatar, mBaby.avatar);
        mFragment.setBaby(mBaby);
    }

    private void showSelectDateTime(int year, int month, int date) {
        hideSoftInput();
        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // The date is applied only when a fragment exists; the label is updated and
                    // the date passed on before the refresh so that the reload uses the new day.
                    if (mFragment != null) {
                        mPickDate = date;
                        onUpdateDate();
                        mFragment.setPickDate(mPickDate);
                        mFragment.onRefresh();
                    }
                }
            });
        }
        mDateTimerPickerView.showDatePicker(year, month, date);
    }

    private void onUpdateDate() {
        // Shows the selected date in the header through DateUtils2.
        mTvTime.setText(DateUtils2.formatWithPattern(mPickDate, ""));
    }

    /**
     * Also returned by getPageName as the page name.
     */
    private static final String TAG = "TransferRecordsAct";
}
