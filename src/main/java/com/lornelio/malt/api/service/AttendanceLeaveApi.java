/*
 * Declares the Retrofit endpoints the client uses for staff punch-in and attendance records,
 * attendance-group setup, and staff and baby leave requests. Each method maps to one server path
 * and returns an RxJava Flowable. Through Retrofit's RxJava 2 call adapter, that Flowable sends
 * the request only when subscribed and emits the decoded CommonResult wrapper. Paths begin with
 * "/", so Retrofit resolves them against the host of the base URL and drops any path the base URL
 * carries. Most calls take a prebuilt okhttp RequestBody, which is sent unchanged. The two
 * leave-submission calls take model objects, which a registered Retrofit converter must serialise.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.AttendGroupDetailDMO;
import com.lornelio.malt.api.model.AttendGroupListDTO;
import com.lornelio.malt.api.model.CheckerListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveBabyMo;
import com.lornelio.malt.api.model.LeaveDurationMo;
import com.lornelio.malt.api.model.LeaveGradeMo;
import com.lornelio.malt.api.model.LeaveGradeTeacherMo;
import com.lornelio.malt.api.model.LeaveNewMo;
import com.lornelio.malt.api.model.LeaveRecordInfoMo;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.api.model.LeaveTypeMo;
import com.lornelio.malt.api.model.StudentRecordMO;
import com.lornelio.malt.api.model.SubmitBabyLeave;
import com.lornelio.malt.api.model.SubmitTeacherLeave;
import com.lornelio.malt.api.model.TeacherDailyAttendRecordDTO;
import com.lornelio.malt.api.model.TeacherPunchSchoolListMO;
import com.lornelio.malt.api.model.TeacherRecordMO;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Attendance groups are edited through several narrow calls rather than one: updateAttendGroup
 * saves the school-or-city choice, while updateAttendTeacherList and updateAttendCheckerList each
 * save one member list, and every one of them returns only a String result. queryBabyLeaveList and
 * queryGradeBabyLeaveList post to the same babyleave v1 queryBabyList path, the first with no body
 * and the second with one, and each decodes the reply into a different list element type. The
 * punch school list has v1 and v2 paths that share one result type.
 */
public interface AttendanceLeaveApi {


    /**
     * 写字楼-员工-打卡
     */
    @POST("/eapplication/attend/v1/teacherPunch")
    Flowable<CommonResult<String>> teacherPunch(@Body RequestBody request);


    /**
     * 查询老师每日考勤记录
     */
    @POST("/eapplication/attend/v1/queryTeacherDailyAttendRecordList")
    Flowable<CommonResult<TeacherDailyAttendRecordDTO>> queryTeacherDailyAttendRecordList(@Body RequestBody request);

    /**
     * 查询请假宝贝列表
     */
    @POST("/eapplication/babyleave/v1/queryBabyList")
    Flowable<CommonResult<List<LeaveBabyMo>>> queryBabyLeaveList();


    /**
     * 填写多个宝贝请假参数
     */
    @POST("/eapplication/babyleave/v1/submitBabyLeaveRecord")
    Flowable<CommonResult<String>> submitBabyLeaveRecord(@Body SubmitBabyLeave request);

    /**
     * 提交老师请假
     */
    @POST("/eapplication/teacherleave/v1/submitTeacherLeaveRecord")
    Flowable<CommonResult<String>> submitTeacherLeaveRecord(@Body SubmitTeacherLeave request);

    /**
     * 用于员工假勤新增考勤组员工支持
     */
    @POST("/eapplication/attend/v1/queryAttendTeacherList")
    Flowable<CommonResult<List<CheckerListMO>>> queryAttendTeacherList(@Body RequestBody request);

    /**
     * 获取病假列表
     */
    @POST("/commonservice/eAppService/getSickLeaveTypeList")
    Flowable<CommonResult<List<String>>> getSickLeaveTypeList();

    /**
     * 新增考勤组 -- 获取所有的园区+城市 -- 这个一个是用于列表
     */
    @POST("/eapplication/attend/v1/queryCheckerList")
    Flowable<CommonResult<List<CheckerListMO>>> queryCheckerList(@Body RequestBody request);


    /**
     * 写字楼-考勤汇-签到信息
     */
    @POST("/eapplication/attendsummary/v1/querySummaryGroupAttendRecordList")
    Flowable<CommonResult<List<TeacherRecordMO>>> querySummaryGroupAttendRecordList(@Body RequestBody request);

    /**
     * 写字楼-考勤汇-变更记录
     */
    @POST("/eapplication/attendsummary/v1/querySummaryGradeBabyTransferLogList")
    Flowable<CommonResult<StudentRecordMO>> querySummaryGradeBabyTransferLogList(@Body RequestBody request);

    /**
     * 员工请假 -- 获取当前用户拥有的园区+城市
     */
    @POST("/eapplication/teacherleave/v2/querySchoolAtGroupList")
    Flowable<CommonResult<List<LeaveSchoolMO>>> querySchoolAtGroupList(@Body RequestBody request);

    /**
     * 打卡 -- 获取当前用户拥有的 园区+城市
     */
    @POST("/eapplication/attend/v1/queryTeacherPunchSchoolList")
    Flowable<CommonResult<List<TeacherPunchSchoolListMO>>> queryTeacherPunchSchoolListV1(@Body RequestBody request);

