/*
 * Retrofit builds the implementation of this interface, and each call returns an RxJava 2 Flowable
 * that emits the parsed response. Responses come back in one of three forms: CommonResult<T> with
 * a typed payload, CommonResponse, or a raw Gson JsonObject that the caller parses itself. Every
 * fixed path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path on that URL. fetchMsgTemplate instead takes a full URL at call time. Prebuilt
 * okhttp3 RequestBody arguments are sent as given, while the two value-object bodies pass through
 * the configured converter.
 */
package com.lornelio.malt.api.service;

import retrofit2.http.Url;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Body;
import com.lornelio.malt.api.model.AddressBookListMO;
import com.lornelio.malt.api.model.AllBannerMo;
import com.lornelio.malt.api.model.AllMessageData;
import com.lornelio.malt.api.model.BabyDetailMO;
import com.lornelio.malt.api.model.BabyFriendsMO;
import com.lornelio.malt.api.model.BizDefinitionMenuMo;
import com.lornelio.malt.api.model.BlackListMo;
import com.lornelio.malt.api.model.CheckBabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.GeneralSetMO;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.HandleBeanMO;
import com.lornelio.malt.api.model.IdentifyUrlResp;
import com.lornelio.malt.api.model.InstitutionAttentionListMO;
import com.lornelio.malt.api.model.InteractionStatisticsResp;
import com.lornelio.malt.api.model.InteractiveListMO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.model.MessageAllMO;
import com.lornelio.malt.api.model.MessageListMO;
import com.lornelio.malt.api.model.MessageReadStatisticsMO;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.MineCreateMO;
import com.lornelio.malt.api.model.MineProcessMO;
import com.lornelio.malt.api.model.MinePushMO;
import com.lornelio.malt.api.model.MinePushVO;
import com.lornelio.malt.api.model.MinecreateListMO;
import com.lornelio.malt.api.model.MineprocessBeanMO;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.api.model.MsgReadStatusMo;
import com.lornelio.malt.api.model.MsgTabTaskBarConfig;
import com.lornelio.malt.api.model.NoticationMO;
import com.lornelio.malt.api.model.NoticeReadStatisticsMO;
import com.lornelio.malt.api.model.ProcessDetailMO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.SchoolSwitchListMO;
import com.lornelio.malt.api.model.SetMinePushMO;
import com.lornelio.malt.api.model.SettingMO;
import com.lornelio.malt.api.model.TaskCountMO;
import com.lornelio.malt.api.model.UrlDetailMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.model.im.SpeechToTextResp;
import com.lornelio.malt.api.model.im.msgmodel.RealMsgTemplateMo;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Endpoint declarations for chat and address book (/nim), tasks, messages, push settings and
 * banners (/ixderia), and user centre (/usercenter). Most methods take a RequestBody the caller
 * has already built, so each call site decides which fields the endpoint gets. Some paths are
 * declared by more than one method with different result types. Before changing a path, check
 * every method that shares it.
 */
public interface MaltApi {

    /**
     * 查询可踢人群成员列表
     */
    @POST("/nim/chat/v1/queryKickableGroupMemberList")
    Flowable<CommonResult<MembersListMO>> queryKickableGroupMemberList(@Body RequestBody body);

    /**
     * 获取聊天人员
     */
    @POST("/nim/addrbook/v1/queryOrganizationMember")
    Flowable<CommonResult<MembersListMO>> queryOrganizationMember(@Body RequestBody body);

    /**
     * 获取或者新建一个聊天
     */
    @POST("/nim/chat/v1/createChat")
    Flowable<CommonResult<RecentContactListMO>> createChat(@Body RequestBody body);

    /**
     * Text tasks are created under /ixderia/task/v1/create and acted on through processText under
     * the same prefix. The Boolean payload carries the server's answer, so a call can complete
     * without error and still report false.
     */
    @POST("/ixderia/task/v1/create/text")
    Flowable<CommonResult<Boolean>> createTextTask(@Body RequestBody body);

    /**
     * Pairs by path with processNewFriend at /ixderia/task/v1/process/newfriend. The typed result
     * of both is only a Boolean.
     */
    @POST("/ixderia/task/v1/create/newfriend")
    Flowable<CommonResult<Boolean>> createNewFriendTask(@Body RequestBody body);

