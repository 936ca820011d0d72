/*
 * Wraps a MineprocessListMO list; count is a String with no getter, and getList may return null.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class MineprocessBeanMO extends BaseReqModel {

    private String count;
    private List<MineprocessListMO> list;

    public List<MineprocessListMO> getList() {
        return list;
    }
}
