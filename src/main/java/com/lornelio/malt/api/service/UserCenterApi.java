/*
 * Declares user-center endpoints as a Retrofit interface, with some calls under other prefixes
 * such as maltbaby, eapplication, nim, ixderia and commonservice. Each method returns a Flowable
 * of CommonResult that sends its request when subscribed. POST bodies are either a caller-built
 * okhttp3 RequestBody or a ClooseTeacherMO serialized by the configured converter.
 * recommendAttentionBabies is a POST with no parameters, so Retrofit sends it with an empty body.
 * queryGradeBabyList and queryGradeBabyParentList share one path but decode different element
 * types, so the server must return a shape both models can be filled from.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.BabyAdminInfoMO;
import com.lornelio.malt.api.model.BabyAttentionListMO;
import com.lornelio.malt.api.model.BabyFirendsMO;
import com.lornelio.malt.api.model.BabyGradeMO;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.ClooseTeacherMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FriendsBabyMO;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.api.model.GradeEmblemMO;
import com.lornelio.malt.api.model.GradeFamilyMO;
import com.lornelio.malt.api.model.GradeListMO;
import com.lornelio.malt.api.model.GradeMembersMO;
import com.lornelio.malt.api.model.GradeTeacherMO;
import com.lornelio.malt.api.model.SchoolClassMO;
import com.lornelio.malt.api.model.SchoolTeacherMO;
import com.lornelio.malt.api.model.SchooldCreteClassMO;
import com.lornelio.malt.api.model.circle.GradeCircleRelationMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户中心接口
 *
 */
public interface UserCenterApi {

    /**
     * 宝宝推荐
     */
    @POST("/maltbaby/intelligence/v2/recommendAttentionBabyList")
    Flowable<CommonResult<BabyAttentionListMO>> recommendAttentionBabies();

    /**
     * 批量关注班级
     */
    @POST("/usercenter/grade/v1/batchTeacherAttentionGrade")
    Flowable<CommonResult<String>> batchAttentionGrade(@Body ClooseTeacherMO requestMsg);


    @GET("/maltbaby/intelligence/v1/remindAttentionBabyTask")
    Flowable<CommonResult<String>> remindAttentionBabyTask(@Query("taskId") String taskId);

    /**
     * 查询其他关注的宝宝
     */
    @POST("/usercenter/baby/v1/otherAttentionBabyList")
    Flowable<CommonResult<BabyListMO>> queryOtherAttentionBabies(@Body RequestBody requestBody);

    /**
     * 用户是否有关注公众号
     */
    @GET("/ixderia/message/isSubWxAccount")
    Flowable<CommonResult<String>> isSubWxAccount();

    /**
     * 查询其他关注班级列表
     */
    @POST("/usercenter/grade/v1/otherAttentionGradeList")
    Flowable<CommonResult<List<GradeListMO>>> queryOtherAttentionGrades(@Body RequestBody requestBody);

    /**
     * 删除宝宝关注【关注添加宝宝】
     */
    @POST("/usercenter/baby/v1/deleteBabyAttention")
    Flowable<CommonResult<String>> deleteBabyAttention(@Body RequestBody requestBody);

    /**
     * 查询学校班级列表
     */
    @POST("/usercenter/grade/v2/schoolGradeList")
    Flowable<CommonResult<List<SchoolClassMO>>> querySchoolGradeList(@Body RequestBody requestBody);


    /**
     * 查询可设置学卡老师和班级 查询可设置真实照片老师和班级List
     */
    @POST("/eapplication/transfer/v1/queryCanSetCardSchoolGradeList")
    Flowable<CommonResult<SchooldCreteClassMO>> queryCanSetCardSchoolGradeList(@Body RequestBody requestBody);


    /**
     * 查询学校班级老师列表
     */
    @POST("/usercenter/grade/v1/gradeBabyUserList")
    Flowable<CommonResult<List<GradeBabyMO>>> queryGradeBabyUsers(@Body RequestBody requestBody);


