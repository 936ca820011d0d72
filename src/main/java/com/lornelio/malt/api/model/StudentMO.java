package com.lornelio.malt.api.model;

/** A student (baby) of a grade, as the grade lists show it. */
public class StudentMO extends BaseReqModel {
    public String avatar;
    public String birthYearDay;
    public int dynamics;
    public long id;
    public String name;
    public int relatives;
    private String displayName;
    private String subtitleLabel;

    public String getDisplayName() {
        return displayName;
    }

    public String getSubtitleLabel() {
        return subtitleLabel;
    }
}
