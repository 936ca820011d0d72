/*
 * Declares the backend HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation that turns each method call into a request on the path in its annotation. Most
 * methods return a Call, which sends nothing until the caller runs execute or enqueue. The rest
 * return a Flowable, which needs an RxJava call adapter registered on the Retrofit instance. Typed
 * bodies such as TransferMO are serialized by the configured converter. Raw okhttp RequestBody
 * parameters are sent as built, so each caller chooses their payload and content type.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.AttentionTabBgMO;
import com.lornelio.malt.api.model.AbTestNoMo;
import com.lornelio.malt.api.model.AdDataResp;
import com.lornelio.malt.api.model.AdValidResp;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.BabyData;
import com.lornelio.malt.api.model.BackMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ConfigMO;
import com.lornelio.malt.api.model.EnergyMO;
import com.lornelio.malt.api.model.EnergyTaskMO;
import com.lornelio.malt.api.model.EnergyVO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.api.model.GiftMO;
import com.lornelio.malt.api.model.GraduationMO;
import com.lornelio.malt.api.model.H5CacheInfoResp;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HostMO;
import com.lornelio.malt.api.model.OrganizationMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.RedDotMO;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.TransferMO;
import com.lornelio.malt.api.model.scan.ScanInfoMO;
import com.lornelio.malt.api.model.statistics.StatisticsData;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that start with a slash resolve from the host root of the Retrofit base URL and ignore any
 * path segment in that base URL.
 */
public interface MaltApiService {
    /**
     * These three batch operations share one result type, a CommonResult whose payload is a
     * String, and differ only in path and request model.
     */
    @POST("/usercenter/bschool/v1/batchTransferGrade")
    Call<CommonResult<String>> batchTransferGrade(@Body TransferMO transterMO);

    @POST("/usercenter/bschool/v1/batchGraduation")
    Call<CommonResult<String>> batchGraduate(@Body GraduationMO graduationMO);

    @POST("/usercenter/bschool/v1/batchBackRead")
    Call<CommonResult<String>> batchReadBack(@Body BackMO backMO);

    /**
     * A CommonResponse return type means callers get no typed payload here, unlike the
     * CommonResult<T> endpoints.
     */
    @POST("/maltbaby/reddot/v1/closeReddot")
    Call<CommonResponse> closeRedDot(@Body RedDotMO redDotMO);

    @POST("/usercenter/bside/v1/queryReleaseOrganizationList")
    Call<CommonResult<OrganizationMO>> queryReleaseOrganizations();

    /**
     * The caller builds the raw body, because Retrofit applies no converter to an okhttp
     * RequestBody.
     */
    @POST("/nim/live/v1/liveProductList")
    Call<CommonResult<List<ProductMO>>> queryLiveProducts(@Body RequestBody requestBody);

    @POST("/integral/product/v1/queryGiftProductList")
    Call<CommonResult<GiftListMO>> queryGiftProducts(@Body GiftMO giftMO);

    /**
     * If userId is null, Retrofit leaves the query parameter out instead of sending an empty
     * value.
     */
    @GET("/integral/energy/v1/queryUserEnergy")
    Call<CommonResult<EnergyMO>> queryUserEnergy(@Query("userId") String userId);

    @GET("/integral/energy/v1/getEnergyTaskList")
    Call<CommonResult<List<EnergyTaskMO>>> queryEnergyTaskList(@Query("pageSize") int firstPageSize, @Query("pageSize") int secondPageSize);

    /**
     * This is the only energy call that writes data, by posting an EnergyVO built by the caller.
     */
    @POST("/integral/energy/v1/deliverUserEnergy")
    Call<CommonResult<String>> deliverEnergy(@Body EnergyVO energyVO);

    @POST("/filecenter/devicelog/v1/uploadPhotoReleaseDetail")
    Call<CommonResponse> uploadPhotoReleaseDetail(@Body ScanInfoMO scanInfoMO);

    @POST("/ixderia/statistics/v1/upload")
    Call<CommonResponse> uploadStatistics(@Body StatisticsData statisticsData);

    /**
     * This GET sends all three values as URL-encoded query parameters, including the free-text
     * nick.
     */
    @GET("/im/socialgroup/v1/updateTeamNick")
    Call<CommonResponse> updateTeamNick(@Query("tid") String tid, @Query("accid") String accid, @Query("nick") String nick);

    @POST("/usercenter/baby/v1/attentionBabyList")
    Call<CommonResult<BabyData>> queryAttentionBabyList(@Body RequestBody requestBody);

    /**
     * This method has no request parameters, so the server must determine the user from the
     * request context.
     */
    @POST("/usercenter/school/v1/attentionSchoolWithGradeList")
    Call<CommonResult<SchoolData>> queryAttentionSchoolList();

    @POST("/feed/feeds/v1/publishFeed")
    Call<CommonResult<String>> publishFeed(@Body FeedMO feedMO);

    /**
     * This posts the same FeedMO as publishFeed but asks for the full FeedInfo back instead of a
     * String.
     */
    @POST("/feed/feeds/v1/publishFeedAndDetail")
    Call<CommonResult<FeedInfo>> publishFeedAndDetail(@Body FeedMO feedMO);

