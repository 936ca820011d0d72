/*
 * Declares Retrofit endpoints for baby and grade lists, growth-album browsing and node editing,
 * comments and teacher feedback, album orders and coupons, speech-recognition tasks and authority
 * checks. Several pairs differ only in the /eapplication/b/ versus /eapplication/c/ segment, or in
 * GET versus POST, so picking the wrong method reaches a different endpoint. Most methods send a
 * query Map or a raw RequestBody. One saveTeacherAndMeNode overload instead hands a model object
 * to the configured converter, and two methods take a whole @Url. Voice conversion takes two
 * calls: submitVoiceAsrTask returns a String, and checkVoiceAsrResult is posted separately for a
 * GBVoiceConvertResultMO.
 */
package com.lornelio.malt.api.service;

import retrofit2.http.Query;
import com.lornelio.malt.api.model.AlbumOrderListInfoMo;
import com.lornelio.malt.api.model.AlbumOrderMO;
import com.lornelio.malt.api.model.AlbumRemindConfigMo;
import com.lornelio.malt.api.model.BabyFacialMO;
import com.lornelio.malt.api.model.BabyGrowthRootMo;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BabyMoV2;
import com.lornelio.malt.api.model.CheckBabyFacialMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CouponInfo;
import com.lornelio.malt.api.model.GBCommentDetailMO;
import com.lornelio.malt.api.model.GBCommentListMO;
import com.lornelio.malt.api.model.GBMineTeacherListMO;
import com.lornelio.malt.api.model.GBVoiceConvertResultMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.GrowthBookNodeMO;
import com.lornelio.malt.api.model.GrowthNodeListMO;
import com.lornelio.malt.api.model.growth.GrowthOrderMo;
import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.lornelio.malt.api.model.growth.TeacherAndMeConfig;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit parses each method's annotations on first use. The two saveTeacherAndMeNode overloads
 * share one path and differ only in whether the caller or the converter produces the body.
 */
public interface GrowthAlbumApi2 {

  /**
   * The v1 call takes no parameters, while the v2 method below uses the same baby-list name with a
   * query map and returns the same BabyMoV2 list type.
   */
  @GET("/eapplication/c/assessment/v1/queryBabyList")
  Flowable<CommonResult<List<BabyMoV2>>> listBabyAssessments();

  /**
   * An empty map still calls the v2 path, as a GET with no query string, not the v1 endpoint.
   */
  @GET("/eapplication/c/assessment/v2/queryBabyList")
  Flowable<CommonResult<List<BabyMoV2>>> queryBabyAssessmentList(@QueryMap Map<String, Object> options);

  /**
   * 获取儿童列表
   */
  @POST("/eapplication/c/album/v1/babyList")
  Flowable<CommonResult<List<BabyMO>>> listBabies();

  /**
   * 获取班级列表
   */
  @GET("/eapplication/b/album/v1/teacherGradeList")
  Flowable<CommonResult<List<GradeMO>>> listTeacherGrades(@QueryMap Map<String, Object> options);

  /**
   * 获取班级列表
   */
  @GET("/eapplication/b/album/v1/schoolTeacherGradeList")
  Flowable<CommonResult<List<GradeMO>>> listSchoolTeacherGrades(@QueryMap Map<String, Object> options);

  /**
   * 获取班级列表
   */
  @GET("/eapplication/c/album/v1/schoolBabyGradeList")
  Flowable<CommonResult<List<GradeMO>>> listSchoolBabyGrades(@QueryMap Map<String, Object> options);

  /**
   * 根据学生获取班级下的云相册
   */
  @GET("/eapplication/b/album/v1/cloudToGradeBabyAlbum")
  Flowable<CommonResult<List<BabyMO>>> listCloudGradeBabyAlbum(@QueryMap Map<String, Object> options);

  /**
   * 人脸查看成长相册列表
   */
  @GET("/usercenter/cbaby/v1/babyFacialDetail")
  Flowable<CommonResult<BabyFacialMO>> getBabyFacialDetail(@QueryMap Map<String, Object> options);

  /**
   * Although it only queries a configuration, it is a POST, so its parameters travel in the body
   * rather than the query string.
   */
  @POST("/eapplication/b/album/v1/queryAlbumRemindConfig")
  Flowable<CommonResult<AlbumRemindConfigMo>> queryAlbumRemindConfig(@Body RequestBody body);


  /**
   * 获取学生成长相册列表
   */
  @GET("/eapplication/c/album/v2/babyAlbumList")
  Flowable<CommonResult<BabyGrowthRootMo>> getBabyAlbumList(@QueryMap Map<String, Object> options);

  /**
   * 获取成长相册详情接口
   */
  @GET("/eapplication/c/album/v1/babyAlbumDetail")
  Flowable<CommonResult<GrowAlbumMO>> getBabyAlbumDetail(@QueryMap Map<String, Object> options);


  /**
   * 给老师评论
   */
  @POST("/eapplication/b/album/v1/saveAlbumComment")
  Flowable<CommonResult> saveAlbumComment(@Body RequestBody body);

