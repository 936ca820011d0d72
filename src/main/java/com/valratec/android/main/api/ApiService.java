/*
 * Declares the Retrofit endpoints the main module calls. Each method returns an unexecuted Call,
 * which the caller must execute or enqueue before any request is sent. Paths have no leading
 * slash, so Retrofit resolves them against the base URL, keeping any path the base URL already
 * has. Paths under coursebff use camelCase query names and paths under tech use snake_case, so a
 * new parameter should follow the spelling of its group. Single results come wrapped in
 * ApiResponseObj and lists in ApiResponseList, and calls whose reply is not read are typed with
 * Object.
 */
package com.valratec.android.main.api;

import com.evrilin.android.common.api.model.ApiResponseList;
import com.evrilin.android.common.api.model.ApiResponseObj;
import com.evrilin.android.common.ui.view.apk.UpdateModel;
import com.valratec.android.common.model.DoobyMuseumInfoModel;
import com.valratec.android.common.model.LessonFragmentInfoModelDolu;
import com.valratec.android.common.model.NewLessonBInfoModel;
import com.valratec.android.common.model.NewLessonInfoModel;
import com.valratec.android.common.model.PrepareLessonInfoModel;
import com.valratec.android.common.model.RoomRegisterModel;
import com.valratec.android.common.model.UserInfoModel;
import com.valratec.android.main.model.ClassRewardInfoModel;
import com.valratec.android.main.model.ConfirmGuideParam;
import com.valratec.android.main.model.DoobyMuseumContentListModel;
import com.valratec.android.main.model.DoobyMuseumRecommendListModel;
import com.valratec.android.main.model.DoobyShopCenterInfoModel;
import com.valratec.android.main.model.FinishLessonParam;
import com.valratec.android.main.model.IndexBannerModel;
import com.valratec.android.main.model.IndexInfoModel;
import com.valratec.android.main.model.LessoFragmentFinishModel;
import com.valratec.android.main.model.LevelChangeModel;
import com.valratec.android.main.model.MeDailyTaskCompleteModel;
import com.valratec.android.main.model.MeDailyTaskItemModel;
import com.valratec.android.main.model.MuseumeLevelModel;
import com.valratec.android.main.model.NewLevelListInfoModel;
import com.valratec.android.main.model.NewUnitsListResultModel;
import com.valratec.android.main.model.OneTimeSubscribeSucModel;
import com.valratec.android.main.model.ReviewInfoModel;
import com.valratec.android.main.model.UploadFinishParam;
import com.valratec.android.main.model.UploadSingSoundParam;

import java.util.Map;


