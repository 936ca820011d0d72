/*
 * Holds a temporary credential set: key ID, secret, security token, expiry string and the client
 * request time.
 */
package com.lornelio.malt.api.model;

public class STSTokenInfo extends BaseReqModel {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
    // 客户端请求的时间
    public long requestTime;
}
