package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.RedPacketTradeDetailMo;
import com.lornelio.malt.api.model.TradeDetailMo;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The wallet's records: the account's trade records (the "我的鹿币" page, the Dooluu coin account)
 * and the gold (red packet) records, each paged by the JSON body the caller builds. Both are the
 * calls DooluuProductApi declares for these records (queryDooluuAccountList, queryUserGoldDetail).
 */
public interface ProductApi {

    /**
     * 账户交易明细
     */
    @POST("/finance/account/v1/dooluu/account/list")
    Flowable<CommonResult<List<TradeDetailMo>>> queryAccountList(@Body RequestBody body);

    /**
     * 金币明细
     */
    @POST("/finance/gold/v1/queryUserGoldDetail")
    Flowable<CommonResult<List<RedPacketTradeDetailMo>>> queryUserGoldDetail(@Body RequestBody body);
}
