package com.lornelio.malt.api.service;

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

import io.reactivex.c_2;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface MaltApiService2 {
    /**
     * 设置机构关联建档信息
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/associateInstitution")
    c_2<CommonResponse> associateInstitution(@retrofit2.a.a RequestBody body);

    /**
     * 解除机构关联
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/inAssociateInstitution")
    c_2<CommonResponse> disassociateInstitution(@retrofit2.a.a RequestBody body);

    /**
     * 作业管理
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/mainListB")
    c_2<CommonResult<List<HomeWorkManagementMO>>> getMainHomeWorkList(@retrofit2.a.a RequestBody body);

    /**
     * 作业详情（新）
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/mainDetailB")
    c_2<CommonResult<MainHomeWorkDetailMO>> getMainHomeWorkDetail(@retrofit2.a.a RequestBody body);

    /**
     * 作业详情（C端）
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/mainDetailC")
    c_2<CommonResult<MainHomeWorkDetailCMO>> getMainHomeWorkDetailC(@retrofit2.a.a RequestBody body);

    /**
     * 删除作业
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/deleteWork")
    c_2<CommonResponse> deleteWork(@retrofit2.a.a RequestBody body);

    /**
     * 关闭作业
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/closeWork")
    c_2<CommonResponse> closeWork(@retrofit2.a.a RequestBody body);

    /**
     * 作业提交情况
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/subWorkList")
    c_2<CommonResult<List<HomeWorkSubmitMO>>> getSubmittedWorkList(@retrofit2.a.a RequestBody body);

    /**
     * 作业评语
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/reviewWork")
    c_2<CommonResponse> reviewWork(@retrofit2.a.a RequestBody body);

    /**
     * 删除转学日志
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/delTransferLog")
    c_2<CommonResponse> deleteTransferLog(@retrofit2.a.a RequestBody body);

    /**
     * 获取孩童转学记录
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v2/queryBabyDailyTransferLogListB")
    c_2<CommonResult<List<TransferRecordData>>> getBabyDailyTransferLogs(@retrofit2.a.a RequestBody body);

    /**
     * 获取可转学孩童
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/queryTransferBabyList")
    c_2<CommonResult<List<TransferBabyListDTO>>> getTransferBabies(@retrofit2.a.a RequestBody body);

    /**
     * 获取转学到的班级
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/queryTransferSchoolGradeList")
    c_2<CommonResult<List<GradeMO>>> getTransferSchoolGrades(@retrofit2.a.a RequestBody body);

    /**
     * 获取转学选择的学生
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v2/queryTransferBabyList")
    c_2<CommonResult<List<BabyMO>>> getTransferBabiesV2(@retrofit2.a.a RequestBody body);

    /**
     * 全局获取班级的管理员信息
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/cgrade/v3/queryIndexGradeAdminInfo")
    c_2<CommonResult<GradeMO>> getIndexGradeAdminInfo(@retrofit2.a.a RequestBody body);

    /**
     * C端获取班级的管理员信息
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/cgrade/v3/queryGradeAdminInfo")
    c_2<CommonResult<GradeMO>> getCGradeAdminInfo(@retrofit2.a.a RequestBody body);

    /**
     * B端根据班级获取班级管理员信息
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bgrade/v3/queryGradeAdminInfo")
    c_2<CommonResult<GradeMO>> getBGradeAdminInfo(@retrofit2.a.a RequestBody body);

    /**
     * 申请列表
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/v11/getApplicationList")
    c_2<CommonResult<List<TitleMO>>> getApplicationList(@retrofit2.a.a RequestBody body);

    /**
     * 提醒更新班级动态
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/cgrade/v1/reminderUpdateGradeDynamic")
    c_2<CommonResponse> remindUpdateGradeDynamic(@retrofit2.a.a RequestBody body);

    /**
     * 获取班级和我相关的学生
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/cgrade/v1/queryMyGradeBabyList")
    c_2<CommonResult<List<BabyMO>>> getMyGradeBabies(@retrofit2.a.a RequestBody body);

    /**
     * 获取学校班级中的学生(B端)
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bschool/v1/querySchoolGradeBabyList")
    c_2<CommonResult<SchoolGraduationMO>> getSchoolGradeBabyGraduation(@retrofit2.a.a RequestBody body);

    /**
     * 获取所有地区
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/commonservice/areaService/v1/allAreaList")
    c_2<CommonResult<CityMo>> getAllAreas(@retrofit2.a.a RequestBody body);

    /**
     * 获取学校类型
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/commonservice/ucService/schoolTypeList")
    c_2<CommonResult<List<SchoolTypeModel>>> getSchoolTypes(@retrofit2.a.a RequestBody body);

    /**
     * 获取发布Banner列表
     *
     * @param body 入参
     * @return 结果
     */
    @retrofit2.a.o(a = "/ixderia/banner/v2/publish")
    c_2<CommonResult<List<MineBannerMO>>> getBanners(@retrofit2.a.a RequestBody body);

    /**
     * B端拉取所有发布机构和发布班级列表
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bside/v2/queryReleaseOrganizationList")
    c_2<CommonResult<OrganizationGroupListDTO>> getReleaseOrganizations(@retrofit2.a.a RequestBody body);

    /**
     * B端拉取所有发布机构和发布班级列表
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bside/v2/queryReleaseOrganizationList")
    c_2<CommonResult<OrganizationGroupListDTO>> getReleaseOrganizationGroups(@retrofit2.a.a RequestBody body);

    /**
     * 获取关注的学校和班级
     *
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v1/attentionSchoolWithGradeList")
    c_2<CommonResult<SchoolData>> getAttentionSchoolsWithGrades();

    /**
     * 添加班级
     *
     * @param createGradeData
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v2/addGrade")
    c_2<CommonResult<String>> addGrade(@retrofit2.a.a CreateGradeData createGradeData);

    /**
     * 添加机构
     *
     * @param createInstitutionData
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/addInstitution")
    c_2<CommonResult<String>> addInstitution(@retrofit2.a.a CreateInstitutionData createInstitutionData);

    /**
     * 发布作业(新)
     *
     * @param publishHomeworkMO
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/publishWork")
    c_2<CommonResponse> publishWork(@retrofit2.a.a PublishHomeworkMO publishHomeworkMO);

    /**
     * 手动添加转学记录
     *
     * @param publishTransferMO
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/manualRecording")
    c_2<CommonResponse> manualRecording(@retrofit2.a.a PublishTransferMO publishTransferMO);

    /**
     * 创建学校 批量创建班级
     *
     * @param schoolCreateBatchVO
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bschool/v1/addSchoolWithGradeList")
    c_2<CommonResult<String>> addSchoolWithGradeList(@retrofit2.a.a SchoolCreateBatchVO schoolCreateBatchVO);

    /**
     * 添加学校(v2)
     *
     * @param schoolCreateVO
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v2/addSchool")
    c_2<CommonResult<String>> addSchoolV2(@retrofit2.a.a SchoolCreateVO schoolCreateVO);

    /**
     * 添加学校
     *
     * @param schoolMO
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v1/addSchool")
    c_2<CommonResult<String>> addSchool(@retrofit2.a.a SchoolMO schoolMO);

    /**
     * 获取班级云影集
     *
     * @param datas 入参
     * @return 结果
     */
    @retrofit2.a.f(a = "/eapplication/b/album/v1/cloudToGradeBabyAlbum")
    c_2<CommonResult<List<BabyMO>>> getCloudBabyAlbums(@retrofit2.a.u Map<String, Object> datas);

    /**
     * 获取班级的管理员
     *
     * @param gradeMO
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v2/gradeAdminDetail")
    c_2<CommonResult<GradeMO>> getGradeAdminDetail(@retrofit2.a.a RequestBody gradeMO);

    /**
     * 关注的班级
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/albumbff/magiccube/queryMyAttentionGradeList")
    c_2<CommonResult<List<GradeMO>>> getMyAttentionGrades(@retrofit2.a.a RequestBody body);

    /**
     * 获取发布机构和学校列表
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bside/v1/queryReleaseInstitutionWithSchoolList")
    c_2<CommonResult<ReleaseInstitutionWithSchoolListMO>> getReleaseInstitutionsWithSchools(@retrofit2.a.a RequestBody body);

    /**
     * 获取我的班级列表(含学校)
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bgrade/v1/queryMyGradeWithSchoolList")
    c_2<CommonResult<MyGradeWithSchoolListMO>> getMyGradesWithSchools(@retrofit2.a.a RequestBody body);

    /**
     * 查询班级圈子关系
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bgrade/v1/queryGradeCircleRelationList")
    c_2<CommonResult<List<GradeCircleRelationMO>>> getGradeCircleRelations(@retrofit2.a.a RequestBody body);

    /**
     * 修改班级圈子关系
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bgrade/v1/updateGradeCircleRelation")
    c_2<CommonResult> updateGradeCircleRelation(@retrofit2.a.a RequestBody body);

    /**
     * 查询班级成员(新)
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bgrade/v2/queryGradeMemberList")
    c_2<CommonResult<MembersListV2MO>> getGradeMembers(@retrofit2.a.a RequestBody body);

    /**
     * 文章详情
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/content/MOBILE/article/v1/detail")
    c_2<CommonResult<KolDetailMO>> getKolArticleDetail(@retrofit2.a.a RequestBody body);

    /**
     * 达人账号详情
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/content/MOBILE/account/v1/detail")
    c_2<CommonResult<DetailMO>> getKolAccountDetail(@retrofit2.a.a RequestBody body);

    /**
     * 关注达人
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/content/MOBILE/account/v1/doFollow")
    c_2<CommonResponse> followKolAccount(@retrofit2.a.a RequestBody body);

    /**
     * B端获取学校详情
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bschool/v1/queryMainSchoolDetail")
    c_2<CommonResult<SchoolInfoMo>> getBSchoolDetail(@retrofit2.a.a RequestBody body);

    /**
     * C端获取学校详情
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/cschool/v1/queryMainSchoolDetail")
    c_2<CommonResult<SchoolInfoMo>> getCSchoolDetail(@retrofit2.a.a RequestBody body);

    /**
     * B端获取首页学校管理信息
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/bschool/v1/queryIndexSchoolAdminDetail")
    c_2<CommonResult<SchoolInfoMo>> getIndexSchoolAdminDetail(@retrofit2.a.a RequestBody body);

    /**
     * 获取关注的学校
     *
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v1/attentionSchoolList")
    c_2<CommonResult<List<SchoolVO>>> getAttentionSchools();

    /**
     * 编辑作业(新)
     *
     * @param publishHomeworkMO
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/editWork")
    c_2<CommonResponse> editWork(@retrofit2.a.a PublishHomeworkMO publishHomeworkMO);

    /**
     * 失效班级
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/invalidGrade")
    c_2<CommonResponse> invalidateGrade(@retrofit2.a.a RequestBody body);

    /**
     * 获取机构和学校列表
     *
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v1/institutionSchoolList")
    c_2<CommonResult<InstitutionAndSchoolNewMo>> getInstitutionSchools();

    /**
     * 提交作业(新)
     *
     * @param publishHomeworkMO
     * @return
     */
    @retrofit2.a.o(a = "/maltbaby/task/work/v1/submitSubWork")
    c_2<CommonResponse> submitSubWork(@retrofit2.a.a PublishHomeworkMO publishHomeworkMO);

    /**
     * 失效学校
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v1/invalidSchool")
    c_2<CommonResponse> invalidateSchool(@retrofit2.a.a RequestBody body);

    /**
     * 获取转学记录 可转学学校
     *
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/queryTransferSchoolList")
    c_2<CommonResult<List<SchoolVO>>> getTransferSchools();

    /**
     * 退出班级
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/exitGrade")
    c_2<CommonResponse> exitGrade(@retrofit2.a.a RequestBody body);

    /**
     * 获取转学记录 可转学孩童
     *
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/transfer/v1/queryTransferBabyList")
    c_2<CommonResult<List<BabyMO>>> getTransferBabyList();

    /**
     * 退出孩子的班级
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/exitBabyGrade")
    c_2<CommonResponse> exitBabyGrade(@retrofit2.a.a RequestBody body);

    /**
     * C端获取已加入班级
     *
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/cgrade/v1/queryJoinBabyGradeList")
    c_2<CommonResult<List<GradeInfo>>> getJoinedBabyGrades();

    /**
     * 删除已关注学校
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v1/deleteSchoolAttention")
    c_2<CommonResponse> deleteSchoolAttention(@retrofit2.a.a RequestBody body);

    /**
     * 编辑班级
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/updateGrade")
    c_2<CommonResponse> updateGrade(@retrofit2.a.a RequestBody body);

    /**
     * 编辑学校详情
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v2/updateSchool")
    c_2<CommonResponse> updateSchool(@retrofit2.a.a RequestBody body);

    /**
     * 获取班级中的学生列表
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/gradeBabyList")
    c_2<CommonResult<List<StudentMO>>> getGradeBabies(@retrofit2.a.a RequestBody body);

    /**
     * 获取班级中的相册
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/b/album/v1/toGradeBabyAlbum")
    c_2<CommonResult<BabyAlbumListMO>> getGradeBabyAlbum(@retrofit2.a.a RequestBody body);

    /**
     * 获取班级中的学生
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/eapplication/b/album/v1/toGradeBabyAlbum")
    c_2<CommonResult<StudentListMO>> getGradeStudentList(@retrofit2.a.a RequestBody body);

    /**
     * 获取孩子的班级列表
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/babyGradeList")
    c_2<CommonResult<List<MyBabyGradeMO>>> getBabyGrades(@retrofit2.a.a RequestBody body);

    /**
     * 更新班级中的孩子
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/updateGradeBaby")
    c_2<CommonResponse> updateGradeBaby(@retrofit2.a.a RequestBody body);

    /**
     * 更新班级中的孩子关系
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/updateGradeBaby")
    c_2<CommonResponse> updateGradeBabyRelation(@retrofit2.a.a RequestBody body);

    /**
     * 更新关注班级屏蔽状态
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v1/updateGradeAttention")
    c_2<CommonResponse> updateGradeAttention(@retrofit2.a.a RequestBody body);

    /**
     * 更新关注学校屏蔽状态
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/school/v1/updateSchoolAttention")
    c_2<CommonResponse> updateSchoolAttention(@retrofit2.a.a RequestBody body);

    /**
     * 获取学校班级列表
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/grade/v3/schoolGradeList")
    c_2<CommonResult<List<GradeListMO>>> getSchoolGradeList(@retrofit2.a.a RequestBody body);

    /**
     * 学校详情
     *
     * @param body 入参
     * @return 学校详情
     */
    @retrofit2.a.o(a = "/usercenter/school/v2/schoolAdminDetail")
    c_2<CommonResult<SchoolVO>> getSchoolAdminDetail(@retrofit2.a.a RequestBody body);

    /**
     * 修改机构关注屏蔽状态
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/updateInstitutionAttention")
    c_2<CommonResult<String>> updateInstitutionAttention(@retrofit2.a.a RequestBody body);

    /**
     * 编辑机构详情
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/updateInstitution")
    c_2<CommonResponse> updateInstitution(@retrofit2.a.a RequestBody body);

    /**
     * 失效机构
     *
     * @param body
     * @return
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/invalidInstitution")
    c_2<CommonResponse> invalidateInstitution(@retrofit2.a.a RequestBody body);

    /*机构管理详情*/
    @retrofit2.a.o(a = "/usercenter/institution/v2/institutionAdminDetail")
    c_2<CommonResult<InstitutionVO>> getInstitutionAdminDetail(@retrofit2.a.a RequestBody body);

    /*删除机构关注*/
    @retrofit2.a.o(a = "/usercenter/institution/v1/deleteInstitutionAttention")
    c_2<CommonResponse> deleteInstitutionAttention(@retrofit2.a.a RequestBody body);

    /*获取关注的机构*/
    @retrofit2.a.o(a = "/usercenter/institution/v1/attentionInstitutionList")
    c_2<CommonResult<List<InstitutionVO>>> getAttentionInstitutions(@retrofit2.a.a RequestBody body);

    /*获取机构下学校的班级*/
    @retrofit2.a.o(a = "/usercenter/school/v1/institutionSchoolGradeList")
    c_2<CommonResult<InstitutionAndSchoolData>> getInstitutionSchoolGrades(@retrofit2.a.a RequestBody body);

    /*获取机构下的学校和班级*/
    @retrofit2.a.o(a = "/usercenter/institution/v1/institutionSchoolGradeList")
    c_2<CommonResult<List<SchoolListMO>>> getInstitutionSchoolList(@retrofit2.a.a RequestBody body);
}
