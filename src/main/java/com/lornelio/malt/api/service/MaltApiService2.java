/*
 * Defines, through Retrofit annotations, the HTTP endpoints the app calls for schools, grades,
 * institutions, homework, transfers, albums and content accounts; Retrofit builds the
 * implementation at runtime. Each method binds one path to a request shape. Most take a prebuilt
 * okhttp3 RequestBody, which is sent unchanged. Some take a model object that the converter
 * registered on Retrofit serializes. Several take no argument, and one GET passes a map of query
 * parameters. Every method returns an RxJava Flowable, so nothing is sent until a subscriber
 * attaches. The parsed body arrives wrapped either in CommonResult with a typed payload or in
 * CommonResponse without one.
 */
package com.lornelio.malt.api.service;

import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Body;
import com.lornelio.malt.api.model.BabyAlbumListMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateGradeData;
import com.lornelio.malt.api.model.CreateInstitutionData;
import com.lornelio.malt.api.model.DetailMO;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.HomeWorkManagementMO;
import com.lornelio.malt.api.model.HomeWorkSubmitMO;
import com.lornelio.malt.api.model.InstitutionAndSchoolData;
import com.lornelio.malt.api.model.InstitutionAndSchoolNewMo;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.KolDetailMO;
import com.lornelio.malt.api.model.MainHomeWorkDetailCMO;
import com.lornelio.malt.api.model.MainHomeWorkDetailMO;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.MyBabyGradeMO;
import com.lornelio.malt.api.model.MyGradeWithSchoolListMO;
import com.lornelio.malt.api.model.OrganizationGroupListDTO;
import com.lornelio.malt.api.model.PublishHomeworkMO;
import com.lornelio.malt.api.model.PublishTransferMO;
import com.lornelio.malt.api.model.ReleaseInstitutionWithSchoolListMO;
import com.lornelio.malt.api.model.SchoolCreateBatchVO;
import com.lornelio.malt.api.model.SchoolCreateVO;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.SchoolGraduationMO;
import com.lornelio.malt.api.model.SchoolInfoMo;
import com.lornelio.malt.api.model.SchoolListMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.StudentListMO;
import com.lornelio.malt.api.model.StudentMO;
import com.lornelio.malt.api.model.TitleMO;
import com.lornelio.malt.api.model.TransferBabyListDTO;
import com.lornelio.malt.api.model.TransferRecordData;
import com.lornelio.malt.api.model.album.GradeListMO;
import com.lornelio.malt.api.model.circle.GradeCircleRelationMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.api.model.city.CityMo;
import com.lornelio.malt.api.model.city.SchoolTypeModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The instance Retrofit returns from create() holds no per-call state. Each subscription to a
 * returned Flowable starts a new request, and disposing the subscription cancels the request in
 * flight. For body types such as CommonResult<T>, the RxJava 2 call adapter emits one parsed body
 * and completes, or signals an HttpException for a non-2xx status. Several paths back more than
 * one method: for example, toGradeBabyAlbum is read as BabyAlbumListMO and as StudentListMO. In
 * those cases the method chosen decides only how the same response is parsed. POST methods without
 * parameters send a zero-length body.
 */
public interface MaltApiService2 {
    /**
     * 设置机构关联建档信息
     *
     * @param body
     * @return
     */
    @POST("/usercenter/institution/v1/associateInstitution")
    Flowable<CommonResponse> associateInstitution(@Body RequestBody body);

    /**
     * 解除机构关联
     *
     * @param body
     * @return
     */
    @POST("/usercenter/institution/v1/inAssociateInstitution")
    Flowable<CommonResponse> disassociateInstitution(@Body RequestBody body);

    /**
     * 作业管理
     *
     * @param body
     * @return
     */
    @POST("/maltbaby/task/work/v1/mainListB")
    Flowable<CommonResult<List<HomeWorkManagementMO>>> getMainHomeWorkList(@Body RequestBody body);

    /**
     * 作业详情（新）
     *
     * @param body
     * @return
     */
    @POST("/maltbaby/task/work/v1/mainDetailB")
    Flowable<CommonResult<MainHomeWorkDetailMO>> getMainHomeWorkDetail(@Body RequestBody body);

