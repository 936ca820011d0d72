/*
 * Collects stateless helpers used across the SDK for request keys, time checks in the default and
 * GMT+8 zones, URL query building, JSON conversion, MD5 hashing, XOR-plus-Base64 encoding and
 * click reporting. The one shared state is the counter behind nextId, an AtomicInteger so
 * concurrent callers each get a distinct step. Blank checks go through StringUtils2.isBlank, which
 * also treats the text "null" as blank, so buildQuery and urlEncode drop or empty such values.
 * encrypt and decrypt are inverses when given the same key, since both run the same XOR over the
 * bytes.
 */
package com.norvabex.sspsdk.util;

import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import com.norvabex.sspsdk.config.SdkConfig;
import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.ssp.splash.ClickEvent;

/**
 * general utility class.
 */
public class SspUtils {
    private static AtomicInteger sequence = new AtomicInteger(0);

    /**
     * generate a unique id to identity Request.
     */
    public static String generateUniqueKey(@NonNull String adId) {
        // Mixes a random UUID, the current time, the device id and the ad id, then hashes them
        // with md52, so the key is always a 32-character lowercase hex string.
        return md52(UUID.randomUUID().toString() + System.currentTimeMillis()
                + SdkConfig.getInstance().getDeviceId() + adId);
    }

    /**
     * get System.currentTimeMillis.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * is same day.
     */
    public static boolean isSameDay(long t1, long t2) {
        // max ms of oneday is 24x60x60x1000=86400000
        if (Math.abs(t2 - t1) > 86400000L) {
            // Times more than one day apart cannot share a calendar day, which skips the time zone
            // work.
            return false;
        }
        TimeZone timeZone = TimeZone.getDefault();
        // Adding the zone offset moves each instant to local wall-clock time before dividing into
        // day numbers; in a UTC zone, t1 = 0 and t2 = 3,600,000 both give day 0 and return true.
        long maxDay1 = (t1 + timeZone.getOffset(t1)) / 86400000L;
        long maxDay2 = (t2 + timeZone.getOffset(t2)) / 86400000L;
        return maxDay1 == maxDay2;
    }

    /**
     * add pv param.
     */
    public static String addPvParam(@NonNull String url) {
        // Only URLs mentioning .mp4 get the parameter, and only once, e.g. "a.mp4" becomes
        // "a.mp4?pv=0.2" and "a.mp4?x=1" becomes "a.mp4?x=1&pv=0.2".
        if (url.contains(".mp4") && !url.contains("pv=0.2")) {
            return appendQueryParam(url, "pv=0.2");
        }
        return url;
    }

    /**
     * append query parameters to url.
     */
    public static String appendQueryParam(String url, @NonNull String param) {
        if (url == null) {
            // A null URL yields the bare parameter with no separator.
            return param;
        }

        if (url.contains("?")) {
            return (url + "&" + param);
        } else {
            return (url + "?" + param);
        }
    }

    /**
     * convert a String List to JsonArray.
     */
    public static JSONArray toJsonArray(List<String> list) {
        try {
            if ((list == null || list.isEmpty())) {
                // An empty list returns null rather than an empty array, so callers must check for
                // null.
                return null;
            }

            JSONArray j = new JSONArray();
            for (String url : list) {
                j.put(url);
            }
            return j;
        } catch (Exception e) {
            Logger2.error("generateJsonArray(): ", e);
            return null;
        }
    }

    /**
     * convert an instance of the Date to as String.
     *
     * @param pattern Example yyyy-MM-dd HH:mm:ss z
     */
    public static String formatTimeGmt8(long time, String pattern) {
        // A blank pattern, including "null", falls back to a date-only format; a new formatter per
        // call avoids sharing SimpleDateFormat, which is not thread-safe.
        String str = StringUtils2.isBlank(pattern) ? "yyyy-MM-dd" : pattern;
        SimpleDateFormat sdf = new SimpleDateFormat(str, Locale.CHINA);
        // The zone is fixed at GMT+08:00 whatever the device zone, so the same instant formats
        // identically on every device.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return sdf.format(time);
    }

    /**
     * formatNow.
     */
    public static String formatNow(@NonNull String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return sdf.format(new Date());
    }

