/*
 * Holds the detail of one interactive lesson: the system and lesson it belongs to, with their
 * names, whether it is published, how many babies finished it and the latest of them, its unlock
 * time, the grade, the teacher, and a learning goal with images. Values are read through getters,
 * except canSubmit, which is a public field read and written directly.
 */
package com.lornelio.malt.api.model.dobby;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SupportImageMo;

import java.util.List;

public class InteractLessonDetailMo extends BaseReqModel {

    /**
     系统id
     */
    private String systemId;
    /**
     * 系统类型
     */
    private String systemType;
    /**
     * 是否已发布
     */
    private boolean publish;
    /**
     * 系统名称
     */
    private String systemName;
    /**
     * 系统中文名称
     */
    private String systemCnName;
    /**
     * 课次id
     */
    private String lessonId;

    /**
     * 课次类型
     */
    private String lessonType;
    /**
     * 课次名称
     */
    private String lessonName;
    /**
     * 课次中文名称
     */
    private String lessonCnName;
    /**
     * 子课次名称
     */
    private String lessonSubName;
    /**
     * 子课次中文名称
     */
    private String lessonSubCnName;
    /**
     * 课次所属的科目名称
     */
    private String subjectName;
    /**
     * 完成课次的宝宝总数
     */
    private int finishCount;
    /**
     * 最新完成课次宝宝列表
     */
    private List<BabyMO> latestBabyList;
    /**
     * 课次解锁时间
     */
    private long unlockTime;
    /**
     * 班级信息
     */
    private GradeMO gradeInfo;

    private DobbyTeacherInfoMo teacherInfo;

    /**
     * 学习目标
     */
    private String learningGoal;

    /**
     * 学习图片集合
     */
    private List<SupportImageMo> learningImages;

    public String getLessonSubCnName() {
        return lessonSubCnName;
    }

    public boolean isPublish() {
        return publish;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public DobbyTeacherInfoMo getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Kept apart from latestBabyList; nothing here ties this count to that list's size.
     */
    public int getFinishCount() {
        return finishCount;
    }

    /**
     * Returned as the raw long from the data, with no conversion.
     */
    public long getUnlockTime() {
        return unlockTime;
    }

    public GradeMO getGradeInfo() {
        return gradeInfo;
    }

    public String getLearningGoal() {
        return learningGoal;
    }

    public List<SupportImageMo> getLearningImages() {
        return learningImages;
    }

    /**
     * Returned as held, not copied, and may be null when the data holds no list.
     */
    public List<BabyMO> getLatestBabyList() {
        return latestBabyList;
    }

    /**
     * 是否可以提交作品（提交按钮是否显示）
     */
    public boolean canSubmit;

    public String getLessonName() {
        return lessonName;
    }
}
