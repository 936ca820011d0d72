/*
 * OkHttp interceptor that sends each non-multipart request through Dlog. It collects the headers,
 * the URL without its scheme, the body text and a generated magic value into a RequestStruct,
 * passes it to encryptRequest, and rebuilds the request from the result. For a 200 response it
 * builds a matching struct from the same magic and URL plus the response body and headers, runs
 * decryptRequest, and returns a response carrying the resulting body. Other status codes are
 * returned unchanged.
 */
package com.lornelio.malt.biz.network;

import android.text.TextUtils;

import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.biz.config.ApiUrls;
import com.ixderia.dlog.Dlog;
import com.ixderia.dlog.RequestStruct;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class DlogInterceptor implements Interceptor {
    /**
     * Per-instance switch; encryption is requested only when both this field and
     * AppUtils.INSTANCE.encrypt are true.
     */
    boolean encryptEnabled = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        boolean enctyped = false;
        if (encryptEnabled
                && AppUtils.INSTANCE.encrypt
        ) {
            enctyped = true;
        }

        Request request = chain.request();

        RequestBody requestBody = request.body();
        // Multipart bodies go on unchanged and skip all Dlog handling, on the response side as
        // well.
        if (requestBody != null && requestBody.contentType() != null) {
            try {
                String type = requestBody.contentType().type();
                if (type != null && type.equalsIgnoreCase("multipart")) {
                    return chain.proceed(request);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        // The same magic value goes on the request struct and is reused on the response struct
        // below.
        String magic = Dlog.getInstance().generateMagic(false, enctyped);
        HashMap<String, String> headers = copyHeaders(request.headers(), magic);

        RequestStruct req = new RequestStruct();
        req.header_map = headers;

        if (!TextUtils.isEmpty(ApiUrls.appKey)) {
            req.token = ApiUrls.appKey;
        }

        String realurl = request.url().toString();
        if (realurl.startsWith("http://")) {
            realurl = realurl.replace("http://", "");
        } else if (realurl.startsWith("https://")) {
            realurl = realurl.replace("https://", "");
        }

        req.magic = magic;
        req.request_url = realurl;

        String requestContentString = null;

        if (requestBody != null) {
            // The body is written into a buffer and read back as UTF-8 text, so Dlog receives it
            // as a string.
            Buffer buffer1 = new Buffer();
            requestBody.writeTo(buffer1);
            requestContentString = buffer1.readUtf8();
            buffer1.close();

            req.content = requestContentString;
        }

        RequestStruct requestStruct = Dlog.getInstance().encryptRequest(req);

        Request.Builder builder = request.newBuilder();

        // The body is replaced only when the request had one and Dlog returned content; the
        // original content type is kept.
        if (requestStruct.content != null && requestBody != null) {
            RequestBody requestBody2 = RequestBody.create(requestBody.contentType(), requestStruct.content);
            builder.method(request.method(), requestBody2);
        }

        // addHeader appends, so headers returned by Dlog are added next to those already on the
        // request rather than replacing them. A null value makes requireNonNull throw.
        if (requestStruct.header_map != null) {
            HashMap<String, String> new_header_map = requestStruct.header_map;
            Set<String> key_set = new_header_map.keySet();
            for (String key : key_set) {
                builder.addHeader(key, Objects.requireNonNull(new_header_map.get(key)));
            }
        }

        Request new_request = builder.build();

        Response response = chain.proceed(new_request);
        Response.Builder respBuilder = response.newBuilder();

        // Only status 200 is processed. Here the token falls back to an empty string when appKey
        // is empty, while the request struct leaves it unset in that case.
        if (response.code() == 200) {
            RequestStruct resonpseStruct = new RequestStruct();
            if (!TextUtils.isEmpty(ApiUrls.appKey)) {
                resonpseStruct.token = ApiUrls.appKey;
            } else {
                resonpseStruct.token = "";
            }
            resonpseStruct.magic = magic;
            resonpseStruct.request_url = realurl;

            ResponseBody respBody = response.body();
            String respString = null;
            if (respBody != null) {
                // string() reads the whole body into memory, and the text is trimmed before it is
                // passed on.
                respString = respBody.string().trim();
                respBody.close();

                resonpseStruct.content = respString;
                resonpseStruct.header_map = copyHeaders(response.headers(), magic);

                RequestStruct newRespStruct = Dlog.getInstance().decryptRequest(resonpseStruct);

                ResponseBody respBody2 = ResponseBody.create(respBody.contentType(), newRespStruct.content);

                Response respone2 = respBuilder.body(respBody2).build();
                respone2.close();
                return respone2;
            }


        }

        return response;

    }

    /**
     * Copies headers into a name-to-value map. For a name that appears more than once, Headers.get
     * returns the last value, so only one value per name remains.
     */
    private HashMap<String, String> copyHeaders(Headers responseHeaders, String magic) {
        int kh = responseHeaders.size();
        HashMap<String, String> headers = new HashMap<>();
        for (int j = 0; j < kh; j++) {
            String head = responseHeaders.name(j);
            headers.put(head, responseHeaders.get(head));
        }
        return headers;
    }
}
