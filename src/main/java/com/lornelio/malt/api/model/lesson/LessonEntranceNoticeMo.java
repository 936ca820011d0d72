package com.lornelio.malt.api.model.lesson;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.api.model.TeacherMO;

/**
 * 点击课程的时候展示的弹框
 */
public class LessonEntranceNoticeMo extends BaseReqModel {
    /**
     * 班级信息
     */
    public GradeMO gradeInfo;
    /**
     * 教师信息
     */
    public TeacherMO teacherInfo;
    /**
     * 宝宝的信息
     */
    public BabyMO babyInfo;
    /**
     *  是否需要弹出式的最新课件
     */
    public boolean popup;
    /**
     * 奖章图片地址
     */
    public SupportImageMo badgeImage;
}
