// Stand-in for OkLog3 (com.github.simonpercic.oklog3, jcenter only, not served by the registry): an OkHttp
// interceptor that logs each call's method, url, status and time (to android.util.Log; no log-viewer link here).
package com.github.simonpercic.oklog3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkLogInterceptor implements Interceptor {
    private final String tag;

    private OkLogInterceptor(Builder builder) {
        tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            long ms = (System.nanoTime() - start) / 1_000_000;
            Log.d(tag, request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(tag, request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
    }

    public static final class Builder {
        private String tag = "OkLog";

        public Builder setLogTag(String tag) {
            this.tag = tag;
            return this;
        }

        public OkLogInterceptor build() {
            return new OkLogInterceptor(this);
        }
    }
}
