/*
 * Groups visible grades under one grade level. Two public flags, isExpand and checked, start false
 * and are set directly by callers.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class NoticeGradeLevelMo extends BaseReqModel {

    private String gradeLevel;
    private List<NoticeVisibleGradeMo> gradeList;
    public boolean isExpand = false;
    public boolean checked;

    public List<NoticeVisibleGradeMo> getGradeList() {
        return gradeList;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }
}
