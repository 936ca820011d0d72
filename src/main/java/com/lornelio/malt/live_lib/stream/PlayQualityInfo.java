/*
 * Wraps the SDK's play-quality record and renders it as a multi-line text for display.
 */
package com.lornelio.malt.live_lib.stream;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

/**
 * 拉流质量信息结构
 */
@SuppressWarnings("unused")
public final class PlayQualityInfo {

  private ZegoPlayStreamQuality quality;

  public PlayQualityInfo(ZegoPlayStreamQuality quality) {
    this.quality = quality;
  }

  /**
   * 直播质量格式化显示
   * @return 直播质量文本信息
   */
  public String toDisplayString() {
    // Builds frame rate, bitrate, quality level and round-trip delay; %f and %d need floating and
    // integral fields, or String.format throws.
    return String.format(
        "帧率: %f，码率: %f kbs \n网络状态: %s\n延时: %d ms", quality.vnetFps, quality.vkbps, String.valueOf(quality.quality), quality.rtt);
  }
}
