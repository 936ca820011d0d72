/*
 * Holds an authorized open app's avatar, name, app id, operator and creation time.
 */
package com.lornelio.malt.api.model;

public class AuthorizeOpenDevelopListMO extends BaseReqModel {


    private String avatar;
    private String name;
    private long createTimeLong;
    private String openAppId;
    private String operateUser;

}
