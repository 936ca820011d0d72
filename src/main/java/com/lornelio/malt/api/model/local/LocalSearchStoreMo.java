/*
 * Holds one store search hit, exposed only through getters: id, name, a highlighted name, business
 * center, category names, an avatar and a distance kept as text rather than a number.
 */
package com.lornelio.malt.api.model.local;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class LocalSearchStoreMo extends BaseReqModel{
    private String storeId;
    private String name;
    private String highlightName;
    private String businessCenterName;
    private List<String> categories;
    private String distance;
    private String avatar;

    public String getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getHighlightName() {
        return highlightName;
    }

    public String getBusinessCenterName() {
        return businessCenterName;
    }

    /**
     * Returns the backing list itself, so changes a caller makes show in this object; it is null
     * when the data had no categories.
     */
    public List<String> getCategories() {
        return categories;
    }

    public String getDistance() {
        return distance;
    }

    public String getAvatar() {
        return avatar;
    }
}
