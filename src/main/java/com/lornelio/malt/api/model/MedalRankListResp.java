/*
 * Response for a medal ranking: the current baby's summary, with its ranking as text, and the
 * ranked rows, each able to build a display name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MedalRankListResp extends BaseReqModel {
    public BabyInfo babyInfo;
    public ArrayList<RankListItem> rankingList;

    /**
     * Never null: an empty string when babyInfo or its nickName is missing.
     */
    public String getBabyNickName(){
        return (babyInfo!=null&& !TextUtils.isEmpty(babyInfo.nickName)) ? babyInfo.nickName:"";
    }

    public class BabyInfo extends  BaseReqModel{
        public String nickName;
        public long babyId;
        public String name;
        public String avatar;
        public int completeTotal;
        public int medalCount;
        public String ranking;
        public String title;
    }

    public class RankListItem extends  BaseReqModel{
        public String nickName;
        public String name;
        public String avatar;
        public int completeTotal;
        public long babyId;
        public String relationText;
        public AvaterDetailMO.IdentityBeautificationBean identityBeautification;

        /**
         * Appends name in brackets to nickName, so Mia and Li give Mia(Li); an empty name returns
         * nickName alone, which may be null.
         */
        public String getDisplayName(){
            return TextUtils.isEmpty(name)?nickName:(nickName+"("+name+")");
        }
    }
}
