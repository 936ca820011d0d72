package com.solnorio.android.retrofit;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Request bodies of the app's POST calls: the parameters as one JSON object. */
public final class RequestParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private RequestParams() {
    }

    /** params: a Map of the call's parameters, or a model object; null gives an empty object. */
    public static RequestBody toRequestBody(Object params) {
        String json = params == null ? "{}" : GSON.toJson(params);
        return RequestBody.create(JSON, json);
    }
}
