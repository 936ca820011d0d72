/*
 * Describes one guide: its owning module type, its id, three images and the component types it
 * covers, as public fields without logic.
 */
package com.lornelio.malt.api.model.study;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SupportImageMo;

import java.util.List;

/**
 * 学习图引导
 */
public class StudyGuideMo extends BaseReqModel {

    public String moduleType;//所属模块
    public String guideId;//引导id
    public SupportImageMo popupImage;// 描述信息
    public SupportImageMo pointOutImage;// 描述信息
    public SupportImageMo guideImage;//引导图

    public List<String> componentTypes;//下面对应的组件

}
