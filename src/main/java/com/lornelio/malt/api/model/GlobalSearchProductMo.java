/*
 * One product hit from a global search, with price, images and a link schema. Helper methods
 * decode raw fields: isFree and isLiveOn test int flags, and the kind checks compare productType
 * with ProductEnum codes. getTrialLabel is built on the kind checks.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.ProductEnum;

public class GlobalSearchProductMo extends BaseReqModel {
    private String name;
    private String title;
    private float price;
    private float originalPrice;
    private String imageUrl;
    private int isFree;
    private String schema;
    private String productType;

    private String productId;
    private int liveStatus;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Only the value 1 counts as free; 0 or any other number means not free.
     */
    public boolean isFree() {
        return isFree == 1;
    }

    public String getSchema() {
        return schema;
    }

    public boolean isAudio() {
        return TextUtils.equals(ProductEnum.AUDIO.code, productType);
    }

    public boolean isVideo() {
        return TextUtils.equals(ProductEnum.VIDEO.code, productType);
    }

    public boolean isLive() {
        return TextUtils.equals(ProductEnum.LIVE.code, productType);
    }

    /**
     * Same rule as isFree: only liveStatus 1 means the live is on.
     */
    public boolean isLiveOn() {
        return liveStatus == 1;
    }

    /**
     * Audio returns the trial-listen label and video the trial-watch label. Live and unknown types
     * get an empty string, not null. Audio is checked first, so it wins if both codes somehow
     * matched.
     */
    public String getTrialLabel() {
        if (isAudio()) {
            return "试听";
        } else if (isVideo()) {
            return "试看";
        } else {
            return "";
        }
    }
}
