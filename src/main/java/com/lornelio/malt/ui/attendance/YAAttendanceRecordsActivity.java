/*
 * Shows one teacher's attendance for a single day. onInit reads a LeaveSchoolMO from the launching
 * extras, fills the header from it, then calls queryTeacherDailyAttendRecordList, whose callback
 * fills the leave row and the on-duty and off-duty rows. The day being shown lives in mGraduate:
 * initData seeds it, and each date-picker selection replaces it before running a new query.
 * recordId is written only by the query callback and read by the leave-row click, which opens the
 * leave detail screen once an id is known. leaveSchoolMO must be set before any query runs,
 * because the query reads its fields directly.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.api.model.TeacherDailyAttendRecordDTO;
import com.lornelio.malt.api.model.TeacherDailyAttendRecordListDTO;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.leave.LeaveRecordInfoAct;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class YAAttendanceRecordsActivity extends BaseEnjoyActivity implements StatisticsInitializer {


    @BindView( R.id.iv_head_image )
    RoundedImageView ivHeadImage;

    @BindView( R.id.tv_teacher_name )
    TextView tvTeacherName;

    @BindView( com.lornelio.record.R.id.tv_content )
    TextView tvContent;

    @BindView( R.id.tv_date )
    TextView tvDate;

    @BindView( R.id.tv_name )
    TextView tvName;

    @BindView( R.id.tv_up_work )
    TextView tvUpWork;

    @BindView( R.id.tv_down_work )
    TextView tvDownWork;

    @BindView( R.id.iv_arrow )
    ImageView ivArrow;
    @BindView( R.id.ll_content )
    LinearLayout llContent;
    @BindView( R.id.tv_up_time_hint )
    TextView tvUpTimeHint;
    @BindView( R.id.tv_up_time )
    TextView tvUpTime;
    @BindView( com.lornelio.record.R.id.v_lins )
    View vLins;
    @BindView( R.id.tv_down_time_hint )
    TextView tvDownTimeHint;
    @BindView( R.id.tv_down_time )
    TextView tvDownTime;
    @BindView( R.id.ll_select_time )
    LinearLayout llSelectTime;

    @BindView( R.id.tv_status_up )
    TextView tvStatusUp;
    @BindView( R.id.tv_status_down )
    TextView tvStatusDown;
    @BindView( R.id.ll_up_work )
    LinearLayout llUpWork;
    @BindView( R.id.ll_down_work )
    LinearLayout llDownWork;

    /**
     * Set to the activity itself in onInit, so the toasts in the network callbacks and click
     * handlers have a context.
     */
    private Context mContext;

    /**
     * Read from the extras under "MODEL_KEY". It may be null when that extra is absent, which is
     * why initData and initStatistics check it.
     */
    private LeaveSchoolMO leaveSchoolMO;
    private DatePickerHelper mDateTimerPickerView;
    /**
     * The day to query. It starts as now, is replaced by the model's date when one is given, and
     * is then replaced by each picker selection; the query sends it as attendDate.
     */
    private Date mGraduate;
    /**
     * Id of the leave record from the latest successful response. It stays null until then, and
     * also when that record lacks a start or end time.
     */
    public String recordId;


    @Override
    public String getPageName() {
        // The page name used by the base activity is simply the class-name constant declared at
        // the bottom.
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString( R.string.title_teacher_transfer_record );
    }

    @Override
    public TrackingParams initStatistics() {
        // bizId falls back to an empty string when no model has been read, so tracking can still
        // be built without the extra.
        TrackingParams trackingParams = new BizStatisticsBuilder( this )
                .setSpm( "b2teacherchkrec" )
                .setBizType( "SCHOOL" )
                .setBizId( leaveSchoolMO != null ? leaveSchoolMO.schoolId : "" );
        return trackingParams;
    }

    @Override
    public void onInit( Bundle savedInstanceState ) {
        // The layout must be set before binding, because binding looks up every annotated id in
        // the content that is already set.
        setContentView( R.layout.act_attendance_records );
        mContext = this;
        ButterKnife.bind( this );
        // Must be read before initData and the query, since both use it.
        leaveSchoolMO = getExtraValue( LeaveSchoolMO.class, "MODEL_KEY" );
        initLoadingView( (LinearLayout) findViewById( com.lornelio.record.R.id.ll_loading ) );
        // The loading view stays up until one of the query callbacks calls disLoading.
        showLoading();
        initData();
        queryTeacherDailyAttendRecordList();
    }

    private void initData() {
        // Defaults to today, so a model without a date still yields a valid query day.
        mGraduate = new Date();
        tvDate.setText( DateUtils2.formatWithPattern( new Date(), "yyyy.MM.dd" ) );
        if ( leaveSchoolMO != null ) {
            ImageBindingUtils.loadAvatar( ivHeadImage, leaveSchoolMO.avatar );
            tvTeacherName.setText( leaveSchoolMO.name );
            if ( leaveSchoolMO.attendGroupDetailDTO == null ) {
                tvContent.setText( "未加入考勤组" );
            } else {
                tvContent.setText( "考勤组:" + leaveSchoolMO.attendGroupDetailDTO.getName() );
            }
            // A date carried by the model takes precedence over today, for both the label and the
            // query.
            if ( leaveSchoolMO.date != null ) {
                mGraduate = leaveSchoolMO.date;
                tvDate.setText( DateUtils2.formatWithPattern( leaveSchoolMO.date, "yyyy.MM.dd" ) );
            }
        }
    }

    public void queryTeacherDailyAttendRecordList() {
        Map<String, Object> request = new ArrayMap<>();

        request.put( "schoolId", leaveSchoolMO.schoolId );
        if ( leaveSchoolMO.attendGroupDetailDTO != null )
            request.put( "groupId", leaveSchoolMO.attendGroupDetailDTO.getGroupId() );
        // This put comes after the group detail's id, so a non-empty leaveSchoolMO.groupId
        // replaces that id in the map.
        if ( !TextUtils.isEmpty( leaveSchoolMO.groupId ) )
            request.put( "groupId", leaveSchoolMO.groupId );
        // Sent as a full timestamp with milliseconds and zone offset, even though the picker only
        // chooses a day.
        request.put( "attendDate", DateUtils2.formatWithPattern( mGraduate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ" ) );
        request.put( "attendantId", leaveSchoolMO.userId );
        // Requests the first page with a limit of 10 records.
        request.put( "isPunch", false );
        request.put( "page", 1 );
        request.put( "limit", 10 );
        onLifecycle( RetrofitClient.getInstance().create( AttendanceLeaveApi.class ).queryTeacherDailyAttendRecordList(
                RequestParams.toRequestBody( request ) ).compose( RxSchedulers.ioToMain() ).subscribeWith( new ResponseCallback<CommonResult< TeacherDailyAttendRecordDTO >>() {
            @Override
            public void onSuccess( CommonResult< TeacherDailyAttendRecordDTO > result ) {
                disLoading();
                // A null, unsuccessful or model-less response falls through to the toasts below
                // and leaves all views as they were.
                if ( result != null && result.isSuccessCode() && result.model != null ) {
                    // When the response has no group detail, the text set by initData remains; an
                    // empty group name shows the not-joined label instead.
                    if ( result.model.getGroupDetail() != null ) {
                        if ( TextUtils.isEmpty( result.model.getGroupDetail().getName() ) ) {
                            tvContent.setText( "未加入考勤组" );
                        } else {
                            tvContent.setText( "考勤组:" + result.model.getGroupDetail().getName() );
                        }

                    }

                    if ( result.model.getTransferTeacherLeaveRecord() != null ) {
                        llContent.setVisibility( View.VISIBLE );
                        tvName.setText( "请假：" + result.model.getTransferTeacherLeaveRecord().typeName );
                        // The range and recordId stay empty unless both start and end times are
                        // present.
                        String mStart_time = "";
                        // Cleared on every successful response, so a previous day's id cannot open
                        // the wrong record; the row click then shows the loading toast.
                        recordId = null;
                        if ( result.model.getTransferTeacherLeaveRecord().startTime != null && result.model.getTransferTeacherLeaveRecord().endTime != null ) {
                            mStart_time = DateUtils2.formatWithPattern( result.model.getTransferTeacherLeaveRecord().startTime, "yyyy/MM/dd HH:mm" ) + "~" + DateUtils2.formatWithPattern(
                                    result.model.getTransferTeacherLeaveRecord().endTime, "yyyy/MM/dd HH:mm " );
                            recordId = result.model.getTransferTeacherLeaveRecord().recordId;
                        }
                        tvUpWork.setText( mStart_time );
                        // Duration and unit are concatenated with no separator between them.
                        tvDownWork.setText( result.model.getTransferTeacherLeaveRecord().duration + result.model.getTransferTeacherLeaveRecord().durationUnit );
                    } else llContent.setVisibility( View.GONE );

                    // The rows follow the list size. One entry shows only the on-duty row; two or
                    // more also show the off-duty row. An empty or null list hides both rows.
                    if ( result.model.getTeacherDailyAttendRecordList() != null && result.model.getTeacherDailyAttendRecordList().size() > 0 ) {
                        if ( leaveSchoolMO.attendGroupDetailDTO != null ) {
                            // The expected duty times in the hints come from the extras' group
                            // detail, not from this response.
                            tvUpTimeHint.setText( getString( R.string.pick_up_up_time ) + leaveSchoolMO.attendGroupDetailDTO.getOnDuty() );
                            tvDownTimeHint.setText( getString( R.string.pick_up_down_time ) + leaveSchoolMO.attendGroupDetailDTO.getOffDuty() );
                        } else {
                            tvUpTimeHint.setText( getString( R.string.pick_up_up_time ) );
                            tvDownTimeHint.setText( getString( R.string.pick_up_down_time ) );
                        }
                        llUpWork.setVisibility( View.VISIBLE );
                        if ( result.model.getTeacherDailyAttendRecordList() != null && result.model.getTeacherDailyAttendRecordList().size() > 1 ) {
                            llDownWork.setVisibility( View.VISIBLE );
                        } else llDownWork.setVisibility( View.GONE );
                        // Entries are matched by attendType, and any other type is ignored. When
                        // several entries share a type, the last one decides what is shown.
                        for ( TeacherDailyAttendRecordListDTO dto : result.model.getTeacherDailyAttendRecordList() ) {
                            if ( TextUtils.equals( dto.getAttendType(), "ON_DUTY" ) ) {
                                // For a non-NORMAL status, the status text is shown and the time
                                // is hidden here. The attendTime check below runs afterwards and
                                // sets the final time visibility, so an abnormal entry that has a
                                // punch time shows both.
                                if ( !TextUtils.equals( dto.getStatus(), "NORMAL" ) ) {
                                    tvUpTime.setVisibility( View.GONE );
                                    tvStatusUp.setVisibility( View.VISIBLE );
                                    tvStatusUp.setText( NameFormatter.formatStatus( dto.getStatus() ) );
                                } else {
                                    tvStatusUp.setVisibility( View.GONE );
                                }

                                if ( dto.getAttendTime() != null ) {
                                    tvUpTime.setText( "打卡时间" + DateUtils2.formatWithPattern( dto.getAttendTime(), "HH:mm" ) );
                                    tvUpTime.setVisibility( View.VISIBLE );
                                } else {
                                    tvUpTime.setVisibility( View.GONE );
                                }

                            } else if ( TextUtils.equals( dto.getAttendType(), "OFF_DUTY" ) ) {
                                // Same handling as the on-duty branch, applied to the off-duty
                                // views.
                                if ( !TextUtils.equals( dto.getStatus(), "NORMAL" ) ) {
                                    tvDownTime.setVisibility( View.GONE );
                                    tvStatusDown.setVisibility( View.VISIBLE );
                                    tvStatusDown.setText( NameFormatter.formatStatus( dto.getStatus() ) );
                                } else {
                                    tvStatusDown.setVisibility( View.GONE );
                                }

                                if ( dto.getAttendTime() != null ) {
                                    tvDownTime.setText( "打卡时间" + DateUtils2.formatWithPattern( dto.getAttendTime(), "HH:mm" ) );
                                    tvDownTime.setVisibility( View.VISIBLE );
                                } else {
                                    tvDownTime.setVisibility( View.GONE );
                                }
                            }
                        }

                    } else {
                        llUpWork.setVisibility( View.GONE );
                        llDownWork.setVisibility( View.GONE );
                    }
                } else if ( result != null && !TextUtils.isEmpty( result.msgInfo ) ) {
                    ToastUtils.showDeduped( mContext, result.msgInfo );
                } else {
                    ToastUtils.showDeduped( mContext, "获取数据失败，请重试~" );
                }
            }

            @Override
            public void onFailure( Throwable throwable ) {
                disLoading();
                // A request failure also dismisses the loading view, then shows the throwable's
                // localized message.
                ToastUtils.showDeduped( mContext, throwable.getLocalizedMessage() );
            }
        } ) );
    }

    @OnClick ( { R.id.ll_content, R.id.ll_select_time } )
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.ll_select_time:
                // The picker opens on the current date, not on mGraduate. The zero minimum and
                // maximum bounds are passed on unchanged.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get( Calendar.YEAR );
                int month = calendar.get( Calendar.MONTH );
                int day = calendar.get( Calendar.DAY_OF_MONTH );

                showSelectDateTime( year, month, day, 0, 0, 0, 0, 0, 0 );
                break;
            case R.id.ll_content:
                // recordId is set only after a response whose leave record has both times, so
                // before that the click shows a toast instead of navigating.
                if ( TextUtils.isEmpty( recordId ) ) {
                    ToastUtils.showDeduped( mContext, "数据加载中..." );
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen receives the id under "leave_record_id_key".
                bundle.putString( "leave_record_id_key", recordId );
                RouteUtils.startActivity( context, LeaveRecordInfoAct.class, bundle );
                break;
        }
    }

    private void showSelectDateTime( int year, int month, int day, int minYear, int maxYear, int minMonth, int maxMonth, int minDay, int maxDay ) {
        hideSoftInput();
        // A new helper is built for each opening. A selection stores the date, updates the label
        // and reruns the query for that day.
        mDateTimerPickerView = new DatePickerHelper( context, new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected( Date date ) {
                mGraduate = date;

                tvDate.setText( DateUtils2.formatWithPattern( mGraduate, "yyyy.MM.dd" ) );

                queryTeacherDailyAttendRecordList();

            }
        } );
        mDateTimerPickerView.showDatePickerFull( year, month, day, minYear, maxYear, minMonth, maxMonth, minDay, maxDay, 2, 10 );
    }

    public static final String TAG = "YAAttendanceRecordsActivity";
}
