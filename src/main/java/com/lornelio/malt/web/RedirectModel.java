/*
 * Reads the redirectUrl value of a JSON string into url.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

public class RedirectModel extends BaseReqModel {

    /**
     * The JSON key redirectUrl maps onto the Java field url.
     */
    @SerializedName("redirectUrl")
    public String  url;

    public RedirectModel(String baseReqModel) {
        RedirectModel redirectModel = GsonUtils.fromJson(baseReqModel, RedirectModel.class);
        // When the parse returns null, url stays null.
        if(redirectModel != null) {
            this.url = redirectModel.url;
        }
    }

}
