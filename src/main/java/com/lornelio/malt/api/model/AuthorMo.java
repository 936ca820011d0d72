/*
 * Author profile with a numeric anchor id, avatar URL, nickname and verified flag.
 */
package com.lornelio.malt.api.model;

public class AuthorMo extends BaseReqModel {
    public long anchorId;
    public String avatarUrl;
    public String nickname;
    public boolean isVerified;
}
