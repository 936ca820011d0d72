package com.lornelio.malt.flutter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.web.MaltWebToolbarAct;

import java.util.Map;

/**
 * Opens the app's "dooluu://<page>" pages (stores, goods, person and organisation pages, custom
 * targets). The build carries no Flutter engine, so each page opens as the mobile site's page of
 * the same name in the in-app web page, with the parameters as its query.
 */
public class PageRouter {

    public static final String SCHEME = "dooluu://";

    public static boolean openPage(Context context, String url, Map params) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String page = url.startsWith(SCHEME) ? url.substring(SCHEME.length()) : url;
        Uri.Builder builder = Uri.parse(ApiUrls.getMobileUrl() + "/dooluu/" + page).buildUpon();
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (key != null && value != null) {
                    builder.appendQueryParameter(String.valueOf(key), String.valueOf(value));
                }
            }
        }
        MaltWebToolbarAct.openWebUrl(context, builder.build().toString());
        return true;
    }

    public static boolean openPage(Context context, String url) {
        return openPage(context, url, null);
    }

}
