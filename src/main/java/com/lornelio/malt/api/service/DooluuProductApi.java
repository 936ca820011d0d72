/*
 * Declares Retrofit endpoints for dooluu details, shop lists, followers, products and SKUs, order
 * submission, wallet and account records, and a few seller settings. GET methods build their query
 * string from a Map or a single @Query value. POST methods send a caller-built RequestBody
 * unchanged, with no converter applied. Paths start with a slash, so Retrofit resolves them
 * against the host of the base URL rather than appending them to its path. Each returned Flowable
 * sends its request only when subscribed, and again on every new subscription; the interface holds
 * no state.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.CheckSameCityMo;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.DuoluuFansMO;
import com.lornelio.malt.api.model.FeedShopChatListMo;
import com.lornelio.malt.api.model.FeedShopChatMo;
import com.lornelio.malt.api.model.PersonFollowedMO;
import com.lornelio.malt.api.model.ProductDetailMo;
import com.lornelio.malt.api.model.ProductInfo;
import com.lornelio.malt.api.model.ProductListMO;
import com.lornelio.malt.api.model.PublicClassInfo;
import com.lornelio.malt.api.model.RedPacketTradeDetailMo;
import com.lornelio.malt.api.model.ShopListAndSkuMO;
import com.lornelio.malt.api.model.SkuDetailMO;
import com.lornelio.malt.api.model.TradeDetailMo;
import com.lornelio.malt.api.model.WalletDetailMO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds the implementation at runtime, so changing a path or HTTP verb here
 * changes the request sent with no compile-time check against the server.
 */
public interface DooluuProductApi {

  /**
   * 队鲁牛详情
   */
  @GET("/organizationbff/dooluu/v1/detail")
  Flowable<CommonResult<DoluNmMO>> getDooluuDetail(@QueryMap Map<String, Object> options);

  /**
   * Uses the same query-map style as getDooluuDetail but binds the reply to FeedShopChatMo. Each
   * Map entry becomes one query parameter, and Retrofit throws IllegalArgumentException for a null
   * key or value before anything is sent.
   */
  @GET("/organizationbff/dooluu/v1/detailForChat")
  Flowable<CommonResult<FeedShopChatMo>> getDooluuDetailForChat(@QueryMap Map<String, Object> options);

  /**
   * 队鲁牛官方服务Id
   */
  @POST("/organizationbff/dooluu/v1/serviceChatId")
  Flowable<CommonResult<String>> queryServiceChatId(@Body RequestBody body);

  /**
   * 在售商品列表
   */
  @POST("/integral/product/buyer/v3/queryBuyerProductList")
  Flowable<CommonResult<ProductInfo>> queryBuyerProductList(@Body RequestBody body);

  /**
   * 队鲁牛列表
   */
  @POST("/organizationbff/dooluu/v1/shoplist")
  Flowable<CommonResult<List<DoluNmShopMO>>> listDooluuShops(@Body RequestBody body);

  /**
   * 队鲁牛列表
   */
  @POST("/organizationbff/dooluu/v1/shoplistForChat")
  Flowable<CommonResult<FeedShopChatListMo>> listShopsForChat(@Body RequestBody body);

  /**
   * 队鲁牛follower
   */
  @GET("/organizationbff/dooluu/follower/v1/list")
  Flowable<CommonResult<DuoluuFansMO>> listDooluuFollowers(@QueryMap Map<String, Object> options);


  /**
   * The raw CommonResult declares no payload type, so any data in the reply is not bound to a
   * specific model class.
   */
  @POST("/organizationbff/dooluu/follower/v1/add")
  Flowable<CommonResult> addDooluuFollower(@Body RequestBody body);


  /**
   * Counterpart of addDooluuFollower on a separate cancel path; both post a caller-built body
   * whose fields this interface does not define.
   */
  @POST("/organizationbff/dooluu/follower/v1/cancel")
  Flowable<CommonResult> cancelDooluuFollower(@Body RequestBody body);

  /**
   * 队鲁牛followered
   */
  @GET("/organizationbff/dooluu/followed/v1/list")
  Flowable<CommonResult<PersonFollowedMO>> listDooluuFollowed(@QueryMap Map<String, Object> options);


  /**
   * 商品详情
   */
  @GET("/integral/product/buyer/v1/queryProductDetailByShopId")
  Flowable<CommonResult<ProductDetailMo>> queryProductDetailByShopId(@Query("shopId") String shopId);

  /**
   * Returns only the SKU list, whereas queryShopAndSkuListByProductId below wraps shops and SKUs
   * together in ShopListAndSkuMO.
   */
  @GET("/integral/product/buyer/v1/queryProductSkuListByProductId")
  Flowable<CommonResult<List<SkuDetailMO>>> querySkuListByProductId(@QueryMap Map<String, Object> options);

