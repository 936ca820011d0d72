/*
 * Declares goal endpoints as a Retrofit service interface, so Retrofit builds the implementation
 * from the annotations and no request logic lives here. Every method returns a Flowable of
 * CommonResult around its payload type. With Retrofit's RxJava 2 adapter, the request goes out
 * only when that Flowable is subscribed, and again for each further subscription. GET methods send
 * their inputs as query parameters, taken from a Map or a single @Query value. POST methods send
 * an okhttp3 RequestBody exactly as the caller built it, including its media type. Paths begin
 * with a slash, so Retrofit resolves them against the base URL's host and drops any path the base
 * URL has. The instance delete and close paths are each bound twice with different result types,
 * so a change to either server reply must be handled in both methods.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CalendarStatisticsMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.lornelio.malt.api.model.MedalResp;
import com.lornelio.malt.api.model.QueryPunchListResp;
import com.lornelio.malt.api.model.RecommendSmallTargetResp;
import com.lornelio.malt.api.model.SmallTargetAddInfo;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.api.model.TargetAgeSegmentAndCategoryMo;
import com.lornelio.malt.api.model.TargetBabyDetailResp;
import com.lornelio.malt.api.model.TargetCalendarFeedMO;
import com.lornelio.malt.api.model.TargetInfoFeedMo;
import com.lornelio.malt.api.model.TargetPunchResultMO;
import com.lornelio.malt.api.model.TargetSystemLibListMo;
import com.lornelio.malt.api.model.TargetSystemLibMo;
import com.lornelio.malt.api.model.WitnessResp;
import com.lornelio.malt.api.model.statistics.SmallTargetListResp;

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
 * 目标
 */
public interface GoalApi {

    /**
     * 推荐目标
     */
    @GET("/goalbff/recommend/v1/goal")
    Flowable<CommonResult<RecommendSmallTargetResp>> recommendGoal(@Query("babyId") long classId);

    /**
     * 勋章排行榜查询
     */
    @GET("/goalbff/ranking/v1/medal")
    Flowable<CommonResult<MedalRankListResp>> queryMedalRanking(@QueryMap Map<String,Object> params);

    /**
     * 新增查看过小目标提示
     */
    @POST("/goalbff/calendar/v1/addPunchNotViewConfig")
    Flowable<CommonResult<Object>> addPunchNotViewConfig(@Body RequestBody params);

    /**
     * 排行详情排行榜查询
     */
    @GET("/goalbff/ranking/v1/detail")
    Flowable<CommonResult<MedalRankListResp>> queryRankingDetail(@QueryMap Map<String,Object> params);

    /**
     * 关闭推荐目标
     */
    @POST("/goalbff/recommend/v1/close")
    Flowable<CommonResult<Object>> closeRecommendGoal(@Body RequestBody params);

    /**
     * 查询目标详情
     */
    @GET("/goalbff/detail")
    Flowable<CommonResult<SmallTargetMO>> queryGoalDetail(@QueryMap Map<String,Object> params);

    /**
     * 获取打卡列表
     */
    @POST("/goalbff/calendar/v1/queryPunchList")
    Flowable<CommonResult<List<QueryPunchListResp>>> queryPunchList(@Body RequestBody params);

    /**
     * 查询目标详情通用信息
     */
    @GET("/goalbff/detail/simple")
    Flowable<CommonResult<SmallTargetMO>> queryGoalSimpleDetail(@QueryMap Map<String,Object> params);

    /**
     * 删除小目标实例
     */
    @POST("/goalbff/v1/instance/delete")
    Flowable<CommonResult> deleteInstance(@Body RequestBody params);

    /**
     * 查询彩蛋目标信息
     */
    @GET("/goalbff/detail/feed")
    Flowable<CommonResult<TargetInfoFeedMo>> queryGoalFeedDetail(@QueryMap Map<String,Object> params);

    /**
     * 关闭小目标实例
     */
    @POST("/goalbff/v1/instance/close")
    Flowable<CommonResult> closeInstance(@Body RequestBody params);

    /**
     * 查询彩蛋目标瀑布流
     */
    @GET("/goalbff/detail/popular_feed")
    Flowable<CommonResult<List<FeedInfo>>> queryPopularFeed(@QueryMap Map<String,Object> params);