    /**
     * 作业详情（C端）
     *
     * @param body
     * @return
     */
    @POST("/maltbaby/task/work/v1/mainDetailC")
    Flowable<CommonResult<MainHomeWorkDetailCMO>> getMainHomeWorkDetailC(@Body RequestBody body);

    /**
     * 删除作业
     *
     * @param body
     * @return
     */
    @POST("/maltbaby/task/work/v1/deleteWork")
    Flowable<CommonResponse> deleteWork(@Body RequestBody body);

    /**
     * 关闭作业
     *
     * @param body
     * @return
     */
    @POST("/maltbaby/task/work/v1/closeWork")
    Flowable<CommonResponse> closeWork(@Body RequestBody body);

    /**
     * 作业提交情况
     *
     * @param body
     * @return
     */
    @POST("/maltbaby/task/work/v1/subWorkList")
    Flowable<CommonResult<List<HomeWorkSubmitMO>>> getSubmittedWorkList(@Body RequestBody body);

    /**
     * 作业评语
     *
     * @param body
     * @return
     */
    @POST("/maltbaby/task/work/v1/reviewWork")
    Flowable<CommonResponse> reviewWork(@Body RequestBody body);

    /**
     * 删除转学日志
     *
     * @param body
     * @return
     */
    @POST("/eapplication/transfer/v1/delTransferLog")
    Flowable<CommonResponse> deleteTransferLog(@Body RequestBody body);

    /**
     * 获取孩童转学记录
     *
     * @param body
     * @return
     */
    @POST("/eapplication/transfer/v2/queryBabyDailyTransferLogListB")
    Flowable<CommonResult<List<TransferRecordData>>> getBabyDailyTransferLogs(@Body RequestBody body);

    /**
     * 获取可转学孩童
     *
     * @param body
     * @return
     */
    @POST("/eapplication/transfer/v1/queryTransferBabyList")
    Flowable<CommonResult<List<TransferBabyListDTO>>> getTransferBabies(@Body RequestBody body);

    /**
     * 获取转学到的班级
     *
     * @param body
     * @return
     */
    @POST("/eapplication/transfer/v1/queryTransferSchoolGradeList")
    Flowable<CommonResult<List<GradeMO>>> getTransferSchoolGrades(@Body RequestBody body);

    /**
     * 获取转学选择的学生
     *
     * @param body
     * @return
     */
    @POST("/eapplication/transfer/v2/queryTransferBabyList")
    Flowable<CommonResult<List<BabyMO>>> getTransferBabiesV2(@Body RequestBody body);

    /**
     * 全局获取班级的管理员信息
     *
     * @param body
     * @return
     */
    @POST("/usercenter/cgrade/v3/queryIndexGradeAdminInfo")
    Flowable<CommonResult<GradeMO>> getIndexGradeAdminInfo(@Body RequestBody body);

    /**
     * C端获取班级的管理员信息
     *
     * @param body
     * @return
     */
    @POST("/usercenter/cgrade/v3/queryGradeAdminInfo")
    Flowable<CommonResult<GradeMO>> getCGradeAdminInfo(@Body RequestBody body);

    /**
     * B端根据班级获取班级管理员信息
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bgrade/v3/queryGradeAdminInfo")
    Flowable<CommonResult<GradeMO>> getBGradeAdminInfo(@Body RequestBody body);

    /**
     * 申请列表
     *
     * @param body
     * @return
     */
    @POST("/eapplication/v11/getApplicationList")
    Flowable<CommonResult<List<TitleMO>>> getApplicationList(@Body RequestBody body);

    /**
     * 提醒更新班级动态
     *
     * @param body
     * @return
     */
    @POST("/usercenter/cgrade/v1/reminderUpdateGradeDynamic")
    Flowable<CommonResponse> remindUpdateGradeDynamic(@Body RequestBody body);

    /**
     * 获取班级和我相关的学生
     *
     * @param body
     * @return
     */
    @POST("/usercenter/cgrade/v1/queryMyGradeBabyList")
    Flowable<CommonResult<List<BabyMO>>> getMyGradeBabies(@Body RequestBody body);

