/*
 * Describes a shop with its avatar, name, auth type, location, tags and gift list.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.List;

public class BoxShopMO extends BaseReqModel {

    public long shopId;

    public String avatar;
    public String name;
    public String authType;

    public LocationMO location;

    public List<String> tags;

    public List<BoxGiftMo> giftList;

    /**
     * Only an exact, case-sensitive ENTERPRISE authType counts; a null authType gives false.
     */
    public boolean isEnterprise() {
        if (TextUtils.equals(authType, "ENTERPRISE")) {
            return true;
        }

        return false;
    }

}
