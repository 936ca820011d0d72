package com.lornelio.malt.api.service;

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

import io.reactivex.c_2;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.a.a;
import retrofit2.a.f;
import retrofit2.a.o;
import retrofit2.a.s;
import retrofit2.a.u;

/**
 * Endpoint declarations for the user center, baby, login, SMS and energy calls. Each path must
 * match the server route exactly, including its version segment. Several names exist at more than
 * one version with different result types, so change a version only together with its result
 * model. In openUserRedPacket the string "id" beside the parameter matches the {id} placeholder in
 * the path, and the Java name code plays no part, so keep those two strings equal.
 */
public interface UserService {


  /**
   * This is version v2 of the call. queryIndexBabyAdminInfo further down returns the same BabyMO
   * from a different path, so a shared result type does not mean a shared endpoint.
   */
  @o(a = "/usercenter/cbaby/v2/queryBabyAdminInfo")
  c_2<CommonResult<BabyMO>> queryBabyAdminInfo(@a RequestBody body);

  @o(a = "/usercenter/cbaby/v1/queryMyBabyList")
  c_2<CommonResult<List<BabyMO>>> queryMyBabyList(@a RequestBody body);

  /**
   * 查询绑定信息和订阅状态
   */
  @o(a = "/usercenter/user/v1/queryAccountInfo")
  c_2<CommonResult<AccountInfoDTO>> queryAccountInfo(@a RequestBody body);

  /**
   * 绑定微信
   */
  @o(a = "/usercenter/user/v1/changeWeChat")
  c_2<CommonResult<ExceptionData>> changeWeChat(@a RequestBody body);

  /**
   * 催更
   */
  @o(a = "/usercenter/cbaby/v1/reminderUpdateBabyDynamic")
  c_2<CommonResponse> reminderUpdateBabyDynamic(@a RequestBody body);

  /**
   * QR confirmation returns UserInfoMO, the same type as the register and login calls below.
   */
  @o(a = "/usercenter/sso/v1/confirmQrCode")
  c_2<CommonResult<UserInfoMO>> confirmQrCode(@a RequestBody body);

  /**
   * The result type has no type argument, so any payload comes back untyped.
   */
  @o(a = "/usercenter/sso/v1/logout")
  c_2<CommonResult> logout(@a RequestBody body);

  @o(a = "/maltbaby/app/v1/syncDeviceInfo")
  c_2<CommonResult<String>> syncDeviceInfo(@a RequestBody body);

  /**
   * 查询年级圈子关联详情
   */
  @o(a = "/usercenter/bgrade/v1/queryGradeCircleRelationDetail")
  c_2<CommonResult<GradeCircleRelationMO>> queryGradeCircleRelationDetail(@a RequestBody body);

  /**
   * 查询发布者的公共机构列表
   */
  @o(a = "/usercenter/cside/v1/queryReleaseOrganizationList")
  c_2<CommonResult<PublisherListMO>> queryReleaseOrganizationList(@a RequestBody body);

  /**
   * 查询宝贝所在学校列表
   */
  @o(a = "/feed/feeds/v1/queryBabyInSchoolList")
  c_2<CommonResult<PublisherListMO>> queryBabyInSchoolList(@a RequestBody body);

  /**
   * 查询公共号详情和关联的好物店铺
   */
  @o(a = "/usercenter/cside/v1/queryReleaseOrganizationDetailList")
  c_2<CommonResult<PublishDoluShopListMO>> queryReleaseOrganizationDetailList(@a RequestBody body);

  /**
   * 我关注的列表
   */
  @o(a = "/usercenter/user/v1/myFollowerList")
  c_2<CommonResult<MyFollowMO>> myFollowerList(@a RequestBody body);

  /**
   * 获取用户信息
   */
  @o(a = "/usercenter/user/v3/queryAdminDetail")
  c_2<CommonResult<UserInfoBean>> queryAdminDetail(@a RequestBody body);

  /**
   * 保存微信订阅信息
   */
  @o(a = "/messagecenter/upload/v1/submitWxOneTimeSubMsgAuthResult")
  c_2<CommonResult<String>> submitWxOneTimeSubMsgAuthResult(@a RequestBody body);