    /**
     * Single-object detail under minecreate, while queryMineCreateList posts to minecreate/list.
     * The two differ only in the segment after minecreate.
     */
    @POST("/ixderia/task/v1/minecreate/detail")
    Flowable<CommonResult<MineCreateMO>> queryMineCreateDetail(@Body RequestBody body);

    /**
     * Shares its exact path with queryMineProcessList, which parses the same response as
     * MineprocessListMO instead of MineProcessMO. The method a caller picks decides the model, and
     * a path change must be made to both methods.
     */
    @POST("/ixderia/task/v1/mineprocess/detail")
    Flowable<CommonResult<MineProcessMO>> queryMineProcessDetail(@Body RequestBody body);

    /**
     * Uses the /maltbaby/task/v1 prefix rather than /ixderia/task/v1, so the task calls in this
     * interface are split across two path prefixes.
     */
    @POST("/maltbaby/task/v1/submitAgain")
    Flowable<CommonResult<Boolean>> submitAgain(@Body RequestBody body);

    /**
     * Handles a baby transfer task. The task is created through PickUpApi.createBabyTransferTask,
     * which uses the same /ixderia/task/v1 prefix.
     */
    @POST("/maltbaby/task/v1/process/babyTransfer")
    Flowable<CommonResult<Boolean>> processBabyTransfer(@Body RequestBody body);

    /**
     * rejectTask, ignoreTask and finishTask post to sibling paths under /ixderia/task/v1 with the
     * same Boolean result. They differ here only in the final path segment.
     */
    @POST("/ixderia/task/v1/reject")
    Flowable<CommonResult<Boolean>> rejectTask(@Body RequestBody body);

    /**
     * Reads under /maltbaby/task/v1 although processText and createTextTask post under
     * /ixderia/task/v1. Both prefixes must therefore be reachable from the base URL this interface
     * is created with.
     */
    @POST("/maltbaby/task/v1/text/processDetail")
    Flowable<CommonResult<ProcessDetailMO>> queryTextProcessDetail(@Body RequestBody body);

    /**
     * Same Boolean shape as rejectTask and finishTask.
     */
    @POST("/ixderia/task/v1/ignore")
    Flowable<CommonResult<Boolean>> ignoreTask(@Body RequestBody body);

    /**
     * A false payload and a request error are separate outcomes: the first arrives as a value, the
     * second through the Flowable's error signal.
     */
    @POST("/ixderia/task/v1/finish")
    Flowable<CommonResult<Boolean>> finishTask(@Body RequestBody body);

    /**
     * Posts under /ixderia/task/v1, the same prefix as createTextTask, whereas
     * queryTextProcessDetail reads from /maltbaby/task/v1.
     */
    @POST("/ixderia/task/v1/process/text")
    Flowable<CommonResult<Boolean>> processText(@Body RequestBody body);

    /**
     * Unlike the neighbouring process endpoints, which yield a Boolean, this one returns a
     * CheckBabyMO payload, so callers read the result from that model rather than from a flag.
     */
    @POST("/maltbaby/task/v1/process/checkBabyGrade")
    Flowable<CommonResult<CheckBabyMO>> checkBabyGrade(@Body RequestBody body);

    /**
     * Posts to mineprocess/detail, the same path as queryMineProcessDetail, and parses the result
     * as MineprocessListMO. The v3 lists come from queryMineProcessBeanList and queryHandleList.
     */
    @POST("/ixderia/task/v1/mineprocess/detail")
    Flowable<CommonResult<MineprocessListMO>> queryMineProcessList(@Body RequestBody body);

    /**
     * 更新宝宝关注状态
     */
    @POST("/usercenter/baby/v1/updateBabyAttention")
    Flowable<CommonResult<String>> updateBabyAttention(@Body RequestBody body);

    /**
     * 取消宝宝班级动态
     */
    @POST("/usercenter/baby/v1/cancelBabyGradeDynamics")
    Flowable<CommonResponse> cancelBabyGradeDynamics(@Body RequestBody body);

    /**
     * 查询其他人信息
     */
    @POST("/usercenter/user/v1/otherUserDetail")
    Flowable<CommonResult<UserOtherInfoMO>> queryOtherUserDetail(@Body RequestBody body);

