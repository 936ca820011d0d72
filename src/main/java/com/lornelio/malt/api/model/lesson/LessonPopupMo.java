package com.lornelio.malt.api.model.lesson;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SupportImageMo;

import java.util.List;

/**
 * 课程弹出的对象
 */
public class LessonPopupMo extends BaseReqModel {
    /**
     * 弹出模板的配置ID
     */
    public String popupConfigId;
    /**
     * 弹出式的类型
     */
    public String popupType;
    /**
     * 指向图
     */
    public SupportImageMo pointOutImage;
    /**
     * 课程ID列表
     */
    public List<Long> lessonIds;
    /**
     * 弹出式的具体信息
     */
    public SupportImageMo popupImage;
    /**
     * 课程类型
     */
    public String lessonType;
}
