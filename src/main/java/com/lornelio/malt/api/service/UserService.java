/*
 * Declares the user-center HTTP API as a Retrofit interface. Each method maps to one endpoint
 * path, and Retrofit generates the implementation that encodes the argument, sends the request and
 * parses the reply into the declared type. Most calls take a caller-built okhttp RequestBody that
 * is sent unchanged, so the caller owns the JSON encoding; a few take a model object, a path
 * segment or a query map, or take nothing. Every method returns an RxJava Flowable, so nothing is
 * sent until it is subscribed. Replies with data are wrapped in CommonResult<T>, while status-only
 * calls return CommonResponse.
 */
package com.lornelio.malt.api.service;

import retrofit2.http.QueryMap;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Body;
import com.lornelio.malt.api.model.AccountInfoDTO;
import com.lornelio.malt.api.model.AvaterDetailMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EnergyListMO;
import com.lornelio.malt.api.model.ExceptionData;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.InstitutionsVO;
import com.lornelio.malt.api.model.ManagerStatusMO;
import com.lornelio.malt.api.model.MyFollowMO;
import com.lornelio.malt.api.model.OrganizationGroupListDTO;
import com.lornelio.malt.api.model.PublishDoluShopListMO;
import com.lornelio.malt.api.model.PublisherListMO;
import com.lornelio.malt.api.model.RedPacketListMo;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.SwitchBabyMO;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.model.UserVO;
import com.lornelio.malt.api.model.circle.GradeCircleRelationMO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Every path here starts with a slash, so Retrofit keeps only the host of the configured base URL
 * and drops any path it carries. Routes under usercenter, feed, integral, messagecenter and
 * eapplication therefore all go to that one host.
 */
public interface UserService {


  /**
   * Returns a single BabyMO, while queryMyBabyList below wraps a List of them; both expect the
   * request fields already encoded in the RequestBody.
   */
  @POST("/usercenter/cbaby/v2/queryBabyAdminInfo")
  Flowable<CommonResult<BabyMO>> queryBabyAdminInfo(@Body RequestBody body);

  @POST("/usercenter/cbaby/v1/queryMyBabyList")
  Flowable<CommonResult<List<BabyMO>>> queryMyBabyList(@Body RequestBody body);

  /**
   * 查询绑定信息和订阅状态
   */
  @POST("/usercenter/user/v1/queryAccountInfo")
  Flowable<CommonResult<AccountInfoDTO>> queryAccountInfo(@Body RequestBody body);

  /**
   * 绑定微信
   */
  @POST("/usercenter/user/v1/changeWeChat")
  Flowable<CommonResult<ExceptionData>> changeWeChat(@Body RequestBody body);

  /**
   * 催更
   */
  @POST("/usercenter/cbaby/v1/reminderUpdateBabyDynamic")
  Flowable<CommonResponse> reminderUpdateBabyDynamic(@Body RequestBody body);

  /**
   * Shares the UserInfoMO result type with the WeChat and mobile register-login calls.
   */
  @POST("/usercenter/sso/v1/confirmQrCode")
  Flowable<CommonResult<UserInfoMO>> confirmQrCode(@Body RequestBody body);

  /**
   * The raw CommonResult has no type argument, so any payload in the reply is left untyped.
   */
  @POST("/usercenter/sso/v1/logout")
  Flowable<CommonResult> logout(@Body RequestBody body);

  /**
   * The only route under the maltbaby prefix here; its payload is a plain String.
   */
  @POST("/maltbaby/app/v1/syncDeviceInfo")
  Flowable<CommonResult<String>> syncDeviceInfo(@Body RequestBody body);

  /**
   * 查询年级圈子关联详情
   */
  @POST("/usercenter/bgrade/v1/queryGradeCircleRelationDetail")
  Flowable<CommonResult<GradeCircleRelationMO>> queryGradeCircleRelationDetail(@Body RequestBody body);

  /**
   * 查询发布者的公共机构列表
   */
  @POST("/usercenter/cside/v1/queryReleaseOrganizationList")
  Flowable<CommonResult<PublisherListMO>> queryReleaseOrganizationList(@Body RequestBody body);

  /**
   * 查询宝贝所在学校列表
   */
  @POST("/feed/feeds/v1/queryBabyInSchoolList")
  Flowable<CommonResult<PublisherListMO>> queryBabyInSchoolList(@Body RequestBody body);

  /**
   * 查询公共号详情和关联的好物店铺
   */
  @POST("/usercenter/cside/v1/queryReleaseOrganizationDetailList")
  Flowable<CommonResult<PublishDoluShopListMO>> queryReleaseOrganizationDetailList(@Body RequestBody body);

