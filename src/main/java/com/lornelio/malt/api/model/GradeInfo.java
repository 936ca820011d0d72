/*
 * A grade summary whose short field names are bound by Gson to the server's keys, e.g. gradeName
 * to name and ytIncreaseFeedNum to feedNumOfYesterday.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class GradeInfo extends BaseReqModel {

    private static final long serialVersionUID = 1L;
    @SerializedName(value = "gradeAvatar")
    public String  avatar;
    @SerializedName(value = "gradeName")
    public String name;
    @SerializedName(value = "schoolName")
    public String school;
    /**
     * id is a primitive long, so a response without gradeId gives 0 rather than null.
     */
    @SerializedName(value = "gradeId")
    public  long id;
    @SerializedName(value = "ytIncreaseFeedNum")
    public long feedNumOfYesterday;
    @SerializedName(value = "dynamics")
    public long dynamics;




}