    /**
     * 获取学校班级中的学生(B端)
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bschool/v1/querySchoolGradeBabyList")
    Flowable<CommonResult<SchoolGraduationMO>> getSchoolGradeBabyGraduation(@Body RequestBody body);

    /**
     * 获取所有地区
     *
     * @param body
     * @return
     */
    @POST("/commonservice/areaService/v1/allAreaList")
    Flowable<CommonResult<CityMo>> getAllAreas(@Body RequestBody body);

    /**
     * 获取学校类型
     *
     * @param body
     * @return
     */
    @POST("/commonservice/ucService/schoolTypeList")
    Flowable<CommonResult<List<SchoolTypeModel>>> getSchoolTypes(@Body RequestBody body);

    /**
     * 获取发布Banner列表
     *
     * @param body 入参
     * @return 结果
     */
    @POST("/ixderia/banner/v2/publish")
    Flowable<CommonResult<List<MineBannerMO>>> getBanners(@Body RequestBody body);

    /**
     * B端拉取所有发布机构和发布班级列表
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bside/v2/queryReleaseOrganizationList")
    Flowable<CommonResult<OrganizationGroupListDTO>> getReleaseOrganizations(@Body RequestBody body);

    /**
     * B端拉取所有发布机构和发布班级列表
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bside/v2/queryReleaseOrganizationList")
    Flowable<CommonResult<OrganizationGroupListDTO>> getReleaseOrganizationGroups(@Body RequestBody body);

    /**
     * 获取关注的学校和班级
     *
     * @return
     */
    @POST("/usercenter/school/v1/attentionSchoolWithGradeList")
    Flowable<CommonResult<SchoolData>> getAttentionSchoolsWithGrades();

    /**
     * 添加班级
     *
     * @param createGradeData
     * @return
     */
    @POST("/usercenter/grade/v2/addGrade")
    Flowable<CommonResult<String>> addGrade(@Body CreateGradeData createGradeData);

    /**
     * 添加机构
     *
     * @param createInstitutionData
     * @return
     */
    @POST("/usercenter/institution/v1/addInstitution")
    Flowable<CommonResult<String>> addInstitution(@Body CreateInstitutionData createInstitutionData);

    /**
     * 发布作业(新)
     *
     * @param publishHomeworkMO
     * @return
     */
    @POST("/maltbaby/task/work/v1/publishWork")
    Flowable<CommonResponse> publishWork(@Body PublishHomeworkMO publishHomeworkMO);

    /**
     * 手动添加转学记录
     *
     * @param publishTransferMO
     * @return
     */
    @POST("/eapplication/transfer/v1/manualRecording")
    Flowable<CommonResponse> manualRecording(@Body PublishTransferMO publishTransferMO);

    /**
     * 创建学校 批量创建班级
     *
     * @param schoolCreateBatchVO
     * @return
     */
    @POST("/usercenter/bschool/v1/addSchoolWithGradeList")
    Flowable<CommonResult<String>> addSchoolWithGradeList(@Body SchoolCreateBatchVO schoolCreateBatchVO);

    /**
     * 添加学校(v2)
     *
     * @param schoolCreateVO
     * @return
     */
    @POST("/usercenter/school/v2/addSchool")
    Flowable<CommonResult<String>> addSchoolV2(@Body SchoolCreateVO schoolCreateVO);

    /**
     * 添加学校
     *
     * @param schoolMO
     * @return
     */
    @POST("/usercenter/school/v1/addSchool")
    Flowable<CommonResult<String>> addSchool(@Body SchoolMO schoolMO);

    /**
     * 获取班级云影集
     *
     * @param datas 入参
     * @return 结果
     */
    @GET("/eapplication/b/album/v1/cloudToGradeBabyAlbum")
    Flowable<CommonResult<List<BabyMO>>> getCloudBabyAlbums(@QueryMap Map<String, Object> datas);

