/*
 * Wraps a list of task items with a count string; only the list has a getter.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class HandleBeanMO extends BaseReqModel {

    private String count;
    private List<HandleListMO> list;

    public List<HandleListMO> getList() {
        return list;
    }
}
