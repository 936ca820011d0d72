/*
 * Describes one selectable person in a checker list. Name, nickname, role, relation, avatar and
 * user id are read-only, while the check flag has a setter so callers can mark and unmark the
 * person as selected.
 */
package com.lornelio.malt.api.model;

public class CheckerListMO extends BaseReqModel {

    private String relationName;
    private String role;
    private String nickName;
    private String name;
    private String avatar;
    private boolean check;
    /**
     * Boxed Long, so unlike the primitive check flag it can hold null.
     */
    private Long userId;

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getRelationName() {
        return relationName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRole() {
        return role;
    }
}
