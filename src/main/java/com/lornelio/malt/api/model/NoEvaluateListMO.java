/*
 * Holds a count and a list of OrderMO; getList returns the field as is, possibly null.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class NoEvaluateListMO extends BaseReqModel {

    private int count;


    public int getCount() {
        return count;
    }

    public List<OrderMO> getList() {
        return list;
    }

    private List<OrderMO> list;
}
