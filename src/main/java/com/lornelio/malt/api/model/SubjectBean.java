package com.lornelio.malt.api.model;

import java.util.List;

/** The topic square: the subjects the user joined, and all subjects. */
public class SubjectBean extends BaseReqModel {
    private List<SubjectMo> myJoinList;
    private List<SubjectMo> subjectList;

    public List<SubjectMo> getMyJoinList() {
        return myJoinList;
    }

    public List<SubjectMo> getSubjectList() {
        return subjectList;
    }
}
