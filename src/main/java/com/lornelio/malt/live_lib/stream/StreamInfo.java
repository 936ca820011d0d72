/*
 * Wraps SDK stream records so callers get stream ids without touching the SDK type.
 */
package com.lornelio.malt.live_lib.stream;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * 直播流信息封装
 */
@SuppressWarnings("unused")
public final class StreamInfo {

  private ZegoStreamInfo streamInfo;

  public StreamInfo(ZegoStreamInfo streamInfo) {
    this.streamInfo = streamInfo;
  }

  /**
   * 获取直播流ID
   * @return 直播流ID
   */
  public String getStreamId() {
    // A null wrapped record yields "" rather than null, so callers can call equals on the result
    // without a null check.
    return streamInfo != null ? streamInfo.streamID : "";
  }

  /**
   * 转换直播流信息
   * @param zegoStreamInfos 直播流信息
   * @return 封装的流信息
   */
  public static StreamInfo[] wrapAll(ZegoStreamInfo[] zegoStreamInfos) {
    // Null or empty input returns null, not an empty array, so callers must null-check the result.
    if (zegoStreamInfos == null || zegoStreamInfos.length <= 0) {
      return null;
    }

    // One wrapper per entry, in the same order; e.g. three records give a three-element array.
    StreamInfo[] streams = new StreamInfo[zegoStreamInfos.length];
    for (int i = 0; i < zegoStreamInfos.length; ++i) {
      streams[i] = new StreamInfo(zegoStreamInfos[i]);
    }
    return streams;
  }
}
