/*
 * Routes an H5 request by login state. Logged-in users go to the exchange-code page, while
 * logged-out users are sent to login only if the tutorial-shown flag is still false. A null
 * context does nothing.
 */
package com.valratec.android.common.h5;

import android.content.Context;
import android.os.Bundle;

import com.evrilin.android.common.ui.router.RouterManager;
import com.evrilin.android.common.ui.utils.UiUtils;
import com.valratec.android.common.config.AppConfig;

public final class LoginOrExchangeHandler extends JsHandler {
    @Override
    public void handle(Context context, String data) {
        if (context != null) {
            if (!UiUtils.isLoggedIn()) {
                if (!AppConfig.INSTANCE.isTutorialShown()) {
                    // The flag is set before navigating, so later requests from logged-out users
                    // open nothing while it stays true.
                    AppConfig.INSTANCE.setTutorialShown(true);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_BACK_TO_FROM", false);
                    bundle.putString("SOUCE_TYPE", "H5");
                    RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle);
                }
            } else {
                RouterManager.getInstance().startActivity("/biz_account_ui/exchange_code");
            }
        }
    }
}
