/*
 * Routes a URL taken from a push message. Strings starting with "http" go to whatever handler the
 * app registered in iMessageUtils. Any other string is looked up as an H5Action by H5ActionRouter
 * and executed when one is found. Empty URLs are ignored, and exceptions are only logged.
 */
package com.evrilin.android.common.ui.push;

import android.content.Context;
import android.text.TextUtils;

import com.evrilin.android.common.h5.action.H5Action;
import com.evrilin.android.common.h5.x5.H5ActionRouter;
import com.evrilin.android.common.utils.Logger2;

public class MessageUtils {

    public interface IMessageUtils {
        void onGoToWebview(Context context, String url);
    }

    /**
     * Static hook set by the app; while it is null, web URLs have no effect.
     */
    public static IMessageUtils iMessageUtils;

    public static void jumpToPageByUrl(Context context, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (iMessageUtils != null) {
                        iMessageUtils.onGoToWebview(context, url);
                    }
                } else {
                    H5Action h5Action = H5ActionRouter.getInstance().getAction(url);
                    if (h5Action != null) {
                        h5Action.execute(context);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(MessageUtils.class, e);
        }
    }
}
