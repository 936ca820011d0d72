package com.lornelio.malt.api.model;

import java.util.List;

/** The institutions and schools the user may release to. */
public class ReleaseInstitutionWithSchoolListMO extends BaseReqModel {
    private List<ReleaseInstitutionDTO> institutionList;
    private List<ReleaseSchoolListDTO> schoolList;

    public List<ReleaseInstitutionDTO> getInstitutionList() {
        return institutionList;
    }

    public List<ReleaseSchoolListDTO> getSchoolList() {
        return schoolList;
    }
}
