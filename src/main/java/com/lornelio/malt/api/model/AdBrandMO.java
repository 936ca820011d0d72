package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;

/**
 * 广告品牌信息
 */
public class AdBrandMO extends BaseReqModel {

    public String company;//品牌所属公司
    public String name;//品牌名称
    public String logo;//品牌logo
    public String adTag;//品牌标签

    /**
     * Returns null for null, for empty text, or for the literal text "null". Otherwise delegates
     * to GsonUtils.fromJson.
     */
    public static AdBrandMO fromJson(String json){
        if(TextUtils.isEmpty(json) || "null".equals(json)){
            return null;
        }

        return GsonUtils.fromJson(json,AdBrandMO.class);
    }
}