    /**
     * 删除机构关注
     */
    @POST("/usercenter/institution/v1/deleteInstitutionAttention")
    Flowable<CommonResult<Boolean>> deleteInstitutionAttention(@Body RequestBody body);

    /**
     * 查询机构关注列表
     */
    @POST("/usercenter/institution/v1/institutionAttentionList")
    Flowable<CommonResult<List<InstitutionAttentionListMO>>> queryInstitutionAttentionList(@Body RequestBody body);

    /**
     * 处理新的好友请求
     */
    @POST("/ixderia/task/v1/process/newfriend")
    Flowable<CommonResult<Boolean>> processNewFriend(@Body RequestBody body);

    /**
     * 处理老师·班主任关注班级
     */
    @POST("/maltbaby/task/v1/process/teacherAttentionGrade")
    Flowable<CommonResult<Boolean>> processTeacherAttentionGrade(@Body RequestBody body);

    /**
     * 处理老师·学校管理员关注学校
     */
    @POST("/maltbaby/task/v1/process/teacherAttentionSchool")
    Flowable<CommonResult<Boolean>> processTeacherAttentionSchool(@Body RequestBody body);

    /**
     * 处理机构关注任务
     */
    @POST("/maltbaby/task/v1/process/attentionInstitution")
    Flowable<CommonResult<Boolean>> processAttentionInstitution(@Body RequestBody body);

    /**
     * Process counterpart, by path, of createAttentionBabyTask at
     * /maltbaby/task/v1/create/attentionBaby. It is distinct from attentionBaby, which posts under
     * /nim/chat/v1.
     */
    @POST("/maltbaby/task/v1/process/attentionBaby")
    Flowable<CommonResult<Boolean>> processAttentionBaby(@Body RequestBody body);


    /**
     * GET with no parameters, so nothing here selects which settings are returned. saveSettings
     * posts changes, and querySettings reads the same SettingMO type from
     * /nim/chat/v1/querySettings.
     */
    @GET("/nim/chat/v1/getSettings")
    Flowable<CommonResult<SettingMO>> queryChatSettings();


    /**
     * 获取或者新建一个私聊
     */
    @POST("/nim/chat/v1/createChat")
    Flowable<CommonResult<RecentContactListMO>> createChatPrivate(@Body CreateMessagePrivateVO request);

    /**
     * Takes a MinePushVO instead of a prebuilt RequestBody, so the configured converter decides
     * the wire form of the body. queryMinePushConfig returns the same List<MinePushMO> type from
     * another path.
     */
    @POST("/maltbaby/pushConfig/v1/getPushConfigByType")
    Flowable<CommonResult<List<MinePushMO>>> queryPushConfigByType(@Body MinePushVO request);

    /**
     * 查询信息发布已读/未读统计
     */
    @GET("/maltbaby/message/v1/queryFeedReadStatistics")
    Flowable<CommonResult<NoticeReadStatisticsMO>> queryFeedReadStatistics(@Query("feedId") String feedId);


    /**
     * 全部消息未读数量统计
     */
    @POST("/maltbaby/message/v3/allCount")
    Flowable<CommonResult<AllMessageData>> queryAllMessageCount(@Body RequestBody body);

    /**
     * 新建宝宝关注任务
     */
    @POST("/maltbaby/task/v1/create/attentionBaby")
    Flowable<CommonResult<Boolean>> createAttentionBabyTask(@Body RequestBody body);

    /**
     * 宝宝同意老师·班主任关注
     */
    @POST("/maltbaby/task/v1/process/babyAttentionGrade")
    Flowable<CommonResult<Boolean>> processBabyAttentionGrade(@Body RequestBody body);

    /**
     * 查询宝宝亲友信息
     */
    @POST("/usercenter/baby/v1/babyUserDetail")
    Flowable<CommonResult<BabyFriendsMO>> queryBabyUserDetail(@Body RequestBody body);

    /**
     * 查询宝宝信息
     */
    @POST("/usercenter/baby/v1/babyDetail")
    Flowable<CommonResult<BabyDetailMO>> queryBabyDetail(@Body RequestBody body);

