/*
 * Identifies a school term by term and school ids, year, term number and an optional title string.
 */
package com.lornelio.malt.api.model.growth;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

public class SchoolTermMo extends BaseReqModel {
    public String schoolYear; // 学年

    /**
     * Same fallback as in GradeGrowthInfoMo, but schoolYear is a String here, so a null schoolYear
     * yields null学年 followed by the term part.
     */
    public String getSchoolTermTitle() {
        if (TextUtils.isEmpty(schoolTermTitle)) {
            return schoolYear + "学年" + (schoolTerm == 1 ? "上学期" : "下学期");
        }
        return schoolTermTitle;
    }

    public int schoolTerm; // 学期（1：上学期，其他：下学期）
    public String schoolTermTitle; // 学年字符串
    public long termId;
    public long schoolId;
}
