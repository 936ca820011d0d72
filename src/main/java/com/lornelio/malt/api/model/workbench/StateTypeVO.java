/*
 * Write-only holder of an organization id and type, set through two setters with no getters; both
 * stay null until set.
 */
package com.lornelio.malt.api.model.workbench;

import com.lornelio.malt.api.model.BaseReqModel;

public class StateTypeVO extends BaseReqModel {

    private String organizationId;
    private String organizationType;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }
}
