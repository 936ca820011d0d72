package com.lornelio.malt.updatepluginlib.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The version-check request: method, url, parameters and headers. A POST sends the parameters as
 * a JSON object, a GET as the query string.
 */
public class CheckEntity {

    private String method = "GET";
    private String url;
    private String token;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The app key the request is made with. */
    public void setToken(String token) {
        this.token = token;
    }

    public void setParams(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
