/*
 * Describes one lesson point on a lesson map: its name, type, study status, screen positions,
 * images and award settings. Its predicates test awardType and studyStatus against fixed
 * upper-case strings. copyFrom refreshes an existing point with the status and award fields of
 * another instance.
 */
package com.lornelio.malt.api.model.lesson;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SupportImageMo;

/**
 * 课程详情信息
 */
public class LessonElementMo extends BaseReqModel {

    /**
     * 课程信息ID
     */
    public long lessonId;
    /**
     * 课件名称
     */
    public String lessonName;
    /**
     * 课程类型
     */
    public String lessonType;
    /**
     * 课程状态
     */
    public String studyStatus;
    /**
     * 课程状态标签
     */
    public String studyStatusTag;
    /**
     * X坐标
     */
    public int screenX;
    /**
     * Y 坐标
     */
    public int screenY;
    /**
     * 课程状态的X坐标
     */
    public int studyStatusX;
    /**
     * 课程状态的Y坐标
     */
    public int studyStatusY;

    /**
     * 课程点的图片
     */
    public SupportImageMo roadmapImg;
    /**
     * 气泡图
     */
    public SupportImageMo roadmapPopupImg;

    /**
     * 该课程是否真的获得了最好的成绩
     */
    public boolean gradeLessonPoint;

    /**
     * 该课程已经接受的消息的数量
     */
    public int latestMessageCount;

    /**
     * 奖励类型 COIN, FLOWER, STAR,PRAISE,
     */
    public String awardType;
    /**
     * 每天能够获得奖励的最大的上限
     */
    public int awardMax;
    /**
        当前奖励了多少
     */
    public int awardCount;
    /**
     * 点击跳转地址
     */
    public String jumpUrl;
    /**
     * 点击时的提示
     */
    public String clickToast;

    /**
     * TextUtils.equals returns false when awardType is null, so a point with no award type reports
     * false from all four award predicates. The comparison is case-sensitive, so "star" is not a
     * star award.
     */
    public boolean isStarAward() {
        return TextUtils.equals(awardType, "STAR");
    }

    public boolean isFlowerAward() {
        return TextUtils.equals(awardType, "FLOWER");
    }

    public boolean isCoinAward() {
        return TextUtils.equals(awardType, "COIN");
    }

    public boolean isPraiseAward() {
        return TextUtils.equals(awardType, "PRAISE");
    }

    /**
     * Only the exact string "LOCKED" counts, and a null studyStatus reads as not locked.
     */
    public boolean isLocked() {
        return TextUtils.equals(studyStatus,"LOCKED");
    }

    /**
     * 拷贝属性
     */
    public void copyFrom(LessonElementMo lessonElementMo) {
        // A null source leaves every field unchanged.
        if (lessonElementMo == null) {
            return;
        }
        // Only these ten fields are copied. lessonId, the four coordinate fields, roadmapPopupImg,
        // gradeLessonPoint and clickToast keep this object's own values.
        this.lessonType = lessonElementMo.lessonType;
        this.lessonName = lessonElementMo.lessonName;
        this.studyStatus = lessonElementMo.studyStatus;
        // Assigns the same SupportImageMo reference, so both points then share one image object.
        this.roadmapImg = lessonElementMo.roadmapImg;
        this.latestMessageCount = lessonElementMo.latestMessageCount;
        this.studyStatusTag = lessonElementMo.studyStatusTag;
        this.awardType = lessonElementMo.awardType;
        this.awardMax = lessonElementMo.awardMax;
        this.awardCount = lessonElementMo.awardCount;
        this.jumpUrl = lessonElementMo.jumpUrl;
    }
}
