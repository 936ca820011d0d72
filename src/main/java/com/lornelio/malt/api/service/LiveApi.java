/*
 * Binds live-room endpoints, plus one to-do query under the aibff prefix, as a Retrofit interface
 * whose calls return a Flowable of CommonResult. Every method is a POST. createLive hands a
 * LiveRoomMO to the Retrofit instance's converter for serialization, and every other method sends
 * a caller-built okhttp3 RequestBody unchanged. Each request runs when its Flowable is subscribed
 * and again for each further subscriber, so sharing one Flowable across observers repeats the
 * call.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.LiveChatMessageBean;
import com.lornelio.malt.api.model.LivePlayBackListMO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.LiveUserMO;
import com.lornelio.malt.api.model.ToDoCommonRootMO;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit creates the implementation at runtime from these annotations. A new method needs an
 * HTTP annotation and an annotation on every parameter; otherwise Retrofit throws when that method
 * is first invoked.
 */
public interface LiveApi {

    /**
     * 创建直播
     */
    @POST("/nim/live/v1/createLive")
    Flowable<CommonResult<LiveRoomMO>> createLive(@Body LiveRoomMO requestMsg);

    /**
     * 获取直播详情
     */
    @POST("/nim/live/v1/queryLiveDetail")
    Flowable<CommonResult<LiveRoomMO>> queryLiveDetail(@Body RequestBody requestBody);


    /**
     * 获取直播状态
     */
    @POST("/nim/live/v1/queryLiveStatus")
    Flowable<CommonResult<String>> queryLiveStatus(@Body RequestBody requestBody);

    /**
     * 手动结束直播
     */
    @POST("/nim/live/v1/finishLive")
    Flowable<CommonResult<LiveRoomMO>> finishLive(@Body RequestBody requestBody);


    /**
     * 获取班级正在直播房间
     */
    @POST("/nim/live/v1/queryLiving")
    Flowable<CommonResult<LiveRoomMO>> queryLiving(@Body RequestBody requestBody);

    /**
     * 查询团队直播列表
     */
    @POST("/nim/live/v1/queryLiveListByOrganization")
    Flowable<CommonResult<List<LiveRoomMO>>> queryLiveListByOrganization(@Body RequestBody requestBody);


    /**
     * 分页请求日程下的直播回看列表
     */
    @POST("/nim/live/v1/queryLiveReplayList")
    Flowable<CommonResult<LivePlayBackListMO>> queryLiveReplayList(@Body RequestBody requestBody);

    /**
     * 获取弹幕最新列表
     */
    @POST("/nim/live/v1/queryLatestMessageList")
    Flowable<CommonResult<List<LiveChatMessageBean>>> queryLatestMessageList(@Body RequestBody requestBody);

    /**
     * 编辑直播
     */
    @POST("/nim/live/v1/updateLive")
    Flowable<CommonResult<String>> updateLive(@Body RequestBody requestBody);
    /**
     * 删除直播
     */
    @POST("/nim/live/v1/deleteLive")
    Flowable<CommonResult<String>> deleteLive(@Body RequestBody requestBody);

    /**
     * 查询用户相关直播列表
     */
    @POST("/nim/live/v1/queryUserRelatedLiveList")
    Flowable<CommonResult<List<LiveRoomMO>>> queryUserRelatedLiveList(@Body RequestBody requestBody);



    /**
     * 开始直播
     */
    @POST("/nim/live/v1/startLive")
    Flowable<CommonResult> startLive(@Body RequestBody requestBody);
    /**
     * 观看用户列表（排行）
     */
    @POST("/nim/live/v1/watchLiveUserList")
    Flowable<CommonResult<List<LiveUserMO>>> watchLiveUserList(@Body RequestBody requestBody);



    /**
     * 更多直播
     */
    @POST("/nim/live/v1/moreLiveList")
    Flowable<CommonResult<List<FeedInfo>>> moreLiveList(@Body RequestBody requestBody);

    /**
     * 获取全部需要处理项Todo
     */
    @POST("/aibff/home/v1/queryToDoList")
    Flowable<CommonResult<List<ToDoCommonRootMO>>> queryToDoList(@Body RequestBody requestBody);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/nim/live/v1/getChatMessages")
    Flowable<CommonResult<List<LiveChatMessageBean>>> getChatMessages(@Body RequestBody body);

    /**
     * Decodes one LiveRoomMO, the model also returned by queryLiveDetail, finishLive and
     * queryLiving. A field change to LiveRoomMO alters how all of these replies are read.
     */
    @POST("/nim/live/v1/getLiveRoomInfo")
    Flowable<CommonResult<LiveRoomMO>> getLiveRoomInfo(@Body RequestBody body);

    /**
     * Returns a LiveRoomMO from the reply, unlike updateLive and deleteLive, whose payload is a
     * plain String.
     */
    @POST("/nim/live/v1/stopLive")
    Flowable<CommonResult<LiveRoomMO>> stopLive(@Body RequestBody body);

    /**
     * Uses the raw CommonResult type, as startLive does, so no payload type is given to the
     * converter. Callers get an unparameterised result and must cast any payload themselves.
     */
    @POST("/nim/live/v1/updateLiveConfig")
    Flowable<CommonResult> updateLiveConfig(@Body RequestBody body);
}