  /**
   * 给老师点赞
   */
  @POST("/eapplication/b/album/v1/saveTeacherAndMeNode")
  Flowable<CommonResult> saveTeacherAndMeNode(@Body RequestBody body);

  /**
   * 给老师点赞
   */
  @POST("/eapplication/b/album/v1/saveTeacherAndMeNode")
  Flowable<CommonResult> saveTeacherAndMeNode(@Body TeacherAndMeConfig.TeacherAndMeCommentParam params);

  /**
   * 按地址获取字符串列表
   */
  @GET
  Flowable<CommonResult<List<String>>> fetchStringListByUrl(@Url String url);

  /**
   * 成长相册详情
   */
  @GET("/eapplication/album/common/v2/growthAlbumDetail")
  Flowable<CommonResult<GrowthNodeListMO>> getGrowthAlbumDetail(@QueryMap Map<String, Object> options);

  /**
   * 删除节点
   */
  @POST("/eapplication/album/common/v1/recycleGrowthAlbumNode")
  Flowable<CommonResult> recycleGrowthAlbumNode(@Body RequestBody body);

  /**
   * 保存节点
   */
  @POST("/eapplication/album/common/v2/saveGrowthAlbumNode")
  Flowable<CommonResult<String>> saveGrowthAlbumNode(@Body RequestBody body);

  /**
   * 添加节点
   */
  @POST("/eapplication/album/common/v2/addGrowthAlbumNode")
  Flowable<CommonResult<String>> addGrowthAlbumNode(@Body RequestBody body);


  /**
   * 获取订单列表
   */
  @POST("/eapplication/c/album/v1/albumOrderlist")
  Flowable<CommonResult<List<AlbumOrderMO>>> listAlbumOrders(@Body RequestBody body);

  /**
   * 获取订单列表v2
   */
  @POST("/eapplication/c/album/v2/albumOrderList")
  Flowable<CommonResult<AlbumOrderListInfoMo>> listAlbumOrdersV2(@Body RequestBody body);
  /**
   * 查询相册评论
   */
  @POST("/eapplication/b/album/v1/queryAlbumComment")
  Flowable<CommonResult<GBCommentDetailMO>> queryAlbumComment(@Body RequestBody body);

  /**
   * 获取相册评论列表
   */
  @POST("/eapplication/b/album/v1/queryAlbumCommentList")
  Flowable<CommonResult<GBCommentListMO>> queryAlbumCommentList(@Body RequestBody body);

  /**
   * 获取老师评价列表
   */
  @POST("/eapplication/b/album/v1/queryAlbumTeacherAndMeCommentList")
  Flowable<CommonResult<GBMineTeacherListMO>> queryAlbumTeacherAndMeCommentList(@Body RequestBody body);

  /**
   * 合成成长相册页面并删除节点
   */
  @POST("/eapplication/album/common/v1/composeGrowthAlbumPageWithDeleteNode")
  Flowable<CommonResult<Integer>> composeGrowthAlbumPageWithDeleteNode(@Body RequestBody body);


  /**
   * 获取成长相册节点详情
   */
  @GET("/eapplication/album/common/v1/growthAlbumNodeDetailExt")
  Flowable<CommonResult<GrowthBookNodeMO>> getGrowthAlbumNodeDetail(@QueryMap Map<String, Object> options);

  /**
   * 提交语音转换任务
   */
  @POST("/nim/asr/v1/submitTask")
  Flowable<CommonResult<String>> submitVoiceAsrTask(@Body RequestBody body);

  /**
   * Binds the reply to GBVoiceConvertResultMO. Each subscription sends a fresh request, so
   * checking again means subscribing again.
   */
  @POST("/nim/asr/v1/checkResult")
  Flowable<CommonResult<GBVoiceConvertResultMO>> checkVoiceAsrResult(@Body RequestBody body);

  /**
   * 刷新成长相册
   */
  @GET("/eapplication/album/common/v1/syncGrowthAlbum")
  Flowable<CommonResult<GrowAlbumMO>> syncGrowthAlbum(@QueryMap Map<String, Object> options);


  /**
   * 检查成长相册权限
   */
  @POST("/albumbff/magiccube/checkAuthority")
  Flowable<CommonResult<CheckBabyFacialMo>> checkAlbumAuthority(@Body RequestBody body);

  /**
   * Posts on the b/ side and returns GrowAlbumMO lists, while toBabyGradeAlbum on the c/ side
   * returns SelectGradeGrowthMo; the two are not interchangeable.
   */
  @POST("/eapplication/b/album/v1/toBabyGradeAlbum")
  Flowable<CommonResult<List<GrowAlbumMO>>> toBabyGradeGrowthAlbum(@Body RequestBody body);


  /**
   * 保存相册配置详情
   */
  @POST("/eapplication/b/album/v1/saveAlbumConfigDetail")
  Flowable<CommonResult> saveAlbumConfigDetail(@Body RequestBody body);

