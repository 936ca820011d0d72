/*
 * Builds the ordered list of groups a user can publish to from up to four server-supplied groups,
 * filtered by a PublisherCondition. collectGroups visits the personal dooluu group, the public
 * dooluu group, the organization group and the baby group in that fixed order, and keeps each one
 * only when its matching collect or list call returns a non-empty list. It writes the type field
 * of the first three groups in place. The baby group is instead wrapped in a newly built
 * OrganizationGroupDTO. PublisherCondition carries the filter strings, and its is-methods compare
 * groupType to fixed codes.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OrganizationGroupListDTO extends BaseReqModel {
    public OrganizationGroupDTO releaseOrganizationList;
    public OrganizationGroupDTO releaseDooluuList;
    public OrganizationGroupDTO releasePersionalDooluuList;
    public OrganizationGroupBabyDTO releaseBabyList;

    /**
     * Never returns null: an all-null DTO gives an empty list. Only the personal branch tests
     * condition for null itself; the other branches hand it as is, possibly null, to their collect
     * calls.
     */
    public List<OrganizationGroupDTO> collectGroups(PublisherCondition condition) {
        List<OrganizationGroupDTO> orgGroups = new ArrayList<>();

        // 先添加用户个人豆部落
        if (releasePersionalDooluuList != null && (condition == null || condition.isAllGroups()
                || condition.isPublicGroup() || condition.isDooluuGroup())) {
            // Reached only when condition is null or its groupType is empty, "0", "1" or "4". A
            // groupType of "64", for example, skips the personal group entirely, while the later
            // branches have no such gate.
            List<OrganizationDTO> doluNms = releasePersionalDooluuList.collectPrivateDoluNm(condition);
            // The type is set before the size check, so it changes even when the group is then
            // left out.
            releasePersionalDooluuList.type = OrganizationGroupDTO.ORG_GROUP_TYPE.PERSON_DOOLUU.type;
            if (doluNms != null && doluNms.size() > 0) {
                orgGroups.add(releasePersionalDooluuList);
            }
        }

        // 再添加公共豆部落
        if (releaseDooluuList != null) {
            List<OrganizationDTO> doluNms = releaseDooluuList.collectPublicDoluNm(condition);
            releaseDooluuList.type = OrganizationGroupDTO.ORG_GROUP_TYPE.ORG_DOOLUU.type;
            if (doluNms != null && doluNms.size() > 0) {
                orgGroups.add(releaseDooluuList);
            }
        }

        if (releaseOrganizationList != null) {
            List<OrganizationDTO> schools = releaseOrganizationList.collectReleaseOrganizations(condition);
            // The organization group gets the PRIVATE type, the same type given to the baby
            // wrapper below.
            releaseOrganizationList.type = OrganizationGroupDTO.ORG_GROUP_TYPE.PRIVATE.type;
            if (schools != null && schools.size() > 0) {
                orgGroups.add(releaseOrganizationList);
            }
        }

        if (releaseBabyList != null) {
            List<OrganizationDTO> babys = releaseBabyList.listBabyOrganizations(condition);
            // The wrapper shares releaseBabyList's organizationList reference rather than the
            // filtered babys result, which only decides whether the wrapper is added.
            OrganizationGroupDTO baby = new OrganizationGroupDTO(releaseBabyList.title, releaseBabyList.desc, OrganizationGroupDTO.ORG_GROUP_TYPE.PRIVATE.type);
            baby.organizationList = releaseBabyList.organizationList;
            if (babys != null && babys.size() > 0) {
                orgGroups.add(baby);
            }
        }

        return orgGroups;
    }

    /**
     * Filter passed to collectGroups. The group codes are compared as exact strings, so a
     * groupType matches at most one is-method. isAllGroups and isPublicGroup can never both be
     * true.
     */
    public static class PublisherCondition extends BaseReqModel {
        public static final String ALL = "0";
        public static final String PUBLIC = "1";
        public static final String PRIVATE = "2";

        public static final String INSTITUTE = "32";
        public static final String SCHOOL = "64";
        public static final String GRADE = "16";
        public static final String BABY = "8";

        public static final String DOOLUU = "4";

        public static final String ACTION_SELECT = "1";
        public static final String ACTION_LIST = "2";

        public String targetId;
        public String action;
        public String groupType;
        public String dooluuType;
        public String dooluuAuth;
        public String gotoMenu;

        public PublisherCondition(String action, String targetId, String groupType, String dooluuType, String dooluuAuth) {
            // Sets gotoMenu to an empty string, never null.
            this(action, targetId, groupType, dooluuType, dooluuAuth, "");
        }

        public PublisherCondition(String action, String targetId, String groupType, String dooluuType, String dooluuAuth, String gotoMenu) {
            this.targetId = targetId;
            this.action = action;
            this.groupType = groupType;
            this.dooluuType = dooluuType;
            this.dooluuAuth = dooluuAuth;
            this.gotoMenu = gotoMenu;
        }

        public boolean isAllGroups() {
            // True for null, "" or "0", so a condition with no groupType means all groups.
            return TextUtils.isEmpty(groupType) || TextUtils.equals("0", groupType);
        }

        public boolean isPublicGroup() {
            return TextUtils.equals("1", groupType);
        }

        public boolean isPrivateGroup() {
            return TextUtils.equals("2", groupType);
        }

        public boolean isDooluuGroup() {
            return TextUtils.equals("4", groupType);
        }

        public boolean isInstitutionGroup() {
            return TextUtils.equals("32", groupType);
        }

        public boolean isSchoolGroup() {
            return TextUtils.equals("64", groupType);
        }

        public boolean isGradeGroup() {
            return TextUtils.equals("16", groupType);
        }

        public boolean isBabyGroup() {
            return TextUtils.equals("8", groupType);
        }

        public boolean isSelectAction() {
            // Compares action to ACTION_SELECT ("1"); a null action gives false.
            return TextUtils.equals(action, ACTION_SELECT);
        }
    }
}
