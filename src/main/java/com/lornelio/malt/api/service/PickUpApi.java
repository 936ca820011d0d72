/*
 * Declares Retrofit endpoints for baby pick-up: transfer logs, permissions, cards, the transfer
 * board, exports and QR punch. Each returns an RxJava Flowable built from a caller-made
 * RequestBody. Every path starts with a slash and is resolved against the host of the base URL.
 * createBabyTransferTask posts under /maltbaby/task/v1, the same prefix as
 * MaltApi.processBabyTransfer, while the rest use /eapplication. Results are CommonResult with or
 * without a type argument, or CommonResponse for the two export calls.
 */
package com.lornelio.malt.api.service;

import retrofit2.http.POST;
import retrofit2.http.Body;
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

import io.reactivex.Flowable;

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
    @POST("/eapplication/transfer/v2/queryBabyDailyTransferLogList")
    Flowable<CommonResult<List<PickUpRecordUpMO>>> queryTransferLogList(@Body RequestBody body);

    /**
     * 授予宝宝接送权限
     */
    @POST("/eapplication/transfer/v1/grantBabyTransferPermission")
    Flowable<CommonResult<Boolean>> grantTransferPermission(@Body RequestBody body);

    /**
     * 查看授权信息
     */
    @POST("/eapplication/transfer/v1/queryRelativeTransferPermissionList")
    Flowable<CommonResult<PickUpPermissionsMO>> queryRelativeTransferPermissionList(@Body RequestBody body);

    /**
     * 可接送宝宝列表
     */
    @POST("/eapplication/transfer/v1/queryMayTransferBabyList")
    Flowable<CommonResult<List<PickUpBabyListMO>>> queryMayTransferBabyList(@Body RequestBody body);

    /**
     * 新建宝宝接送任务
     */
    @POST("/maltbaby/task/v1/create/babyTransfer")
    Flowable<CommonResult<Boolean>> createBabyTransferTask(@Body RequestBody body);

    /**
     * 查询某学校某日接送记录
     */
    @POST("/eapplication/transfer/v1/queryBabySchoolDailyTransferLogList")
    Flowable<CommonResult<List<PickUpRecordListMO>>> querySchoolDailyTransferLogList(@Body RequestBody body);

    /**
     * 扫码签到
     */
    @POST("/eapplication/transfer/v1/qrCodePunch")
    Flowable<CommonResult<Boolean>> qrCodePunch(@Body RequestBody body);

    /**
     * 查询接送卡接口
     */
    @POST("/eapplication/transfer/v1/getBabyCardList")
    Flowable<CommonResult<List<PickUpCardMO>>> queryBabyCardList(@Body RequestBody body);

    /**
     * Returns the created card as PickUpCardMO, the same type queryBabyCardList returns inside a
     * list.
     */
    @POST("/eapplication/transfer/v1/addBabyCard")
    Flowable<CommonResult<PickUpCardMO>> addBabyCard(@Body RequestBody body);

    /**
     * Raw CommonResult with no type argument, so any payload is untyped and only the wrapper
     * itself is read in typed form. deleteBabyCard, updateBackgroundColor and
     * updateBackgroundPicture share this shape.
     */
    @POST("/eapplication/transfer/v1/editBabyCard")
    Flowable<CommonResult> editBabyCard(@Body RequestBody body);

    /**
     * Raw CommonResult as with editBabyCard, so the removed card is not returned as a model.
     */
    @POST("/eapplication/transfer/v1/deleteBabyCard")
    Flowable<CommonResult> deleteBabyCard(@Body RequestBody body);

    /**
     * Declares ArrayList rather than List, so callers receive the concrete type directly where an
     * ArrayList is required.
     */
    @POST("/eapplication/transfer/v1/getCanSetCardSchoolList")
    Flowable<CommonResult<ArrayList<SchoolMO>>> queryCanSetCardSchoolList(@Body RequestBody body);

    /**
     * 查询接送看板
     */
    @POST("/eapplication/transferboard/v1/queryTransferBoardDataList")
    Flowable<CommonResult<PickUpBoardMO>> queryTransferBoardData(@Body RequestBody body);

    /**
     * 查询老师接送班级列表
     */
    @POST("/eapplication/transferboard/v1/queryTeacherTransferGradeList")
    Flowable<CommonResult<List<PickUpGradeMO>>> queryTransferGradeList(@Body RequestBody body);

    /**
     * 接送看板修改背景颜色
     */
    @POST("/eapplication/transferboard/v1/updateBackgroundColor")
    Flowable<CommonResult> updateBackgroundColor(@Body RequestBody body);

    /**
     * 接送看板修改背景图片
     */
    @POST("/eapplication/transferboard/v1/updateBackgroundPicture")
    Flowable<CommonResult> updateBackgroundPicture(@Body RequestBody body);

    /**
     * 查询看板学校详情
     */
    @POST("/eapplication/transferboard/v1/queryTransferBoardSchool")
    Flowable<CommonResult<PickUpBoardSchoolMO>> queryTransferBoardSchool(@Body RequestBody body);

    /**
     * 导出接送流水
     */
    @POST("/eapplication/transfer/v1/exportTransferLog")
    Flowable<CommonResponse> exportTransferLog(@Body RequestBody body);

    /**
     * 导出考勤记录
     */
    @POST("/eapplication/attendsummary/v1/exportAttendRecord")
    Flowable<CommonResponse> exportAttendRecord(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/eapplication/transfer/v1/babyTransfer")
    Flowable<CommonResult<Boolean>> babyTransfer(@Body RequestBody body);

    /**
     * Same List<PickUpRecordUpMO> type as queryTransferLogList, which posts to the v2 path
     * /eapplication/transfer/v2/queryBabyDailyTransferLogList.
     */
    @POST("/eapplication/transfer/v1/queryAppPickUpRecord")
    Flowable<CommonResult<List<PickUpRecordUpMO>>> queryAppPickUpRecord(@Body RequestBody body);

    /**
     * Declares the exact path and result type of querySchoolDailyTransferLogList, so two methods
     * reach one endpoint, and a path change must be made to both.
     */
    @POST("/eapplication/transfer/v1/queryBabySchoolDailyTransferLogList")
    Flowable<CommonResult<List<PickUpRecordListMO>>> queryBabySchoolDailyTransferLogList(@Body RequestBody body);
}
