/*
 * Response container for a user's album page. It holds the album history list, mapped from the
 * JSON key socialAlbumHistories, the latest image and video, a growth-album join flag, the grade
 * album, and the magic grade album cards.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserAlbumData extends BaseReqModel {

    @SerializedName("socialAlbumHistories")
    public List<UserAlbumMO> albumList;
    public ImageMO latestImage;
    public ImageMO latestVideo;
    public boolean canJoinGrowthAlbum;

    public BabyGradeAlbumMO babyGradeAlbum;

    public List<MagicGradeAlbumDTOS> magicGradeAlbumDTOS;
}
