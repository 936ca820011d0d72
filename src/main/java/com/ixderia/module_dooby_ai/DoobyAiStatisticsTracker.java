package com.ixderia.module_dooby_ai;

import com.evrilin.android.common.api.session.UserSession;
import com.evrilin.android.common.utils.analytics.EventTracker;
import com.lornelio.base.ModuleAiService;
import com.ixderia.module_dooby_ai_api.api.SelectionListener;
import com.valratec.android.common.utils.LessonTracer;

public final class DoobyAiStatisticsTracker implements SelectionListener, ModuleAiService {
    @Override
    public void onSelected(String tag, String localeCode) {
        // A null localeCode becomes "" for the tracer, but the event receives the raw value. Any
        // exception is printed and swallowed, so a selection never fails because of tracking.
        try {
            LessonTracer.Companion.start(localeCode != null ? localeCode : "", ModuleDoobyAiApplication.Companion.getInstance());
            EventTracker.getInstance().track(tag, new org.json.JSONObject().put("value", localeCode));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The module's lessons are requested with the app's key: the signed-in user's key and id are
     * kept as the module's own session.
     */
    @Override
    public void onUserLogin(String appKey, String userId) {
        UserSession.getInstance().save(ModuleDoobyAiApplication.Companion.getInstance(), appKey, "", "", userId);
    }
}
