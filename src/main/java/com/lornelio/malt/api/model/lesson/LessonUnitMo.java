/*
 * Holds one unit of a lesson map: its images, names and sub-names in English and Chinese, its
 * description and the LessonElementMo points it contains. localPosition is a plain field for the
 * unit's index in a local list, and nothing in this class sets it.
 */
package com.lornelio.malt.api.model.lesson;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SupportImageMo;

import java.util.List;

/**
 * 课程单元
 */
public class LessonUnitMo extends BaseReqModel {

    /**
     * 当前单元的本地List 集合位置信息
     */
    public int localPosition;

    /**
     * 单元的图片信息
     */
    public SupportImageMo bgImg;

    /**
     * 前一个分割图
     */
    public SupportImageMo previousSplitImg;
    /**
     * 头像背景图
     */
    public SupportImageMo avatarBgImg;
    /**
     * 头像
     */
    public SupportImageMo avatarImg;


    /**
     * 单元ID
     */
    public String unitId;
    /**
     * 单元名称
     */
    public String unitName;
    public String unitSubName;
    /**
     * unit 中文名称
     */
    public String unitCnName;
    public String unitSubCnName;
    /**
     * 单元的描述信息
     */
    public String unitDesc;
    /**
     * 单元下拥有的课程
     */
    public List<LessonElementMo> lessons;
}
