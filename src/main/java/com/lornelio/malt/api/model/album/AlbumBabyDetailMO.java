/*
 * Read-only summary of one baby's album: id, name, nickname, avatar, and image and video counts.
 * The class exposes them through getters only, and nothing in it sets them.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

public class AlbumBabyDetailMO extends BaseReqModel {

    private long babyId;
    private String name;
    private String nickName;
    private int imageCount;
    private int videoCount;
    private String avatar;

    public long getBabyId() {
        return babyId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getAvatar() {
        return avatar;
    }
}
