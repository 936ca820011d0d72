/*
 * Tells listeners whether a list of strings is being banned or unbanned. The string constructor
 * maps only an exact, case-sensitive "REMOVE" to unbanned. A null or any other type, including
 * lowercase "remove", counts as banned.
 */
package com.lornelio.malt.events;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 封禁用户列表
 */
public class BannedListEvent extends BaseReqModel {

    public boolean isBanned;

    public List<String> bannedList;

    public BannedListEvent(boolean isBan, List<String> banLsit){
        this.isBanned = isBan;
        this.bannedList = banLsit;
    }

    public BannedListEvent(String type, List<String> banLsit){
        if(TextUtils.equals("REMOVE", type)){
            this.isBanned = false;
        }else{
            this.isBanned = true;
        }
        this.bannedList = banLsit;
    }
}
