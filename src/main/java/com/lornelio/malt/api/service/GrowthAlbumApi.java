/*
 * Declares Retrofit endpoints for the growth album: school terms and their mirror copies, grade
 * lists, print configuration, school and teacher-side album settings, the baby portrait list, and
 * adding photos to albums. Reads are mostly GETs keyed by a primitive termId, schoolId or
 * growthAlbumId query parameter, so the value is always sent and can never be null. Writes are
 * POSTs carrying a caller-built RequestBody. The exceptions are checkAddIntoAlbum and
 * batchAddPhotoToAlbum, which send a GrowthAlbumBabyParam through the registered converter. Many
 * confirm and save calls declare CommonResult<Object>, so their data payload is not bound to a
 * model type.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GrowthAlbumBabyParam;
import com.lornelio.malt.api.model.GrowthBookSchoolHomePage;
import com.lornelio.malt.api.model.album.AlbumBabyDetailMO;
import com.lornelio.malt.api.model.growth.BabyListMO;
import com.lornelio.malt.api.model.growth.FaceNeedCheckMO;
import com.lornelio.malt.api.model.growth.GradeBabyListMO;
import com.lornelio.malt.api.model.growth.GradeGrowthInfoMo;
import com.lornelio.malt.api.model.growth.GradeTypeName;
import com.lornelio.malt.api.model.growth.PrintInfoMO;
import com.lornelio.malt.api.model.growth.SchoolConfigDetail;
import com.lornelio.malt.api.model.growth.SchoolGradeMO;
import com.lornelio.malt.api.model.growth.SchoolGradeV2;
import com.lornelio.malt.api.model.growth.SchoolTermDetail;
import com.lornelio.malt.api.model.growth.SchoolTermMo;
import com.lornelio.malt.api.model.growth.SkuMo;
import com.lornelio.malt.api.model.growth.TeacherAndMeConfig;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Current and mirror variants come in pairs, such as getCurrentSchoolTermDetail and
 * getSchoolTermDetail, or getCurrentSchoolGradeList and getMirrorSchoolGradeList, and each side
 * has its own confirm call. The mirror grade list is looked up by termId while the current one is
 * looked up by schoolId, so callers must hold the right identifier for each. getAlbumBabyList
 * passes its String owner as a query value, which Retrofit leaves out of the URL when it is null.
 */
public interface GrowthAlbumApi {

    /**
     * Takes no parameters yet is declared as POST, so the request carries no caller data. It sits
     * under the commonservice prefix rather than the album prefixes and returns the grade level
     * type names as a list.
     */
    @POST("/commonservice/ucService/gradeLevelTypeList")
    Flowable<CommonResult<List<GradeTypeName>>> getGradeLevelTypes();

    /**
     * 圈文列表选择宝贝，v1传递owner，获取宝贝列表
     */
    @GET("/feed/social/v1/queryAlbumBabyList")
    Flowable<CommonResult<List<AlbumBabyDetailMO>>> getAlbumBabyList(@Query("type") int type, @Query("owner") String owner);

    /**
     * 镜像学期详情
     */
    @GET("/eapplication/b/album/v1/mirrorSchoolTermDetail")
    Flowable<CommonResult<SchoolTermDetail>> getSchoolTermDetail(@Query("termId") long termId);

    /**
     * 标记为加入多宝相册
     */
    @POST("/feed/social/v2/checkAddIntoMultiGrowthAlbum")
    Flowable<CommonResult<Boolean>> checkAddIntoAlbum(@Body GrowthAlbumBabyParam request);


    /**
     * 关闭引导
     */
    @GET("/eapplication/b/album/v1/closeGuideTip")
    Flowable<CommonResult<Object>> closeGuideTip(@Query("type") String type);

    /**
     * 新增学期
     */
    @POST("/eapplication/b/album/v1/confirmSchoolTerm")
    Flowable<CommonResult<Long>> confirmSchoolTerm(@Body RequestBody request);

    /**
     * 当前生效印制配置
     */
    @GET("/eapplication/b/album/v1/currentPrintConfigDetail")
    Flowable<CommonResult<PrintInfoMO>> getPrintConfigDetail(@Query("termId") long termId);

    /**
     * 批量添加相册
     */
    @POST("/feed/social/v2/batchAddPhotoIntoGrowthAlbum")
    Flowable<CommonResult<String>> batchAddPhotoToAlbum(@Body GrowthAlbumBabyParam request);

    /**
     * 确认/更新学期镜像
     */
    @POST("/eapplication/b/album/v1/confirmMirrorSchoolTerm")
    Flowable<CommonResult<Object>> confirmMirrorSchoolTerm(@Body RequestBody params);

    /**
     * 当前年级列表
     */
    @GET("/eapplication/b/album/v2/currentSchoolGradeList")
    Flowable<CommonResult<List<SchoolGradeV2>>> getCurrentSchoolGradeList(@Query("schoolId") long schoolId);

