/*
 * Declares Retrofit trade endpoints under /finance/trade. Prepay and pay details are posted with a
 * caller-built body, while order records are read by GET with the order number as a query
 * parameter.
 */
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
     * v2 counterpart of queryTradeRecordV3 with the same tradeNo parameter and OrderMO result, so
     * the method the caller picks fixes the version.
     */
    @GET("/finance/trade/v2/trade/record")
    Flowable<CommonResult<OrderMO>> queryTradeRecordV2(@Query("tradeNo") String tradeNo);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @GET("/finance/trade/v3/trade/getOrder")
    Flowable<CommonResult<OrderMO>> getOrder(@Query("strOrder") String strOrder);

    /**
     * PayDetailMO result, the same type appPrePay returns from /finance/trade/v1/appPrePay.
     */
    @POST("/finance/trade/v3/trade/getPayDetail")
    Flowable<CommonResult<PayDetailMO>> getPayDetail(@Body RequestBody body);

    @GET("/finance/trade/v3/trade/getPayResult")
    Flowable<CommonResult<OrderMO>> getPayResult(@Query("strOrder") String strOrder);
}
