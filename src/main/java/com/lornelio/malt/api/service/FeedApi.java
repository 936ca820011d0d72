/*
 * Declares the Retrofit service for the feed back end, in which each abstract method maps to one
 * HTTP endpoint for punch goals, recipes, albums, comments, subjects, background music or feed
 * lists. Every call returns an RxJava Flowable wrapping CommonResult or CommonResponse, so no
 * request is sent until something subscribes. Most POST methods take an okhttp RequestBody that
 * the caller has already encoded. A few take model objects, which the client's converter
 * serialises, and GET methods take query parameters. Several paths appear more than once with
 * different parameter or result types, which lets a caller choose how the same endpoint's reply is
 * parsed.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.AlbumCatrgoryMO;
import com.lornelio.malt.api.model.AllCountMO;
import com.lornelio.malt.api.model.AnnouncementsListMO;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.BGMusicData;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentV2MO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EvaluateMO;
import com.lornelio.malt.api.model.FeedAlbumMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedLabelListMO;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.GrowthAlbumBabyParam;
import com.lornelio.malt.api.model.HasSchoolPageMO;
import com.lornelio.malt.api.model.HomeRecommendBMo;
import com.lornelio.malt.api.model.HomeRecommendMo;
import com.lornelio.malt.api.model.ListAlbumMO;
import com.lornelio.malt.api.model.ListVoiceMO;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.MusicMO;
import com.lornelio.malt.api.model.MusicTitleModel;
import com.lornelio.malt.api.model.PickUpListMO;
import com.lornelio.malt.api.model.PublishConfigModel;
import com.lornelio.malt.api.model.PunchConfirmItemMo;
import com.lornelio.malt.api.model.PunchListMo;
import com.lornelio.malt.api.model.PunchStatisticsMo;
import com.lornelio.malt.api.model.RandListMo;
import com.lornelio.malt.api.model.RecipesResultMo;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.lornelio.malt.api.model.SubjectBean;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.api.model.SubjectOwnerMo;
import com.lornelio.malt.api.model.SubmitStaticticsCountMO;
import com.lornelio.malt.api.model.SubmitStaticticsMO;
import com.lornelio.malt.api.model.TemplateListMO;
import com.lornelio.malt.api.model.TopicTitleModel;
import com.lornelio.malt.api.model.VoiceCatrgoryMO;
import com.lornelio.malt.api.model.album.AlbumPhotoMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.album.UserAlbumData;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.punch.PunchRankListMo;
import com.lornelio.malt.api.model.recipes.FoodMo;
import com.lornelio.malt.api.model.recipes.MealMo;
import com.lornelio.malt.api.model.recipes.QueryRecipesRespV2;
import com.lornelio.malt.api.model.recipes.RecipesMo;
import com.lornelio.malt.api.model.recipes.RecipesMo1;
import com.lornelio.malt.api.model.statistics.FeedStatisticsInfo;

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
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL carries. The interface holds no state. Each returned Flowable runs
 * a fresh HTTP call per subscription, so subscribing twice sends the request twice.
 */
public interface FeedApi {

    /**
     * The v1 list comes back wrapped in one PunchListMo, while the v2 call below returns a bare
     * list of PunchInfo. Moving between them changes how the result is read, not only the path.
     * The RequestBody is sent with whatever content and media type the caller gave it.
     */
    @POST("/feed/punch/v1/list")
    Flowable<CommonResult<PunchListMo>> queryPunchList(@Body RequestBody requestBody);

    /**
     * The request has the same shape as v1, but the payload is a List of PunchInfo. That element
     * type is shared with the underway topic list and the v2 detail call, so those results can go
     * through the same handling code.
     */
    @POST("/feed/punch/v2/list")
    Flowable<CommonResult<List<PunchInfo>>> queryPunchInfoList(@Body RequestBody requestBody);

    /**
     * 打卡话题进行中列表查询
     */
    @POST("/feed/punch/v1/underWayPunchTopicList")
    Flowable<CommonResult<List<PunchInfo>>> queryUnderWayPunchTopicList(@Body RequestBody requestBody);

    /**
     * 发布老师打卡点评
     */
    @POST("/feed/feeds/v1/publishReview")
    Flowable<CommonResult<String>> publishReview(@Body RequestBody requestBody);

