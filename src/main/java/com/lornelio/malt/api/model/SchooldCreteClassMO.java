/*
 * Wraps a list of school classes together with a school detail object.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SchooldCreteClassMO extends BaseReqModel {

    private List<SchoolClassMO> gradeList;
    private SchoolMO schoolDetail;

    public List<SchoolClassMO> getGradeList() {
        return gradeList;
    }
}
