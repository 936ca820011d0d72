/*
 * Holds one group on the publisher picker, tagged by type: a private group of schools, grades and
 * institutions, or a group of DOOLUU accounts. The collect methods turn raw server lists into
 * OrganizationDTO entries. All of them append to the same organizationList, creating it on first
 * use and returning it. Calling them one after another therefore builds one combined list, while
 * calling one twice adds its entries twice. A PublisherCondition filter decides which entries are
 * kept, and a null filter keeps them all.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MaltClientEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布者组织所在的组
 */
public class OrganizationGroupDTO extends BaseReqModel {

    public OrganizationGroupDTO(){
    }

    public OrganizationGroupDTO(String title,String desc,String type){

        this.title = title;
        this.desc = desc;
        this.type = type;
    }

    /**
     * The values of type: PERSON and ORG groups are public and PRIVATE is private, as isPublic
     * shows.
     */
    public enum ORG_GROUP_TYPE {

        PERSON_DOOLUU("PERSON"),
        ORG_DOOLUU("ORG"),
        PRIVATE("PRIVATE");          //私密

        ORG_GROUP_TYPE(String type) {
            this.type = type;
        }

        public String type;

    }

    /**
     * 私密、学校、机构 描述
     */
    public String title;

    public String desc;

    public String type;// PERSON, ORG, PRIVATE

    //返回发布组织的总数
    public String releaseOrgNum;

    public boolean enterOrganization;//是否点击进去发布组织

    //指定背景颜色
    public int background;

    /**
     * 组织的组内容
     */
    public List<OrganizationDTO> organizationList;

    /**
     * Raw server lists that collectReleaseOrganizations converts: institutions first, then
     * schools, then grades.
     */
    public List<OrganizationMO.ReleaseSchoolListDTO> releaseSchoolList;
    public List<OrganizationMO.ReleaseGradeListDTO> releaseGradeList;
    public List<OrganizationMO.ReleaseInstitutionListDTO> releaseInstitutionList;

    /**
     * 数据列表
     */
    public List<DoluNmMO> list;


