/*
 * A read-only school list entry; the fields have only getters, and none is assigned in this class.
 */
package com.lornelio.malt.api.model;

/**
 *   学校模型实体类2
 */
public class SchoolListMO extends BaseReqModel {

    private Long id;
    private String avatar;
    private String name;
    private String address;
    private String remark;
    /**
     * A boxed Byte, so getType can return null, and callers that unbox it must check for null
     * first.
     */
    private Byte type;

    public String getRemark() {
        return remark;
    }

    public Long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public Byte getType() {
        return type;
    }
}
