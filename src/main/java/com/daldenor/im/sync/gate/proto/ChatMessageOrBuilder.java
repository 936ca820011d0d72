package com.daldenor.im.sync.gate.proto;

/**
 * Read-only view of a ChatMessage. message_id, version, operate_time, pre_message_id,
 * unread_count, read_count and both latest counts are int64 read as long and return 0 when unset,
 * so a zero message_id cannot separate "not sent" from an id of 0. operator, content and
 * reply_message return empty defaults unless their hasX is true. The numbers 1 to 12 match
 * LiveChatMessage, but from 13 on the two types diverge: here keys is 17 and at_user_id_list is
 * 21, while in LiveChatMessage keys is 13 and at_user_id_list is 17. Both field-17s are
 * length-delimited strings with tag 17 × 8 + 2 = 138. ChatMessage bytes parsed as LiveChatMessage
 * would therefore put the keys text into at_user_id_list as a single user id. Parse each payload
 * only with the type it was written with.
 */
public interface ChatMessageOrBuilder extends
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
   * 类型 
   * </pre>
   *
   * <code>string type = 4;</code>
   */
  String getType();
  /**
   * <pre>
   * 类型 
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
   * 未读数
   * </pre>
   *
   * <code>int64 unread_count = 13;</code>
   */
  long getUnreadCount();

  /**
   * <pre>
   * 已读数
   * </pre>
   *
   * <code>int64 read_count = 14;</code>
   */
  long getReadCount();

  /**
   * <pre>
   * 已读用户列表
   * </pre>
   *
   * <code>repeated string read_user_list = 15;</code>
   */
  java.util.List<String>
      getReadUserListList();
  /**
   * <pre>
   * 已读用户列表
   * </pre>
   *
   * <code>repeated string read_user_list = 15;</code>
   */
  int getReadUserListCount();
  /**
   * <pre>
   * 已读用户列表
   * </pre>
   *
   * <code>repeated string read_user_list = 15;</code>
   */
  String getReadUserList(int index);
  /**
   * <pre>
   * 已读用户列表
   * </pre>
   *
   * <code>repeated string read_user_list = 15;</code>
   */
  com.google.protobuf.ByteString
      getReadUserListBytes(int index);

  /**
   * <pre>
   * 未读用户列表
   * </pre>
   *
   * <code>repeated string unread_user_list = 16;</code>
   */
  java.util.List<String>
      getUnreadUserListList();
  /**
   * <pre>
   * 未读用户列表
   * </pre>
   *
   * <code>repeated string unread_user_list = 16;</code>
   */
  int getUnreadUserListCount();
  /**
   * <pre>
   * 未读用户列表
   * </pre>
   *
   * <code>repeated string unread_user_list = 16;</code>
   */
  String getUnreadUserList(int index);
  /**
   * <pre>
   * 未读用户列表
   * </pre>
   *
   * <code>repeated string unread_user_list = 16;</code>
   */
  com.google.protobuf.ByteString
      getUnreadUserListBytes(int index);

  /**
   * <pre>
   * 混合字段
   * </pre>
   *
   * <code>string keys = 17;</code>
   */
  String getKeys();
  /**
   * <pre>
   * 混合字段
   * </pre>
   *
   * <code>string keys = 17;</code>
   */
  com.google.protobuf.ByteString
      getKeysBytes();

  /**
   * <pre>
   * 引用回复消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ReplyMessage reply_message = 18;</code>
   */
  boolean hasReplyMessage();
  /**
   * <pre>
   * 引用回复消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ReplyMessage reply_message = 18;</code>
   */
  ReplyMessage getReplyMessage();
  /**
   * <pre>
   * 引用回复消息
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.ReplyMessage reply_message = 18;</code>
   */
  ReplyMessageOrBuilder getReplyMessageOrBuilder();

  /**
   * <pre>
   * 新消息
   * </pre>
   *
   * <code>int64 latest_message_count = 19;</code>
   */
  long getLatestMessageCount();

  /**
   * <pre>
   * 全部新消息数
   * </pre>
   *
   * <code>int64 all_latest_message_count = 20;</code>
   */
  long getAllLatestMessageCount();

  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 21;</code>
   */
  java.util.List<String>
      getAtUserIdListList();
  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 21;</code>
   */
  int getAtUserIdListCount();
  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 21;</code>
   */
  String getAtUserIdList(int index);
  /**
   * <pre>
   * 所有@用户列表
   * </pre>
   *
   * <code>repeated string at_user_id_list = 21;</code>
   */
  com.google.protobuf.ByteString
      getAtUserIdListBytes(int index);
}
