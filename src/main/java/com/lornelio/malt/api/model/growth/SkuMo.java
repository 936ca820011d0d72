/*
 * One selectable sku: Gson reads its id from the JSON key id into skuId; it also holds a name and
 * a selection flag.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;
import com.google.gson.annotations.SerializedName;

public class SkuMo extends BaseReqModel {

    @SerializedName("id")
    public long skuId;

    public String skuName; // 毕业册类型

    public boolean isSelected; // 指示当前spu、sku是否为选择状态
}
