package com.valratec.android.classroom.api;

import com.evrilin.android.common.api.model.ApiResponseObj;
import com.valratec.android.classroom.model.ClassResUrlModel;
import com.valratec.android.classroom.model.EndCourseParam;
import com.valratec.android.classroom.model.GestureResult;
import com.valratec.android.classroom.model.UploadGestureParam;
import com.valratec.android.classroom.model.UploadPhonicSingSoundParam;
import com.valratec.android.classroom.model.UploadSceneSingSoundParam;
import com.valratec.android.classroom.model.UploadSummarySingSoundParam;
import com.valratec.android.common.model.LessonFinalModel;
import com.valratec.android.common.model.RoomRegisterModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 课堂接口：课程资源包、进入/重开课堂、语音与体感评测上传、结课。
 */
public interface LessonApi {

    /** 课程资源归档包（zip 地址与资源清单） */
    @GET("coursebff/tech/room/archiveStaticResource")
    Call<ApiResponseObj<ClassResUrlModel>> archiveStaticResource(@Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId);

    /** 预加载下一节课的资源；times 为本次是第几次请求 */
    @GET("coursebff/tech/room/preloadNextLessonResource")
    Call<ApiResponseObj<ClassResUrlModel>> preloadNextLessonResource(@Query("babyId") String babyId, @Query("systemId") String systemId, @Query("times") int times);

    /** 立即上课：登记课堂 */
    @GET("coursebff/tech/room/studyNow")
    Call<ApiResponseObj<RoomRegisterModel>> studyNow(@Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId);

    /** 重新开始拼读课 */
    @GET("coursebff/tech/room/restartPhonics")
    Call<ApiResponseObj<RoomRegisterModel>> restartPhonics(@Query("lessonId") String lessonId, @Query("systemId") String systemId, @Query("babyId") String babyId);

    /** 上传体感识别 */
    @POST("coursebff/tech/room/uploadGesture")
    Call<ApiResponseObj<GestureResult>> uploadGesture(@Body UploadGestureParam param);

    /** 上传拼读课语音评测结果 */
    @POST("coursebff/tech/room/uploadPhonicsSpeech")
    Call<ApiResponseObj<Object>> uploadPhonicsSpeech(@Body UploadPhonicSingSoundParam param);

    /** 上传情景课语音评测结果 */
    @POST("coursebff/tech/room/uploadSceneSpeech")
    Call<ApiResponseObj<Object>> uploadSceneSpeech(@Body UploadSceneSingSoundParam param);

    /** 上传总结课语音评测结果 */
    @POST("coursebff/tech/room/uploadSummarySpeech")
    Call<ApiResponseObj<Object>> uploadSummarySpeech(@Body UploadSummarySingSoundParam param);

    /** 结课，返回本节课的成绩 */
    @POST("coursebff/tech/room/endCourse")
    Call<ApiResponseObj<LessonFinalModel>> endCourse(@Body EndCourseParam param);
}
