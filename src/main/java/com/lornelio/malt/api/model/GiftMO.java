/*
 * Paged query parameters for gifts (type, role, roleId, page size and page number), filled through
 * setters. Only type can be read back.
 */
package com.lornelio.malt.api.model;

public class GiftMO extends BaseReqModel {


    private String type;

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    /**
     * Primitive, so roleId, pageSize and pageNo are 0 until set.
     */
    private long roleId;
    private int pageSize;
    private int pageNo;
    private String role;

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
