/*
 * Wraps a business name, a function name and an info map into one JSON object with the keys
 * logInfo, business and function. Returns an empty string when serialization throws an Exception
 * or an AssertionError.
 */
package com.lornelio.malt.utils;

import com.lornelio.malt.api.util.GsonUtils;

import java.util.HashMap;

public class LogJsonBuilder {
    public static String buildLogJson(String business, String function, HashMap logInfo) {
        String json = "";
        try {
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("logInfo", logInfo);
            stringObjectHashMap.put("business", business);
            stringObjectHashMap.put("function", function);
            json = GsonUtils.toJson(stringObjectHashMap);
            return json;
        } catch (AssertionError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
