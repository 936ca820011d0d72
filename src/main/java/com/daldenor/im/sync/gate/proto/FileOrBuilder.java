package com.daldenor.im.sync.gate.proto;

/**
 * Read-only view of a File. size, width, height and duration are int64 read as long and return 0
 * when unset. Guard any ratio: width 1920 over height 1080 gives about 1.78, but an unset height
 * of 0 makes long division throw ArithmeticException. duration is in milliseconds per its field
 * note, so 90000 is 90 seconds. text_content carries JSON text and reads "" when unset, which is
 * not a valid JSON document, so check for empty before parsing.
 */
public interface FileOrBuilder extends
                                      com.google.protobuf.MessageOrBuilder {


  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>string name = 1;</code>
   */
  String getName();
  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>string name = 1;</code>
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <pre>
   * 文件路径
   * </pre>
   *
   * <code>string url = 2;</code>
   */
  String getUrl();
  /**
   * <pre>
   * 文件路径
   * </pre>
   *
   * <code>string url = 2;</code>
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   * 文件大小
   * </pre>
   *
   * <code>int64 size = 3;</code>
   */
  long getSize();

  /**
   * <pre>
   * 文件类型
   * </pre>
   *
   * <code>string file_type = 4;</code>
   */
  String getFileType();
  /**
   * <pre>
   * 文件类型
   * </pre>
   *
   * <code>string file_type = 4;</code>
   */
  com.google.protobuf.ByteString
      getFileTypeBytes();

  /**
   * <pre>
   * 文件宽
   * </pre>
   *
   * <code>int64 width = 5;</code>
   */
  long getWidth();

  /**
   * <pre>
   * 文件高
   * </pre>
   *
   * <code>int64 height = 6;</code>
   */
  long getHeight();

  /**
   * <pre>
   *文件扩展信息  JSON
   * </pre>
   *
   * <code>string text_content = 7;</code>
   */
  String getTextContent();
  /**
   * <pre>
   *文件扩展信息  JSON
   * </pre>
   *
   * <code>string text_content = 7;</code>
   */
  com.google.protobuf.ByteString
      getTextContentBytes();

  /**
   * <pre>
   * 封面图URL 视频封面
   * </pre>
   *
   * <code>string cover = 8;</code>
   */
  String getCover();
  /**
   * <pre>
   * 封面图URL 视频封面
   * </pre>
   *
   * <code>string cover = 8;</code>
   */
  com.google.protobuf.ByteString
      getCoverBytes();

  /**
   * <pre>
   * 上传时的ObjectKey
   * </pre>
   *
   * <code>string object_key = 9;</code>
   */
  String getObjectKey();
  /**
   * <pre>
   * 上传时的ObjectKey
   * </pre>
   *
   * <code>string object_key = 9;</code>
   */
  com.google.protobuf.ByteString
      getObjectKeyBytes();

  /**
   * <pre>
   * 补充逻辑信息
   * </pre>
   *
   * <code>string keys = 11;</code>
   */
  String getKeys();
  /**
   * <pre>
   * 补充逻辑信息
   * </pre>
   *
   * <code>string keys = 11;</code>
   */
  com.google.protobuf.ByteString
      getKeysBytes();

  /**
   * <pre>
   * 补充bucket信息
   * </pre>
   *
   * <code>string bucketName = 12;</code>
   */
  String getBucketName();
  /**
   * <pre>
   * 补充bucket信息
   * </pre>
   *
   * <code>string bucketName = 12;</code>
   */
  com.google.protobuf.ByteString
      getBucketNameBytes();

  /**
   * <pre>
   * 视频时长 ms
   * </pre>
   *
   * <code>int64 duration = 13;</code>
   */
  long getDuration();
}