    /**
     * 获取APP推送配置信息列表
     */
    @POST("/maltbaby/pushConfig/v1/getMinePushConfig")
    Flowable<CommonResult<List<MinePushMO>>> queryMinePushConfig(@Body RequestBody body);

    /**
     * 设置推送配置信息
     */
    @POST("/maltbaby/pushConfig/v2/setPushConfig")
    Flowable<CommonResult<SetMinePushMO>> setPushConfig(@Body RequestBody body);

    /**
     * 设置学校配置信息
     */
    @POST("/usercenter/bschool/v1/setSchoolConfig")
    Flowable<CommonResult<SetMinePushMO>> setSchoolConfig(@Body RequestBody body);

    /**
     * 推送配置信息--通用设置
     */
    @POST("/maltbaby/pushConfig/v1/getPushConfigByList")
    Flowable<CommonResult<List<GeneralSetMO>>> queryPushConfigByList(@Body RequestBody body);

    /**
     * 推送配置信息--机构消息通知
     */
    @POST("/maltbaby/pushConfig/v1/getPushConfigByOrganization")
    Flowable<CommonResult<List<NoticationMO>>> queryPushConfigByOrganization(@Body RequestBody body);

    /**
     * 推送配置信息--我的学校-我的老师
     */
    @POST("/usercenter/bschool/v1/querySchoolConfigList")
    Flowable<CommonResult<List<SchoolSwitchListMO>>> querySchoolConfigList(@Body RequestBody body);


    /**
     * 发送通知提醒
     */
    @POST("/ixderia/notice/sendNoticeRemind")
    Flowable<CommonResult<Boolean>> sendNoticeRemind(@Body RequestBody body);

    /**
     * 聊天会话消息分页查询
     */
    @POST("/nim/chat/v1/queryChatMessage")
    Flowable<JsonObject> queryChatMessage(@Body RequestBody body);

    /**
     * 群聊信息获取
     */
    @POST("/nim/chat/v1/queryChatDetail")
    Flowable<CommonResult<RecentContactListMO>> queryChatDetail(@Body RequestBody body);

    /**
     * 黑名单添加或解除
     */
    @POST("/nim/chat/v1/blackListOperation")
    Flowable<CommonResponse> blackListOperation(@Body RequestBody body);


    /**
     * 分页查询黑名单列表
     */
    @POST("/nim/chat/v1/queryBlackList")
    Flowable<CommonResult<List<BlackListMo>>> queryBlackList(@Body RequestBody body);

    /**
     * 查询消息已读未读接口
     */
    @POST("/nim/chat/v1/queryReadStatus")
    Flowable<CommonResult<MessageReadStatisticsMO>> queryReadStatus(@Body RequestBody body);

    /**
     * 退出聊天确认
     */
    @POST("/nim/chat/v1/exitChatConfirm")
    Flowable<CommonResult<Object>> exitChatConfirm(@Body RequestBody body);

    /**
     * 消息批量查询已读未读接口
     */
    @POST("/nim/chat/v1/batchQueryReadStatus")
    Flowable<CommonResult<List<MsgReadStatusMo>>> batchQueryReadStatus(@Body RequestBody body);


    /**
     * 分配连接服务server
     */
    @POST("/nim/route/v1/allocSyncServer")
    Flowable<CommonResult<List<String>>> allocSyncServer(@Body RequestBody body);

    /**
     * 语音转文字
     */
    @POST("/nim/chat/v1/speechToText")
    Flowable<CommonResult<SpeechToTextResp>> speechToText(@Body RequestBody body);


    /**
     * 互动全部消息数量
     */
    @POST("/maltbaby/message/v4/allInteractionStatistics")
    Flowable<CommonResult<InteractionStatisticsResp>> queryAllInteractionStatistics(@Body RequestBody body);

    /**
     * 根据位置获取banner列表
     */
    @POST("/maltbaby/banner/v2/listByLocation")
    Flowable<CommonResult<List<MineBannerMO>>> listBannerByLocation(@Body RequestBody body);

    /**
     * 本地频道banner信息
     */
    @POST("/maltbaby/banner/v2/localChannel")
    Flowable<CommonResult<AllBannerMo>> queryLocalChannelBanner(@Body RequestBody body);

