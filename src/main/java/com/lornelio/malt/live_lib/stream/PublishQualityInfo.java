/*
 * Wraps the SDK's publish-quality record, rendering it as display text and mapping its quality
 * level onto a bitrate level.
 */
package com.lornelio.malt.live_lib.stream;

import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

/**
 * 推流质量信息封装
 */
public final class PublishQualityInfo {
  private ZegoPublishStreamQuality quality;

  public PublishQualityInfo(ZegoPublishStreamQuality quality) {
    this.quality = quality;
  }

  /**
   * 直播质量格式化显示
   * @return 直播质量信息文本
   */
  public String toDisplayString() {
    return String.format(
        "帧率: %f，码率: %f kbs \n网络状态: %s\n延时: %d ms", quality.vnetFps, quality.vkbps, quality.quality, quality.rtt);
  }

  /**
   * 获取当前码率等级
   * @return 当前码率等级，100-103
   */
  public int getBitrateLevel(){
    // Maps 0→100, 1→101 and 2→102; every other value, including negatives and 3, gives 103.
    switch (quality.quality){
      case 0:
        return 100;
      case 1:
        return 101;
      case 2:
        return 102;
      default:
        return 103;
    }
  }
}
