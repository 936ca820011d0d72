/*
 * Declares Retrofit endpoints for listening content: home pages and blocks, channels and tracks,
 * album search, detail and browsing, subscriptions, play history and reports, recommendations,
 * announcers and friends. Simple lookups bind single @Query or @Path values, so primitive int and
 * long arguments are always sent. Filter-style lists take a Map whose entries become query
 * parameters. Writes such as subscribing, deleting history and play reports are POSTs carrying a
 * caller-built RequestBody. Some pairs share one path and verb, for example listRelativeAlbums and
 * searchRelativeAlbums, so either sends the identical request; each Flowable sends only when
 * subscribed.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListenHomeFirstMo;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.BrowseModel;
import com.lornelio.malt.api.model.listen.HotWordsModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenCategoriesModel;
import com.lornelio.malt.api.model.listen.ListenHisAllMo;
import com.lornelio.malt.api.model.listen.ListenHisRecordMo;
import com.lornelio.malt.api.model.listen.ListenHomeBlockMo;
import com.lornelio.malt.api.model.listen.ListenRecommendModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 纳尼听听API接口
 */
public interface ListenContentApi {

  /**
   * 频道列表
   */
  @GET("/content/api/listen/channel")
  Flowable<CommonResult<List<ListenRandomMo>>> listListenChannels();

  /**
   * 纳尼首页数据
   */
  @GET("/content/api/home/first")
  Flowable<CommonResult<ListenHomeFirstMo>> getHomeFirst(@Query("age") int age);

  /**
   * 纳尼老师首页数据
   */
  @GET("/content/api/home/teacher/first")
  Flowable<CommonResult<ListenHomeFirstMo>> getHomeTeacherFirst();

  /**
   * 热搜词
   */
  @GET("/content/api/search/hot_words")
  Flowable<CommonResult<List<HotWordsModel>>> searchHotWords(@Query("top") int top);

  /**
   * 纳尼模块列表
   */
  @GET("/content/api/home/block")
  Flowable<CommonResult<List<ListenHomeBlockMo>>> getHomeBlock(@Query("age") int age);

  /**
   * 纳尼老师模块列表
   */
  @GET("/content/api/home/teacher/block")
  Flowable<CommonResult<List<ListenHomeBlockMo>>> getHomeTeacherBlock();

  /**
   * 纳尼故事列表
   */
  @GET("/content/api/albums/story")
  Flowable<CommonResult<List<ListenAlbumModel>>> listStoryAlbums(@Query("age") int age);

  /**
   * 纳尼故事列表
   */
  @GET("/content/api/albums/story/teacher")
  Flowable<CommonResult<List<ListenAlbumModel>>> listTeacherStoryAlbums();

  /**
   * 纳尼推荐节目
   */
  @GET("/content/api/albums/recommend")
  Flowable<CommonResult<List<ListenAlbumModel>>> listRecommendAlbums(@Query("page") int page);

  /**
   * 纳尼相关节目
   */
  @GET("/content/api/search/relative")
  Flowable<CommonResult<List<ListenAlbumModel>>> listRelativeAlbums(@Query("albumId") long albumId);

  /**
   * 纳尼相关节目
   */
  @GET("/content/api/search/relative")
  Flowable<CommonResult<List<ListenAlbumModel>>> searchRelativeAlbums(@Query("albumId") long albumId);

  /**
   * 纳尼查询节目详情
   */
  @GET("/content/api/albums/info")
  Flowable<CommonResult<ListenAlbumModel>> getAlbumInfo(@Query("albumId") long albumId);

  /**
   * 纳尼听听订阅
   */
  @POST("/content/api/subscribes")
  Flowable<CommonResult> subscribeAlbums(@Body RequestBody body);

  /**
   * 纳尼听听查看订阅
   */
  @GET("/content/api/subscribes/view")
  Flowable<CommonResult> viewSubscribe(@Query("albumId") long albumId);

  /**
   * 纳尼听听订阅列表
   */
  @GET("/content/api/subscribes")
  Flowable<CommonResult<List<ListenAlbumModel>>> listSubscribes(@QueryMap Map<String, Object> options);


  /**
   * 纳尼听听订阅更新列表
   */
  @GET("/content/api/subscribes/update")
  Flowable<CommonResult<List<ListenTracksModel>>> listSubscribeUpdates(@QueryMap Map<String, Object> options);


  /**
   * 删除订阅
   */
  @POST("/content/api/subscribes/delete")
  Flowable<CommonResult> deleteSubscribes(@Body RequestBody body);

  /**
   * 纳尼分类列表
   */
  @GET("/content/api/categories")
  Flowable<CommonResult<List<ListenCategoriesModel>>> listCategories(@QueryMap Map<String, Object> options);


  /**
   * 纳尼搜索专辑
   */
  @GET("/content/api/search/albums")
  Flowable<CommonResult<List<ListenAlbumModel>>> searchAlbums(@QueryMap Map<String, Object> options);

  /**
   * 纳尼播放上报
   */
  @POST("/content/api/report/play_report")
  Flowable<CommonResult> reportPlay(@Body RequestBody body);

  /**
   * 纳尼最新播放
   */
  @GET("/content/api/listen/record")
  Flowable<CommonResult<List<ListenHisRecordMo>>> listListenRecords();

