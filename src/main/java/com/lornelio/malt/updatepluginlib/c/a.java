package com.lornelio.malt.updatepluginlib.c;

import java.util.HashMap;
import java.util.Map;

/**
 * The version-check request: method, url, parameters and headers. A POST sends the parameters as
 * a JSON object, a GET as the query string.
 */
public class a {

    private String method = "GET";
    private String url;
    private String token;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public void a(String method) {
        this.method = method;
    }

    public void b(String url) {
        this.url = url;
    }

    /** The app key the request is made with. */
    public void c(String token) {
        this.token = token;
    }

    public void a(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void b(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public String a() {
        return method;
    }

    public String b() {
        return url;
    }

    public String c() {
        return token;
    }

    public Map<String, String> d() {
        return params;
    }

    public Map<String, String> e() {
        return headers;
    }
}