  /**
   * 查询年级详情
   */
  @o(a = "/usercenter/grade/v1/gradeDetail")
  c_2<CommonResult<GradeMO>> gradeDetail(@a RequestBody body);

  /**
   * 查询年级中我关注的宝贝列表
   */
  @o(a = "/albumbff/magiccube/queryMyAttentionBabyListInGrade")
  c_2<CommonResult<List<BabyMO>>> queryMyAttentionBabyListInGrade(@a RequestBody body);

  /**
   * 查询能量红包
   */
  @f(a = "/integral/energy/v1/queryUserRedPacket")
  c_2<CommonResult<List<RedPacketListMo>>> queryUserRedPacket();

  /**
   * Takes the BabyMO itself, while updateBaby and invalidBaby take prebuilt RequestBody values.
   * Changing the fields of BabyMO can therefore change what this call sends.
   */
  @o(a = "/usercenter/baby/v1/addBaby")
  c_2<CommonResult<String>> addBaby(@a BabyMO mo);

  /**
   * Also takes a model, UserVO, rather than a RequestBody.
   */
  @o(a = "/usercenter/avatar/v1/avatarList")
  c_2<CommonResult<List<AvaterDetailMO>>> avatarList(@a UserVO vo);


  /**
   * 打开能量红包
   */
  @o(a = "/integral/energy/v1/openUserRedPacket/{id}")
  c_2<CommonResult<String>> openUserRedPacket(@s(a = "id") String code);

  /**
   * 查询关注的年级宝贝
   */
  @f(a = "/usercenter/cgrade/v1/attentionAdminGradeBaby")
  c_2<CommonResult<List<BabyMO>>> attentionAdminGradeBaby(@u Map<String, Object> map);

  /**
   * The c and b login paths return the same UserInfoMO, so the result type does not show which
   * side was used.
   */
  @o(a = "/usercenter/sso/v1/cWeChatRegisterLogin")
  c_2<CommonResult<UserInfoMO>> cWeChatRegisterLogin(@a RequestBody body);

  /**
   * 查询工作台状态
   */
  @o(a = "/eapplication/v1/queryStatus")
  c_2<CommonResult<ManagerStatusMO>> queryStatus();

  @o(a = "/usercenter/sso/v1/bWeChatRegisterLogin")
  c_2<CommonResult<UserInfoMO>> bWeChatRegisterLogin(@a RequestBody body);

  /**
   * 按版本查询Tab信息
   */
  @o(a = "/usercenter/bside/v1/queryTabInfoByVersion")
  c_2<CommonResult<HomeTabData>> queryTabInfoByVersion();

  /**
   * 查询能量历史记录
   */
  @o(a = "/integral/energy/v1/queryUserEnergyOrderList")
  c_2<CommonResult<List<EnergyListMO>>> queryUserEnergyOrderList(@a RequestBody body);

  /**
   * 查询发布机构分组列表
   */
  @o(a = "/usercenter/cside/v2/queryReleaseOrganizationList")
  c_2<CommonResult<OrganizationGroupListDTO>> queryOrganizationGroupList();

  /**
   * b端手机验证码登录
   */
  @o(a = "/usercenter/sso/v1/bMoblieRegisterLogin")
  c_2<CommonResult<UserInfoMO>> bMobileRegisterLogin(@a RequestBody body);

  /**
   * These paths spell the segment Moblie, but both method names, this one and the one above, read
   * Mobile. Search by the path string to find these routes.
   */
  @o(a = "/usercenter/sso/v1/cMoblieRegisterLogin")
  c_2<CommonResult<UserInfoMO>> cMobileRegisterLogin(@a RequestBody body);

  //***********验证码相关**************************************************************

  @o(a = "/usercenter/sms/v1/sendRegisterVerificationCode")
  c_2<CommonResponse> sendRegisterVerificationCode(@a RequestBody body);

  /**
   * Each verification-code purpose has its own path. All of them return CommonResponse, so only
   * the path tells them apart.
   */
  @o(a = "/usercenter/sms/v1/sendDelSchoolVerificationCode")
  c_2<CommonResponse> sendDelSchoolVerificationCode(@a RequestBody body);

