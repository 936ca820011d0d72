/*
 * Groups a module type and image with the module's component list and a boolean guide flag, which
 * stays false until assigned.
 */
package com.lornelio.malt.api.model.study;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SupportImageMo;

import java.util.List;

public class StudyModuleMo extends BaseReqModel {
    /**
     * 模块的类型
     */
    public String moduleType;

    /**
     * 模块图片信息
     */
    public SupportImageMo moduleImage;

    /**
     * 组件列表
     */
    public List<StudyComponentMo> componentList;


    /**
     * 当天是否显示过引导气泡
     */
    public boolean isShowGuide;

}