    /**
     * 删除老师打卡点评
     */
    @POST("/feed/feeds/v1/deleteReview")
    Flowable<CommonResponse> deleteReview(@Body RequestBody requestBody);

    /**
     * Only the annotated path reaches the server, and it is matched literally, so renaming the
     * method has no effect on the request while any change to the path string does. Result
     * elements are PickUpListMO.
     */
    @POST("/feed/punch/v1/babyPunchNumStatictics")
    Flowable<CommonResult<List<PickUpListMO>>> queryBabyPunchNumStatistics(@Body RequestBody requestBody);

    /**
     * 通知列表查询接口
     */
    @POST("/feed/feeds/v1/queryBizTypeFeedList")
    Flowable<CommonResult<List<AnnouncementsListMO>>> queryBizTypeFeedList(@Body RequestBody requestBody);

    /**
     * 获取我的目标宝宝的状态
     */
    @POST("/feed/punch/v1/queryMyBabyPunchStatus")
    Flowable<CommonResult<List<BabyMO>>> queryMyBabyPunchStatus(@Body RequestBody requestBody);

    /**
     * 目标页面，获取有权限的班级宝宝
     */
    @POST("/feed/punch/v1/queryPunchBabyList")
    Flowable<CommonResult<List<BabyMO>>> queryPunchBabyList(@Body RequestBody requestBody);

    /**
     * 宝贝梦想预览大图
     */
    @POST("/feed/feeds/v1/getMediaSnapshot")
    Flowable<CommonResult<Object>> getMediaSnapshot(@Body RequestBody requestBody);

    /**
     * 食谱获取关于早餐，早加餐，中餐等
     */
    @POST("/feed/recipes/v1/queryFoodType")
    Flowable<CommonResult<MealMo>> queryFoodType(@Body RequestBody requestBody);

    /**
     * 启用/禁用/删除食物类型
     */
    @POST("/feed/recipes/v1/updateFoodType")
    Flowable<CommonResult<Object>> updateFoodType(@Body RequestBody requestBody);

    /**
     * 老师添加菜单
     */
    @POST("/feed/recipes/v1/addFood")
    Flowable<CommonResult<Object>> addFood(@Body RequestBody requestBody);

    /**
     * 老师删除菜单
     */
    @POST("/feed/recipes/v1/deleteFoods")
    Flowable<CommonResult<Object>> deleteFoods(@Body RequestBody requestBody);

    /**
     * 老师获取菜单
     */
    @POST("/feed/recipes/v1/queryFoodList")
    Flowable<CommonResult<List<FoodMo>>> queryFoodList(@Body RequestBody requestBody);

    /**
     * 查询宝宝班级某天或某周的食谱信息
     * 可以查看有分享的或者还没保存的食谱（老师自己的）以及审核不通过的食谱（老师自己的）
     */
    @POST("/feed/recipes/v2/queryRecipes")
    Flowable<CommonResult<QueryRecipesRespV2>> queryRecipesV2(@Body RequestBody body);
    /**
     * 删除食谱
     */
    @POST("/feed/recipes/v1/deleteRecipes")
    Flowable<CommonResult<Object>> deleteRecipes(@Body RequestBody requestBody);

    /**
     * 查询学校在日期范围内有食谱的日期
     */
    @POST("/feed/recipes/v1/queryContainRecipesBySchoolDateRange")
    Flowable<CommonResult<List<String>>> queryContainRecipesBySchoolDateRange(@Body RequestBody requestBody);

    /**
     * 获取孩子在园相关动态数量
     */
    @POST("/feed/feeds/v1/queryOrganizationFeedRelatedCount")
    Flowable<CommonResult<FeedRelatedCountMo>> queryOrganizationFeedRelatedCount(@Body RequestBody requestBody);

    /**
     * 获取可以同步的年级列表
     */
    @POST("/feed/feeds/v1/syncableGradeList")
    Flowable<CommonResult<List<GradeMO>>> querySyncableGradeList(@Body RequestBody requestBody);

    /**
     * 查询可选标签
     */
    @POST("/feed/feeds/v1/queryOptionalLabels")
    Flowable<CommonResult<FeedLabelListMO>> queryOptionalLabels(@Body RequestBody requestBody);

