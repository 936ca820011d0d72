/*
 * Turns a bitmap into a one-line Base64 string of its JPEG bytes, for sending images as text; a
 * null bitmap gives an empty string.
 */
package com.evrilin.android.common.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Base64 编码。
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /** 位图按 JPEG(质量 80) 压缩后转 Base64（不换行）；null 返回空串 */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