    /**
     * 识别网址
     */
    @POST("/nim/chat/v1/identifyUrl")
    Flowable<CommonResult<IdentifyUrlResp>> identifyUrl(@Body RequestBody body);

    /**
     * 获取后台控制banner配置信息
     */
    @POST("/ixderia/banner/v4/list")
    Flowable<CommonResult<AllBannerMo>> queryBannerList();

    /**
     * 根据参数url加载内容模板json
     */
    @GET
    Flowable<RealMsgTemplateMo> fetchMsgTemplate(@Url String realmsgTemplateUrl);

    /**
     * Counts come from v2, while the task list is v3 (queryMineProcessBeanList) and task detail is
     * v1. queryTaskCount returns the same TaskCountMO type from /nim/chat/v1.
     */
    @POST("/ixderia/task/v2/mineprocess/count")
    Flowable<CommonResult<TaskCountMO>> queryMineProcessCount(@Body RequestBody body);

    /**
     * 获取最近聊天列表
     */
    @POST("/nim/chat/v1/queryChatList")
    Flowable<CommonResult<List<RecentContactListMO>>> queryChatList();

    /**
     * 网址智能识别,上传url
     */
    @POST("/maltbaby/spider/v1/extractPage")
    Flowable<CommonResult<UrlDetailMO>> extractPage(@Body RequestBody body);

    /**
     * 自定义菜单
     */
    @POST("/maltbaby/notice/v2/getBizDefinitionMenuList")
    Flowable<CommonResult<List<BizDefinitionMenuMo>>> queryBizDefinitionMenuList();

    /**
     * 我的发布列表
     */
    @POST("/ixderia/task/v1/minecreate/list")
    Flowable<CommonResult<List<MinecreateListMO>>> queryMineCreateList(@Body RequestBody maltRequestRequestBody);

    /**
     * 获取消息TAB页的应用列表
     */
    @POST("/ixderia/message/getMsgTabTaskBarConfig")
    Flowable<CommonResult<MsgTabTaskBarConfig>> queryMsgTabTaskBarConfig();

    /**
     * 查询任务列表 v3
     */
    @POST("/ixderia/task/v3/mineprocess/list")
    Flowable<CommonResult<MineprocessBeanMO>> queryMineProcessBeanList(@Body RequestBody maltRequestRequestBody);


    /**
     * 查询任务列表 v3
     */
    @POST("/ixderia/task/v3/mineprocess/list")
    Flowable<CommonResult<HandleBeanMO>> queryHandleList(@Body RequestBody maltRequestRequestBody);

    /**
     * 查询消息列表
     */
    @POST("/ixderia/message/v2/list")
    Flowable<CommonResult<List<MessageListMO>>> queryMessageList(@Body RequestBody maltRequestRequestBody);

    /**
     * 查询互动列表
     */
    @POST("/ixderia/interactive/v1/list")
    Flowable<CommonResult<List<InteractiveListMO>>> queryInteractiveList(@Body RequestBody maltRequestRequestBody);

    /**
     * 查询通讯录
     */
    @POST("/nim/addrbook/v1/queryAddressBook")
    Flowable<CommonResult<AddressBookListMO>> queryAddressBook(@Body RequestBody maltRequestRequestBody);

    /**
     * 邀请入群-查询未在聊天中的人员
     */
    @POST("/nim/chat/v1/queryInviteJoinGroupMemberList")
    Flowable<CommonResult<MembersListMO>> queryInviteJoinGroupMemberList(@Body RequestBody maltRequestRequestBody);

    /**
     * 邀请入群-查询宝宝家长群
     */
    @POST("/nim/chat/v1/queryInviteJoinGroupBabyParentList")
    Flowable<CommonResult<List<GroupListMO>>> queryInviteJoinGroupBabyParentList(@Body RequestBody maltRequestRequestBody);

    /**
     * 群成员管理
     */
    @POST("/nim/chat/v1/manageMembers")
    Flowable<CommonResult<String>> manageMembers(@Body RequestBody maltRequestRequestBody);

    /**
     * 校验群成员管理
     */
    @POST("/nim/chat/v1/checkManageMembers")
    Flowable<CommonResult<Object>> checkManageMembers(@Body RequestBody maltRequestRequestBody);

