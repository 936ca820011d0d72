package com.lornelio.malt.api.model;

import java.util.List;

/** The topic square: the subjects the user joined, and all subjects. */
public class SubjectBean extends BaseReqModel {
    /** The punch subjects the user joined and has not finished yet. */
    private List<SubjectMo> unFinishList;
    private List<SubjectMo> myJoinList;
    private List<SubjectMo> subjectList;

    public List<SubjectMo> getMyJoinList() {
        return myJoinList;
    }

    public List<SubjectMo> getSubjectList() {
        return subjectList;
    }

    public List<SubjectMo> getUnFinishList() {
        return unFinishList;
    }
}