    /**
     * 获取班级的管理员
     *
     * @param gradeMO
     * @return
     */
    @POST("/usercenter/grade/v2/gradeAdminDetail")
    Flowable<CommonResult<GradeMO>> getGradeAdminDetail(@Body RequestBody gradeMO);

    /**
     * 关注的班级
     *
     * @param body
     * @return
     */
    @POST("/albumbff/magiccube/queryMyAttentionGradeList")
    Flowable<CommonResult<List<GradeMO>>> getMyAttentionGrades(@Body RequestBody body);

    /**
     * 获取发布机构和学校列表
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bside/v1/queryReleaseInstitutionWithSchoolList")
    Flowable<CommonResult<ReleaseInstitutionWithSchoolListMO>> getReleaseInstitutionsWithSchools(@Body RequestBody body);

    /**
     * 获取我的班级列表(含学校)
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bgrade/v1/queryMyGradeWithSchoolList")
    Flowable<CommonResult<MyGradeWithSchoolListMO>> getMyGradesWithSchools(@Body RequestBody body);

    /**
     * 查询班级圈子关系
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bgrade/v1/queryGradeCircleRelationList")
    Flowable<CommonResult<List<GradeCircleRelationMO>>> getGradeCircleRelations(@Body RequestBody body);

    /**
     * 修改班级圈子关系
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bgrade/v1/updateGradeCircleRelation")
    Flowable<CommonResult> updateGradeCircleRelation(@Body RequestBody body);

    /**
     * 查询班级成员(新)
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bgrade/v2/queryGradeMemberList")
    Flowable<CommonResult<MembersListV2MO>> getGradeMembers(@Body RequestBody body);

    /**
     * 文章详情
     * @param body
     * @return
     */
    @POST("/content/MOBILE/article/v1/detail")
    Flowable<CommonResult<KolDetailMO>> getKolArticleDetail(@Body RequestBody body);

    /**
     * 达人账号详情
     * @param body
     * @return
     */
    @POST("/content/MOBILE/account/v1/detail")
    Flowable<CommonResult<DetailMO>> getKolAccountDetail(@Body RequestBody body);

    /**
     * 关注达人
     * @param body
     * @return
     */
    @POST("/content/MOBILE/account/v1/doFollow")
    Flowable<CommonResponse> followKolAccount(@Body RequestBody body);

    /**
     * B端获取学校详情
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bschool/v1/queryMainSchoolDetail")
    Flowable<CommonResult<SchoolInfoMo>> getBSchoolDetail(@Body RequestBody body);

    /**
     * C端获取学校详情
     *
     * @param body
     * @return
     */
    @POST("/usercenter/cschool/v1/queryMainSchoolDetail")
    Flowable<CommonResult<SchoolInfoMo>> getCSchoolDetail(@Body RequestBody body);

    /**
     * B端获取首页学校管理信息
     *
     * @param body
     * @return
     */
    @POST("/usercenter/bschool/v1/queryIndexSchoolAdminDetail")
    Flowable<CommonResult<SchoolInfoMo>> getIndexSchoolAdminDetail(@Body RequestBody body);

    /**
     * 获取关注的学校
     *
     * @return
     */
    @POST("/usercenter/school/v1/attentionSchoolList")
    Flowable<CommonResult<List<SchoolVO>>> getAttentionSchools();

    /**
     * 编辑作业(新)
     *
     * @param publishHomeworkMO
     * @return
     */
    @POST("/maltbaby/task/work/v1/editWork")
    Flowable<CommonResponse> editWork(@Body PublishHomeworkMO publishHomeworkMO);

    /**
     * 失效班级
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/invalidGrade")
    Flowable<CommonResponse> invalidateGrade(@Body RequestBody body);

    /**
     * 获取机构和学校列表
     *
     * @return
     */
    @POST("/usercenter/school/v1/institutionSchoolList")
    Flowable<CommonResult<InstitutionAndSchoolNewMo>> getInstitutionSchools();

    /**
     * 提交作业(新)
     *
     * @param publishHomeworkMO
     * @return
     */
    @POST("/maltbaby/task/work/v1/submitSubWork")
    Flowable<CommonResponse> submitSubWork(@Body PublishHomeworkMO publishHomeworkMO);

