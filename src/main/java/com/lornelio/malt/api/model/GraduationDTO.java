/*
 * One grade's graduation entry: the grade id, the entrance and graduation values, and the ids of
 * the babies involved.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GraduationDTO extends BaseReqModel {

    private Long gradeId;
    private String entrance;
    private String graduation;
    private List<Long> babyIds;

    public List<Long> getBabyIds() {
        return babyIds;
    }

    public void setBabyIds(List<Long> babyIds) {
        this.babyIds = babyIds;
    }

    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * Sums the babyIds sizes across the list, so items with 3 and 2 ids give 5, and an empty list
     * gives 0. The list and every item's babyIds must be non-null, or the loop throws
     * NullPointerException.
     */
    public static int countBabies(List<GraduationDTO> graduationDTOList){
        int babies = 0;
        for (GraduationDTO item : graduationDTOList) {
            babies += item.getBabyIds().size();
        }
        return babies;
    }
}
