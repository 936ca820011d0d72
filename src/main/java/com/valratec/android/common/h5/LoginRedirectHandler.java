/*
 * Handles an H5 login request by login state. When a user is logged in, it posts a
 * TokenInvalidEvent on the event bus; otherwise it opens the login route once, guarded by the
 * tutorial-shown flag.
 */
package com.valratec.android.common.h5;

import android.content.Context;
import android.os.Bundle;

import com.evrilin.android.common.api.model.TokenInvalidEvent;
import com.evrilin.android.common.ui.router.RouterManager;
import com.evrilin.android.common.ui.utils.UiUtils;
import com.evrilin.android.common.utils.event.EventBusHelper;
import com.valratec.android.common.config.AppConfig;

public final class LoginRedirectHandler extends JsHandler {
    @Override
    public void handle(Context context, String data) {
        if (UiUtils.isLoggedIn()) {
            EventBusHelper.getInstance().post(new TokenInvalidEvent(UiUtils.isLoggedIn()));
        } else if (context != null && !UiUtils.isLoggedIn() && !AppConfig.INSTANCE.isTutorialShown()) {
            AppConfig.INSTANCE.setTutorialShown(true);
            Bundle bundle = new Bundle();
            // Same bundle keys as LoginOrExchangeHandler, so the login page gets identical extras
            // from both.
            bundle.putBoolean("IS_BACK_TO_FROM", false);
            bundle.putString("SOUCE_TYPE", "H5");
            RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle);
        }
    }
}
