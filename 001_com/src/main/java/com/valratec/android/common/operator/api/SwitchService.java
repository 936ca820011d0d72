package com.valratec.android.common.operator.api;

import com.evrilin.android.common.api.model.ApiResponseList;
import com.valratec.android.common.operator.model.SwitchModel;

import retrofit2.a.f;
import retrofit2.b;

/**
 * 运营开关接口
 *
 */
public interface SwitchService {

    /**
     * 获取运营开关
     */
    @f(a = "tech/operation/switch/v2")
    b<ApiResponseList<SwitchModel>> getSwitches() throws Exception;
}