  /**
   * 播单列表
   */
  @GET("/content/api/albums")
  Flowable<CommonResult<List<ListenAlbumModel>>> listAlbums(@QueryMap Map<String, Object> options);

  /**
   * 纳尼听听播放历史
   */
  @GET("/content/api/listen/history")
  Flowable<CommonResult<List<ListenHisAllMo>>> listListenHistory();

  /**
   * 纳尼听听删除播放历史
   */
  @POST("/content/api/listen/history/delete")
  Flowable<CommonResult> deleteListenHistory(@Body RequestBody body);

  /**
   * 纳尼听听每日推荐
   */
  @GET("/content/api/recommend/daily/list")
  Flowable<CommonResult<List<ListenRecommendModel>>> listDailyRecommend(
      @QueryMap Map<String, Object> options);

  /**
   * 纳尼听听每周推荐
   */
  @GET("/content/api/recommend/weekly/list")
  Flowable<CommonResult<List<ListenRecommendModel>>> listWeeklyRecommend(
      @QueryMap Map<String, Object> options);

  /**
   * 纳尼听听浏览专辑
   */
  @GET("/content/api/albums/browse")
  Flowable<CommonResult<BrowseModel>> browseAlbums(@QueryMap Map<String, Object> options);

  /**
   * 用户选年龄上报
   */
  @POST("/content/api/report/baby")
  Flowable<CommonResult> reportBaby(@Body RequestBody body);

  /**
   * 上次播放记录
   */
  @GET("/content/api/tracks/getLastPlayTracks")
  Flowable<CommonResult<BrowseModel>> getLastPlayTracks(@QueryMap Map<String, Object> options);

  /**
   * 搜索节目
   */
  @GET("/content/api/search/tracks")
  Flowable<CommonResult<List<ListenTracksModel>>> searchTracks(@QueryMap Map<String, Object> options);


  /**
   * 查询老师频道的节目
   */
  @GET("/content/api/listen/tracks/teacher")
  Flowable<CommonResult<List<ListenTracksModel>>> listTeacherTracksByChannel(@Query("channelName") String channelName);

  /**
   * 查询播放的节目
   */
  @GET("/content/api/listen/tracks")
  Flowable<CommonResult<List<ListenTracksModel>>> listTracksByChannelAndAge(@Query("channelName") String channelName,
                                                                        @Query("age") int age);

  /**
   * 纳尼听听热门小主播
   */
  @GET("/announcers/{aid}")
  Flowable<CommonResult<List<ListenAlbumModel>>> listAnnouncerAlbums(@Path("aid") long albumId,
                                                                @Query("page") final int page,
                                                                @Query("count") final int count);


  /**
   * 主播更新的专辑
   */
  @GET("/announcers/update/{aid}")
  Flowable<CommonResult<List<ListenAlbumModel>>> updateAnnouncerAlbums(@Path("aid") long albumId,
                                                                  @Query("page") final int page,
                                                                  @Query("count") final int count);

  /**
   * 查询主播
   */
  @GET("/announcers/{aid}")
  Flowable<CommonResult> getAnnouncer(@Path("aid") final long aid);

  /**
   * 好友列表
   */
  @GET("/content/api/friends/list")
  Flowable<CommonResult<List<ListenAlbumModel>>> listFriendsPage(@Query("id") final long id,
                                                            @Query("page") final int page,
                                                            @Query("count") final int count);

  /**
   * 查询更新配置
   */
  @GET("/content/api/config/update_paid_album")
  Flowable<CommonResult<Boolean>> updatePaidAlbumConfig();

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @GET("/content/api/search/getHomeIntellect")
    Flowable<CommonResult<List<ListenAlbumModel>>> getHomeIntellect(@Query("bottomPageIndex") String bottomPageIndex);

    /**
     * Returns the same ListenHomeFirstMo type as getHomeFirst and getHomeTeacherFirst, but from a
     * search path instead of a home path. It takes no arguments, so the request carries no age or
     * other query string.
     */
    @GET("/content/api/search/getHomeRandom")
    Flowable<CommonResult<ListenHomeFirstMo>> getHomeRandom();

    /**
     * Returns the ListenAlbumModel list type of listStoryAlbums, but without that method's age
     * parameter, so this request carries no age value.
     */
    @GET("/content/api/search/getHomeStory")
    Flowable<CommonResult<List<ListenAlbumModel>>> getHomeStory();

    @GET("/content/api/search/getListenTracksByChannel")
    Flowable<CommonResult<List<ListenTracksModel>>> getListenTracksByChannel(@Query("channelName") String channelName);

    /**
     * Uses the element type of listListenChannels, ListenRandomMo, but on a search path. As a
     * no-argument GET, every subscription requests exactly the same URL.
     */
    @GET("/content/api/search/getRandomChannels")
    Flowable<CommonResult<List<ListenRandomMo>>> getRandomChannels();

    /**
     * Has the same path, verb and signature as subscribeAlbums, so both send the same POST.
     * Retrofit applies no converter to a raw RequestBody, so the caller's body alone decides the
     * content and media type.
     */
    @POST("/content/api/subscribes")
    Flowable<CommonResult> subscribeAlbum(@Body RequestBody body);

    /**
     * Has the same path, verb and signature as deleteSubscribes. The reply is a raw CommonResult,
     * so no typed payload is bound from it.
     */
    @POST("/content/api/subscribes/delete")
    Flowable<CommonResult> unsubscribeAlbum(@Body RequestBody body);
}
