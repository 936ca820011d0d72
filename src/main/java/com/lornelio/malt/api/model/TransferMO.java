package com.lornelio.malt.api.model;

import java.util.List;

/** A batch move of babies to another grade: the target grade and the babies moved. */
public class TransferMO extends BaseReqModel {
    private long gradeId;
    private List<GraduationDTO> babyIds;

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public void setBabyIds(List<GraduationDTO> babyIds) {
        this.babyIds = babyIds;
    }
}
