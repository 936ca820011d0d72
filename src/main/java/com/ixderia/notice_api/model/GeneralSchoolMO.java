/*
 * Carries a school's id, name and avatar, read through getters, and turns a list of schools into
 * switch entries.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GeneralSwitchMO;

import java.util.ArrayList;
import java.util.List;

public class GeneralSchoolMO extends BaseReqModel {

    private String schoolAvatar;
    private String schoolId;
    private String schoolName;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolAvatar() {
        return schoolAvatar;
    }

    /**
     * Returns a new list with one GeneralSwitchMO per school, in input order: the id goes to the
     * organization id, the avatar to the avatar and the name to the title. A null or empty input
     * gives an empty list, never null.
     */
    public static ArrayList<GeneralSwitchMO> toSwitchList(List<GeneralSchoolMO> schoolList) {
        ArrayList<GeneralSwitchMO> switchmos = new ArrayList<>();
        if (schoolList == null || schoolList.size() == 0) return switchmos;
        for (GeneralSchoolMO school : schoolList) {
            GeneralSwitchMO mo = new GeneralSwitchMO();
            mo.setOrganizationId(school.getSchoolId());
            mo.setAvatar(school.getSchoolAvatar());
            mo.setTitle(school.getSchoolName());
            switchmos.add(mo);
        }
        return switchmos;
    }
}
