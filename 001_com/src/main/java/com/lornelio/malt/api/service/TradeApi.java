package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.OrderMO;
import com.lornelio.malt.api.model.PayDetailMO;

import io.reactivex.c_2;

import okhttp3.RequestBody;

/**
 * Payment calls: prepay plus two trade-record lookups.
 */
public interface TradeApi {
    /**
     * 收银台查询交易
     */
    @retrofit2.a.f(a = "/finance/trade/v3/trade/record")
    c_2<CommonResult<OrderMO>> queryTradeRecordV3(@retrofit2.a.t(a = "tradeNo") String tradeNo);



    /**
     * 获取支付信息
     */
    @retrofit2.a.o(a = "/finance/trade/v1/appPrePay")
    c_2<CommonResult<PayDetailMO>> appPrePay(@retrofit2.a.a RequestBody body);

    /**
     * Same tradeNo argument and OrderMO result as queryTradeRecordV3. Only the path version
     * differs.
     */
    @retrofit2.a.f(a = "/finance/trade/v2/trade/record")
    c_2<CommonResult<OrderMO>> queryTradeRecordV2(@retrofit2.a.t(a = "tradeNo") String tradeNo);

}