    /**
     * 宝宝在班级内的小目标完成情况
     */
    @POST("/goalbff/calendar/v1/babyDetail")
    Flowable<CommonResult<TargetBabyDetailResp>> queryBabyDetail(@Body RequestBody params);

    /**
     * 查询完美日排行
     */
    @GET("/goalbff/ranking/v1/perfect-day")
    Flowable<CommonResult<MedalRankListResp>> queryPerfectDayRanking(@QueryMap Map<String,Object> params);

    /**
     * 打卡小目标实例
     */
    @POST("/goalbff/v1/instance/punch")
    Flowable<CommonResult<TargetPunchResultMO>> punchInstance(@Body RequestBody params);

    /**
     * 查询一次性排行
     */
    @GET("/goalbff/ranking/v1/once_detail")
    Flowable<CommonResult<MedalRankListResp>> queryOnceRanking(@QueryMap Map<String,Object> params);

    /**
     * 日历统计中的信息
     */
    @POST("/goalbff/calendar/v1/queryGoalCalendarStatisticsInfo")
    Flowable<CommonResult<List<CalendarStatisticsMo>>> queryGoalCalendarStatistics(@Body RequestBody params);

    /**
     * 观证宝宝列表
     */
    @POST("/goalbff/witness/v1/witnessList")
    Flowable<CommonResult<WitnessResp>> queryWitnessList(@Body RequestBody params);

    /**
     * 查看使用宝宝列表
     */
    @POST("/goalbff/witness/v1/babyList")
    Flowable<CommonResult<List<SmallTargetBabyDetail>>> queryWitnessBabyList(@Body RequestBody params);

    /**
     * 绑定发布内容
     */
    @POST("/goalbff/v1/instance/bindFeed")
    Flowable<CommonResult<TargetPunchResultMO>> bindFeed(@Body RequestBody params);

    /**
     * 系统目标年龄段列表
     */
    @POST("/goalbff/systemGoal/v1/ageSegmentAndCategoryList")
    Flowable<CommonResult<TargetAgeSegmentAndCategoryMo>> querySystemGoalAgeSegments(@Body RequestBody params);

    /**
     * 查询小目标库
     */
    @POST("/goalbff/systemGoal/v1/list")
    Flowable<CommonResult<TargetSystemLibMo>> querySystemGoalList(@Body RequestBody params);

    /**
     * 查询日历某天的小目标实例列表
     */
    @POST("/goalbff/calendar/v2/queryGoalCalendarDayInstanceList")
    Flowable<CommonResult<SmallTargetListResp>> queryGoalCalendarDayInstances(@Body RequestBody params);

    /**
     * 查询小目标记录详情
     */
    @POST("/goalbff/calendar/v1/queryGoalCalendarDayRecordPageList")
    Flowable<CommonResult<List<TargetCalendarFeedMO>>> queryGoalCalendarDayRecords(@Body RequestBody params);

    /**
     * 删除实例
     */
    @POST("/goalbff/v1/instance/delete")
    Flowable<CommonResult<Object>> removeInstance(@Body RequestBody requestBody);

    /**
     * 关闭场景
     */
    @POST("/goalbff/v1/instance/close")
    Flowable<CommonResult<Object>> closeGoalInstance(@Body RequestBody requestBody);

    /**
     * 查询宝宝勋章
     */
    @POST("/integral/medal/hall")
    Flowable<CommonResult<MedalResp>> queryMedalHall(@Body RequestBody requestBody);

    /**
     * 添加到小目标库
     */
    @POST("/goalbff/v1/instance/libraryAdd")
    Flowable<CommonResult<SmallTargetAddInfo>> addToLibrary(@Body RequestBody requestBody);

    /**
     * 编辑小目标库中的目标
     */
    @POST("/goalbff/v1/instance/libraryEdit")
    Flowable<CommonResult> editLibrary(@Body RequestBody requestBody);

    /**
     * 系统目标详情
     */
    @POST("/goalbff/systemGoal/v1/info")
    Flowable<CommonResult<TargetSystemLibListMo>> querySystemGoalInfo(@Body RequestBody requestBody);

    /**
     * 系统小目标查看宝宝列表
     */
    @POST("/goalbff/systemGoal/witness/v1/babyList")
    Flowable<CommonResult<List<SmallTargetBabyDetail>>> querySystemGoalWitnessBabies(@Body RequestBody requestBody);

