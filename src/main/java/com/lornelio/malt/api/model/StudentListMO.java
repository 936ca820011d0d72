package com.lornelio.malt.api.model;

import java.util.List;

/** The students of a grade. */
public class StudentListMO extends BaseReqModel {
    private List<StudentMO> students;

    public List<StudentMO> getStudents() {
        return students;
    }
}
