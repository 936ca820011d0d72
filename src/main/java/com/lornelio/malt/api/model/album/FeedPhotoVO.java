/*
 * Mutable paging and filter state for a feed photo list. It holds a year-month filter, a feed-type
 * tag, an owner id, a media type, the current page number, a per-page total and a load flag, each
 * with a getter and setter. The load flag starts true and the other fields start at zero or null.
 * No method here checks the stored values.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

public class FeedPhotoVO extends BaseReqModel {

    /**
     *动态图片每页总数
     */
    private int totalNum;
    /**
     * 用来加载数据的
     */
    private boolean loadData=true;
    /**
     * 根据时间接口过滤
     */
    private String mYearMonth;

    /**
     * 动态类型相册
     */
    private String mTypeFeed;

    public String getTypeFeed() {
        return mTypeFeed;
    }

    public void setTypeFeed(String mTypeFeed) {
        this.mTypeFeed = mTypeFeed;
    }

    public String getYearMonth() {
        return mYearMonth;
    }

    public void setYearMonth(String mYearMonth) {
        this.mYearMonth = mYearMonth;
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    private String mOwnerId;

    public String getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(String mOwnerId) {
        this.mOwnerId = mOwnerId;
    }
    private int mType;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Starts at 0, and setCurPageNum stores any value, so the page numbering base is left to
     * callers.
     */
    private int mCurPageNum;

    public int getCurPageNum() {
        return mCurPageNum;
    }

    public void setCurPageNum(int curPageNum) {
        mCurPageNum = curPageNum;
    }
}
