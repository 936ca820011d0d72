/*
 * Wraps the list of goal library entries behind one getter.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class TargetSystemLibMo extends BaseReqModel {

    private List<TargetSystemLibListMo> list;

    public List<TargetSystemLibListMo> getList() {
        return list;
    }
}