  /**
   * An empty options map sends this GET with no query string at all.
   */
  @GET("/integral/product/buyer/v1/queryProductShopAndSkuListByProductId")
  Flowable<CommonResult<ShopListAndSkuMO>> queryShopAndSkuListByProductId(@QueryMap Map<String, Object> options);

  /**
   * 动态关联商品列表
   */
  @POST("/integral/product/buyer/v2/queryFeedRelationProductList")
  Flowable<CommonResult<ProductListMO>> queryFeedRelationProductList(@Body RequestBody body);

  /**
   * 提交订单
   */
  @POST("/finance/order/buyer/v1/submitOrder")
  Flowable<CommonResult<String>> submitOrder(@Body RequestBody body);

  /**
   * 钱包信息
   */
  @GET("/finance/account/v1/wallet")
  Flowable<CommonResult<WalletDetailMO>> getWallet(@QueryMap Map<String, Object> options);

  /**
   * 获取评价挂件
   */
  @GET("/ixderia/guide/getEvaluationPendant")
  Flowable<CommonResult<AppGuideData>> getEvaluationPendant(@QueryMap Map<String, Object> options);

  /**
   * 置顶商品
   */
  @POST("/integral/product/seller/v1/modifyProductTopStatus")
  Flowable<CommonResult> modifyProductTopStatus(@Body RequestBody body);

  /**
   * 获取队鲁牛明细
   */
  @POST("/finance/account/v1/dooluu/account/list")
  Flowable<CommonResult<List<TradeDetailMo>>> queryDooluuAccountList(@Body RequestBody body);

  /**
   * 获取红包明细
   */
  @POST("/finance/gold/v1/queryUserGoldDetail")
  Flowable<CommonResult<List<RedPacketTradeDetailMo>>> queryUserGoldDetail(@Body RequestBody body);


  /**
   * 公开课列表
   */
  @POST("/integral/product/seller/v2/queryPublicClassList")
  Flowable<CommonResult<PublicClassInfo>> queryPublicClassList(@Body RequestBody body);


  /**
   * 修改背景图片
   */
  @POST("/organizationbff/dooluu/v1/modifyBGImage")
  Flowable<CommonResponse> modifyBackgroundImage(@Body RequestBody body);

  /**
   * 校验是否同城
   */
  @POST("/finance/order/buyer/v1/checkSameCity")
  Flowable<CommonResult<CheckSameCityMo>> checkSameCity(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/organizationbff/dooluu/v1/follow")
    Flowable<CommonResult> follow(@Body RequestBody body);

    /**
     * Posts to a different path from both follow above and addDooluuFollower, though all three
     * take a RequestBody and return a raw CommonResult.
     */
    @POST("/organizationbff/dooluu/v1/followDooluu")
    Flowable<CommonResult> followDooluu(@Body RequestBody body);

    /**
     * Shares the ProductInfo response type with queryBuyerProductList, but uses the
     * organizationbff dooluu path instead of the integral product path.
     */
    @POST("/organizationbff/dooluu/v1/getDooluuProducts")
    Flowable<CommonResult<ProductInfo>> getDooluuProducts(@Body RequestBody body);

    /**
     * Has the same response type as listDooluuShops, a list of DoluNmShopMO, but posts to its own
     * path.
     */
    @POST("/organizationbff/dooluu/v1/getShopList")
    Flowable<CommonResult<List<DoluNmShopMO>>> getShopList(@Body RequestBody body);

    /**
     * Returns ShopListAndSkuMO like queryShopAndSkuListByProductId; the map entries form the query
     * string.
     */
    @GET("/organizationbff/dooluu/v1/getShopListAndSku")
    Flowable<CommonResult<ShopListAndSkuMO>> getShopListAndSku(@QueryMap Map<String, Object> map);

    /**
     * Typed like listShopsForChat, returning FeedShopChatListMo.
     */
    @POST("/organizationbff/dooluu/v1/getShopListForChat")
    Flowable<CommonResult<FeedShopChatListMo>> getShopListForChat(@Body RequestBody body);

    /**
     * Returns DuoluuFansMO, the same type as listDooluuFollowers, but from a different path.
     */
    @GET("/organizationbff/dooluu/v1/queryFansList")
    Flowable<CommonResult<DuoluuFansMO>> queryFansList(@QueryMap Map<String, Object> params);

    /**
     * Binds the reply to ProductListMO, the type queryFeedRelationProductList also uses.
     */
    @POST("/organizationbff/dooluu/v1/queryProductList")
    Flowable<CommonResult<ProductListMO>> queryProductList(@Body RequestBody body);

    /**
     * Sits under organizationbff, on a different path from modifyProductTopStatus on the integral
     * seller path; both return a raw CommonResult.
     */
    @POST("/organizationbff/dooluu/v1/setProductTop")
    Flowable<CommonResult> setProductTop(@Body RequestBody body);
}
