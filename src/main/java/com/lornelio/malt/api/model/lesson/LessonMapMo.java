package com.lornelio.malt.api.model.lesson;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 地图课程模型
 */
public class LessonMapMo extends BaseReqModel {

    /**
     * 地图信息
     */
    public LessonDetailMo lessonDetail;

    /**
     * 弹窗信息
     */
    public List<LessonPopupMo> lessonPopup;

    /**
     * 单个课程地图信息的时候，展示的信息通告
     */
    public LessonEntranceNoticeMo entranceNotice;
    /**
     * 宝宝弹窗信息
     */
    public LessonBabyPopupMo babyPopup;

    /**
     * 宝宝列表
     */
    public List<BabyMO> babyList;

    /**
     * 是否已经显示了宝宝选择器:本地存储
     */
    public boolean isLocalDisplayedBabyPopup;

    /**
     * 学习计划的ID
     */
    public String studyPlanId;

    /**
     * 最新的积分排行信息
     */
    public LessonRankBarMo rankBar;
}
