package com.lornelio.malt.api.service;

import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Body;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.OrderMO;
import com.lornelio.malt.api.model.PayDetailMO;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**
 * Payment calls: prepay plus two trade-record lookups.
 */
public interface TradeApi {
    /**
     * 收银台查询交易
     */
    @GET("/finance/trade/v3/trade/record")
    Flowable<CommonResult<OrderMO>> queryTradeRecordV3(@Query("tradeNo") String tradeNo);



    /**
     * 获取支付信息
     */
    @POST("/finance/trade/v1/appPrePay")
    Flowable<CommonResult<PayDetailMO>> appPrePay(@Body RequestBody body);

    /**
     * Same tradeNo argument and OrderMO result as queryTradeRecordV3. Only the path version
     * differs.
     */
    @GET("/finance/trade/v2/trade/record")
    Flowable<CommonResult<OrderMO>> queryTradeRecordV2(@Query("tradeNo") String tradeNo);

}