  /**
   * 我关注的列表
   */
  @POST("/usercenter/user/v1/myFollowerList")
  Flowable<CommonResult<MyFollowMO>> myFollowerList(@Body RequestBody body);

  /**
   * 获取用户信息
   */
  @POST("/usercenter/user/v3/queryAdminDetail")
  Flowable<CommonResult<UserInfoBean>> queryAdminDetail(@Body RequestBody body);

  /**
   * 保存微信订阅信息
   */
  @POST("/messagecenter/upload/v1/submitWxOneTimeSubMsgAuthResult")
  Flowable<CommonResult<String>> submitWxOneTimeSubMsgAuthResult(@Body RequestBody body);

  /**
   * 查询年级详情
   */
  @POST("/usercenter/grade/v1/gradeDetail")
  Flowable<CommonResult<GradeMO>> gradeDetail(@Body RequestBody body);

  /**
   * 查询年级中我关注的宝贝列表
   */
  @POST("/albumbff/magiccube/queryMyAttentionBabyListInGrade")
  Flowable<CommonResult<List<BabyMO>>> queryMyAttentionBabyListInGrade(@Body RequestBody body);

  /**
   * 查询能量红包
   */
  @GET("/integral/energy/v1/queryUserRedPacket")
  Flowable<CommonResult<List<RedPacketListMo>>> queryUserRedPacket();

  /**
   * Takes a BabyMO model instead of a RequestBody, so Retrofit's configured converter builds the
   * body and the converter's field naming decides the JSON keys.
   */
  @POST("/usercenter/baby/v1/addBaby")
  Flowable<CommonResult<String>> addBaby(@Body BabyMO mo);

  /**
   * Uses the same converter-based encoding as addBaby, here with a UserVO as the body.
   */
  @POST("/usercenter/avatar/v1/avatarList")
  Flowable<CommonResult<List<AvaterDetailMO>>> avatarList(@Body UserVO vo);


  /**
   * 打开能量红包
   */
  @POST("/integral/energy/v1/openUserRedPacket/{id}")
  Flowable<CommonResult<String>> openUserRedPacket(@Path("id") String code);

  /**
   * 查询关注的年级宝贝
   */
  @GET("/usercenter/cgrade/v1/attentionAdminGradeBaby")
  Flowable<CommonResult<List<BabyMO>>> attentionAdminGradeBaby(@QueryMap Map<String, Object> map);

  /**
   * Same request and result types as bWeChatRegisterLogin; only the route differs.
   */
  @POST("/usercenter/sso/v1/cWeChatRegisterLogin")
  Flowable<CommonResult<UserInfoMO>> cWeChatRegisterLogin(@Body RequestBody body);

  /**
   * 查询工作台状态
   */
  @POST("/eapplication/v1/queryStatus")
  Flowable<CommonResult<ManagerStatusMO>> queryStatus();

  /**
   * Mirrors cWeChatRegisterLogin, so choosing between them changes only which server route handles
   * the login.
   */
  @POST("/usercenter/sso/v1/bWeChatRegisterLogin")
  Flowable<CommonResult<UserInfoMO>> bWeChatRegisterLogin(@Body RequestBody body);

  /**
   * 按版本查询Tab信息
   */
  @POST("/usercenter/bside/v1/queryTabInfoByVersion")
  Flowable<CommonResult<HomeTabData>> queryTabInfoByVersion();

  /**
   * 查询能量历史记录
   */
  @POST("/integral/energy/v1/queryUserEnergyOrderList")
  Flowable<CommonResult<List<EnergyListMO>>> queryUserEnergyOrderList(@Body RequestBody body);

  /**
   * 查询发布机构分组列表
   */
  @POST("/usercenter/cside/v2/queryReleaseOrganizationList")
  Flowable<CommonResult<OrganizationGroupListDTO>> queryOrganizationGroupList();

  /**
   * b端手机验证码登录
   */
  @POST("/usercenter/sso/v1/bMoblieRegisterLogin")
  Flowable<CommonResult<UserInfoMO>> bMobileRegisterLogin(@Body RequestBody body);

  /**
   * Counterpart of bMobileRegisterLogin: the same kind of body goes to the c-prefixed route and is
   * parsed into the same UserInfoMO.
   */
  @POST("/usercenter/sso/v1/cMoblieRegisterLogin")
  Flowable<CommonResult<UserInfoMO>> cMobileRegisterLogin(@Body RequestBody body);

  //***********验证码相关**************************************************************

  @POST("/usercenter/sms/v1/sendRegisterVerificationCode")
  Flowable<CommonResponse> sendRegisterVerificationCode(@Body RequestBody body);