    /**
     * 失效学校
     *
     * @param body
     * @return
     */
    @POST("/usercenter/school/v1/invalidSchool")
    Flowable<CommonResponse> invalidateSchool(@Body RequestBody body);

    /**
     * 获取转学记录 可转学学校
     *
     * @return
     */
    @POST("/eapplication/transfer/v1/queryTransferSchoolList")
    Flowable<CommonResult<List<SchoolVO>>> getTransferSchools();

    /**
     * 退出班级
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/exitGrade")
    Flowable<CommonResponse> exitGrade(@Body RequestBody body);

    /**
     * 获取转学记录 可转学孩童
     *
     * @return
     */
    @POST("/eapplication/transfer/v1/queryTransferBabyList")
    Flowable<CommonResult<List<BabyMO>>> getTransferBabyList();

    /**
     * 退出孩子的班级
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/exitBabyGrade")
    Flowable<CommonResponse> exitBabyGrade(@Body RequestBody body);

    /**
     * C端获取已加入班级
     *
     * @return
     */
    @POST("/usercenter/cgrade/v1/queryJoinBabyGradeList")
    Flowable<CommonResult<List<GradeInfo>>> getJoinedBabyGrades();

    /**
     * 删除已关注学校
     *
     * @param body
     * @return
     */
    @POST("/usercenter/school/v1/deleteSchoolAttention")
    Flowable<CommonResponse> deleteSchoolAttention(@Body RequestBody body);

    /**
     * 编辑班级
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/updateGrade")
    Flowable<CommonResponse> updateGrade(@Body RequestBody body);

    /**
     * 编辑学校详情
     *
     * @param body
     * @return
     */
    @POST("/usercenter/school/v2/updateSchool")
    Flowable<CommonResponse> updateSchool(@Body RequestBody body);

    /**
     * 获取班级中的学生列表
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/gradeBabyList")
    Flowable<CommonResult<List<StudentMO>>> getGradeBabies(@Body RequestBody body);

    /**
     * 获取班级中的相册
     *
     * @param body
     * @return
     */
    @POST("/eapplication/b/album/v1/toGradeBabyAlbum")
    Flowable<CommonResult<BabyAlbumListMO>> getGradeBabyAlbum(@Body RequestBody body);

    /**
     * 获取班级中的学生
     *
     * @param body
     * @return
     */
    @POST("/eapplication/b/album/v1/toGradeBabyAlbum")
    Flowable<CommonResult<StudentListMO>> getGradeStudentList(@Body RequestBody body);

    /**
     * 获取孩子的班级列表
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/babyGradeList")
    Flowable<CommonResult<List<MyBabyGradeMO>>> getBabyGrades(@Body RequestBody body);

    /**
     * 更新班级中的孩子
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/updateGradeBaby")
    Flowable<CommonResponse> updateGradeBaby(@Body RequestBody body);

    /**
     * 更新班级中的孩子关系
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/updateGradeBaby")
    Flowable<CommonResponse> updateGradeBabyRelation(@Body RequestBody body);

    /**
     * 更新关注班级屏蔽状态
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v1/updateGradeAttention")
    Flowable<CommonResponse> updateGradeAttention(@Body RequestBody body);

    /**
     * 更新关注学校屏蔽状态
     *
     * @param body
     * @return
     */
    @POST("/usercenter/school/v1/updateSchoolAttention")
    Flowable<CommonResponse> updateSchoolAttention(@Body RequestBody body);

    /**
     * 获取学校班级列表
     *
     * @param body
     * @return
     */
    @POST("/usercenter/grade/v3/schoolGradeList")
    Flowable<CommonResult<List<GradeListMO>>> getSchoolGradeList(@Body RequestBody body);

    /**
     * 学校详情
     *
     * @param body 入参
     * @return 学校详情
     */
    @POST("/usercenter/school/v2/schoolAdminDetail")
    Flowable<CommonResult<SchoolVO>> getSchoolAdminDetail(@Body RequestBody body);

