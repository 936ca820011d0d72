/*
 * Wraps an ad server reply as an HttpResult that holds a status code and, on success, the decoded
 * body string. parseResponse turns raw JSON into one of two results: a 200 result that carries the
 * decrypted payload, or a result that carries only a code.
 */
package com.pelvavik.plugin;

import android.util.Base64;

import org.json.JSONObject;

public class AdResponse implements HttpResult {
    public int code;
    public String body;

    /**
     * Success constructor: the code is fixed at 200.
     */
    public AdResponse(String str) {
        this.code = 200;
        this.body = str;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public Object getBody() {
        return this.body;
    }

    /**
     * Error constructor: only the code is set, and body stays null.
     */
    public AdResponse(int i) {
        this.code = i;
        String defaultBody = StringConstants.DEFAULT_BODY;
    }

    public static HttpResult createWithCode(int i) {
        return new AdResponse(i);
    }

    /** Parses the JSON response; the payload is Base64 encoded and decrypted in place. */
    public static HttpResult parseResponse(String str) {
        byte[] decoded;
        try {
            JSONObject json = new JSONObject(str);
            // getInt throws when the code key is missing. That lands in the catch and yields
            // HTTP_SERVER_JSON_ERROR.
            int i = json.getInt(StringConstants.KEY_CODE);
            if (i == 200) {
                String string = json.optString(StringConstants.KEY_DATA, null);
                // A missing data key, or the literal string "null", counts as an empty success and
                // maps to code -200.
                if (string != null && !"null".equalsIgnoreCase(string)) {
                    byte[] key = PayloadCipher.KEY;
                    byte[] bytes = string.getBytes();
                    if (bytes != null) {
                        // Flag 2 is Base64.NO_WRAP, meaning the encoded input carries no line
                        // breaks.
                        decoded = Base64.decode(bytes, 2);
                    } else {
                        decoded = null;
                    }
                    // decrypt works on the decoded array in place, so the same bytes then become
                    // the body string.
                    PayloadCipher.decrypt(key, decoded);
                    return new AdResponse(new String(decoded));
                }
                return createWithCode(-200);
            }
            return createWithCode(i);
        } catch (Exception e) {
            return createWithCode(ErrorCode.HTTP_SERVER_JSON_ERROR.code);
        }
    }
}
