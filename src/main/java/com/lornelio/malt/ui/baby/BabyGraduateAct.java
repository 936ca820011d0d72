/*
 * Lets the user set a baby's entrance date and graduation date for one grade, then submit the
 * graduation. The baby, its entrance date and the grade id arrive as extras. One shared date
 * picker serves both fields, and mDateType records which field opened it so the single listener
 * knows where the chosen date goes. A picked entrance date is sent to the server at once and shown
 * only after the server accepts it. A picked graduation date is checked against the entrance date,
 * stored locally, and sent only when confirm is tapped; success closes the page with RESULT_OK.
 */
package com.lornelio.malt.ui.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.databinding.ActBabyGraduateBinding;
import com.lornelio.malt.ui.common.DatePickerHelper;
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

public class BabyGraduateAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "BabyIndexAct";

    private BabyMO mBaby = new BabyMO();
    private ActBabyGraduateBinding mBinding;
    private DatePickerHelper mDateTimerPickerView;
    /**
     * Last accepted graduation date, used only to seed the picker; null until one is chosen.
     */
    private Date mGraduate;
    private Date mEntrance;
    private long mGradeId;
    /**
     * Timestamp sent as "graduation". An empty string means no valid date yet: it starts empty, is
     * cleared when a picked date is rejected, and confirm refuses to submit while it is empty.
     */
    private String mGraduateStr = "";
    /**
     * -1 until a date field is tapped, 1 for entrance, 2 for graduation. The picker listener reads
     * it when a date is chosen, so the most recent tap decides the target.
     */
    private int mDateType = -1;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        // May be null, in which case the entrance label stays unset and graduation dates are not
        // range-checked.
        mEntrance = getExtraValue(Date.class, "entrance_date_key");
        mGradeId = getExtraValue(Long.class, "gradeId");

        // Only the baby is required. Returning here matters because mBinding is never created on
        // this path.
        if (mBaby == null) {
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_baby_graduate);
        // Needs mBinding to exist already; a null entrance date is ignored inside.
        onUpdateEntranceDate(mEntrance);
        mBinding.setBaby(mBaby);

        mBinding.tvEntrance.setOnClickListener(this);
        mBinding.tvGraduate.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child page returning this request code with RESULT_OK is passed up as this page's own
        // success, and the page closes.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_entrance:
                //入学时间
                Calendar entranceCalendar = Calendar.getInstance();
                // With no known date the picker opens on today. Calendar.MONTH is zero-based and
                // is passed on unchanged.
                if (mEntrance != null) {
                    entranceCalendar.setTime(mEntrance);
                }
                mDateType = 1;

                showSelectDateTime(entranceCalendar.get(Calendar.YEAR), entranceCalendar.get(Calendar.MONTH), entranceCalendar.get(Calendar.DAY_OF_MONTH));
                break;

            case R.id.tv_graduate:
                //毕业时间
                Calendar graduateCalendar = Calendar.getInstance();
                if (mGraduate != null) {
                    graduateCalendar.setTime(mGraduate);
                }
                mDateType = 2;

                showSelectDateTime(graduateCalendar.get(Calendar.YEAR), graduateCalendar.get(Calendar.MONTH), graduateCalendar.get(Calendar.DAY_OF_MONTH));
                break;

            case R.id.tv_confirm:
                // Submitting needs a graduation string that was accepted by the picker listener.
                if(TextUtils.isEmpty(mGraduateStr)){
                    ToastUtils.showDeduped(BabyGraduateAct.this, "请填写毕业时间");
                    return ;
                }

                onGraduationBaby();
                break;
        }
    }

    /**
     * Sends the graduation timestamp, baby id and grade id. On a success code it returns RESULT_OK
     * and finishes; otherwise it shows the server's msgInfo or a fallback toast. The loading
     * indicator is dismissed through onRefreshComplete on every outcome.
     */
    private void onGraduationBaby() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("graduation", mGraduateStr);
        params.put("babyId", mBaby.id);
        params.put("gradeId", mGradeId);

        MaltApiService2 service = RetrofitClient.getInstance().create(MaltApiService2.class);

        onLifecycle(service.updateGradeBaby(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if(response != null && response.isCode00000000()){
                            setResult(RESULT_OK);
                            finish();
                        }else if(response != null && !TextUtils.isEmpty(response.msgInfo)){
                            ToastUtils.showDeduped(BabyGraduateAct.this, response.msgInfo);
                        }else{
                            ToastUtils.showDeduped(BabyGraduateAct.this, "失败，请重试~");
                        }

                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(BabyGraduateAct.this, e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * The picker and its listener are created on first use and reused afterwards, so the listener
     * must read mDateType rather than capture it.
     */
    private void showSelectDateTime(int year, int month, int day) {
        hideSoftInput();

        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date value) {
                    if (mDateType == 1) {
                        updateEntranceDate(value);
                    } else if(mDateType == 2){
                        // before() is strict, so a graduation date equal to the entrance date is
                        // accepted. Example: entrance 2020-09-01, pick 2020-06-30, which is
                        // earlier, so it is rejected and the label is blanked.
                        if(mEntrance != null && value.before(mEntrance)){
                            ToastUtils.showDeduped(BabyGraduateAct.this, "毕业时间不能早于入学时间");

                            mGraduateStr = "";
                            mBinding.setGraduateStr(mGraduateStr);
                        }else {
                            onUpdateGraduateDate(value);
                        }
                    }
                }
            });
        }
        mDateTimerPickerView.showDatePickerWithOffset(year, month, day, 2);
    }

    public void onRefreshComplete() {
        disLoading();
    }

    /**
     * Unlike graduation, an entrance change is sent immediately. mEntrance and its label change
     * only after a success code, so a failed request keeps the old value. No loading indicator is
     * shown for this request.
     */
    private void updateEntranceDate(@Nullable Date date) {
        if (date == null) {
            ToastUtils.showDeduped(this, "请选择入学时间");
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        // Full timestamp with zone offset for the server; the label uses a separate date-only
        // format.
        params.put("entrance", DateUtils2.formatWithPattern(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        params.put("babyId", mBaby.id);
        params.put("gradeId", mGradeId);

        MaltApiService2 service = RetrofitClient.getInstance().create(MaltApiService2.class);

        onLifecycle(service.updateGradeBabyRelation(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if(response != null && response.isCode00000000()){
                            onUpdateEntranceDate(date);

                            ToastUtils.showDeduped(BabyGraduateAct.this, "修改成功");
                        }else if(response != null && !TextUtils.isEmpty(response.msgInfo)){
                            ToastUtils.showDeduped(BabyGraduateAct.this, response.msgInfo);
                        }else{
                            ToastUtils.showDeduped(BabyGraduateAct.this, "处理失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(BabyGraduateAct.this, e.getLocalizedMessage());
                    }
                }));

    }

    /**
     * Null is ignored, so the field and label keep their previous values.
     */
    private void onUpdateEntranceDate(Date date) {
        if (date != null) {
            mEntrance = date;
            mBinding.setEntranceStr(DateUtils2.formatWithPattern(date, "yyyy-MM-dd" + "入学"));
        }
    }

    /**
     * Keeps three forms of the date: the Date to seed the picker, the wire timestamp for submit,
     * and a date-only label.
     */
    private void onUpdateGraduateDate(Date date) {
        mGraduate = date;
        mGraduateStr = DateUtils2.formatWithPattern(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        mBinding.setGraduateStr(DateUtils2.formatWithPattern(date, "yyyy-MM-dd" + "毕业"));
    }
}