    /**
     * 删除好友
     */
    @POST("/nim/chat/v1/removeFriend")
    Flowable<CommonResult<String>> removeFriend(@Body RequestBody maltRequestRequestBody);

    /**
     * 获取聊天成员列表
     */
    @POST("/nim/chat/v1/queryChatMembers")
    Flowable<CommonResult<MembersListMO>> queryChatMembers(@Body RequestBody maltRequestRequestBody);

    /**
     * 聊天内@成员 分页查询
     */
    @POST("/nim/chat/v1/queryCanAtChatMembers")
    Flowable<CommonResult<MembersListMO>> queryCanAtChatMembers(@Body RequestBody maltRequestRequestBody);

    /**
     * 批量禁言和解除禁言
     */
    @POST("/nim/chat/v2/manageSilentMembers")
    Flowable<CommonResult<List<String>>> manageSilentMembers(@Body RequestBody maltRequestRequestBody);

    /**
     * 聊天配置
     */
    @POST("/nim/chat/v1/configChat")
    Flowable<CommonResult<String>> configChat(@Body RequestBody maltRequestRequestBody);

    /**
     * 查询用户相关的直播间列表
     */
    @POST("/nim/live/v1/queryUserRelatedLiveList")
    Flowable<CommonResult<List<LiveRoomMO>>> queryUserRelatedLiveList(@Body RequestBody maltRequestRequestBody);

    /**
     * 聊天消息设置
     */
    @POST("/nim/chat/v1/saveSettings")
    Flowable<CommonResult<String>> saveSettings(@Body RequestBody maltRequestRequestBody);

    /**
     * 解散群聊
     */
    @POST("/nim/chat/v1/dismissChat")
    Flowable<CommonResult<String>> dismissChat(@Body RequestBody maltRequestRequestBody);

    /**
     * 清空消息记录
     */
    @POST("/nim/chat/v1/clearMessage")
    Flowable<CommonResult<String>> clearMessage(@Body RequestBody maltRequestRequestBody);

    /**
     * 删除最近聊天
     */
    @POST("/nim/chat/v1/removeLatestChat")
    Flowable<CommonResult<String>> removeLatestChat(@Body RequestBody maltRequestRequestBody);

    /**
     * 未读消息红点清除
     */
    @POST("/ixderia/message/clearRedDot")
    Flowable<CommonResult<String>> clearRedDot(@Body RequestBody maltRequestRequestBody);

    /**
     * Separate from removeLatestChat and clearMessage, which post to their own paths. All three
     * return a String payload rather than a Boolean.
     */
    @POST("/nim/chat/v1/clearChatLatestInfo")
    Flowable<CommonResult<String>> clearChatLatestInfo(@Body RequestBody body);

    /**
     * Returns MessageAllMO, a type no other method in this interface uses.
     */
    @POST("/nim/chat/v1/getAllChat")
    Flowable<CommonResult<MessageAllMO>> queryAllChat(@Body RequestBody body);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/nim/chat/v1/acceptFriend")
    Flowable<CommonResult<Boolean>> acceptFriend(@Body RequestBody body);

    /**
     * Shares its name stem with processAttentionBaby but posts under /nim/chat/v1 instead of
     * /maltbaby/task/v1. Both return a Boolean.
     */
    @POST("/nim/chat/v1/attentionBaby")
    Flowable<CommonResult<Boolean>> attentionBaby(@Body RequestBody body);

    /**
     * Returns CommonResponse, so there is no typed payload to read; cancelBabyGradeDynamics uses
     * the same result type.
     */
    @POST("/nim/chat/v1/cancelCheckAttention")
    Flowable<CommonResponse> cancelCheckAttention(@Body RequestBody body);

    /**
     * The payload is declared as Object, so its runtime type depends on the converter, and callers
     * must inspect or cast it. checkManageMembers and exitChatConfirm use the same shape.
     */
    @POST("/nim/chat/v1/checkBeforeRemove")
    Flowable<CommonResult<Object>> checkBeforeRemove(@Body RequestBody body);

    /**
     * A distinct path from clearMessage, although both return a String payload, so changing one
     * leaves the other untouched.
     */
    @POST("/nim/chat/v1/clearChatMessage")
    Flowable<CommonResult<String>> clearChatMessage(@Body RequestBody body);

