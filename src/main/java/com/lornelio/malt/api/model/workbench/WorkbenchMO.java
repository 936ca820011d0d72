/*
 * Workbench category holding a name, code, order and a list of ApplicationListMO entries; only the
 * name and the application list have getters.
 */
package com.lornelio.malt.api.model.workbench;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class WorkbenchMO extends BaseReqModel {
    private String categoryOrder;
    private String categoryCode;
    private String categoryName;
    private List<ApplicationListMO> applicationList;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ApplicationListMO> getApplicationList() {
        return applicationList;
    }
}