    /**
     * 查询学校老师列表
     */
    @POST("/usercenter/school/v1/schoolAttentionList")
    Flowable<CommonResult<List<SchoolTeacherMO>>> querySchoolAttentionList(@Body RequestBody requestBody);


    /**
     * 批量关注班级动态
     */
    @POST("/usercenter/grade/v1/batchAttentionBabyGradeDynamics")
    Flowable<CommonResult<String>> batchAttentionBabyGradeDynamics(@Body RequestBody requestBody);


    /**
     * 查询关联关系列表
     */
    @POST("/usercenter/baby/v1/babyAttentionList")
    Flowable<CommonResult<List<FriendsBabyMO>>> queryBabyAttentionList(@Body RequestBody requestBody);

    /**
     * 上报获取外链来源
     */
    @POST("/usercenter/outerchain/v1/addChain")
    Flowable<CommonResult<String>> addChain(@Body RequestBody requestBody);

    /**
     * 完成引导流程
     */
    @POST("/usercenter/guideflow/v1/completeTask")
    Flowable<CommonResult<String>> completeGuideTask(@Body RequestBody requestBody);

    /**
     * 卡片班级家庭列表
     */
    @POST("/usercenter/cgrade/v2/queryGradeFamilyList")
    Flowable<CommonResult<GradeFamilyMO>> queryGradeFamilyList(@Body RequestBody requestBody);

    /**
     * 授权家长
     */
    @POST("/usercenter/cgrade/v2/grantGradeFamilyPermission")
    Flowable<CommonResult<String>> grantGradeFamilyPermission(@Body RequestBody requestBody);

    /**
     * 班级宝宝-家长列表
     */
    @POST("/usercenter/cgrade/v1/queryGradeBabyList")

    Flowable<CommonResult<List<BabyGradeMO>>> queryGradeBabyList(@Body RequestBody requestBody);

    /**
     * 班级宝宝-家长列表, asked with gradeDynamics: each row is a baby with its parent's user data
     */
    @POST("/usercenter/cgrade/v1/queryGradeBabyList")
    Flowable<CommonResult<List<GradeBabyMO>>> queryGradeBabyParentList(@Body RequestBody requestBody);



    /**
     * Posts to the v1 member path and decodes GradeMembersMO. The v2 path below returns
     * MembersListV2MO, so switching a caller between them also means changing how it reads the
     * result.
     */
    @POST("/usercenter/cgrade/v1/queryGradeMemberList")
    Flowable<CommonResult<GradeMembersMO>> queryGradeMemberList(@Body RequestBody requestBody);

    /**
     * v2 of the member query, decoded into MembersListV2MO, the same model getGradeMembers
     * returns. The bgrade path below returns yet another model, GradeTeacherMO.
     */
    @POST("/usercenter/cgrade/v2/queryGradeMemberList")
    Flowable<CommonResult<MembersListV2MO>> queryGradeMemberListV2(@Body RequestBody requestBody);
    /**
     * 班级教职工成员
     */
    @POST("/usercenter/bgrade/v1/queryGradeMemberList")
    Flowable<CommonResult<GradeTeacherMO>> queryGradeTeacherMemberList(@Body RequestBody requestBody);

    /**
     * Declares the concrete ArrayList rather than List, so callers receive that class directly.
     * The path sits under the nim prefix, not usercenter.
     */
    @POST("/nim/chat/v1/queryInviteJoinGroupBabyList")
    Flowable<CommonResult<ArrayList<BabyMO>>> queryInviteJoinGroupBabyList(@Body RequestBody requestBody);

    /**
     * Posts the caller's body under the cbaby prefix and decodes a single BabyAdminInfoMO, not a
     * list.
     */
    @POST("/usercenter/cbaby/v1/queryBabyAdminInfo")
    Flowable<CommonResult<BabyAdminInfoMO>> queryBabyAdminInfo(@Body RequestBody requestBody);

    /**
     * Also under cbaby, returning one BabyFirendsMO wrapper for the posted body rather than a bare
     * list.
     */
    @POST("/usercenter/cbaby/v1/queryBabyRelativeList")
    Flowable<CommonResult<BabyFirendsMO>> queryBabyRelativeList(@Body RequestBody requestBody);

