package com.norvabex.sspsdk.http;

/**
 * Result of a request sent through HttpDispatcher, on a worker thread.
 */
public interface ResponseCallback {

    void onSuccess(String body, ResponseInfo info);

    /** @param code the HTTP status of the last attempt, or a negative failure kind */
    void onError(int code, ResponseInfo info);

    /** How the request went: the time of the answering attempt and the retries before it. */
    class ResponseInfo {
        public int costTime;
        public int retryCount;
    }
}
