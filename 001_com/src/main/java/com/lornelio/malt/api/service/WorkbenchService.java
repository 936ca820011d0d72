package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.workbench.OrganizationDetailMO;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.api.model.workbench.WorkbenchMO;

import io.reactivex.c_2;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.a.a;
import retrofit2.a.o;

/**
 * 工作台接口服务
 */
public interface WorkbenchService {

    @o(a = "/eapplication/v7/newApplicationList")
    c_2<CommonResult<List<WorkbenchMO>>> queryNewApplicationList(@a RequestBody body);

    /**
     * The result nests a CommonResponse inside a CommonResult, so callers unwrap two levels.
     */
    @o(a = "/usercenter/common/v1/updateOrgBgImage")
    c_2<CommonResult<CommonResponse>> updateOrgBgImage(@a RequestBody body);

    /**
     * This call shares the v3 card prefix and the TaskImportantMO list with
     * getImportantTaskListRecommend below. Only the final path segment differs.
     */
    @o(a = "/eapplication/card/v3/getImportantTaskList")
    c_2<CommonResult<List<TaskImportantMO>>> getImportantTaskList(@a RequestBody body);

    @o(a = "/usercenter/bworkbench/v1/queryWorkbenchOrganizationDetail")
    c_2<CommonResult<OrganizationDetailMO>> queryWorkbenchOrganizationDetail(@a RequestBody body);

    /**
     * 查询推荐的重要任务列表
     */
    @o(a = "/eapplication/card/v3/getImportantTaskListRecommend")
    c_2<CommonResult<List<TaskImportantMO>>> getImportantTaskListRecommend(@a RequestBody body);
}
