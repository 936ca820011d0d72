/*
 * Lazily builds one shared Gson that reads and writes dates as "yyyy-MM-dd'T'HH:mm:ss.SSSZ". All
 * three conversion methods fetch it through getGson, so they share that date format. On a caught
 * failure, both fromJson overloads return null and toJson returns "".
 */
package com.lornelio.malt.api.util;

import android.text.TextUtils;

import com.solnorio.android.common.Logger2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson的工具类，单例
 */

public class GsonUtils {

    private static transient Gson gson;

    public  static Gson getGson(){
        if (null == gson) {
            Gson temp = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            synchronized (GsonUtils.class) {
                gson = temp;
            }
        }
        return gson;
    }

    public static <T> T fromJson(String json, Class<T>clz){
        // Null or empty json returns null without parsing, and parse errors are logged with their
        // message.
        if(!TextUtils.isEmpty(json)){
            try{
                return getGson().fromJson(json,clz);
            }catch (Exception e){
                Logger2.log("getMessage",e.getMessage().toString());

            }
        }
        return null;
    }


    public static <T> T fromJson(String json, Type typer) {
        try {
            Gson gson = getGson();
            return gson.fromJson(json, typer);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        try {
            Gson gson = getGson();
            return gson.toJson(obj);
        } catch (Exception e) {
            return "";
        }
    }

}
