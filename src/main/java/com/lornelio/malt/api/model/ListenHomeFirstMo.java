/*
 * Aggregates the listening home screen: cached tracks, the current child, random channels, hot
 * words, daily and weekly picks, categories and friends. Its helpers read babyMO and return an
 * empty string instead of failing when no child is present.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.listen.ListenTracksModel;

import java.util.List;

public class ListenHomeFirstMo extends BaseReqModel {

    /**
     * 本地上次播放数据
     */
    public List<ListenTracksModel> cacheData;
    /**
     * 宝宝信息
     *
     * @see BabyMO
     */
    public BabyMO babyMO;

    /**
     * 最近收听的宝宝id
     */
    public long recentBabyId;

    /**
     * 随心听
     */
    public List<ListenRandomMo> randomListen;

    public List<ListenHotWordMo> hotWords;
    public ListenDailyRecommendMo dailyRecommend;
    public ListenDailyRecommendMo weeklyRecommend;
    public List<ListenCategoryMo> category;
    public List<ListenFriendMo> babyFriends;

    public boolean isPlay;

    public boolean hasBaby() {
        return babyMO != null;
    }

    /**
     * babyMO.avatar
     *
     * @return avatar
     */
    public String getBabyAvatar() {
        // When a child exists, its avatar is returned unchecked, so the result can still be null.
        if (babyMO != null) {
            return babyMO.avatar;
        }else {
            return "";
        }
    }

    /**
     * 取名字，先取nickName，在取name
     *
     * @return name
     */
    public String getBabyName() {
        // The nickname wins over the real name; if both are empty, or there is no child, an empty
        // string is returned.
        if (babyMO != null) {
            if (!TextUtils.isEmpty(babyMO.nickName)) {
                return babyMO.nickName;
            }
            if (!TextUtils.isEmpty(babyMO.name)) {
                return babyMO.name;
            }
        }
        return "";
    }

    /**
     * 取宝宝的出生年月日，无宝宝时为空
     */
    public String getBabyId() {
        if (babyMO != null) {
            return babyMO.getBirthYearDay();
        }else {
            return "";
        }
    }
}
