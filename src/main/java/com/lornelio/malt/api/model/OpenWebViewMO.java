/*
 * Describes a request to open a web page: the url, its source type, a title and the name of a
 * JavaScript callback.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.GsonUtils;

public class OpenWebViewMO extends BaseReqModel {
    public String url;
    public String sourceType; // 来源类型
    public String source;// 标题
    public String callbackName;// js 回调名称

    /**
     * Parses the JSON into a temporary instance and copies its four fields; if parsing yields
     * null, every field stays null.
     */
    public OpenWebViewMO(String json) {
        OpenWebViewMO webViewMO = GsonUtils.fromJson(json, OpenWebViewMO.class);
        if (webViewMO != null) {
            this.url = webViewMO.url;
            this.sourceType = webViewMO.sourceType;
            this.source = webViewMO.source;
            this.callbackName = webViewMO.callbackName;
        }
    }
}
