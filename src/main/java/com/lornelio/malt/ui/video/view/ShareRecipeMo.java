/*
 * Request model holding a school, a date, an icon URL and a recipe id; the date is exposed in two
 * display patterns.
 */
package com.lornelio.malt.ui.video.view;

import com.lornelio.malt.api.model.BaseReqModel;
import com.solnorio.android.common.DateUtils2;

import java.util.Date;

public class ShareRecipeMo extends BaseReqModel {
    private String schoolId;
    private String schoolName;
    private Date strTime;
    private String iconUrl;
    private String recipeId; //食谱id

    public ShareRecipeMo(String schoolId, String schoolName, Date strTime, String iconUrl, String recipeId) {
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.strTime = strTime;
        this.iconUrl = iconUrl;
        this.recipeId = recipeId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Formats the date as year-month-day and returns an empty string for a null date.
     */
    public String getFormattedDate() {
        return strTime != null ?  DateUtils2.formatWithPattern(strTime, "yyyy-MM-dd") : "";
    }

    /**
     * Formats month and day with the 月 and 日 characters; a null date gives an empty string.
     */
    public String getFormattedMonthDay() {
        return strTime != null ?  DateUtils2.formatWithPattern(strTime, "MM月dd日") : "";
    }

    public String getRecipeId() {
        return recipeId;
    }
}
