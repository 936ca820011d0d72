/*
 * Holds one week entry for attendance: a nullable Long index, a text label and a selection flag
 * that starts as false. The getters and setters only read and write these fields.
 */
package com.lornelio.malt.ui.attendance.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class WeekMO extends BaseReqModel {

    private Long index;

    private String week;

    private boolean select;

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
