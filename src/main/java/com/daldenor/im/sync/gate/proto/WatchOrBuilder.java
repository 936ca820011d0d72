package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.ByteString;

/**
 * Read-only accessors shared by the Watch message and its builder, so callers can read either one
 * without building.
 */
public interface WatchOrBuilder extends com.google.protobuf.MessageOrBuilder {

  /**
   * Like every String getter here, an unset field reads as an empty string, never null.
   */
  java.lang.String getWatchId();

  /**
   * UTF-8 bytes of the watch id, for callers that want to skip decoding into a String.
   */
  ByteString
      getWatchIdBytes();

  /**
   * <pre>
   *文件资源
   * </pre>
   */
  boolean hasMedia();
  /**
   * <pre>
   *文件资源
   * </pre>
   */
  File getMedia();
  /**
   * <pre>
   *文件资源
   * </pre>
   */
  FileOrBuilder getMediaOrBuilder();

  /**
   * <pre>
   *标题
   * </pre>
   */
  java.lang.String getTitle();
  /**
   * <pre>
   *标题
   * </pre>
   */
  ByteString
      getTitleBytes();

  /**
   * <pre>
   *描述
   * </pre>
   */
  java.lang.String getDesc();
  /**
   * <pre>
   *描述
   * </pre>
   */
  ByteString
      getDescBytes();

  /**
   * <pre>
   *跳转地址
   * </pre>
   */
  java.lang.String getJumpUrl();
  /**
   * <pre>
   *跳转地址
   * </pre>
   */
  ByteString
      getJumpUrlBytes();

  /**
   * <pre>
   *业务类型
   * </pre>
   */
  java.lang.String getBizType();
  /**
   * <pre>
   *业务类型
   * </pre>
   */
  ByteString
      getBizTypeBytes();

  /**
   * <pre>
   *专辑id
   * </pre>
   */
  java.lang.String getAlbumId();
  /**
   * <pre>
   *专辑id
   * </pre>
   */
  ByteString
      getAlbumIdBytes();

  /**
   * <pre>
   *专辑标题
   * </pre>
   */
  java.lang.String getAlbumTitle();
  /**
   * <pre>
   *专辑标题
   * </pre>
   */
  ByteString
      getAlbumTitleBytes();

  java.lang.String getKeys();

  ByteString
      getKeysBytes();
}
