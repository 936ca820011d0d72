/*
 * Describes an organization by id, type, name, avatar and description. Each of the three type
 * checks compares organizationType exactly and case-sensitively with one literal, so a null or
 * unlisted type makes all three return false.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class BoxOrganizationMO extends BaseReqModel{

    public long organizationId;
    public String organizationType;

    public String name;
    public String avatar;
    public String desc;

    public boolean isBabyOrganization() {
        if (TextUtils.equals(organizationType, "BABY")) {
            return true;
        }

        return false;
    }

    public boolean isDooluuOrganization() {
        if (TextUtils.equals(organizationType, "DOOLUU")) {
            return true;
        }

        return false;
    }

    public boolean isInstitutionOrganization() {
        return TextUtils.equals(organizationType, "INSTITUTION");
    }
}
