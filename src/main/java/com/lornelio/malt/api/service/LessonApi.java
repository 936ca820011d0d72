/*
 * Declares Retrofit endpoints for lessons and the study area: baby lists, lesson systems tied to a
 * baby, roadmaps and their nodes, offline lesson reports, order binding, exchange codes, and
 * guide, popup and event confirmations. Reads use GET with a @QueryMap, and every map entry
 * becomes one query parameter. Retrofit throws IllegalArgumentException if any key or value in
 * that map is null, so callers must drop absent values before the call. Writes POST a prebuilt
 * RequestBody. Paths fall under the coursebff, growbff and integral prefixes.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MessageGuideMO;
import com.lornelio.malt.api.model.dobby.BabyBindSystemMo;
import com.lornelio.malt.api.model.dobby.BindBabyLessonResultMo;
import com.lornelio.malt.api.model.dobby.ExchangeCodeInfo;
import com.lornelio.malt.api.model.dobby.InteractLessonDetailMo;
import com.lornelio.malt.api.model.dobby.LessonOptionUserListMo;
import com.lornelio.malt.api.model.dobby.LessonSystemMo;
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo;
import com.lornelio.malt.api.model.dobby.OrderBindableBabyInfo;
import com.lornelio.malt.api.model.dobby.QueryLessonSystemModel;
import com.lornelio.malt.api.model.lesson.LessonElementMo;
import com.lornelio.malt.api.model.lesson.LessonMapMo;
import com.lornelio.malt.api.model.study.StudyBabyListMo;
import com.lornelio.malt.api.model.study.StudyComponentMo;
import com.lornelio.malt.api.model.study.StudyMapMo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * finishLesson and switchCurrentBabySystem return a raw CommonResult without a type argument, so
 * their data field is not decoded into any model. Some calls named as actions, such as
 * switchCurrentBabySystem and confirmLessonBabyPopup, use GET with query parameters. The other
 * confirmations and switchGrowBaby use POST with a body, and changing the verb on either side
 * would no longer match how the path is declared. listTalentLabBaby is the only call with no
 * parameters, and it is a POST.
 */
public interface LessonApi {

    /**
     * 拉取宝贝列表
     */
    @POST("/coursebff/baby/v2/listTalentLabBaby")
    Flowable<CommonResult<List<BabyMO>>> listTalentLabBaby();

    /**
     * 获取互动课详情
     */
    @GET("/coursebff/lesson/v1/interactLessonDetail")
    Flowable<CommonResult<InteractLessonDetailMo>> getInteractLessonDetail(@QueryMap Map<String, Object> request);

    /**
     * 完成课程
     */
    @POST("/coursebff/lesson/v1/finishLesson")
    Flowable<CommonResult> finishLesson(@Body RequestBody input);

    /**
     * 获取离线课报告
     */
    @GET("/coursebff/lesson/v1/queryOfflineLessonReport")
    Flowable<CommonResult<OfflineLessonReportMo>> queryOfflineLessonReport(@QueryMap Map<String, Object> input);

    /**
     * 确认课程弹窗
     */
    @POST("/coursebff/lesson/v1/confirmLessonPopup")
    Flowable<CommonResult<String>> confirmLessonPopup(@Body RequestBody input);

    /**
     * 获取宝贝关联的体系列表
     */
    @GET("/coursebff/lesson/v3/queryLessonSystemWithBaby")
    Flowable<CommonResult<List<LessonSystemMo>>> queryLessonSystemWithBaby(@QueryMap Map<String, Object> input);

    /**
     * 确认课入口提示信息
     */
    @POST("/coursebff/lesson/v1/confirmEntranceNotice")
    Flowable<CommonResult<String>> confirmEntranceNotice(@Body RequestBody input);

    /**
     * 切换当前宝贝关联的体系
     */
    @GET("/coursebff/user/v1/switchCurrentBabySystem")
    Flowable<CommonResult> switchCurrentBabySystem(@QueryMap Map<String, Object> input);

