/*
 * Runs HTTP requests off the caller's thread and retries each one with a fresh connection per
 * attempt. send hands a RequestParams to TaskExecutor, whose task runs executeWithRetries. That
 * loop gets an HttpRequestBase from HttpConnectionFactory for each attempt, using the timeout at
 * the current retryIndex, and ends through notifyCallback. The dispatcher is a lazily built
 * singleton and keeps no per-request state: progress is stored on the RequestParams itself.
 */
package com.norvabex.sspsdk.http;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.executor.TaskExecutor;
import com.norvabex.sspsdk.util.Logger2;

import java.net.HttpURLConnection;

/**
 * Http的通信调度模块。请求在后台任务中执行，使用 {@link HttpConnectionFactory} 构建需要的连接。
 * <p>
 * 失败时按超时列表逐次重试。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpDispatcher {
    /**
     * 默认每次请求的超时时间（毫秒）。
     */
    private final static int[] defaultTimeouts = new int[]{10 * 1000, 10 * 1000};
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile HttpDispatcher instance = null;

    private HttpDispatcher() {
    }

    public static HttpDispatcher getInstance() {
        if (instance == null) {
            synchronized (HttpDispatcher.class) {
                if (instance == null) {
                    instance = new HttpDispatcher();
                }
            }
        }
        return instance;
    }

    private void runTask(RequestParams requestParams) {
        executeWithRetries(requestParams);
    }

    /**
     * 执行网络请求。
     *
     * @param requestParams 请求参数实例。
     */
    public void send(@NonNull RequestParams requestParams) {
        TaskExecutor.getInstance().execute(() -> runTask(requestParams));
    }

    private void executeWithRetries(@NonNull RequestParams requestParams) {

        try {
            Logger2.log(requestParams.url);

            requestParams.startTime = System.currentTimeMillis();
            requestParams.retryIndex = 0;

            int[] timeouts = requestParams.timeouts;
            // A null or empty list falls back to two 10 s attempts; the list length is the total
            // number of attempts, not the number of extra retries.
            if (timeouts == null || timeouts.length == 0) {
                timeouts = defaultTimeouts;
            }

            for (; requestParams.retryIndex < timeouts.length; ) {

                long requestStartTime = System.currentTimeMillis();
                HttpRequestBase httpRequest = HttpConnectionFactory.create(requestParams.url);
                String body = httpRequest.request(requestParams, timeouts[requestParams.retryIndex]);
                int httpCode = httpRequest.getResponseCode();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    notifyCallback(1, requestParams.callback, body, System.currentTimeMillis() - requestStartTime, 0, requestParams.retryIndex);
                    return;
                }

                requestParams.retryIndex++;
                // Failure is reported here, since the loop has no code after it; with the
                // defaults, a 500 then a 503 leaves retryIndex at 2, so onError gets 503 with
                // retryCount 2, while a 200 on the second try reports retryCount 1.
                if (requestParams.retryIndex == timeouts.length) {
                    notifyCallback(2, requestParams.callback, null, System.currentTimeMillis() - requestStartTime, httpCode, requestParams.retryIndex);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // HttpRequestBase maps its own I/O errors to negative status codes, so this path
            // covers failures outside it, such as in the factory; the callback gets code -1, cost
            // 0 and the attempt index reached.
            Logger2.log("ssp_HTTPServer", "executeRequestInExecutor: ", throwable);
            notifyCallback(2, requestParams.callback, null, 0, -1, requestParams.retryIndex);
        }
    }

    /**
     * what 1 means success and any other value means error; retryCode becomes the onError code and
     * costTime is cast to int. Exceptions thrown by the callback are logged and swallowed here.
     */
    private static void notifyCallback(int what, ResponseCallback callback, String body, long costTime, int retryCode, int retryIndex) {
        if (callback != null) {
            try {
                ResponseCallback.ResponseInfo responseInfo = new ResponseCallback.ResponseInfo();
                responseInfo.costTime = (int) costTime;
                responseInfo.retryCount = retryIndex;
                if (what == 1) {
                    callback.onSuccess(body, responseInfo);
                } else {
                    callback.onError(retryCode, responseInfo);
                }
            } catch (Throwable t) {
                Logger2.log("ssp_HTTPServer", "callback: ", t);
            }
        }
    }
}
