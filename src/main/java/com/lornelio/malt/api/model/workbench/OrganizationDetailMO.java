/*
 * Read-only model pairing the user's school and institution lists with a single current school and
 * institution, each exposed by a getter; the lists are returned as stored, so callers see the same
 * list objects.
 */
package com.lornelio.malt.api.model.workbench;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.SchoolVO;

import java.util.List;

public class OrganizationDetailMO extends BaseReqModel {

    private List<SchoolMO> mySchoolList;
    private List<InstitutionVO> myInstitutionList;
    private SchoolVO school;
    private InstitutionVO institution;

    public SchoolVO getSchool() {
        return school;
    }

    public InstitutionVO getInstitution() {
        return institution;
    }

    public List<SchoolMO> getMySchoolList() {
        return mySchoolList;
    }

    public List<InstitutionVO> getMyInstitutionList() {
        return myInstitutionList;
    }
}