    /**
     * 原创发布所需配置
     */
    @POST("/feed/feeds/v1/queryConfig")
    Flowable<CommonResult<PublishConfigModel>> queryPublishConfig(@Body RequestBody requestBody);

    /**
     * 查询可滚动评论的信息列表
     */
    @POST("/feed/feeds/v1/scrollableFeeds")
    Flowable<CommonResult<List<FeedInfo>>> queryScrollableFeeds(@Body RequestBody body);

    /**
     * 修改task的状态
     */
    @POST("/feed/seek/v1/updateStatus")
    Flowable<CommonResult> updateSeekStatus(@Body RequestBody body);

    /**
     * 修改task的内容
     */
    @POST("/feed/seek/v1/seekUpdate")
    Flowable<CommonResult> updateSeek(@Body RequestBody body);

    /**
     * 查询话题活动列表
     * @param body req body
     * @return CommonResult
     */
    @POST("/feed/subject/v1/querySubjectList")
    Flowable<CommonResult<List<SubjectMo>>> querySubjectList(@Body RequestBody body);


    /**
     * 查询话题活动类别列表
     * @return CommonResult
     */
    @GET("/feed/subject/v1/queryCategoryList")
    Flowable<CommonResult<List<TopicTitleModel>>> queryCategoryList();

    /**
     * Get BgMusic
     */
    @POST("/maltbaby/social/v1/randomBGMusic")
    Flowable<CommonResult<List<MusicMO>>> queryRandomBgMusic(@Query("count")int count);


    /**
     * 查询所有的打扰数及任务数
     */
    @GET("/feed/tasks/v1/allCount")
    Flowable<CommonResult<AllCountMO>> queryAllCount(@Query("babyId") long babyId);

    /**
     * 查询成长相册
     */
    @GET("/feed/social/v3/querySocialAlbum")
    Flowable<CommonResult<UserAlbumData>> querySocialAlbum(@Query("owner") long owner
            , @Query("type") int type
            , @Query("skip") int skip
            , @Query("limit") int limit);

    /**
     * 反馈/投诉列表查询
     */
    @POST("/feed/feedback/v1/queryFeedbacks")
    Flowable<CommonResult<List<EvaluateMO>>> queryFeedbacks(@Body EvaluateMO.EvaluateParamMO body);

    /**
     * 发布动态
     */
    @POST("/feed/feeds/v1/publishFeed")
    Flowable<CommonResult<String>> publishFeed(@Body FeedMO feedMO);

    /**
     * 批量添加加入成长相册
     */
    @POST("/feed/social/v2/batchAddPhotoIntoGrowthAlbum")
    Flowable<CommonResult> batchAddPhotoIntoGrowthAlbum(@Body GrowthAlbumBabyParam growthAlbumBabyParam);

    /**
     * Overloaded with the RecipesMo variant below on the same endpoint. Java picks the overload
     * from the argument's static type, and that class is what the converter serialises, so the
     * server receives the field layout of whichever class was passed. Both overloads parse the
     * reply as RecipesResultMo.
     */
    @POST("/feed/recipes/v2/publishRecipes")
    Flowable<CommonResult<RecipesResultMo>> publishRecipes(@Body RecipesMo1 recipesMo1);

    @POST("/feed/recipes/v2/publishRecipes")
    Flowable<CommonResult<RecipesResultMo>> publishRecipes(@Body RecipesMo recipesMo);

    /**
     * 查询动态的统计详情
     */
    @GET("/feed/feeds/v1/feedStatisticsDetail")
    Flowable<CommonResult<FeedStatisticsInfo>> queryFeedStatisticsDetail(@Query("feedId") String feedId);

    /**
     * 查询宝宝相册信息（含图片）
     */
    @GET("/feed/social/v5/querySocialImageAlbum")
    Flowable<CommonResult<List<FeedPhotoMO>>> querySocialImageAlbum(
            @Query("owner") String owner
            , @Query("type") int type
            , @Query("skip") int skip
            , @Query("imageTime") long imageTime
            , @Query("limit") int limit
            , @Query("source") int source);
    /**
     * 查询宝宝相册信息（含图片）
     */
    @GET("/feed/social/v5/querySocialImageAlbum")
    Flowable<CommonResult<List<AlbumPhotoMO>>> querySocialImageAlbumByGrowthAlbum(
            @Query("owner") String owner
            , @Query("type") int type
            , @Query("growthAlbumId") Long growthAlbumId
            , @Query("skip") int skip
            , @Query("imageTime") long imageTime
            , @Query("limit") int limit
            , @Query("source") int source);

