/*
 * Holds process-wide organization and organization-group lists in static fields. Setters replace
 * contents in place, so a list returned by getOrganizationGroups sees later updates.
 */
package com.lornelio.malt.cache;

import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.OrganizationGroupDTO;

import java.util.ArrayList;
import java.util.List;

public class OrganizationCache {
    private static List<OrganizationDTO> organizations = new ArrayList<>();
    private static List<OrganizationGroupDTO> organizationGroups = new ArrayList<>();

    /**
     * A null argument throws only after the list has already been cleared.
     */
    public static void setOrganizations(List<OrganizationDTO> data) {
        organizations.clear();
        organizations.addAll(data);
    }

    public static List<OrganizationGroupDTO> getOrganizationGroups() {
        return organizationGroups;
    }

    public static void setOrganizationGroups(List<OrganizationGroupDTO> data) {
        organizationGroups.clear();
        organizationGroups.addAll(data);
    }

}
