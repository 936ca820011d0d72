package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ReportMo;
import com.lornelio.malt.api.model.ReportTypeMO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 举报申表申诉
 *
 */
public interface ReportApi {

    /**
     * 举报原因
     */
    @GET("/report/reports/v1/queryReportTypeList")
    Flowable<CommonResult<List<ReportTypeMO>>> queryReportTypeList(@Query("targetType") String targetType);


    /**
     * 查询举报信息
     */
    @GET("/report/reports/v1/queryAdminReport")
    Flowable<CommonResult<ReportMo>> queryAdminReport(@QueryMap Map<String, Object> params);

    /**
     * 提交申诉
     */
    @POST("/report/appeals/v1/newAppeal")
    Flowable<CommonResult> newAppeal(@Body RequestBody body);


    /**
     * 查询举报信息
     */
    @GET("/report/reports/v1/queryReportDetail")
    Flowable<CommonResult<ReportMo>> queryReportDetail(@QueryMap Map<String, Object> params);


    /**
     * 提交举报
     */
    @POST("/report/reports/v1/newReport")
    Flowable<CommonResult> newReport(@Body RequestBody body);


    /**
     * 申诉原因
     */
    @GET("/report/appeals/v1/queryAppealTypeList")
    Flowable<CommonResult<List<String>>> queryAppealTypeList(@QueryMap Map<String, Object> params);



}
