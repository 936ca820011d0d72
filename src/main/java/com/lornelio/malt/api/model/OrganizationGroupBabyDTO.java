/*
 * Holds one group of babies the publisher can post for, with its title, desc and type, and turns
 * each baby into an OrganizationDTO for the selection list.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布者组织所在的组
 */
public class OrganizationGroupBabyDTO extends BaseReqModel {


    /**
     * 私密、学校、机构 描述
     */
    public String title;

    public String desc;

    public String type;

    /**
     * 数据列表
     */
    public List<BabyMO> list;

    public List<OrganizationDTO> organizationList;

    /**
     * Appends to organizationList, creating it if needed, and returns that same list, so each call
     * adds the babies again. The filter test does not depend on the baby, so either every baby is
     * added or none is: a null filter, or the all, private or baby group, admits them.
     */
    public List<OrganizationDTO> listBabyOrganizations(OrganizationGroupListDTO.PublisherCondition filterCondition) {
        if (organizationList == null) {
            organizationList = new ArrayList<>();
        }
        if (list != null) {
            for (BabyMO babyMO : list) {
                OrganizationDTO organizationDTO = new OrganizationDTO(babyMO);
                organizationDTO.baby = babyMO;

                if ((filterCondition == null) || (filterCondition.isAllGroups() || filterCondition.isPrivateGroup() || filterCondition.isBabyGroup())) {
                    organizationList.add(organizationDTO);
                }
            }
        }
        return organizationList;
    }

}
