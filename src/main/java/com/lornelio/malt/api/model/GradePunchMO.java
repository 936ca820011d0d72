/*
 * Lightweight grade entry with a string id, name, avatar and counts, plus a public checked flag
 * for selection.
 */
package com.lornelio.malt.api.model;

public class GradePunchMO extends BaseReqModel {

    private String gradeId;

    private String name;

    private String avatar;

    private String babyCount;

    private String familyCount;
    public boolean checked;

    /**
     * Sets only the name, so gradeId stays null.
     */
    public GradePunchMO(String name) {
        this.name = name;
    }

    /**
     * A null organization leaves every field null. Otherwise the numeric id becomes text, so 7
     * gives "7".
     */
    public GradePunchMO(OrganizationDTO gradeMO) {
        if (gradeMO != null) {
            gradeId = String.valueOf(gradeMO.id);
            name = gradeMO.name;
        }
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBabyCount() {
        return babyCount;
    }

    public String getFamilyCount() {
        return familyCount;
    }
}
