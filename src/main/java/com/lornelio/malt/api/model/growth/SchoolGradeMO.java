/*
 * Groups the SchoolGrade entries of one school level; as in SchoolGrade, level is read from the
 * JSON key leave.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolGradeMO extends BaseReqModel {

    @SerializedName("leave")
    public String level;

    public List<SchoolGrade> gradeList;
}