    /**
     * 获取宝宝相册月信息（含图片）
     */
    @GET("/feed/social/v5/queryMonthSocialAlbum")
    Flowable<CommonResult<List<FeedPhotoMO>>> queryMonthSocialAlbum(
            @Query("owner") String owner
            , @Query("type") int type
            , @Query("yearMonth") String yearMonth
            , @Query("skip") int skip
            , @Query("imageTime") long imageTime
            , @Query("limit") int limit
            , @Query("source") int source);

    /**
     * 查询首页banner区动态推荐（头部）
     */
    @GET("/aibff/home/v1/recommend/head/module")
    Flowable<CommonResult<HomeRecommendBMo>> queryHomeRecommendHeadModule(@Query("province") String province, @Query("city") String city);

    /**
     * 查询宝贝相册最新图片
     */
    @GET("/feed/social/v2/querySocialMediaAlbumCircle")
    Flowable<CommonResult<List<FeedPhotoMO>>> querySocialMediaAlbumCircle(
            @Query("gradeId") String gradeId
            , @Query("babyId") String babyId
            , @Query("skip") int skip
            , @Query("limit") int limit);
    /**
     * 查询宝贝相册最新图片
     */
    @GET("/feed/social/v2/querySocialMediaAlbumCircle")
    Flowable<CommonResult<List<AlbumPhotoMO>>> querySocialMediaAlbumCircleByGrowthAlbum(
            @Query("gradeId") String gradeId
            , @Query("babyId") String babyId
            , @Query("growthAlbumId") Long growthAlbumId
            , @Query("skip") int skip
            , @Query("limit") int limit);

    /**
     * 获取动态相册信息
     */
    @GET("/eapplication/b/album/v1/getFeedAlbumInfo")
    Flowable<CommonResult<List<FeedAlbumMO>>> getFeedAlbumInfo(@QueryMap Map<String, Object> map);

    /**
     * Shares the endpoint of queryRandomBgMusic, which sends count as a query parameter with no
     * body. This variant sends a RequestBody instead and parses the elements as BGMusic rather
     * than MusicMO.
     */
    @POST("/maltbaby/social/v1/randomBGMusic")
    Flowable<CommonResult<List<BGMusic>>> queryRandomBgMusicList(@Body RequestBody requestBody);

    /**
     * Ranking entries come back as RandListMo, the same element type as getPunchRankList further
     * down, so one list adapter can render both.
     */
    @POST("/feed/subject/v1/querySubjectRankList")
    Flowable<CommonResult<List<RandListMo>>> querySubjectRankList(@Body RequestBody requestBody);

    /**
     * Declared with a raw CommonResult, so any payload arrives without a compile-time type.
     * Callers should rely only on what CommonResult itself exposes, not on a typed data field.
     */
    @POST("/feed/feeds/v1/setTopFeed")
    Flowable<CommonResult> setTopFeed(@Body RequestBody body);

    /**
     * Reverses setTopFeed through a separate endpoint, so the caller must know the feed's current
     * state to pick the right call. Neither call returns the resulting state.
     */
    @POST("/feed/feeds/v1/cancelTopFeed")
    Flowable<CommonResult> cancelTopFeed(@Body RequestBody body);

    /**
     * The result is one SubjectMo, the same type as the elements of querySubjectList, so a list
     * entry and its detail can be bound by the same code.
     */
    @POST("/feed/subject/v1/querySubjectDetail")
    Flowable<CommonResult<SubjectMo>> querySubjectDetail(@Body RequestBody body);

    /**
     * Like followSubject further down, this takes a RequestBody and returns a raw CommonResult,
     * but the two post to different paths and are not interchangeable.
     */
    @POST("/feed/subject/v1/attention")
    Flowable<CommonResult> attentionSubject(@Body RequestBody body);

    /**
     * Identical to querySubjectList in path, body type and result type. The same body sends the
     * same request, so any difference between a summary and a full list lies only in the body the
     * caller builds.
     */
    @POST("/feed/subject/v1/querySubjectList")
    Flowable<CommonResult<List<SubjectMo>>> querySubjectSummaryList(@Body RequestBody body);

