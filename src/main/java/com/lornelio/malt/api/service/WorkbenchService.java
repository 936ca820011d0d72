/*
 * Declares the workbench HTTP API for Retrofit. Its methods post a caller-built RequestBody to
 * eapplication or usercenter routes and return a Flowable of CommonResult that sends nothing until
 * subscribed. The task and application queries return lists, the organization query returns a
 * single OrganizationDetailMO, and the two background-image updates nest a CommonResponse inside
 * CommonResult.
 */
package com.lornelio.malt.api.service;

import retrofit2.http.POST;
import retrofit2.http.Body;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.workbench.OrganizationDetailMO;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.api.model.workbench.WorkbenchMO;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 工作台接口服务
 */
public interface WorkbenchService {

    @POST("/eapplication/v7/newApplicationList")
    Flowable<CommonResult<List<WorkbenchMO>>> queryNewApplicationList(@Body RequestBody body);

    /**
     * The status is wrapped twice here, CommonResponse inside CommonResult, whereas status-only
     * calls in UserService return CommonResponse directly.
     */
    @POST("/usercenter/common/v1/updateOrgBgImage")
    Flowable<CommonResult<CommonResponse>> updateOrgBgImage(@Body RequestBody body);

    @POST("/eapplication/card/v3/getImportantTaskList")
    Flowable<CommonResult<List<TaskImportantMO>>> getImportantTaskList(@Body RequestBody body);

    @POST("/usercenter/bworkbench/v1/queryWorkbenchOrganizationDetail")
    Flowable<CommonResult<OrganizationDetailMO>> queryWorkbenchOrganizationDetail(@Body RequestBody body);

    /**
     * 查询推荐的重要任务列表
     */
    @POST("/eapplication/card/v3/getImportantTaskListRecommend")
    Flowable<CommonResult<List<TaskImportantMO>>> getImportantTaskListRecommend(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/eapplication/card/v3/getImportantTasks")
    Flowable<CommonResult<List<TaskImportantMO>>> getImportantTasks(@Body RequestBody body);

    @POST("/eapplication/card/v3/updateBgImage")
    Flowable<CommonResult<CommonResponse>> updateBgImage(@Body RequestBody body);
}
