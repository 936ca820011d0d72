/*
 * Holds an announcer's id, nickname, avatar URL and verified flag. Only the nickname and avatar
 * URL have getters, which ListenAlbumModel reads for its display title and announcer accessors.
 * The id and the flag can be set but not read back through this class.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 主播model
 */

public class AnnouncerModel extends BaseReqModel {
    private static final long serialVersionUID = -8999370637416821323L;
    private long announcerId;//主播id
    private String nickname;//主播名字
    private String avatarUrl;//主播头像url
    private boolean isVerified;//主播入驻信息，true:已入驻，false:未入驻

    public void setAnnouncerId(long announcerId) {
        this.announcerId = announcerId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }
}