  @o(a = "/usercenter/sms/v1/sendDelInstitutionVerificationCode")
  c_2<CommonResponse> sendDelInstitutionVerificationCode(@a RequestBody body);

  /**
   * 校验验证码
   */
  @o(a = "/usercenter/user/v1/verifyMobile")
  c_2<CommonResult<UserInfoMO>> verifyMobile(@a RequestBody body);

  //****************身份证**********************************************************************

  @o(a = "/usercenter/user/v1/verifyIdCard")
  c_2<CommonResponse> verifyIdCard(@a RequestBody body);

  //***********用户相关**************************************************************

  @o(a = "/usercenter/user/v1/updateUser")
  c_2<CommonResponse> updateUser(@a RequestBody body);

  //***********宝贝相关**************************************************************

  @o(a = "/usercenter/baby/v1/updateBaby")
  c_2<CommonResponse> updateBaby(@a RequestBody body);

  @o(a = "/usercenter/baby/v1/invalidBaby")
  c_2<CommonResponse> invalidBaby(@a RequestBody body);

  @o(a = "/usercenter/baby/v1/deleteBabyAttention")
  c_2<CommonResponse> deleteBabyAttention(@a RequestBody body);

  /**
   * queryTabBabyList and attentionBabyList both return List<BabyMO> but come from different paths.
   */
  @o(a = "/usercenter/cbaby/v1/queryTabBabyList")
  c_2<CommonResult<List<BabyMO>>> queryTabBabyList(@a RequestBody body);

  @o(a = "/usercenter/baby/v1/attentionBabyList")
  c_2<CommonResult<List<BabyMO>>> attentionBabyList(@a RequestBody body);

  //***********ixderia devices*************************************************

  @o(a = "/messagecenter/upload/v2/addUserDevice")
  c_2<CommonResponse> addUserDevice(@a RequestBody body);

  /**
   * 查询宝贝详情
   */
  @o(a = "/usercenter/baby/v1/babyDetail")
  c_2<CommonResult<BabyMO>> babyDetail(@a RequestBody body);

  /**
   * 查询我关注的宝贝
   */
  @o(a = "/usercenter/cgrade/v1/queryMyGradeBabyList")
  c_2<CommonResult<List<SwitchBabyMO>>> queryMyGradeBabyList(@a RequestBody body);

  //************机构相关***************************************************************************

  @o(a = "/usercenter/institution/v1/institutionDetail")
  c_2<CommonResult<InstitutionsVO>> institutionDetail(@a RequestBody body);

  //***********学校详情***************************************************************************************************************

  @o(a = "/usercenter/school/v1/schoolDetail")
  c_2<CommonResult<SchoolVO>> schoolDetail(@a RequestBody body);

  @o(a = "/usercenter//mail/v1/sendFeedbackMail")
  c_2<CommonResult<String>> sendFeedbackMail(@a RequestBody body);

  /**
   * This v9 queryTabInfo takes a body. queryTabInfoByVersion takes no arguments and sits under
   * bside, yet both yield HomeTabData.
   */
  @o(a = "/usercenter/cside/v9/queryTabInfo")
  c_2<CommonResult<HomeTabData>> queryTabInfo(@a RequestBody body);


  /**
   * 用户是否展示B端C端
   */
  @o(a = "/usercenter/cside/v1/updateDefaultSelect")
  c_2<CommonResponse> updateCSideDefaultSelect(@a RequestBody body);
  /**
   * This call has the same final segment as the c side call above. Only the bside segment
   * separates them.
   */
  @o(a = "/usercenter/bside/v1/updateDefaultSelect")
  c_2<CommonResponse> updateBSideDefaultSelect(@a RequestBody body);


  /**
   * 查询B端默认员工的宝贝
   */
  @o(a = "/usercenter/cbaby/v2/queryIndexBabyAdminInfo")
  c_2<CommonResult<BabyMO>> queryIndexBabyAdminInfo(@a RequestBody body);


}
