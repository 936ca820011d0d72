package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 新手引导 学校版本详情
 */
public class SchoolTermDetail extends BaseReqModel {

    public String avatar;
    public long termId;// 学期Id
    public long schoolId;
    /**
     * Year and term are long here, but String or int in SchoolTermMo and GradeGrowthInfoMo.
     */
    public long schoolYear;//学年
    public long schoolTerm;//学期
    public String gmtOpen;//开启时间
    public long spuId;//开通产品的spuId
    public String name;//学校名称
    public boolean guide;//是否开启导购页
}