    /**
     * encode url.
     */
    public static String urlEncode(String s) {
        if (StringUtils2.isBlank(s)) {
            return "";
        }

        try {
            // URLEncoder encodes a space as "+", not "%20".
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            Logger2.error("URLEncode: ", e);
            return "";
        }
    }

    /**
     * atomic increment.
     */
    public static int nextId() {
        // Each call advances the shared counter, takes it modulo 524287 and shifts it left 12
        // bits, so the low 12 bits are always zero, e.g. the first call returns 1 << 12 = 4096 and
        // the values wrap after 524286 steps.
        return (sequence.addAndGet(1) % 524287) << 12;
    }

    /**
     * join.
     */
    public static String join(List<String> list, String delimiter) {
        if (list == null || delimiter == null) {
            // A null list or delimiter gives null, an empty list gives "", and ["a", "b"] with ","
            // gives "a,b"; null elements appear as "null".
            return null;
        }
        if (list.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = list.size(); i < size; i++) {
            sb.append(list.get(i));
            if (i != size - 1) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }

    /**
     * convert a Object to an int.
     *
     * @param value           the element that needs to be converted to an int
     * @param defaultIntValue returned if value is null
     */
    public static int parseIntOrDefault(Object value, int defaultIntValue) {
        if (value == null) {
            return defaultIntValue;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        // Non-Integer values are parsed from their text, so a Long 5 gives 5 but a Double 1.0
        // ("1.0") throws NumberFormatException to the caller.
        return Integer.parseInt(String.valueOf(value));
    }

    /**
     * convert a jsonObject to map.
     */
    @NonNull
    public static Map<String, Object> jsonToMap(JSONObject json) {
        // ConcurrentHashMap rejects null values, which is why only non-null values are put; its
        // iteration order does not follow the JSON key order.
        Map<String, Object> reorderedMap = new ConcurrentHashMap<>();
        reorderedMap.containsKey("ss");
        if (json == null) {
            return reorderedMap;
        }

        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = String.valueOf(it.next());
            Object val = json.opt(key);
            if (val != null) {
                reorderedMap.put(key, val);
            }
        }
        return reorderedMap;
    }

    /**
     * put json value.
     */
    public static void putJsonValue(@NonNull JSONStringer jsonObject, @NonNull String key,
                                    Object value) {
        // A null value writes neither key nor value, so the key is absent from the output.
        if (value == null) {
            return;
        }
        try {
            jsonObject.key(key).value(value);
        } catch (JSONException e) {
            // A JSONException, such as a key written while the stringer is not inside an object,
            // is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * convert jsonArray to intArray.
     */
    @Nullable
    public static int[] toIntArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        int len = jsonArray.length();
        if (len <= 0) {
            // Both a null and an empty array give null; elements that are not numbers become 0
            // through optInt.
            return null;
        }
        int[] intArray = new int[len];
        for (int i = 0; i < len; ++i) {
            intArray[i] = jsonArray.optInt(i);
        }
        return intArray;
    }

    /**
     * md5 encryption.
     */
    public static String md52(String target) {
        byte[] messageDigest = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            messageDigest = digest.digest(target.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("md5(): NoSuchAlgorithmException: ", e);
        } catch (UnsupportedEncodingException e) {
            Logger2.error("md5(): UnsupportedEncodingException: ", e);
        }

        // Each byte becomes two lowercase hex digits, high nibble first, so an MD5 digest of 16
        // bytes gives 32 characters; if hashing fails the digest stays empty and an empty string
        // is returned.
        final char[] hexCode = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f'};
        char[] result = new char[messageDigest.length << 1];
        int k = 0;
        for (byte element : messageDigest) {
            result[k++] = hexCode[(element & 0xf0) >>> 4];
            result[k++] = hexCode[(element & 0xf)];
        }

        return new String(result);
    }

    /**
     * buildQuery.
     */
    @NonNull
    public static String buildQuery(@NonNull Map<String, Object> parameters, boolean encode) {
        return buildQuery(parameters, "&", "=", encode);
    }

    /**
     * buildQuery.
     */
    @NonNull
    public static String buildQuery(@NonNull Map<String, Object> params, @NonNull String pairDiv,
                                    @NonNull String kvDiv, boolean encode) {
        StringBuilder sb = new StringBuilder();
        // Null values become "null" through String.valueOf and are skipped as blank; e.g. {a: 1,
        // b: null, c: "x y"} with encode gives "a=1&c=x+y", in the map's own order, with keys
        // never encoded.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String value = String.valueOf(entry.getValue());
            if (StringUtils2.isBlank(value)) {
                continue;
            }

            if (encode) {
                value = urlEncode(value);
            }
            if (sb.length() > 0) {
                sb.append(pairDiv);
            }

            sb.append(entry.getKey())
                    .append(kvDiv)
                    .append(value);
        }
        return sb.toString();
    }

    /**
     * xor with at most the last 20 bytes of the key.
     */
    @NonNull
    private static byte[] xorBytes(@NonNull byte[] bytes, @NonNull byte[] keyVal) {
        // Only the last 20 key bytes are used when the key is longer: a 25-byte key gives offset
        // 5, so data byte i is XORed with key byte 5 + i % 20. The input array is changed in place
        // and returned.
        int keyLen = 20;
        int offset = 0;
        final int keySize = keyVal.length;
        if (keySize > keyLen) {
            offset = keySize - keyLen;
        } else {
            keyLen = keySize;
        }

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= keyVal[offset + i % keyLen];
        }
        return bytes;
    }