    /**
     * 绑定宝贝
     */
    @POST("/coursebff/v2/orderBindBaby")
    Flowable<CommonResult<BindBabyLessonResultMo>> orderBindBaby(@Body RequestBody input);

    /**
     * 查询学习宝贝体系
     */
    @GET("/coursebff/lesson/v3/queryBabyStudyLessonSystems")
    Flowable<CommonResult<List<QueryLessonSystemModel>>> queryBabyStudyLessonSystems(@QueryMap Map<String, Object> input);

    /**
     * 保存体系管理人信息
     */
    @POST("/coursebff/lesson/v1/saveBabySystemManagerList")
    Flowable<CommonResult<String>> saveBabySystemManagerList(@Body RequestBody input);

    /**
     * 获取宝贝课程路线图
     */
    @GET("/coursebff/lesson/v2/queryBabyLessonRoadmap")
    Flowable<CommonResult<LessonMapMo>> queryBabyLessonRoadmap(@QueryMap Map<String, Object> input);

    /**
     * 确认指引
     */
    @POST("/growbff/guide/v1/confirm")
    Flowable<CommonResult<String>> confirmGuide(@Body RequestBody input);

    /**
     * 获取路线图节点
     */
    @GET("/coursebff/lesson/v1/queryBabyLessonRoadmapNode")
    Flowable<CommonResult<LessonElementMo>> queryBabyLessonRoadmapNode(@QueryMap Map<String, Object> input);

    /**
     * 确认事件
     */
    @POST("/growbff/event/v1/confirm")
    Flowable<CommonResult<String>> confirmEvent(@Body RequestBody input);

    /**
     * 学习专区获取通知消息
     */
    @GET("/growbff/home/v1/message")
    Flowable<CommonResult<MessageGuideMO>> getGrowMessage(@QueryMap Map<String, Object> input);

    /**
     * 切换宝贝
     */
    @POST("/growbff/baby/v1/switch")
    Flowable<CommonResult<String>> switchGrowBaby(@Body RequestBody input);

    /**
     * 确认课宝贝入口提示信息
     */
    @GET("/coursebff/lesson/v1/confirmLessonBabyPopup")
    Flowable<CommonResult<String>> confirmLessonBabyPopup(@QueryMap Map<String, Object> input);

    /**
     * 获取兑换码详情
     */
    @GET("/integral/product/v1/queryExchangeCodeInfo")
    Flowable<CommonResult<ExchangeCodeInfo>> queryExchangeCodeInfo(@QueryMap Map<String, Object> input);

    /**
     * 查询订单可绑定的宝贝
     */
    @GET("/coursebff/v1/queryOrderBindableBabyList")
    Flowable<CommonResult<OrderBindableBabyInfo>> queryOrderBindableBabyList(@QueryMap Map<String, Object> input);

    /**
     * 查询宝贝去就读体系信息
     */
    @GET("/coursebff/user/v2/queryToBindSystem")
    Flowable<CommonResult<BabyBindSystemMo>> queryToBindSystem(@QueryMap Map<String, Object> input);

    /**
     * 获取课程管理人列表
     */
    @GET("/coursebff/lesson/v1/queryBabySystemOptionUserList")
    Flowable<CommonResult<LessonOptionUserListMo>> queryBabySystemOptionUserList(@QueryMap Map<String, Object> input);

    /**
     * 查询学习专区成长地图
     */
    @GET("/growbff/home/v1/map")
    Flowable<CommonResult<StudyMapMo>> getGrowHomeMap(@QueryMap Map<String, Object> input);

    /**
     * 查询学习专区宝贝列表
     */
    @GET("/growbff/baby/v1/list")
    Flowable<CommonResult<StudyBabyListMo>> getGrowBabyList(@QueryMap Map<String, Object> input);

    /**
     * 查询学习专区组件
     */
    @GET("/growbff/home/v1/component")
    Flowable<CommonResult<StudyComponentMo>> getGrowHomeComponent(@QueryMap Map<String, Object> input);

}
