/*
 * Serializable page of followed DoluNmMO entries, plus the id to request the next page from.
 */
package com.lornelio.malt.api.model;

import java.io.Serializable;
import java.util.List;

public class PersonFollowedMO extends BaseReqModel implements Serializable {
    private List<DoluNmMO> list;//返回的数据列表
    private String nextFromId;//分页加载需要的ID
    public List<DoluNmMO> getList() {
        return list;
    }
    public String getNextFromId() {
        return nextFromId;
    }
}
