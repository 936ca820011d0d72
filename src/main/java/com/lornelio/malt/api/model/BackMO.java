/*
 * Wraps a list of BackReadDTO entries that can be set but not read through this class.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class BackMO extends BaseReqModel {

    private List<BackReadDTO> backReadList;

    public void setBackReadList(List<BackReadDTO> backReadList) {
        this.backReadList = backReadList;
    }
}