    /**
     * Result elements are SubjectOwnerMo. The request content is entirely up to the caller, since
     * the RequestBody is passed through as built.
     */
    @POST("/feed/subject/v1/querySubjectOwnerList")
    Flowable<CommonResult<List<SubjectOwnerMo>>> querySubjectOwnerList(@Body RequestBody body);

    /**
     * Returns a raw CommonResult, so success can only be judged from the wrapper's own fields. No
     * typed payload confirms which feed was removed.
     */
    @POST("/feed/subject/v1/removeSubjectFeed")
    Flowable<CommonResult> removeSubjectFeed(@Body RequestBody body);

    /**
     * query share info
     */
    @POST("/feed/share/v1/queryShareInfo")
    Flowable<CommonResult<ShareInfoMo>> queryShareInfo(@Body RequestBody requestBody);

    /**
     * 获取弹窗广告
     */
    @POST("/feed/feeds/v1/queryPopup")
    Flowable<CommonResult<MineBannerMO>> queryPopup(@Body RequestBody requestBody);

    /**
     * 删除反馈
     */
    @POST("/feed/feedback/v1/deleteFeedback")
    Flowable<CommonResult> deleteFeedback(@Body RequestBody body);

    /**
     * Unlike querySubjectList, the reply is parsed into a single SubjectBean object rather than a
     * list, so callers read any entries from inside that object.
     */
    @POST("/feed/subject/v1/querySubjects")
    Flowable<CommonResult<SubjectBean>> querySubjects(@Body RequestBody body);

    /**
     * add comment
     */
    @POST("/commentbff/v1/add/comment")
    Flowable<CommonResult<CommentV2MO>> addComment(@Body RequestBody body);

    /**
     * delete comment
     */
    @POST("/commentbff/v1/delete/comment")
    Flowable<CommonResult> deleteComment(@Body RequestBody body);

    /**
     * query punch priview
     */
    @POST("/feed/punch/v1/queryPunchPreview")
    Flowable<CommonResult<List<PunchConfirmItemMo>>> queryPunchPreview(@Body RequestBody body);

    /**
     * query goal preview
     */
    @POST("/feed/punch/v1/queryGoalView")
    Flowable<CommonResult<List<BabyMO>>> queryGoalView(@Body RequestBody body);

    /**
     * show in goal
     */
    @POST("/feed/punch/v1/showInGoal")
    Flowable<CommonResult<String>> showInGoal(@Body RequestBody body);

    /**
     * hide in goal
     */
    @POST("/feed/punch/v1/hideInGoal")
    Flowable<CommonResult<String>> hideInGoal(@Body RequestBody body);

    /**
     * goal statics
     */
    @POST("/feed/punch/v1/queryPunchStatistics")
    Flowable<CommonResult<List<PunchStatisticsMo>>> queryPunchStatistics(@Body RequestBody body);

    /**
     * query punch rank statistics
     */
    @POST("/feed/punch/v2/queryPunchRankStatistics")
    Flowable<CommonResult<PunchRankListMo>> queryPunchRankStatistics(@Body RequestBody body);

    /**
     * query home recommend
     */
    @GET("/aibff/home/v7/content/module")
    Flowable<CommonResult<HomeRecommendMo>> queryHomeRecommendContent();
    /**
     * 首页是否有学校主页
     */
    @GET("/homepage/v1/queryHasSchoolHomepage")
    Flowable<CommonResult<HasSchoolPageMO>> queryHasSchoolHomepage(@Query("schoolId")long schoolId);

    /**
     * 查询成长相册
     */
    @GET("/feed/social/v3/querySocialAlbum")
    Flowable<CommonResult<UserAlbumData>> querySocialAlbumByType(@Query("owner") long owner
            , @Query("type") int type
            , @Query("skip") int skip
            , @Query("limit") int limit);
    /**
     * 反馈/投诉详情查询
     */
    @POST("/feed/feedback/v1/queryFeedbackDetail")
    Flowable<CommonResult<EvaluateMO>> queryFeedbackDetail(@Body EvaluateMO.EvaluateParamMO body);
    /**
     * 查询宝宝相册视频（图片）
     */
    @GET("/feed/social/v5/querySocialVideoAlbum")
    Flowable<CommonResult<List<FeedPhotoMO>>> querySocialVideoAlbumImages(
            @Query("owner") String owner
            , @Query("type") int type
            , @Query("skip") int skip
            , @Query("imageTime") long imageTime
            , @Query("limit") int limit
            , @Query("source") int source);

