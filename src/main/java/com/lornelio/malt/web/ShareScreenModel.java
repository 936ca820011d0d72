/*
 * Reads only the callback name from a screen-share request's JSON and leaves it null when the
 * parse fails.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

/**
 * {
 * "callbackName" : "cb0000373", // 成功时的回调
 * }
 */
public class ShareScreenModel extends BaseReqModel {

    public String callbackName;

    public ShareScreenModel(String stringIns) {
        ShareScreenModel t = GsonUtils.fromJson(stringIns, ShareScreenModel.class);
        if (t != null) {
            this.callbackName = t.callbackName;
        }
    }

}
