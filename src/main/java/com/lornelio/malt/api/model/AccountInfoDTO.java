/*
 * Account data with nickname, user id, mobile and WeChat nickname; only mobile and WeChat nickname
 * have getters.
 */
package com.lornelio.malt.api.model;

public class AccountInfoDTO extends BaseReqModel {
    private String nickName ;
    private long userId;
    private String mobile;
    private String weChatNickName;

    public String getMobile() {
        return mobile;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }
}
