/*
 * Describes one growth album for a baby, with media counts, cover images, a date range, term data
 * and presale fields. Most fields are public and are filled from JSON or by the constructors.
 * getDateRangeDisplay and getDateRangeText build the same text from gmtStart and gmtEnd through
 * DateUtils2. Equality rests on growthAlbumId alone, so list lookups and removals match albums by
 * that id.
 */
package com.lornelio.malt.api.model;

import androidx.annotation.Nullable;

import com.solnorio.android.common.DateUtils2;

import java.util.Date;

public class GrowAlbumMO extends BaseReqModel {

    public long growthAlbumId;

    /**
     * 成长册照片数量
     */
    public int totalMedia;

    /**
     * 本地专用，标记是否默认选择
     */
    public boolean defaultSelect;

    /**
     * 成长册名称
     */
    public String name;

    public String backAvatar;

    /**
     * 宝贝id
     */
    public long babyId;

    public String babyName;

    public String nickName;

    public String avatar;

    public long gradeId;

    public String gradeName;

    public String school;

    /**
     * 成长册开始时间
     */
    public Date gmtStart;

    /**
     * With both dates it joins the formatted start and end, and with only a start it returns that
     * alone. With no start it returns an empty string, even when gmtEnd is set.
     */
    public String getDateRangeDisplay() {
        if (gmtStart != null && gmtEnd != null) {
            return DateUtils2.formatWithPattern(gmtStart, "") + ""
                    + DateUtils2.formatWithPattern(gmtEnd, "");
        }
        if(gmtStart != null)return DateUtils2.formatWithPattern(gmtStart, "") + "";
        return "";
    }

    /**
     * Gives the same result as getDateRangeDisplay for every input.
     */
    public String getDateRangeText() {
        if (gmtStart != null && gmtEnd != null) {
            return DateUtils2.formatWithPattern(gmtStart, "") + ""
                    + DateUtils2.formatWithPattern(gmtEnd, "");
        }
        if(gmtStart != null)return DateUtils2.formatWithPattern(gmtStart, "") + "";
        return "";
    }

    /**
     * 成长册结束时间
     */
    public Date gmtEnd;

    /**
     * 成长册封面
     */
    public String preAvatar;

    public String previewAvatar;

    /**
     * 是否试用
     */
    public boolean sample;

    public int schoolTerm;

    public int schoolYear;

    public int totalPage;

    /**
     * A null source leaves babyId and growthAlbumId at 0. Otherwise only these two ids are copied.
     */
    public GrowAlbumMO(PublishAlbumBabyMO babyMO) {
        if (babyMO != null) {
            babyId = babyMO.getBabyId();
            growthAlbumId = babyMO.getGrowthAlbumId();
        }
    }

    public GrowAlbumMO(String name) {
        this.name = name;
    }

    public GrowAlbumMO(long babyId, long growthAlbumId) {
        this.babyId = babyId;
        this.growthAlbumId = growthAlbumId;
    }

    // 预售字段
    public boolean preSale;
    public String printIcon;
    public String spuId;
    public int payPage;

    public long termId;
    public int layoutVersion;
    public int nodeVersion;

    public boolean added;

    /**
     * Two albums with the same growthAlbumId are equal whatever their other fields. A non-album
     * argument falls back to the inherited equals.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof GrowAlbumMO){
            return ((GrowAlbumMO) obj).growthAlbumId == growthAlbumId;
        }
        return super.equals(obj);
    }
}
