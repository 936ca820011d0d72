package com.daldenor.im.sync.gate.proto;

/**
 * Read-only view of a live-chat message. It shares field numbers 1 to 12 with ChatMessage but has
 * no read or unread counts and no read or unread user lists. keys, reply_message,
 * latest_message_count, all_latest_message_count and at_user_id_list are numbered 13 to 17 here,
 * instead of 17 to 21, so a payload must be parsed with the type it was written with. type is a
 * plain string whose field note names LIVE_DANMAKU_SYNC; it must be matched exactly and reads ""
 * when unset. Defaults follow the usual rules: strings "", int64 0, bools false, and nested
 * messages empty unless hasOperator, hasContent or hasReplyMessage is true. content is a full
 * ChatContent, so its own hasX checks apply inside it as well.
 */
public interface LiveChatMessageOrBuilder extends
                                      com.google.protobuf.MessageOrBuilder {


  /**
   * <pre>
   * 会话Id
   * </pre>
   *
   * <code>string chat_id = 1;</code>
   */
  String getChatId();
  /**
   * <pre>
   * 会话Id
   * </pre>
   *
   * <code>string chat_id = 1;</code>
   */
  com.google.protobuf.ByteString
      getChatIdBytes();

  /**
   * <pre>
   *客户端消息ID
   * </pre>
   *
   * <code>string client_message_id = 2;</code>
   */
  String getClientMessageId();
  /**
   * <pre>
   *客户端消息ID
   * </pre>
   *
   * <code>string client_message_id = 2;</code>
   */
  com.google.protobuf.ByteString
      getClientMessageIdBytes();

  /**
   * <pre>
   *服务端消息ID
   * </pre>
   *
   * <code>int64 message_id = 3;</code>
   */
  long getMessageId();

  /**
   * <pre>
   * 类型 直播弹幕：LIVE_DANMAKU_SYNC
   * </pre>
   *
   * <code>string type = 4;</code>
   */
  String getType();
  /**
   * <pre>
   * 类型 直播弹幕：LIVE_DANMAKU_SYNC
   * </pre>
   *
   * <code>string type = 4;</code>
   */
  com.google.protobuf.ByteString
      getTypeBytes();

  /**
   * <pre>
   *消息占位版本
   * </pre>
   *
   * <code>int64 version = 5;</code>
   */
  long getVersion();

  /**
   * <pre>
   *消息发送时间
   * </pre>
   *
   * <code>int64 operate_time = 6;</code>
   */
  long getOperateTime();

  /**
   * <pre>
   * 静默标记
   * </pre>
   *
   * <code>bool silent = 7;</code>
   */
  boolean getSilent();

  /**
   * <pre>
   * 操作用户
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.User operator = 8;</code>
   */
  boolean hasOperator();
  /**
   * <pre>
   * 操作用户
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.User operator = 8;</code>
   */
  User getOperator();
  /**
   * <pre>
   * 操作用户
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.User operator = 8;</code>
   */
  UserOrBuilder getOperatorOrBuilder();

  /**
   * <pre>
   * 文件类
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ChatContent content = 9;</code>
   */
  boolean hasContent();
  /**
   * <pre>
   * 文件类
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ChatContent content = 9;</code>
   */
  ChatContent getContent();
  /**
   * <pre>
   * 文件类
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ChatContent content = 9;</code>
   */
  ChatContentOrBuilder getContentOrBuilder();

  /**
   * <pre>
   *前一条消息ID
   * </pre>
   *
   * <code>int64 pre_message_id = 10;</code>
   */
  long getPreMessageId();

  /**
   * <pre>
   * 可见标记
   * </pre>
   *
   * <code>bool visible = 11;</code>
   */
  boolean getVisible();

  /**
   * <pre>
   * 存储标记
   * </pre>
   *
   * <code>bool store_flag = 12;</code>
   */
  boolean getStoreFlag();

  /**
   * <pre>
   * 混合字段
   * </pre>
   *
   * <code>string keys = 13;</code>
   */
  String getKeys();
  /**
   * <pre>
   * 混合字段
   * </pre>
   *
   * <code>string keys = 13;</code>
   */
  com.google.protobuf.ByteString
      getKeysBytes();

  /**
   * <pre>
   * 引用回复消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ReplyMessage reply_message = 14;</code>
   */
  boolean hasReplyMessage();
  /**
   * <pre>
   * 引用回复消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ReplyMessage reply_message = 14;</code>
   */
  ReplyMessage getReplyMessage();
  /**
   * <pre>
   * 引用回复消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ReplyMessage reply_message = 14;</code>
   */
  ReplyMessageOrBuilder getReplyMessageOrBuilder();

  /**
   * <pre>
   * 新消息
   * </pre>
   *
   * <code>int64 latest_message_count = 15;</code>
   */
  long getLatestMessageCount();

  /**
   * <pre>
   * 全部新消息数
   * </pre>
   *
   * <code>int64 all_latest_message_count = 16;</code>
   */
  long getAllLatestMessageCount();

  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 17;</code>
   */
  java.util.List<String>
      getAtUserIdListList();
  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 17;</code>
   */
  int getAtUserIdListCount();
  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 17;</code>
   */
  String getAtUserIdList(int index);
  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 17;</code>
   */
  com.google.protobuf.ByteString
      getAtUserIdListBytes(int index);
}