    /**
     * 打卡 -- 获取当前用户拥有的 园区+城市
     */
    @POST("/eapplication/attend/v2/queryTeacherPunchSchoolList")
    Flowable<CommonResult<List<TeacherPunchSchoolListMO>>> queryTeacherPunchSchoolListV2(@Body RequestBody request);

    /**
     * 获取考勤组信息
     */
    @POST("/eapplication/attend/v1/queryAttendGroupList")
    Flowable<CommonResult<List<AttendGroupListDTO>>> queryAttendGroupList(@Body RequestBody request);

    /**
     * 新增考勤组
     */
    @POST("/eapplication/attend/v1/addAttendGroup")
    Flowable<CommonResult<String>> addAttendGroup(@Body RequestBody request);

    /**
     * 更新考勤组 -- 保存要不选择园区更新，要不选择城市更新
     */
    @POST("/eapplication/attend/v1/updateAttendGroup")
    Flowable<CommonResult<String>> updateAttendGroup(@Body RequestBody request);

    /**
     * 更新考勤组 -- 保存考勤员工列表更新
     */
    @POST("/eapplication/attend/v1/updateAttendTeacherList")
    Flowable<CommonResult<String>> updateAttendTeacherList(@Body RequestBody request);

    /**
     * 更新考勤组 -- 保存考勤查询人列表更新
     */
    @POST("/eapplication/attend/v1/updateAttendCheckerList")
    Flowable<CommonResult<String>> updateAttendCheckerList(@Body RequestBody request);

    /**
     * 在删除考勤员工和 加入考勤老师时，判断是否有同组的老师，或者考勤人
     */
    @POST("/eapplication/attend/v1/checkAttendTeacherList")
    Flowable<CommonResult<String>> checkAttendTeacherList(@Body RequestBody request);


    /**
     * 查询考勤组详情
     */
    @POST("/eapplication/attend/v1/queryAttendGroupDetail")
    Flowable<CommonResult<AttendGroupDetailDMO>> queryAttendGroupDetail(@Body RequestBody request);

    /**
     * 删除考勤组
     */
    @POST("/eapplication/attend/v1/invalidAttendGroup")
    Flowable<CommonResult<String>> invalidAttendGroup(@Body RequestBody request);

    /**
     * 获取老师请假的大类
     */
    @POST("/commonservice/eAppService/getLeaveTypeList")
    Flowable<CommonResult<List<LeaveTypeMo>>> getLeaveTypeList(@Body RequestBody request);

    /**
     * 查询老师请假时长
     */
    @POST("/eapplication/teacherleave/v1/queryTeacherLeaveDuration")
    Flowable<CommonResult<LeaveDurationMo>> queryTeacherLeaveDuration(@Body RequestBody request);

    /**
     * 老师请假记录详情
     */
    @POST("/eapplication/teacherleave/v1/teacherLeaveRecordDetail")
    Flowable<CommonResult<LeaveRecordInfoMo>> teacherLeaveRecordDetail(@Body RequestBody request);

    /**
     * 老师撤销老师请假
     */
    @POST("/eapplication/teacherleave/v1/revokeTeacherLeaveRecord")
    Flowable<CommonResult<Boolean>> revokeTeacherLeaveRecord(@Body RequestBody request);

    /**
     * 老师审批请假
     */
    @POST("/eapplication/teacherleave/v1/approveTeacherLeaveRecord")
    Flowable<CommonResult<Boolean>> approveTeacherLeaveRecord(@Body RequestBody request);

    /*=================================* 下面是宝贝请假相关接口=========================*/
    @POST("/eapplication/babyleave/v2/queryBabyList")
    Flowable<CommonResult<LeaveNewMo>> queryBabyLeaveListV2(@Body RequestBody request);

    /**
     * 宝贝选择开始请假后
     */
    @POST("/eapplication/babyleave/v1/queryBabyList")
    Flowable<CommonResult<List<LeaveGradeMo>>> queryGradeBabyLeaveList(@Body RequestBody request);

    /**
     * 查询年级老师
     */
    @POST("/eapplication/babyleave/v1/queryGradeTeacherList")
    Flowable<CommonResult<List<LeaveGradeTeacherMo>>> queryGradeTeacherList(@Body RequestBody request);

    /**
     * 宝贝请假记录详情
     */
    @POST("/eapplication/babyleave/v1/babyLeaveRecordDetail")
    Flowable<CommonResult<LeaveRecordInfoMo>> babyLeaveRecordDetail(@Body RequestBody request);


    /**
     * 查询宝贝请假记录列表
     */
    @POST("/eapplication/babyleave/v1/queryBabyLeaveRecordList")
    Flowable<CommonResult<List<LeaveRecordInfoMo>>> queryBabyLeaveRecordList(@Body RequestBody request);

    /**
     * 撤销宝贝请假
     */
    @POST("/eapplication/babyleave/v1/revokeBabyLeaveRecord")
    Flowable<CommonResult<Boolean>> revokeBabyLeaveRecord(@Body RequestBody request);

    /**
     * 删除宝贝请假记录
     */
    @POST("/eapplication/babyleave/v1/removeBabyLeaveRecord")
    Flowable<CommonResult<Boolean>> removeBabyLeaveRecord(@Body RequestBody request);
}
