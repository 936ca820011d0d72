/*
 * A recommended small target; the field comments give each meaning.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class RecommendSmallTargetMo extends BaseReqModel{

    //标题
    public String title;
    //副标题
    public String subtitle;
    //图标的URL
    public String icon;
    //小目标库记录ID
    public long goalLibraryId;
    //市场标签
    public List<String> marketTags;
    //状态
    public int status;

}
