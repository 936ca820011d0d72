/*
 * Holds one ranking entry as strings (url, user name, rank, and star, flower and coin counts) plus
 * a finish flag, and is Serializable. The counts stay as text and become numbers only inside
 * hasStar, hasFlower and hasCoin, which all go through AppUtils2.parseInt.
 */
package com.valratec.android.common.model;

import android.text.TextUtils;

import com.valratec.android.common.utils.AppUtils2;

import java.io.Serializable;

public final class RankInfoModel implements Serializable {

    private String url;
    private String userName;
    private String rankNum;
    private String starNum;
    private String flowerNum;
    private String coinNum;
    private boolean isFinish;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getRankNum() {
        return this.rankNum;
    }

    public final void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    public final String getStarNum() {
        return this.starNum;
    }

    public final void setStarNum(String starNum) {
        this.starNum = starNum;
    }

    public final String getFlowerNum() {
        return this.flowerNum;
    }

    public final void setFlowerNum(String flowerNum) {
        this.flowerNum = flowerNum;
    }

    public final String getCoinNum() {
        return this.coinNum;
    }

    public final void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public final boolean isFinish() {
        return this.isFinish;
    }

    public final void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * True only when starNum is non-empty and AppUtils2.parseInt makes it greater than zero. A
     * null or empty string returns false before any parsing, and "0" or a negative count also
     * gives false.
     */
    public final boolean hasStar() {
        if (TextUtils.isEmpty(this.starNum)) {
            return false;
        }
        if (AppUtils2.parseInt(this.starNum) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as hasStar, applied to flowerNum: false for null or empty, otherwise
     * true only if the parsed value is above zero.
     */
    public final boolean hasFlower() {
        if (TextUtils.isEmpty(this.flowerNum)) {
            return false;
        }
        if (AppUtils2.parseInt(this.flowerNum) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as hasStar, applied to coinNum: false for null or empty, otherwise
     * true only if the parsed value is above zero.
     */
    public final boolean hasCoin() {
        if (TextUtils.isEmpty(this.coinNum)) {
            return false;
        }
        if (AppUtils2.parseInt(this.coinNum) > 0) {
            return true;
        }
        return false;
    }
}
