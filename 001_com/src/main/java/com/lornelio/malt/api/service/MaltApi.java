package com.lornelio.malt.api.service;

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

import io.reactivex.c_2;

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
    @retrofit2.a.o(a = "/nim/chat/v1/queryKickableGroupMemberList")
    c_2<CommonResult<MembersListMO>> queryKickableGroupMemberList(@retrofit2.a.a RequestBody body);

    /**
     * 获取聊天人员
     */
    @retrofit2.a.o(a = "/nim/addrbook/v1/queryOrganizationMember")
    c_2<CommonResult<MembersListMO>> queryOrganizationMember(@retrofit2.a.a RequestBody body);

    /**
     * 获取或者新建一个聊天
     */
    @retrofit2.a.o(a = "/nim/chat/v1/createChat")
    c_2<CommonResult<RecentContactListMO>> createChat(@retrofit2.a.a RequestBody body);

    /**
     * Creates a text task and returns only a Boolean flag, not the task itself. The handling side
     * answers it with processText and reads it with queryTextProcessDetail.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/create/text")
    c_2<CommonResult<Boolean>> createTextTask(@retrofit2.a.a RequestBody body);

    /**
     * Creates a friend-request task and returns only a Boolean flag. processNewFriend is the call
     * that answers it.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/create/newfriend")
    c_2<CommonResult<Boolean>> createNewFriendTask(@retrofit2.a.a RequestBody body);

    /**
     * Detail counterpart of queryMineCreateList. The handling side uses queryMineProcessDetail
     * instead.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/minecreate/detail")
    c_2<CommonResult<MineCreateMO>> queryMineCreateDetail(@retrofit2.a.a RequestBody body);

    /**
     * Shares its path with queryMineProcessList, so both methods reach the same endpoint. Only the
     * declared result type differs, MineProcessMO here. Editing one path leaves the other
     * unchanged.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/mineprocess/detail")
    c_2<CommonResult<MineProcessMO>> queryMineProcessDetail(@retrofit2.a.a RequestBody body);

    /**
     * Returns only a Boolean flag. No task data comes back, so a caller that needs the new state
     * must query the detail again.
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/submitAgain")
    c_2<CommonResult<Boolean>> submitAgain(@retrofit2.a.a RequestBody body);

    /**
     * Handles a baby transfer task. The task is created through PickUpApi.createBabyTransferTask,
     * which uses the same /ixderia/task/v1 prefix.
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/process/babyTransfer")
    c_2<CommonResult<Boolean>> processBabyTransfer(@retrofit2.a.a RequestBody body);

    /**
     * Rejecting, ignoring and finishing a task are three separate endpoints, each returning only a
     * Boolean flag.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/reject")
    c_2<CommonResult<Boolean>> rejectTask(@retrofit2.a.a RequestBody body);

    /**
     * Detail of a text task as seen by the side handling it. queryMineCreateDetail gives the
     * creator's view.
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/text/processDetail")
    c_2<CommonResult<ProcessDetailMO>> queryTextProcessDetail(@retrofit2.a.a RequestBody body);

    /**
     * Separate from rejectTask and finishTask. Returns a Boolean flag only.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/ignore")
    c_2<CommonResult<Boolean>> ignoreTask(@retrofit2.a.a RequestBody body);

    /**
     * Separate from rejectTask and ignoreTask. Returns a Boolean flag only.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/finish")
    c_2<CommonResult<Boolean>> finishTask(@retrofit2.a.a RequestBody body);

    /**
     * Answers a task made with createTextTask.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/process/text")
    c_2<CommonResult<Boolean>> processText(@retrofit2.a.a RequestBody body);

    /**
     * Unlike the other process calls, this returns a CheckBabyMO rather than a Boolean, so callers
     * read its fields instead of a flag.
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/process/checkBabyGrade")
    c_2<CommonResult<CheckBabyMO>> checkBabyGrade(@retrofit2.a.a RequestBody body);

    /**
     * Same path as queryMineProcessDetail, but the response is read as MineprocessListMO. The
     * endpoint's reply has to fit both models. The v3 list calls, queryMineProcessBeanList and
     * queryHandleList, likewise share one path.
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/mineprocess/detail")
    c_2<CommonResult<MineprocessListMO>> queryMineProcessList(@retrofit2.a.a RequestBody body);

    /**
     * 更新宝宝关注状态
     */
    @retrofit2.a.o(a = "/usercenter/baby/v1/updateBabyAttention")
    c_2<CommonResult<String>> updateBabyAttention(@retrofit2.a.a RequestBody body);

    /**
     * 取消宝宝班级动态
     */
    @retrofit2.a.o(a = "/usercenter/baby/v1/cancelBabyGradeDynamics")
    c_2<CommonResponse> cancelBabyGradeDynamics(@retrofit2.a.a RequestBody body);

    /**
     * 查询其他人信息
     */
    @retrofit2.a.o(a = "/usercenter/user/v1/otherUserDetail")
    c_2<CommonResult<UserOtherInfoMO>> queryOtherUserDetail(@retrofit2.a.a RequestBody body);

    /**
     * 删除机构关注
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/deleteInstitutionAttention")
    c_2<CommonResult<Boolean>> deleteInstitutionAttention(@retrofit2.a.a RequestBody body);

    /**
     * 查询机构关注列表
     */
    @retrofit2.a.o(a = "/usercenter/institution/v1/institutionAttentionList")
    c_2<CommonResult<List<InstitutionAttentionListMO>>> queryInstitutionAttentionList(@retrofit2.a.a RequestBody body);

    /**
     * 处理新的好友请求
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/process/newfriend")
    c_2<CommonResult<Boolean>> processNewFriend(@retrofit2.a.a RequestBody body);

    /**
     * 处理老师·班主任关注班级
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/process/teacherAttentionGrade")
    c_2<CommonResult<Boolean>> processTeacherAttentionGrade(@retrofit2.a.a RequestBody body);

    /**
     * 处理老师·学校管理员关注学校
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/process/teacherAttentionSchool")
    c_2<CommonResult<Boolean>> processTeacherAttentionSchool(@retrofit2.a.a RequestBody body);

    /**
     * 处理机构关注任务
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/process/attentionInstitution")
    c_2<CommonResult<Boolean>> processAttentionInstitution(@retrofit2.a.a RequestBody body);

    /**
     * Handles the task created by createAttentionBabyTask.
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/process/attentionBaby")
    c_2<CommonResult<Boolean>> processAttentionBaby(@retrofit2.a.a RequestBody body);


    /**
     * Takes no arguments. The settings read here are written back through saveSettings.
     */
    @retrofit2.a.f(a = "/nim/chat/v1/getSettings")
    c_2<CommonResult<SettingMO>> queryChatSettings();


    /**
     * 获取或者新建一个私聊
     */
    @retrofit2.a.o(a = "/nim/chat/v1/createChat")
    c_2<CommonResult<RecentContactListMO>> createChatPrivate(@retrofit2.a.a CreateMessagePrivateVO request);

    /**
     * Takes a typed MinePushVO rather than a RequestBody, unlike the other push-config calls. The
     * result has the same List<MinePushMO> shape as queryMinePushConfig.
     */
    @retrofit2.a.o(a = "/maltbaby/pushConfig/v1/getPushConfigByType")
    c_2<CommonResult<List<MinePushMO>>> queryPushConfigByType(@retrofit2.a.a MinePushVO request);

    /**
     * 查询信息发布已读/未读统计
     */
    @retrofit2.a.f(a = "/maltbaby/message/v1/queryFeedReadStatistics")
    c_2<CommonResult<NoticeReadStatisticsMO>> queryFeedReadStatistics(@retrofit2.a.t(a = "feedId") String feedId);


    /**
     * 全部消息未读数量统计
     */
    @retrofit2.a.o(a = "/maltbaby/message/v3/allCount")
    c_2<CommonResult<AllMessageData>> queryAllMessageCount(@retrofit2.a.a RequestBody body);

    /**
     * 新建宝宝关注任务
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/create/attentionBaby")
    c_2<CommonResult<Boolean>> createAttentionBabyTask(@retrofit2.a.a RequestBody body);

    /**
     * 宝宝同意老师·班主任关注
     */
    @retrofit2.a.o(a = "/maltbaby/task/v1/process/babyAttentionGrade")
    c_2<CommonResult<Boolean>> processBabyAttentionGrade(@retrofit2.a.a RequestBody body);

    /**
     * 查询宝宝亲友信息
     */
    @retrofit2.a.o(a = "/usercenter/baby/v1/babyUserDetail")
    c_2<CommonResult<BabyFriendsMO>> queryBabyUserDetail(@retrofit2.a.a RequestBody body);

    /**
     * 查询宝宝信息
     */
    @retrofit2.a.o(a = "/usercenter/baby/v1/babyDetail")
    c_2<CommonResult<BabyDetailMO>> queryBabyDetail(@retrofit2.a.a RequestBody body);

    /**
     * 获取APP推送配置信息列表
     */
    @retrofit2.a.o(a = "/maltbaby/pushConfig/v1/getMinePushConfig")
    c_2<CommonResult<List<MinePushMO>>> queryMinePushConfig(@retrofit2.a.a RequestBody body);

    /**
     * 设置推送配置信息
     */
    @retrofit2.a.o(a = "/maltbaby/pushConfig/v2/setPushConfig")
    c_2<CommonResult<SetMinePushMO>> setPushConfig(@retrofit2.a.a RequestBody body);

    /**
     * 设置学校配置信息
     */
    @retrofit2.a.o(a = "/usercenter/bschool/v1/setSchoolConfig")
    c_2<CommonResult<SetMinePushMO>> setSchoolConfig(@retrofit2.a.a RequestBody body);

    /**
     * 推送配置信息--通用设置
     */
    @retrofit2.a.o(a = "/maltbaby/pushConfig/v1/getPushConfigByList")
    c_2<CommonResult<List<GeneralSetMO>>> queryPushConfigByList(@retrofit2.a.a RequestBody body);

    /**
     * 推送配置信息--机构消息通知
     */
    @retrofit2.a.o(a = "/maltbaby/pushConfig/v1/getPushConfigByOrganization")
    c_2<CommonResult<List<NoticationMO>>> queryPushConfigByOrganization(@retrofit2.a.a RequestBody body);

    /**
     * 推送配置信息--我的学校-我的老师
     */
    @retrofit2.a.o(a = "/usercenter/bschool/v1/querySchoolConfigList")
    c_2<CommonResult<List<SchoolSwitchListMO>>> querySchoolConfigList(@retrofit2.a.a RequestBody body);


    /**
     * 发送通知提醒
     */
    @retrofit2.a.o(a = "/ixderia/notice/sendNoticeRemind")
    c_2<CommonResult<Boolean>> sendNoticeRemind(@retrofit2.a.a RequestBody body);

    /**
     * 聊天会话消息分页查询
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryChatMessage")
    c_2<JsonObject> queryChatMessage(@retrofit2.a.a RequestBody body);

    /**
     * 群聊信息获取
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryChatDetail")
    c_2<CommonResult<RecentContactListMO>> queryChatDetail(@retrofit2.a.a RequestBody body);

    /**
     * 黑名单添加或解除
     */
    @retrofit2.a.o(a = "/nim/chat/v1/blackListOperation")
    c_2<CommonResponse> blackListOperation(@retrofit2.a.a RequestBody body);


    /**
     * 分页查询黑名单列表
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryBlackList")
    c_2<CommonResult<List<BlackListMo>>> queryBlackList(@retrofit2.a.a RequestBody body);

    /**
     * 查询消息已读未读接口
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryReadStatus")
    c_2<CommonResult<MessageReadStatisticsMO>> queryReadStatus(@retrofit2.a.a RequestBody body);

    /**
     * 退出聊天确认
     */
    @retrofit2.a.o(a = "/nim/chat/v1/exitChatConfirm")
    c_2<CommonResult<Object>> exitChatConfirm(@retrofit2.a.a RequestBody body);

    /**
     * 消息批量查询已读未读接口
     */
    @retrofit2.a.o(a = "/nim/chat/v1/batchQueryReadStatus")
    c_2<CommonResult<List<MsgReadStatusMo>>> batchQueryReadStatus(@retrofit2.a.a RequestBody body);


    /**
     * 分配连接服务server
     */
    @retrofit2.a.o(a = "/nim/route/v1/allocSyncServer")
    c_2<CommonResult<List<String>>> allocSyncServer(@retrofit2.a.a RequestBody body);

    /**
     * 语音转文字
     */
    @retrofit2.a.o(a = "/nim/chat/v1/speechToText")
    c_2<CommonResult<SpeechToTextResp>> speechToText(@retrofit2.a.a RequestBody body);


    /**
     * 互动全部消息数量
     */
    @retrofit2.a.o(a = "/maltbaby/message/v4/allInteractionStatistics")
    c_2<CommonResult<InteractionStatisticsResp>> queryAllInteractionStatistics(@retrofit2.a.a RequestBody body);

    /**
     * 根据位置获取banner列表
     */
    @retrofit2.a.o(a = "/maltbaby/banner/v2/listByLocation")
    c_2<CommonResult<List<MineBannerMO>>> listBannerByLocation(@retrofit2.a.a RequestBody body);

    /**
     * 本地频道banner信息
     */
    @retrofit2.a.o(a = "/maltbaby/banner/v2/localChannel")
    c_2<CommonResult<AllBannerMo>> queryLocalChannelBanner(@retrofit2.a.a RequestBody body);

    /**
     * 识别网址
     */
    @retrofit2.a.o(a = "/nim/chat/v1/identifyUrl")
    c_2<CommonResult<IdentifyUrlResp>> identifyUrl(@retrofit2.a.a RequestBody body);

    /**
     * 获取后台控制banner配置信息
     */
    @retrofit2.a.o(a = "/ixderia/banner/v4/list")
    c_2<CommonResult<AllBannerMo>> queryBannerList();

    /**
     * 根据参数url加载内容模板json
     */
    @retrofit2.a.f
    c_2<RealMsgTemplateMo> fetchMsgTemplate(@retrofit2.a.y String realmsgTemplateUrl);

    /**
     * The count uses the v2 mineprocess path, while the list calls use v3 and the detail v1. Each
     * version is fixed per method, so keep them in step when editing.
     */
    @retrofit2.a.o(a = "/ixderia/task/v2/mineprocess/count")
    c_2<CommonResult<TaskCountMO>> queryMineProcessCount(@retrofit2.a.a RequestBody body);

    /**
     * 获取最近聊天列表
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryChatList")
    c_2<CommonResult<List<RecentContactListMO>>> queryChatList();

    /**
     * 网址智能识别,上传url
     */
    @retrofit2.a.o(a = "/maltbaby/spider/v1/extractPage")
    c_2<CommonResult<UrlDetailMO>> extractPage(@retrofit2.a.a RequestBody body);

    /**
     * 自定义菜单
     */
    @retrofit2.a.o(a = "/maltbaby/notice/v2/getBizDefinitionMenuList")
    c_2<CommonResult<List<BizDefinitionMenuMo>>> queryBizDefinitionMenuList();

    /**
     * 我的发布列表
     */
    @retrofit2.a.o(a = "/ixderia/task/v1/minecreate/list")
    c_2<CommonResult<List<MinecreateListMO>>> queryMineCreateList(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 获取消息TAB页的应用列表
     */
    @retrofit2.a.o(a = "/ixderia/message/getMsgTabTaskBarConfig")
    c_2<CommonResult<MsgTabTaskBarConfig>> queryMsgTabTaskBarConfig();

    /**
     * 查询任务列表 v3
     */
    @retrofit2.a.o(a = "/ixderia/task/v3/mineprocess/list")
    c_2<CommonResult<MineprocessBeanMO>> queryMineProcessBeanList(@retrofit2.a.a RequestBody maltRequestRequestBody);


    /**
     * 查询任务列表 v3
     */
    @retrofit2.a.o(a = "/ixderia/task/v3/mineprocess/list")
    c_2<CommonResult<HandleBeanMO>> queryHandleList(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 查询消息列表
     */
    @retrofit2.a.o(a = "/ixderia/message/v2/list")
    c_2<CommonResult<List<MessageListMO>>> queryMessageList(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 查询互动列表
     */
    @retrofit2.a.o(a = "/ixderia/interactive/v1/list")
    c_2<CommonResult<List<InteractiveListMO>>> queryInteractiveList(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 查询通讯录
     */
    @retrofit2.a.o(a = "/nim/addrbook/v1/queryAddressBook")
    c_2<CommonResult<AddressBookListMO>> queryAddressBook(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 邀请入群-查询未在聊天中的人员
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryInviteJoinGroupMemberList")
    c_2<CommonResult<MembersListMO>> queryInviteJoinGroupMemberList(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 邀请入群-查询宝宝家长群
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryInviteJoinGroupBabyParentList")
    c_2<CommonResult<List<GroupListMO>>> queryInviteJoinGroupBabyParentList(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 群成员管理
     */
    @retrofit2.a.o(a = "/nim/chat/v1/manageMembers")
    c_2<CommonResult<String>> manageMembers(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 校验群成员管理
     */
    @retrofit2.a.o(a = "/nim/chat/v1/checkManageMembers")
    c_2<CommonResult<Object>> checkManageMembers(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 删除好友
     */
    @retrofit2.a.o(a = "//nim/chat/v1/removeFriend")
    c_2<CommonResult<String>> removeFriend(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 获取聊天成员列表
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryChatMembers")
    c_2<CommonResult<MembersListMO>> queryChatMembers(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 聊天内@成员 分页查询
     */
    @retrofit2.a.o(a = "/nim/chat/v1/queryCanAtChatMembers")
    c_2<CommonResult<MembersListMO>> queryCanAtChatMembers(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 批量禁言和解除禁言
     */
    @retrofit2.a.o(a = "/nim/chat/v2/manageSilentMembers")
    c_2<CommonResult<List<String>>> manageSilentMembers(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 聊天配置
     */
    @retrofit2.a.o(a = "/nim/chat/v1/configChat")
    c_2<CommonResult<String>> configChat(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 查询用户相关的直播间列表
     */
    @retrofit2.a.o(a = "/nim/live/v1/queryUserRelatedLiveList")
    c_2<CommonResult<List<LiveRoomMO>>> queryUserRelatedLiveList(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 聊天消息设置
     */
    @retrofit2.a.o(a = "/nim/chat/v1/saveSettings")
    c_2<CommonResult<String>> saveSettings(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 解散群聊
     */
    @retrofit2.a.o(a = "/nim/chat/v1/dismissChat")
    c_2<CommonResult<String>> dismissChat(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 清空消息记录
     */
    @retrofit2.a.o(a = "/nim/chat/v1/clearMessage")
    c_2<CommonResult<String>> clearMessage(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 删除最近聊天
     */
    @retrofit2.a.o(a = "/nim/chat/v1/removeLatestChat")
    c_2<CommonResult<String>> removeLatestChat(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * 未读消息红点清除
     */
    @retrofit2.a.o(a = "/ixderia/message/clearRedDot")
    c_2<CommonResult<String>> clearRedDot(@retrofit2.a.a RequestBody maltRequestRequestBody);

    /**
     * Distinct from removeLatestChat and clearMessage, which have their own paths and are not
     * covered by this call.
     */
    @retrofit2.a.o(a = "/nim/chat/v1/clearChatLatestInfo")
    c_2<CommonResult<String>> clearChatLatestInfo(@retrofit2.a.a RequestBody body);

    /**
     * Returns a single MessageAllMO object, not a list like queryChatList.
     */
    @retrofit2.a.o(a = "/nim/chat/v1/getAllChat")
    c_2<CommonResult<MessageAllMO>> queryAllChat(@retrofit2.a.a RequestBody body);
}
