/*
 * Request model for a web view's size, built by parsing a JSON string and copying its width and
 * height.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

public class WebSizeModel extends BaseReqModel {
    public int width;
    public int height;

    /**
     * If the JSON does not parse to a model, width and height keep their default of 0.
     */
    public WebSizeModel(String json) {
        WebSizeModel model = GsonUtils.fromJson(json, WebSizeModel.class);
        if (model != null) {
            width = model.width;
            height = model.height;
        }
    }
}