    /**
     * 确认/新增/删除/更新年级信息
     */
    @POST("/eapplication/b/album/v1/confirmGradeInfo")
    Flowable<CommonResult<Object>> confirmGradeInfo(@Body RequestBody params);

    /**
     * 镜像学校年级列表
     */
    @GET("/eapplication/b/album/v1/mirrorSchoolGradeList")
    Flowable<CommonResult<List<SchoolGradeV2>>> getMirrorSchoolGradeList(@Query("termId") long termId);

    /**
     * 确认/新增/删除/更新镜像学科班级信息
     */
    @POST("/eapplication/b/album/v1/confirmMirrorGradeInfo")
    Flowable<CommonResult<Object>> confirmMirrorGradeInfo(@Body RequestBody request);

    /**
     * 查询当前学期详情
     */
    @GET("/eapplication/b/album/v1/currentSchoolTermDetail")
    Flowable<CommonResult<SchoolTermDetail>> getCurrentSchoolTermDetail(@Query("termId") long termId);

    /**
     * 确认/更新/删除印制配置
     */
    @POST("/eapplication/b/album/v1/confirmPrintConfig")
    Flowable<CommonResult<Object>> confirmPrintConfig(@Body RequestBody request);

    /**
     * Reads the teacher-side node configuration for one album, keyed by growthAlbumId rather than
     * a term or school id; saveTeacherAndMeNode posts to the matching save path.
     */
    @GET("/eapplication/b/album/v1/queryTeacherAndMeNode")
    Flowable<CommonResult<TeacherAndMeConfig>> getTeacherAndMeNode(@Query("growthAlbumId") long growthAlbumId);

    /**
     * 成长档案-学校首页
     */
    @POST("/eapplication/b/album/v1/queryAlbumSchoolHomePage")
    Flowable<CommonResult<GrowthBookSchoolHomePage>> getSchoolHomePage(@Body RequestBody param);

    /**
     * 当前学校学期列表
     */
    @GET("/eapplication/b/album/v1/schoolTermList")
    Flowable<CommonResult<List<SchoolTermMo>>> getSchoolTermList(@Query("schoolId") long schoolId);

    /**
     * 成长档案-班级首页
     */
    @POST("/eapplication/b/album/v1/queryAlbumGradeHomePage")
    Flowable<CommonResult<GradeGrowthInfoMo>> getGradeHomePage(@Body RequestBody request);

    /**
     * 根据当前学校获取班级列表
     */
    @GET("/eapplication/b/album/v1/schoolGradeList")
    Flowable<CommonResult<List<SchoolGradeMO>>> getSchoolGradeList(@Query("schoolId") long schoolId);

    /**
     * 催交家长
     */
    @POST("/eapplication/b/album/v1/remindParents")
    Flowable<CommonResult<Object>> remindParents(@Body RequestBody param);

    /**
     * 学校配置详情
     */
    @POST("/eapplication/b/album/v1/querySchoolConfigDetail")
    Flowable<CommonResult<SchoolConfigDetail>> getSchoolConfigDetail(@Body RequestBody request);

    /**
     * 保存老师端配置
     */
    @POST("/eapplication/b/album/v1/saveTeacherAndMeNode")
    Flowable<CommonResult<Object>> saveTeacherAndMeNode(@Body RequestBody request);

    /**
     * 保存学校配置
     */
    @POST("/eapplication/b/album/v1/saveAlbumConfigDetail")
    Flowable<CommonResult<Object>> saveAlbumConfigDetail(@Body RequestBody request);

    /*------------ 宝贝列表 ------------*/

    /**
     * 信息影像确认单 - 宝贝列表
     */
    @POST("/albumbff/magiccube/selectBabyImageList")
    Flowable<CommonResult<BabyListMO>> selectBabyImageList(@Body RequestBody request);

    /**
     * 学校端宝贝列表，去除宝贝
     */
    @POST("/albumbff/magiccube/disassociate")
    Flowable<CommonResult<String>> disassociateBaby(@Body RequestBody request);

    /**
     * 学校端宝贝列表 , 包含查询
     */
    @POST("/albumbff/magiccube/selectGradeBabyList")
    Flowable<CommonResult<GradeBabyListMO>> selectGradeBabyList(@Body RequestBody request);

    /**
     * 比较旧肖像
     */
    @POST("/albumbff/magiccube/compareOldAvatar")
    Flowable<CommonResult<FaceNeedCheckMO>> compareOldAvatar(@Body RequestBody request);

    /**
     * 全校审批提交
     */
    @POST("/albumbff/magiccube/v2/submitBabyPortrait")
    Flowable<CommonResult<String>> submitBabyPortrait(@Body RequestBody request);


    /**
     * The only endpoint here under the c/album prefix; it posts a caller-built body and returns
     * the product SKUs as a list of SkuMo.
     */
    @POST("/eapplication/c/album/v1/queryAlbumProductSkuList")
    Flowable<CommonResult<List<SkuMo>>> querySkuList(@Body RequestBody request);
}