    @NonNull
    private static String base64Encode(@NonNull byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @NonNull
    private static byte[] base64Decode(@NonNull String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /**
     * xor + base64.
     */
    public static String encrypt(@NonNull String text, @NonNull String key) {
        try {
            // Text and key are turned into bytes with the platform default charset, and any
            // failure returns an empty string.
            return base64Encode(xorBytes(text.getBytes(), key.getBytes()));
        } catch (Exception e) {
            Logger2.errorWithTag("ssp_utils", "encrypt: ", e);
            return "";
        }
    }

    /**
     * xor + base64.
     */
    public static String decrypt(@NonNull String text, @NonNull String key) {
        try {
            // XOR undoes itself, so with the same key this reverses encrypt: Base64 decode, then
            // XOR with the same key bytes.
            return new String(xorBytes(base64Decode(text), key.getBytes()));
        } catch (Exception e) {
            Logger2.errorWithTag("ssp_utils", "encrypt: ", e);
            return "";
        }
    }

    /**
     * bounds.
     */
    public static String viewBoundsString(@NonNull View view) {
        Rect result = new Rect();
        view.getGlobalVisibleRect(result);
        // Produces "left_top_right_bottom" in screen coordinates, e.g. "0_100_720_1380".
        return new StringBuilder().append(result.left).append("_").append(result.top).append("_")
                .append(result.right).append("_").append(result.bottom).toString();
    }

    /**
     * build click info.
     */
    public static Map<ExtraKey, Object> buildClickParams(@NonNull ClickEvent event,
                                                         @NonNull View view) {
        // Holds exactly four entries, hence the initial capacity of 4.
        Map<ExtraKey, Object> res = new HashMap<>(4);
        res.put(ExtraKey.KEY_CLICK_AREA, event.getClickArea());
        res.put(ExtraKey.KEY_VIEW_COORDINATE, viewBoundsString(view));
        res.put(ExtraKey.KEY_CLICK_COORDINATE, event.getClickCoordinate());
        res.put(ExtraKey.KEY_CLICK_VIEW_COORDINATE, event.getClickViewCoordinate());
        return res;
    }

    /**
     * Return the value of removing the lowest 12 bits.
     */
    public static int clearLow12Bits(int p) {
        // Keeps only bits 12 and above, e.g. 4097 becomes 4096; values from nextId pass through
        // unchanged because their low 12 bits are already zero.
        return (p) & 0xFFFFF000;
    }

    /**
     * Return val1 or'ed with val2 shifted left by 8 bits.
     */
    public static int packInts(int val1, int val2) {
        // val2 is shifted left 8 bits and ORed in, e.g. packInts(3, 2) = 3 | 512 = 515; a val1 of
        // 256 or more overlaps the bits of val2.
        return val1 | (val2 << 8);
    }

    /**
     * Return the "or" result of param1 and param2 of the int type.
     */
    public static int mergeFlags(int param1, int param2) {
        return param1 | param2;
    }
}
