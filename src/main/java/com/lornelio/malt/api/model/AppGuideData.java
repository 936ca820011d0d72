/*
 * Guide content decoded from JSON, made up of popup, float and pendant alert lists plus a tips
 * banner, with GsonUtils converting in both directions.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppGuideData extends BaseReqModel {

    /**
     * The JSON key "popupList" fills alertList, so the annotation has to stay if the field is
     * renamed.
     */
    @SerializedName("popupList")
    public List<AlertInfoMO> alertList;
    public List<AlertInfoMO> popupListV2;
    public List<AlertInfoMO> floatList;
    public List<AlertInfoMO> pendantList;
    public MineBannerMO tips;

    public static AppGuideData fromJson(String jsonString) {
        return GsonUtils.fromJson(jsonString, AppGuideData.class);
    }

    public String toJson() {
        return GsonUtils.toJson(this);
    }
}