    /**
     * 修改机构关注屏蔽状态
     *
     * @param body
     * @return
     */
    @POST("/usercenter/institution/v1/updateInstitutionAttention")
    Flowable<CommonResult<String>> updateInstitutionAttention(@Body RequestBody body);

    /**
     * 编辑机构详情
     *
     * @param body
     * @return
     */
    @POST("/usercenter/institution/v1/updateInstitution")
    Flowable<CommonResponse> updateInstitution(@Body RequestBody body);

    /**
     * 失效机构
     *
     * @param body
     * @return
     */
    @POST("/usercenter/institution/v1/invalidInstitution")
    Flowable<CommonResponse> invalidateInstitution(@Body RequestBody body);

    /*机构管理详情*/
    @POST("/usercenter/institution/v2/institutionAdminDetail")
    Flowable<CommonResult<InstitutionVO>> getInstitutionAdminDetail(@Body RequestBody body);

    /*删除机构关注*/
    @POST("/usercenter/institution/v1/deleteInstitutionAttention")
    Flowable<CommonResponse> deleteInstitutionAttention(@Body RequestBody body);

    /*获取关注的机构*/
    @POST("/usercenter/institution/v1/attentionInstitutionList")
    Flowable<CommonResult<List<InstitutionVO>>> getAttentionInstitutions(@Body RequestBody body);

    /*获取机构下学校的班级*/
    @POST("/usercenter/school/v1/institutionSchoolGradeList")
    Flowable<CommonResult<InstitutionAndSchoolData>> getInstitutionSchoolGrades(@Body RequestBody body);