    /**
     * Same result type as exitChatConfirm but a different path (confirmExitChat versus
     * exitChatConfirm), so the two methods reach two endpoints.
     */
    @POST("/nim/chat/v1/confirmExitChat")
    Flowable<CommonResult<Object>> confirmExitChat(@Body RequestBody body);

    /**
     * Posts the same CreateMessagePrivateVO type as createChatPrivate, but to
     * /nim/chat/v1/createPrivateChat rather than /nim/chat/v1/createChat. Both parse the result as
     * RecentContactListMO.
     */
    @POST("/nim/chat/v1/createPrivateChat")
    Flowable<CommonResult<RecentContactListMO>> createPrivateChat(@Body CreateMessagePrivateVO vo);

    /**
     * Reads the same AllMessageData type as queryAllMessageCount, which posts to
     * /maltbaby/message/v3/allCount.
     */
    @POST("/nim/chat/v1/fetchTaskData")
    Flowable<CommonResult<AllMessageData>> fetchTaskData(@Body RequestBody body);

    @GET("/nim/chat/v1/getAllBanners")
    Flowable<CommonResult<AllBannerMo>> getAllBanners();

    /**
     * getBannedMembers and queryBannedMemberList post to different paths, and both parse into
     * MembersListMO, the type most member queries here share.
     */
    @POST("/nim/chat/v1/getBannedMembers")
    Flowable<CommonResult<MembersListMO>> getBannedMembers(@Body RequestBody body);

    /**
     * Returns RecentContactListMO, the type queryChatDetail and createChat also return, while
     * updateChatConfig and configChat return String.
     */
    @POST("/nim/chat/v1/getChatConfig")
    Flowable<CommonResult<RecentContactListMO>> getChatConfig(@Body RequestBody body);

    /**
     * Returns a raw JsonObject like queryChatMessage, so no model type shapes the response and
     * callers pull fields out by name. A renamed field shows up only where it is read.
     */
    @POST("/nim/chat/v1/getChatMessageList")
    Flowable<JsonObject> getChatMessageList(@Body RequestBody body);

    /**
     * getGroupMembers, queryGroupMemberList, queryGroupMembers and queryChatMembers all return
     * MembersListMO from their own paths, so choosing the method picks the endpoint.
     */
    @POST("/nim/chat/v1/getGroupMembers")
    Flowable<CommonResult<MembersListMO>> getGroupMembers(@Body RequestBody body);

    /**
     * Parses into MineprocessBeanMO, the same type as queryMineProcessBeanList, though the path is
     * under /nim/chat/v1 rather than /ixderia/task/v3.
     */
    @POST("/nim/chat/v1/getMyTaskList")
    Flowable<CommonResult<MineprocessBeanMO>> getMyTaskList(@Body RequestBody body);

    /**
     * Same List<GeneralSetMO> result as queryPushConfigByList; the two differ only in path.
     */
    @POST("/nim/chat/v1/getPushConfigList")
    Flowable<CommonResult<List<GeneralSetMO>>> getPushConfigList(@Body RequestBody body);

    /**
     * Returns MineprocessListMO, matching queryMineProcessList rather than the MineProcessMO of
     * queryMineProcessDetail.
     */
    @POST("/nim/chat/v1/getTaskDetail")
    Flowable<CommonResult<MineprocessListMO>> getTaskDetail(@Body RequestBody body);

    /**
     * Returns HandleBeanMO like queryHandleList, which posts to /ixderia/task/v3/mineprocess/list.
     */
    @POST("/nim/chat/v1/getTaskList")
    Flowable<CommonResult<HandleBeanMO>> getTaskList(@Body RequestBody body);

    /**
     * Same UrlDetailMO result as extractPage, whereas identifyUrl returns IdentifyUrlResp.
     */
    @POST("/nim/chat/v1/getUrlDetail")
    Flowable<CommonResult<UrlDetailMO>> getUrlDetail(@Body RequestBody body);

    /**
     * Same UserOtherInfoMO type as queryOtherUserDetail, which posts under /usercenter/user/v1
     * instead of /nim/chat/v1.
     */
    @POST("/nim/chat/v1/getUserOtherInfo")
    Flowable<CommonResult<UserOtherInfoMO>> getUserOtherInfo(@Body RequestBody body);

