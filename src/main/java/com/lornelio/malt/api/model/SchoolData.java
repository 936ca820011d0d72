package com.lornelio.malt.api.model;

public class SchoolData extends BaseReqModel {
    public String gradeList;
    public String schoolList;
}
