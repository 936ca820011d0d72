/*
 * Adds a Cookie header of the form token=<appKey> when ApiUrls.appKey is non-empty, and otherwise
 * passes the request on unchanged. The log line prints a mask rather than the key.
 */
package com.lornelio.malt.biz.network;

import android.text.TextUtils;

import com.lornelio.malt.biz.config.ApiUrls;
import com.solnorio.android.common.Logger2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String appKey = ApiUrls.appKey;
        String token = "";
        Request originalRequest = chain.request();
        if (!TextUtils.isEmpty(appKey)) {
            token = appKey;
            Logger2.log("malt token is ", "***");
        } else {
            return chain.proceed(originalRequest);
        }

        // addHeader appends, so any Cookie header already present stays and this one is added
        // beside it.
        Request request = originalRequest.newBuilder().addHeader("Cookie", "token=" + token).build();

        return chain.proceed(request);
    }
}