import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @POST("coursebff/lesson/v1/confirmLessonPopup")
    Call<ApiResponseObj<Object>> confirmLessonPopup(@Body ConfirmGuideParam confirmGuideParam) throws Exception;

    @POST("coursebff/lesson/v1/finishLesson")
    Call<ApiResponseObj<Object>> finishLesson(@Body FinishLessonParam finishLessonParam) throws Exception;

    @POST("coursebff/tech/lesson/fragment/finish")
    Call<ApiResponseObj<LessoFragmentFinishModel>> finishLessonFragment(@Body UploadFinishParam uploadFinishParam) throws Exception;

    @POST("coursebff/tech/evaluation_record/v2")
    Call<ApiResponseObj<Object>> uploadSingSoundEvaluation(@Body UploadSingSoundParam uploadSingSoundParam) throws Exception;

    @GET("coursebff/lesson/v1/prepareLessonDetail")
    Call<ApiResponseObj<PrepareLessonInfoModel>> getPrepareLessonDetail(@Query("lessonId") String lessonId, @Query("lessonSystemId") String lessonSystemId, @Query("babyId") String babyId) throws Exception;

    @FormUrlEncoded
    @POST("tech/user/setStudyLevel")
    Call<ApiResponseObj<Object>> setStudyLevel(@FieldMap Map<String, String> fields) throws Exception;

    @POST("tech/user/taskComplete")
    @FormUrlEncoded
    Call<ApiResponseObj<MeDailyTaskCompleteModel>> completeUserTask(@Field("task_id") String taskId) throws Exception;

    @POST("tech/wechatopen/onTimeSubscribe")
    @FormUrlEncoded
    Call<ApiResponseObj<OneTimeSubscribeSucModel>> subscribeOneTime(@FieldMap Map<String, String> fields) throws Exception;

    @GET("tech/study/rewards/finishRewards")
    Call<ApiResponseObj<ClassRewardInfoModel>> finishClassRewards(@Query("system_id") String systemId, @Query("lesson_id") String lessonId, @Query("schedule_id") String scheduleId, @Query("star_count") int starCount) throws Exception;

    @GET("tech/user/userinfo/get/v1")
    Call<ApiResponseObj<UserInfoModel>> getUserInfo() throws Exception;

    @GET("tech/index/info/v2")
    Call<ApiResponseObj<IndexInfoModel>> getIndexInfo() throws Exception;

    /**
     * This returns ApiResponseList, so the banners arrive as a list rather than inside one model
     * object.
     */
    @GET("tech/index/getBanner")
    Call<ApiResponseList<IndexBannerModel>> getIndexBanners() throws Exception;

    @GET("tech/user/userTasks")
    Call<ApiResponseList<MeDailyTaskItemModel>> getUserTasks() throws Exception;

    @GET("tech/user/onComplete")
    Call<ApiResponseObj<MeDailyTaskCompleteModel>> getOnCompleteTasks() throws Exception;

    @GET("tech/lesson/previewandreview/list/v2")
    Call<ApiResponseObj<ReviewInfoModel>> getPreviewReviewList(@Query("system_id") String systemId, @Query("lesson_id") String lessonId, @Query("type") String type) throws Exception;

    /**
     * The summary, live-stream and studyNow endpoints all parse into RoomRegisterModel. Summary is
     * keyed by lesson and system, and live-stream by a scheduling id alone.
     */
    @GET("tech/room/register/summary/v2")
    Call<ApiResponseObj<RoomRegisterModel>> getRoomSummary(@Query("lesson_id") String lessonId, @Query("system_id") String systemId) throws Exception;

    @GET("tech/room/register/liveStream/v2")
    Call<ApiResponseObj<RoomRegisterModel>> getLiveStreamRegister(@Query("scheduling_id") String schedulingId) throws Exception;

    @FormUrlEncoded
    @POST("tech/lesson/account/deductAccount")
    Call<ApiResponseObj<Object>> deductAccount(@FieldMap Map<String, String> fields) throws Exception;

    @GET("tech/lesson/outline")
    Call<ApiResponseObj<NewLessonInfoModel>> getLessonOutline(@Query("lesson_id") String lessonId, @Query("system_id") String systemId) throws Exception;

    @GET("tech/lesson/lessonLevelList/adjustLevelV2")
    Call<ApiResponseObj<LevelChangeModel>> adjustLevel() throws Exception;

    @GET("coursebff/tech/lesson/level/list")
    Call<ApiResponseObj<NewLevelListInfoModel>> getLessonLevelList(@Query("babyId") String babyId, @Query("systemId") String systemId, @Query("lessonType") String lessonType) throws Exception;

    @GET("coursebff/tech/lesson/unit/list")
    Call<ApiResponseObj<NewUnitsListResultModel>> getUnitsList(@Query("babyId") String babyId, @Query("systemId") String systemId, @Query("levelId") String levelId) throws Exception;

    @GET("coursebff/tech/room/studyNow")
    Call<ApiResponseObj<RoomRegisterModel>> studyNowRoom(@Query("type") String type, @Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId) throws Exception;

    /**
     * getLessonOutline, getNewLessonOutline and getPhonicLessonOutline all parse into
     * NewLessonInfoModel, so that one model has to fit the responses of all three paths.
     */
    @GET("coursebff/tech/scene/lesson/outline/v2")
    Call<ApiResponseObj<NewLessonInfoModel>> getNewLessonOutline(@Query("type") String type, @Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId) throws Exception;

    @GET("coursebff/tech/phonic/lesson/outline/v2")
    Call<ApiResponseObj<NewLessonInfoModel>> getPhonicLessonOutline(@Query("type") String type, @Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId) throws Exception;

    /**
     * The B outline has its own model, NewLessonBInfoModel, and takes no type parameter, unlike
     * the three outline calls above.
     */
    @GET("coursebff/tech/lesson/outlineB/v2")
    Call<ApiResponseObj<NewLessonBInfoModel>> getNewLessonBOutline(@Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId) throws Exception;

    @GET("coursebff/tech/lesson/fragment/getContent")
    Call<ApiResponseObj<LessonFragmentInfoModelDolu>> getLessonFragmentContent(@Query("type") String type, @Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId) throws Exception;

    @GET("tech/gallery/age/list")
    Call<ApiResponseObj<MuseumeLevelModel>> getMuseumLevels(@Query("type") String type) throws Exception;

    @GET("tech/gallery/content/list/v3")
    Call<ApiResponseObj<DoobyMuseumContentListModel>> getMuseumContentList(@Query("age_range_id") String ageRangeId, @Query("type") String type) throws Exception;

    @GET("tech/gallery/content/detail")
    Call<ApiResponseObj<DoobyMuseumInfoModel>> getMuseumDetail(@Query("fragment_id") String fragmentId, @Query("system_id") String systemId) throws Exception;

    @GET("tech/gallery/recommend/list")
    Call<ApiResponseObj<DoobyMuseumRecommendListModel>> getMuseumRecommendList() throws Exception;

    /**
     * This call records a finish but is a GET, so the fragment id travels in the query string and
     * not in a body.
     */
    @GET("tech/gallery/book/finish")
    Call<ApiResponseObj<Object>> finishMuseumBook(@Query("fragment_id") String fragmentId) throws Exception;

    @GET("tech/dooby_mall_goods/abstract/list")
    Call<ApiResponseObj<DoobyShopCenterInfoModel>> getShopCenterInfo() throws Exception;

    @GET("tech/update/v1")
    Call<ApiResponseObj<UpdateModel>> checkUpdate() throws Exception;
}
