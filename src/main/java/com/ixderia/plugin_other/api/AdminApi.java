/*
 * Retrofit service interface that POSTs a caller-built request body and emits the admin user
 * details wrapped in CommonResult as an RxJava Flowable.
 */
package com.ixderia.plugin_other.api;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UserInfoBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdminApi {

    /**
     * 查询管理员信息
     */
    @POST("/usercenter/user/v3/queryAdminDetail")
    Flowable<CommonResult<UserInfoBean>> queryAdminDetail(@Body RequestBody requestBody);
}