    /**
     * Get BgMusic
     */
    @POST("/maltbaby/social/v1/listBGMusic")
    Flowable<CommonResult<BGMusicData>> listBgMusic(@Body RequestBody requestBody);
    /**
     * 获取宝宝的学校列表
     */
    @GET("/feed/recipes/v1/babySchoolList")
    Flowable<CommonResult<List<SchoolMO>>> queryBabySchoolList(@Query("babyId") long babyId);

    /**
     * 查询成长相册(视频)
     */
    @GET("/feed/social/v5/querySocialVideoAlbum")
    Flowable<CommonResult<List<AlbumPhotoMO>>> querySocialVideoAlbum(
            @Query("owner") String owner
            , @Query("growthAlbumId") Long growthAlbumId
            , @Query("type") int type
            , @Query("skip") int skip
            , @Query("imageTime") long imageTime
            , @Query("limit") int limit
            , @Query("source") int source);
    /**
     * 查询宝宝相册视频（月分组）
     */
    @GET("/feed/social/v5/queryMonthSocialAlbum")
    Flowable<CommonResult<List<AlbumPhotoMO>>> queryMonthSocialVideoAlbum(
            @Query("owner") String owner
            , @Query("growthAlbumId") Long growthAlbumId
            , @Query("type") int type
            , @Query("yearMonth") String yearMonth
            , @Query("skip") int skip
            , @Query("imageTime") long imageTime
            , @Query("limit") int limit
            , @Query("source") int source);

    /**
     * Get List BGMusic Category
     */
    @POST("/maltbaby/social/v1/listBGMCategory")
    Flowable<CommonResult<List<MusicTitleModel>>> listBgMusicCategory(@Body RequestBody requestBody);

    /**
     * delete Feed
     *
     * @param body json
     */
    @POST("/feed/feeds/v1/deleteFeed")
    Flowable<CommonResult<String>> deleteFeed(@Body RequestBody body);

    /**
     * 查询宝宝班级相册
     */
    @POST("/eapplication/c/album/v1/toBabyGradeAlbum")
    Flowable<CommonResult<List<GrowAlbumMO>>> toBabyGradeAlbum(@Body RequestBody requestBody);

    /**
     * query feed detail
     */
    @POST("/feed/feeds/v2/queryFeedDetail")
    Flowable<CommonResult<FeedInfo>> queryFeedDetail(@Body RequestBody requestBody);

    /**
     * publish praise
     */
    @POST("/feed/feeds/v1/publishPraise")
    Flowable<CommonResult<String>> publishPraise(@Body RequestBody requestBody);

    /**
     * publish praise (v2)
     */
    @POST("/feed/feeds/v2/publishPraise")
    Flowable<CommonResult<String>> publishPraiseV2(@Body RequestBody requestBody);
    /**
     * 发表动态评论/回复
     */
    @POST("/feed/feeds/v1/publishComment")
    Flowable<CommonResult<CommentId>> publishComment(@Body RequestBody body);

    /**
     * 删除动态评论
     */
    @POST("/feed/feeds/v1/deleteComment")
    Flowable<CommonResponse> deleteFeedComment(@Body RequestBody body);
    /**
     * 查询有声专辑分类
     */
    @POST("/feed/ting/v1/listAlbumCategory")
    Flowable<CommonResult<List<AlbumCatrgoryMO>>> listAlbumCategory(@Body RequestBody body);
    /**
     * 查询有声节目分类
     */
    @POST("/feed/ting/v1/listVoiceCategory")
    Flowable<CommonResult<List<VoiceCatrgoryMO>>> listVoiceCategory(@Body RequestBody body);

    /**
     * 查询分页有声节目
     */
    @POST("/feed/ting/v1/listVoice")
    Flowable<CommonResult<ListVoiceMO>> listVoice(@Body RequestBody body);

    /**
     * 查询分页有声节目专辑
     */
    @POST("/feed/ting/v1/listAlbum")
    Flowable<CommonResult<ListAlbumMO>> listAlbum(@Body RequestBody body);

