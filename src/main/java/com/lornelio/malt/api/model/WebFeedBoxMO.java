package com.lornelio.malt.api.model;

import org.json.JSONObject;

/**
 * A page's pullClientData request from inside a feed box: the JSON text it passes, and the kind of
 * data it asks for when it names one.
 */
public class WebFeedBoxMO extends BaseReqModel {

    public String json;
    public String type;

    public WebFeedBoxMO(String json) {
        this.json = json;
        try {
            type = new JSONObject(json).optString("type", null);
        } catch (Exception e) {
            // Text that is not a JSON object leaves only the raw text.
        }
    }
}
