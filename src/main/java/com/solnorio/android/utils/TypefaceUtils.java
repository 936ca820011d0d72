/*
 * Caches typefaces for reuse. The DIN.otf asset font is created on its first request and kept in a
 * static field, and fonts loaded from file paths are kept in a map keyed by path.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.LinkedHashMap;

public class TypefaceUtils {

    private static String defaultFontName = "DIN.otf";

    private static Typeface defaultTypeface;

    private static LinkedHashMap<String, Typeface> typefaceCache = new LinkedHashMap<>();

    public static Typeface getDefaultTypeface(Context context) {
        if (defaultTypeface == null) {
            defaultTypeface = Typeface.createFromAsset(context.getAssets(), defaultFontName);
        }
        return defaultTypeface;
    }

    public static Typeface getTypefaceFromPath(String typefacePath) {
        if (TextUtils.isEmpty(typefacePath)) {
            return null;
        }
        // A path is loaded only when its cache entry is missing, and an empty path returns null
        // without touching the map.
        if (typefaceCache.get(typefacePath) == null) {
            typefaceCache.put(typefacePath, Typeface.createFromFile(typefacePath));
        }
        return typefaceCache.get(typefacePath);
    }
}