    /**
     * 查询编辑用的小目标详情
     */
    @POST("/goalbff/v1/instance/detailForEdit")
    Flowable<CommonResult<SmallTargetMO>> queryInstanceForEdit(@Body RequestBody requestBody);

    /**
     * 关闭宝宝完美日弹窗
     */
    @POST("/goalbff/calendar/v1/closeBabyPerfectPopup")
    Flowable<CommonResult<Object>> closeBabyPerfectPopup(@Body RequestBody requestBody);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/goalbff/v1/instance/addGoal")
    Flowable<CommonResult<SmallTargetAddInfo>> addGoal(@Body RequestBody body);

    /**
     * Posts the caller's body and decodes the reply into TargetAgeSegmentAndCategoryMo, the same
     * model querySystemGoalAgeSegments reads from another path. Any field change to that model
     * therefore alters how both replies are parsed.
     */
    @POST("/goalbff/v1/instance/getAgeSegmentAndCategory")
    Flowable<CommonResult<TargetAgeSegmentAndCategoryMo>> getAgeSegmentAndCategory(@Body RequestBody body);

    /**
     * Decodes a List of SmallTargetBabyDetail, the element type also used by queryWitnessBabyList,
     * querySystemGoalWitnessBabies and getSmallTargetBabies. A change to that class reaches all
     * four calls, though each one posts to its own path with its own body.
     */
    @POST("/goalbff/v1/instance/getGoalBabyList")
    Flowable<CommonResult<List<SmallTargetBabyDetail>>> getGoalBabyList(@Body RequestBody body);

    /**
     * Each map entry becomes one query parameter whose value is the entry's string form. Retrofit
     * rejects a null map, null key or null value with an IllegalArgumentException, which reaches
     * the subscriber through the Flowable's error path. Callers must therefore leave absent
     * entries out rather than put null.
     */
    @GET("/goalbff/v1/instance/getGoalLibraryFeeds")
    Flowable<CommonResult<List<FeedInfo>>> getGoalLibraryFeeds(@QueryMap Map<String, Object> queryInfo);

    /**
     * Reads a List of FeedInfo from a query map, like queryPopularFeed but on its own path. An
     * empty map sends the request with no query string at all.
     */
    @GET("/goalbff/v1/instance/getHotFeedList")
    Flowable<CommonResult<List<FeedInfo>>> getHotFeedList(@QueryMap Map<String, Object> params);

    /**
     * Decodes a List of TargetCalendarFeedMO, the type shared with queryGoalCalendarDayRecords and
     * getTargetCalendarFeeds. The converter can fill it only if this path returns that same shape.
     */
    @POST("/goalbff/v1/instance/getPunchCalendarFeeds")
    Flowable<CommonResult<List<TargetCalendarFeedMO>>> getPunchCalendarFeeds(@Body RequestBody body);

    /**
     * Posts the caller's body and decodes a List of SmallTargetBabyDetail. The result type matches
     * getGoalBabyList, so code that consumes one list can take the other without conversion.
     */
    @POST("/goalbff/v1/instance/getSmallTargetBabies")
    Flowable<CommonResult<List<SmallTargetBabyDetail>>> getSmallTargetBabies(@Body RequestBody body);

    /**
     * Same body style and result type as getPunchCalendarFeeds, a List of TargetCalendarFeedMO,
     * but sent to a separate path. The two calls are not merged at the client level.
     */
    @POST("/goalbff/v1/instance/getTargetCalendarFeeds")
    Flowable<CommonResult<List<TargetCalendarFeedMO>>> getTargetCalendarFeeds(@Body RequestBody body);

    /**
     * Decodes a single TargetInfoFeedMo rather than a list, as queryGoalFeedDetail and
     * getTargetPunchFeeds do. A numeric map value is sent as its string form, so a Long value of
     * 12 goes out as the text 12.
     */
    @GET("/goalbff/v1/instance/getTargetInfoFeeds")
    Flowable<CommonResult<TargetInfoFeedMo>> getTargetInfoFeeds(@QueryMap Map<String, Object> params);

    /**
     * GET built from the query map, returning one TargetInfoFeedMo. The same null-entry rule
     * applies as for the other query-map calls: a null key or value fails the request before it is
     * sent.
     */
    @GET("/goalbff/v1/instance/getTargetPunchFeeds")
    Flowable<CommonResult<TargetInfoFeedMo>> getTargetPunchFeeds(@QueryMap Map<String, Object> queryInfo);
}
