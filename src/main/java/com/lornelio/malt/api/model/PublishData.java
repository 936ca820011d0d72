/*
 * Local record of one media item queued for publishing, holding file paths, size, duration, trim
 * range, location, the baby and organization it belongs to, and a status. isImage and isVideo
 * classify it by mimeType, counting both the plain and the homework variants.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.MediumTypeEnum;

public class PublishData extends BaseReqModel {

    // 附件类型
    public static final int TYPE_ALL = 0; // 全部
    /**
     * Attachment kind codes; this class defines them but does not read them itself.
     */
    public static final int TYPE_IMAGE = 1; // 图片
    public static final int TYPE_VIDEO = 2; // 视频
    public static final int TYPE_AUDIO = 3; // 音频

    /**
     * Completion codes; this class does not compare status against them itself.
     */
    public static final int STATUS_TODO = 0; // 未完成
    public static final int STATUS_DONE = 1; // 已完成

    public long createTime;
    public String path;
    public String cmpPath;
    public String cutPath;

    public long takeTime;

    // 类型 MediumTypeEnum
    public String mimeType;

    // 已宝宝维度
    public long babyId;
    public String mediaId;
    public long duration;
    public int width;
    public int height;
    public long cutBegin;
    public long cutEnd;
    public String url;

    public long doluNmId;
    public long gradeId;
    public long orgId;

    public Double latitude;
    public Double longitude;
    public int orgSts;
    public int status;
    public String mExistsTrace;

    public BabyMO baby;

    public DoluNmMO doluNm;
    public GradeMO grade;
    public OrgInfoMO organization;

    /**
     * transient keeps this field out of both Gson and Java serialization, so it is "" on every
     * newly parsed instance.
     */
    public transient String mDateTime = "";

    /**
     * Either the plain IMAGE or the HOMEWORK_IMAGE code counts; a null mimeType gives false.
     */
    public boolean isImage() {
        return MediumTypeEnum.IMAGE.code.equals(mimeType) || MediumTypeEnum.HOMEWORK_IMAGE.code.equals(mimeType);
    }
    public boolean isVideo() {
        return MediumTypeEnum.VIDEO.code.equals(mimeType) || MediumTypeEnum.HOMEWORK_VIDEO.code.equals(mimeType);
    }
}
