/*
 * Pairs a grade id with a list of baby ids; both are set through setters, and the class declares
 * no getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class BackReadDTO extends BaseReqModel {

    private List<Long> babyIds;
    private long gradeId;

    public void setBabyIds(List<Long> babyIds) {
        this.babyIds = babyIds;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }
}
