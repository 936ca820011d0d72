package com.lornelio.malt.api.model;

import java.util.List;

public class StudentMO extends BaseReqModel {
    public String avatar;
    public String birthYearDay;
    public String dynamics;
    public String id;
    public String name;
    public String relatives;
    public String student;
    public List<Object> visible;
    private String displayName;
    private String subtitleLabel;

    public String getDisplayName() {
        return displayName;
    }

    public String getSubtitleLabel() {
        return subtitleLabel;
    }
}
