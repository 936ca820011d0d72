/*
 * Describes one transfer record for a baby and school: its type, time, media and remark. Gson maps
 * the JSON keys pictures and remark onto mediaList and description. The type checks compare
 * transferType exactly with SEND or TAKE, and the homework checks look only at the first media
 * item, so a null or empty list makes both false.
 */
package com.lornelio.malt.api.model;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 发布中转动态
 *
 */
public class PublishTransferMO extends BaseReqModel {

  public Long babyId;

  public Long schoolId;

  public String transferType;

  public Date transferTime;
  /**
   * Epoch milliseconds from the Date, or 0 when no time is set.
   */
  public long getTransferTimeMillis() {
    return transferTime != null ? transferTime.getTime() : 0;
  }

  @SerializedName("pictures")
  public List<MaltMediaMO> mediaList;

  @SerializedName("remark")
  public String description;

  public String logId;

  public boolean isSend() {
    return "SEND".equals(transferType);
  }

  public boolean isTake() {
    return "TAKE".equals(transferType);
  }

  /**
   * 是否图片打卡投稿
   */
  public boolean isHomeworkImage() {
    MaltMediaMO item = getFirstMedia();
    return item != null && MediumTypeEnum.HOMEWORK_IMAGE.code.equals(item.type);
  }

  /**
   * 是否视频打卡投稿
   */
  public boolean isHomeworkVideo() {
    MaltMediaMO item = getFirstMedia();
    return item != null && MediumTypeEnum.HOMEWORK_VIDEO.code.equals(item.type);
  }

  @Nullable
  public MaltMediaMO getFirstMedia() {
    if (mediaList != null && mediaList.size() > 0) {
      return mediaList.get(0);
    } else {
      return null;
    }
  }
}
