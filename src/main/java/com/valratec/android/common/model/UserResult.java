/*
 * Holds open_id, an access token and secret, wechat_open_id and a need_bind_mobile flag; the
 * getters expose only the first three.
 */
package com.valratec.android.common.model;

public class UserResult {

    //用户id（openid）
    public String open_id;

    //用户AccessToken
    public String access_token;

    //用户AccessSecret
    public String access_secret;

    public String wechat_open_id;

    public boolean need_bind_mobile;


    public String getAccessToken() {
        return access_token;
    }

    public String getAccessSecret() {
        return access_secret;
    }

    /**
     * Returns open_id, not wechat_open_id.
     */
    public String getUserId() {
        return open_id;
    }
}
