/*
 * Flattens the server's dooluu, institution, school and grade publish targets into one
 * OrganizationDTO list. toOrganizationList appends all dooluu entries first, then institutions,
 * schools and grades, and skips any null list. Each kind gets its own kind string and its own
 * choice of description. The nested DTOs hold the raw per-kind fields, and the school DTO also
 * builds an address string for its description.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MaltClientEnum;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.List;

public class OrganizationMO extends BaseReqModel {
    private Boolean enterOrganization;
    private List<ReleaseInstitutionListDTO> releaseInstitutionList;
    private List<ReleaseSchoolListDTO> releaseSchoolList;
    private List<ReleaseGradeListDTO> releaseGradeList;
    private List<DoluNmMO> releaseDooluuList;

    public List<OrganizationDTO> toOrganizationList() {
        ArrayList<OrganizationDTO> result = new ArrayList<>();
        if (releaseDooluuList != null) {
            for (DoluNmMO doluNm : releaseDooluuList) {
                // The kind comes from MaltClientEnum.DOOLUU.name. The source DoluNmMO is attached
                // to the result so later code can reach the original entry.
                OrganizationDTO org = new OrganizationDTO(MaltClientEnum.DOOLUU.name, doluNm.getId(), doluNm.getSafeName(), doluNm.getIcon(), doluNm.getDesc());
                org.doluNm = doluNm;
                result.add(org);
            }
        }
        if (releaseInstitutionList != null) {
            for (ReleaseInstitutionListDTO institute : releaseInstitutionList) {
                // The id is a primitive long and cannot be null, so 0 is taken as a missing id.
                // The entry is logged and is still added.
                if(institute.institutionId == 0)
                    Logger2.log("Organization", institute.name + "的ID为null,请联系开发");
                result.add(new OrganizationDTO("INSTITUTION",institute.institutionId,institute.name,institute.avatar,""));
            }
        }
        if (releaseSchoolList != null) {
            for (ReleaseSchoolListDTO school : releaseSchoolList) {
                if(school.schoolId == 0)
                    Logger2.log("Organization", school.name + "的ID为null,请联系开发");
                // Schools use the combined address as their description, grades use schoolName,
                // and institutions use an empty string.
                result.add(new OrganizationDTO("SCHOOL",school.schoolId,school.name,school.avatar,school.getFullAddress()));
            }
        }
        if (releaseGradeList != null) {
            for (ReleaseGradeListDTO grade : releaseGradeList) {
                if(grade.gradeId == 0)
                    Logger2.log("Organization", grade.name + "的ID为null,请联系开发");
                result.add(new OrganizationDTO("GRADE",grade.gradeId,grade.name,grade.avatar,grade.schoolName));
            }
        }
        return result;
    }

    public static class ReleaseInstitutionListDTO extends  BaseReqModel {
        public long institutionId;
        public String name;
        public String avatar;
        public boolean publish;
    }
    public static class ReleaseSchoolListDTO extends  BaseReqModel {
        public long schoolId;
        public String address;
        public String avatar;
        public String name;
        public double latitude;
        public double longitude;
        public boolean publish;
        public String province;
        public String city;
        public String area;

        /**
         * Joins the parts with no separator, never returns null, and returns "" when all parts are
         * empty. City is dropped when it equals province, and area when it equals city. For
         * example, province "Beijing", city "Beijing", area "Chaoyang" and address "No.1" give
         * "BeijingChaoyangNo.1".
         */
        public String getFullAddress() {
            String fullAddress = "";
            if (!TextUtils.isEmpty(province)) {
                fullAddress = fullAddress + province;
            }
            if (!TextUtils.isEmpty(city) && !city.equals(province)) {
                fullAddress = fullAddress + city;
            }
            if (!TextUtils.isEmpty(area) && !area.equals(city)) {
                fullAddress = fullAddress + area;
            }
            if (!TextUtils.isEmpty(address)) {
                fullAddress = fullAddress + address;
            }
            return fullAddress;
        }
    }
    public static class ReleaseGradeListDTO extends  BaseReqModel{
        public long gradeId;
        public String name;
        public String avatar;
        public String schoolName;
        public long schoolId;
        public boolean publish;
    }
}
