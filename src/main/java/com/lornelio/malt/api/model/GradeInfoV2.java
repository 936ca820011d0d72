/*
 * The same grade summary as GradeInfo, except that avatar and name bind to the JSON keys "avatar"
 * and "name" directly, not gradeAvatar and gradeName.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class GradeInfoV2 extends BaseReqModel {
    public String  avatar;
    public String name;
    @SerializedName("schoolName")
    public String school;
    @SerializedName("gradeId")
    public  long id;
    @SerializedName("ytIncreaseFeedNum")
    public long feedNumOfYesterday;
    @SerializedName("dynamics")
    public long dynamics;
}
