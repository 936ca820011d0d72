package com.lornelio.malt.api.model;

import org.json.JSONObject;

/**
 * The feed a page asks to open full page (openFeedFullPage), read from the JSON text the page
 * passes: the feed id and its type; the whole text is kept for the screen that opens it.
 */
public class WebFeedMO extends BaseReqModel {

    public String json;
    public String feedId;
    public String feedType;

    public WebFeedMO(String json) {
        this.json = json;
        try {
            JSONObject o = new JSONObject(json);
            feedId = o.optString("feedId", o.optString("id", null));
            feedType = o.optString("feedType", null);
        } catch (Exception e) {
            // Text that is not a JSON object leaves only the raw text.
        }
    }
}
