/*
 * Builds JSON request bodies from a map or any object, defaulting to a UTF-8 JSON media type; the
 * WithType variants take the media type string from the caller.
 */
package com.lornelio.malt.api.convert;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestBodies {

    public static RequestBody mapBody(Map<String, Object> params) {
        return mapBodyWithType("application/json; charset=utf-8", params);
    }

    public static RequestBody objectBody(Object params) {
        return objectBodyWithType("application/json; charset=utf-8", params);
    }

    public static RequestBody mapBodyWithType(String type, Map<String, Object> params) {
        String paramsJson = GsonUtils.toJson(params);
        // If GsonUtils yields null or empty text, the map is encoded with org.json's JSONObject
        // instead; objectBodyWithType has no such fallback.
        if (!TextUtils.isEmpty(paramsJson)) {
            return RequestBody.create(MediaType.parse(type), paramsJson);
        } else {
            return RequestBody.create(MediaType.parse(type), new JSONObject(params).toString());
        }
    }

    public static RequestBody objectBodyWithType(String type, Object params) {
        String paramsJson = GsonUtils.toJson(params);
        return RequestBody.create(MediaType.parse(type), paramsJson);
    }
}
