package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.local.ChanelConfigMo;
import com.lornelio.malt.api.model.local.FilterListMo;
import com.lornelio.malt.api.model.local.LocalSearchStoreMo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 本地分类
 */
public interface LocalSearchApi {

    /**
     * 查询本地分类相关配置
     * @param cityCode  地理位置
     */
    @GET("/organizationbff/local/v1/homepage")
    Flowable<CommonResult<ChanelConfigMo>> getHomepage(@Query("cityCode") String cityCode);

    /**
     * 多词联想
     */
    @GET("/aibff/search/v1/store_suggest_words")
    Flowable<CommonResult<List<LocalSearchStoreMo>>> suggestStoreWords(@QueryMap Map<String, Object> params);

    /**
     * 门店搜索
     */
    @GET("/aibff/search/v1/stores")
    Flowable<CommonResult<List<DoluNmShopMO>>> searchStores(@QueryMap Map<String, Object> params);

    /**
     * 分页门店搜索结果
     */
    @GET("/aibff/search/v1/stores/more")
    Flowable<CommonResult<List<DoluNmShopMO>>> searchMoreStores(@QueryMap Map<String, Object> params);

    /**
     * 筛选项
     */
    @GET("/organizationbff/search/v1/filterItems")
    Flowable<CommonResult<List<FilterListMo>>> queryFilterItems(@QueryMap Map<String, Object> params);
}