    /*获取机构下的学校和班级*/
    @POST("/usercenter/institution/v1/institutionSchoolGradeList")
    Flowable<CommonResult<List<SchoolListMO>>> getInstitutionSchoolList(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/maltbaby/task/work/v1/createSchoolBatch")
    Flowable<CommonResult<String>> createSchoolBatch(@Body SchoolCreateBatchVO school);

    /**
     * Sends the caller's RequestBody unchanged, so the body's format and media type are decided
     * wherever it is built, not here. The result is CommonResponse rather than CommonResult, so no
     * typed payload is parsed and a subscriber receives only what CommonResponse itself holds.
     * invalidateInstitution and deleteInstitutionAttention act on institutions through other
     * paths.
     */
    @POST("/maltbaby/task/work/v1/deleteInstitution")
    Flowable<CommonResponse> deleteInstitution(@Body RequestBody body);

    /**
     * Same shape as exitGrade and exitBabyGrade: a raw RequestBody goes in and a payload-less
     * CommonResponse comes out. Because the Flowable is cold, calling this method alone posts
     * nothing. The request goes out only on subscribe, and subscribing twice sends it twice.
     */
    @POST("/maltbaby/task/work/v1/exitInstitution")
    Flowable<CommonResponse> exitInstitution(@Body RequestBody body);

    /**
     * Parses its payload into a List<TitleMO>, the element type that getApplicationList and
     * queryTitleList also return. Code written to render TitleMO items can therefore display the
     * result of any of the three. The interface adds no default value; whatever CommonResult holds
     * is what reaches the subscriber.
     */
    @POST("/maltbaby/task/work/v1/getAppEntrances")
    Flowable<CommonResult<List<TitleMO>>> getAppEntrances(@Body RequestBody body);

    @GET("/maltbaby/task/work/v1/getGradeList")
    Flowable<CommonResult<List<GradeInfo>>> getGradeList();

    /**
     * Returns InstitutionAndSchoolNewMo, the same type as getInstitutionSchools, but as a GET
     * rather than a POST with an empty body. Moving a caller between the two changes the HTTP
     * method and path, not the parsing. InstitutionAndSchoolData, returned by
     * getInstitutionSchoolGrades, is a different type and cannot be swapped in.
     */
    @GET("/maltbaby/task/work/v1/getInstitutionAndSchoolList")
    Flowable<CommonResult<InstitutionAndSchoolNewMo>> getInstitutionAndSchoolList();

    /**
     * Parses into InstitutionVO, the same type as getInstitutionAdminDetail and the elements of
     * getAttentionInstitutions, so one model can show a record from any of them. The institution
     * is chosen only through the RequestBody the caller builds; this method adds no parameters of
     * its own.
     */
    @POST("/maltbaby/task/work/v1/getInstitutionDetail")
    Flowable<CommonResult<InstitutionVO>> getInstitutionDetail(@Body RequestBody body);

    /**
     * Returns ReleaseInstitutionWithSchoolListMO, the type also produced by
     * getReleaseInstitutionsWithSchools on the bside path. Both take a raw RequestBody, so
     * switching between them changes only the path hit and not the parsed type. The caller's body
     * is sent to whichever path is chosen.
     */
    @POST("/maltbaby/task/work/v1/getInstitutionWithSchoolList")
    Flowable<CommonResult<ReleaseInstitutionWithSchoolListMO>> getInstitutionWithSchoolList(@Body RequestBody body);

    /**
     * Has the same signature as getMyGradesWithSchools apart from name and path, and both parse
     * into MyGradeWithSchoolListMO. The two names are close, so when editing callers check which
     * one is invoked, since each posts to a different path.
     */
    @POST("/maltbaby/task/work/v1/getMyGradeWithSchoolList")
    Flowable<CommonResult<MyGradeWithSchoolListMO>> getMyGradeWithSchoolList(@Body RequestBody body);

    /**
     * The third method that yields OrganizationGroupListDTO. getReleaseOrganizations and
     * getReleaseOrganizationGroups both post to the queryReleaseOrganizationList path, while this
     * one posts to its own path. Choosing it changes the endpoint that is hit, not the type the
     * subscriber receives.
     */
    @POST("/maltbaby/task/work/v1/getOrganizationGroups")
    Flowable<CommonResult<OrganizationGroupListDTO>> getOrganizationGroups(@Body RequestBody body);

    /**
     * Yields List<GradeMO>, like getTransferSchoolGrades and getMyAttentionGrades.
     * getSchoolGradeList, by contrast, returns List<GradeListMO> from the album package. The two
     * element types are distinct, so a caller must use the method whose type its consuming code
     * expects.
     */
    @POST("/maltbaby/task/work/v1/getSchoolGrades")
    Flowable<CommonResult<List<GradeMO>>> getSchoolGrades(@Body RequestBody body);

    /**
     * Parses into List<SchoolListMO>, the element type also returned by getInstitutionSchoolList.
     * SchoolVO, returned by getAttentionSchools and getTransferSchools, is a separate type.
     * Results from those calls need mapping before code written for this one can use them.
     */
    @POST("/maltbaby/task/work/v1/getSchoolList")
    Flowable<CommonResult<List<SchoolListMO>>> getSchoolList(@Body RequestBody body);

    /**
     * Shares MembersListV2MO with getGradeMembers. Both post a caller-built RequestBody and differ
     * only in path, so code that consumes a member list can take either result unchanged.
     */
    @POST("/maltbaby/task/work/v1/getTeacherGradeMembers")
    Flowable<CommonResult<MembersListV2MO>> getTeacherGradeMembers(@Body RequestBody body);

    /**
     * Returns a single GradeMO, the type also filled by getIndexGradeAdminInfo,
     * getCGradeAdminInfo, getBGradeAdminInfo and getGradeAdminDetail. All of them feed one grade
     * model, and which of its fields are set depends on what the response body contains.
     */
    @POST("/maltbaby/task/work/v1/queryGradeInfo")
    Flowable<CommonResult<GradeMO>> queryGradeInfo(@Body RequestBody body);

    /**
     * Like getAppEntrances and getApplicationList, this parses into List<TitleMO>. The Flowable
     * emits at most one item and then completes. To refresh the list, subscribe again; no further
     * items follow on the old subscription.
     */
    @POST("/maltbaby/task/work/v1/queryTitleList")
    Flowable<CommonResult<List<TitleMO>>> queryTitleList(@Body RequestBody body);

    /**
     * 查询一条接送记录的详情（编辑时回填）
     */
    @POST("/eapplication/transfer/v1/queryTransferDetail")
    Flowable<CommonResult<PublishTransferMO>> queryTransferDetail(@Body RequestBody body);
}
