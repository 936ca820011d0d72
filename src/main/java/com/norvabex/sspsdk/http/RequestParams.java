package com.norvabex.sspsdk.http;

/**
 * One request for HttpDispatcher: where, how, with what body, the timeout of each attempt, and
 * whom to tell.
 */
public class RequestParams {
    public String url;
    /** "GET" or "POST" */
    public String method = "GET";
    public byte[] body = new byte[0];
    /** one attempt per entry, in milliseconds; empty means the dispatcher's defaults */
    public int[] timeouts;
    public ResponseCallback callback;
    /** set by the dispatcher */
    public long startTime;
    public int retryIndex;

    public RequestParams() {
    }

    public RequestParams(String url, String method, byte[] body, ResponseCallback callback) {
        this.url = url;
        this.method = method;
        this.body = body == null ? new byte[0] : body;
        this.callback = callback;
    }
}
