/*
 * Read-only record pairing a grade with one baby's album card: ids, baby name, avatar, a type
 * string, a title, a subtitle and a standard-avatar flag. All values are exposed through getters,
 * and the class has no setters.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

public class MagicGradeAlbumDTOS extends BaseReqModel{
    //年级id
    private long gradeId;
    private long babyId;
    private String babyName;
    private String babyNickName;
    private String avatar;
    private String type;
    private boolean hasStandardAvatar;
    private String title;
    private String subTitle;

    public String getBabyName() {
        return babyName;
    }

    /**
     * The flag's getter drops the usual is prefix. babyNickName has no accessor at all.
     */
    public boolean hasStandardAvatar() {
        return hasStandardAvatar;
    }

    public String getType() {
        return type;
    }

    public long getGradeId() {
        return gradeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBabyId() {
        return babyId;
    }
}
