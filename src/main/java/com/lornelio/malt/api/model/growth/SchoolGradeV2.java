package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

public class SchoolGradeV2 extends BaseReqModel {

    public String level;//所处学段
    public String avatar;//头像url
    public boolean finish;//当前年级是否已离校
    public String name;//年级名
    /**
     * Stays -1 until set, so a missing count remains distinct from zero.
     */
    public int babys = -1;//年级下的宝宝数量
    public long gradeId;//年级id
    public int startYear;//入学年份
    public long id;//主键
}
