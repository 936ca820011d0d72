package com.lornelio.malt.api.model;

import java.util.List;

/** The schools (of the user's institutions) the user works in, each with its grades. */
public class InstitutionAndSchoolData extends BaseReqModel {
    public List<SchoolAndGradeData> schoolList;
}
