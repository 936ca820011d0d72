package com.lornelio.malt.api.model;

import android.text.TextUtils;

/**
 * Banner MO
 */
public class HomeBannerMO extends BaseReqModel {
    /**
     * Version id used by Java serialization when this model is serialized.
     */
    private static final long serialVersionUID = 1L;
    
    public String bannerId;//banner 的 id
    public String icon;//banner icon
    public String jumpurl;//banner 跳转 url
    public String content;//banner 内容
    public String contentColor;//banner 内容颜色
    public int canClose;//banner 是否可关闭

    /**
     * Needs icon, content and contentColor all non-null and non-empty; jumpurl and bannerId are
     * not checked.
     */
    public boolean isDisplayable(){
        return !TextUtils.isEmpty(this.icon)
                && !TextUtils.isEmpty(this.content)
                && !TextUtils.isEmpty(this.contentColor);
    }
}
