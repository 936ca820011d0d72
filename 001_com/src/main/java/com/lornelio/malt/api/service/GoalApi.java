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

import io.reactivex.c_2;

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
    c_2<CommonResult<RecommendSmallTargetResp>> recommendGoal(@Query("babyId") long classId);

    /**
     * 勋章排行榜查询
     */
    @GET("/goalbff/ranking/v1/medal")
    c_2<CommonResult<MedalRankListResp>> queryMedalRanking(@QueryMap Map<String,Object> params);

    /**
     * 新增查看过小目标提示
     */
    @POST("/goalbff/calendar/v1/addPunchNotViewConfig")
    c_2<CommonResult<Object>> addPunchNotViewConfig(@Body RequestBody params);

    /**
     * 排行详情排行榜查询
     */
    @GET("/goalbff/ranking/v1/detail")
    c_2<CommonResult<MedalRankListResp>> queryRankingDetail(@QueryMap Map<String,Object> params);

    /**
     * 关闭推荐目标
     */
    @POST("/goalbff/recommend/v1/close")
    c_2<CommonResult<Object>> closeRecommendGoal(@Body RequestBody params);

    /**
     * 查询目标详情
     */
    @GET("/goalbff/detail")
    c_2<CommonResult<SmallTargetMO>> queryGoalDetail(@QueryMap Map<String,Object> params);

    /**
     * 获取打卡列表
     */
    @POST("/goalbff/calendar/v1/queryPunchList")
    c_2<CommonResult<List<QueryPunchListResp>>> queryPunchList(@Body RequestBody params);

    /**
     * 查询目标详情通用信息
     */
    @GET("/goalbff/detail/simple")
    c_2<CommonResult<SmallTargetMO>> queryGoalSimpleDetail(@QueryMap Map<String,Object> params);

    /**
     * 删除小目标实例
     */
    @POST("/goalbff/v1/instance/delete")
    c_2<CommonResult> deleteInstance(@Body RequestBody params);

    /**
     * 查询彩蛋目标信息
     */
    @GET("/goalbff/detail/feed")
    c_2<CommonResult<TargetInfoFeedMo>> queryGoalFeedDetail(@QueryMap Map<String,Object> params);

    /**
     * 关闭小目标实例
     */
    @POST("/goalbff/v1/instance/close")
    c_2<CommonResult> closeInstance(@Body RequestBody params);

    /**
     * 查询彩蛋目标瀑布流
     */
    @GET("/goalbff/detail/popular_feed")
    c_2<CommonResult<List<FeedInfo>>> queryPopularFeed(@QueryMap Map<String,Object> params);

    /**
     * 宝宝在班级内的小目标完成情况
     */
    @POST("/goalbff/calendar/v1/babyDetail")
    c_2<CommonResult<TargetBabyDetailResp>> queryBabyDetail(@Body RequestBody params);

    /**
     * 查询完美日排行
     */
    @GET("/goalbff/ranking/v1/perfect-day")
    c_2<CommonResult<MedalRankListResp>> queryPerfectDayRanking(@QueryMap Map<String,Object> params);

    /**
     * 打卡小目标实例
     */
    @POST("/goalbff/v1/instance/punch")
    c_2<CommonResult<TargetPunchResultMO>> punchInstance(@Body RequestBody params);

    /**
     * 查询一次性排行
     */
    @GET("/goalbff/ranking/v1/once_detail")
    c_2<CommonResult<MedalRankListResp>> queryOnceRanking(@QueryMap Map<String,Object> params);

    /**
     * 日历统计中的信息
     */
    @POST("/goalbff/calendar/v1/queryGoalCalendarStatisticsInfo")
    c_2<CommonResult<List<CalendarStatisticsMo>>> queryGoalCalendarStatistics(@Body RequestBody params);

    /**
     * 观证宝宝列表
     */
    @POST("/goalbff/witness/v1/witnessList")
    c_2<CommonResult<WitnessResp>> queryWitnessList(@Body RequestBody params);

    /**
     * 查看使用宝宝列表
     */
    @POST("/goalbff/witness/v1/babyList")
    c_2<CommonResult<List<SmallTargetBabyDetail>>> queryWitnessBabyList(@Body RequestBody params);

    /**
     * 绑定发布内容
     */
    @POST("/goalbff/v1/instance/bindFeed")
    c_2<CommonResult<TargetPunchResultMO>> bindFeed(@Body RequestBody params);

    /**
     * 系统目标年龄段列表
     */
    @POST("/goalbff/systemGoal/v1/ageSegmentAndCategoryList")
    c_2<CommonResult<TargetAgeSegmentAndCategoryMo>> querySystemGoalAgeSegments(@Body RequestBody params);

    /**
     * 查询小目标库
     */
    @POST("/goalbff/systemGoal/v1/list")
    c_2<CommonResult<TargetSystemLibMo>> querySystemGoalList(@Body RequestBody params);

    /**
     * 查询日历某天的小目标实例列表
     */
    @POST("/goalbff/calendar/v2/queryGoalCalendarDayInstanceList")
    c_2<CommonResult<SmallTargetListResp>> queryGoalCalendarDayInstances(@Body RequestBody params);

    /**
     * 查询小目标记录详情
     */
    @POST("/goalbff/calendar/v1/queryGoalCalendarDayRecordPageList")
    c_2<CommonResult<List<TargetCalendarFeedMO>>> queryGoalCalendarDayRecords(@Body RequestBody params);

    /**
     * 删除实例
     */
    @POST("/goalbff/v1/instance/delete")
    c_2<CommonResult<Object>> removeInstance(@Body RequestBody requestBody);

    /**
     * 关闭场景
     */
    @POST("/goalbff/v1/instance/close")
    c_2<CommonResult<Object>> closeGoalInstance(@Body RequestBody requestBody);

    /**
     * 查询宝宝勋章
     */
    @POST("/integral/medal/hall")
    c_2<CommonResult<MedalResp>> queryMedalHall(@Body RequestBody requestBody);

    /**
     * 添加到小目标库
     */
    @POST("/goalbff/v1/instance/libraryAdd")
    c_2<CommonResult<SmallTargetAddInfo>> addToLibrary(@Body RequestBody requestBody);

    /**
     * 编辑小目标库中的目标
     */
    @POST("/goalbff/v1/instance/libraryEdit")
    c_2<CommonResult> editLibrary(@Body RequestBody requestBody);

    /**
     * 系统目标详情
     */
    @POST("/goalbff/systemGoal/v1/info")
    c_2<CommonResult<TargetSystemLibListMo>> querySystemGoalInfo(@Body RequestBody requestBody);

    /**
     * 系统小目标查看宝宝列表
     */
    @POST("/goalbff/systemGoal/witness/v1/babyList")
    c_2<CommonResult<List<SmallTargetBabyDetail>>> querySystemGoalWitnessBabies(@Body RequestBody requestBody);

    /**
     * 查询编辑用的小目标详情
     */
    @POST("/goalbff/v1/instance/detailForEdit")
    c_2<CommonResult<SmallTargetMO>> queryInstanceForEdit(@Body RequestBody requestBody);

    /**
     * 关闭宝宝完美日弹窗
     */
    @POST("/goalbff/calendar/v1/closeBabyPerfectPopup")
    c_2<CommonResult<Object>> closeBabyPerfectPopup(@Body RequestBody requestBody);


}
