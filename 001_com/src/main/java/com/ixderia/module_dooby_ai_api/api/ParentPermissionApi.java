package com.ixderia.module_dooby_ai_api.api;

import com.lornelio.malt.api.model.CommonResult;
import com.ixderia.module_dooby_ai_api.model.ParentPermissionModel;

import io.reactivex.c_2;

import java.util.List;
import java.util.Map;

import retrofit2.a.f;
import retrofit2.a.u;

/**
 * Both calls take their parameters as one map, so key names are chosen by the caller and not
 * checked here.
 */
public interface ParentPermissionApi {

    @f(a = "/coursebff/user/v2/queryToManageSystem")
    c_2<CommonResult<List<ParentPermissionModel>>> queryParentPermissions(@u Map<String, Object> params);

    @f(a = "/coursebff/user/v1/switchCurrentBabySystem")
    c_2<CommonResult> switchCurrentBaby(@u Map<String, Object> params);
}
