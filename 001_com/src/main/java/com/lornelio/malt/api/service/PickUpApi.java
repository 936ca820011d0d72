package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PickUpBabyListMO;
import com.lornelio.malt.api.model.PickUpBoardMO;
import com.lornelio.malt.api.model.PickUpBoardSchoolMO;
import com.lornelio.malt.api.model.PickUpCardMO;
import com.lornelio.malt.api.model.PickUpGradeMO;
import com.lornelio.malt.api.model.PickUpPermissionsMO;
import com.lornelio.malt.api.model.PickUpRecordListMO;
import com.lornelio.malt.api.model.PickUpRecordUpMO;
import com.lornelio.malt.api.model.SchoolMO;

import io.reactivex.c_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Pick-up endpoints under /eapplication/transfer, /transferboard and /attendsummary.
 * createBabyTransferTask is the exception: it uses the /ixderia/task path, and that task is
 * handled through MaltApi.processBabyTransfer. Several write calls declare a raw CommonResult, so
 * they carry no typed payload.
 */
public interface PickUpApi {
    /**
     * 查看宝宝接送流水
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v2/queryBabyDailyTransferLogList")
    c_2<CommonResult<List<PickUpRecordUpMO>>> queryTransferLogList(@retrofit2.a.a RequestBody body);

    /**
     * 授予宝宝接送权限
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/grantBabyTransferPermission")
    c_2<CommonResult<Boolean>> grantTransferPermission(@retrofit2.a.a RequestBody body);

    /**
     * 查看授权信息
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/queryRelativeTransferPermissionList")
    c_2<CommonResult<PickUpPermissionsMO>> queryRelativeTransferPermissionList(@retrofit2.a.a RequestBody body);

    /**
     * 可接送宝宝列表
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/queryMayTransferBabyList")
    c_2<CommonResult<List<PickUpBabyListMO>>> queryMayTransferBabyList(@retrofit2.a.a RequestBody body);

    /**
     * 新建宝宝接送任务
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/create/babyTransfer")
    c_2<CommonResult<Boolean>> createBabyTransferTask(@retrofit2.a.a RequestBody body);

    /**
     * 查询某学校某日接送记录
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/queryBabySchoolDailyTransferLogList")
    c_2<CommonResult<List<PickUpRecordListMO>>> querySchoolDailyTransferLogList(@retrofit2.a.a RequestBody body);

    /**
     * 扫码签到
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/qrCodePunch")
    c_2<CommonResult<Boolean>> qrCodePunch(@retrofit2.a.a RequestBody body);

    /**
     * 查询接送卡接口
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/getBabyCardList")
    c_2<CommonResult<List<PickUpCardMO>>> queryBabyCardList(@retrofit2.a.a RequestBody body);

    /**
     * Returns a PickUpCardMO, the same element type that queryBabyCardList yields. The new card
     * can therefore go straight into that list.
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/addBabyCard")
    c_2<CommonResult<PickUpCardMO>> addBabyCard(@retrofit2.a.a RequestBody body);

    /**
     * Raw CommonResult: the payload type is unchecked, so callers can rely only on the wrapper
     * fields.
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/editBabyCard")
    c_2<CommonResult> editBabyCard(@retrofit2.a.a RequestBody body);

    /**
     * Same raw CommonResult result as editBabyCard.
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/deleteBabyCard")
    c_2<CommonResult> deleteBabyCard(@retrofit2.a.a RequestBody body);

    /**
     * Declared as ArrayList rather than List, so the result can be passed where an ArrayList is
     * required.
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/getCanSetCardSchoolList")
    c_2<CommonResult<ArrayList<SchoolMO>>> queryCanSetCardSchoolList(@retrofit2.a.a RequestBody body);

    /**
     * 查询接送看板
     */
    @retrofit2.a.o(a = "/eapplication/transferboard/v1/queryTransferBoardDataList")
    c_2<CommonResult<PickUpBoardMO>> queryTransferBoardData(@retrofit2.a.a RequestBody body);

    /**
     * 查询老师接送班级列表
     */
    @retrofit2.a.o(a = "/eapplication/transferboard/v1/queryTeacherTransferGradeList")
    c_2<CommonResult<List<PickUpGradeMO>>> queryTransferGradeList(@retrofit2.a.a RequestBody body);

    /**
     * 接送看板修改背景颜色
     */
    @retrofit2.a.o(a = "/eapplication/transferboard/v1/updateBackgroundColor")
    c_2<CommonResult> updateBackgroundColor(@retrofit2.a.a RequestBody body);

    /**
     * 接送看板修改背景图片
     */
    @retrofit2.a.o(a = "/eapplication/transferboard/v1/updateBackgroundPicture")
    c_2<CommonResult> updateBackgroundPicture(@retrofit2.a.a RequestBody body);

    /**
     * 查询看板学校详情
     */
    @retrofit2.a.o(a = "/eapplication/transferboard/v1/queryTransferBoardSchool")
    c_2<CommonResult<PickUpBoardSchoolMO>> queryTransferBoardSchool(@retrofit2.a.a RequestBody body);

    /**
     * 导出接送流水
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/exportTransferLog")
    c_2<CommonResponse> exportTransferLog(@retrofit2.a.a RequestBody body);

    /**
     * 导出考勤记录
     */
    @retrofit2.a.o(a = "/eapplication/attendsummary/v1/exportAttendRecord")
    c_2<CommonResponse> exportAttendRecord(@retrofit2.a.a RequestBody body);

}
