package com.daldenor.im.sync.gate.proto;

public interface ChatContentOrBuilder extends
                                      com.google.protobuf.MessageOrBuilder {

  
  /**
   * <pre>
   * 文本内容
   * </pre>
   *
   * <code>string text = 1;</code>
   */
  String getText();
  /**
   * <pre>
   * 文本内容
   * </pre>
   *
   * <code>string text = 1;</code>
   */
  com.google.protobuf.ByteString
      getTextBytes();

  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string add_user_id_list = 2;</code>
   */
  java.util.List<String>
      getAddUserIdListList();
  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string add_user_id_list = 2;</code>
   */
  int getAddUserIdListCount();
  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string add_user_id_list = 2;</code>
   */
  String getAddUserIdList(int index);
  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string add_user_id_list = 2;</code>
   */
  com.google.protobuf.ByteString
      getAddUserIdListBytes(int index);

  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string remove_user_id_list = 3;</code>
   */
  java.util.List<String>
      getRemoveUserIdListList();
  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string remove_user_id_list = 3;</code>
   */
  int getRemoveUserIdListCount();
  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string remove_user_id_list = 3;</code>
   */
  String getRemoveUserIdList(int index);
  /**
   * <pre>
   * 多人，人员ID数组
   * </pre>
   *
   * <code>repeated string remove_user_id_list = 3;</code>
   */
  com.google.protobuf.ByteString
      getRemoveUserIdListBytes(int index);

  /**
   * <pre>
   * 群聊昵称  
   * </pre>
   *
   * <code>string chat_name = 4;</code>
   */
  String getChatName();
  /**
   * <pre>
   * 群聊昵称  
   * </pre>
   *
   * <code>string chat_name = 4;</code>
   */
  com.google.protobuf.ByteString
      getChatNameBytes();

  /**
   * <pre>
   * 群聊头像
   * </pre>
   *
   * <code>string chat_avatar = 5;</code>
   */
  String getChatAvatar();
  /**
   * <pre>
   * 群聊头像
   * </pre>
   *
   * <code>string chat_avatar = 5;</code>
   */
  com.google.protobuf.ByteString
      getChatAvatarBytes();

  /**
   * <pre>
   * 操作类型 NEW/ADD/REMOVE/NAME/AVATAR
   * </pre>
   *
   * <code>string operate_role = 6;</code>
   */
  String getOperateRole();
  /**
   * <pre>
   * 操作类型 NEW/ADD/REMOVE/NAME/AVATAR
   * </pre>
   *
   * <code>string operate_role = 6;</code>
   */
  com.google.protobuf.ByteString
      getOperateRoleBytes();

  /**
   * <pre>
   * 静默模式
   * </pre>
   *
   * <code>bool is_notify_mode = 7;</code>
   */
  boolean getIsNotifyMode();

  /**
   * <pre>
   * 补充逻辑信息
   * </pre>
   *
   * <code>string keys = 12;</code>
   */
  String getKeys();
  /**
   * <pre>
   * 补充逻辑信息
   * </pre>
   *
   * <code>string keys = 12;</code>
   */
  com.google.protobuf.ByteString
      getKeysBytes();

  /**
   * <pre>
   *通知消息 --- 用户ID
   * </pre>
   *
   * <code>string user_id = 8;</code>
   */
  String getUserId();
  /**
   * <pre>
   *通知消息 --- 用户ID
   * </pre>
   *
   * <code>string user_id = 8;</code>
   */
  com.google.protobuf.ByteString
      getUserIdBytes();

  /**
   * <pre>
   * 通知消息 --- 多个查看该通知群成员
   * </pre>
   *
   * <code>repeated string user_id_list = 9;</code>
   */
  java.util.List<String>
      getUserIdListList();
  /**
   * <pre>
   * 通知消息 --- 多个查看该通知群成员
   * </pre>
   *
   * <code>repeated string user_id_list = 9;</code>
   */
  int getUserIdListCount();
  /**
   * <pre>
   * 通知消息 --- 多个查看该通知群成员
   * </pre>
   *
   * <code>repeated string user_id_list = 9;</code>
   */
  String getUserIdList(int index);
  /**
   * <pre>
   * 通知消息 --- 多个查看该通知群成员
   * </pre>
   *
   * <code>repeated string user_id_list = 9;</code>
   */
  com.google.protobuf.ByteString
      getUserIdListBytes(int index);

  /**
   * <pre>
   * H5跳转scheme
   * </pre>
   *
   * <code>string bizType = 10;</code>
   */
  String getBizType();
  /**
   * <pre>
   * H5跳转scheme
   * </pre>
   *
   * <code>string bizType = 10;</code>
   */
  com.google.protobuf.ByteString
      getBizTypeBytes();

  /**
   * <pre>
   * 内部id
   * </pre>
   *
   * <code>string bizId = 11;</code>
   */
  String getBizId();
  /**
   * <pre>
   * 内部id
   * </pre>
   *
   * <code>string bizId = 11;</code>
   */
  com.google.protobuf.ByteString
      getBizIdBytes();

  /**
   * <pre>
   * 标准动态
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Feed feed = 13;</code>
   */
  boolean hasFeed();
  /**
   * <pre>
   * 标准动态
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Feed feed = 13;</code>
   */
  Feed getFeed();
  /**
   * <pre>
   * 标准动态
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Feed feed = 13;</code>
   */
  FeedOrBuilder getFeedOrBuilder();

  /**
   * <pre>
   * 文件消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File file = 14;</code>
   */
  boolean hasFile();
  /**
   * <pre>
   * 文件消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File file = 14;</code>
   */
  File getFile();
  /**
   * <pre>
   * 文件消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File file = 14;</code>
   */
  FileOrBuilder getFileOrBuilder();

  /**
   * <pre>
   * 轨迹
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Track track = 15;</code>
   */
  boolean hasTrack();
  /**
   * <pre>
   * 轨迹
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Track track = 15;</code>
   */
  Track getTrack();
  /**
   * <pre>
   * 轨迹
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Track track = 15;</code>
   */
  TrackOrBuilder getTrackOrBuilder();

  /**
   * <pre>
   * 阅读消息操作
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.UserAction user_action = 16;</code>
   */
  boolean hasUserAction();
  /**
   * <pre>
   * 阅读消息操作
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.UserAction user_action = 16;</code>
   */
  UserAction getUserAction();
  /**
   * <pre>
   * 阅读消息操作
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.UserAction user_action = 16;</code>
   */
  UserActionOrBuilder getUserActionOrBuilder();

  /**
   * <pre>
   * 阅读消息ID
   * </pre>
   *
   * <code>int64 target_message_id = 17;</code>
   */
  long getTargetMessageId();

  /**
   * <pre>
   * 该消息已读的满足条件的最大的ID
   * </pre>
   *
   * <code>int64 max_message_id = 18;</code>
   */
  long getMaxMessageId();

  /**
   * <pre>
   * 命令消息操作
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Action action = 19;</code>
   */
  boolean hasAction();
  /**
   * <pre>
   * 命令消息操作
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Action action = 19;</code>
   */
  Action getAction();
  /**
   * <pre>
   * 命令消息操作
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Action action = 19;</code>
   */
  ActionOrBuilder getActionOrBuilder();

  /**
   * <pre>
   * 本地消息Id
   * </pre>
   *
   * <code>repeated int64 message_ids = 20;</code>
   */
  java.util.List<Long> getMessageIdsList();
  /**
   * <pre>
   * 本地消息Id
   * </pre>
   *
   * <code>repeated int64 message_ids = 20;</code>
   */
  int getMessageIdsCount();
  /**
   * <pre>
   * 本地消息Id
   * </pre>
   *
   * <code>repeated int64 message_ids = 20;</code>
   */
  long getMessageIds(int index);

  /**
   * <pre>
   * 要素消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Notice notice = 21;</code>
   */
  boolean hasNotice();
  /**
   * <pre>
   * 要素消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Notice notice = 21;</code>
   */
  Notice getNotice();
  /**
   * <pre>
   * 要素消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Notice notice = 21;</code>
   */
  NoticeOrBuilder getNoticeOrBuilder();

  /**
   * <pre>
   * H5跳转scheme 针对无法拼接参数的scheme
   * </pre>
   *
   * <code>string scheme = 22;</code>
   */
  String getScheme();
  /**
   * <pre>
   * H5跳转scheme 针对无法拼接参数的scheme
   * </pre>
   *
   * <code>string scheme = 22;</code>
   */
  com.google.protobuf.ByteString
      getSchemeBytes();

  /**
   * <pre>
   * H5跳转scheme 对应scheme的文字s
   * </pre>
   *
   * <code>string scheme_text = 23;</code>
   */
  String getSchemeText();
  /**
   * <pre>
   * H5跳转scheme 对应scheme的文字s
   * </pre>
   *
   * <code>string scheme_text = 23;</code>
   */
  com.google.protobuf.ByteString
      getSchemeTextBytes();

  /**
   * <pre>
   * 分享类型
   * </pre>
   *
   * <code>string type = 24;</code>
   */
  String getType();
  /**
   * <pre>
   * 分享类型
   * </pre>
   *
   * <code>string type = 24;</code>
   */
  com.google.protobuf.ByteString
      getTypeBytes();

  /**
   * <pre>
   * 分享信息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Card card = 25;</code>
   */
  boolean hasCard();
  /**
   * <pre>
   * 分享信息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Card card = 25;</code>
   */
  Card getCard();
  /**
   * <pre>
   * 分享信息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Card card = 25;</code>
   */
  CardOrBuilder getCardOrBuilder();

  /**
   * <pre>
   * 打卡提醒设置
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.PunchNotice punch_notice = 26;</code>
   */
  boolean hasPunchNotice();
  /**
   * <pre>
   * 打卡提醒设置
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.PunchNotice punch_notice = 26;</code>
   */
  PunchNotice getPunchNotice();
  /**
   * <pre>
   * 打卡提醒设置
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.PunchNotice punch_notice = 26;</code>
   */
  PunchNoticeOrBuilder getPunchNoticeOrBuilder();

  /**
   * <pre>
   * 打卡消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Punch punch = 27;</code>
   */
  boolean hasPunch();
  /**
   * <pre>
   * 打卡消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Punch punch = 27;</code>
   */
  Punch getPunch();
  /**
   * <pre>
   * 打卡消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Punch punch = 27;</code>
   */
  PunchOrBuilder getPunchOrBuilder();

  /**
   * <pre>
   * 文件消息 那种图文组合文本
   * </pre>
   *
   * <code>repeated .enjoyltech.im.api.message.RichTextItem richText = 28;</code>
   */
  java.util.List<RichTextItem>
      getRichTextList();
  /**
   * <pre>
   * 文件消息 那种图文组合文本
   * </pre>
   *
   * <code>repeated .enjoyltech.im.api.message.RichTextItem richText = 28;</code>
   */
  RichTextItem getRichText(int index);
  /**
   * <pre>
   * 文件消息 那种图文组合文本
   * </pre>
   *
   * <code>repeated .enjoyltech.im.api.message.RichTextItem richText = 28;</code>
   */
  int getRichTextCount();
  /**
   * <pre>
   * 文件消息 那种图文组合文本
   * </pre>
   *
   * <code>repeated .enjoyltech.im.api.message.RichTextItem richText = 28;</code>
   */
  java.util.List<? extends RichTextItemOrBuilder> 
      getRichTextOrBuilderList();
  /**
   * <pre>
   * 文件消息 那种图文组合文本
   * </pre>
   *
   * <code>repeated .enjoyltech.im.api.message.RichTextItem richText = 28;</code>
   */
  RichTextItemOrBuilder getRichTextOrBuilder(
      int index);

  /**
   * <pre>
   * 房间号
   * </pre>
   *
   * <code>string room_id = 29;</code>
   */
  String getRoomId();
  /**
   * <pre>
   * 房间号
   * </pre>
   *
   * <code>string room_id = 29;</code>
   */
  com.google.protobuf.ByteString
      getRoomIdBytes();

  /**
   * <pre>
   * 图片链接
   * </pre>
   *
   * <code>string image_url = 30;</code>
   */
  String getImageUrl();
  /**
   * <pre>
   * 图片链接
   * </pre>
   *
   * <code>string image_url = 30;</code>
   */
  com.google.protobuf.ByteString
      getImageUrlBytes();

  /**
   * <pre>
   * 跟踪
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Watch watch = 31;</code>
   */
  boolean hasWatch();
  /**
   * <pre>
   * 跟踪
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Watch watch = 31;</code>
   */
  Watch getWatch();
  /**
   * <pre>
   * 跟踪
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Watch watch = 31;</code>
   */
  WatchOrBuilder getWatchOrBuilder();

  /**
   * <pre>
   * 任务
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Task task = 32;</code>
   */
  boolean hasTask();
  /**
   * <pre>
   * 任务
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Task task = 32;</code>
   */
  Task getTask();
  /**
   * <pre>
   * 任务
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Task task = 32;</code>
   */
  TaskOrBuilder getTaskOrBuilder();

  /**
   * <pre>
   * 只允许管理员@全员
   * </pre>
   *
   * <code>bool only_admin_at_all = 33;</code>
   */
  boolean getOnlyAdminAtAll();

  /**
   * <pre>
   * 开启新成员可查看聊天历史
   * </pre>
   *
   * <code>bool new_member_see_history = 34;</code>
   */
  boolean getNewMemberSeeHistory();

  /**
   * <pre>
   * 静默操作
   * </pre>
   *
   * <code>bool quietly = 35;</code>
   */
  boolean getQuietly();

  /**
   * <pre>
   * 属地
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Location location = 36;</code>
   */
  boolean hasLocation();
  /**
   * <pre>
   * 属地
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Location location = 36;</code>
   */
  Location getLocation();
  /**
   * <pre>
   * 属地
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Location location = 36;</code>
   */
  LocationOrBuilder getLocationOrBuilder();

  /**
   * <pre>
   * 身份认证状态 UNVERIFIED 未认证，VERIFYING 待验证，VERIFY_SUCCEED 校验成功，VERIFY_FAILED 校验失败
   * </pre>
   *
   * <code>string identify_status = 37;</code>
   */
  String getIdentifyStatus();
  /**
   * <pre>
   * 身份认证状态 UNVERIFIED 未认证，VERIFYING 待验证，VERIFY_SUCCEED 校验成功，VERIFY_FAILED 校验失败
   * </pre>
   *
   * <code>string identify_status = 37;</code>
   */
  com.google.protobuf.ByteString
      getIdentifyStatusBytes();

  /**
   * <pre>
   * 二维码名片链接
   * </pre>
   *
   * <code>string url = 38;</code>
   */
  String getUrl();
  /**
   * <pre>
   * 二维码名片链接
   * </pre>
   *
   * <code>string url = 38;</code>
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   * 购买
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Purchase purchase = 39;</code>
   */
  boolean hasPurchase();
  /**
   * <pre>
   * 购买
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Purchase purchase = 39;</code>
   */
  Purchase getPurchase();
  /**
   * <pre>
   * 购买
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Purchase purchase = 39;</code>
   */
  PurchaseOrBuilder getPurchaseOrBuilder();

  /**
   * <pre>
   * 商品
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Product product = 40;</code>
   */
  boolean hasProduct();
  /**
   * <pre>
   * 商品
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Product product = 40;</code>
   */
  Product getProduct();
  /**
   * <pre>
   * 商品
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.Product product = 40;</code>
   */
  ProductOrBuilder getProductOrBuilder();

  /**
   * <pre>
   * 模板消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.TemplateMessage template_message = 41;</code>
   */
  boolean hasTemplateMessage();
  /**
   * <pre>
   * 模板消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.TemplateMessage template_message = 41;</code>
   */
  TemplateMessage getTemplateMessage();
  /**
   * <pre>
   * 模板消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.TemplateMessage template_message = 41;</code>
   */
  TemplateMessageOrBuilder getTemplateMessageOrBuilder();

  /**
   * <pre>
   * 底部信息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File footer_icon = 43;</code>
   */
  boolean hasFooterIcon();
  /**
   * <pre>
   * 底部信息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File footer_icon = 43;</code>
   */
  File getFooterIcon();
  /**
   * <pre>
   * 底部信息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File footer_icon = 43;</code>
   */
  FileOrBuilder getFooterIconOrBuilder();

  /**
   * <pre>
   * 底部信息
   * </pre>
   *
   * <code>string footer_title = 44;</code>
   */
  String getFooterTitle();
  /**
   * <pre>
   * 底部信息
   * </pre>
   *
   * <code>string footer_title = 44;</code>
   */
  com.google.protobuf.ByteString
      getFooterTitleBytes();

  /**
   * <pre>
   * 吸顶
   * </pre>
   *
   * <code>bool sticky = 50;</code>
   */
  boolean getSticky();

  /**
   * <pre>
   * 标题
   * </pre>
   */
  String getTitle();
  /**
   * <pre>
   * 标题
   * </pre>
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <pre>
   * 描述
   * </pre>
   */
  String getDesc();
  /**
   * <pre>
   * 描述
   * </pre>
   */
  com.google.protobuf.ByteString
      getDescBytes();
}