    /**
     * 查询首页消息流/收藏/发布
     */
    @POST("/feed/feeds/v10/queryFeeds")
    Flowable<CommonResult<FeedListInfo>> queryFeeds(@Body RequestBody body);

    /**
     * 查询首页消息流/收藏/发布
     */
    @POST("/feed/feeds/v10/queryFeeds")
    Flowable<CommonResult<TemplateListMO>> queryFeedsTemplate(@Body RequestBody body);

    /**
     * 提交统计打卡
     */
    @POST("/feed/punch/v1/submitStatictics")
    Flowable<CommonResult<List<SubmitStaticticsMO>>> submitStatistics(@Body RequestBody body);

    /**
     * 未提交的点【提醒】
     */
    @POST("/feed/punch/v1/noticePublish")
    Flowable<CommonResult<String>> noticePublish(@Body RequestBody body);

    /**
     * 未提交未读统计数
     */
    @POST("/feed/punch/v1/submitStaticticsCount")
    Flowable<CommonResult<SubmitStaticticsCountMO>> submitStatisticsCount(@Body RequestBody body);

    /**
     * query punch feed list(打卡话题中获取发布信息 儿童端)
     */
    @POST("/feed/feeds/v1/queryPunchFeedList")
    Flowable<CommonResult<List<FeedInfo>>> queryPunchFeedList(@Body RequestBody body);

    /**
     * 删除目标
     */
    @POST("/feed/punch/v1/delete")
    Flowable<CommonResponse> deletePunch(@Body RequestBody body);

    /**
     * 结束目标
     */
    @POST("/feed/punch/v1/setTopicFinish")
    Flowable<CommonResponse> setTopicFinish(@Body RequestBody body);

    /**
     * queryPunchGradeList
     */
    @POST("/feed/punch/v1/queryPunchGradeList")
    Flowable<CommonResult<List<GradePunchMO>>> queryPunchGradeList(@Body RequestBody body);

    /**
     * 查询评论列表/最新评论列表
     *
     * @return Flowable
     */
    @POST("/commentbff/v1/query/comment/list")
    Flowable<CommonResult<List<CommentV2MO>>> queryCommentList(@Body RequestBody body);
    /**
     * 查询回复列表
     * @return Flowable
     */
    @POST("/commentbff/v1/query/reply/list")
    Flowable<CommonResult<List<CommentV2MO>>> queryReplyList(@Body RequestBody body);

    /**
     * 查询目标详情
     * @return Flowable
     */
    @POST("/feed/punch/v2/detail")
    Flowable<CommonResult<PunchInfo>> queryPunchDetail(@Body RequestBody requestBody);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/feed/feeds/v1/batchQueryRecipes")
    Flowable<CommonResult<List<String>>> batchQueryRecipes(@Body RequestBody body);

    /**
     * Returns CommonResponse, like deleteReview and deleteFeedComment, so success is read the same
     * way for all three even though their paths differ.
     */
    @POST("/feed/feeds/v1/deletePunchReview")
    Flowable<CommonResponse> deletePunchReview(@Body RequestBody body);

    /**
     * Uses a different path from attentionSubject but the same RequestBody-in, raw
     * CommonResult-out shape. Swapping one for the other compiles yet targets another endpoint.
     */
    @POST("/feed/feeds/v1/followSubject")
    Flowable<CommonResult> followSubject(@Body RequestBody body);

    /**
     * Parses elements as BGMusic, the same type as queryRandomBgMusicList, so results from either
     * call can feed the same music picker.
     */
    @POST("/feed/feeds/v1/getBGMusicRandom")
    Flowable<CommonResult<List<BGMusic>>> getBGMusicRandom(@Body RequestBody body);

    /**
     * Returns CommentV2MO elements, as queryReplyList and queryCommentList do, so replies from any
     * of these calls fit one comment model.
     */
    @POST("/feed/feeds/v1/getCommentReplies")
    Flowable<CommonResult<List<CommentV2MO>>> getCommentReplies(@Body RequestBody body);

