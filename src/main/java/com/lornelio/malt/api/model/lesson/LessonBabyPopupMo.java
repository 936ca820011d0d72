package com.lornelio.malt.api.model.lesson;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 宝宝弹窗信息
 */
public class LessonBabyPopupMo extends BaseReqModel {
    /**
     * 宝宝Id
     */
    public String babyId;

    /**
     * 课程ID
     */
    public String systemId;
    /**
     * 提示文本
     */
    public String popupMessage;
}
