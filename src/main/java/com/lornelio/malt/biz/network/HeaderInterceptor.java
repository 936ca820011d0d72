/*
 * Adds common headers to every request: version from ApiUrls.apiKey and platform Android. For the
 * publish-feed path it also forwards a User-Agent held in the static extraHeaders map and then
 * clears that map. Requests to the file-upload path also get Connection: close.
 */
package com.lornelio.malt.biz.network;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lornelio.malt.biz.config.ApiUrls;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

  /**
   * Static and shared by all instances; buildHeaders reads it and empties it after using its
   * User-Agent.
   */
  public static ArrayMap<String, String> extraHeaders = new ArrayMap<String, String>();

  @Override public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();


    String url = originalRequest.url() != null ? originalRequest.url().toString() : null;
    Map<String, String> headers = buildHeaders(url);

    if (headers != null) {
      Request.Builder builder = originalRequest.newBuilder();
      // addHeader appends, so a request that already has a version or platform header ends up with
      // two values.
      for (String key : headers.keySet()) {
        builder.addHeader(key, headers.get(key));
      }
      if (originalRequest.url() != null && !TextUtils.isEmpty(originalRequest.url().toString())
          && originalRequest.url().toString().contains("feed/feeds/v1/uploadOssFile")) {
        builder.addHeader("Connection", "close");
      }
      builder.method(originalRequest.method(), originalRequest.body());
      originalRequest = builder.build();
    }

    return chain.proceed(originalRequest);
  }

  public static Map<String, String> buildHeaders(String url) {
    ArrayMap<String, String> headers = new ArrayMap<>();
    headers.put("version", ApiUrls.apiKey);
    headers.put("platform", "Android");

    // Example: a URL ending in /feed/feeds/v1/publishFeed with a stored User-Agent gets that
    // header, and extraHeaders is emptied of all entries. The next publish therefore has none
    // unless a value is stored again.
    if (!TextUtils.isEmpty(url) && url.contains("/feed/feeds/v1/publishFeed")) {
      if(!TextUtils.isEmpty(extraHeaders.get("User-Agent"))) {
        headers.put("User-Agent", extraHeaders.get("User-Agent"));
        extraHeaders.clear();
      }

    }

    return headers;
  }
}