    /**
     * String payload like manageMembers; checkManageMembers has its own path and an Object
     * payload.
     */
    @POST("/nim/chat/v1/manageGroupMembers")
    Flowable<CommonResult<String>> manageGroupMembers(@Body RequestBody body);

    /**
     * Unlike queryBannerList, this POST sends a body built by the caller.
     */
    @POST("/nim/chat/v1/queryAllBanner")
    Flowable<CommonResult<AllBannerMo>> queryAllBanner(@Body RequestBody body);

    /**
     * Different path from getBannedMembers, same MembersListMO result.
     */
    @POST("/nim/chat/v1/queryBannedMemberList")
    Flowable<CommonResult<MembersListMO>> queryBannedMemberList(@Body RequestBody body);

    /**
     * Differs from queryGroupMembers only in the trailing segment (MemberList versus Members), so
     * each reaches its own endpoint.
     */
    @POST("/nim/chat/v1/queryGroupMemberList")
    Flowable<CommonResult<MembersListMO>> queryGroupMemberList(@Body RequestBody body);

    /**
     * See queryGroupMemberList: same result type, one path segment apart.
     */
    @POST("/nim/chat/v1/queryGroupMembers")
    Flowable<CommonResult<MembersListMO>> queryGroupMembers(@Body RequestBody body);

    /**
     * Element type matches queryInteractiveList, which posts to /ixderia/interactive/v1/list.
     */
    @POST("/nim/chat/v1/queryInteractiveMessages")
    Flowable<CommonResult<List<InteractiveListMO>>> queryInteractiveMessages(@Body RequestBody body);

    /**
     * MembersListMO result like queryInviteJoinGroupMemberList. The baby-parent group variant
     * returns List<GroupListMO> instead.
     */
    @POST("/nim/chat/v1/queryInviteMembers")
    Flowable<CommonResult<MembersListMO>> queryInviteMembers(@Body RequestBody body);

    /**
     * Same List<MsgReadStatusMo> as batchQueryReadStatus, whereas queryReadStatus returns a single
     * MessageReadStatisticsMO.
     */
    @POST("/nim/chat/v1/queryMessageReadStatus")
    Flowable<CommonResult<List<MsgReadStatusMo>>> queryMessageReadStatus(@Body RequestBody body);

    /**
     * GET with no parameters, like queryChatSettings, which reads SettingMO from
     * /nim/chat/v1/getSettings.
     */
    @GET("/nim/chat/v1/querySettings")
    Flowable<CommonResult<SettingMO>> querySettings();

    /**
     * TaskCountMO result shared with queryMineProcessCount.
     */
    @POST("/nim/chat/v1/queryTaskCount")
    Flowable<CommonResult<TaskCountMO>> queryTaskCount(@Body RequestBody body);

    /**
     * List<String> payload like manageSilentMembers, which posts to the v2 path
     * /nim/chat/v2/manageSilentMembers.
     */
    @POST("/nim/chat/v1/setChatMemberSilent")
    Flowable<CommonResult<List<String>>> setChatMemberSilent(@Body RequestBody body);

    /**
     * Returns CommonResponse, so no typed payload comes back.
     */
    @POST("/nim/chat/v1/unfollowGrade")
    Flowable<CommonResponse> unfollowGrade(@Body RequestBody body);

    /**
     * Same CommonResponse result as blackListOperation; queryBlackList reads the list back as
     * List<BlackListMo>.
     */
    @POST("/nim/chat/v1/updateBlackList")
    Flowable<CommonResponse> updateBlackList(@Body RequestBody body);

    /**
     * String payload like configChat and saveSettings. The paths differ, so each write reaches its
     * own endpoint.
     */
    @POST("/nim/chat/v1/updateChatConfig")
    Flowable<CommonResult<String>> updateChatConfig(@Body RequestBody body);

    /**
     * Boolean payload. A request failure arrives through the Flowable's error signal, not as a
     * false value.
     */
    @POST("/nim/chat/v1/verifyEmployeeJoin")
    Flowable<CommonResult<Boolean>> verifyEmployeeJoin(@Body RequestBody body);
}
