/*
 * Describes one growth-album order with title, subtitle, prompt, order number, avatar and
 * timestamps; only four fields have getters.
 */
package com.lornelio.malt.api.model.growth;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lornelio.malt.api.model.BaseReqModel;

public class GrowthOrderMo extends BaseReqModel{

    private String avatar;
    private long gmtCreate;
    private long gmtModified;
    private String prompt;
    private String orderNo;
    private String roleTitle;
    private String subTitle;
    private String title;

    /**
     * Uses ARouter's TextUtils, not Android's; a null or empty title becomes an empty string, so
     * callers can use it without a null check.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) return "";
        return title;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSubTitle() {
        if (TextUtils.isEmpty(subTitle)) return "";
        return subTitle;
    }

    /**
     * Unlike title and subtitle, prompt is returned as stored and may be null.
     */
    public String getPrompt() {
        return prompt;
    }
}