  /**
   * A c/ path returning SelectGradeGrowthMo, the element type cloudToBabyGradeAlbum and
   * listBabyGradeAlbums also return.
   */
  @POST("/eapplication/c/album/v1/toBabyGradeAlbum")
  Flowable<CommonResult<List<SelectGradeGrowthMo>>> toBabyGradeAlbum(@Body RequestBody body);

  /**
   * Returns BabyMO lists like listCloudGradeBabyAlbum, but as a POST with a body instead of a
   * query-map GET.
   */
  @POST("/eapplication/c/album/v1/toGradeBabyAlbum")
  Flowable<CommonResult<List<BabyMO>>> toGradeBabyAlbum(@Body RequestBody body);

  /**
   * Has the same response type as toBabyGradeAlbum, posted to the cloud variant of the path.
   */
  @POST("/eapplication/c/album/v1/cloudToBabyGradeAlbum")
  Flowable<CommonResult<List<SelectGradeGrowthMo>>> cloudToBabyGradeAlbum(@Body RequestBody body);

  /**
   * Shares an endpoint name with the GET in listCloudGradeBabyAlbum but is a POST on the c/ side.
   */
  @POST("/eapplication/c/album/v1/cloudToGradeBabyAlbum")
  Flowable<CommonResult<List<BabyMO>>> cloudToGradeBabyAlbumAlt(@Body RequestBody body);
  /**
   * 去打印相册
   */
  @POST("/eapplication/c/album/v1/toPrintAlbum")
  Flowable<CommonResult<List<GrowthOrderMo>>> toPrintAlbum(@Body RequestBody body);


  /**
   * 获取用户优惠券列表
   */
  @POST("/eapplication/album/groupbuy/v1/queryUserCouponList")
  Flowable<CommonResult<CouponInfo>> queryUserCouponList(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/eapplication/b/album/v1/getAlbumOrderList")
    Flowable<CommonResult<AlbumOrderListInfoMo>> getAlbumOrderList(@Body RequestBody body);

    /**
     * Returns BabyGrowthRootMo, the type getBabyAlbumList returns on the c/ v2 path, but this GET
     * is on the b/ side.
     */
    @GET("/eapplication/b/album/v1/getBabyGrowthAlbum")
    Flowable<CommonResult<BabyGrowthRootMo>> getBabyGrowthAlbum(@QueryMap Map<String, Object> parmas);

    @GET
    Flowable<CommonResult<List<String>>> getBuyers(@Url String url);

    /**
     * A b/ side list of SelectGradeGrowthMo; compare toBabyGradeAlbum on the c/ side.
     */
    @POST("/eapplication/b/album/v1/listBabyGradeAlbums")
    Flowable<CommonResult<List<SelectGradeGrowthMo>>> listBabyGradeAlbums(@Body RequestBody body);

    /**
     * Feed variant of listBabyGradeAlbums with the same body and response types.
     */
    @POST("/eapplication/b/album/v1/listFeedBabyGradeAlbums")
    Flowable<CommonResult<List<SelectGradeGrowthMo>>> listFeedBabyGradeAlbums(@Body RequestBody body);

    /**
     * Returns GrowAlbumMO lists, like toBabyGradeGrowthAlbum.
     */
    @POST("/eapplication/b/album/v1/listFeedCircleAlbums")
    Flowable<CommonResult<List<GrowAlbumMO>>> listFeedCircleAlbums(@Body RequestBody body);

    /**
     * Feed variant of listGradeBabyAlbums; both return BabyMO lists.
     */
    @POST("/eapplication/b/album/v1/listFeedGradeBabyAlbums")
    Flowable<CommonResult<List<BabyMO>>> listFeedGradeBabyAlbums(@Body RequestBody body);

    /**
     * A b/ side list of BabyMO built from a caller-supplied body.
     */
    @POST("/eapplication/b/album/v1/listGradeBabyAlbums")
    Flowable<CommonResult<List<BabyMO>>> listGradeBabyAlbums(@Body RequestBody body);

    /**
     * A query-map GET returning GradeMO lists, the same type as the three list*Grades methods
     * above.
     */
    @GET("/eapplication/b/album/v1/queryGradeList")
    Flowable<CommonResult<List<GradeMO>>> queryGradeList(@QueryMap Map<String, Object> map);

    /**
     * A separate 4C path with the same map parameter and GradeMO list type as queryGradeList.
     */
    @GET("/eapplication/b/album/v1/queryGradeList4C")
    Flowable<CommonResult<List<GradeMO>>> queryGradeList4C(@QueryMap Map<String, Object> map);

    /**
     * Returns GrowthOrderMo lists, the element type toPrintAlbum also returns.
     */
    @POST("/eapplication/b/album/v1/queryGrowthOrders")
    Flowable<CommonResult<List<GrowthOrderMo>>> queryGrowthOrders(@Body RequestBody body);

    /**
     * Plural form of recycleGrowthAlbumNode on its own path; both post a raw body and return a raw
     * CommonResult.
     */
    @POST("/eapplication/b/album/v1/recycleGrowthAlbumNodes")
    Flowable<CommonResult> recycleGrowthAlbumNodes(@Body RequestBody body);
}
