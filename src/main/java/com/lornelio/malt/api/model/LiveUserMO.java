/*
 * Represents a participant of a live room with profile fields and a follow flag that can be
 * changed locally. The role string is turned into a teacher check and a display label.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.LiveUserRoleEnum;

public class LiveUserMO extends BaseReqModel {
    private String userId;
    private String dooluuId;
    private String name;
    private String liveUserRole;
    private String type;
    private String authType;
    private String nickName;
    private String avatar;
    private boolean followed;

    public LiveUserMO() {
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isTeacher(){
        // Ignores case; a null role gives false.
        return LiveUserRoleEnum.TEACHER.name.equalsIgnoreCase(liveUserRole);
    }

    public String getType() {
        return type;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getRoleLabel() {
        // Returns the teacher label when isTeacher holds, and the other label for any other role,
        // including null.
        return isTeacher()?"讲师":"观众";
    }

    public String getUserId() {
        return userId;
    }

    public String getDooluuId() {
        return dooluuId;
    }

}
