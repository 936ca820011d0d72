/*
 * Declares Retrofit endpoints for action-code write-off, action-code detail lookup, study-duration
 * and play-progress uploads, and a buyer order-count query. Every method POSTs a caller-built
 * RequestBody and returns a Flowable that sends the request only when subscribed.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.ActionDetailMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.NoEvaluateListMO;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActionCodeApi {

  /**
   * Retrofit applies no converter to a raw RequestBody, so the caller sets both the content and
   * the media type.
   */
  @POST("/finance/actioncode/v1/writeOff")
  Flowable<CommonResult<Boolean>> writeOffActionCode(@Body RequestBody body);


  @POST("/finance/order/seller/v1/queryActioncodeDetailBycode")
  Flowable<CommonResult<ActionDetailMo>> queryActionCodeDetail(@Body RequestBody body);

  /**
   * 上传学习时长
   */
  @POST("/finance/order/buyer/v1/updateStudyDuration")
  Flowable<CommonResult> updateStudyDuration(@Body RequestBody body);

  /**
   * 查询所有待操作订单数量
   * @return  NoEvaluateListMO
   */
  @POST("/finance/order/buyer/v1/orderListWithCount")
  Flowable<CommonResult<NoEvaluateListMO>> queryOrderListWithCount(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/finance/order/buyer/v1/uploadPlayProgress")
    Flowable<CommonResult> uploadPlayProgress(@Body RequestBody body);
}
