/*
 * Holds a recommended product's type, title, image, jump URL and live status; isLiving reports
 * whether that status equals the LIVING code.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.LiveStatusEnum;

public class HomeRecommendProductMo extends BaseReqModel {
    public String type;
    public DoluNmMO dooluu;
    public String title;
    public String subTitle;
    public String image;
    public String jumpUrl;
    public String liveStatus;

    /**
     * TextUtils.equals accepts a null liveStatus without throwing.
     */
    public boolean isLiving() {
        return TextUtils.equals(liveStatus, LiveStatusEnum.LIVING.status);
    }
}
