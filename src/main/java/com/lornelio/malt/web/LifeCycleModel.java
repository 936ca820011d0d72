package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * What the page's onLifecycle handler is told: "pause", "resume" or "destroy".
 */
public class LifeCycleModel extends BaseReqModel {

    public String type;

    public LifeCycleModel(String type) {
        this.type = type;
    }
}
