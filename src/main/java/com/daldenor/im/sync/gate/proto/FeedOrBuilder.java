package com.daldenor.im.sync.gate.proto;

/**
 * Read-only view of a Feed. Every string getter returns "" when unset, never null, so an empty
 * feed_id or biz_type means the value was not sent. media is the only nested field. When hasMedia
 * is false, getMedia returns an empty File whose url is "" and size 0, so check hasMedia before
 * building a media link.
 */
public interface FeedOrBuilder extends
                                      com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 动态Id,某些平台需要此属性
   * </pre>
   *
   * <code>string feed_id = 1;</code>
   */
  String getFeedId();
  /**
   * <pre>
   * 动态Id,某些平台需要此属性
   * </pre>
   *
   * <code>string feed_id = 1;</code>
   */
  com.google.protobuf.ByteString
      getFeedIdBytes();

  /**
   * <pre>
   * 来源
   * </pre>
   *
   * <code>string source = 2;</code>
   */
  String getSource();
  /**
   * <pre>
   * 来源
   * </pre>
   *
   * <code>string source = 2;</code>
   */
  com.google.protobuf.ByteString
      getSourceBytes();

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string description = 3;</code>
   */
  String getDescription();
  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string description = 3;</code>
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * <pre>
   * 业务标识，URL scheme & domain
   * </pre>
   *
   * <code>string biz_type = 4;</code>
   */
  String getBizType();
  /**
   * <pre>
   * 业务标识，URL scheme & domain
   * </pre>
   *
   * <code>string biz_type = 4;</code>
   */
  com.google.protobuf.ByteString
      getBizTypeBytes();

  /**
   * <pre>
   * 营销活动标识
   * </pre>
   *
   * <code>string organization = 5;</code>
   */
  String getOrganization();
  /**
   * <pre>
   * 营销活动标识
   * </pre>
   *
   * <code>string organization = 5;</code>
   */
  com.google.protobuf.ByteString
      getOrganizationBytes();

  /**
   * <pre>
   * key值
   * </pre>
   *
   * <code>string keys = 6;</code>
   */
  String getKeys();
  /**
   * <pre>
   * key值
   * </pre>
   *
   * <code>string keys = 6;</code>
   */
  com.google.protobuf.ByteString
      getKeysBytes();

  /**
   * <pre>
   * 媒体文件
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File media = 7;</code>
   */
  boolean hasMedia();
  /**
   * <pre>
   * 媒体文件
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File media = 7;</code>
   */
  File getMedia();
  /**
   * <pre>
   * 媒体文件
   * </pre>
   *
   * <code>.enjoyltech.im.api.message.File media = 7;</code>
   */
  FileOrBuilder getMediaOrBuilder();
}
