/*
 * Mutable request and view state for browsing a baby's album. It holds a date filter string, a
 * media type, an album-type tag, ids for baby, grade, owner and growth album, paging values, a
 * selection limit, a preview flag and a load flag, each with a plain getter and setter. The media
 * type starts at 1, which its field comment marks as video, and the not-load flag starts true. All
 * other fields start at Java defaults of zero, false or null. No setter checks its argument.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class BabyPhotoVO extends BaseReqModel {

    public static final String IMG_ALL = "IMG_ALL";//全部图片
    public static final String VIDEO_ALL = "VIDEO_ALL";//全部视频
    public static final String MONTH_TYPE = "MONTH_TYPE";//按月筛选
    public static final String BABYPHOTO = "BABYPHOTO";//宝宝相册
    /**
     * 过滤日期
     */
    private String strTime;
    /**
     * 媒体类型  1视频  0图片
     */
    private int mType = 1;

    /**
     * babyId and gradeId are strings here, while other album models hold these ids as long values,
     * so copying between them needs a conversion.
     */
    private String babyId;

    private String gradeId;
    /**
     * Paging values start at 0 and are stored unchecked, so callers decide whether pages count
     * from 0 or 1.
     */
    private int pageNo;
    private int pageSize;

    /**
     * This list is public and null until a caller assigns it. No method in this class reads or
     * writes it.
     */
    public List<AlbumPhotoMO> selectorList;
    private int maxNum;
    /**
     * 是否为预览
     */
    private boolean isPreview;

    private long growthAlbumId;


    public long getGrowthAlbumId() {
        return growthAlbumId;
    }

    public void setGrowthAlbumId(long growthAlbumId) {
        this.growthAlbumId = growthAlbumId;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * This getter and setter pair reaches mTypeAlbum even though the field is declared below it,
     * because field order does not matter in Java.
     */
    public String getTypeAlbum() {
        return mTypeAlbum;
    }

    public void setTypeAlbum(String mTypeAlbum) {
        this.mTypeAlbum = mTypeAlbum;
    }

    /**
     * 相册类型
     */
    private String mTypeAlbum;

    private String mOwnerId;

    public String getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(String mOwnerId) {
        this.mOwnerId = mOwnerId;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }


    private int totalImg;

    public int getTotalImg() {
        return totalImg;
    }

    public void setTotalImg(int totalImg) {
        this.totalImg = totalImg;
    }


    /**
     * Unlike the other booleans here this starts true, so a new instance reports not loaded until
     * setNotLoad(false) is called.
     */
    private boolean isNotLoad = true;

    public boolean isNotLoad() {
        return isNotLoad;
    }

    public void setNotLoad(boolean notLoad) {
        isNotLoad = notLoad;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
