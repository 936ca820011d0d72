/*
 * One grade in a school listing, held in public fields: album id, avatar, name, baby count, grade
 * id, start year and display flags.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;
import com.google.gson.annotations.SerializedName;

public class SchoolGrade extends BaseReqModel {

    public String albumId;
    public String avatar;
    public boolean finish;
    /**
     * Gson reads this field from the JSON key leave, so the annotation must keep that spelling for
     * the value to load.
     */
    @SerializedName("leave")
    public String level;//所处学段
    public String name;
    public int babys;
    public long gradeId;//年级id
    public long startYear;//入学年份
    public boolean showHeader;
    public boolean showBottom;
    public boolean hide;//是否隐藏

}