  /**
   * Like the other SMS senders, returns only CommonResponse, so no code value comes back in the
   * reply; verifyMobile is the call whose result carries user data.
   */
  @POST("/usercenter/sms/v1/sendDelSchoolVerificationCode")
  Flowable<CommonResponse> sendDelSchoolVerificationCode(@Body RequestBody body);

  @POST("/usercenter/sms/v1/sendDelInstitutionVerificationCode")
  Flowable<CommonResponse> sendDelInstitutionVerificationCode(@Body RequestBody body);

  /**
   * 校验验证码
   */
  @POST("/usercenter/user/v1/verifyMobile")
  Flowable<CommonResult<UserInfoMO>> verifyMobile(@Body RequestBody body);

  //****************身份证**********************************************************************

  @POST("/usercenter/user/v1/verifyIdCard")
  Flowable<CommonResponse> verifyIdCard(@Body RequestBody body);

  //***********用户相关**************************************************************

  @POST("/usercenter/user/v1/updateUser")
  Flowable<CommonResponse> updateUser(@Body RequestBody body);

  //***********宝贝相关**************************************************************

  @POST("/usercenter/baby/v1/updateBaby")
  Flowable<CommonResponse> updateBaby(@Body RequestBody body);

  /**
   * Like the other update and delete calls in this group, reports success only through
   * CommonResponse.
   */
  @POST("/usercenter/baby/v1/invalidBaby")
  Flowable<CommonResponse> invalidBaby(@Body RequestBody body);

  @POST("/usercenter/baby/v1/deleteBabyAttention")
  Flowable<CommonResponse> deleteBabyAttention(@Body RequestBody body);

  /**
   * Returns a list of BabyMO, as attentionBabyList does; the two differ only in route.
   */
  @POST("/usercenter/cbaby/v1/queryTabBabyList")
  Flowable<CommonResult<List<BabyMO>>> queryTabBabyList(@Body RequestBody body);

  @POST("/usercenter/baby/v1/attentionBabyList")
  Flowable<CommonResult<List<BabyMO>>> attentionBabyList(@Body RequestBody body);

  //***********ixderia devices*************************************************

  @POST("/messagecenter/upload/v2/addUserDevice")
  Flowable<CommonResponse> addUserDevice(@Body RequestBody body);

  /**
   * 查询宝贝详情
   */
  @POST("/usercenter/baby/v1/babyDetail")
  Flowable<CommonResult<BabyMO>> babyDetail(@Body RequestBody body);

  /**
   * 查询我关注的宝贝
   */
  @POST("/usercenter/cgrade/v1/queryMyGradeBabyList")
  Flowable<CommonResult<List<SwitchBabyMO>>> queryMyGradeBabyList(@Body RequestBody body);

  //************机构相关***************************************************************************

  @POST("/usercenter/institution/v1/institutionDetail")
  Flowable<CommonResult<InstitutionsVO>> institutionDetail(@Body RequestBody body);

  //***********学校详情***************************************************************************************************************

  @POST("/usercenter/school/v1/schoolDetail")
  Flowable<CommonResult<SchoolVO>> schoolDetail(@Body RequestBody body);

  /**
   * The payload is a plain String, as with syncDeviceInfo and addBaby.
   */
  @POST("/usercenter//mail/v1/sendFeedbackMail")
  Flowable<CommonResult<String>> sendFeedbackMail(@Body RequestBody body);

  /**
   * Takes a body on a cside route, whereas queryTabInfoByVersion sends no body to a bside route;
   * both parse into HomeTabData.
   */
  @POST("/usercenter/cside/v9/queryTabInfo")
  Flowable<CommonResult<HomeTabData>> queryTabInfo(@Body RequestBody body);


  /**
   * 用户是否展示B端C端
   */
  @POST("/usercenter/cside/v1/updateDefaultSelect")
  Flowable<CommonResponse> updateCSideDefaultSelect(@Body RequestBody body);
  /**
   * The bside counterpart of updateCSideDefaultSelect; both read back only a status.
   */
  @POST("/usercenter/bside/v1/updateDefaultSelect")
  Flowable<CommonResponse> updateBSideDefaultSelect(@Body RequestBody body);


  /**
   * 查询B端默认员工的宝贝
   */
  @POST("/usercenter/cbaby/v2/queryIndexBabyAdminInfo")
  Flowable<CommonResult<BabyMO>> queryIndexBabyAdminInfo(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/usercenter/user/v1/getBabyList")
    Flowable<CommonResult<List<BabyMO>>> getBabyList(@Body RequestBody body);

    /**
     * No typed data comes back, so any state that changes after the switch has to be read through
     * other queries.
     */
    @POST("/usercenter/user/v1/switchOrganization")
    Flowable<CommonResponse> switchOrganization(@Body RequestBody body);
}
