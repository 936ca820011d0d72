/*
 * Pulls parts out of image URIs: the host's first dot-separated label, the last path segment, and
 * size tokens such as "w_200", "h_" and "s_". findSizeParam looks for those tokens in the
 * comma-separated value of the x-oss-process query parameter, which getProcessParam reads. When
 * that value is empty, it searches the whole URL instead. buildImageUrl combines these for hosts
 * whose first label starts with "private-" and otherwise returns the URI string.
 */
package com.lornelio.malt.api.util;

import android.net.Uri;
import android.text.TextUtils;

import com.solnorio.android.common.NumberParser;

/**
 * Uri工具类
 */

public class UriUtils {

    /**
     * 领域前缀.
     *
     * @param uri The uri
     * @return The domain prefix
     */
    public static String getHostPrefix(Uri uri) {
        // Example: host "a.b.c" gives "a", while a null URI or one without a host gives "".
        String ret = "";
        if (uri != null) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                String[] parts = host.split("\\.");
                if (parts.length > 0) {
                    ret = parts[0];
                }
            }
        }
        return ret;
    }

    /**
     * 获取最后一个路径
     *
     * @param uri The uri
     * @return The last segment
     */
    public static String getLastPath(Uri uri) {
        return uri != null ? uri.getLastPathSegment() : "";
    }

    /**
     * 获取宽度参数
     *
     * @param uri The uri
     * @return The resized width, -1 for default
     */
    public static int getWidthParam(Uri uri) {
        return uri != null ? findSizeParam(uri.toString(), "w_") : -1;
    }

    /**
     * 获取尺寸参数
     *
     * @param uri The uri
     * @return The "s_" size value, -1 for default
     */
    public static int getSizeParam(Uri uri) {
        return uri != null ? findSizeParam(uri.toString(), "s_") : -1;
    }

    /**
     * 构建图片链接
     *
     * @param uri The uri
     * @return The formatted image url string
     */
    public static String buildImageUrl(Uri uri) {
        String imgUrl = "";
        if (uri != null) {
            String stringUri = uri.toString();
            String prefix = UriUtils.getHostPrefix(uri);
            if (!TextUtils.isEmpty(prefix) && prefix.startsWith("private-")) {
                // Pieces are joined with no separators in w, h, s order, each only when positive:
                // last segment "cat.jpg" with w_200 and s_3 gives "cat.jpgw_200s_3".
                imgUrl += uri.getLastPathSegment();

                int widthParam = UriUtils.findSizeParam(stringUri, "w_");
                int heightParam = UriUtils.findSizeParam(stringUri, "h_");
                int sizeParam = UriUtils.findSizeParam(stringUri, "s_");
                if (widthParam > 0) {
                    imgUrl += "w_" + widthParam;
                }
                if (heightParam > 0) {
                    imgUrl += "h_" + heightParam;
                }
                if (sizeParam > 0) {
                    imgUrl += "s_" + sizeParam;
                }
            }
            // Non-private hosts, or an empty built result, fall back to the full URI string.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = stringUri;
            }
        }
        return imgUrl;
    }

    private static int findSizeParam(String url, String sizePrefix) {
        int value = -1;
        if (!TextUtils.isEmpty(url)) {
            String processParam = getProcessParam(url);

            String[] sizes;
            if (TextUtils.isEmpty(processParam)) {
                sizes = url.split(",");
            } else {
                sizes = processParam.split(",");
            }
            // Example: "image/resize,w_200,h_100" with prefix "w_" splits "w_200" into ["w",
            // "200"] and stops with 200. A token with another underscore, like "w_2_0", has three
            // parts and is passed over, so the loop keeps looking.
            for (String s : sizes) {

                if (!TextUtils.isEmpty(s) && s.startsWith(sizePrefix)) {
                    String[] p = s.split("_");
                    if (p.length == 2) {
                        value = NumberParser.parseIntOrDefault(p[1], -1);
                        break;
                    }
                }

            }
        }
        return value;
    }

    public static String getProcessParam(String url) {
        // getQueryParameter throws on opaque URIs such as "mailto:x"; the catch turns that, like
        // an empty url, into "".
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    url = uri.getQueryParameter("x-oss-process");
                } else {
                    url = "";
                }
            } else {
                url = "";
            }
        } catch (Throwable e) {
            url = "";
        }
        return url;
    }

    public static double ratioOrDefault(int w, int h, double defaultValue) {
        // Division is done in float and then widened, so 1920 by 1080 gives about 1.7778. A zero
        // or negative side returns defaultValue instead of dividing.
        return w > 0 && h > 0 ? 1.0f * w / h : defaultValue;
    }
}