    /**
     * 班级勋章列表
     */
    @POST("/commonservice/ucService/gradeBadgeList")
    Flowable<CommonResult<List<GradeEmblemMO>>> queryGradeBadgeList(@Body RequestBody requestBody);

    /**
     * 学校勋章列表
     */
    @POST("/commonservice/ucService/schoolBadgeList")
    Flowable<CommonResult<List<GradeEmblemMO>>> querySchoolBadgeList(@Body RequestBody requestBody);

    /**
     * 查询年级提醒组圈子关联关系
     */
    @POST("/usercenter/cgrade/v1/queryGradeCircleRelationList")
    Flowable<CommonResult<List<GradeCircleRelationMO>>> queryGradeCircleRelationList(@Body RequestBody requestBody);

    /**
     * 更新年级提醒组圈子关联关系
     */
    @POST("/usercenter/cgrade/v1/updateGradeCircleRelation")
    Flowable<CommonResult> updateGradeCircleRelation(@Body RequestBody requestBody);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/usercenter/grade/v1/cancelFocus")
    Flowable<CommonResult<String>> cancelFocus(@Body RequestBody body);

    /**
     * Takes the same ClooseTeacherMO body type as batchAttentionGrade, serialized by the
     * converter. A field added to that model is therefore sent by both calls.
     */
    @POST("/usercenter/grade/v1/chooseGradeTeacher")
    Flowable<CommonResult<String>> chooseGradeTeacher(@Body ClooseTeacherMO clooseTeacherMO);

    /**
     * Decodes BabyListMO, the type queryOtherAttentionBabies also returns, from a separate grade
     * path.
     */
    @POST("/usercenter/grade/v1/getBabyList")
    Flowable<CommonResult<BabyListMO>> getBabyList(@Body RequestBody body);

    /**
     * Returns a List of GradeEmblemMO, the element type shared with queryGradeBadgeList,
     * querySchoolBadgeList and getSchoolEmblems.
     */
    @POST("/usercenter/grade/v1/getGradeEmblems")
    Flowable<CommonResult<List<GradeEmblemMO>>> getGradeEmblems(@Body RequestBody body);

    /**
     * Returns MembersListV2MO, matching queryGradeMemberListV2 rather than the v1 GradeMembersMO
     * result.
     */
    @POST("/usercenter/grade/v1/getGradeMembers")
    Flowable<CommonResult<MembersListV2MO>> getGradeMembers(@Body RequestBody body);

    /**
     * The payload is decoded as a plain String, so any structure in it is left for the caller to
     * parse.
     */
    @POST("/usercenter/grade/v1/getOutChainUrl")
    Flowable<CommonResult<String>> getOutChainUrl(@Body RequestBody body);

    /**
     * Decodes SchooldCreteClassMO, the same wrapper queryCanSetCardSchoolGradeList returns from
     * the eapplication prefix.
     */
    @POST("/usercenter/grade/v1/getSchoolClassList")
    Flowable<CommonResult<SchooldCreteClassMO>> getSchoolClassList(@Body RequestBody body);

    /**
     * Same List of GradeEmblemMO result as getGradeEmblems, but sent to a separate path with its
     * own body.
     */
    @POST("/usercenter/grade/v1/getSchoolEmblems")
    Flowable<CommonResult<List<GradeEmblemMO>>> getSchoolEmblems(@Body RequestBody body);

    /**
     * Returns a List of SchoolTeacherMO, the element type querySchoolAttentionList also decodes.
     */
    @POST("/usercenter/grade/v1/getSchoolTeacherList")
    Flowable<CommonResult<List<SchoolTeacherMO>>> getSchoolTeacherList(@Body RequestBody body);

    /**
     * Decodes GradeMembersMO, as the v1 queryGradeMemberList does, though the request goes to a
     * different path.
     */
    @POST("/usercenter/grade/v1/queryGradeMembers")
    Flowable<CommonResult<GradeMembersMO>> queryGradeMembers(@Body RequestBody body);
}
