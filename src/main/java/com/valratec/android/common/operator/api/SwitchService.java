package com.valratec.android.common.operator.api;

import com.evrilin.android.common.api.model.ApiResponseList;
import com.valratec.android.common.operator.model.SwitchModel;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 运营开关接口
 *
 */
public interface SwitchService {

    /**
     * 获取运营开关
     */
    @GET("tech/operation/switch/v2")
    Call<ApiResponseList<SwitchModel>> getSwitches() throws Exception;
}