    //是否存在多个可发布的组织
    public boolean hasMultipleReleaseOrgs() {
        // Parses releaseOrgNum on every call. A null or non-numeric value is caught and gives
        // false; "2" or more gives true, so "1" means a single target.
        try {
            int orgNum = Integer.parseInt(releaseOrgNum);
            return orgNum > 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The user belongs to organizations that publish (the server counts some) but may publish in
     * none of them: no school, grade or institution comes back for the user.
     */
    public boolean isUnauthorized() {
        // Unlike hasMultipleReleaseOrgs, this returns false without a trace on a bad count. With
        // "2" and all three lists null or empty the result is true; with "0" it is false.
        int orgNum;
        try {
            orgNum = Integer.parseInt(releaseOrgNum);
        } catch (NumberFormatException e) {
            return false;
        }
        return orgNum > 0 && (releaseSchoolList == null || releaseSchoolList.isEmpty())
                && (releaseGradeList == null || releaseGradeList.isEmpty())
                && (releaseInstitutionList == null || releaseInstitutionList.isEmpty());
    }

    public String getPrivacyText() {
        return isPublic() ? "公开" : "私密";
    }

    /**
     * Null or any unknown type counts as private, because TextUtils.equals treats only matching
     * strings as equal.
     */
    public boolean isPublic() {
        return TextUtils.equals(ORG_GROUP_TYPE.ORG_DOOLUU.type, this.type) || TextUtils.equals(ORG_GROUP_TYPE.PERSON_DOOLUU.type, this.type);
    }

    /**
     * The result holds whatever organizationList already contained, followed by institutions, then
     * schools, then grades.
     */
    public List<OrganizationDTO> collectReleaseOrganizations(OrganizationGroupListDTO.PublisherCondition filterCondition) {
        if (organizationList == null) {
            organizationList = new ArrayList<>();
        }
        if (releaseInstitutionList != null) {

            for (OrganizationMO.ReleaseInstitutionListDTO releaseInstitutionListDTO : releaseInstitutionList) {

                // canPublish comes from the entry's publish flag and canSwitch from
                // hasMultipleReleaseOrgs; institutions get an empty description.
                OrganizationDTO organizationDTO = new OrganizationDTO(OrganizationDTO.ORG_TYPE.INSTITUTION.type, releaseInstitutionListDTO.institutionId, releaseInstitutionListDTO.name, releaseInstitutionListDTO.avatar, "", releaseInstitutionListDTO.publish, hasMultipleReleaseOrgs());
                // Kept for a null filter or for the all, private or institution group.
                if ((filterCondition == null) || (filterCondition.isAllGroups() || filterCondition.isPrivateGroup() || filterCondition.isInstitutionGroup())) {
                    organizationList.add(organizationDTO);
                }
            }
        }
        if (releaseSchoolList != null) {
            for (OrganizationMO.ReleaseSchoolListDTO releaseSchoolListDTO : releaseSchoolList) {

                // Schools use their full address as the description and pass the filter in the
                // all, private or school group.
                OrganizationDTO organizationDTO = new OrganizationDTO(OrganizationDTO.ORG_TYPE.SCHOOL.type, releaseSchoolListDTO.schoolId, releaseSchoolListDTO.name, releaseSchoolListDTO.avatar, releaseSchoolListDTO.getFullAddress(), releaseSchoolListDTO.publish, hasMultipleReleaseOrgs());
                if ((filterCondition == null) || (filterCondition.isAllGroups() || filterCondition.isPrivateGroup() || filterCondition.isSchoolGroup())) {
                    organizationList.add(organizationDTO);
                }
            }
        }

        if (releaseGradeList != null) {

            for (OrganizationMO.ReleaseGradeListDTO releaseGradeListDTO : releaseGradeList) {
                // Grades use the five-argument constructor, so canSwitch stays false, and their
                // school name becomes the description.
                OrganizationDTO organizationDTO = new OrganizationDTO(OrganizationDTO.ORG_TYPE.GRADE.type, releaseGradeListDTO.gradeId, releaseGradeListDTO.name, releaseGradeListDTO.avatar, releaseGradeListDTO.schoolName);
                // Links the grade to its school through a bare SCHOOL entry holding the school id.
                organizationDTO.orgBelongTo = new OrganizationDTO(OrganizationDTO.ORG_TYPE.SCHOOL.type, releaseGradeListDTO.schoolId);
                organizationDTO.grade = new GradeMO(releaseGradeListDTO);
                organizationDTO.canPublish = releaseGradeListDTO.publish;
                // A school-group filter keeps grades as well as schools.
                if ((filterCondition == null) || (filterCondition.isAllGroups() || filterCondition.isPrivateGroup() || filterCondition.isSchoolGroup() || filterCondition.isGradeGroup())) {
                    organizationList.add(organizationDTO);
                }
            }
        }

        return organizationList;
    }

    /**
     * Converts DOOLUU accounts that are not personal or teacher accounts; null entries are skipped
     * and the shop summary becomes the description.
     */
    public List<OrganizationDTO> collectPublicDoluNm(OrganizationGroupListDTO.PublisherCondition filterCondition) {
        if (organizationList == null) {
            organizationList = new ArrayList<>();
        }

        if (list != null) {
            for (DoluNmMO doluNmMO : list) {
                if (doluNmMO != null) {
                    if (!doluNmMO.isPersonalOrTeacher()) {
                        OrganizationDTO organizationDTO = new OrganizationDTO(MaltClientEnum.DOOLUU.name, doluNmMO.getId(), doluNmMO.getSafeName(), doluNmMO.getIcon(), doluNmMO.getShopSummary());
                        organizationDTO.doluNm = doluNmMO;
                        // A null filter, or the all or public group, keeps every such account.
                        // Otherwise only a DOOLUU-group filter can keep it, and only when its
                        // dooluuType is empty or equals the account's type.
                        if ((filterCondition == null) || (filterCondition.isAllGroups() || filterCondition.isPublicGroup())) {
                            organizationList.add(organizationDTO);
                        } else {
                            if (filterCondition.isDooluuGroup()) {
                                if (TextUtils.isEmpty(filterCondition.dooluuType) || TextUtils.equals(doluNmMO.getType(), filterCondition.dooluuType)) {
                                    organizationList.add(organizationDTO);
                                }
                            }
                        }
                    }
                }
            }
        }
        return organizationList;
    }


    /**
     * The counterpart for personal and teacher accounts, using each account's own desc. The two
     * methods split the accounts by isPersonalOrTeacher and apply the same filter rules.
     */
    public List<OrganizationDTO> collectPrivateDoluNm(OrganizationGroupListDTO.PublisherCondition filterCondition) {
        if (organizationList == null) {
            organizationList = new ArrayList<>();
        }

        if (list != null) {
            for (DoluNmMO doluNmMO : list) {
                if (doluNmMO != null) {
                    if (doluNmMO.isPersonalOrTeacher()) {
                        OrganizationDTO organizationDTO = new OrganizationDTO(MaltClientEnum.DOOLUU.name, doluNmMO.getId(), doluNmMO.getSafeName(), doluNmMO.getIcon(), doluNmMO.getDesc());
                        organizationDTO.doluNm = doluNmMO;
                        if ((filterCondition == null) || (filterCondition.isAllGroups() || filterCondition.isPublicGroup())) {
                            organizationList.add(organizationDTO);
                        } else {
                            if (filterCondition.isDooluuGroup()) {
                                if (TextUtils.isEmpty(filterCondition.dooluuType) || TextUtils.equals(doluNmMO.getType(), filterCondition.dooluuType)) {
                                    organizationList.add(organizationDTO);
                                }
                            }
                        }
                    }
                }
            }
        }
        return organizationList;
    }

    public boolean isEnterOrganization() {
        return enterOrganization;
    }
}
