/*
 * A school shown on the pickup board, with its background, avatar, QR code and the current user's
 * role.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.RoleEnum;

public class PickUpBoardSchoolMO extends BaseReqModel {

    public Long schoolId;
    public String name;
    public String backgroundPicture;
    /**
     * rgb_pink
     * rgb_orange
     * rgb_indigo
     * rgb_blue
     * rgb_green
     */
    public int backgroundColor;
    public String avatar;


    public String role;
    public String appQrCode;


    /**
     * Compares the role string to RoleEnum.ADMIN.name; a null role gives false.
     */
    public boolean isAdmin(){
        return RoleEnum.ADMIN.name.equals(role);
    }

}