    @POST("/feed/feeds/v1/reportFeed")
    Call<CommonResponse> reportFeed(@Body RequestBody requestBody);

    /**
     * Same path and body as publishFeed, but it returns a Flowable so callers can chain it in
     * RxJava streams.
     */
    @POST("/feed/feeds/v1/publishFeed")
    Flowable<CommonResult<String>> publishFeedObservable(@Body FeedMO feedMO);

    /**
     * The server time comes back as a String, so callers must parse it themselves.
     */
    @GET("/feed/serverTime")
    Call<CommonResult<String>> getServerTime();

    @POST("feed/feeds/v1/deleteFeed")
    Call<CommonResult<String>> deleteFeed(@Body RequestBody requestBody);

    /**
     * The upload and download token endpoints both return STSTokenInfo but are fetched separately,
     * so a token from one cannot stand in for the other.
     */
    @GET("/feed/feeds/v1/uploadToken")
    Call<CommonResult<STSTokenInfo>> getUploadToken();

    @POST("/feed/feeds/v1/uploadOssFile")
    Call<CommonResult<String>> uploadOssFile(@Body RequestBody requestBody);

    @GET("/feed/feeds/v1/downloadToken")
    Call<CommonResult<STSTokenInfo>> getDownloadToken();

    @POST("/usercenter/bside/v1/queryTabInfoByVersion")
    Call<CommonResult<HomeTabData>> queryHomeTabByVersion();

    /**
     * The path is version two, unlike the neighbouring feed endpoints, which are version one.
     */
    @POST("/feed/feeds/v2/queryFeedDetail")
    Call<CommonResult<FeedInfo>> queryFeedDetail(@Body RequestBody requestBody);

    /**
     * This returns a list of HostMO that callers can use to choose or refresh the server hosts.
     */
    @GET("/maltbaby/statistics/v1/syncServer")
    Call<CommonResult<List<HostMO>>> syncServer();

    @POST("/usercenter/outerchain/v1/addChain")
    Call<CommonResult<String>> addOuterChain(@Body RequestBody requestBody);

    @POST("ixderia/service/zip/file/setting/listLastValid")
    Call<CommonResult<H5CacheInfoResp>> listLastValidH5Cache();

    /**
     * Each guide close call takes a raw body, so the caller decides which guide identifiers it
     * carries.
     */
    @POST("/maltbaby/guide/v8/getAllGuide")
    Call<CommonResult<AppGuideData>> getAllGuides(@Body RequestBody requestBody);

    @POST("/maltbaby/guide/v1/closeTaskbar")
    Call<CommonResponse> closeTaskbarGuide(@Body RequestBody requestBody);

    @POST("/maltbaby/guide/v1/closePopup")
    Call<CommonResponse> closePopupGuide(@Body RequestBody requestBody);

    @POST("/maltbaby/guide/v2/closeSysPopup")
    Call<CommonResponse> closeSysPopupGuide(@Body RequestBody requestBody);

    /**
     * The global config and the app config are separate endpoints with different result models.
     */
    @POST("/maltbaby/message/v2/getAppGlobalConfig")
    Call<CommonResult<AppGlobalConfig>> getAppGlobalConfig(@Body RequestBody requestBody);

    @POST("/maltbaby/app/v1/getConfig")
    Call<CommonResult<ConfigMO>> getAppConfig(@Body RequestBody requestBody);

    @POST("/usercenter/cside/v9/queryTabInfo")
    Call<CommonResult<HomeTabData>> queryCsideTabInfo(@Body RequestBody requestBody);

    /**
     * The startup ad endpoints return Flowable, so they can be combined with timeouts or other
     * streams during app launch.
     */
    @POST("/maltbaby/ad/startup/v1/getAdListForStartup")
    Flowable<CommonResult<AdDataResp>> getStartupAdList(@Body RequestBody requestBody);

    @POST("/maltbaby/ad/startup/v2/checkAdStartupStatus")
    Flowable<CommonResult<AdValidResp>> checkStartupAdStatus(@Body RequestBody requestBody);

    @POST("/maltbaby/guide/v2/getBackdrop")
    Flowable<CommonResult<AttentionTabBgMO>> getAttentionTabBackdrop(@Body RequestBody requestBody);

    @POST("/maltbaby/guide/v1/getLoginPactPopup")
    Flowable<CommonResult<AlertInfoMO>> getLoginPactPopup(@Body RequestBody requestBody);

    @POST("/maltbaby/statistics/v1/unionEvent")
    Call<CommonResponse> reportUnionEvent(@Body RequestBody requestBody);

    /**
     * The payload is a HashMap with String keys, so callers look up each AbTestNoMo by its key.
     */
    @POST("/ixderia/app/abtest/v1/detail")
    Call<CommonResult<HashMap<String, AbTestNoMo>>> getAbTestDetail(@Body RequestBody requestBody);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/feed/feeds/v1/queryAdConfig")
    Flowable<CommonResult<AdDataResp>> queryAdConfig(@Body RequestBody body);

    /**
     * Like queryAdConfig above, this reuses the startup ad result models but on a feed path.
     */
    @POST("/feed/feeds/v1/queryValidAds")
    Flowable<CommonResult<AdValidResp>> queryValidAds(@Body RequestBody body);
}
