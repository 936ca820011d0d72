/*
 * Declares the Retrofit GET endpoints that list parent-permission records and switch the current
 * baby; both responses arrive as a Flowable of CommonResult.
 */
package com.ixderia.module_dooby_ai_api.api;

import com.lornelio.malt.api.model.CommonResult;
import com.ixderia.module_dooby_ai_api.model.ParentPermissionModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ParentPermissionApi {

    /**
     * Every entry in params is sent as a query parameter.
     */
    @GET("/coursebff/user/v2/queryToManageSystem")
    Flowable<CommonResult<List<ParentPermissionModel>>> queryParentPermissions(@QueryMap Map<String, Object> params);

    /**
     * The result uses a raw CommonResult, so no body type is declared.
     */
    @GET("/coursebff/user/v1/switchCurrentBabySystem")
    Flowable<CommonResult> switchCurrentBaby(@QueryMap Map<String, Object> params);
}
