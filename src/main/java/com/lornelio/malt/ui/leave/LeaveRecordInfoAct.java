package com.lornelio.malt.ui.leave;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveRecordInfoMo;
import com.lornelio.malt.api.service.AttendanceLeaveApi;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

/**
 * A teacher's own leave record (after sending a leave, or from the attendance records): the child's record page,
 * read and revoked through the teacher's leave calls.
 */
public class LeaveRecordInfoAct extends LeaveRecordInfo4CAct {

    @Override
    Flowable<CommonResult<LeaveRecordInfoMo>> recordDetail(AttendanceLeaveApi api, RequestBody params) {
        return api.teacherLeaveRecordDetail(params);
    }

    @Override
    Flowable<CommonResult<Boolean>> revokeRecord(AttendanceLeaveApi api, RequestBody params) {
        return api.revokeTeacherLeaveRecord(params);
    }
}
