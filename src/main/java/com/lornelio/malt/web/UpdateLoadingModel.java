/*
 * Reads the show flag of a loading-indicator request from JSON.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

public class UpdateLoadingModel extends BaseReqModel {

    public boolean show;

    public UpdateLoadingModel(String model) {
        UpdateLoadingModel loadingModel = GsonUtils.fromJson(model, UpdateLoadingModel.class);
        // When the parse returns null, show keeps its default of false.
        if(loadingModel != null){
            this.show = loadingModel.show;
        }
    }
}
