/*
 * Builds a load-more footer view whose layout is the listening module's own load-more layout. It
 * falls back to the application context when the caller passes no context.
 */
package com.lornelio.malt.listen.utils;

import android.content.Context;

import api.PlayerApplication;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.listen.R;

public class LoadMoreFooterFactory {

    public static BaseLoadMoreFooterView createLoadMoreFooter(Context context) {
        if (context == null) {
            // A null context is replaced with the application context, so the footer can still be
            // built, without the caller's theme.
            context = PlayerApplication.getAppContext();
        }

        final Context finalContext = context;

        BaseLoadMoreFooterView footerView = new BaseLoadMoreFooterView(finalContext) {

            @Override
            public int getLoadMoreLayoutResource() {
                return R.layout.listen_load_more_view;
            }
        };

        return footerView;
    }
}
