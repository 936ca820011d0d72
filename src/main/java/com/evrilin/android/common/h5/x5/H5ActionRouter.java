package com.evrilin.android.common.h5.x5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrilin.android.common.h5.action.H5Action;

/**
 * 把非 http 的链接（如 app://module/page?id=1）解析为应用内动作：
 * host 和 path 组成路由地址 /module/page，查询参数作为页面参数，链接本身作为页面的 data。
 */
public final class H5ActionRouter {

    private static final H5ActionRouter INSTANCE = new H5ActionRouter();

    private H5ActionRouter() {
    }

    public static H5ActionRouter getInstance() {
        return INSTANCE;
    }

    /** 解析不出路由地址时返回 null */
    public H5Action getAction(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        final String routePath = (TextUtils.isEmpty(host) ? "" : "/" + host) + (path == null ? "" : path);
        if (routePath.length() < 2 || !routePath.startsWith("/")) {
            return null;
        }
        final Bundle params = new Bundle();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        }
        return new H5Action() {
            @Override
            public void execute(Context context) {
                // the page gets the link itself as its data too: pages that read their link's ids (onInitScheme) find them there
                Postcard postcard = ARouter.getInstance().build(routePath).with(params);
                LogisticsCenter.completion(postcard);
                context.startActivity(new Intent(context, postcard.getDestination()).setData(uri)
                        .putExtras(postcard.getExtras()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }
}
