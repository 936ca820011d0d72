/*
 * Minimal attendance group entry with only a group id, which may be null, and a name.
 */
package com.lornelio.malt.api.model;

public class AttendGroupListDTO extends BaseReqModel {

    private Long groupId;
    private String name;

    public Long getGroupId() {
        return groupId;
    }

    public  String getName() {
        return name;
    }
}
