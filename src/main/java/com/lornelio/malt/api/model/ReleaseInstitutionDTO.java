package com.lornelio.malt.api.model;

/** An institution offered for release, and whether it is checked. */
public class ReleaseInstitutionDTO extends BaseReqModel {
    private String institutionId;
    private String name;
    private String avatar;
    private boolean check;

    public String getInstitutionId() {
        return institutionId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean getCheck() {
        return check;
    }
}
