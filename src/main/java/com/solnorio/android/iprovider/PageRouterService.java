/*
 * Declares an ARouter-provided contract for routing to a page and sharing it from an anchor View.
 */
package com.solnorio.android.iprovider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornelio.malt.api.model.QueryShareInfo;

public interface PageRouterService extends IProvider {
    /**
     * Shares adjacent types: requestId and title are both long, and scheme, token and status are
     * ints, so misordered arguments compile.
     */
    void routeToPage(Context context, long requestId, long title, int scheme, int token, String code, int status);

    void sharePage(Context context, View parent, QueryShareInfo info);
}
