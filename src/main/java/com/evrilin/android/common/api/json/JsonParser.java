/*
 * Thin static wrapper over one shared Gson instance for JSON to object conversion and back, plus a
 * helper that reads a whole stream into a UTF-8 string.
 */
package com.evrilin.android.common.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * JSON 解析（Gson）。空串或格式错误时返回 null，不抛异常。
 */
public final class JsonParser {

    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        // Blank input such as only spaces returns null before Gson is called; Gson's syntax errors
        // subclass JsonParseException and also yield null.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** 读出整个流（UTF-8），不关闭流 */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoding happens once over all collected bytes, so multibyte characters split across
        // 4096-byte reads stay intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