    /**
     * Takes EvaluateMO.EvaluateParamMO, as queryFeedbacks and queryFeedbackDetail do. The object
     * is serialised by the client's converter rather than pre-encoded, and Retrofit rejects a null
     * argument when the call is built.
     */
    @POST("/feed/feeds/v1/getEvaluateDetail")
    Flowable<CommonResult<EvaluateMO>> getEvaluateDetail(@Body EvaluateMO.EvaluateParamMO evaluateParamMO);

    /**
     * Parses into FeedListInfo, the same type as queryFeeds, queryFeedList and querySubjectFeeds,
     * so paging and rendering code can be shared across these four calls.
     */
    @POST("/feed/feeds/v1/getFeedListInfo")
    Flowable<CommonResult<FeedListInfo>> getFeedListInfo(@Body RequestBody body);

    /**
     * Returns a bare List of FeedInfo, as queryScrollableFeeds and queryPunchFeedList do, rather
     * than the FeedListInfo wrapper used by queryFeeds.
     */
    @POST("/feed/feeds/v1/getFeedsByQuery")
    Flowable<CommonResult<List<FeedInfo>>> getFeedsByQuery(@Body RequestBody body);

    /**
     * Same parameter pair and HomeRecommendBMo result as queryHomeRecommendHeadModule. Retrofit
     * omits a query parameter whose value is null, so a null city yields a URL that carries only
     * the province parameter.
     */
    @GET("/feed/feeds/v1/getHomeRecommend")
    Flowable<CommonResult<HomeRecommendBMo>> getHomeRecommend(@Query("province") String province, @Query("city") String city);

    /**
     * The elements are RandListMo, matching querySubjectRankList, but the request goes to a
     * different path with its own body.
     */
    @POST("/feed/feeds/v1/getPunchRankList")
    Flowable<CommonResult<List<RandListMo>>> getPunchRankList(@Body RequestBody body);

    /**
     * Parses into FeedListInfo like queryFeeds. Whatever paging fields the server expects must be
     * encoded into the RequestBody by the caller.
     */
    @POST("/feed/feeds/v1/queryFeedList")
    Flowable<CommonResult<FeedListInfo>> queryFeedList(@Body RequestBody body);

    /**
     * Elements are plain strings, as in queryContainRecipesBySchoolDateRange. Any date parsing
     * happens in the caller, and an empty list simply means no matching entries were returned.
     */
    @POST("/feed/feeds/v1/queryHasRecipesDates")
    Flowable<CommonResult<List<String>>> queryHasRecipesDates(@Body RequestBody body);

    /**
     * itemCount is a primitive int, so it is always sent. A value of 0 still appears in the URL as
     * itemCount=0 rather than being dropped.
     */
    @GET("/feed/feeds/v1/queryMusics")
    Flowable<CommonResult<List<MusicMO>>> queryMusics(@Query("itemCount") int itemCount);

    /**
     * Returns SubmitStaticticsCountMO, the same type as submitStatisticsCount, so a count badge
     * can be bound from either result.
     */
    @POST("/feed/feeds/v1/queryPunchStatisticsCount")
    Flowable<CommonResult<SubmitStaticticsCountMO>> queryPunchStatisticsCount(@Body RequestBody body);

    /**
     * Returns FeedListInfo, so subject feeds reuse the same list model as the home feed queries.
     */
    @POST("/feed/feeds/v1/querySubjectFeeds")
    Flowable<CommonResult<FeedListInfo>> querySubjectFeeds(@Body RequestBody body);

    /**
     * Takes a RecipesMo object and returns RecipesResultMo, like the matching publishRecipes
     * overload, but on its own path and with a single body type, so there is no overload choice to
     * make.
     */
    @POST("/feed/feeds/v1/saveRecipes")
    Flowable<CommonResult<RecipesResultMo>> saveRecipes(@Body RecipesMo recipesMo);

    /**
     * Returns CommentId like publishComment, whereas addComment returns a full CommentV2MO. After
     * sending, only the new identifier is available, not the stored comment.
     */
    @POST("/feed/feeds/v1/sendComment")
    Flowable<CommonResult<CommentId>> sendComment(@Body RequestBody body);

    /**
     * Returns CommonResult of String, like publishReview, so the same success handling applies to
     * both review submissions.
     */
    @POST("/feed/feeds/v1/submitPunchReview")
    Flowable<CommonResult<String>> submitPunchReview(@Body RequestBody body);
}
